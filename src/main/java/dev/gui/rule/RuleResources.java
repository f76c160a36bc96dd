package dev.gui.rule;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The variables that the rule editor knows, each with its texts.
 */
public class RuleResources {
	/**
	 * One shared instance; texts added to it are seen by every editor that uses the default
	 * resources.
	 */
	private static RuleResources defaultResources = new RuleResources();

	private Map<String, ConditionText> texts = new LinkedHashMap<String, ConditionText>();

	/**
	 * @return The resources shared by the editors made without resources of
	 *         their own
	 */
	public static RuleResources getDefault() {
		return defaultResources;
	}

	public void addConditionText(ConditionText text) {
		// A later text with the same name replaces the earlier one but keeps its place in the
		// order.
		texts.put(text.getName(), text);
	}

	/**
	 * @return The texts of the named variable, or null if it is not known
	 */
	public ConditionText getConditionText(String varName) {
		return texts.get(varName);
	}

	/**
	 * @return The texts of all known variables, in the order they were added
	 */
	public ConditionText[] getConditionTexts() {
		return texts.values().toArray(new ConditionText[texts.size()]);
	}
}
