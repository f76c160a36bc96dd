/*
 * Loads the console's About icon once, from res/About.png beside this class, into a shared
 * constant.
 */
package com.jp.app.protection.mconsole;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The console's images.
 */
public class ConsoleResources {

    public static final Icon ABOUT_ICON = new ImageIcon(ConsoleResources.class.getResource("res/About.png"));
}
