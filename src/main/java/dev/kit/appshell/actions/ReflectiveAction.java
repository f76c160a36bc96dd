package dev.kit.appshell.actions;

import dev.gui.actions.BasicAction;

import java.awt.event.ActionEvent;

/**
 * An action that hands its work to the target's methods named after it:
 * <code>name_actionPerformed(Object, String)</code> when it is performed and
 * <code>name_actionUpdate(Object, BasicAction)</code> when it is updated. A
 * target without such a method leaves the action doing nothing.
 */
public class ReflectiveAction extends BasicAction {
	protected Object target;
	protected String name;

	public ReflectiveAction(Object target, String name) {
		this.target = target;
		this.name = name;
	}

	public void actionPerformed(ActionEvent e) {
		// The handler receives the event source and the action command.
		invoke("_actionPerformed", String.class, e.getSource(), e
			.getActionCommand());
	}

	/**
	 * Lets the target update the action (its enabled state, say) for the
	 * given component.
	 */
	public void update(Object comp) {
		invoke("_actionUpdate", BasicAction.class, comp, this);
	}

	private void invoke(String suffix, Class<?> type, Object comp, Object arg) {
		try {
			// getMethod finds public methods only, including inherited ones. Parameters must be
			// exactly (Object, String) or (Object, BasicAction).
			target.getClass().getMethod(name + suffix, Object.class, type)
				.invoke(target, comp, arg);
		} catch (NoSuchMethodException e) {
			// no handler: nothing to do
		} catch (Exception e) {
			// Any other failure is rethrown unchecked, including one thrown inside the handler,
			// which arrives wrapped.
			throw new RuntimeException(e);
		}
	}
}
