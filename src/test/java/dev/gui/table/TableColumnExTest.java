/*
 * Checks that a TableColumnEx's name is its header value and ends its tooltip while it is
 * sortable, that the tooltip is null once it is not, and that an explicit tooltip then applies.
 */
package dev.gui.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TableColumnExTest {
	@Test
	public void nameIsTheHeaderAndTheTooltipWhileSortable() {
		final TableColumnEx col = new TableColumnEx(0, 75, "city", "City");
		assertEquals("City", col.getHeaderValue());
		assertTrue(col.getToolTipText().endsWith("City"));
		col.setSortable(false);
		assertNull(col.getToolTipText());
		col.setToolTipText("tip");
		assertEquals("tip", col.getToolTipText());
	}
}
