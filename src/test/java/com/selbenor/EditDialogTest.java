/*
 * Checks EditDialog's confirm, which returns true for OK and false for Cancel, and showReadOnly,
 * which hides OK and leaves Cancel to close it.
 */
package com.selbenor;

import static org.junit.Assert.*;

import org.junit.Test;

import dev.gui.ModalDriver;

public class EditDialogTest {

	static EditDialog dlg(Object d) {
		return (EditDialog)d;
	}

	@Test
	public void confirmAndShowReadOnlyOpenAndClose() throws Exception {
		assertTrue(ModalDriver.run(() -> EditDialog.confirm(null, "t", "text"), d -> dlg(d).getOkButton().doClick()));
		assertFalse(ModalDriver.run(() -> EditDialog.confirm(null, "t", "text"), d -> dlg(d).getCancelButton().doClick()));
		ModalDriver.run(() -> {
			EditDialog.showReadOnly(null, null, "text");
			return null;
		}, d -> {
			assertFalse(dlg(d).getOkButton().isVisible());
			dlg(d).getCancelButton().doClick();
		});
	}
}
