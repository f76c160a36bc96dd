/*
 * Shows a license text as HTML in a modal dialog that runs in one of two modes. In accept mode the
 * user must choose Accept before OK is enabled, and OK sets modal result 1. View mode hides the
 * radio buttons and OK, so only the relabelled cancel button can close it. The static helpers
 * acceptLicense and viewLicense each build a dialog, set its text and mode, pack, centre and show
 * it, then dispose it. A Copy button copies the whole text to the clipboard.
 */
package com.jp.gui;

import dev.gui.OkCancelHelpDialog;
import dev.gui.UIUtils;
import dev.gui.pane.HeaderPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

/**
 * <p>Title: License Acceptance Dialog</p>
 * <p>Description: Displays a license text for accept or view.</p>
 */
public class LicenseAcceptanceDialog extends OkCancelHelpDialog 
{
  /**
   * Resource bundle with the localized texts of this dialog.
   */
  static ResourceBundle res = ResourceBundle.getBundle("com.jp.gui.Res");
  
  /**
   * Constructor
   */
  public LicenseAcceptanceDialog() {
    // Unlike the owner constructor, this one puts the dialog into accept mode at once.
    try  
    {
      jbInit();
      setLicenseAccepted(false);
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Construct from onwer
   * @param anOnwer The onwer
   */
  public LicenseAcceptanceDialog(Component anOnwer) {
    // getFrameForComponent walks up to the owner's Frame, or falls back to the Swing shared root
    // frame when there is none.
    super(JOptionPane.getFrameForComponent(anOnwer));
    try  {
      // The mode is not set here, so the header description stays empty until setLicenseAccepted
      // is called, as both static helpers do.
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Are we in accepting or view mode?
   * @return True if view mode, false if accept.
   */
  public boolean isLicenseAccepted() {
    return fLicenseAccepted;
  }

  /**
   * Are we in accepting or view mode?
   * @param aLicenseAccepted True if view mode, false if accept.
   */
  public void setLicenseAccepted(boolean aLicenseAccepted) {
    // True selects view mode. Visibility and labels are recomputed on every call, so the mode can
    // be switched back and forth.
    fLicenseAccepted = aLicenseAccepted;

    // Set the 'always' headings.
    if (fLicenseAccepted) {
      pnlHeader.setDescriptionText(res.getString("lblPrompt_Text"));
    }
    else {
      pnlHeader.setDescriptionText(res.getString("lblPrompt_Text1"));
    }
    
    rbtnAccept.setVisible(!fLicenseAccepted);
    rbtnReject.setVisible(!fLicenseAccepted);
    // In view mode OK is hidden, which leaves btnCancel as the only way to close the dialog.
    btnOk.setVisible(!fLicenseAccepted);
    if (fLicenseAccepted) {
      btnCancel.setText(res.getString("btnCancel_Text"));
    }
    else {
      btnCancel.setText(res.getString("btnCancel_Text1"));
    }
  }
  
  // Variables...
  protected boolean fLicenseAccepted = false;
  
  // Class initialisation.
  private void jbInit() throws Exception {
    // The superclass adds a Help button; this dialog never uses it.
    btnHelp.setVisible(false);
    this.setModal(true);
    
    // Main dialog
    pnlHeader.setNameText(res.getString("License_Agreement"));
    setTitle(res.getString("License_Agreement"));
    pnlLicense.setLayout(gridBagLayout1);
    
    pnlHeader.setIcon(UIManager.getIcon("OptionPane.informationIcon"));
    pnlHeader.setStyle(Font.BOLD);
    pnlHeader.setOpaque(true);
    pnlHeader.setBackground(Color.white);
    
    btnOk.setText(res.getString("btnOk_Text"));
    // btnOk also has the dialog itself as a listener, added by the superclass. actionPerformed
    // below forwards non-Copy events to it.
    btnOk.addActionListener (new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnOK_actionPerformed(e);
      }
    });
    
    btnCancel.setText(res.getString("btnCancel_Text1"));
    btnCancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnCancel_actionPerformed(e);
      }
    });
    
    fScrollPane.setPreferredSize(new Dimension(450, 300));
    
    edtLicenseText.setEditable(false);
    // HTML content type makes setLicenseText render markup rather than show it literally.
    edtLicenseText.setContentType("text/html");
    
