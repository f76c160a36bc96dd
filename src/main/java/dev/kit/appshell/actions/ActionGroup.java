package dev.kit.appshell.actions;

import java.util.ArrayList;
import java.util.List;

/**
 * Actions and nested groups that a menu shows together. A group with a label
 * shows as a submenu, one without as a section of its parent.
 */
public class ActionGroup {
	private String label;
	private int mnemonic;
	private boolean closeOnSelect;
	/**
	 * Actions and nested groups are kept in insertion order; getItems returns this live list.
	 */
	private List<Object> items = new ArrayList<Object>();

	public ActionGroup() {
	}

	/**
	 * The mnemonic is a key code passed to JMenu.setMnemonic. Unlabeled groups keep 0.
	 */
	public ActionGroup(String label, int mnemonic) {
		this.label = label;
		this.mnemonic = mnemonic;
	}

	/**
	 * @param item
	 *            An action or a nested group
	 */
	public void add(Object item) {
		items.add(item);
	}

	/**
	 * Whether choosing one of the group's actions closes the menu. Swing's
	 * menus close on a choice, so a popup menu needs no more than that.
	 */
	public void setCloseOnSelect(boolean closeOnSelect) {
		this.closeOnSelect = closeOnSelect;
	}

	public String getLabel() {
		return label;
	}

	public int getMnemonic() {
		return mnemonic;
	}

	public List<Object> getItems() {
		return items;
	}
}
