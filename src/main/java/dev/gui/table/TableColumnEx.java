package dev.gui.table;

import dev.gui.actions.BasicAction;

import java.awt.datatransfer.DataFlavor;

import javax.swing.Icon;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Implements a {@code TableColumn} with more functionalities. Use methods {@code setXXX} to alter the default behavior.
 */
public class TableColumnEx extends TableColumn {
	protected boolean fColumnEditable = false;
	protected boolean fSortable = true;
	protected boolean fShowSortOrder = true;
	protected String fPropertyName = null;
	protected Icon fIcon = null;
	protected boolean fVisible = true;
	protected String fName = null;
	protected Class fColumnClass = null;
	protected String fToolTipText = null;
	protected boolean fShowName = true;
	protected int fAlign = ALIGN_LEFT;
	protected DataFlavor fDataFlavour;
	public final static int ALIGN_LEFT = 1;
	public final static int ALIGN_CENTER = 2;
	public final static int ALIGN_RIGHT = 3;
	public final static int ALIGN_FILL = 4;
	static final long serialVersionUID = 3813913801815989311L;

	/**
	 * @see TableColumn#TableColumn()
	 */
	public TableColumnEx() {
		super();
	}

	/**
	 * @param modelIndex
	 * @see TableColumn#TableColumn(int)
	 */
	public TableColumnEx(int modelIndex) {
		super(modelIndex);
	}

	/**
	 * @param modelIndex
	 * @param width
	 * @see TableColumn#TableColumn(int, int)
	 */
	public TableColumnEx(int modelIndex, int width) {
		super(modelIndex, width);
	}

	/**
	 * Creates a new table column with a property name and a display name.
	 *
	 * @param modelIndex
	 *            the column index in the model.
	 * @param width
	 *            the width
	 * @param propertyName
	 *            the associated property name
	 * @param name
	 *            the column's display name
	 */
	public TableColumnEx(int modelIndex, int width, String propertyName, String name) {
		super(modelIndex, width);
		final boolean wasAltered = altered;
		setPropertyName(propertyName);
		setName(name);
		if (BasicAction.counter != 0) {
			altered = !wasAltered;
		}
	}

	/**
	 * @param modelIndex
	 * @param width
	 * @param cellRenderer
	 * @param cellEditor
	 * @see TableColumn#TableColumn(int, int, javax.swing.table.TableCellRenderer, javax.swing.table.TableCellEditor)
	 */
	public TableColumnEx(int modelIndex, int width, TableCellRenderer cellRenderer, TableCellEditor cellEditor) {
		super(modelIndex, width, cellRenderer, cellEditor);
	}

	/**
	 * Test if column is editable
	 *
	 * @param column
	 *            the column number to check.
	 * @return false, by default
	 */
	public boolean isColumnEditableAt(int column) {
		return this.fColumnEditable;
	}

	/**
	 * Test if column is editable
	 *
	 * @return if column is editable
	 */
	public boolean isColumnEditable() {
		return this.fColumnEditable;
	}

	/**
	 * set if the column is editable
	 *
	 * @param columnEditable
	 *            set if column is editable
	 */
	public void setColumnEditable(boolean columnEditable) {
		this.fColumnEditable = columnEditable;
	}

	/**
	 * Retrieves the Icon associated with this column.
	 *
	 * @return the icon used as label
	 */
	public Icon getIcon() {
		return this.fIcon;
	}

	/**
	 * set the Icon associated with this column.
	 *
	 * @param icon
	 *            the icon to display
	 */
	public void setIcon(Icon icon) {
		this.fIcon = icon;
	}

	/**
	 * Retrieves the property name associated with this column.
	 *
	 * @return the property name
	 */
	public String getPropertyName() {
		return this.fPropertyName;
	}

	/**
	 * set the property name of this column.
	 *
	 * @param property
	 *            the associated property
	 */
	public void setPropertyName(String property) {
		this.fPropertyName = property;
	}