    rbtnAccept.setText(res.getString("rbtnAccept_Text"));
    rbtnAccept.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        rbtnAccept_actionPerformed(e);
      }
    });
    
    rbtnReject.setText(res.getString("rbtnReject_Text"));
    rbtnReject.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        rbtnReject_actionPerformed(e);
      }
    });
    // Reject starts selected and OK starts disabled, so the dialog cannot return 1 until the user
    // picks Accept.
    rbtnReject.setSelected(true);

    
    getContentPane().add(pnlLicense, BorderLayout.CENTER);
    fScrollPane.getViewport().add(edtLicenseText, null);
    
    btnOk.setEnabled(false);
    
    fAcceptButtonGroup.add(rbtnAccept);
    fAcceptButtonGroup.add(rbtnReject);
    // Rows: header 0, scroll pane 1, Accept 2, Reject 3. The scroll pane's weight of 100 gives it
    // all the extra space when the dialog is resized.
    pnlLicense.add(pnlHeader,              new GridBagConstraints(0, 0, 4, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    pnlLicense.add(rbtnAccept,                new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
    pnlLicense.add(rbtnReject,   new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), 0, 0));
    pnlLicense.add(fScrollPane,   new GridBagConstraints(0, 1, 4, 1, 100.0, 100.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 10, 5, 10), 0, 0));

    // This comes after every component is added so the orientation reaches all of them.
    UIUtils.applyComponentOrientation(this);
    
    // Copy button
    btnCopy.addActionListener(this);
    btnCopy.setText("Copy");
    int gap = OkCancelHelpDialog.DEFAULT_INSET;
    // gridx 1 puts Copy left of the superclass filler at gridx 5. The filler's weight pushes OK
    // and Cancel (gridx 11 and 12) to the right.
    getButtonsPanel().add(btnCopy, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(gap, gap, gap, gap), 0, 0));
  }
  
  // OK
  void btnOK_actionPerformed(ActionEvent e)  {
    // acceptLicense treats exactly this value, 1, as acceptance.
    setModalResult(1);
    setVisible(false);
  }
  
  // Cancel
  void btnCancel_actionPerformed(ActionEvent e) {
    setModalResult(2);
    setVisible(false);
  }
  
  // Getter for LicenseText property
  public String getLicenseText() {
    return edtLicenseText.getText();
  }
  
  // Setter for LicenseText property
  public void setLicenseText(String aLicenseText) {
    edtLicenseText.setText(aLicenseText);
    // Resetting the caret scrolls the view back to the top of the new text.
    edtLicenseText.setCaretPosition(0);
  }
  
  // Variables...
  protected JPanel pnlLicense = new JPanel();
  protected GridBagLayout gridBagLayout1 = new GridBagLayout();
  HeaderPane pnlHeader = new HeaderPane();
  protected JScrollPane fScrollPane = new JScrollPane();
  
  JEditorPane edtLicenseText = new JEditorPane();
  JRadioButton rbtnAccept = new JRadioButton();
  JRadioButton rbtnReject = new JRadioButton();
  ButtonGroup fAcceptButtonGroup = new ButtonGroup();
  
  /**
   * Accept a license? Displays a dialog with the passed text which the user
   * may accept or reject.
   * @param aTitle Title to display, or null to use default.
   * @param aLicenseText Text to display.
   * @param anOnwer The onwer.
   * @return True if accepted, false otherwise.
   */
  public static boolean acceptLicense(Component anOnwer, String aTitle, String aLicenseText) {
    // Any close other than OK, such as Cancel or the window frame, leaves this false.
    boolean result = false;
    
    LicenseAcceptanceDialog dialog = new LicenseAcceptanceDialog(anOnwer);
    try {
      if (aTitle != null)
        dialog.setTitle(aTitle);
      dialog.setLicenseText(aLicenseText);
      dialog.setLicenseAccepted(false);
      // Pack runs after the text is set, so the layout sees the final contents. The scroll pane
      // keeps its 450 by 300 preferred size.
      dialog.pack();
      dialog.centerOnOwner();
      // The dialog is modal, so this blocks until an OK or Cancel handler hides it.
      dialog.setVisible(true);
      result = (dialog.getModalResult() == 1);
    }
    finally {
      // Dispose runs in finally, so native window resources are released even if showing the
      // dialog throws.
      dialog.dispose();
    }
    
    return result;
  }
  
  /**
   * Views a license text.
   * @param aTitle Title to display, or null to use default.
   * @param aLicenseText Text to display.
   * @param anOnwer The onwer.
   */
  public static void viewLicense(Component anOnwer, String aTitle, String aLicenseText) {
    LicenseAcceptanceDialog dialog = new LicenseAcceptanceDialog(anOnwer);
    try {
      if (aTitle != null)
        dialog.setTitle(aTitle);
      dialog.setLicenseText(aLicenseText);
      dialog.setLicenseAccepted(true);
      dialog.pack();
      dialog.centerOnOwner();
      dialog.setVisible(true);
    }
    finally {
      dialog.dispose();
    }
    
  }
  
  /**
   * Both radio handlers read the Accept state, since the button group keeps exactly one of the two
   * selected.
   */
  void rbtnAccept_actionPerformed(ActionEvent e) {
    btnOk.setEnabled(rbtnAccept.isSelected());
  }
  
  void rbtnReject_actionPerformed(ActionEvent e) {
    btnOk.setEnabled(rbtnAccept.isSelected());
  }
  
  JButton btnCopy = new JButton();
  public void actionPerformed(ActionEvent e) {
    // selectAll followed by copy puts the full license text on the system clipboard. The return
    // keeps Copy clicks away from the superclass handler.
    if (e.getSource() == btnCopy) {
      edtLicenseText.selectAll();
      edtLicenseText.copy();
      return;
    }
    super.actionPerformed(e);
  }
}
