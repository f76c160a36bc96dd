package dev.kit.appshell;

import javax.swing.JFrame;

/**
 * The main window of an application; the last one created is the main frame.
 */
public class AppFrame extends JFrame {

    private static AppFrame mainFrame;

    public AppFrame(String title) {
        super(title);
        // Each new frame replaces the main frame, so the last one created wins.
        mainFrame = this;
    }

    public static AppFrame getMainFrame() {
        return mainFrame;
    }
}
