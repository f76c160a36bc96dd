package com.selbenor;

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
 * Panel showing an icon, a message, footer links, the details of a single item
 * and a notes area.<br>
 * The details panel stays hidden until an item is set.
 */
public class InfoPanel extends JPanel {

  /**
   * Messages resource.
   */
  static ResourceBundle bundle =
          ResourceBundle.getBundle(decodeString(xorChars("")));

  /**
   * Icon label.
   */
  protected JLabel iconLabel = new JLabel();

  /**
   * Message label at the top of the panel.
   */
  protected  JLabel messageLabel = new MessageLabel(this);

  /**
   * Panel containing the item detail fields.
   */
  protected JPanel detailPanel = new JPanel();

  /**
   * Caption of the input field row.
   */
  protected  JLabel titleLabel = new JLabel();

  /**
   * Caption of the sub value row.
   */
  protected  JLabel subtitleLabel = new JLabel();

  /**
   * Caption of the value row.
   */
  protected  JLabel caption = new JLabel();

  /**
   * Caption of the status row.
   */
  protected  JLabel headerLabel = new JLabel();

  /**
   * Etched border.
   */
  protected Border border;

  /**
   * Extra grid row caption.
   */
  protected  JLabel extraCaption = new JLabel();

  /**
   * Extra value.
   */
  protected JLabelEx extraValue = new JLabelEx();

  /**
   * Status value.
   */
  protected JLabelEx statusValue = new JLabelEx();

  /**
   * Value label.
   */
  protected JLabelEx valueLabel = new JLabelEx();

  /**
   * Sub value label.
   */
  protected JLabelEx subValue = new JLabelEx();

  /**
   * Read-only text field.
   */
  protected JTextField inputField = new OwnerTextField(this);

  /**
   * Panel containing the notes textarea.
   */
  protected JPanel textPanel = new JPanel();

  /**
   * Notes textarea.
   */
  protected JTextArea textArea = new NotesTextArea(this);

  /**
   * BorderLayout layout manager for textPanel.
   */
  protected BorderLayout textLayout = new BorderLayout();

  /**
   * Caption in front of the primary link.
   */
  protected JLabel sideLabel = new JLabel();

  /**
   * Primary Link label.
   */
  protected  HyperlinkLabel primaryLink = new HyperlinkLabel();

  /**
   * Pane containing footer links and copyright.
   */
  protected JPanel linksPanel = new JPanel();

  /**
   * Copyright line.
   */
  protected  JLabel copyrightLabel = new JLabel();

  /**
   * Secondary Link label.
   */
  protected HyperlinkLabel secondaryLink = new HyperlinkLabel();


  /**
   * Caption after the secondary link.
   */
  protected JLabel hintLabel = new JLabel();


  /**
   * Action link of the details panel.
   */
  protected HyperlinkLabel actionLink = new HyperlinkLabel();

  /**
   * Flow layout for linksPanel.
   */
  protected FlowLayout flowLayout = new FlowLayout();

  /**
   * Grid layout for the main panel.
   */
  GridBagLayout gridLayout = new GridBagLayout();

  /**
   * Empty field default text.
   */
  public static final String emptyText = bundle.getString(decodeString(xorChars("")));

  /**
   * Warning color.
   */
  public static final Color warningColor = Color.red;

  /**
   * Displayed item.
   */
  protected Callback item;

  /**
   * Generates the panel.
   */
  public InfoPanel() {
    try {
      buildUi();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns the notes text.
   * @return String the notes text
   */
  public String getNote() {
    return textArea.getText();
  }

  /**
   * Sets the notes text.
   * @param s String notes to show
   */
  public void setNote(String s) {
    textArea.setText(s);
  }

  /**
   * Gets the displayed number of text rows.
   * @return int
   */
  public int getNoteRows() {
    return textArea.getRows();
  }

  /**
   * Sets the displayed number of text rows.
   * @param rows int
   */
  public void setNoteRows(int rows) {
    textArea.setRows(rows);
  }

  private void buildUi() throws Exception{
    border = new EtchedBorder(EtchedBorder.RAISED,Color.white,new Color(142, 142, 142));
    //prepare the home panel
    setLayout(gridLayout);

    //prepare the entry panel
    subValue.setFontStyle(Font.BOLD);
    extraValue.setFontStyle(Font.BOLD);
    statusValue.setFontStyle(Font.BOLD);
    valueLabel.setFontStyle(Font.BOLD);
    detailPanel.setLayout(new GridBagLayout());
    titleLabel.setText(bundle.getString(keys[9]));
    subtitleLabel.setText(bundle.getString(keys[8]));
    caption.setText(bundle.getString(keys[17]));
    headerLabel.setText(bundle.getString(keys[13]));
    detailPanel.setVisible(false);
    detailPanel.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createLineBorder(UIUtils.BORDER_COLOR),
            BorderFactory.createEmptyBorder(5,5,5,5))
            );
    detailPanel.setVerifyInputWhenFocusTarget(true);

    //notes panel
    textPanel.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createLineBorder(UIUtils.BORDER_COLOR),
            BorderFactory.createEmptyBorder(5,5,5,5))
            );
    textPanel.setOpaque(false);
    textPanel.setLayout(textLayout);
    textArea.setFont(new Font(keys[20], Font.PLAIN, 9));
    textArea.setForeground(UIManager.getColor(keys[0]));
    textArea.setEditable(false);
    textArea.setMargin(new Insets(2, 2, 0, 0));
    textArea.setText(bundle.getString(keys[21]));
    textArea.setLineWrap(true);
    textArea.setRows(4);
    textArea.setWrapStyleWord(true);
    inputField.setEditable(false);
    inputField.setText(keys[7]);

