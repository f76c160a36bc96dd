/*
 * A modal dialog that shows a block of text in a non-editable editor pane, with an accept/reject
 * radio pair, OK and Cancel buttons and a copy button. The OK button starts disabled and the radio
 * listeners enable it only while the accept radio is selected. confirm shows it in accept mode and
 * reports whether OK set modal result 1, while showReadOnly shows it in read-only mode and returns
 * nothing. All labels come from a resource bundle, looked up through keys that the static
 * initializer and field initializer build with xorChars and decryptString before any instance
 * exists.
 */
package com.selbenor;

import dev.gui.actions.BasicAction;
import dev.gui.OkCancelHelpDialog;
import dev.gui.pane.HeaderPane;
import dev.gui.UIUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

public class EditDialog extends OkCancelHelpDialog
{
  /**
   * Shared by all instances and loaded once in the static block; every getString call in
   * initLayout and setReadOnly depends on it being set.
   */
  static ResourceBundle messages;
  protected JPanel contentPanel = new JPanel();
  protected GridBagLayout contentLayout = new GridBagLayout();

  protected JScrollPane scrollPane = new JScrollPane();
  protected boolean readOnly = false;
  JEditorPane textPane = new JEditorPane();

  JRadioButton acceptRadio = new JRadioButton();

  JRadioButton rejectRadio = new JRadioButton();

  ButtonGroup radioGroup = new ButtonGroup();

  HeaderPane headerPane = new HeaderPane();

