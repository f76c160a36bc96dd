/*
 * Sets the label and mnemonic of the Edit, Delete and New actions through one shared helper.
 */
package dev.kit.appshell.actions;

import dev.gui.actions.BasicAction;

import javax.swing.Action;

/**
 * Gives the common actions their label and mnemonic.
 */
public class StandardActions {
	public static void setupEdit(BasicAction action) {
		setup(action, "Edit", 'E');
	}

	public static void setupDelete(BasicAction action) {
		setup(action, "Delete", 'D');
	}

	public static void setupNew(BasicAction action) {
		setup(action, "New", 'N');
	}

	private static void setup(BasicAction action, String label, int mnemonic) {
		action.setLabel(label);
		// The char is widened to its int code and boxed under MNEMONIC_KEY, so 'E' is stored as
		// Integer 69.
		action.putValue(Action.MNEMONIC_KEY, Integer.valueOf(mnemonic));
	}
}
