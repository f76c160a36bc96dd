package dev.util.rule;

/**
 * A condition that compares a left operand with a right operand through an
 * operator. Each operand is either a variable, given by its name, or a value
 * (used when the variable is null). Some operators take no right operand.
 */
public class BasicCondition implements Condition {
	public static final int EQUAL = 0;
	public static final int NOT_EQUAL = 1;
	public static final int LESS = 2;
	public static final int LESS_OR_EQUAL = 3;
	public static final int GREATER = 4;
	public static final int GREATER_OR_EQUAL = 5;
	public static final int IS_EMPTY = 6;
	public static final int IS_NOT_EMPTY = 7;

	/**
	 * Indexed by the operator constants, so the order must match EQUAL to IS_NOT_EMPTY as 0 to 7.
	 * A new operator needs both a constant and a text here.
	 */
	private static final String[] operatorTexts = { "=", "<>", "<", "<=", ">",
		">=", "is empty", "is not empty" };

	public static final int OPERATOR_COUNT = operatorTexts.length;

	private String leftVariable;
	private Object leftValue;
	private int operator;
	private String rightVariable;
	private Object rightValue;

	public BasicCondition(String leftVariable, Object leftValue, int operator,
		String rightVariable, Object rightValue) {
		this.leftVariable = leftVariable;
		this.leftValue = leftValue;
		this.operator = operator;
		this.rightVariable = rightVariable;
		this.rightValue = rightValue;
	}

	public String getLeftVariable() {
		return leftVariable;
	}

	public Object getLeftValue() {
		return leftValue;
	}

	public int getOperator() {
		return operator;
	}

	public String getRightVariable() {
		return rightVariable;
	}

	public Object getRightValue() {
		return rightValue;
	}

	/**
	 * @return The text that shows the operator
	 */
	public static String getOperatorText(int operator) {
		// An operator outside 0 to OPERATOR_COUNT - 1 throws ArrayIndexOutOfBoundsException.
		return operatorTexts[operator];
	}

	/**
	 * @return Whether the operator compares with a right operand
	 */
	public static boolean hasRightOperand(int operator) {
		// Only IS_EMPTY and IS_NOT_EMPTY take no right operand. Any other int counts as having
		// one, in range or not.
		return operator != IS_EMPTY && operator != IS_NOT_EMPTY;
	}

	/**
	 * @return The text that shows a value; blank for null
	 */
	public static String valueToString(Object value) {
		return value != null ? value.toString() : "";
	}
}
