package dev.gui.pane;

import dev.gui.JLabelEx;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Header of a dialog: a name with a description below it and an icon to the right.
 */
public class HeaderPane extends JPanel {
	protected JLabelEx lblName = new JLabelEx();
	protected JLabel lblDescription = new JLabel();
	protected JLabel lblIcon = new JLabel();

	public HeaderPane() {
		// The gaps are 10 px across and 5 px down between the name, description and icon.
		super(new BorderLayout(10, 5));
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		// The description is indented 10 px beneath the name.
		lblDescription.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
		add(lblName, BorderLayout.NORTH);
		add(lblDescription, BorderLayout.CENTER);
		// NORTH spans the full width, so the icon sits beside the description, below the name.
		add(lblIcon, BorderLayout.EAST);
	}

	public void setNameText(String aText) {
		lblName.setText(aText);
	}

	public void setDescriptionText(String aText) {
		lblDescription.setText(aText);
	}

	public void setIcon(Icon anIcon) {
		lblIcon.setIcon(anIcon);
	}

	/**
	 * Font style of the name (Font.BOLD, Font.ITALIC).
	 */
	public void setStyle(int aStyle) {
		lblName.setFontStyle(aStyle);
	}
}
