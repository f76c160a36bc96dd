/*
 * Runs the console end to end against the user preferences: saves two connections, starts the main
 * method, then checks the frame's list, the About dialog, the help viewer, and that closing the
 * window writes the list back. The look and feel is restored at the end because starting the
 * console replaces it.
 */
package com.jp.app.protection.mconsole;

import static org.junit.Assert.*;

import com.jp.protection.pub.Version;
import com.jp.protection.pub.pro.lserver.rmi.RMISSLClientSocketFactory;
import com.selbenor.MessageDialog;

import dev.gui.ModalDriver;
import dev.kit.appshell.AppFrame;
import dev.kit.appshell.mconsole.ServerConnection;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Arrays;
import java.util.prefs.Preferences;

import javax.help.JHelp;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JScrollPane;
import javax.swing.LookAndFeel;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Test;

public class ManagementConsoleMainTest {

    @Test
    public void startsWithTheSavedConnectionsAndSavesThemOnClose() throws Exception {
        LookAndFeel lookAndFeel = UIManager.getLookAndFeel();
        Preferences root = Preferences.userRoot();
        ServerConnection.toPreferences(root, Arrays.asList(
                new ServerConnection("alpha.test", 1099), new ServerConnection("beta.test", 2099)));

        ManagementConsoleMain.main(new String[0]);
        // An empty task run through invokeAndWait returns only after events queued by main before
        // it, such as showing the frame, have run.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        final AppFrame frame = AppFrame.getMainFrame();
        assertTrue(frame.isShowing());
        try {
            JList list = (JList) ((JScrollPane) frame.getContentPane().getComponent(0)).getViewport().getView();
            assertEquals(2, list.getModel().getSize());
            ServerConnection first = (ServerConnection) list.getModel().getElementAt(0);
            assertEquals("alpha.test:1099", first.toString());
            assertTrue(first.getClientSocketFactory() instanceof RMISSLClientSocketFactory);

            final JMenu help = frame.getJMenuBar().getMenu(0);
            // Clicks the second Help item and, after checking that the dialog's note shows the
            // version, hides that dialog.
            ModalDriver.run(() -> {
                help.getItem(1).doClick();
                return null;
            }, d -> {
                assertEquals(Version.VERSION, ((MessageDialog) d).getNoteText());
                d.setVisible(false);
            });
            // The first Help item must show help without any modal dialog; a dialog here fails the
            // test.
            ModalDriver.run(() -> {
                help.getItem(0).doClick();
                return null;
            }, d -> fail("no help viewer"));
            Window viewer = null;
            // Looks among showing windows for one whose content pane starts with a JHelp
            // component, which is the viewer.
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof RootPaneContainer
                        && ((RootPaneContainer) w).getContentPane().getComponentCount() > 0
                        && ((RootPaneContainer) w).getContentPane().getComponent(0) instanceof JHelp) {
                    viewer = w;
                }
            }
            assertNotNull(viewer);
            viewer.dispose();

            // Clearing the saved node first shows that the entries read back come from the close
            // handler.
            root.node("serverConnections").removeNode();
            // Calls the listeners directly instead of closing the frame, so the save runs while
            // the frame stays open.
            for (WindowListener listener : frame.getWindowListeners()) {
                listener.windowClosing(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
            }
            assertEquals(Arrays.asList(new ServerConnection("alpha.test", 1099), new ServerConnection("beta.test", 2099)),
                    ServerConnection.fromPreferences(root));
        } finally {
            frame.setVisible(false);
            UIManager.setLookAndFeel(lookAndFeel);
        }
    }
}
