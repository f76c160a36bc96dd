/*
 * Starts a Swing management console for saved server connections, or hands a single command to a
 * command-line runner instead. main parses the arguments with Apache Commons CLI. When they allow
 * it, the static instance runs base initialization with help and then schedules a StartConsoleTask
 * on the event dispatch thread. Server connections are read from and written to the Preferences
 * node, and each one loaded gets an RMI SSL client socket factory. Look-and-feel setup is skipped
 * when headless, and a config file is read first with a keyed reader, then with one that skips
 * encryption.
 */
package com.jp.app.protection.mconsole;

import com.incors.plaf.alloy.AlloyLookAndFeel;
import com.incors.plaf.alloy.DefaultAlloyTheme;
import com.incors.plaf.alloy.themes.CustomFontTheme;
import com.jgoodies.looks.plastic.PlasticLookAndFeel;
import com.selbenor.MessageDialog;
import com.jp.protection.pub.launch.ProtectionLauncherConfig;
import com.jp.protection.pub.launch.ProtectionLauncherConfigReader;
import com.jp.protection.pub.Version;
import com.jp.protection.pub.pro.lserver.rmi.RMISSLClientSocketFactory;

import dev.gui.HandlerProvider;
import dev.gui.Java6ExternalBrowser;
import dev.kit.appshell.AppFrame;
import dev.kit.appshell.jh.ContextHelpManager;
import dev.kit.appshell.jh.HelpActionHandler;
import dev.kit.appshell.jh.HelpSetLoader;
import dev.kit.appshell.jh.JavaHelpHandler;
import dev.kit.appshell.mconsole.ServerConnection;
import dev.kit.appshell.mconsole.gui.ManagementConsoleBase;
import dev.util.PreferencesUtils;
import dev.util.StringUtils;

import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.prefs.Preferences;

import javax.help.CSH;
import javax.help.HelpSet;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.apache.commons.cli.BasicParser;
import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.OptionBuilder;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

public class ManagementConsoleMain extends ManagementConsoleBase {

    /**
     * Like every string constant here, this is built at class load by passing a literal through
     * toXorChars and then fromXorChars. It serves as the node path for the static instance and as
     * the child name checked in getPreferences.
     */
    public static final String prefsNode = fromXorChars(toXorChars(""));
    public static final String defaultConfigName = fromXorChars(toXorChars(""));

    public static final boolean debug = false;

    /**
     * These two are used only by createConfigReader(false), as the reader password and, through
     * StringUtils.toBytes, as its key bytes.
     */
    private static final String readerPassword = fromXorChars(toXorChars(""));
    private static final String readerKey = fromXorChars(toXorChars(""));

    /**
     * The same three names register the options in buildOptions and look them up in
     * handleCommandLine, so both places always agree.
     */
    public static final String helpOption = fromXorChars(toXorChars(""));
    public static final String configOption = fromXorChars(toXorChars(""));
    public static final String commandOption = fromXorChars(toXorChars(""));

    /**
     * Entries are looked up by position, and the trailing index comments mark those positions.
     * Reordering the array changes the help path, look-and-feel names, About text, usage text and
     * option descriptions.
     */
    private static final String[] stringTable = new String[]{
        fromXorChars(toXorChars("")),//0
        fromXorChars(toXorChars("")),//1
        fromXorChars(toXorChars("")),//2
        fromXorChars(toXorChars("")),//3
        fromXorChars(toXorChars("")),//4
        fromXorChars(toXorChars("")),//5
        fromXorChars(toXorChars("")),//6
        fromXorChars(toXorChars("")),//7
        fromXorChars(toXorChars("")),//8
        fromXorChars(toXorChars("")),//9
        fromXorChars(toXorChars("")),//10
        fromXorChars(toXorChars("")),//11
        fromXorChars(toXorChars("")),//12
        fromXorChars(toXorChars("")),//13
        fromXorChars(toXorChars("")),//14
        fromXorChars(toXorChars("")),//15
        fromXorChars(toXorChars("")),//16
        fromXorChars(toXorChars("")),//17
        fromXorChars(toXorChars("")),//18
        fromXorChars(toXorChars("")),//19
        fromXorChars(toXorChars("")),//20
        fromXorChars(toXorChars("")),//21
        fromXorChars(toXorChars("")),//22
        fromXorChars(toXorChars("")),//23
        fromXorChars(toXorChars("")),//24
        fromXorChars(toXorChars("")),//25
        fromXorChars(toXorChars("")),//26
        fromXorChars(toXorChars("")),//27
        fromXorChars(toXorChars("")),//28
        fromXorChars(toXorChars("")),//29
        fromXorChars(toXorChars("")),//30
        fromXorChars(toXorChars("")),//31
        fromXorChars(toXorChars("")),//32
        fromXorChars(toXorChars("")),//33
        fromXorChars(toXorChars("")) //34
    };

