package dev.gui;

import javax.swing.JRadioButton;

/**
 * The library's radio button.
 */
public class RadioButtonEx extends JRadioButton
{
}
