/*
 * Tests TableSearchHandler's type-to-find. Typed letters build up a prefix that selects the first
 * row whose first column starts with it, ignoring case, and after Escape a typed letter no longer
 * moves the selection. When cells are editable, a typed key is neither consumed nor used to
 * select.
 */
package dev.gui.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class TableSearchHandlerTest {
	private JTable table(final boolean editable) {
		final JTable table = new JTable(new DefaultTableModel(new Object[][] { { "Bob", "x" }, { "alice", "y" }, { "Alan", "z" } },
				new Object[] { "Name", "Other" }) {
			@Override
			public boolean isCellEditable(int row, int column) {
				return editable;
			}
		});
		// The handler is kept only through the listeners it adds to the table. The press at (10,
		// 5) falls in row 0, so each test starts from a known selection.
		new TableSearchHandler(table);
		// a click on the first cell
		table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, 10, 5, 1, false,
				MouseEvent.BUTTON1));
		return table;
	}

	/**
	 * Calls each key listener directly, so the handlers run at once without the event queue. Typed
	 * events go to keyTyped and all others to keyPressed, and the event is returned so callers can
	 * check isConsumed.
	 */
	private static KeyEvent key(JTable table, int id, int code, char ch) {
		final KeyEvent e = new KeyEvent(table, id, 0, 0, code, ch);
		for (KeyListener l : table.getKeyListeners()) {
			if (id == KeyEvent.KEY_TYPED) {
				l.keyTyped(e);
			} else {
				l.keyPressed(e);
			}
		}
		return e;
	}

	private static void type(JTable table, String text) {
		for (char ch : text.toCharArray()) {
			key(table, KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, ch);
		}
	}

	@Test
	public void typedLettersSelectTheFirstMatchingRowUntilEscape() {
		final JTable table = table(false);
		assertEquals(0, table.getSelectedRow());
		type(table, "A");
		// A selects row 1, alice, before row 2, Alan: matching ignores case, and Bob does not
		// start with a.
		assertEquals(1, table.getSelectedRow());
		type(table, "la");
		// The letters extend the earlier A to Ala, which only Alan matches.
		assertEquals(2, table.getSelectedRow());
		key(table, KeyEvent.KEY_PRESSED, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED);
		type(table, "b");
		// After Escape, b, which would match Bob on its own, leaves the selection on row 2.
		assertEquals(2, table.getSelectedRow());
	}

	@Test
	public void keysAreLeftToAnEditableCell() {
		final JTable table = table(true);
		final KeyEvent e = key(table, KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, 'a');
		// An editable cell gets the key untouched: it is not consumed and the selection stays on
		// row 0.
		assertFalse(e.isConsumed());
		assertEquals(0, table.getSelectedRow());
	}
}
