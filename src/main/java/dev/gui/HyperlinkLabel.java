package dev.gui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

/**
 * Label acting as a hyperlink: it takes the hyperlink colour while the mouse is over it, and a
 * click opens its URL through the registered browser.
 */
public class HyperlinkLabel extends JLabel {

	/**
	 * Opens URLs; Java6ExternalBrowser.init() registers the one of the desktop.
	 */
	public interface Browser {
		void openURL(String anURL) throws Exception;
	}

	/**
	 * Shared by all labels; while it is null, clicks do nothing.
	 */
	protected static Browser fBrowser;

	public static void setBrowser(Browser aBrowser) {
		fBrowser = aBrowser;
	}

	protected String fHyperlinkURL;
	protected Color fHyperlinkColor;
	// Foreground to restore when the mouse leaves.
	protected Color fNormalColor;

	public HyperlinkLabel() {
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				if (fHyperlinkColor != null && isEnabled()) {
					// Saved only when the hover colour is applied, so mouseExited restores only a
					// colour it changed.
					fNormalColor = getForeground();
					setForeground(fHyperlinkColor);
				}
			}
			public void mouseExited(MouseEvent e) {
				if (fNormalColor != null) {
					setForeground(fNormalColor);
					// Cleared so that an exit without a matching enter leaves the foreground
					// alone.
					fNormalColor = null;
				}
			}
			public void mouseClicked(MouseEvent e) {
				if (isEnabled() && fHyperlinkURL != null && fBrowser != null) {
					try {
						fBrowser.openURL(fHyperlinkURL);
					}
					catch (Exception ex) {
						// A failure to open the link is printed, not thrown out of the click
						// handler.
						ex.printStackTrace();
					}
				}
			}
		});
	}

	public String getHyperlinkURL() {
		return fHyperlinkURL;
	}

	public void setHyperlinkURL(String anURL) {
		fHyperlinkURL = anURL;
	}

	/**
	 * Colour while the mouse is over the link.
	 */
	public void setHyperlinkColor(Color aColor) {
		fHyperlinkColor = aColor;
	}
}
