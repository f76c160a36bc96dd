/*
 * Adds, removes or lists one saved server connection without a window. It reads the named config
 * file, or the console's default one when the name is null, builds a connection from its host and
 * port, loads the console's saved list and changes it. Only add and remove save the list back;
 * list and an unknown command return before saving.
 */
package com.jp.app.protection.mconsole;

import com.jp.protection.pub.launch.ProtectionLauncherConfig;

import dev.kit.appshell.mconsole.ServerConnection;

import java.io.File;
import java.util.List;

/**
 * Runs a console command without a window on the saved server connections, for the server that
 * the config file names: add, remove or list.
 */
public class ManagementConsoleCommandLineMain {

    public static final String ADD = "add";
    public static final String REMOVE = "remove";
    public static final String LIST = "list";

    public static void main(ManagementConsoleMain console, String configFileName, String command) {
        ProtectionLauncherConfig config = ManagementConsoleMain.readConfig(
                new File(configFileName != null ? configFileName : ManagementConsoleMain.defaultConfigName));
        ServerConnection server = new ServerConnection(config.getServerHost(), config.getServerPort());
        console.loadServerConnections();
        List connections = console.getConsoleModel().getServerConnections();
        if (ADD.equals(command)) {
            // Skipping a connection already in the list keeps repeated adds from making
            // duplicates, going by the connection's equals.
            if (!connections.contains(server)) {
                connections.add(server);
            }
        } else if (REMOVE.equals(command)) {
            connections.remove(server);
        } else if (LIST.equals(command)) {
            for (int i = 0; i < connections.size(); i++) {
                System.out.println(connections.get(i));
            }
            return;
        } else {
            System.out.println("Unknown command: " + command);
            return;
        }
        console.saveServerConnections();
    }
}
