/*
 * Builds the console window on whatever thread runs it: a list of the saved server connections as
 * they stand when the window opens, and a Help menu whose items call into the console. Closing the
 * window first saves the connections, then exits the process once the frame is disposed.
 */
package com.jp.app.protection.mconsole;

import dev.kit.appshell.AppFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

/**
 * Creates and shows the console's main window: the server connections, and a Help menu with
 * Help and About. Closing it saves the connections and exits.
 */
public class StartConsoleTask implements Runnable {

    private final ManagementConsoleMain console;

    public StartConsoleTask(ManagementConsoleMain console) {
        this.console = console;
    }

    public void run() {
        final AppFrame frame = new AppFrame("Management Console");
        // toArray copies the connections at this moment, so later changes to the model's list do
        // not show in this JList.
        frame.getContentPane().add(new JScrollPane(
                new JList(console.getConsoleModel().getServerConnections().toArray())));

        JMenu menu = new JMenu("Help");
        JMenuItem help = new JMenuItem("Help");
        help.addActionListener(console.getHelpActionHandler());
        menu.add(help);
        JMenuItem about = new JMenuItem("About");
        about.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                console.macAbout();
            }
        });
        menu.add(about);
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(menu);
        frame.setJMenuBar(menuBar);

        // Disposing rather than exiting on close makes the two steps run in order: windowClosing
        // saves the connections, then windowClosed exits once the frame is gone.
        frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                console.saveServerConnections();
            }

            public void windowClosed(WindowEvent e) {
                System.exit(0);
            }
        });
        frame.setSize(480, 320);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }
}
