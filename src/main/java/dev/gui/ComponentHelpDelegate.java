package dev.gui;

import java.awt.Component;

/**
 * Shows the help of a dialog's components.
 */
public interface ComponentHelpDelegate {
	/**
	 * Shows the help for the component.
	 */
	void showHelp(Component c);

	/**
	 * Is there help to show?
	 */
	boolean isHelpAvailable();
}
