package dev.gui.table;

import static org.junit.Assert.assertEquals;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JTable;

import org.junit.Test;

public class RowHeaderScrollPaneTest {
	private final JTable table = new JTable(30, 8);
	private final RowHeaderScrollPane pane = new RowHeaderScrollPane(this.table);

	@Test
	public void rowHeaderFollowsTheHorizontalPosition() {
		TableHeaderHelper.attachHeader(this.table);
		this.pane.getViewport().setViewPosition(new Point(50, 40));
		assertEquals(50, this.pane.getRowHeaderViewport().getViewPosition().x);
	}

	@Test
	public void viewportBorderEndsAboveTheRowHeader() {
		TableHeaderHelper.attachHeader(this.table);
		this.pane.setSize(200, 150);
		this.pane.doLayout();
		final Rectangle r = this.pane.getViewportBorderBounds();
		assertEquals(this.pane.getViewport().getY(), r.y);
		assertEquals(this.pane.getRowHeaderViewport().getY(), r.y + r.height);
	}
}
