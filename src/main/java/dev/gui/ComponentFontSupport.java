package dev.gui;

import java.awt.Font;

import javax.swing.JComponent;

/**
 * Font style, size increment or size of a component. The component passes every font it is
 * given through getFont(Font), which derives the font shown; a setter applies itself at once.
 */
public class ComponentFontSupport {
	protected JComponent fComponent;
	// The font last given to the component, before derivation.
	protected Font fBaseFont;
	protected int fFontStyle;
	protected int fFontIncrement;
	protected float fFontSize;

	public ComponentFontSupport(JComponent aComponent) {
		fComponent = aComponent;
	}

	/**
	 * The font to show for the given one: style added, size set or incremented.
	 */
	public Font getFont(Font aFont) {
		fBaseFont = aFont;
		// With no style, no increment and no positive size, the font passes through unchanged. A
		// null font is still stored as the base and returned as null.
		if (aFont == null || (fFontStyle == 0 && fFontIncrement == 0 && fFontSize <= 0))
			return aFont;
		// Style bits are ORed onto the font's own, so a bold font stays bold. A positive size wins
		// over the increment; otherwise 12 plus an increment of 2 gives 14.
		return aFont.deriveFont(aFont.getStyle() | fFontStyle, fFontSize > 0 ? fFontSize : aFont.getSize2D() + fFontIncrement);
	}

	// Gives the component its base font again, which it derives through getFont.
	protected void apply() {
		// Without a remembered base font, the component's current font is given back to it.
		Font base = fBaseFont != null ? fBaseFont : fComponent.getFont();
		if (base != null)
			fComponent.setFont(base);
	}

	public int getFontStyle() {
		return fFontStyle;
	}

	public void setFontStyle(int aFontStyle) {
		fFontStyle = aFontStyle;
		apply();
	}

	public int getFontIncrement() {
		return fFontIncrement;
	}

	public void setFontIncrement(int aFontIncrement) {
		fFontIncrement = aFontIncrement;
		apply();
	}

	public float getFontSize() {
		return fFontSize;
	}

	public void setFontSize(float aFontSize) {
		fFontSize = aFontSize;
		apply();
	}
}
