/*
 * Tests that a ReflectiveAction named go calls go_actionPerformed with the event's source and
 * command, and go_actionUpdate with the component and the action. A blank name calls neither.
 */
package dev.kit.appshell.actions;

import static org.junit.Assert.*;

import dev.gui.actions.BasicAction;

import java.awt.event.ActionEvent;

import org.junit.Test;

public class ReflectiveActionTest {
	public static class Target {
		public String performed;

		/**
		 * Joins its arguments so one string, "cx", shows that both the source and the command
		 * arrived.
		 */
		public void go_actionPerformed(Object comp, String ac) {
			performed = comp + ac;
		}

		public void go_actionUpdate(Object comp, BasicAction act) {
			act.setEnabled(false);
		}
	}

	@Test
	public void callsTheHandlersNamedAfterItAndNothingForABlankName() {
		Target target = new Target();
		ReflectiveAction blank = new ReflectiveAction(target, "");
		blank.actionPerformed(new ActionEvent("c", 0, "x"));
		blank.update("c");
		assertNull(target.performed);
		// Staying enabled shows that the blank action never reached go_actionUpdate.
		assertTrue(blank.isEnabled());

		ReflectiveAction go = new ReflectiveAction(target, "go");
		go.actionPerformed(new ActionEvent("c", 0, "x"));
		go.update("c");
		assertEquals("cx", target.performed);
		assertFalse(go.isEnabled());
	}
}
