package dev.util.rule;

/**
 * A condition of a rule: a basic condition or a complex condition that holds
 * other conditions.
 */
public interface Condition {
}
