package com.jp.comp.grid.filter;

/**
 * One condition of a filter: a column, an operator and the value the column's values are compared with.
 */
public class FilterCondition {
	/**
	 * The raw value. The panel may pass it through a FilterValueViewer before showing it.
	 */
	protected Object value;
	/**
	 * An index into the grid's table model. The panel looks up the column's data type and class by
	 * it.
	 */
	protected int columnModelIndex;
	protected Object operator;

	public Object getValue() {
		return value;
	}

	public void setValue( Object value ) {
		this.value = value;
	}

	public int getColumnModelIndex() {
		return columnModelIndex;
	}

	public void setColumnModelIndex( int columnModelIndex ) {
		this.columnModelIndex = columnModelIndex;
	}

	public Object getOperator() {
		return operator;
	}

	public void setOperator( Object operator ) {
		this.operator = operator;
	}
}
