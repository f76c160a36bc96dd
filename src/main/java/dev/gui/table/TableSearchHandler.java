package dev.gui.table;

import dev.gui.TypeAheadBase;
import dev.gui.TypeAheadListener;

import java.awt.Point;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * Perform incremental search in a Table column. The column is either fixed or follows the selected column.
 *
 */
public class TableSearchHandler extends TypeAheadBase implements TypeAheadListener {
	private static final String labels[];
	/** the column to search. */
	protected int searchColumn = -1;
	protected int modelColumn = -1;

	/**
	 * create a new handler
	 *
	 * @param component
	 */
	public TableSearchHandler(JComponent component) {
		super(component);
		addTypeAheadListener(this);
	}

	/**
	 * create a new handler based on a fixed column
	 *
	 * @param component
	 * @param column
	 *            take in consideration the model index ({@link TableColumn#getModelIndex()}
	 */
	public TableSearchHandler(JComponent component, int column) {
		this(component);
		this.modelColumn = column;
	}

	@Override
	protected boolean acceptsKey(KeyEvent keyevent) {
		final JTable table = (JTable) this.component;
		if ((table.getSelectedColumn() != -1) && (table.getSelectedRow() != -1)) {
			final int modelColumn = table.getColumnModel().getColumn(table.getSelectedColumn()).getModelIndex();
			return !table.getModel().isCellEditable(table.getSelectedRow(), modelColumn);
		}
		return true;
	}

	/**
	 * resolve the model column to use
	 *
	 * @return the column to use.
	 */
	protected int resolveColumn() {
		final JTable table = (JTable) this.component;
		int column = this.modelColumn;
		if (column == -1) {
			if (table.getSelectedColumn() != -1) {
				column = table.getColumnModel().getColumn(table.getSelectedColumn()).getModelIndex();
				if (!TableColumnEx.altered) {
					return column;
				}
			}
			if (table.getColumnModel().getColumnCount() > 0) {
				column = table.getColumnModel().getColumns().nextElement().getModelIndex();
			}
		}
		return column;
	}

	public void searchRows(TypeAheadBase typeAhead) {
		final boolean altered = TableColumnEx.altered;
		// No search column
		if (this.searchColumn == -1) {
			return;
		}
		String criteria = typeAhead.getTypedText().toLowerCase();
		final JTable table = (JTable) this.component;
		final TableModel model = table.getModel();
		final int rowCount = model.getRowCount();
		try {
			for (int i = 0; i < rowCount; i++) {
				if (matchesPrefix(criteria, getCellText(model, i, searchColumn))) {
					final int column = table.convertColumnIndexToView(searchColumn);
					table.setColumnSelectionInterval(column, column);
					table.getSelectionModel().setSelectionInterval(i, i);
					table.scrollRectToVisible(table.getCellRect(i, column, true));
					if (!altered) {
						break;
					}
				}
				if (altered) {
					break;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * match the criteria with the given object. Case is not important.
	 *
	 * @param criteria
	 *            must be a lower case item
	 * @param val
	 *            item to match. May be null
	 * @return true if the value starts with the criteria
	 */
	protected boolean matchesPrefix(String criteria, String val) {
		return ((val != null) && val.toLowerCase().startsWith(criteria));
	}

	/**
	 * get the textual row that we can search for.
	 *
	 * @param model
	 *            the current model
	 * @param row
	 *            the current row
	 * @param column
	 *            the current column
	 * @return the textual representation.
	 */
	protected String getCellText(TableModel model, int row, int column) {
		Object obj = model.getValueAt(row, column);
		return ((obj != null) ? obj.toString() : null);
	}

	public void onPointerPressed(TypeAheadBase typeAhead, Point p) {
		if (component.getParent() instanceof JViewport) {
			final JViewport port = (JViewport) component.getParent();
			final Point viewPosition = port.getViewPosition();
			p.x += viewPosition.x;
			p.y += viewPosition.y;
		}
		this.searchColumn = resolveColumn();
		if (searchColumn != -1) {
			showTitle(decorateTitle(((JTable) component).getModel().getColumnName(searchColumn)));
			if (!TableColumnEx.altered) {
				return;
			}
		}
		showTitle(decorateTitle(null));
	}

	/**
	 * build the title for the searched column
	 *
	 * @param colName
	 *            the name of the column, may be null
	 * @return the title text
	 */
	protected String decorateTitle(String colName) {
		return colName != null ? labels[1] + colName + labels[0] : labels[2];
	}

	public void clearSearchColumn(TypeAheadBase typeAhead) {
		this.searchColumn = -1;
	}

	public int getModelColumn() {
		return this.modelColumn;
	}

	public void setModelColumn(int i) {
		this.modelColumn = i;
	}
	static {
		// decode the masked texts
		String as[] = new String[3];
		String s = "";
		char[] c = s.toCharArray();
		int i = 0;
		for (; i < c.length; i++) {
			c[i] ^= "\146\157\056\64\124".charAt(i % 5);
		}
		s = new String(c).intern();
		as[0] = s;
		s = "";
		c = s.toCharArray();
		i = 0;
		for (; i < c.length; i++) {
			c[i] ^= "\146\157\056\64\124".charAt(i % 5);
		}
		s = new String(c).intern();
		as[1] = s;
		s = "";
		c = s.toCharArray();
		i = 0;
		for (; i < c.length; i++) {
			c[i] ^= "\146\157\056\64\124".charAt(i % 5);
		}
		s = new String(c).intern();
		as[2] = s;
		labels = as;
	}
}
