package dev.kit.appshell.jh;

import java.awt.AWTEvent;

import javax.help.CSH;
import javax.help.HelpSet;

/**
 * Gives context-sensitive help the application's help set; the help ids stay those set on the
 * components.
 */
public class ContextHelpManager implements CSH.Manager {

    public HelpSet getHelpSet(Object comp, AWTEvent e) {
        // The help set is looked up on each call, so a loader registered later is still found.
        return JavaHelpHandler.findHelpSet();
    }

    public String getHelpIDString(Object comp, AWTEvent e) {
        // Returning null leaves the help id to the one set on the component.
        return null;
    }
}
