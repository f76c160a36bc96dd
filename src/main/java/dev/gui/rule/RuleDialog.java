package dev.gui.rule;

import dev.util.rule.ComplexCondition;
import dev.util.rule.Condition;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JCheckBox;

/**
 * Edits the conditions of a complex condition in a rule editor of their own,
 * shown in a dialog. The complex condition changes only when the user
 * confirms.
 */
public class RuleDialog {
	/**
	 * One check box is reused for every dialog. isInsertAtRoot reports the last dialog shown.
	 */
	JCheckBox insertBox = new JCheckBox("Insert into the selected complex condition");

	/**
	 * Shows the complex condition dialog.
	 *
	 * @param parent
	 *            The parent component of the dialog; a rule editor hands on
	 *            its resources
	 * @param condition
	 *            The complex condition to edit
	 * @param isNew
	 *            Whether the condition is a new one
	 * @param confirmAdd
	 *            Whether to ask if the condition goes into the selected
	 *            complex condition (see isInsertAtRoot)
	 * @return true if the user confirmed the dialog
	 */
	public boolean showComplexDialog(Component parent,
		ComplexCondition condition, boolean isNew, boolean confirmAdd) {
		// Each call builds a fresh editor. It takes the parent's resources when the parent is a
		// rule editor, and the defaults otherwise.
		RuleEditorPanel editor = new RuleEditorPanel(
			parent instanceof RuleEditorPanel ? ((RuleEditorPanel) parent)
				.getRuleResources() : RuleResources.getDefault());
		// The editor works on a copy, so cancelling leaves the condition as it was.
		ComplexCondition copy = copy(condition);

		insertBox.setSelected(true);
		// Row 2 spanning two columns puts the box under the tree and the button panel.
		if (confirmAdd)
			editor.add(insertBox, new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,
					0, 0, 0), 0, 0));

		if (!editor.showDialog(parent, isNew ? "New complex condition"
			: "Edit complex condition", copy))
			return false;

		// The contents are replaced in place, so callers holding this object see the result and
		// tree nodes keep their user object.
		condition.getConditions().clear();
		condition.getConditions().addAll(copy.getConditions());
		return true;
	}

	/**
	 * @return Whether the last complex condition shown goes into the selected
	 *         complex condition
	 */
	public boolean isInsertAtRoot() {
		return insertBox.isSelected();
	}

	private static ComplexCondition copy(ComplexCondition condition) {
		ComplexCondition copy = new ComplexCondition();

		// Nested complex conditions are copied all the way down. Basic conditions are shared,
		// which works because editing one replaces it rather than changing it.
		for (Condition c : condition.getConditions())
			copy.getConditions().add(
				c instanceof ComplexCondition ? copy((ComplexCondition) c) : c);

		return copy;
	}
}
