package com.jp.comp.grid.filter;

/**
 * The filter configuration of a grid: the data type of each column and the viewers of the condition values.
 */
public interface FilterConfig {
	/**
	 * @param column the column model index
	 * @return the data type set for the column, or null
	 */
	FilterDataType getDataTypeByColumnType( int column );

	/**
	 * @param columnClass the class of the column's values
	 * @return the data type for values of that class, or null
	 */
	FilterDataType getDataTypeByColumnType( Class columnClass );

	/**
	 * @return the viewer showing condition values of the data type, operator and column, or null to show the value itself
	 */
	FilterValueViewer getFilterValueViewer( FilterDataType dataType, Object operator, int column );
}
