/*
 * Identifies a console server by host and port, which alone decide equality, hash and the
 * host:port text; the client socket factory is not part of identity. Connections persist under one
 * child node whose entries are numbered children 0, 1, 2 and so on, each holding a host and a port
 * key; saving replaces that whole child node, and loading reads consecutive indexes up to the
 * first gap.
 */
package dev.kit.appshell.mconsole;

import java.rmi.server.RMIClientSocketFactory;
import java.util.ArrayList;
import java.util.List;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * A server that the management console connects to, kept in the preferences.
 */
public class ServerConnection {

    static final String NODE = "serverConnections";
    static final String HOST = "host";
    static final String PORT = "port";

    private final String host;
    private final int port;
    private RMIClientSocketFactory clientSocketFactory;

    public ServerConnection(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public RMIClientSocketFactory getClientSocketFactory() {
        return clientSocketFactory;
    }

    public void setClientSocketFactory(RMIClientSocketFactory clientSocketFactory) {
        this.clientSocketFactory = clientSocketFactory;
    }

    public boolean equals(Object o) {
        return o instanceof ServerConnection && ((ServerConnection) o).host.equals(host)
                && ((ServerConnection) o).port == port;
    }

    public int hashCode() {
        // Uses both fields of equals so equal connections hash alike, e.g. host "a" (hash 97) with
        // port 1099 gives 97*31+1099 = 4106.
        return host.hashCode() * 31 + port;
    }

    public String toString() {
        return host + ":" + port;
    }

    /**
     * Reads the connections saved under the preferences, in the order they were saved.
     */
    public static List<ServerConnection> fromPreferences(Preferences prefs) {
        List<ServerConnection> result = new ArrayList<ServerConnection>();
        try {
            Preferences node = prefs.node(NODE);
            // Stops at the first missing index, so an entry after a gap is not read, and a tree
            // with nothing saved yields an empty list.
            for (int i = 0; node.nodeExists(String.valueOf(i)); i++) {
                Preferences entry = node.node(String.valueOf(i));
                // A missing key falls back to an empty host or port 0.
                result.add(new ServerConnection(entry.get(HOST, ""), entry.getInt(PORT, 0)));
            }
        } catch (BackingStoreException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Saves the connections under the preferences in place of those saved before.
     */
    public static void toPreferences(Preferences prefs, List connections) {
        try {
            // Removing the node first drops entries left over from a longer earlier list, which
            // the load loop would otherwise read back.
            prefs.node(NODE).removeNode();
            Preferences node = prefs.node(NODE);
            for (int i = 0; i < connections.size(); i++) {
                ServerConnection connection = (ServerConnection) connections.get(i);
                Preferences entry = node.node(String.valueOf(i));
                entry.put(HOST, connection.host);
                entry.putInt(PORT, connection.port);
            }
            prefs.flush();
        } catch (BackingStoreException e) {
            e.printStackTrace();
        }
    }
}
