/*
 * A modal, non-resizable dialog made of an AboutPanel above a single OK button, with its title and
 * button label taken from a resource bundle. Nearly all public getters and setters forward
 * straight to the panel, so the panel holds the product, site, feedback, note and license state.
 * showDialog sets the license delegate, packs, corrects the width to the preferred size, centers,
 * blocks until hidden and always disposes. setVisible reports showing and hiding to an owner that
 * is an OwnerFrame.
 */
package com.selbenor;

import com.jp.gui.AboutPanel;
import com.jp.gui.AboutPanel.LicenseDelegate;
import dev.gui.JCDialog;
import dev.gui.OwnerFrame;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.accessibility.AccessibleContext;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class MessageDialog extends JCDialog {
  /**
   * Loaded once in the static block before any instance; initLayout reads the title and OK label
   * from it.
   */
  static ResourceBundle messages;
  protected JButton okButton = new JButton();
  protected AboutPanel aboutPanel = new AboutPanel();
  protected JPanel mainPanel = new JPanel();
  /**
   * Index 0 is the title key and index 1 the OK button label key.
   */
  private static final String[] bundleKeys = { decryptString(xorChars("")), decryptString(xorChars("")) };

  /**
   * Accessibility queries are answered by the panel's context rather than the dialog's own.
   */
  public AccessibleContext getAccessibleContext() {
    return this.aboutPanel.getAccessibleContext();
  }

  public String getCopyright() {
    return this.aboutPanel.getCopyright();
  }

  public Icon getIcon() {
    return this.aboutPanel.getLogoIcon();
  }

  public void setIcon(Icon icon) {
    this.aboutPanel.setLogoIcon(icon);
  }

  public void setCopyright(String copyright) {
    this.aboutPanel.setCopyright(copyright);
  }

  /**
   * Focus traversal key queries are also answered by the panel rather than by the dialog.
   */
  public boolean areFocusTraversalKeysSet(int id) {
    return this.aboutPanel.areFocusTraversalKeysSet(id);
  }

  public void setFeedbackText(String text) {
    this.aboutPanel.setFeedbackText(text);
  }

  public void setFeedbackTooltipText(String tooltip) {
    this.aboutPanel.setFeedbackTooltipText(tooltip);
  }

  public void setFeedbackURL(String url) {
    this.aboutPanel.setFeedbackURL(url);
  }

  public void setLicenseDelegate(LicenseDelegate licenseDelegate) {
    this.aboutPanel.setLicenseDelegate(licenseDelegate);
  }

  public void setNoteRows(int rows) {
    this.aboutPanel.setNoteRows(rows);
  }

  public void setNoteText(String text) {
    this.aboutPanel.setNoteText(text);
  }

  public void setProductName(String text) {
    this.aboutPanel.setProductName(text);
  }

  public void setSiteText(String text) {
    this.aboutPanel.setSiteText(text);
  }

  public void setSiteTooltipText(String text) {
    this.aboutPanel.setSiteTooltipText(text);
  }

  public void setSiteURL(String text) {
    this.aboutPanel.setSiteURL(text);
  }

  public String getFeedbackText() {
    return this.aboutPanel.getFeedbackText();
  }

  public String getFeedbackTooltipText() {
    return this.aboutPanel.getFeedbackTooltipText();
  }

  public String getFeedbackURL() {
    return this.aboutPanel.getFeedbackURL();
  }

  public LicenseDelegate getLicenseDelegate() {
    return this.aboutPanel.getLicenseDelegate();
  }

  public int getNoteRows() {
    return this.aboutPanel.getNoteRows();
  }

  public String getNoteText() {
    return this.aboutPanel.getNoteText();
  }

  public String getProductName() {
    return this.aboutPanel.getProductName();
  }

  public String getSiteText() {
    return this.aboutPanel.getSiteText();
  }

  public String getSiteTooltipText() {
    return this.aboutPanel.getSiteTooltipText();
  }

  public String getSiteURL() {
    return this.aboutPanel.getSiteURL();
  }

  public MessageDialog() {
    this((Frame)null);
  }

  public MessageDialog(Component component) {
    // The owner is the frame found from the component, as in JOptionPane.
    this(JOptionPane.getFrameForComponent(component));
  }

  public MessageDialog(Frame frame) {
    super(frame);
    // Layout exceptions are printed and swallowed, so construction never fails but the dialog may
    // be incomplete.
    try {
      initLayout();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public MessageDialog(Dialog parent) {
    super(parent);
    try {
      initLayout();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void initLayout() throws Exception
  {
    setTitle(messages.getString(bundleKeys[0]));
    setResizable(false);
    setModal(true);
    this.okButton.setText(messages.getString(bundleKeys[1]));
    this.okButton.addActionListener(new OkListener(this));

    this.mainPanel.setLayout(new GridBagLayout());

    getContentPane().add(this.mainPanel);
    // The panel fills row 0 and the OK button sits centered in row 1 with a 5-pixel bottom gap;
    // all weights are zero and the dialog is not resizable, so pack sets the final size.
    this.mainPanel.add(this.aboutPanel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

    this.mainPanel.add(this.okButton, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));

    this.okButton.setDefaultCapable(true);
    // Making OK the root pane's default button lets Enter close the dialog.
    getRootPane().setDefaultButton(this.okButton);
    this.okButton.requestFocus();
  }

  public static void show(Component component)
  {
    show(component, (LicenseDelegate)null);
  }

  public static void show(Component component, LicenseDelegate licenseDelegate)
  {
    showDialog(new MessageDialog(component), licenseDelegate);
  }

  /**
   * Dispose in finally runs even when setup or showing throws; setVisible(true) blocks until OK
   * hides the modal dialog.
   */
  public static void showDialog(MessageDialog dialog, LicenseDelegate licenseDelegate)
  {
    try
    {
      dialog.setLicenseDelegate(licenseDelegate);
      dialog.pack();
      Dimension preferredSize = dialog.getPreferredSize();
      // If pack produced a width other than the preferred one, the whole preferred size is
      // applied.
      if (dialog.getWidth() != preferredSize.width)
        dialog.setSize(preferredSize);
      dialog.centerOnOwner();
      dialog.setVisible(true);
    }
    finally {
      dialog.dispose();
    }
  }

  void btnOk_actionPerformed(ActionEvent event) {
    // Modal result 1 is set before hiding, and hiding returns control to the caller blocked in
    // showDialog.
    setModalResult(1);
    setVisible(false);
  }

  // Lets a hidden owner frame follow this dialog being shown and hidden.
  public void setVisible(boolean b) {
    Window owner = getOwner();

    if (owner instanceof OwnerFrame) {
      // The owner is told before super.setVisible because a modal show blocks until the dialog
      // closes; the hide notice comes after, once the dialog is gone.
      if ((!owner.isVisible()) && (b)) {
        ((OwnerFrame)owner).dialogShown(getTitle());
      }
    }
    super.setVisible(b);

    if (owner instanceof OwnerFrame)
      if ((owner.isVisible()) && (!b))
        ((OwnerFrame)owner).dialogHidden();
  }

  // Decodes the string constants; strings shorter than two characters get an extra XOR on the first one.
  private static char[] xorChars(String text) {
    // Only a one-char array is changed: any other length returns at once, and the loop condition
    // fails after its first pass.
    char[] chars = text.toCharArray();
    int length;
    do {
      length = chars.length;
      if (length != 1)
        return chars;
    } while (length == 0);
    chars[0] ^= 87;
    return chars;
  }

  /**
   * In-place XOR with a five-position cycling key; index 6 gives 6 % 5 = 1 and key 99. The string
   * is interned.
   */
  private static String decryptString(char[] chars) {
    int i = 0;
    while (i < chars.length) {
      chars[i] = (char)(chars[i] ^ (i % 5 == 0 ? 1 : i % 5 == 1 ? 99 : i % 5 == 2 ? 61 : i % 5 == 3 ? 44 : 87));
      i++;
    }
    return new String(chars).intern();
  }

  static
  {
    // Must run before any constructor, since initLayout reads messages.
    messages = ResourceBundle.getBundle(decryptString(xorChars("")));
  }
}
