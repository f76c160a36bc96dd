/*
 * Renders rule tree nodes: the superclass sets up the label for selection and focus, then the
 * node's user object picks text and icon, basic conditions getting the editor's description and
 * complex ones only their icon; other objects keep the superclass's rendering.
 */
package dev.gui.rule;

import dev.util.rule.BasicCondition;
import dev.util.rule.ComplexCondition;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Shows a basic condition by its editor's description and a complex one by
 * its icon.
 */
public class RuleTreeCellRenderer extends DefaultTreeCellRenderer {
	protected RuleEditorPanel editor;

	public RuleTreeCellRenderer(RuleEditorPanel editor) {
		this.editor = editor;
	}

	public Component getTreeCellRendererComponent(JTree tree, Object value,
		boolean selected, boolean expanded, boolean leaf, int row,
		boolean hasFocus) {
		super.getTreeCellRendererComponent(tree, value, selected, expanded,
			leaf, row, hasFocus);
		// The cast expects every node of the tree to be a DefaultMutableTreeNode; any other node
		// type throws ClassCastException.
		Object condition = ((DefaultMutableTreeNode) value).getUserObject();

		if (condition instanceof BasicCondition) {
			setText(editor.buildDescription((BasicCondition) condition));
			setIcon(RuleEditorPanel.conditionIcon);
		} else if (condition instanceof ComplexCondition) {
			setText("");
			setIcon(RuleEditorPanel.complexConditionIcon);
		}

		return this;
	}
}
