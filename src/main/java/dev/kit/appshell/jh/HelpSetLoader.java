package dev.kit.appshell.jh;

import java.net.URL;

import javax.help.HelpSet;

/**
 * Finds the application's help set: the first of the names on its search path that the class
 * path holds as a help set.
 */
public class HelpSetLoader {

    private final String[] searchPath;

    public HelpSetLoader(String[] searchPath) {
        this.searchPath = searchPath;
    }

    /**
     * @return the help set found, or null when there is none
     */
    public HelpSet getHelpSet() {
        ClassLoader loader = HelpSetLoader.class.getClassLoader();
        // The order of the search path is the priority: the first name that resolves and parses is
        // used.
        for (int i = 0; i < searchPath.length; i++) {
            URL url = HelpSet.findHelpSet(loader, searchPath[i]);
            if (url != null) {
                try {
                    // A new HelpSet is built on every call; nothing is cached.
                    return new HelpSet(loader, url);
                } catch (Exception e) {
                    // not a help set: go on along the path
                }
            }
        }
        return null;
    }
}
