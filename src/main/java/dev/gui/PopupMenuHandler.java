package dev.gui;

import dev.kit.appshell.comp.menu.ActionPopupMenu;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JTree;

/**
 * Shows an action popup menu on a component when the user asks for it
 * (usually a right click), after updating the menu's actions.
 */
public class PopupMenuHandler extends MouseAdapter {
	protected JComponent component;
	protected ActionPopupMenu menu;
	protected Object source;
	protected boolean selectAtPoint;

	/**
	 * @param component
	 *            The component that shows the menu
	 * @param menu
	 *            The menu
	 * @param source
	 *            The object the actions are updated for, or null for the
	 *            component
	 * @param selectAtPoint
	 *            Whether a tree first selects the row under the mouse
	 */
	public PopupMenuHandler(JComponent component, ActionPopupMenu menu,
		Object source, boolean selectAtPoint) {
		this.component = component;
		this.menu = menu;
		this.source = source;
		this.selectAtPoint = selectAtPoint;
		// The handler adds itself as a listener here, so creating it is enough to attach it.
		// Nothing in this class removes it again.
		component.addMouseListener(this);
	}

	/**
	 * Both press and release are checked because some platforms flag the popup trigger on press
	 * and others on release.
	 */
	public void mousePressed(MouseEvent e) {
		showMenu(e);
	}

	public void mouseReleased(MouseEvent e) {
		showMenu(e);
	}

	private void showMenu(MouseEvent e) {
		if (!e.isPopupTrigger())
			return;

		if (selectAtPoint && component instanceof JTree) {
			JTree tree = (JTree) component;
			// Off any row getPathForLocation gives null, which clears the selection before the
			// actions are updated.
			tree.setSelectionPath(tree.getPathForLocation(e.getX(), e.getY()));
		}

		// The actions are updated before the menu shows, so their enabled state matches the
		// selection just made.
		menu.updateActions(source != null ? source : component);
		menu.show(component, e.getX(), e.getY());
	}
}
