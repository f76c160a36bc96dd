package dev.gui.rule;

import dev.gui.OkCancelHelpDialog;
import dev.util.rule.BasicCondition;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The condition dialog's panel: the variable, the operator and the value of a
 * basic condition. A variable and a value may be chosen from the resources or
 * typed.
 */
public class RuleContext extends JPanel implements ActionListener {
	protected RuleResources resources;

	JComboBox variableBox = new JComboBox();
	JComboBox operatorBox = new JComboBox();
	JComboBox valueBox = new JComboBox();
	JCheckBox insertBox = new JCheckBox("Insert into the selected complex condition");

	public RuleContext(RuleResources res) {
		resources = res;

		// Item index equals operator code: the dialog selects by operator and returns the selected
		// index. Codes must therefore run from 0 to OPERATOR_COUNT - 1 in this order.
		for (int i = 0; i < BasicCondition.OPERATOR_COUNT; i++)
			operatorBox.addItem(BasicCondition.getOperatorText(i));

		// Editable so that a variable the resources don't list can be typed.
		variableBox.setEditable(true);
		variableBox.addActionListener(this);
		operatorBox.addActionListener(this);
		valueBox.setEditable(true);

		this.setLayout(new GridBagLayout());
		this.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
		addRow(0, "Variable:", variableBox);
		addRow(1, "Operator:", operatorBox);
		addRow(2, "Value:", valueBox);
		this.add(insertBox, new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0,
				0, 0), 0, 0));
	}

	private void addRow(int row, String label, JComboBox box) {
		this.add(new JLabel(label), new GridBagConstraints(0, row, 1, 1, 0.0,
			0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
				2, 0, 2, 5), 0, 0));
		this.add(box, new GridBagConstraints(1, row, 1, 1, 1.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			new Insets(2, 0, 2, 0), 150, 0));
	}

	public RuleResources getResources() {
		return resources;
	}

	public void setResources(RuleResources res) {
		resources = res;
	}

	/**
	 * Shows the condition dialog.
	 *
	 * @param parent
	 *            The parent component of the dialog
	 * @param condition
	 *            The condition to edit, or null for a new one
	 * @param confirmAdd
	 *            Whether to ask if the condition goes into the selected
	 *            complex condition (see isInsertAtRoot)
	 * @return The new condition, or null if the user cancelled
	 */
	public BasicCondition showConditionDialog(Component parent,
		BasicCondition condition, boolean confirmAdd) {
		// The model is rebuilt on every show, so changed resources take effect.
		variableBox.setModel(new DefaultComboBoxModel(resources.getConditionTexts()));
		Object variable = null;
		Object value = null;
		int operator = BasicCondition.EQUAL;

		if (condition != null) {
			ConditionText text = resources.getConditionText(condition.getLeftVariable());
			// A variable the resources don't know stays a plain string and shows as typed.
			variable = text != null ? text : condition.getLeftVariable();
			value = condition.getRightValue();
			operator = condition.getOperator();
		}

		// Selecting the variable runs actionPerformed, which fills valueBox with its options. The
		// loop below relies on that.
		variableBox.setSelectedItem(variable);
		operatorBox.setSelectedIndex(operator);

		// This swaps the raw value for the option that matches it, so the box shows the option's
		// text. If several match, the last one wins.
		for (int i = 0; i < valueBox.getItemCount(); i++)
			if (((ConditionOption) valueBox.getItemAt(i)).matches(value))
				value = valueBox.getItemAt(i);

		valueBox.setSelectedItem(value);
		// The insert box is checked again on every show.
		insertBox.setSelected(true);
		insertBox.setVisible(confirmAdd);

		// A result of 1 means the user confirmed. Anything else returns null.
		if (OkCancelHelpDialog.executeModal(parent, condition == null ? "New condition"
			: "Edit condition", this) != 1)
			return null;

		// Values are read from the editors, so typed text counts even if it was never committed as
		// the selection. A typed entry comes back as a string.
		variable = variableBox.getEditor().getItem();
		value = valueBox.getEditor().getItem();
		operator = operatorBox.getSelectedIndex();

		if (variable instanceof ConditionText)
			variable = ((ConditionText) variable).getName();

		if (value instanceof ConditionOption)
			value = ((ConditionOption) value).getValue();

		// A new condition is always built, even when editing. The value is dropped when the
		// operator takes no right operand.
		return new BasicCondition((String) variable, null, operator, null,
			BasicCondition.hasRightOperand(operator) ? value : null);
	}

	/**
	 * @return Whether the last condition shown goes into the selected complex
	 *         condition
	 */
	public boolean isInsertAtRoot() {
		return insertBox.isSelected();
	}

	/**
	 * Offers the chosen variable's options as values, and the value only
	 * where the operator takes one.
	 */
	public void actionPerformed(ActionEvent ev) {
		if (ev.getSource() == variableBox) {
			Object text = variableBox.getSelectedItem();
			ConditionOption[] options = text instanceof ConditionText ? ((ConditionText) text)
				.getOptions() : null;
			// Without options the list is empty, but the box stays editable for a typed value.
			valueBox.setModel(new DefaultComboBoxModel(
				options != null ? options : new Object[0]));
		}

		// This runs for both boxes, so changing either one updates whether a value can be entered.
		valueBox.setEnabled(BasicCondition.hasRightOperand(operatorBox
			.getSelectedIndex()));
	}
}
