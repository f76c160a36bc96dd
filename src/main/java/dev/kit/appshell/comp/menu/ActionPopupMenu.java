package dev.kit.appshell.comp.menu;

import dev.kit.appshell.actions.ActionGroup;
import dev.kit.appshell.actions.ReflectiveAction;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * A popup menu built from an action group: nested groups with a label become
 * submenus, those without become sections set apart by separators.
 */
public class ActionPopupMenu extends JPopupMenu {
	private List<Action> actions = new ArrayList<Action>();

	public ActionPopupMenu(ActionGroup root) {
		addGroup(this, root);
	}

	private void addGroup(JPopupMenu menu, ActionGroup group) {
		for (Object item : group.getItems()) {
			if (item instanceof ActionGroup) {
				ActionGroup g = (ActionGroup) item;

				if (g.getLabel() != null) {
					JMenu subMenu = new JMenu(g.getLabel());
					subMenu.setMnemonic(g.getMnemonic());
					addGroup(subMenu.getPopupMenu(), g);
					menu.add(subMenu);
				} else {
					// A separator goes in only when the menu already has items, so no menu starts
					// with one.
					if (menu.getComponentCount() > 0)
						menu.addSeparator();
					addGroup(menu, g);
				}
			} else {
				// Every item that is not a group must be an Action, or the cast fails.
				menu.add(new JMenuItem((Action) item));
				// Actions from every submenu level are collected, so updateActions reaches them
				// all.
				actions.add((Action) item);
			}
		}
	}

	/**
	 * Lets the menu's actions update themselves for the given component.
	 */
	public void updateActions(Object comp) {
		// Only ReflectiveAction instances can update themselves; other actions are skipped.
		for (Action action : actions)
			if (action instanceof ReflectiveAction)
				((ReflectiveAction) action).update(comp);
	}
}
