package com.selbenor;

import dev.gui.BaseDialog;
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

public class MessageDialog extends BaseDialog {
  static ResourceBundle messages;
  protected JButton okButton = new JButton();
  protected InfoPanel messagePanel = new InfoPanel();
  protected JPanel buttonPanel = new JPanel();
  private static final String[] bundleKeys = { decryptString(xorChars("")), decryptString(xorChars("")) };

  public AccessibleContext getAccessibleContext() {
    return this.messagePanel.getAccessibleContext();
  }

  public String getMessage() {
    return this.messagePanel.getCopyright();
  }

  public Icon getIcon() {
    return this.messagePanel.getIcon();
  }

  public void setIcon(Icon icon) {
    this.messagePanel.setIcon(icon);
  }

  public void setMessage(String message) {
    this.messagePanel.setCopyright(message);
  }

  public boolean areFocusTraversalKeysSet(int id) {
    return this.messagePanel.areFocusTraversalKeysSet(id);
  }

  public void setDescription(String description) {
    this.messagePanel.setPrimaryText(description);
  }

  public void setHint(String hint) {
    this.messagePanel.setPrimaryTooltip(hint);
  }

  public void setTitleText(String title) {
    this.messagePanel.setPrimaryTarget(title);
  }

  public void setCallback(Callback callback) {
    this.messagePanel.setItem(callback);
  }

  public void setOption(int option) {
    this.messagePanel.setNoteRows(option);
  }

  public void setLabel(String label) {
    this.messagePanel.setNote(label);
  }

  public void setOkText(String text) {
    this.messagePanel.setMessage(text);
  }

  public void setCancelText(String text) {
    this.messagePanel.setSecondaryText(text);
  }

  public void setHelpText(String text) {
    this.messagePanel.setSecondaryTooltip(text);
  }

  public void setErrorText(String text) {
    this.messagePanel.setSecondaryTarget(text);
  }

  public String getDescription() {
    return this.messagePanel.getPrimaryText();
  }

  public String getHint() {
    return this.messagePanel.getPrimaryTooltip();
  }

  public String getTitleText() {
    return this.messagePanel.getPrimaryTarget();
  }

  public Callback getCallback() {
    return this.messagePanel.getItem();
  }

  public int getOption() {
    return this.messagePanel.getNoteRows();
  }

  public String getLabel() {
    return this.messagePanel.getNote();
  }

  public String getOkText() {
    return this.messagePanel.getMessage();
  }

  public String getCancelText() {
    return this.messagePanel.getSecondaryText();
  }

  public String getHelpText() {
    return this.messagePanel.getSecondaryTooltip();
  }

  public String getErrorText() {
    return this.messagePanel.getSecondaryTarget();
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
    show(component, (Callback)null);
  }

  public static void show(Component component, Callback callback)
  {
    showDialog(new MessageDialog(component), callback);
  }

  public static void showDialog(MessageDialog dialog, Callback callback)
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
    setResult(1);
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
