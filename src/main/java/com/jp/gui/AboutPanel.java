package com.jp.gui;

import dev.gui.HyperlinkLabel;
import dev.gui.JLabelEx;
import dev.gui.UIUtils;
import dev.util.StringUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

/**
 * Compound component for displaying product and license info.
 */
public class AboutPanel extends JPanel {
	/**
	 * Loaded once when the class initializes; N_A below is read from it, so a missing bundle or
	 * key fails class initialization rather than panel construction.
	 */
	static ResourceBundle res = ResourceBundle.getBundle("com.jp.gui.Res");
	protected JLabel lblLogo = new JLabel();
	/**
	 * super.updateUI resets the font on every look-and-feel change, so the bold, 10-point-larger
	 * font is derived again each time; for example, a 12pt default becomes 22pt bold. The null
	 * check skips this when the UI supplied no font.
	 */
	protected JLabel lblProductName = new JLabel() {
		public void updateUI() {
			super.updateUI();
			Font fnt = getFont();
			if (fnt != null) {
				fnt = fnt.deriveFont(Font.BOLD, fnt.getSize() + 10);
				setFont(fnt);
			}
		}
	};
	protected JPanel pnlLicense = new JPanel();
	protected JLabel lblNumber = new JLabel();
	protected JLabel lblExpires = new JLabel();
	protected JLabel lblIssued = new JLabel();
	protected JLabel lblLicense = new JLabel();
	protected Border border1;
	protected JLabel lblLicensedTo = new JLabel();
	protected JLabelEx lblLicensedToValue = new JLabelEx();
	protected JLabelEx lblLicenseValue = new JLabelEx();
	protected JLabelEx lblIssuedValue = new JLabelEx();
	protected JLabelEx lblExpiresValue = new JLabelEx();
	/**
	 * A read-only text field made transparent and borderless on each UI update, so it looks like a
	 * bold label but its text can still be selected and copied.
	 */
	protected JTextField fldNumberValue = new JTextField() {
		public void updateUI() {
			super.updateUI();
			setOpaque(false);
			setBorder(null);
			setFont(getFont().deriveFont(Font.BOLD));
		}
	};
	protected JPanel pnlWarning = new JPanel();
	/**
	 * Kept non-opaque after every UI update so the warning panel's background shows through the
	 * note.
	 */
	protected JTextArea txtNote = new JTextArea() {
		public void updateUI() {
			super.updateUI();
			setOpaque(false);
		}
	};
	protected BorderLayout borderLayout1 = new BorderLayout();
	protected JLabel lblComments = new JLabel();
	protected HyperlinkLabel lblFeedback = new HyperlinkLabel();
	protected JPanel pnlCopyright = new JPanel();
	protected JLabel lblCopyright = new JLabel();
	protected HyperlinkLabel lblSiteURL = new HyperlinkLabel();
	protected JLabel lblRights = new JLabel();
	protected HyperlinkLabel lblShowLicense = new HyperlinkLabel();
	protected FlowLayout flowLayout1 = new FlowLayout();
	GridBagLayout gridBagLayout = new GridBagLayout();
	/**
	 * Shown in every license field when the delegate reports that no license is available.
	 */
	public final static String N_A = res.getString("NA");
	/**
	 * Used for the license type when the license is unavailable, or when it is not both OK and
	 * accepted.
	 */
	public final static Color ALERT_COLOR = Color.red;
	
