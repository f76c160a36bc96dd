package com.jp.comp.grid.filter;

/**
 * Holds the filter that the filter editors change.
 */
public interface FilterHolder {
	/**
	 * The condition panel reads conditions from this filter on load and writes them back on save.
	 */
	Filter getFilter();
}