//links
sideLabel.setText(bundle.getString(keys[25]));
primaryLink.setForeground(Color.blue);
primaryLink.setToolTipText(bundle.getString(keys[6]));
primaryLink.setText(keys[23]);
primaryLink.setHyperlinkURL(keys[15]);
primaryLink.setHyperlinkColor(Color.red);
copyrightLabel.setText(bundle.getString(keys[5])+Calendar.getInstance().get(Calendar.YEAR)+keys[24]);
secondaryLink.setForeground(Color.blue);
secondaryLink.setToolTipText(bundle.getString(keys[11]));
secondaryLink.setText(keys[14]);
secondaryLink.setHyperlinkColor(Color.red);
secondaryLink.setHyperlinkURL(keys[14]);
hintLabel.setToolTipText("");
hintLabel.setText(bundle.getString(keys[16]));
actionLink.setForeground(Color.blue);
actionLink.setText(bundle.getString(keys[1]));
actionLink.setHyperlinkColor(Color.red);
actionLink.addMouseListener(new ActionLinkListener(this));
linksPanel.setLayout(flowLayout);
flowLayout.setAlignment(FlowLayout.LEFT);
flowLayout.setHgap(5);
flowLayout.setVgap(0);
statusValue.setText(keys[19]);
valueLabel.setText(keys[4]);
subValue.setVisible(true);
subValue.setText(keys[4]);
messageLabel.setText(keys[18]);
iconLabel.setIcon(new ImageIcon((resourceClass == null ? (resourceClass = loadClass(keys[26])) : resourceClass).getResource(keys[22])));
extraCaption.setText(bundle.getString(keys[10]));
extraValue.setText(keys[27]);
linksPanel.setOpaque(false);
//prepare the layout
detailPanel.add(headerLabel,  new GridBagConstraints(0,0,1,1,0.0,0.0
        ,GridBagConstraints.LINE_START,GridBagConstraints.NONE,new Insets(0,5,0,0),40,0));
detailPanel.add(statusValue,     new GridBagConstraints(1,0,1,1,0.0,0.0
        ,GridBagConstraints.LINE_START,GridBagConstraints.NONE,new Insets(0,5,0,0),0,0));
detailPanel.add(caption,  new GridBagConstraints(0,1,1,1,0.0,0.0
        ,GridBagConstraints.LINE_START,GridBagConstraints.NONE,new Insets(5,5,0,0),27,0));
detailPanel.add(valueLabel,     new GridBagConstraints(1,1,2,1,0.0,0.0
        ,GridBagConstraints.LINE_START,GridBagConstraints.HORIZONTAL,new Insets(5,5,0,0),0,0));
detailPanel.add(titleLabel,    new GridBagConstraints(0,4,1,1,0.0,0.0
        ,GridBagConstraints.LINE_START,GridBagConstraints.NONE,new Insets(5,5,0,0),0,0));
detailPanel.add(inputField,   new GridBagConstraints(1,4,2,1,1.0,0.0
        ,GridBagConstraints.LINE_START,GridBagConstraints.HORIZONTAL,new Insets(5,5,0,5),0,0));
detailPanel.add(actionLink,   new GridBagConstraints(2,0,1,1,0.0,0.0
        ,GridBagConstraints.LINE_END,GridBagConstraints.NONE,new Insets(0,5,0,5),0,0));
detailPanel.add(extraCaption,   new GridBagConstraints(0,3,1,1,0.0,0.0
        ,GridBagConstraints.LINE_START,GridBagConstraints.NONE,new Insets(5,5,0,0),0,0));
detailPanel.add(extraValue,new GridBagConstraints(1,3,2,1,0.0,0.0
        ,GridBagConstraints.LINE_START,GridBagConstraints.HORIZONTAL,new Insets(5,5,0,5),0,0));
detailPanel.add(subtitleLabel,     new GridBagConstraints(0,2,1,1,0.0,0.0
        ,GridBagConstraints.LINE_START,GridBagConstraints.NONE,new Insets(5,5,0,0),0,0));
