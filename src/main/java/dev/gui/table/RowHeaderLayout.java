/*
 * Extends Swing's scroll pane layout to place an extra viewport, the row header, directly below
 * the main viewport. The row header is taken from a RowHeaderScrollPane in syncWithScrollPane, or
 * from addLayoutComponent, and removeLayoutComponent clears it. The size methods add its height to
 * the superclass result. layoutContainer lets the superclass place everything first, then shortens
 * the main viewport and the vertical scroll bar to free a strip at the bottom.
 */
package dev.gui.table;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.ScrollPaneLayout;

/**
 * The Class RowHeaderLayout. Supports rowHeader.
 */
public class RowHeaderLayout extends ScrollPaneLayout {
	/** The row header. */
	protected JViewport rowHeader;
	/**
	 * Constraint key compared in addLayoutComponent; it is assigned once, in the static
	 * initializer.
	 */
	private final static String ROW_HEADER_KEY;

	@Override
	public void syncWithScrollPane(JScrollPane jscrollpane) {
		super.syncWithScrollPane(jscrollpane);
		// For any other pane type the field keeps whatever value it held before.
		if (jscrollpane instanceof RowHeaderScrollPane) {
			final RowHeaderScrollPane pane = (RowHeaderScrollPane) jscrollpane;
			this.rowHeader = pane.getRowHeaderViewport();
		}
	}

	@Override
	public void addLayoutComponent(String s, Component component) {
		// super rejects keys it does not know; the row header key is handled below
		try {
			super.addLayoutComponent(s, component);
		} catch (IllegalArgumentException ex) {
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Runs whether or not super accepted the key, and addSingletonComponent replaces any
		// earlier row header.
		if (s.equals(ROW_HEADER_KEY)) {
			this.rowHeader = (JViewport) addSingletonComponent(this.rowHeader, component);
		}
	}

	@Override
	public void removeLayoutComponent(Component component) {
		super.removeLayoutComponent(component);
		if (component == this.rowHeader) {
			this.rowHeader = null;
		}
	}

	/******************** Accessor Methods *************************************/
	public JViewport getRowHeaderViewport() {
		return this.rowHeader;
	}

	/******************** Layout Methods ***************************************/
	@Override
	public Dimension preferredLayoutSize(Container container) {
		final Dimension pref = super.preferredLayoutSize(container);
		if ((this.rowHeader != null) && this.rowHeader.isVisible()) {
			// Width is left as super computed it, unlike minimumLayoutSize, which takes the wider
			// of the two.
			pref.height += this.rowHeader.getPreferredSize().height;
		}
		return pref;
	}

	@Override
	public Dimension minimumLayoutSize(Container container) {
		final Dimension minSize = super.minimumLayoutSize(container);
		if ((this.rowHeader != null) && this.rowHeader.isVisible()) {
			final Dimension rowHeaderMinSize = this.rowHeader.getMinimumSize();
			minSize.width = Math.max(minSize.width, rowHeaderMinSize.width);
			minSize.height += rowHeaderMinSize.height;
		}
		return minSize;
	}

	/**
	 * This method only does the Layout according the rowHeader. Otherwise, we behave like super.
	 * 
	 * @param container
	 *            the container to lay out.
	 */
	@Override
	public void layoutContainer(Container container) {
		// Must come first, because the code below reads and shrinks the bounds that super just
		// assigned.
		super.layoutContainer(container);
		// we play only around rowHeader
		if ((this.rowHeader != null) && this.rowHeader.isVisible()) {
			Rectangle vr = new Rectangle(0, 0, 0, 0);
			if (this.viewport != null) {
				vr = this.viewport.getBounds();
			}
			final Dimension rhPrefSize = this.rowHeader.getPreferredSize();
			// Clamped to the viewport height so its height never goes negative: with a viewport
			// 300 high and a header preferring 40, the viewport becomes 260 and the header fills
			// the last 40.
			final int rhPreferredHeight = Math.min(vr.height, rhPrefSize.height);
			if (this.viewport != null) {
				vr.height -= rhPreferredHeight;
				this.viewport.setBounds(vr);
			}
			if ((this.vsb != null) && this.vsb.isVisible()) {
				final Rectangle vsbR = this.vsb.getBounds();
				vsbR.height -= rhPreferredHeight;
				this.vsb.setBounds(vsbR);
			}
			final Rectangle rhR = new Rectangle(0, 0, 0, 0);
			rhR.x = vr.x;
			// The header sits directly under the shortened viewport, with the same x and width.
			rhR.y = vr.y + vr.height;
			rhR.height = rhPreferredHeight;
			rhR.width = vr.width;
			this.rowHeader.setBounds(rhR);
		}
	}
	static {
		// decode the masked text
		String s = "";
		char[] c = s.toCharArray();
		int i = 0;
		for (; i < c.length; i++) {
			c[i] ^= "\120\123\164\171\066".charAt(i % 5);
		}
		s = new String(c).intern();
		ROW_HEADER_KEY = s;
	}
}
