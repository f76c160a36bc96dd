package dev.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/**
 * Dialog with a panel for the Ok/cancel/help buttons.
 */
public class OkCancelHelpDialog extends JCDialog implements ActionListener {
	// UI Variables
	protected JPanel pnlButtons = new JPanel();
	protected  JButton btnOk = new JButton();
	protected  JButton btnCancel = new JButton();
	protected  JButton btnHelp = new JButton();
	
	/**
	 * Resource bundle with the localized button texts.
	 */
	@SuppressWarnings("hiding")
	static ResourceBundle res = ResourceBundle.getBundle("dev.gui.Res");
	

	/**
	 * Constructor
	 */
	public OkCancelHelpDialog(Frame owner) {
		super(owner);
		try {
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Constructor
	 */
	public OkCancelHelpDialog(Frame owner, boolean modal) {
		super(owner, modal);
		try {
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Constructor
	 */
	public OkCancelHelpDialog(Frame owner, String title) {
		super(owner, title);
		try {
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Constructor
	 */
	public OkCancelHelpDialog(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
		try {
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Constructor
	 */
	public OkCancelHelpDialog(Dialog owner) {
		super(owner);
		try {
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Constructor
	 */
	public OkCancelHelpDialog(Dialog owner, boolean modal) {
		super(owner, modal);
		try {
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Constructor
	 */
	public OkCancelHelpDialog(Dialog owner, String title) {
		super(owner, title);
		try {
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Constructor
	 */
	public OkCancelHelpDialog(Dialog owner, String title, boolean modal) {
		super(owner, title, modal);
		try {
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Constructor
	 */
	public OkCancelHelpDialog() {
		try {
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Right and left border for all dialogs
	protected class RightGapBorder extends EmptyBorder {
		
		final static int RIGHT_GAP = 16;
		final static int RIGHT_GAP_SMALL = 6;
		
		public RightGapBorder() {
			// Gives 5 pixels left and right; the right gap constants are not used by this border.
			super(0, 5, 0, 5);
		}
		
		public Insets getBorderInsets(Component aComponent) {
			Insets result = super.getBorderInsets(aComponent);
			// The top inset of 10 is applied only while the content pane is inset. The three
			// overloads repeat this so every query agrees.
			if (isInsetContentPane())
				result.top = 10;
			return result;
		}
		
		public Insets getBorderInsets(Component aComponent, Insets aInsets) {
			Insets result = super.getBorderInsets(aComponent, aInsets);
			if (isInsetContentPane())
				result.top = 10;
			return result;
		}
		
		public Insets getBorderInsets() {
			Insets result = super.getBorderInsets();
			if (isInsetContentPane())
				result.top = 10;
			return result;
		}
	}
	
	// Initialisation of the UI components
	// Standard ok and cancel gap..
	public static int DEFAULT_INSET = 5;
	private void jbInit() throws Exception {
	  // add OK and cancel buttons;
	  btnOk.setText(res.getString("OK"));
	  btnOk.addActionListener(this);
	  
	  btnCancel.setText(res.getString("Cancel"));
	  btnCancel.addActionListener(this);
	  
	  btnHelp.setEnabled(false);
	  btnHelp.setText(res.getString("Help"));
	  btnHelp.addActionListener(this);
	  
	  pnlButtons.setLayout(new GridBagLayout());
	  pnlButtons.setBorder(new RightGapBorder());
	  getContentPane().add(pnlButtons, BorderLayout.SOUTH);
	  // Columns 11 to 13 hold OK, Cancel and Help. The filler in column 5 takes all the extra
	  // width, which pushes these buttons to the right.
	  pnlButtons.add(btnOk, new GridBagConstraints(11, 0, 1, 1, 0.0, 0.0
	  		, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(DEFAULT_INSET, DEFAULT_INSET, DEFAULT_INSET, DEFAULT_INSET), 0, 0));
	  // A negative left inset of -2 (5 / 2 in integer math) pulls Cancel and Help closer to the
	  // button before them.
	  pnlButtons.add(btnCancel, new GridBagConstraints(12, 0, 1, 1, 0.0, 0.0
	  		,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(DEFAULT_INSET, -DEFAULT_INSET / 2, DEFAULT_INSET, DEFAULT_INSET), 0, 0));
	  pnlButtons.add(btnHelp, new GridBagConstraints(13, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(DEFAULT_INSET, -DEFAULT_INSET / 2, DEFAULT_INSET, DEFAULT_INSET), 0, 0));
	  pnlButtons.add(pnlFiller, new GridBagConstraints(5, 0, 1, 1, 1.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
	  
    // Enter triggers OK.
    setDefaultButton(btnOk);
	}
	
	/* OK clicked... */
	protected void onButtonOkActionPerformed(ActionEvent e) {
		// The dialog stays open when canClose refuses.
		if (canClose()) {
		  setModalResult(1);
		  setVisible(false);
		}
	}
	
	public static final Action OK_ACTION = new AbstractAction() {
		public void actionPerformed(ActionEvent e) {
			// Being static, the action finds its dialog from the event source. A source outside
			// any OkCancelHelpDialog is ignored.
			OkCancelHelpDialog dialog = (OkCancelHelpDialog)SwingUtilities.getAncestorOfClass(OkCancelHelpDialog.class, (Component)e.getSource());
			if (dialog != null)
				dialog.onButtonOkActionPerformed(e);
		}
	};
	
	protected void onButtonHelpActionPerformed(ActionEvent e) {
		showHelp((Component)e.getSource());
	}
	
	protected void showHelp(Component c) {
		if (fComponentHelpDelegate != null)
			fComponentHelpDelegate.showHelp(c);
	}
	
	protected void onAnyComponentKeyPressed(KeyEvent e) {
		super.onAnyComponentKeyPressed(e);
		
		// Help...
		if (e.getKeyCode() == KeyEvent.VK_F1) {
			// The event is consumed so that F1 is not handled again further on.
			showHelp(e.getComponent());
			e.consume();
		}
	}
	
  public JPanel getButtonsPanel() {
  	return pnlButtons;
  }
  
	public JButton getHelpButton() {
		return btnHelp;
	}

	public JButton getCancelButton() {
		return btnCancel;
	}

	public JButton getOkButton() {
		return btnOk;
	}

	/**
	 * Execute dialog as modal.
	 */
	public static int executeModal(Component owner, String title, JComponent aContentPane) {
		return executeModal(owner, title, aContentPane, null);
	}
	
	/**
	 * Execute dialog as modal.
	 * @param owner Component used for component owner.
	 * @param title Title bar caption.
	 * @param aContentPane Contents to display (fill border layout).
	 * @param aComponentHelpDelegate Delegate handling help, or null for no help available.
	 * @return Modal result.
	 */
	public static int executeModal(Component owner, String title, JComponent aContentPane, ComponentHelpDelegate aComponentHelpDelegate) {
		// Try to supply a delegate from the factory?
		OkCancelHelpDialog dialog;
		// A null owner yields a null window, which goes through the Frame constructor.
		Window w = owner != null? (owner instanceof Window ? (Window)owner : SwingUtilities.getWindowAncestor(owner)) : null;
		if (w instanceof Dialog)
			dialog = new OkCancelHelpDialog((Dialog)w, title, true);
		else 
			dialog = new OkCancelHelpDialog((Frame)w, title, true);
		ComponentHelpDelegate helpDelegate = aComponentHelpDelegate;
		// The factory is used only when no delegate is given. If it is missing or returns null,
		// the help button is hidden.
		if (helpDelegate == null && ComponentHelpDelegateFactory.getInstance() != null)
			helpDelegate = ComponentHelpDelegateFactory.getInstance().create(dialog, aContentPane);
		if (helpDelegate != null)
			dialog.setComponentHelpDelegate(helpDelegate);
		// Help not available...
		else 
			dialog.getHelpButton().setVisible(false);

		return executeModal(dialog, aContentPane);
	}
		
	/**
	 * Execute dialog as modal.
	 * @param owner Frame used as owner.
	 * @param title Title bar caption.
	 * @param aContentPane Contents to display (fill border layout).
	 * @return Modal result.
	 */
	public static int executeModal(Frame owner, String title, JComponent aContentPane) {
		return executeModal(owner, title, aContentPane, null);
	}
	
	/**
	 * Execute dialog as modal.
	 * @param owner Frame used as owner.
	 * @param title Title bar caption.
	 * @param aContentPane Contents to display (fill border layout).
	 * @param aComponentHelpDelegate Delegate handling help, or null for no help available.
	 * @return Modal result.
	 */
	public static int executeModal(Frame owner, String title, JComponent aContentPane, ComponentHelpDelegate aComponentHelpDelegate) {
		OkCancelHelpDialog dialog = new OkCancelHelpDialog(owner, title, true);
		if (aComponentHelpDelegate != null)
			dialog.setComponentHelpDelegate(aComponentHelpDelegate);
		// Help not available...
		else
			dialog.getHelpButton().setVisible(false);

		return executeModal(dialog, aContentPane);
	}
		
	/**
	 * Execute dialog as modal.
	 * @param owner Dialog used as owner.
	 * @param title Title bar caption.
	 * @param aContentPane Contents to display (fill border layout).
	 * @param aComponentHelpDelegate Delegate handling help, or null for no help available.
	 * @return Modal result.
	 */
	public static int executeModal(Dialog owner, String title, JComponent aContentPane, ComponentHelpDelegate aComponentHelpDelegate) {
		OkCancelHelpDialog dialog = new OkCancelHelpDialog(owner, title, true);
		if (aComponentHelpDelegate != null)
			dialog.setComponentHelpDelegate(aComponentHelpDelegate);
		// Help not available...
		else
			dialog.getHelpButton().setVisible(false);

		return executeModal(dialog, aContentPane);
	}
		
	/**
	 * Gets the help delegate for this window. Only called for dynamic help. 
	 * Set to null (default) for no dynamic help.
	 * @return Returns the HelpDelegate.
	 */
	public ComponentHelpDelegate getComponentHelpDelegate() {
		return fComponentHelpDelegate;
	}
	/**
	 * @param aComponentHelpDelegate The help delegate to set.
	 */
	public void setComponentHelpDelegate(ComponentHelpDelegate aComponentHelpDelegate) {
		this.fComponentHelpDelegate = aComponentHelpDelegate;
		
		// Enable the help button? Only if the delegate indicates that help is available...
		// Note: Allows dynamic adding and removal of help!
		btnHelp.setEnabled(fComponentHelpDelegate != null && fComponentHelpDelegate.isHelpAvailable());
	}

	/**
	 * Help delegate.
	 */
	protected ComponentHelpDelegate fComponentHelpDelegate = null;
  JPanel pnlFiller = new JPanel();



  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == btnOk) {
      onButtonOkActionPerformed(e);
    }
    else if (e.getSource() == btnCancel) {
      // Cancel goes to doCancel without any canClose check.
      doCancel();
    }
    else if (e.getSource() == btnHelp) {
      onButtonHelpActionPerformed(e);
    }
  }

  // A simple 'modified' flag that callers can set..
  private boolean fModified; 
  
  /**
   * is modified?
   */
  public boolean isModified() {
    return fModified;
  }

  /**
   * Set modified flag.
   */
  public void setModified(boolean aModified) {
    fModified = aModified;
  }
  
  /**
   * Set modified flag when c (probably an OkCancelHelpDialog) - 
   * If c is not an OkCancelHelpDialog then look up to parent components.
   */
  public static void setModified(Component c, boolean aModified) {
    // Any other window, or none, is ignored.
    Object dialog = c instanceof OkCancelHelpDialog ? c : SwingUtilities.getWindowAncestor(c);
    
    if (dialog instanceof OkCancelHelpDialog)
      ((OkCancelHelpDialog)dialog).setModified(aModified);
  }
	
}
