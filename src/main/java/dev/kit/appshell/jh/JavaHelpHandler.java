package dev.kit.appshell.jh;

import dev.gui.ComponentHelpDelegate;
import dev.kit.appshell.ServiceContainer;

import java.awt.Component;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;

/**
 * Shows help with JavaHelp, from the help set that the application's {@link HelpSetLoader} finds,
 * at the help id set on the component when it has one.
 */
public class JavaHelpHandler implements ComponentHelpDelegate {

    private HelpBroker broker;

    static HelpSet findHelpSet() {
        // The loader must be registered under HelpSet.class, or this cast fails.
        HelpSetLoader loader = (HelpSetLoader) ServiceContainer.getInstance().getService(HelpSet.class);
        return loader != null ? loader.getHelpSet() : null;
    }

    public boolean isHelpAvailable() {
        return findHelpSet() != null;
    }

    public void showHelp(Component component) {
        HelpSet helpSet = findHelpSet();
        if (helpSet == null) {
            return;
        }
        // The broker is reused only while the same HelpSet instance comes back.
        if (broker == null || broker.getHelpSet() != helpSet) {
            broker = helpSet.createHelpBroker();
        }
        String id = component != null ? CSH.getHelpIDString(component) : null;
        // Without an id, the broker stays at the page it already shows.
        if (id != null) {
            broker.setCurrentID(id);
        }
        broker.setDisplayed(true);
    }
}