detailPanel.add(subValue,   new GridBagConstraints(1,2,2,1,0.0,0.0
        ,GridBagConstraints.LINE_START,GridBagConstraints.HORIZONTAL,new Insets(5,5,0,5),0,0));

//notes, copyright etc
textPanel.add(textArea,keys[12]);
linksPanel.add(copyrightLabel,      null);
linksPanel.add(secondaryLink,         null);
linksPanel.add(hintLabel,  null);

//Main panel
add(iconLabel,    new GridBagConstraints(0,0,1,2,0.0,0.0
            ,GridBagConstraints.CENTER,GridBagConstraints.NONE,
            new Insets(10, 10, 5, -5),0,0));
    add(sideLabel,    new GridBagConstraints(1,1,1,1,0.0,0.0
            ,GridBagConstraints.CENTER,GridBagConstraints.NONE,
            new Insets(0, 10, 5, 0),0,0));
    add(messageLabel,  new GridBagConstraints(1,0,3,1,0.0,0.0
            ,GridBagConstraints.WEST,GridBagConstraints.NONE,
            new Insets(10, 10, 5, 10),0,0));
    add(primaryLink,  new GridBagConstraints(2,1,1,1,0.0,0.0
            ,GridBagConstraints.WEST,GridBagConstraints.NONE,
            new Insets(0,5,5,10),0,0));

    add(textPanel,   new GridBagConstraints(0,4,5,1,0,0
            ,GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL,
            new Insets(5, 10, 5, 10),0,0));
    add(detailPanel,    new GridBagConstraints(0,2,5,1,100,0
            ,GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL,
            new Insets(5, 10, 5, 10),0,0));

    add(linksPanel,    new GridBagConstraints(0,3,3,1,100,0
            ,GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL,
            new Insets(0, 10, 0, 10),0,0));

  }

  /**
   * Returns the message displayed at the top of the panel.
   * @return String the message label text
   */
  public String getMessage() {
    return messageLabel.getText();
  }

  /**
   * Sets the message to display at the top of the panel.
   * @param s String
   */
  public void setMessage(String s) {
    messageLabel.setText(s);
  }

  /**
   * Returns the primary link text.
   * @return result String
   */
  public String getPrimaryText() {
    return primaryLink.getText();
  }

  /**
   * Changes the primary link text.
   * @param s String the link text
   */
  public void setPrimaryText(String s) {
    primaryLink.setText(s);
  }

  /**
   * Returns the primary link tooltip.
   * @return result String
   */
  public String getPrimaryTooltip() {
    return primaryLink.getToolTipText();
  }

  /**
   * Sets the primary link tooltip.
   * @param s String primary link tooltip
   */
  public void setPrimaryTooltip(String s) {
    primaryLink.setToolTipText(s);
  }

  /**
   * Returns the target of the primary link, which may differ from its text.
   * @return String
   */
  public String getPrimaryTarget() {
    return primaryLink.getHyperlinkURL();
  }

  /**
   * Sets the target of the primary link, which may differ from its text.
   * @param s String
   */
  public void setPrimaryTarget(String s) {
    primaryLink.setHyperlinkURL(s);
  }

  /**
   * Returns the secondary link text.
   * @return String
   */
  public String getSecondaryText() {
    return secondaryLink.getText();
  }

  /**
   * Changes the secondary link text; also used as target when none is set.
   * @param s
   */
  public void setSecondaryText(String s) {
    secondaryLink.setText(s);
    if (secondaryLink.getHyperlinkURL() == null)secondaryLink.setHyperlinkURL(s);
  }

  /**
   * Returns the secondary link tooltip.
   * @return result String
   */
  public String getSecondaryTooltip() {
    return secondaryLink.getToolTipText();
  }

  /**
   * Sets the secondary link tooltip.
   * @param s String default tooltip text
   */
  public void setSecondaryTooltip(String s) {
    secondaryLink.setToolTipText(s);
  }

  /**
   * Returns the target of the secondary link.
   * @return String
   */
  public String getSecondaryTarget() {
    return secondaryLink.getHyperlinkURL();
  }

  /**
   * Sets the target of the secondary link; also used as text when none is set.
   * @param s String
   */
  public void setSecondaryTarget(String s) {
    secondaryLink.setHyperlinkURL(s);
    if (secondaryLink.getText() == null)secondaryLink.setText(s);
  }

  /**
   * Returns the copyright caption.
   * @return String the copyright
   */
  public String getCopyright() {
    return copyrightLabel.getText();
  }

  /**
   * Changes the copyright caption.
   * @param s String the copyright
   */
  public void setCopyright(String s) {
    copyrightLabel.setText(s);
  }

  /**
   * Returns the current icon.
   * @return result Icon the main icon
   */
  public Icon getIcon() {
    return iconLabel.getIcon();
  }

  /**
   * Changes the icon.
   * @param x Icon
   */
  public void setIcon(Icon x) {
    iconLabel.setIcon(x);
  }

  /**
   * Returns the default foreground color used for the status value and notes area.
   * @return result Color the default foreground
   */
  protected Color getDefaultForeground() {
    return UIManager.getColor(keys[0]);
  }

  /**
   * Returns the item being displayed.
   * @return Callback
   */
  public Callback getItem() {
    return item;
  }

  /**
  * Fills the details panel from the given item, or with default text
  * if it has no details; hides the panel when the item is null.
   * @param value The item to display
  */
  public void setItem(Callback value) {
    item = value;
    if (item != null) {
        detailPanel.setVisible(true);
        if (value.isAvailable()) {
          inputField.setText(value.getInputText());
          valueLabel.setText(value.getValueText());
          String status = value.getSubValue();
          if (status != null) {
            subtitleLabel.setVisible(true);
            subValue.setVisible(true);
            subValue.setText(status);
            if (EditDialog.depth!=0) {
              subtitleLabel.setVisible(false);
              subValue.setVisible(false);
            }
          }
          else {
            subtitleLabel.setVisible(false);
            subValue.setVisible(false);
          }
          if (!value.isValid() || ! value.isActive()) {
            statusValue.setForeground(warningColor);
            if (EditDialog.depth!=0)statusValue.setForeground(getDefaultForeground());
          }
          else statusValue.setForeground(getDefaultForeground());
            String message = value.getStatusText();
            if (message==null) {
              message = "";
              if (EditDialog.depth!=0) {
                message = message+" ";
              }
            }
            else message = message+" ";
          if (value.getStatusSuffix() != null) message += value.getStatusSuffix();
          statusValue.setText(message);
          if (!StringUtils.noValue(value.getReference())) {
            actionLink.setText(value.isActive()?bundle.getString(keys[1]):
                               bundle.getString(keys[2]));
            actionLink.setEnabled(true);
            if (EditDialog.depth!=0) {
              actionLink.setText(null);
              actionLink.setEnabled(false);
            }
          }
          else {
            actionLink.setText(null);
            actionLink.setEnabled(false);
          }
          //extra value
          extraValue.setText(value.getExtraText());
          String s = value.getExtraText();
          boolean b = !StringUtils.noValue(s);
          extraValue.setVisible(b);
          extraCaption.setVisible(b);
          if (EditDialog.depth==0) return;
        }
        inputField.setText(emptyText); //no value
        valueLabel.setText(emptyText);
        subValue.setText(emptyText);
        extraValue.setText(emptyText);
        statusValue.setText(bundle.getString(keys[3]));
        statusValue.setForeground(warningColor);
        actionLink.setText(null);
        actionLink.setEnabled(false);
        if (EditDialog.depth==0) return;
    }
    detailPanel.setVisible(false);
  }

  void handleClick(MouseEvent e) {
if (item == null) {
    return;
}
if (item.isActive()) {
    EditDialog.showReadOnly(this,null,item.getReference());
    if (EditDialog.depth==0) return;
}
if (EditDialog.confirm(this,null,item.getReference())) {
    item.performAction();
    //refresh the view
    setItem(item);
}
  }

  private static final String[] keys = {
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")), decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")), decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")), decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")), decodeString(xorChars("")),
      decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
      decodeString(xorChars("")), decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")), decodeString(xorChars("")),
      decodeString(xorChars(""))
  };

  static Class resourceClass;
  /**
   * <code>loadClass</code> method loads a class.
   * @param className String name of the class.
   * @return Class return the <code>Class</code> class.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    }
    catch(ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * First decoding step: a single character string has its character xored with 0x68.
   * @param str The encoded String
   * @return the characters of the string
   */
  private static char[] xorChars(String str) {

    char[] charr = str.toCharArray();
    int charsLength = charr.length;

    switch (charsLength) {

      case 0:
        return charr;

      case 1:
        charr[0] ^= 0x0068;
        break;

      default:
        break;

    } //end switch

    return (charr);
  }

  /**
   * Second decoding step: xors each character with a five character key.
   * @param inputChars char[] the data to decode
   * @return String the decoded text
   */
  private static String decodeString(char[] inputChars) {

    for (int count = 0; count < inputChars.length; count++) {
      int keyValue;
      switch (count % 5) {
        case 0:
          keyValue = 0x0034;
          break;
        case 1:
          keyValue = 0x0007;
          break;
        case 2:
          keyValue = 0x007C;
          break;
        case 3:
          keyValue = 0x005D;
          break;
        default:
          keyValue = 0x0068;
          break;
      }
      inputChars[count] = (char)(inputChars[count] ^ keyValue);
    }
    return new String(inputChars).intern();
  }
}
