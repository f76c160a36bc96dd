/*
 * Tests OkCancelHelpDialog's result codes, its canClose gate, its help routing through
 * ComponentHelpDelegateFactory and the static setModified lookup. Dialogs are shown through
 * ModalDriver, and the factory is reset after every test so an installed delegate cannot leak into
 * later tests.
 */
package dev.gui;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.junit.After;
import org.junit.Test;

public class OkCancelHelpDialogTest {

	static void key(Component c, int code) {
		// Press and release are both sent straight to the component, so key bindings fire without
		// real keyboard focus.
		c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED));
		c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_RELEASED, 0, 0, code, KeyEvent.CHAR_UNDEFINED));
	}

	static OkCancelHelpDialog dlg(Object d) {
		return (OkCancelHelpDialog)d;
	}

	@After
	public void noFactory() {
		ComponentHelpDelegateFactory.setInstance(null);
	}

	@Test
	public void buttonsAndKeysGiveTheResult() throws Exception {
		final JPanel content = new JPanel();
		// OK yields 1 and Cancel yields 2, whichever executeModal overload is used.
		assertEquals(1, (int)ModalDriver.run(() -> OkCancelHelpDialog.executeModal((Component)null, "t", content),
			d -> dlg(d).getOkButton().doClick()));
		assertEquals(2, (int)ModalDriver.run(() -> OkCancelHelpDialog.executeModal((Frame)null, "t", new JPanel()),
			d -> dlg(d).getCancelButton().doClick()));
		final JPanel inner = new JPanel();
		// Escape and Enter pressed on the content panel are expected to act as Cancel and OK.
		assertEquals(2, (int)ModalDriver.run(() -> OkCancelHelpDialog.executeModal(new JDialog(), "t", inner, null),
			d -> key(inner, KeyEvent.VK_ESCAPE)));
		final JPanel other = new JPanel();
		assertEquals(1, (int)ModalDriver.run(() -> OkCancelHelpDialog.executeModal((Frame)null, "t", other),
			d -> key(other, KeyEvent.VK_ENTER)));
	}

	@Test
	public void okWaitsForCanClose() throws Exception {
		final boolean[] may = { false };
		final OkCancelHelpDialog dialog = new OkCancelHelpDialog() {
			protected boolean canClose() {
				return may[0];
			}
		};
		// With canClose false the first OK leaves the dialog open; after flipping the flag the
		// second OK closes it with 1.
		assertEquals(1, (int)ModalDriver.run(() -> JCDialog.executeModal(dialog, new JPanel()), d -> {
			dialog.getOkButton().doClick();
			assertTrue(d.isShowing());
			may[0] = true;
			dialog.getOkButton().doClick();
		}));
	}

	@Test
	public void helpGoesToTheFactorysDelegate() throws Exception {
		final StringBuilder shown = new StringBuilder();
		final ComponentHelpDelegate help = new ComponentHelpDelegate() {
			public void showHelp(Component c) {
				// Appending the component's name shows which component each help request came
				// from.
				shown.append(c.getName());
			}
			public boolean isHelpAvailable() {
				return true;
			}
		};
		ComponentHelpDelegateFactory.setInstance(new ComponentHelpDelegateFactory() {
			public ComponentHelpDelegate create(Window aDialog, JComponent aContent) {
				return help;
			}
		});
		final JPanel content = new JPanel();
		content.setName("content");
		ModalDriver.run(() -> OkCancelHelpDialog.executeModal((Component)null, "t", content), d -> {
			dlg(d).getHelpButton().setName("button");
			assertTrue(dlg(d).getHelpButton().isShowing());
			dlg(d).getHelpButton().doClick();
			// The help button and F1 on the content both reach the factory's delegate, giving
			// "buttoncontent" in that order.
			key(content, KeyEvent.VK_F1);
			dlg(d).doCancel();
		});
		assertEquals("buttoncontent", shown.toString());

		ComponentHelpDelegateFactory.setInstance(null);
		ModalDriver.run(() -> OkCancelHelpDialog.executeModal(content, "t", new JPanel()), d -> {
			// Without a factory no help is available, so the help button is hidden.
			assertFalse(dlg(d).getHelpButton().isVisible());
			dlg(d).doCancel();
		});
	}

	@Test
	public void setModifiedFindsTheDialogAndIgnoresOtherWindows() {
		JPanel inDialog = new JPanel();
		OkCancelHelpDialog dialog = new OkCancelHelpDialog();
		dialog.getContentPane().add(inDialog);
		// setModified on a component inside the dialog is expected to find the enclosing
		// OkCancelHelpDialog and mark it.
		OkCancelHelpDialog.setModified(inDialog, true);
		assertTrue(dialog.isModified());
		JFrame frame = new JFrame();
		frame.getContentPane().add(new JPanel());
		// For a component in a plain frame the call is expected to do nothing and not throw.
		OkCancelHelpDialog.setModified(frame.getContentPane(), true);
		dialog.dispose();
		frame.dispose();
	}
}
