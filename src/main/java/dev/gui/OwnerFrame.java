package dev.gui;

import java.awt.Frame;

/**
 * Shared owner of the dialogs that have no frame of their own. It stays hidden; while such a dialog
 * shows it may show as an empty, undecorated frame under the dialog's title, so that the dialog has
 * an entry in the task bar.
 */
public class OwnerFrame extends Frame {

	private static OwnerFrame sharedInstance;

	public static OwnerFrame getSharedInstance() {
		// Created on the first request and shared afterwards. The null check is not synchronised.
		if (sharedInstance == null)
			sharedInstance = new OwnerFrame();
		return sharedInstance;
	}

	protected OwnerFrame() {
		// Must be set before the frame first becomes displayable, or setUndecorated throws
		// IllegalComponentStateException.
		setUndecorated(true);
	}

	public void dialogShown(String title) {
		setTitle(title);
		// Centred on the screen each time a dialog is shown.
		setLocationRelativeTo(null);
		setVisible(true);
	}

	public void dialogHidden() {
		setVisible(false);
	}
}