    /**
     * A prefix plus the clock in milliseconds, fixed once at class load. It is not final, so code
     * with access can replace it.
     */
    static protected String sessionId = fromXorChars(toXorChars("")) + new Date().getTime();

    public static String getSessionId() {
        return sessionId;
    }

    /**
     * Static fields initialize in textual order, so prefsNode is already set when this constructor
     * runs; moving this line above it would pass null.
     */
    private final static ManagementConsoleMain instance = new ManagementConsoleMain(prefsNode);
    protected MessageDialog aboutDialog;

    public ManagementConsoleMain(String prefsNodePath) {
        super(prefsNodePath);
    }

    @Override
    public void loadServerConnections() {
        // Clearing first makes a reload replace the list, so connections are not duplicated.
        consoleModel.getServerConnections().clear();
        consoleModel.getServerConnections().addAll(ServerConnection.fromPreferences(getPreferences()));
        // Every connection loaded from preferences gets its own new SSL socket factory before use.
        for (ServerConnection connection : consoleModel.getServerConnections()) {
            connection.setClientSocketFactory(new RMISSLClientSocketFactory());
        }
    }

    @Override
    public void saveServerConnections() {
        // Writes the whole current list back, including connections added or removed since
        // loading.
        ServerConnection.toPreferences(getPreferences(), consoleModel.getServerConnections());
    }

    protected static boolean initialized = false;
    protected static boolean ready = false;

    public void startConsole() {
        // The task runs later on the event dispatch thread, so this returns before the console is
        // shown.
        Runnable r = new StartConsoleTask(this);
        SwingUtilities.invokeLater(r);
    }

    protected void initialize(boolean withHelp) throws HeadlessException {
        // Base application setup comes first; help setup then adds to the services it provides.
        super.initializeApplication();
        if (withHelp) {
            setupHelp();
        }
    }

