package com.jp.comp.grid.filter;

/**
 * A kind of data that a grid column can be filtered on.
 */
public interface FilterDataType {
	/**
	 * @return the operators that conditions on this data type can use
	 */
	Object[] getOperators();
}
