package dev.gui;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Loads icons from the resources beside a class.
 */
public class IconLoader {
	// Shown for an icon whose image cannot be found
	private static final String PLACEHOLDER = "res/blank.png";

	/**
	 * @param cls
	 *            The class beside whose package the image lies
	 * @param name
	 *            The image's resource name, relative to that package
	 * @return The icon, or a blank placeholder if there is no such image
	 */
	public static ImageIcon getIcon(Class<?> cls, String name) {
		// An empty name skips the lookup and yields the placeholder; a null name throws
		// NullPointerException.
		URL url = name.length() > 0 ? cls.getResource(name) : null;

		// The placeholder is resolved beside IconLoader, not beside cls.
		return new ImageIcon(url != null ? url : IconLoader.class
			.getResource(PLACEHOLDER));
	}
}
