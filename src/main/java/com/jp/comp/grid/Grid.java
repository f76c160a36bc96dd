package com.jp.comp.grid;

import com.jp.comp.grid.filter.FilterConfig;

import javax.swing.table.TableModel;

/**
 * A grid whose rows can be filtered; handed in by the program that shows the filter editors.
 */
public interface Grid {
	/**
	 * @return the filter configuration of the grid's columns
	 */
	FilterConfig getFilterConfig();

	/**
	 * @return the model holding the grid's data
	 */
	TableModel getDataModel();
}
