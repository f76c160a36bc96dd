package dev.gui;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Type-ahead on a component: the typed keys build a search text handed to the {@link TypeAheadListener}s; a mouse press tells them too.
 * Escape, focus loss or a pause in typing ends the search. The title and the typed text show just above the visible part of the component.
 */
public class TypeAheadBase {
	/** The pause, in milliseconds, that ends a search. */
	protected static final int PAUSE = 3000;
	/** The component typed into. */
	protected JComponent component;
	private final List<TypeAheadListener> listeners = new ArrayList<TypeAheadListener>();
	private final StringBuffer typedText = new StringBuffer();
	private final Timer pauseTimer;
	private String title;
	private Popup popup;

	public TypeAheadBase(JComponent component) {
		this.component = component;
		// The timer ends the search after PAUSE ms without a key.
		this.pauseTimer = new Timer(PAUSE, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				clear();
			}
		});
		// It fires once. Each restart pushes the end to 3000 ms after the last key.
		this.pauseTimer.setRepeats(false);
		component.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent e) {
				final char ch = e.getKeyChar();
				// Control characters, undefined characters and modifier combinations pass through
				// untouched, so shortcuts and editing keys keep working.
				if (Character.isISOControl(ch) || ch == KeyEvent.CHAR_UNDEFINED || e.isControlDown() || e.isAltDown() || e.isMetaDown()
						|| !acceptsKey(e)) {
					return;
				}
				// Consuming the event keeps the component from also handling a character that went
				// to the search.
				e.consume();
				TypeAheadBase.this.typedText.append(ch);
				TypeAheadBase.this.pauseTimer.restart();
				// The title is shown again so it includes the new character.
				if (TypeAheadBase.this.title != null) {
					showTitle(TypeAheadBase.this.title);
				}
				for (TypeAheadListener l : TypeAheadBase.this.listeners) {
					l.searchRows(TypeAheadBase.this);
				}
			}

			@Override
			public void keyPressed(KeyEvent e) {
				// Escape is handled on press because, as a control character, it never gets past
				// the filter in keyTyped.
				if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
					clear();
				}
			}
		});
		component.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				// A press ends any search before the listeners see the point, so they always start
				// from a cleared search.
				clear();
				for (TypeAheadListener l : TypeAheadBase.this.listeners) {
					l.onPointerPressed(TypeAheadBase.this, e.getPoint());
				}
			}
		});
		component.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				clear();
			}
		});
	}

	/**
	 * Tells if a typed key goes to the search. By default every key does.
	 *
	 * @param keyevent
	 *            the typed key.
	 * @return true to add the key to the search text.
	 */
	protected boolean acceptsKey(KeyEvent keyevent) {
		// Subclasses override this to keep some keys for the component.
		return true;
	}

	public void addTypeAheadListener(TypeAheadListener listener) {
		this.listeners.add(listener);
	}

	/**
	 * @return the text typed since the search started.
	 */
	public String getTypedText() {
		return this.typedText.toString();
	}

	/**
	 * Shows the title, followed by the typed text, just above the visible part of the component, until the search ends.
	 *
	 * @param title
	 *            the title to show.
	 */
	public void showTitle(String title) {
		this.title = title;
		// A Popup cannot be moved or changed, so the old one is hidden and a new one built each
		// time.
		hidePopup();
		// The title is stored before this check, so the next typed key shows it once the component
		// is on screen.
		if (!this.component.isShowing()) {
			return;
		}
		final JToolTip tip = this.component.createToolTip();
		tip.setTipText(title + " " + getTypedText());
		final Rectangle visible = this.component.getVisibleRect();
		// The tip sits its own height above the visible rectangle. With visible.y 0 and a tip 20
		// px high, y is -20.
		final Point p = new Point(visible.x, visible.y - tip.getPreferredSize().height);
		SwingUtilities.convertPointToScreen(p, this.component);
		this.popup = PopupFactory.getSharedInstance().getPopup(this.component, tip, p.x, p.y);
		this.popup.show();
		// Showing the title also restarts the pause, so a title shown with nothing typed still
		// goes away after 3 s.
		this.pauseTimer.restart();
	}

	private void hidePopup() {
		if (this.popup != null) {
			this.popup.hide();
			this.popup = null;
		}
	}

	/**
	 * Ends the search: forgets the typed text, hides the title and tells the listeners.
	 */
	private void clear() {
		// The text is emptied before the listeners are told, so getTypedText returns nothing while
		// they clear.
		this.pauseTimer.stop();
		this.typedText.setLength(0);
		this.title = null;
		hidePopup();
		for (TypeAheadListener l : this.listeners) {
			l.clearSearchColumn(this);
		}
	}
}
