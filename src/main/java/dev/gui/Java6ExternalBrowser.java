package dev.gui;

import java.awt.Desktop;
import java.net.URI;

/**
 * Opens the hyperlinks in the desktop's browser or mail program (the desktop API of Java 6).
 */
public class Java6ExternalBrowser implements HyperlinkLabel.Browser {

	/**
	 * Registers this browser for the hyperlink labels, where the desktop supports it.
	 */
	public static void init() {
		// Without desktop support no browser is registered, so hyperlink clicks do nothing.
		if (Desktop.isDesktopSupported())
			HyperlinkLabel.setBrowser(new Java6ExternalBrowser());
	}

	public void openURL(String anURL) throws Exception {
		// A malformed URL throws URISyntaxException, which HyperlinkLabel prints.
		URI uri = new URI(anURL);
		// The scheme test ignores case, so "MAILTO:" also goes to the mail program.
		if ("mailto".equalsIgnoreCase(uri.getScheme()))
			Desktop.getDesktop().mail(uri);
		else
			Desktop.getDesktop().browse(uri);
	}
}
