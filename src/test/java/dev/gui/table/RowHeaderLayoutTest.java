/*
 * Checks that, with no column header, setting a row header view raises the pane's minimum height
 * by exactly the row header viewport's minimum height.
 */
package dev.gui.table;

import static org.junit.Assert.assertEquals;

import javax.swing.JLabel;

import org.junit.Test;

public class RowHeaderLayoutTest {
	@Test
	public void minimumSizeAddsTheRowHeaderWithoutAColumnHeader() {
		final RowHeaderScrollPane pane = new RowHeaderScrollPane(new JLabel("rows"));
		final int without = pane.getMinimumSize().height;
		pane.setRowHeaderViewportView(new JLabel("footer"));
		assertEquals(without + pane.getRowHeaderViewport().getMinimumSize().height, pane.getMinimumSize().height);
	}
}
