/*
 * Exercises AboutPanel's product labels, its license box and its hyperlinks by setting values and
 * firing events directly on its components. Lic is a stub license delegate whose public fields can
 * be changed between calls, and each call to setLicenseDelegate is expected to re-read them and
 * redraw the license box. res reads expected strings from the panel's own resource bundle, so the
 * assertions hold for whatever text that bundle holds.
 */
package com.jp.gui;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Calendar;

import org.junit.Test;

import dev.gui.HyperlinkLabel;
import dev.gui.ModalDriver;

public class AboutPanelTest {

	/**
	 * Fields default to an available, valid, accepted license with an owner and expiry; tests flip
	 * them to reach the other display states.
	 */
	static class Lic implements AboutPanel.LicenseDelegate {
		boolean available = true, ok = true, accepted = true;
		String expires = "2030-01-01", owner = "Jane Roe";
		public String getLicenseText() { return "terms"; }
		/**
		 * Setting accepted lets the accept-link test see that the dialog's OK reached the
		 * delegate.
		 */
		public void acceptLicense() { accepted = true; }
		public String getLicenseNumber() { return "N-1"; }
		public String getLicenseIssueInfo() { return "2024-01-01"; }
		public String getLicenseExpireInfo() { return expires; }
		public String getLicenseType() { return "Commercial"; }
		public String getLicenseOwner() { return owner; }
		public boolean isLicenseAccepted() { return accepted; }
		public boolean isLicenseAvailable() { return available; }
		public boolean isLicenseOK() { return ok; }
		public String getLicenseState() { return "valid"; }
	}

	static void click(Component c) {
		// A single MOUSE_CLICKED at (1,1) with button 1 and click count 1 is what the labels'
		// mouse handling is expected to react to.
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1));
	}

	static String res(String key) {
		return AboutPanel.res.getString(key);
	}

	@Test
	public void showsProductLinksCopyrightNoteAndLogo() {
		AboutPanel panel = new AboutPanel();
		panel.setProductName("Product X");
		assertEquals("Product X", panel.lblProductName.getText());
		assertTrue(panel.getCopyright().contains("" + Calendar.getInstance().get(Calendar.YEAR)));
		assertEquals(res("txtNote_Text"), panel.getNoteText());
		assertEquals("mailto:info@vendor.example", panel.getFeedbackURL());
		assertTrue(panel.getLogoIcon().getIconWidth() > 0);
		// With no delegate set, the license box stays hidden.
		assertFalse(panel.pnlLicense.isVisible());
	}

	@Test
	public void licenseBoxFollowsTheDelegate() {
		AboutPanel panel = new AboutPanel();
		Lic lic = new Lic();
		panel.setLicenseDelegate(lic);
		assertTrue(panel.pnlLicense.isVisible());
		assertEquals("N-1", panel.fldNumberValue.getText());
		// The type and state are expected joined by one space.
		assertEquals("Commercial valid", panel.lblLicenseValue.getText());
		assertEquals(panel.getLabelForeground(), panel.lblLicenseValue.getForeground());
		assertEquals(res("lblShowLicense_View"), panel.lblShowLicense.getText());
		// Expiry and owner rows show only when the delegate returns non-empty text for them.
		assertTrue(panel.lblExpiresValue.isVisible() && panel.lblLicensedToValue.isVisible());

		lic.accepted = false;
		lic.expires = null;
		lic.owner = "";
		// Passing the same changed stub again is how the panel is made to refresh.
		panel.setLicenseDelegate(lic);
		// An unaccepted license is drawn in ALERT_COLOR and the link offers acceptance instead of
		// viewing.
		assertEquals(AboutPanel.ALERT_COLOR, panel.lblLicenseValue.getForeground());
		assertEquals(res("lblShowLicense_Accept"), panel.lblShowLicense.getText());
		assertFalse(panel.lblExpires.isVisible() || panel.lblExpiresValue.isVisible());
		assertFalse(panel.lblLicensedTo.isVisible() || panel.lblLicensedToValue.isVisible());

		lic.available = false;
		panel.setLicenseDelegate(lic);
		// When no license is available, the number shows N_A and the link is disabled.
		assertEquals(AboutPanel.N_A, panel.fldNumberValue.getText());
		assertEquals(res("lblLicenseValue_Text"), panel.lblLicenseValue.getText());
		assertFalse(panel.lblShowLicense.isEnabled());

		panel.setLicenseDelegate(null);
		assertFalse(panel.pnlLicense.isVisible());
	}

	@Test
	public void acceptLinkAcceptsAndRefreshes() throws Exception {
		final AboutPanel panel = new AboutPanel();
		Lic lic = new Lic();
		lic.accepted = false;
		panel.setLicenseDelegate(lic);
		// The click opens a modal acceptance dialog; the presser ticks Accept, then OK, which must
		// close it.
		ModalDriver.run(() -> {
			click(panel.lblShowLicense);
			return null;
		}, d -> {
			((LicenseAcceptanceDialog)d).rbtnAccept.doClick();
			((LicenseAcceptanceDialog)d).getOkButton().doClick();
		});
		assertTrue(lic.accepted);
		assertEquals(res("lblShowLicense_View"), panel.lblShowLicense.getText());
	}

	@Test
	public void hyperlinkOpensItsURLInTheBrowser() {
		final StringBuilder opened = new StringBuilder();
		// The browser hook records the URL instead of opening one; it is reset before the
		// assertion so a failure does not leave the stub installed for later tests.
		HyperlinkLabel.setBrowser(url -> opened.append(url));
		AboutPanel panel = new AboutPanel();
		panel.setSiteURL("http://site.example");
		click(panel.lblSiteURL);
		HyperlinkLabel.setBrowser(null);
		assertEquals("http://site.example", opened.toString());
	}
}
