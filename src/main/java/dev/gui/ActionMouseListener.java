/*
 * Fires an enabled action on a left double click, using the clicked component as source and a null
 * command.
 */
package dev.gui;

import dev.gui.actions.BasicAction;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Performs an action when the component it listens to is double-clicked.
 */
public class ActionMouseListener extends MouseAdapter {
	protected BasicAction action;

	public ActionMouseListener(BasicAction action) {
		this.action = action;
	}

	public void mouseClicked(MouseEvent e) {
		// Requiring a count of exactly two keeps a triple click from firing a second time.
		if (e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e)
			&& action.isEnabled())
			action.actionPerformed(new ActionEvent(e.getSource(),
				ActionEvent.ACTION_PERFORMED, null));
	}
}
