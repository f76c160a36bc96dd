package com.jp.comp.grid.panel;

import com.jp.comp.grid.Grid;
import com.jp.comp.grid.filter.FilterHolder;

import javax.swing.JPanel;

/**
 * Base of the panels that edit the filter of a grid.
 */
public abstract class FilterEditorPanel extends JPanel {
	public static int checkFlag;

	protected Grid grid;
	protected FilterHolder filterHolder;
	protected Object dialogContext;

/*-----------------------------------------------------------------------------*/	

	/**
	 * Hands in the grid, the holder of the filter to edit and the context of the dialogs the panel opens.
	 */
	public void setEditorContext( Grid grid, FilterHolder filterHolder, Object dialogContext ) {
		this.grid = grid;
		this.filterHolder = filterHolder;
		this.dialogContext = dialogContext;
	}
}
