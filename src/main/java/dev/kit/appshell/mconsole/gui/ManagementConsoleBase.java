/*
 * Holds what every management console shares: a connection model, the process-wide service
 * container, a preferences node opened on first use, and a help action handler that stays null
 * until set. Subclasses supply look-and-feel registration and class name, the About box, and the
 * loading and saving of connections; initializeApplication calls these in a fixed order, so the
 * look and feel is set before connections load.
 */
package dev.kit.appshell.mconsole.gui;

import dev.kit.appshell.ServiceContainer;
import dev.kit.appshell.jh.HelpActionHandler;
import dev.kit.appshell.mconsole.ConsoleModel;

import java.util.prefs.Preferences;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;

/**
 * Base of a management console: its model of server connections, its services, its preferences
 * node and its look and feel.
 */
public abstract class ManagementConsoleBase {

    protected final String prefsNodePath;
    protected final ConsoleModel consoleModel = new ConsoleModel();
    protected final ServiceContainer services = ServiceContainer.getInstance();
    protected Preferences prefs;
    private HelpActionHandler helpActionHandler;

    public ManagementConsoleBase(String prefsNodePath) {
        this.prefsNodePath = prefsNodePath;
    }

    public ConsoleModel getConsoleModel() {
        return consoleModel;
    }

    public Preferences getPreferences() {
        // Opens the node under the user root on the first call and caches it, so later calls
        // return the same node.
        if (prefs == null) {
            prefs = Preferences.userRoot().node(prefsNodePath);
        }
        return prefs;
    }

    /**
     * Registers and applies the look and feel, then loads the server connections.
     */
    public void initializeApplication() {
        registerLookAndFeels();
        setLookAndFeel(getLookAndFeelClassName());
        loadServerConnections();
    }

    public void setLookAndFeel(String lookAndFeelClassName) {
        // A failed change is only printed, and the look and feel in effect before stays in use.
        try {
            UIManager.setLookAndFeel(lookAndFeelClassName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void applyLookAndFeel(LookAndFeel lookAndFeel) {
        try {
            UIManager.setLookAndFeel(lookAndFeel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public HelpActionHandler getHelpActionHandler() {
        return helpActionHandler;
    }

    public void setHelpActionHandler(HelpActionHandler helpActionHandler) {
        this.helpActionHandler = helpActionHandler;
    }

    public abstract void registerLookAndFeels();

    public abstract String getLookAndFeelClassName();

    /**
     * Shows the console's About box.
     */
    public abstract void macAbout();

    public abstract void loadServerConnections();

    public abstract void saveServerConnections();
}
