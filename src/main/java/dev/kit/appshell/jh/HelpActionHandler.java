package dev.kit.appshell.jh;

import dev.gui.ComponentHelpDelegate;
import dev.gui.HandlerProvider;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Carries out the Help command: shows help through the installed help handler, or says that
 * there is none.
 */
public class HelpActionHandler implements ActionListener {

    public void actionPerformed(ActionEvent e) {
        // A source that is not a Component gives null, and the dialog then has no parent.
        Component source = e.getSource() instanceof Component ? (Component) e.getSource() : null;
        ComponentHelpDelegate handler = HandlerProvider.getHandler();
        // A handler with no help available is treated like no handler at all.
        if (handler != null && handler.isHelpAvailable()) {
            handler.showHelp(source);
        } else {
            JOptionPane.showMessageDialog(source, "No help is available.", "Help", JOptionPane.INFORMATION_MESSAGE);
        }
    }
}
