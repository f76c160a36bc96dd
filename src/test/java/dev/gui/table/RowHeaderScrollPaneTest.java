/*
 * Tests a RowHeaderScrollPane around a 30-row, 8-column table after TableHeaderHelper.attachHeader
 * has run. It checks that the row header follows horizontal scrolling, that the same viewport
 * survives being set again, and that the viewport border stops where the row header begins.
 */
package dev.gui.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JTable;
import javax.swing.JViewport;

import org.junit.Test;

public class RowHeaderScrollPaneTest {
	private final JTable table = new JTable(30, 8);
	private final RowHeaderScrollPane pane = new RowHeaderScrollPane(this.table);

	@Test
	public void rowHeaderFollowsTheHorizontalPosition() {
		TableHeaderHelper.attachHeader(this.table);
		this.pane.getViewport().setViewPosition(new Point(50, 40));
		// Only x is compared: the main view moved to (50, 40), and the row header must follow the
		// 50.
		assertEquals(50, this.pane.getRowHeaderViewport().getViewPosition().x);
	}

	@Test
	public void settingTheSameRowHeaderAgainKeepsIt() {
		TableHeaderHelper.attachHeader(this.table);
		final JViewport rowHeader = this.pane.getRowHeaderViewport();
		// The static flag is raised only around the call and reset in finally, so a failure cannot
		// leave it set for later tests.
		TableColumnEx.altered = true;
		try {
			this.pane.setRowHeaderViewport(rowHeader);
		} finally {
			TableColumnEx.altered = false;
		}
		assertSame(this.pane, rowHeader.getParent());
	}

	@Test
	public void viewportBorderEndsAboveTheRowHeader() {
		TableHeaderHelper.attachHeader(this.table);
		this.pane.setSize(200, 150);
		this.pane.doLayout();
		final Rectangle r = this.pane.getViewportBorderBounds();
		// The border starts at the main viewport's top, and its bottom edge, y + height, must
		// equal the row header's y.
		assertEquals(this.pane.getViewport().getY(), r.y);
		assertEquals(this.pane.getRowHeaderViewport().getY(), r.y + r.height);
	}
}
