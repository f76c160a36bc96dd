/*
 * Checks that MessageDialog forwards product name, note and icon to its about panel, and that
 * showDialog blocks until OK is pressed.
 */
package com.selbenor;

import static org.junit.Assert.*;

import javax.swing.ImageIcon;

import org.junit.Test;

import dev.gui.ModalDriver;
import dev.gui.OwnerFrame;

public class MessageDialogTest {

	@Test
	public void showsTheAboutPanelUntilOk() throws Exception {
		final MessageDialog dialog = new MessageDialog();
		ImageIcon icon = new ImageIcon();
		dialog.setProductName("Product X");
		dialog.setNoteText("a note");
		dialog.setIcon(icon);
		assertEquals("Product X", dialog.aboutPanel.getProductName());
		assertEquals("a note", dialog.aboutPanel.getNoteText());
		// assertSame checks the very icon object is handed on.
		assertSame(icon, dialog.aboutPanel.getLogoIcon());
		ModalDriver.run(() -> {
			MessageDialog.showDialog(dialog, null);
			return null;
		}, d -> {
			// While the dialog shows, the shared OwnerFrame is expected to be visible; after OK it
			// is hidden again and the modal result is 1.
			assertTrue(OwnerFrame.getSharedInstance().isVisible());
			dialog.okButton.doClick();
		});
		assertEquals(1, dialog.getModalResult());
		assertFalse(OwnerFrame.getSharedInstance().isVisible());
	}
}
