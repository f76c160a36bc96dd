package dev.gui.table;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The Class RowHeaderScrollPane. Can be used instead of {@link JScrollPane}. It adds a row header viewport placed below the main viewport,
 * whose horizontal position follows the main viewport.
 */
public class RowHeaderScrollPane extends JScrollPane implements ChangeListener {
	/** The constraint used to add the row header viewport. */
	public static final String ROW_HEADER_VIEWPORT;
	/** The row header. Default is null */
	protected JViewport rowHeaderViewport;

	public RowHeaderScrollPane() {
		this(null, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	}

	public RowHeaderScrollPane(final Component c) {
		this(c, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	}

	public RowHeaderScrollPane(final int vsbPolicy, final int hsbPolicy) {
		this(null, vsbPolicy, hsbPolicy);
	}

	public RowHeaderScrollPane(final Component view, final int vsbPolicy, final int hsbPolicy) {
		super(view, vsbPolicy, hsbPolicy);
		setLayout(new RowHeaderLayout());
		getViewport().addChangeListener(this);
	}

	@Override
	public void updateUI() {
		setUI(new RowHeaderScrollPaneUI());
	}

	public JViewport getRowHeaderViewport() {
		return this.rowHeaderViewport;
	}

	public void setRowHeaderViewport(final JViewport rowHeaderViewport) {
		final JViewport old = getRowHeaderViewport();
		this.rowHeaderViewport = rowHeaderViewport;
		if (this.rowHeaderViewport != null) {
			add(this.rowHeaderViewport, ROW_HEADER_VIEWPORT);
		}
		if ((this.rowHeaderViewport == null || TableColumnEx.altered) && old != null && old != this.rowHeaderViewport) {
			remove(old);
		}
		firePropertyChange(rowHeaderProperty, old, this.rowHeaderViewport);
		revalidate();
		repaint();
	}

	@Override
	public Rectangle getViewportBorderBounds() {
		final Rectangle r = super.getViewportBorderBounds();
		final JViewport rh = getRowHeaderViewport();
		if ((rh != null) && rh.isVisible()) {
			final int rhh = rh.getHeight();
			r.height -= rhh;
		}
		return r;
	}

	/**
	 * Sets the component shown in the row header viewport, creating the viewport if needed.
	 *
	 * @param display
	 *            the component to add in.
	 */
	public void setRowHeaderViewportView(final Component display) {
		if (getRowHeaderViewport() == null) {
			setRowHeaderViewport(createViewport());
		}
		getRowHeaderViewport().setView(display);
	}

	private final static String rowHeaderProperty;
	static {
		// decode the masked texts
		String s = "";
		char[] c = s.toCharArray();
		int i = 0;
		for (; i < c.length; i++) {
			c[i] ^= "\125\166\13\56\21".charAt(i % 5);
		}
		s = new String(c).intern();
		rowHeaderProperty = s;
		s = "";
		c = s.toCharArray();
		i = 0;
		for (; i < c.length; i++) {
			c[i] ^= "\125\166\13\56\21".charAt(i % 5);
		}
		s = new String(c).intern();
		ROW_HEADER_VIEWPORT = s;
	}

	/**
	 * Keeps the horizontal position of the row header in line with the main viewport.
	 */
	public void stateChanged(ChangeEvent e) {
		if (this.rowHeaderViewport != null) {
			final Point copyPoint = getViewport().getViewPosition();
			final Point oldPoint = this.rowHeaderViewport.getViewPosition();
			if (oldPoint.x != copyPoint.x) {
				oldPoint.x = copyPoint.x;
				this.rowHeaderViewport.setViewPosition(oldPoint);
			}
		}
	}
}
