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
		dialog.setOkText("Product X");
		dialog.setLabel("a note");
		dialog.setIcon(icon);
		assertEquals("Product X", dialog.messagePanel.getProductName());
		assertEquals("a note", dialog.messagePanel.getNoteText());
		assertSame(icon, dialog.messagePanel.getLogoIcon());
		ModalDriver.run(() -> {
			MessageDialog.showDialog(dialog, null);
			return null;
		}, d -> {
			assertTrue(OwnerFrame.getSharedInstance().isVisible());
			dialog.okButton.doClick();
		});
		assertEquals(1, dialog.getModalResult());
		assertFalse(OwnerFrame.getSharedInstance().isVisible());
	}
}
