/*
 * Stand-in for the Alloy look and feel's font theme: a Metal theme whose controls, menus
 * and titles use the first of its fonts that the system has, in the given size, and whose
 * smaller texts use the small size.
 */
package com.incors.plaf.alloy.themes;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.Arrays;

import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

public class CustomFontTheme extends DefaultMetalTheme {

    private final FontUIResource font;
    private final FontUIResource smallFont;

    public CustomFontTheme(String[] fonts, int size, int smallSize) {
        String name = Font.DIALOG;
        String[] available = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
        for (int i = fonts.length - 1; i >= 0; i--) {
            if (Arrays.asList(available).contains(fonts[i])) {
                name = fonts[i];
            }
        }
        font = new FontUIResource(name, Font.PLAIN, size);
        smallFont = new FontUIResource(name, Font.PLAIN, smallSize);
    }

    public String getName() {
        return "Custom font";
    }

    public FontUIResource getControlTextFont() {
        return font;
    }

    public FontUIResource getSystemTextFont() {
        return font;
    }

    public FontUIResource getUserTextFont() {
        return font;
    }

    public FontUIResource getMenuTextFont() {
        return font;
    }

    public FontUIResource getWindowTitleFont() {
        return font;
    }

    public FontUIResource getSubTextFont() {
        return smallFont;
    }
}
