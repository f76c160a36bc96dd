package dev.gui;

import java.awt.Window;

import javax.swing.JComponent;

/**
 * Makes the help delegates of dialogs that are given none. The application installs its
 * factory with setInstance; without one, such dialogs have no help.
 */
public abstract class ComponentHelpDelegateFactory {

	/**
	 * Null until setInstance is called. Until then, executeModal with a Component owner gets no
	 * delegate from a factory.
	 */
	private static ComponentHelpDelegateFactory fInstance;

	public static ComponentHelpDelegateFactory getInstance() {
		return fInstance;
	}

	public static void setInstance(ComponentHelpDelegateFactory aFactory) {
		fInstance = aFactory;
	}

	/**
	 * @return The help delegate for the dialog showing the content, or null for no help.
	 */
	public abstract ComponentHelpDelegate create(Window aDialog, JComponent aContent);
}
