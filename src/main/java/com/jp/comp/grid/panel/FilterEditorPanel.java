package com.jp.comp.grid.panel;

import com.jp.comp.grid.Grid;
import com.jp.comp.grid.filter.FilterHolder;

import javax.swing.JPanel;

/**
 * Base of the panels that edit the filter of a grid; their caller hands in the grid, the holder of the
 * filter to edit and the context of the dialogs the panel opens.
 */
public abstract class FilterEditorPanel extends JPanel {
	public static int checkFlag;

	/**
	 * grid and filterHolder are used without null checks, so the caller must set them before the
	 * panel loads.
	 */
	protected Grid grid;
	protected FilterHolder filterHolder;
	protected Object dialogContext;
}
