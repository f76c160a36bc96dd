package dev.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.util.Locale;

/**
 * Shared look of the components.
 */
public class UIUtils {

	/**
	 * Colour of the line borders around boxes.
	 */
	public static final Color BORDER_COLOR = new Color(142, 142, 142);

	/**
	 * Lays out the component and all its children in the reading direction of the default locale.
	 */
	public static void applyComponentOrientation(Component c) {
		// applyComponentOrientation walks the whole container tree. Children added afterwards keep
		// their own orientation, so call it once the children are in place.
		c.applyComponentOrientation(ComponentOrientation.getOrientation(Locale.getDefault()));
	}
}