    private void setupHelp() {
        // Any Throwable, including a missing JavaHelp class, is printed and dropped so the console
        // still starts without help.
        try {
            HandlerProvider.setHandler(new JavaHelpHandler());
            List<String> helpSearchPathList = new ArrayList<String>();
            helpSearchPathList.add(stringTable[0]);
            // The single search path from the list is handed to HelpSetLoader, which is registered
            // as the service for HelpSet.
            services.addService(HelpSet.class, new HelpSetLoader(helpSearchPathList.toArray(new String[helpSearchPathList.size()])));
            setHelpActionHandler(new HelpActionHandler());

            CSH.addManager(new ContextHelpManager());
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static void main(String argv[]) {
        // A false result means usage was printed, parsing failed, or a command was run; in each of
        // those cases no GUI starts.
        boolean clargsOkProceed = parseCommandLine(argv);
        if (clargsOkProceed) {
            Java6ExternalBrowser.init();
            instance.initialize(true);
            instance.startConsole();
        }
    }

    @Override
    public void registerLookAndFeels() {
        // In a headless JVM no look and feel is registered or set, so console code can run without
        // a display.
        if (GraphicsEnvironment.isHeadless()) {
            return;
        }
        // The Alloy property and Plastic tab style are set before the look and feel classes are
        // installed under their display names.
        AlloyLookAndFeel.setProperty(stringTable[12], stringTable[22]);
        UIManager.installLookAndFeel(stringTable[21], stringTable[13]);
        UIManager.put(stringTable[19], Boolean.FALSE);
        PlasticLookAndFeel.setTabStyle(stringTable[24]);
        UIManager.installLookAndFeel(stringTable[17], stringTable[23]);
        UIManager.installLookAndFeel(stringTable[18], stringTable[15]);
        UIManager.installLookAndFeel(stringTable[14], stringTable[25]);
        UIManager.installLookAndFeel(stringTable[16], stringTable[20]);
    }

    @Override
    public void setLookAndFeel(String lookAndFeelClassName) {
        if (GraphicsEnvironment.isHeadless()) {
            return;
        }
        // The class name from stringTable[13] is the default and is installed at registration. It
        // is applied as an Alloy instance built from a custom font theme with three font names and
        // the values 11 and 9, not loaded by class name.
        if (lookAndFeelClassName.equals(stringTable[13])) {
            super.applyLookAndFeel(new AlloyLookAndFeel(new DefaultAlloyTheme(new CustomFontTheme(new String[]{
                                stringTable[29], stringTable[31], stringTable[30]}, 11, 9))));
            return;
        } else {
            super.setLookAndFeel(lookAndFeelClassName);
        }
    }

    @Override
    public String getLookAndFeelClassName() {
        final String defaultLookAndFeel = stringTable[13];
        // The stored choice is read under key stringTable[28], with stringTable[13] as the
        // default. A stored stringTable[27] is mapped to stringTable[20], a class that
        // registerLookAndFeels installs.
        String lookAndFeelToUse = getPreferences().get(stringTable[28], defaultLookAndFeel);
        if (stringTable[27].equals(lookAndFeelToUse)) {
            lookAndFeelToUse = stringTable[20];
        }
        return lookAndFeelToUse;
    }

    public void showAboutDialog() {
        // The dialog and its version text are built once and then reused. Each later call only
        // packs, centers on the main frame and shows it again.
        if (aboutDialog == null) {
            aboutDialog = new MessageDialog(AppFrame.getMainFrame());
            Version versionInfo = new Version();
            aboutDialog.setNoteText(stringTable[10] + versionInfo.getVersion() + stringTable[8] + stringTable[7]
                    + versionInfo.getBuildVersion() + stringTable[11]);
            aboutDialog.setProductName(stringTable[9]);
            aboutDialog.setIcon(ConsoleResources.ABOUT_ICON);
        }
        aboutDialog.pack();
        aboutDialog.centerOnOwner();
        aboutDialog.setVisible(true);
    }

    @Override
    public void macAbout() {
        // The macOS About menu entry shows the same dialog as showAboutDialog.
        showAboutDialog();
    }

    @Override
    public Preferences getPreferences() {
        // prefs is checked before the inherited getter runs, so the copy below is tried only on a
        // call where that field was still null on entry.
        boolean firstAccess = prefs == null;
        Preferences preferences = super.getPreferences();
        if (firstAccess) {
            // On first access, copy settings over from another node when this node does not exist yet
            try {
                // The relative path is resolved under the returned node, so this checks for a
                // child named prefsNode. Settings are copied from the absolute node
                // stringTable[26] under the user root only if it exists.
                if (!preferences.nodeExists(prefsNode)) {
                    String sourceNodePath = stringTable[26];
                    try {
                        if (Preferences.userRoot().nodeExists(sourceNodePath)) {
                            PreferencesUtils.copy(Preferences.userRoot().node(sourceNodePath), preferences, true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return preferences;
    }

    protected static Options options;

    protected static boolean parseCommandLine(String[] clargs) {
        // Options are built even with no arguments; in that case nothing is parsed and the GUI
        // starts.
        boolean clargsOkProceed = true;
        options = buildOptions();
        if (clargs.length != 0) {
            CommandLineParser parser = new BasicParser();
            try {
                CommandLine line = parser.parse(options,clargs);
                clargsOkProceed = handleCommandLine(line,options);
            } catch (ParseException exp) {
                // A parse error prints only its message and stops startup, without printing usage.
                System.out.println(exp.getMessage());
                clargsOkProceed = false;
            }
        }
        return clargsOkProceed;
    }

    protected static boolean handleCommandLine(CommandLine line,Options options) {
        boolean clargsOkProceed = true;
        // Help takes priority: usage is printed and nothing else, including a command, runs.
        if (line.hasOption(helpOption)) {
            // automatically generate the help statement
            printUsage(options);
            clargsOkProceed = false;
            return clargsOkProceed;
        }
        String configFileNameIn = null;
        // The config value is used only when a command is given; otherwise it is ignored.
        if (line.hasOption(configOption)) {
            configFileNameIn = line.getOptionValue(configOption);
        }
        if (line.hasOption(commandOption)) {
            String commandString = line.getOptionValue(commandOption);
            // An empty command value leaves the result true, so the GUI still starts. A non-empty
            // one runs the command runner with the instance and the config path, which may be
            // null.
            if (commandString != null && commandString.length() > 0) {
                clargsOkProceed = false;
                ManagementConsoleCommandLineMain.main(instance,configFileNameIn,commandString);
            }
        }
        return clargsOkProceed;
    }

    protected static void printUsage(Options options) {
        // Banner lines come first. The false flag tells HelpFormatter not to add its own usage
        // line.
        System.out.println(stringTable[4]);
        System.out.println(stringTable[5] + new Version().getFullVersion());
        System.out.println(stringTable[6]);
        System.out.println(stringTable[4]);
        HelpFormatter formatter = new HelpFormatter();
        formatter.printHelp(stringTable[2],
                stringTable[1],
                options,
                stringTable[3],
                false);
    }

    protected static Options buildOptions() {
        // Options are built once and shared. OptionBuilder keeps static state that create
        // consumes, so each withArgName, hasArg and withDescription group must stay immediately
        // before its create.
        if (options == null) {
            options = new Options();
            options.addOption(new Option(helpOption, stringTable[33]));
            OptionBuilder.withArgName(configOption);
            OptionBuilder.hasArg();
            OptionBuilder.withDescription(stringTable[34]);
            options.addOption(OptionBuilder.create(configOption));
            OptionBuilder.withArgName(commandOption);
            OptionBuilder.hasArg();
            OptionBuilder.withDescription(stringTable[32]);
            options.addOption(OptionBuilder.create(commandOption));
        }
        return options;
    }

    public static ProtectionLauncherConfig readConfig(File configFile) {
        // Tries the keyed reader first. If it throws IOException or returns null, the file is read
        // again with a reader that skips encryption. If both fail, a RuntimeException carries the
        // last IOException message, which is null if neither read threw.
        ProtectionLauncherConfig config = null;
        String msg = null;
        ProtectionLauncherConfigReader configReader = createConfigReader(false);
        try {
            config = configReader.read(configFile);
        } catch (IOException e) {
            msg = e.getMessage();
        }
        if (config == null) {
            configReader = createConfigReader(true);
            try {
                config = configReader.read(configFile);
            } catch (IOException e) {
                msg = e.getMessage();
            }
        }
        if (config == null) {
            throw new RuntimeException(msg);
        }
        return config;
    }

    public static ProtectionLauncherConfigReader createConfigReader(boolean skipEncryption) {
        ProtectionLauncherConfigReader result = null;
        // true gives a reader that skips encryption, and false gives one built from the stored
        // password and key bytes.
        if (skipEncryption) {
            result = new ProtectionLauncherConfigReader();
            result.setSkipEncryption(true);
        }
        else {
            result = new ProtectionLauncherConfigReader(readerPassword, StringUtils.toBytes(readerKey));
        }
        return result;
    }

    // First step of decoding an obfuscated string constant
    private static char[] toXorChars(String sbc) {
        // Only a one-character input is changed here: its character is xored with 0x14. Empty and
        // longer inputs pass through unchanged, so a single character is xored with 0x14 here and
        // then with 0x45 in fromXorChars.
        char[] result = sbc.toCharArray();
        if (result.length < 2) {
            if (result.length != 0) {
                result[0] ^= 0x14;
            }
        }
        return result;
    }

    // Second step of decoding: xors every char with a repeating five-value mask
    private static String fromXorChars(char[] sbc) {
        // Works in place on the given array. The mask depends on offset % 5: 0 gives 0x45, 1 gives
        // 0x64, 2 gives 0x7A, 3 gives 0x7E, and 4 gives 0x14. For example, offset 7 gives 7 % 5 =
        // 2 and mask 0x7A.
        for (int off = 0; off < sbc.length; off++) {
            char mask;
            switch (off % 5) {
                case 0:
                    mask = 0x45;
                    break;
                case 1:
                    mask = 0x64;
                    break;
                case 2:
                    mask = 0x7A;
                    break;
                case 3:
                    mask = 0x7E;
                    break;
                default:
                    mask = 0x14;
                    break;
            }
            sbc[off] = (char) (sbc[off] ^ mask);
        }
        // Interning makes equal results share one String instance.
        return new String(sbc).intern();
    }
}
