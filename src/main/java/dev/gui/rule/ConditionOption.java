package dev.gui.rule;

/**
 * One of the values a variable may take, with the text that shows it.
 */
public class ConditionOption {
	private Object value;
	private String text;

	public ConditionOption(Object value, String text) {
		this.value = value;
		this.text = text;
	}

	public Object getValue() {
		return value;
	}

	public String getText() {
		return text;
	}

	/**
	 * @return Whether the given value is this option's value
	 */
	public boolean matches(Object o) {
		// A null value matches only null. Otherwise equals decides, so the types must agree:
		// Integer 1 does not match Long 1.
		return value != null ? value.equals(o) : o == null;
	}

	public String toString() {
		// Comboboxes show this text.
		return text;
	}
}
