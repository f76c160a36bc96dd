package com.jp.protection.pub.pro.lserver.rmi;

import java.io.IOException;
import java.io.Serializable;
import java.net.Socket;
import java.rmi.server.RMIClientSocketFactory;

import javax.net.ssl.SSLSocketFactory;

/**
 * Makes the SSL sockets through which RMI clients reach the server.
 */
public class RMISSLClientSocketFactory implements RMIClientSocketFactory, Serializable {

    /**
     * Serializable because RMI ships the client factory with the remote reference. Uses the
     * default SSL context.
     */
    public Socket createSocket(String host, int port) throws IOException {
        return SSLSocketFactory.getDefault().createSocket(host, port);
    }
}
