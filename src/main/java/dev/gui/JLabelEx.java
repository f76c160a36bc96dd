package dev.gui;

import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * Extended JLabel, using ComponentFontSupport for its font.
 */
public class JLabelEx extends JLabel {
	
	/**
	 * Constructors
	 */
	public JLabelEx(String text, Icon icon, int horizontalAlignment) {
		super(text, icon, horizontalAlignment);
	}

	public JLabelEx(String text, int horizontalAlignment) {
		super(text, horizontalAlignment);
	}

	public JLabelEx(String text) {
		super(text);
	}

	public JLabelEx(Icon image, int horizontalAlignment) {
		super(image, horizontalAlignment);
	}

	public JLabelEx(Icon image) {
		super(image);
	}

	public JLabelEx() {
	}

	// Font support (style, increment and size)
	protected ComponentFontSupport fComponentFontSupport = new ComponentFontSupport(this);

	/* (non-Javadoc)
	 * @see java.awt.Component#setFont(java.awt.Font)
	 */
	@Override
	public void setFont(Font font) {
		// The null check is needed because the JLabel constructor calls setFont before this field
		// is initialized. Later calls pass the font through the support object, which applies
		// style, increment or size.
		super.setFont(fComponentFontSupport != null ? fComponentFontSupport.getFont(font) : font);
	}
	
	
	/**
	 * Font style.
	 */
	public int getFontStyle() {
		return fComponentFontSupport.getFontStyle();
	}
	public void setFontStyle(int aFontStyle) {
		// The support object applies the new style to the label at once.
		fComponentFontSupport.setFontStyle(aFontStyle);
	}
	
	
	/**
	 * Font size increment
	 */
	public int getFontIncrement() {
		return fComponentFontSupport.getFontIncrement();
	}
	public void setFontIncrement(int aFontIncrement) {
		fComponentFontSupport.setFontIncrement(aFontIncrement);
	}
	
	
	/**
	 * Font size (instead of increment).
	 */
	public float getFontSize() {
		return fComponentFontSupport.getFontSize();
	}
	public void setFontSize(float aFontSize) {
		// An explicit size, used instead of the increment.
		fComponentFontSupport.setFontSize(aFontSize);
	}

	
}
