/*
 * Stand-in for the Alloy look and feel's default theme: it carries the font theme that
 * the stand-in look and feel applies.
 */
package com.incors.plaf.alloy;

import com.incors.plaf.alloy.themes.CustomFontTheme;

public class DefaultAlloyTheme {

    private final CustomFontTheme fontTheme;

    public DefaultAlloyTheme(CustomFontTheme fontTheme) {
        this.fontTheme = fontTheme;
    }

    public CustomFontTheme getFontTheme() {
        return fontTheme;
    }
}
