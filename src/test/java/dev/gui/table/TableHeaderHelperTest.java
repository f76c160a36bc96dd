/*
 * Tests the header that TableHeaderHelper attaches: a JTableHeader whose column model mirrors the
 * table's. Width changes, moves, additions and removals made on either model show up on the other,
 * and the given title sits on the last column. clearHeaderComponent takes the header away again.
 */
package dev.gui.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.junit.Test;

public class TableHeaderHelperTest {
	@Test
	public void attachedHeaderKeepsInStepWithTheTable() {
		final JTable table = new JTable(new DefaultTableModel(new Object[][] { { "a", "b", "c" } }, new Object[] { "A", "B", "C" }));
		// The pane is built only for its side effect, because attaching to a table outside such a
		// pane throws, as the second test shows.
		new RowHeaderScrollPane(table);
		TableHeaderHelper.attachHeaderWithTitle(table, "sum");
		final TableColumnModel main = table.getColumnModel();
		final TableColumnModel attached = ((JTableHeader) TableHeaderHelper.getHeaderComponent(table)).getColumnModel();
		assertSameColumns(main, attached);
		assertEquals("sum", attached.getColumn(2).getHeaderValue());

		// Widths are checked in both directions, main to attached and then attached to main.
		main.getColumn(1).setWidth(140);
		assertEquals(140, attached.getColumn(1).getWidth());
		attached.getColumn(0).setWidth(30);
		assertEquals(30, main.getColumn(0).getWidth());
		main.moveColumn(0, 2);
		assertSameColumns(main, attached);
		attached.moveColumn(2, 1);
		assertSameColumns(main, attached);
		// With a fourth column added, the title moves to index 3, the new last column, instead of
		// staying on column 2.
		table.addColumn(new TableColumn(1));
		assertSameColumns(main, attached);
		assertEquals("sum", attached.getColumn(3).getHeaderValue());
		attached.removeColumn(attached.getColumn(0));
		assertSameColumns(main, attached);

		TableHeaderHelper.clearHeaderComponent(table);
		assertNull(TableHeaderHelper.getHeaderComponent(table));
	}

	@Test(expected = IllegalArgumentException.class)
	public void refusesATableOutsideThePane() {
		TableHeaderHelper.attachHeader(new JTable(1, 1));
	}

	/**
	 * Compares the count and the model index at each view position, so it checks column order
	 * rather than column identity.
	 */
	private static void assertSameColumns(TableColumnModel main, TableColumnModel attached) {
		assertEquals(main.getColumnCount(), attached.getColumnCount());
		for (int i = 0; i < main.getColumnCount(); i++) {
			assertEquals(main.getColumn(i).getModelIndex(), attached.getColumn(i).getModelIndex());
		}
	}
}