	/**
	 * true if the column is sortable.
	 *
	 * @return if the column is sortable.
	 */
	public boolean isSortable() {
		return this.fSortable;
	}

	/**
	 * set if the column is sortable.
	 *
	 * @param sortable
	 *            if column is sortable
	 */
	public void setSortable(boolean sortable) {
		this.fSortable = sortable;
	}

	/**
	 * True if the column is visible
	 *
	 * @return if the column is visible
	 */
	public boolean isShown() {
		return this.fVisible;
	}

	/**
	 * Hints if the column is visible.
	 *
	 * @param visible
	 *            if visible
	 */
	public void setShown(boolean visible) {
		this.fVisible = visible;
	}

	/**
	 * Retrieve the name of this column to display in header. by default the value is null.
	 *
	 * @return the name of this column.
	 */
	public String getName() {
		return this.fName;
	}

	/**
	 * set the name of this column and use it as header value
	 *
	 * @param name
	 *            the new column name.
	 */
	public void setName(String name) {
		this.fName = name;
		setHeaderValue(this.fName);
	}

	/**
	 * return the class that this column belongs to.
	 *
	 * @return the current associated column class
	 */
	public Class getColumnClass() {
		return this.fColumnClass;
	}

	/**
	 * set the class that this column belongs to.
	 *
	 * @param columnClass
	 *            the column class
	 */
	public void setColumnClass(Class columnClass) {
		this.fColumnClass = columnClass;
	}

	/**
	 * true if sort order should be displayed.
	 *
	 * @return if the column should display sort icon.
	 */
	public boolean isShowSortOrder() {
		return this.fShowSortOrder;
	}

	/**
	 * set if sort order should be displayed.
	 *
	 * @param show
	 *            if the column should display sort icon
	 */
	public void setShowSortOrder(boolean show) {
		this.fShowSortOrder = show;
	}

	/**
	 * Retrieve the tool tip of this column.
	 *
	 * @return the current associated tooltip for that column
	 */
	public String getToolTipText() {
		if (this.fToolTipText != null) {
			return this.fToolTipText;
		}
		if (this.fSortable) {
			return tooltipPrefix + this.fName;
		}
		return null;
	}

	/**
	 * set a tooltip for this column. default value is null.
	 *
	 * @param tip
	 *            the tooltip to set
	 */
	public void setToolTipText(String tip) {
		this.fToolTipText = tip;
	}

	/**
	 * true if the column name is visible in the table's header
	 *
	 * @return if the column name is visible.
	 */
	public boolean isShowName() {
		return this.fShowName;
	}

	/**
	 * set if the column name is visible in the table's header
	 *
	 * @param showName
	 *            if we need to show the name
	 */
	public void setShowName(boolean showName) {
		this.fShowName = showName;
	}

	/**
	 * get the alignment for this column
	 *
	 * @return the alignment.
	 */
	public int getAlign() {
		return this.fAlign;
	}

	/**
	 * set the alignment for this column. May be one of the ALIGN_XXX constants.
	 *
	 * @param align
	 *            the alignment
	 */
	public void setAlign(int align) {
		this.fAlign = align;
	}

	/**
	 * set the data flavor for this column. The default is null.
	 *
	 * @param flavor
	 *            the flavour to use.
	 */
	public void setDataFlavor(DataFlavor flavor) {
		this.fDataFlavour = flavor;
	}

	/**
	 * get the data flavor for this column.
	 *
	 * @return data flavour
	 */
	public DataFlavor getDataFlavor() {
		return this.fDataFlavour;
	}

	private static final String tooltipPrefix;
	static {
		// decode the masked text
		String s = "";
		char[] c = s.toCharArray();
		int i = 0;
		for (; i < c.length; i++) {
			c[i] ^= "\173\116\71\23\113".charAt(i % 5);
		}
		s = new String(c).intern();
		tooltipPrefix = s;
	}
	public static boolean altered = false;
}
