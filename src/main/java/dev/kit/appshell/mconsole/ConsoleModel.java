package dev.kit.appshell.mconsole;

import java.util.ArrayList;
import java.util.List;

/**
 * What the management console manages: its server connections.
 */
public class ConsoleModel {

    /**
     * A live list; callers add and remove connections on it directly.
     */
    private final List<ServerConnection> serverConnections = new ArrayList<ServerConnection>();

    public List<ServerConnection> getServerConnections() {
        return serverConnections;
    }
}