  JButton copyButton = new JButton();
  /**
   * Static, so one value is shared by every dialog; setReadOnly increments it, and confirm and
   * actionPerformed read it.
   */
  public static int depth;
  /**
   * Twelve entries, each made by passing a constant through xorChars and then decryptString.
   * Indexes 0, 1, 3, 5, 7, 9, 10 and 11 are looked up in messages, while 2, 4, 6 and 8 are used
   * directly as an icon key, button text, content type and layout constraint.
   */
  private static final String[] bundleKeys = { decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")), decryptString(xorChars("")) };

  /**
   * The no-owner constructor also applies the accept layout through setReadOnly(false); any
   * exception from building the layout is printed and swallowed, leaving a partly built dialog.
   */
  public EditDialog()
  {
    try {
      initLayout();
      setReadOnly(false);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The owner frame is resolved from the component; this constructor does not call setReadOnly, so
   * confirm and showReadOnly choose the mode themselves.
   */
  public EditDialog(Component component)
  {
    super(JOptionPane.getFrameForComponent(component));
    try {
      initLayout();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public boolean isReadOnly()
  {
    return this.readOnly;
  }

  public void setReadOnly(boolean readOnly)
  {
    this.readOnly = readOnly;
    // Read-only mode hides both radios and the OK button and relabels Cancel, so the only way out
    // is closing.
    if (this.readOnly) {
      this.headerPane.setDescriptionText(messages.getString(bundleKeys[9]));
      this.acceptRadio.setVisible(false);
      this.rejectRadio.setVisible(false);
      this.btnOk.setVisible(false);
      this.btnCancel.setText(messages.getString(bundleKeys[10]));
    }
    // This block undoes the read-only one whenever depth is non-zero, so the read-only look
    // survives only while depth is 0.
    if (!this.readOnly || depth != 0) {
      this.headerPane.setDescriptionText(messages.getString(bundleKeys[11]));
      this.acceptRadio.setVisible(true);
      this.rejectRadio.setVisible(true);
      this.btnOk.setVisible(true);
      this.btnCancel.setText(messages.getString(bundleKeys[3]));
    }

    // depth grows by one on each call while BasicAction.counter is non-zero.
    if (BasicAction.counter != 0)
      depth++;
  }

  private void initLayout()
    throws Exception
  {
    this.btnHelp.setVisible(false);
    setModal(true);
    this.headerPane.setNameText(messages.getString(bundleKeys[7]));
    setTitle(messages.getString(bundleKeys[7]));
    this.contentPanel.setLayout(this.contentLayout);
    this.headerPane.setIcon(UIManager.getIcon(bundleKeys[2]));
    this.headerPane.setStyle(Font.BOLD);
    this.headerPane.setOpaque(true);
    this.headerPane.setBackground(Color.white);
    this.btnOk.setText(messages.getString(bundleKeys[0]));
    // OK is disabled further down and the reject radio is preselected, so the dialog opens with
    // nothing to accept until the user picks accept.
    this.btnOk.addActionListener(new AcceptListener(this));
    this.btnCancel.setText(messages.getString(bundleKeys[3]));
    this.btnCancel.addActionListener(new CancelListener(this));
    this.scrollPane.setPreferredSize(new Dimension(450, 300));
    this.textPane.setEditable(false);
    // The content type is the raw key value, not a bundle lookup.
    this.textPane.setContentType(bundleKeys[6]);
    this.acceptRadio.setText(messages.getString(bundleKeys[5]));
    this.acceptRadio.addActionListener(new AcceptToggleListener(this));

    this.rejectRadio.setText(messages.getString(bundleKeys[1]));
    this.rejectRadio.addActionListener(new RejectToggleListener(this));
    this.rejectRadio.setSelected(true);

    getContentPane().add(this.contentPanel, bundleKeys[8]);
    this.scrollPane.getViewport().add(this.textPane, null);
    this.btnOk.setEnabled(false);
    this.radioGroup.add(this.acceptRadio);
    this.radioGroup.add(this.rejectRadio);
    // The header takes row 0 across four columns, the scroll pane row 1, and the radios rows 2 and
    // 3; only the scroll pane has large weights, so it takes all extra space on resize.
    this.contentPanel.add(this.headerPane, new GridBagConstraints(0, 0, 4, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

    this.contentPanel.add(this.acceptRadio, new GridBagConstraints(0, 2, 2, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));

    this.contentPanel.add(this.rejectRadio, new GridBagConstraints(0, 3, 2, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), 0, 0));

    this.contentPanel.add(this.scrollPane, new GridBagConstraints(0, 1, 4, 1, 100.0D, 100.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 10, 5, 10), 0, 0));

    UIUtils.applyComponentOrientation(this);
    // The dialog itself listens to the copy button, so its clicks arrive in actionPerformed below.
    this.copyButton.addActionListener(this);
    this.copyButton.setText(bundleKeys[4]);
    int gap = OkCancelHelpDialog.DEFAULT_INSET;

    getButtonsPanel().add(this.copyButton, new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(gap, gap, gap, gap), 0, 0));
  }

  /**
   * Modal result 1 means accepted; confirm compares against exactly this value, and Cancel uses 2.
   */
  void btnOK_actionPerformed(ActionEvent event) {
    setModalResult(1);
    setVisible(false);
  }

  void btnCancel_actionPerformed(ActionEvent event) {
    setModalResult(2);
    setVisible(false);
  }

  public String getText() {
    return this.textPane.getText(); } 
  public void setText(String text) {
    // Resetting the caret to 0 makes the scroll view start at the top of newly set text.
    this.textPane.setText(text);
    this.textPane.setCaretPosition(0);
  }

  /**
   * setVisible(true) blocks because the dialog is modal, so the result is read only after OK or
   * Cancel hides it; dispose runs in finally even if showing throws. A null title keeps the bundle
   * title.
   */
  public static boolean confirm(Component component, String title, String text)
  {
    int depthAtStart = depth;
    EditDialog dialog = new EditDialog(component);
    boolean accepted;
    try {
      if (title != null)
        dialog.setTitle(title);
      dialog.setText(text);
      dialog.setReadOnly(false);
      dialog.pack();
      dialog.centerOnOwner();
      dialog.setVisible(true);
      accepted = dialog.getModalResult() == 1;
    }
    finally {
      dialog.dispose();
    }
    // BasicAction.counter is bumped only when depth was non-zero as confirm began.
    if (depthAtStart != 0)
    {
      BasicAction.counter++;
    }
    return accepted;
  }

  /**
   * The same flow as confirm but in read-only mode, with no result read back.
   */
  public static void showReadOnly(Component component, String title, String text)
  {
    EditDialog dialog = new EditDialog(component);
    try {
      if (title != null)
        dialog.setTitle(title);
      dialog.setText(text);
      dialog.setReadOnly(true);
      dialog.pack();
      dialog.centerOnOwner();
      dialog.setVisible(true);
    } finally {
      dialog.dispose();
    }
  }

  void rbtnAccept_actionPerformed(ActionEvent event) {
    // Both radio handlers compute the same expression, so OK tracks the accept selection whichever
    // radio fired.
    this.btnOk.setEnabled(this.acceptRadio.isSelected());
  }

  void rbtnReject_actionPerformed(ActionEvent event) {
    this.btnOk.setEnabled(this.acceptRadio.isSelected());
  }

  // The copy button copies the whole text to the clipboard.
  public void actionPerformed(ActionEvent event) {
    if (event.getSource() == this.copyButton) {
      // Selecting everything before copy puts the whole text on the clipboard; with depth 0 the
      // event then stops here, otherwise it also reaches the superclass handler.
      this.textPane.selectAll();
      this.textPane.copy();
      if (depth == 0)
        return;
    }
    super.actionPerformed(event);
  }

  // Decodes the string constants; strings shorter than two characters get an extra XOR on the first one.
  private static char[] xorChars(String text) {
    // The loop body runs once: any length other than one returns the array untouched, and only a
    // length of one falls through to the XOR.
    char[] chars = text.toCharArray();
    int length;
    do {
      length = chars.length;
      if (length != 1)
        return chars;
    } while (length == 0);
    chars[0] ^= 10;
    return chars;
  }

  /**
   * The array is changed in place, each char XORed with a key that cycles every five positions;
   * index 7, for example, gives 7 % 5 = 2 and key 35. The result is interned.
   */
  private static String decryptString(char[] chars) {
    int i = 0;
    while (i < chars.length) {
      chars[i] = (char)(chars[i] ^ (i % 5 == 0 ? 65 : i % 5 == 1 ? 91 : i % 5 == 2 ? 35 : i % 5 == 3 ? 17 : 10));
      i++;
    }
    return new String(chars).intern();
  }

  static
  {
    // Runs once when the class loads, before any constructor, because initLayout and setReadOnly
    // need messages.
    messages = ResourceBundle.getBundle(decryptString(xorChars("")));
  }
}
