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
  static ResourceBundle messages;
  protected JButton okButton = new JButton();
  protected AboutPanel messagePanel = new AboutPanel();
  protected JPanel buttonPanel = new JPanel();
  private static final String[] bundleKeys = { decryptString(xorChars("")), decryptString(xorChars("")) };

  public AccessibleContext getAccessibleContext() {
    return this.messagePanel.getAccessibleContext();
  }

  public String getMessage() {
    return this.messagePanel.getCopyright();
  }

  public Icon getIcon() {
    return this.messagePanel.getLogoIcon();
  }

  public void setIcon(Icon icon) {
    this.messagePanel.setLogoIcon(icon);
  }

  public void setMessage(String message) {
    this.messagePanel.setCopyright(message);
  }

  public boolean areFocusTraversalKeysSet(int id) {
    return this.messagePanel.areFocusTraversalKeysSet(id);
  }

  public void setDescription(String description) {
    this.messagePanel.setFeedbackText(description);
  }

  public void setHint(String hint) {
    this.messagePanel.setFeedbackTooltipText(hint);
  }

  public void setTitleText(String title) {
    this.messagePanel.setFeedbackURL(title);
  }

  public void setCallback(LicenseDelegate callback) {
    this.messagePanel.setLicenseDelegate(callback);
  }

  public void setOption(int option) {
    this.messagePanel.setNoteRows(option);
  }

  public void setLabel(String label) {
    this.messagePanel.setNoteText(label);
  }

  public void setOkText(String text) {
    this.messagePanel.setProductName(text);
  }

  public void setCancelText(String text) {
    this.messagePanel.setSiteText(text);
  }

  public void setHelpText(String text) {
    this.messagePanel.setSiteTooltipText(text);
  }

  public void setErrorText(String text) {
    this.messagePanel.setSiteURL(text);
  }

  public String getDescription() {
    return this.messagePanel.getFeedbackText();
  }

  public String getHint() {
    return this.messagePanel.getFeedbackTooltipText();
  }

  public String getTitleText() {
    return this.messagePanel.getFeedbackURL();
  }

  public LicenseDelegate getCallback() {
    return this.messagePanel.getLicenseDelegate();
  }

  public int getOption() {
    return this.messagePanel.getNoteRows();
  }

  public String getLabel() {
    return this.messagePanel.getNoteText();
  }

  public String getOkText() {
    return this.messagePanel.getProductName();
  }

  public String getCancelText() {
    return this.messagePanel.getSiteText();
  }

  public String getHelpText() {
    return this.messagePanel.getSiteTooltipText();
  }

  public String getErrorText() {
    return this.messagePanel.getSiteURL();
  }

  public MessageDialog() {
    this((Frame)null);
  }

  public MessageDialog(Component component) {
    this(JOptionPane.getFrameForComponent(component));
  }

  public MessageDialog(Frame frame) {
    super(frame);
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

    this.buttonPanel.setLayout(new GridBagLayout());

    getContentPane().add(this.buttonPanel);
    this.buttonPanel.add(this.messagePanel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, 10, 1, new Insets(0, 0, 0, 0), 0, 0));

    this.buttonPanel.add(this.okButton, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, 10, 0, new Insets(0, 0, 5, 0), 0, 0));

    this.okButton.setDefaultCapable(true);
    getRootPane().setDefaultButton(this.okButton);
    this.okButton.requestFocus();
  }

  public static void show(Component component)
  {
    show(component, (LicenseDelegate)null);
  }

  public static void show(Component component, LicenseDelegate callback)
  {
    showDialog(new MessageDialog(component), callback);
  }

  public static void showDialog(MessageDialog dialog, LicenseDelegate callback)
  {
    try
    {
      dialog.setCallback(callback);
      dialog.pack();
      Dimension preferredSize = dialog.getPreferredSize();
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
    setModalResult(1);
    setVisible(false);
  }

  // Lets a hidden owner frame follow this dialog being shown and hidden.
  public void setVisible(boolean b) {
    Window owner = getOwner();

    if (owner instanceof OwnerFrame) {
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
    messages = ResourceBundle.getBundle(decryptString(xorChars("")));
  }
}
