package dev.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * Dialog with a modal result. Key presses in any of its components go to
 * onAnyComponentKeyPressed, where Escape cancels the dialog.
 * Without a frame owner the dialog is owned by the shared OwnerFrame.
 */
public class JCDialog extends JDialog {

	/**
	 * Constructors
	 */
	public JCDialog() {
		this((Frame)null);
	}

	public JCDialog(Frame owner) {
		this(owner, null, false);
	}

	public JCDialog(Frame owner, boolean modal) {
		this(owner, null, modal);
	}

	public JCDialog(Frame owner, String title) {
		this(owner, title, false);
	}

	public JCDialog(Frame owner, String title, boolean modal) {
		// A null frame owner is replaced by the shared OwnerFrame. The Dialog constructors pass
		// their owner on unchanged.
		super(owner != null ? owner : OwnerFrame.getSharedInstance(), title, modal);
	}

	public JCDialog(Dialog owner) {
		this(owner, null, false);
	}

	public JCDialog(Dialog owner, boolean modal) {
		this(owner, null, modal);
	}

	public JCDialog(Dialog owner, String title) {
		this(owner, title, false);
	}

	public JCDialog(Dialog owner, String title, boolean modal) {
		super(owner, title, modal);
	}

	// Result of a modal execution: 1 for OK, 2 for cancel, 0 while none was chosen.
	private int fModalResult;

	public int getModalResult() {
		return fModalResult;
	}

	public void setModalResult(int aModalResult) {
		fModalResult = aModalResult;
	}

	// Hands the key presses of this dialog's components to onAnyComponentKeyPressed; a consumed
	// event goes no further.
	private final KeyEventDispatcher fKeyDispatcher = new KeyEventDispatcher() {
		public boolean dispatchKeyEvent(KeyEvent e) {
			Component c = e.getComponent();
			// The dispatcher sees the key events of every window, so only KEY_PRESSED events from
			// this dialog or a component inside it are handled.
			if (e.getID() == KeyEvent.KEY_PRESSED && (c == JCDialog.this || SwingUtilities.getWindowAncestor(c) == JCDialog.this))
				onAnyComponentKeyPressed(e);
			// Returning true stops the focus manager from dispatching the event further, so a
			// consumed Escape or F1 reaches no component.
			return e.isConsumed();
		}
	};

	public void addNotify() {
		super.addNotify();
		// Registered when the peer is created and removed again in removeNotify, so a disposed
		// dialog stops taking keys.
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(fKeyDispatcher);
	}

	public void removeNotify() {
		KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(fKeyDispatcher);
		super.removeNotify();
	}

	/**
	 * A key was pressed in any component of the dialog. Escape cancels.
	 */
	protected void onAnyComponentKeyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			doCancel();
			e.consume();
		}
	}

	/**
	 * Is the content pane inset by a border of its own?
	 */
	public boolean isInsetContentPane() {
		// The cast fails if the content pane was replaced by something other than a JComponent.
		return ((JComponent)getContentPane()).getBorder() != null;
	}

	/**
	 * The button that Enter presses.
	 */
	public void setDefaultButton(JButton aButton) {
		getRootPane().setDefaultButton(aButton);
	}

	/**
	 * Centres the dialog on its owner, or on the screen while the owner is not showing.
	 */
	public void centerOnOwner() {
		setLocationRelativeTo(getOwner() != null && getOwner().isShowing() ? getOwner() : null);
	}

	/**
	 * May the dialog close with OK? Subclasses check their input here.
	 */
	protected boolean canClose() {
		return true;
	}

	/**
	 * Cancel: modal result 2, dialog hidden.
	 */
	public void doCancel() {
		setModalResult(2);
		setVisible(false);
	}

	/**
	 * Execute dialog as modal.
	 * @param aDialog The dialog.
	 * @param aContentPane Contents to display (centre of the border layout).
	 * @return Modal result.
	 */
	public static int executeModal(JCDialog aDialog, JComponent aContentPane) {
		try {
			// Each call adds the content again. The dialog is disposed in finally even when
			// showing throws, so an instance serves one execution.
			aDialog.getContentPane().add(aContentPane, BorderLayout.CENTER);
			aDialog.setModal(true);
			aDialog.pack();
			aDialog.centerOnOwner();
			// Modal, so this blocks until the dialog is hidden by OK, doCancel or the window's
			// close.
			aDialog.setVisible(true);
			// Stays 0 when the dialog was closed without OK or Cancel.
			return aDialog.getModalResult();
		}
		finally {
			aDialog.dispose();
		}
	}
}
