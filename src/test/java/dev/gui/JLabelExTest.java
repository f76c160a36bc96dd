/*
 * Checks that JLabelEx applies font style, size increment and absolute size to the label's font as
 * each setter is called.
 */
package dev.gui;

import static org.junit.Assert.*;

import java.awt.Font;

import org.junit.Test;

public class JLabelExTest {

	@Test
	public void fontSettingsShowAtOnce() {
		JLabelEx label = new JLabelEx("x");
		label.setFont(new Font("Dialog", Font.PLAIN, 12));
		label.setFontStyle(Font.BOLD);
		assertTrue(label.getFont().isBold());
		label.setFontIncrement(2);
		// The increment is added to the current size: 12 plus 2 gives 14.
		assertEquals(14, label.getFont().getSize());
		label.setFontSize(20f);
		assertEquals(20, label.getFont().getSize());
		// Setting an absolute size keeps the bold style set earlier.
		assertTrue(label.getFont().isBold());
	}
}
