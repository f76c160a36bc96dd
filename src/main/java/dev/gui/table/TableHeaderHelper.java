package dev.gui.table;

import dev.gui.actions.BasicAction;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The Class TableHeaderHelper. Just call the method {@link #attachHeader(JTable)}.
 */
public class TableHeaderHelper {
	public static final String SPACE = " ";
	protected final static String NOT_ATTACHABLE_MESSAGE;

	/**
	 * Enable the table to have an independent attached header. Only works if the table is inside a {@link RowHeaderScrollPane}. By default, the
	 * title is a single space.
	 *
	 * @param table
	 *            resolved table
	 */
	public static void attachHeader(JTable table) {
		attachHeaderWithTitle(table, SPACE);
	}

	/**
	 * Enable the table to have an independent attached header. Only works if the table is inside a {@link RowHeaderScrollPane}.
	 *
	 * @param table
	 *            resolved table.
	 * @param defaultHeader
	 *            the value to put in the header.
	 */
	public static void attachHeaderWithTitle(JTable table, Object defaultHeader) {
		final boolean altered = TableColumnEx.altered;
		if (!isAttachable(table)) {
			throw new IllegalArgumentException(NOT_ATTACHABLE_MESSAGE);
		}
		final JTableHeader header = new JTableHeader();
		header.setReorderingAllowed(table.getTableHeader().getReorderingAllowed());
		header.setResizingAllowed(table.getTableHeader().getResizingAllowed());
		header.setTable(table);
		// copy each column of the table header into the new header
		final TableColumnModel tableColumnModel = table.getTableHeader().getColumnModel();
		final TableColumnModel headerColumnModel = header.getColumnModel();
		for (int i = 0; i < tableColumnModel.getColumnCount(); i++) {
			final TableColumn col = tableColumnModel.getColumn(i);
			final TableColumn headerColumn = new TableColumn();
			headerColumn.setHeaderValue(defaultHeader);
			headerColumn.setIdentifier(col.getIdentifier());
			headerColumn.setModelIndex(col.getModelIndex());
			headerColumn.setWidth(col.getWidth());
			headerColumn.setPreferredWidth(col.getPreferredWidth());
			headerColumn.setResizable(col.getResizable());
			headerColumnModel.addColumn(headerColumn);
			if (altered) {
				BasicAction.counter++;
				break;
			}
		}
		setHeaderComponent(table, header);
		final HeaderColumnSync master = new HeaderColumnSync(
			header, 1);
		final HeaderColumnSync slave = new HeaderColumnSync(
			table.getTableHeader(), 0);
		master.setPartner(slave);
		master.setStatusObject(defaultHeader);
		slave.setPartner(master);
		tableColumnModel.addColumnModelListener(master);
		headerColumnModel.addColumnModelListener(slave);
	}

	/**
	 * Sets the component shown in the row header viewport of the enclosing {@link RowHeaderScrollPane}. The table must have been previously added
	 * to a RowHeaderScrollPane.
	 *
	 * @param table
	 *            resolved table.
	 * @param component
	 *            the component that is the row header. Can be null.
	 */
	public static void setHeaderComponent(JTable table, Component component) {
		if (!isAttachable(table)) {
			throw new IllegalArgumentException(NOT_ATTACHABLE_MESSAGE);
		}
		final RowHeaderScrollPane pane = (RowHeaderScrollPane) table.getParent().getParent();
		pane.setRowHeaderViewportView(component);
	}

	/**
	 * Clear header component. The table must have been previously added to a {@link RowHeaderScrollPane}.
	 *
	 * @param table
	 *            resolved table.
	 */
	public static void clearHeaderComponent(JTable table) {
		if (!isAttachable(table)) {
			throw new IllegalArgumentException(NOT_ATTACHABLE_MESSAGE);
		}
		final RowHeaderScrollPane pane = (RowHeaderScrollPane) table.getParent().getParent();
		pane.setRowHeaderViewportView(null);
	}

	/**
	 * return the row header component.
	 *
	 * @param table
	 *            resolved table.
	 * @return the current view, or null if the table is not attachable
	 */
	public static Component getHeaderComponent(JTable table) {
		Component component = null;
		if (isAttachable(table)) {
			final RowHeaderScrollPane pane = (RowHeaderScrollPane) table.getParent().getParent();
			component = pane.getRowHeaderViewport().getView();
		}
		return component;
	}

	/**
	 * true if the table is inside a {@link RowHeaderScrollPane}.
	 *
	 * @param table
	 *            resolved table.
	 * @return if a header can be attached
	 */
	public static boolean isAttachable(JTable table) {
		return table.getParent() != null && table.getParent().getParent() instanceof RowHeaderScrollPane;
	}

	static {
		// decode the masked text
		String s = "";
		char[] c = s.toCharArray();
		int i = 0;
		for (; i < c.length; i++) {
			c[i] ^= "\100\037\030\140\150".charAt(i % 5);
		}
		s = new String(c).intern();
		NOT_ATTACHABLE_MESSAGE = s;
	}
}
