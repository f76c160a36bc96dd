package com.jp.comp.grid.filter;

/**
 * Turns the value of a filter condition into the value shown to the user.
 */
public interface FilterValueViewer {
	/**
	 * Takes the condition's raw value and returns what the conditions table shows.
	 */
	Object getValue( Object value );
}
