package dev.kit.appshell.mconsole;

import java.util.ArrayList;
import java.util.List;

/**
 * What the management console manages: its server connections.
 */
public class ConsoleModel {

    private final List serverConnections = new ArrayList();

    public List getServerConnections() {
        return serverConnections;
    }
}
