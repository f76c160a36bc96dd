/*
 * Checks that RMISSLClientSocketFactory connects an SSL socket to a local SSL server socket.
 */
package com.jp.protection.pub.pro.lserver.rmi;

import static org.junit.Assert.*;

import java.net.ServerSocket;
import java.net.Socket;

import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSocket;

import org.junit.Test;

public class RMISSLClientSocketFactoryTest {

    @Test
    public void makesAnSslSocketToTheServer() throws Exception {
        // Port 0 lets the system choose a free port, read back with getLocalPort.
        ServerSocket server = SSLServerSocketFactory.getDefault().createServerSocket(0);
        try {
            Socket socket = new RMISSLClientSocketFactory().createSocket("localhost", server.getLocalPort());
            Socket accepted = server.accept();
            assertTrue(socket instanceof SSLSocket);
            // The server side's remote port equals the client's local port, so accept returned
            // this very connection; no data is sent, so the handshake is not exercised.
            assertEquals(socket.getLocalPort(), accepted.getPort());
            accepted.close();
            socket.close();
        } finally {
            server.close();
        }
    }
}
