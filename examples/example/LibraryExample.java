/*
 * Builds one demonstration window holding four titled panels in a two-by-two grid: a date picker,
 * a rule editor, a read-only table and an about panel. main calls Java6ExternalBrowser.init first,
 * then schedules the frame's construction; the static helpers build each piece, and titled wraps
 * each one in a bordered panel with the layout it is given. ExampleLicense feeds the about panel
 * and keeps one piece of state, whether its licence was accepted.
 */
package example;

import com.jp.comp.calendar.DatePicker;
import com.jp.gui.AboutPanel;

import dev.gui.Java6ExternalBrowser;
import dev.gui.rule.ConditionOption;
import dev.gui.rule.ConditionText;
import dev.gui.rule.RuleEditorPanel;
import dev.gui.rule.RuleResources;
import dev.gui.table.RowHeaderScrollPane;
import dev.gui.table.TableHeaderHelper;
import dev.gui.table.TableSearchHandler;
import dev.util.rule.BasicCondition;
import dev.util.rule.ComplexCondition;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * One window showing the library's components: a date picker, a rule editor with a small
 * condition tree, a table with an attached header and type-ahead search, and an about panel
 * with a licence of the example's own.
 */
public class LibraryExample {

    public static void main(String[] args) {
        // Runs on the main thread before the window is scheduled, so whatever it sets up is in
        // place by the time the about panel is built.
        Java6ExternalBrowser.init();
        // All Swing construction happens in this Runnable on the event dispatch thread, as Swing
        // requires.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                JFrame frame = new JFrame("Library example");
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                // Two rows by two columns with 10-pixel gaps; the four add calls below fill it
                // left to right, then top to bottom.
                JPanel content = new JPanel(new GridLayout(2, 2, 10, 10));
                content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
                // FlowLayout.LEFT keeps the picker at its preferred size in the cell's top-left
                // corner, where BorderLayout would stretch it over the whole cell.
                content.add(titled("Date picker", new DatePicker(), new FlowLayout(FlowLayout.LEFT)));
                content.add(titled("Rule editor", createRuleEditor(), new BorderLayout()));
                content.add(titled("Table (click a cell, then type)", createTable(), new BorderLayout()));
                AboutPanel about = new AboutPanel();
                about.setProductName("Library example");
                about.setLicenseDelegate(new ExampleLicense());
                content.add(titled("About", about, new BorderLayout()));
                frame.setContentPane(content);
                frame.setSize(1000, 720);
                // Null centres the 1000 by 720 frame on the screen.
                frame.setLocationRelativeTo(null);
                frame.setVisible(true);
            }
        });
    }

    /**
     * The component is added without a constraint, so with BorderLayout it lands in the centre and
     * fills the panel.
     */
    static JPanel titled(String title, java.awt.Component component, java.awt.LayoutManager layout) {
        JPanel panel = new JPanel(layout);
        panel.setBorder(BorderFactory.createTitledBorder(title));
        panel.add(component);
        return panel;
    }

    /**
     * The condition fields are registered before the tree is built. The root holds country EQUAL
     * DE and a nested complex condition holding amount GREATER 100; country offers a fixed choice
     * of DE or FR, while amount is given null options.
     */
    static RuleEditorPanel createRuleEditor() {
        RuleResources resources = new RuleResources();
        resources.addConditionText(new ConditionText("country", "Country", new ConditionOption[] {
                new ConditionOption("DE", "Germany"), new ConditionOption("FR", "France") }));
        resources.addConditionText(new ConditionText("amount", "Amount", null));
        ComplexCondition root = new ComplexCondition();
        root.getConditions().add(new BasicCondition("country", null, BasicCondition.EQUAL, null, "DE"));
        ComplexCondition nested = new ComplexCondition();
        nested.getConditions().add(new BasicCondition("amount", null, BasicCondition.GREATER, null, "100"));
        root.getConditions().add(nested);
        RuleEditorPanel editor = new RuleEditorPanel(resources);
        editor.setRootCondition(root);
        return editor;
    }

    /**
     * Five rows by three columns; isCellEditable always returns false, so typing into a clicked
     * cell never starts a cell editor.
     */
    static RowHeaderScrollPane createTable() {
        JTable table = new JTable(new DefaultTableModel(new Object[][] {
                { "Anna", "Berlin", "120" }, { "Bruno", "Lyon", "80" }, { "Carla", "Milan", "45" },
                { "David", "Madrid", "300" }, { "Emil", "Oslo", "75" } },
                new Object[] { "Name", "City", "Amount" }) {
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        // The scroll pane is what goes into the window; the table sits inside it.
        RowHeaderScrollPane scrollPane = new RowHeaderScrollPane(table);
        TableHeaderHelper.attachHeaderWithTitle(table, "Total");
        new TableSearchHandler(table);
        return scrollPane;
    }

    /**
     * The example's own licence: shown in the about panel, accepted through its Accept link.
     */
    static class ExampleLicense implements AboutPanel.LicenseDelegate {
        /**
         * Starts false and only acceptLicense changes it; nothing resets it, so acceptance lasts
         * for the life of this object.
         */
        private boolean accepted;

        public String getLicenseText() {
            return "<html><body>This example may be copied and changed freely.</body></html>";
        }

        public void acceptLicense() {
            accepted = true;
        }

        public String getLicenseNumber() {
            return "EX-0001";
        }

        public String getLicenseIssueInfo() {
            // Formats the current date on each call, in the default locale's default date style,
            // so the issue info always shows the day of the call.
            return DateFormat.getDateInstance().format(new Date());
        }

        public String getLicenseExpireInfo() {
            return null;
        }

        public String getLicenseType() {
            return "Example";
        }

        public String getLicenseOwner() {
            // The owner is the operating-system account name from the user.name system property.
            return System.getProperty("user.name");
        }

        public boolean isLicenseAccepted() {
            return accepted;
        }

        public boolean isLicenseAvailable() {
            return true;
        }

        public boolean isLicenseOK() {
            return true;
        }

        public String getLicenseState() {
            // The text follows the accepted flag, turning from (not accepted) to (accepted) once
            // acceptLicense has run.
            return accepted ? "(accepted)" : "(not accepted)";
        }
    }
}
