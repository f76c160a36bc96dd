package dev.gui.rule;

/**
 * What the rule editor shows for a variable: its label and the options of
 * its values.
 */
public class ConditionText {
	private String name;
	private String label;
	private ConditionOption[] options;

	/**
	 * @param name
	 *            The variable name that the conditions hold
	 * @param label
	 *            The label that shows it
	 * @param options
	 *            The values to choose from, or null
	 */
	public ConditionText(String name, String label, ConditionOption[] options) {
		this.name = name;
		this.label = label;
		// The array is kept as passed, so later changes to it show through getOptions.
		this.options = options;
	}

	public String getName() {
		return name;
	}

	public String getLabel() {
		return label;
	}

	public ConditionOption[] getOptions() {
		return options;
	}

	public String toString() {
		// The variable combobox shows the label. The name is what conditions hold.
		return label;
	}
}
