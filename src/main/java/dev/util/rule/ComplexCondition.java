package dev.util.rule;

import java.util.ArrayList;
import java.util.List;

/**
 * A condition made of other conditions, basic or complex.
 */
public class ComplexCondition implements Condition {
	private List<Condition> conditions = new ArrayList<Condition>();

	/**
	 * @return The conditions of this condition, in order; changes go to
	 *         this condition
	 */
	public List<Condition> getConditions() {
		// This is the live list, not a copy, so callers add and remove conditions through it.
		return conditions;
	}
}