	/**
	 * Delegate interface for accessing license info.
	 */
	public interface LicenseDelegate {
		String getLicenseText();
		void acceptLicense();
		String getLicenseNumber();
		String getLicenseIssueInfo();
		String getLicenseExpireInfo();
		String getLicenseType();
		String getLicenseOwner();
		boolean	isLicenseAccepted();
		boolean	isLicenseAvailable();
		boolean	isLicenseOK();
		String getLicenseState();
	}
	/**
	 * Null while no delegate is set; the license box is then hidden and clicks on the license link
	 * do nothing.
	 */
	protected LicenseDelegate fLicenseDelegate;
	
/**
* Construct the panel
*/
public AboutPanel() {
	// Any exception during initialization is only printed, so the panel still exists but may be
	// partly built.
	try {
		jbInit();
	}
	catch (Exception e) {
		e.printStackTrace();
	}
}

/**
 * Warning box text.
 */
public String getNoteText() {
    return txtNote.getText();
}
public void setNoteText(String aText) {
    txtNote.setText(aText);
}
public int getNoteRows() {
    return txtNote.getRows();
}
/**
 * The row count drives the note area's preferred height; jbInit starts it at 4.
 */
public void setNoteRows(int aRows) {
    txtNote.setRows(aRows);
}
/**
* Component initialization
*/
private void jbInit() throws Exception
{
	border1 = new EtchedBorder(EtchedBorder.RAISED,Color.white,new Color(142, 142, 142));
	setLayout(gridBagLayout);
	lblLicensedToValue.setFontStyle(Font.BOLD);
	lblLicenseValue.setFontStyle(Font.BOLD);
	lblIssuedValue.setFontStyle(Font.BOLD);
	lblExpiresValue.setFontStyle(Font.BOLD);
	pnlLicense.setLayout(new GridBagLayout());
	lblNumber.setText(res.getString("lblNumber_Text"));
	lblExpires.setText(res.getString("lblExpireDate_Text"));
	lblIssued.setText(res.getString("lblIssueDate_Text"));
	lblLicense.setText(res.getString("lblLicense_Text"));
	// Hidden by default; only setLicenseDelegate with a non-null delegate makes it visible.
	pnlLicense.setVisible(false);
	pnlLicense.setBorder(BorderFactory.createCompoundBorder(
						BorderFactory.createLineBorder(UIUtils.BORDER_COLOR),
						BorderFactory.createEmptyBorder(5, 5, 5, 5)));
	pnlLicense.setVerifyInputWhenFocusTarget(true);
	pnlWarning.setBorder(BorderFactory.createCompoundBorder(
                        BorderFactory.createLineBorder(UIUtils.BORDER_COLOR),
	                    BorderFactory.createEmptyBorder(5, 5, 5, 5)));
	pnlWarning.setOpaque(false);
	pnlWarning.setLayout(borderLayout1);
	// A small 9pt font keeps the note box compact beneath the license details.
	txtNote.setFont(new Font("SansSerif", Font.PLAIN, 9));
	// A text area would otherwise use its own foreground, so the look-and-feel label color is
	// copied to make the note match the labels.
	txtNote.setForeground(UIManager.getColor("Label.foreground"));
	txtNote.setEditable(false);
	txtNote.setMargin(new Insets(2, 2, 0, 0));
	txtNote.setText(res.getString("txtNote_Text"));
	txtNote.setLineWrap(true);
	txtNote.setRows(4);
	txtNote.setWrapStyleWord(true);
	fldNumberValue.setEditable(false);
	fldNumberValue.setText("0123456789");
	lblComments.setText(res.getString("lblComments_Text"));
	lblFeedback.setForeground(Color.blue);
	lblFeedback.setToolTipText(res.getString("lblFeedback_ToolTipText"));
	lblFeedback.setText("info@vendor.example");
	lblFeedback.setHyperlinkURL("mailto:info@vendor.example");
	lblFeedback.setHyperlinkColor(Color.red);
	// The year comes from the current calendar when the panel is built, between the bundle prefix
	// and a fixed holder name, so the line shows the current year unless setCopyright replaces it.
	lblCopyright.setText(res.getString("lblCopyright_Text") +
		Calendar.getInstance().get(Calendar.YEAR) + 
		" Example Software, LLC"
		);
	lblSiteURL.setForeground(Color.blue);
	lblSiteURL.setToolTipText(res.getString("lblSiteURL_ToolTipText"));
	lblSiteURL.setText("http://www.vendor.example");
	lblSiteURL.setHyperlinkColor(Color.red);
	lblSiteURL.setHyperlinkURL("http://www.vendor.example");
	lblRights.setToolTipText("");
	lblRights.setText(res.getString("lblRights_Text"));
	lblShowLicense.setForeground(Color.blue);
	lblShowLicense.setText(res.getString("lblShowLicense_View"));
	lblShowLicense.setHyperlinkColor(Color.red);
	// Clicks are routed to lblShowLicense_mouseClicked, which decides between viewing and
	// accepting the license.
	lblShowLicense.addMouseListener(new java.awt.event.MouseAdapter() {
		public void mouseClicked(MouseEvent e) {
			lblShowLicense_mouseClicked(e);
			}
		});
	pnlCopyright.setLayout(flowLayout1);
	flowLayout1.setAlignment(FlowLayout.LEFT);
	flowLayout1.setHgap(5);
	flowLayout1.setVgap(0);
	// The license, date, owner and number values set here stay on screen until setLicenseDelegate
	// overwrites them.
	lblLicenseValue.setText("Commercial");
	lblIssuedValue.setText("12/12/03");
	lblExpiresValue.setVisible(true);
	lblExpiresValue.setText("12/12/03");
	lblProductName.setText("Product");
	// getResource resolves relative to this class's package. If the image is missing, it returns
	// null, ImageIcon throws, and the constructor's catch leaves the rest of jbInit undone.
	lblLogo.setIcon(new ImageIcon(AboutPanel.class.getResource("res/Logo.png")));
	lblLicensedTo.setText(res.getString("lblLicensedTo_Text"));
	lblLicensedToValue.setText("John Doe");
	pnlCopyright.setOpaque(false);
	// The license grid has the type in row 0 with the view/accept link at its column 2, then
	// issued in row 1, expires in row 2, licensed-to in row 3 and number in row 4. Captions sit in
	// column 0, and values in rows 1 to 4 span columns 1 and 2. The ipadx of 40 and 27 widens the
	// first two captions.
	pnlLicense.add(lblLicense,
					new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
											,GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 40, 0));
	pnlLicense.add(lblLicenseValue,
					new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
											,GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
	pnlLicense.add(lblIssued,
					new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
											, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 27, 0));
	pnlLicense.add(lblIssuedValue,
					new GridBagConstraints(1, 1, 2, 1, 0.0, 0.0
											,GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0, 0));
	pnlLicense.add(lblNumber,
					new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
											,GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
	// Only the number field has a horizontal weight inside the license box, so any extra width
	// goes to the number column.
	pnlLicense.add(fldNumberValue,
					new GridBagConstraints(1, 4, 2, 1, 1.0, 0.0
											,GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
	pnlLicense.add(lblShowLicense,
					new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
											,GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
	pnlLicense.add(lblLicensedTo,
					new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
											,GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
	pnlLicense.add(lblLicensedToValue,
					new GridBagConstraints(1, 3, 2, 1, 0.0, 0.0
											,GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
	pnlLicense.add(lblExpires,
					new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
											,GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
	pnlLicense.add(lblExpiresValue,
					new GridBagConstraints(1, 2, 2, 1, 0.0, 0.0
											,GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
	pnlWarning.add(txtNote, BorderLayout.CENTER);
	pnlCopyright.add(lblCopyright, null);
	pnlCopyright.add(lblSiteURL, null);
	pnlCopyright.add(lblRights, null);
	add(lblLogo,
					new GridBagConstraints(0, 0, 1, 2, 0.0, 0.0
											,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 10, 5, -5), 0, 0));
	add(lblComments,
					new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
											,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 10, 5, 0), 0, 0));
	add(lblProductName,
					new GridBagConstraints(1, 0, 3, 1, 0.0, 0.0
											,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 5, 10), 0, 0));
	add(lblFeedback,
					new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
											,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 5, 10), 0, 0));
	add(pnlWarning, 
					new GridBagConstraints(0, 4, 5, 1, 0.0, 0.0
											,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 10), 0, 0));
	add(pnlLicense,
					new GridBagConstraints(0, 2, 5, 1, 100.0, 0.0
											,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 10), 0, 0));
	add(pnlCopyright,
					new GridBagConstraints(0, 3, 3, 1, 100.0, 0.0
											,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
	}

public String getProductName() {
	return lblProductName.getText();
	}
public void setProductName(String aProductName) {
	lblProductName.setText(aProductName);
	}
public String getFeedbackText() {
	return lblFeedback.getText();
	}
public void setFeedbackText(String aSendFeedbackText) {
	lblFeedback.setText(aSendFeedbackText);
	}
public String getFeedbackTooltipText() {
	return lblFeedback.getToolTipText();
	}
public void setFeedbackTooltipText(String aSendFeedbackTooltip) {
	lblFeedback.setToolTipText(aSendFeedbackTooltip);
	}
public String getFeedbackURL() {
	return lblFeedback.getHyperlinkURL();
	}
public void setFeedbackURL(String aSendFeedbackURL) {
	lblFeedback.setHyperlinkURL(aSendFeedbackURL);
	}
public String getSiteText() {
	return lblSiteURL.getText();
	}
public void setSiteText(String aSiteText) {
	lblSiteURL.setText(aSiteText);
	// The text becomes the link target only when the label reports no URL; jbInit assigns one, so
	// by default the existing URL is kept.
	if (lblSiteURL.getHyperlinkURL() == null)
		{
		lblSiteURL.setHyperlinkURL(aSiteText);
		}
	}
public String getSiteTooltipText() {
	return lblSiteURL.getToolTipText();
	}
public void setSiteTooltipText(String aSiteTooltip) {
	lblSiteURL.setToolTipText(aSiteTooltip);
	}
public String getSiteURL() {
	return lblSiteURL.getHyperlinkURL();
	}
public void setSiteURL(String aSiteURL) {
	lblSiteURL.setHyperlinkURL(aSiteURL);
	// Mirrors setSiteText: the URL is shown as text only when the label has no text.
	if (lblSiteURL.getText() == null)
		{
		lblSiteURL.setText(aSiteURL);
		}
	}

public String getCopyright() {
	return lblCopyright.getText();
}
public void setCopyright(String aCopyright) {
	lblCopyright.setText(aCopyright);
}
public Icon getLogoIcon() {
	return lblLogo.getIcon();
}
public void setLogoIcon(Icon anIcon) {
	lblLogo.setIcon(anIcon);
	}

protected Color getLabelForeground() {
    // Read fresh on each call, so a license value returned to normal color follows the current
    // look and feel.
    return UIManager.getColor("Label.foreground");
    }

/**
 * Provides interface access to application license info.
 */
public LicenseDelegate getLicenseDelegate() {
	return fLicenseDelegate;
	}
/**
 * Each call rebuilds the whole box from the delegate. A null delegate just hides the box. An
 * available license fills every field, and an unavailable one shows N_A and disables the license
 * link.
 */
public void setLicenseDelegate(LicenseDelegate aLicenseDelegate) {
	fLicenseDelegate = aLicenseDelegate;
	if (fLicenseDelegate != null) {
		pnlLicense.setVisible(true);
		if (fLicenseDelegate.isLicenseAvailable()) {
			fldNumberValue.setText(fLicenseDelegate.getLicenseNumber());
			lblIssuedValue.setText(fLicenseDelegate.getLicenseIssueInfo());
			String expireInfo = fLicenseDelegate.getLicenseExpireInfo();
			// A null expiry hides both the expires caption and its value, so licenses without an
			// end date show no expires row.
			if (expireInfo != null) {
				lblExpires.setVisible(true);
				lblExpiresValue.setVisible(true);
				lblExpiresValue.setText(expireInfo);
			} else {
				lblExpires.setVisible(false);
				lblExpiresValue.setVisible(false);
			}
			// Normal color only when the license is both OK and accepted; otherwise, for example
			// for an accepted but not OK license, it is shown in ALERT_COLOR.
			if (fLicenseDelegate.isLicenseOK() && fLicenseDelegate.isLicenseAccepted()) { 
			    lblLicenseValue.setForeground(getLabelForeground());
			    }
			else { 
			    lblLicenseValue.setForeground(ALERT_COLOR);
			    }

			// For example, type "Commercial" with state "Expired" gives "Commercial Expired", a
			// null type with state "Trial" gives "Trial", and a type with a null state keeps a
			// trailing space.
			String licenseType = fLicenseDelegate.getLicenseType();
			if (licenseType == null) licenseType = "";
			else licenseType = licenseType + " ";
			if (fLicenseDelegate.getLicenseState() != null)
				licenseType = licenseType + fLicenseDelegate.getLicenseState();
			lblLicenseValue.setText(licenseType);
			
			// The link reads view once the license is accepted and accept before that. With no
			// license text, it is cleared and disabled.
			if (!StringUtils.noValue(fLicenseDelegate.getLicenseText())) {
				lblShowLicense.setText(fLicenseDelegate.isLicenseAccepted() ? 
										res.getString("lblShowLicense_View") : 
										res.getString("lblShowLicense_Accept")
										);
			    lblShowLicense.setEnabled(true);
				}
			else {
				lblShowLicense.setText(null);
			    lblShowLicense.setEnabled(false);
				}
			lblLicensedToValue.setText(fLicenseDelegate.getLicenseOwner());
			// The licensed-to row is shown only when the owner has a value per
			// StringUtils.noValue.
			boolean vis = !StringUtils.noValue(fLicenseDelegate.getLicenseOwner());
			lblLicensedToValue.setVisible(vis);
			lblLicensedTo.setVisible(vis);
			}
		else {
			// In the unavailable branch, the visibility of the expires and licensed-to rows is
			// left as earlier calls set it; only their texts change.
			fldNumberValue.setText(N_A);
			lblIssuedValue.setText(N_A);
			lblExpiresValue.setText(N_A);
			lblLicensedToValue.setText(N_A);
			lblLicenseValue.setText(res.getString("lblLicenseValue_Text"));
			lblLicenseValue.setForeground(ALERT_COLOR);
			lblShowLicense.setText(null);
		    lblShowLicense.setEnabled(false);
			}
		}
	else pnlLicense.setVisible(false);
	}

/**
 * Does nothing without a delegate. An accepted license is only viewed, while an unaccepted one
 * opens the acceptance dialog.
 */
void lblShowLicense_mouseClicked(MouseEvent e) {
	if (fLicenseDelegate == null) return;
	if (fLicenseDelegate.isLicenseAccepted()) LicenseAcceptanceDialog.viewLicense(this, null, fLicenseDelegate.getLicenseText());
	else if (LicenseAcceptanceDialog.acceptLicense(this, null, fLicenseDelegate.getLicenseText())) {
		// On acceptance, the delegate is told first and then setLicenseDelegate is re-run with the
		// same delegate, so the link switches to view and the license color is re-evaluated.
		fLicenseDelegate.acceptLicense();
		setLicenseDelegate(fLicenseDelegate);
		}
	}
}
