/*
 * Drives LicenseAcceptanceDialog's static acceptLicense and viewLicense calls through ModalDriver,
 * pressing its buttons and checking the returned answer, which controls are visible and the
 * clipboard contents.
 */
package com.jp.gui;

import static org.junit.Assert.*;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;

import javax.swing.JDialog;

import org.junit.Test;

import dev.gui.ModalDriver;

public class LicenseAcceptanceDialogTest {

	static LicenseAcceptanceDialog dlg(JDialog d) {
		return (LicenseAcceptanceDialog)d;
	}

	@Test
	public void acceptNeedsAcceptThenOk() throws Exception {
		// OK without first ticking Accept is expected to leave the dialog open; only Accept then
		// OK returns true.
		assertTrue(ModalDriver.run(() -> LicenseAcceptanceDialog.acceptLicense(null, null, "terms"), d -> {
			dlg(d).getOkButton().doClick();
			assertTrue(d.isShowing());
			dlg(d).rbtnAccept.doClick();
			dlg(d).getOkButton().doClick();
		}));
		// Cancel returns false even after Accept was ticked.
		assertFalse(ModalDriver.run(() -> LicenseAcceptanceDialog.acceptLicense(null, "T", "terms"), d -> {
			dlg(d).rbtnAccept.doClick();
			dlg(d).getCancelButton().doClick();
		}));
	}

	@Test
	public void viewShowsTheTextWithCloseAlone() throws Exception {
		ModalDriver.run(() -> {
			LicenseAcceptanceDialog.viewLicense(null, null, "the terms");
			return null;
		}, d -> {
			assertTrue(dlg(d).getLicenseText().contains("the terms"));
			// View mode hides OK and the Accept choice, leaving Cancel, labelled from the bundle's
			// btnCancel_Text key, as the only way out.
			assertFalse(dlg(d).getOkButton().isVisible());
			assertFalse(dlg(d).rbtnAccept.isVisible());
			assertEquals(LicenseAcceptanceDialog.res.getString("btnCancel_Text"), dlg(d).getCancelButton().getText());
			dlg(d).getCancelButton().doClick();
		});
	}

	@Test
	public void copyPutsTheTextOnTheClipboardAndKeepsTheDialogOpen() throws Exception {
		assertFalse(ModalDriver.run(() -> LicenseAcceptanceDialog.acceptLicense(null, null, "copied terms"),
			d -> {
				dlg(d).btnCopy.doClick();
				// Copy must not close the dialog; Cancel then ends it with false.
				assertTrue(d.isShowing());
				dlg(d).getCancelButton().doClick();
			}));
		// The clipboard is read after the dialog closes; this needs a system clipboard, so the
		// test cannot run headless.
		Object copied = Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
		assertTrue(String.valueOf(copied).contains("copied terms"));
	}
}
