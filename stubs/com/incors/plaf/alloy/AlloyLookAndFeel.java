/*
 * Stand-in for the Alloy look and feel, which no public registry serves: a Metal look and
 * feel that takes the fonts and sizes of its theme and the properties set on it.
 */
package com.incors.plaf.alloy;

import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.swing.UIDefaults;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class AlloyLookAndFeel extends MetalLookAndFeel {

    private static final Properties properties = new Properties();

    private final DefaultAlloyTheme theme;

    public AlloyLookAndFeel(DefaultAlloyTheme theme) {
        this.theme = theme;
    }

    public static void setProperty(String key, String value) {
        properties.setProperty(key, value);
    }

    public String getName() {
        return "Alloy";
    }

    public String getID() {
        return "Alloy";
    }

    public UIDefaults getDefaults() {
        setCurrentTheme(theme.getFontTheme());
        UIDefaults defaults = super.getDefaults();
        for (Iterator i = properties.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            defaults.put(entry.getKey(), entry.getValue());
        }
        return defaults;
    }
}
