package com.jp.protection.pub.launch;

import java.util.Properties;

/**
 * The launcher's settings: the host and port of the server it talks to.
 */
public class ProtectionLauncherConfig {

    public static final String SERVER_HOST = "server.host";
    public static final String SERVER_PORT = "server.port";

    private final Properties properties;

    public ProtectionLauncherConfig(Properties properties) {
        this.properties = properties;
    }

    public String getServerHost() {
        return properties.getProperty(SERVER_HOST);
    }

    public int getServerPort() {
        // Throws NullPointerException when server.port is missing and NumberFormatException when
        // it is not an integer. Surrounding spaces are trimmed.
        return Integer.parseInt(properties.getProperty(SERVER_PORT).trim());
    }
}
