/*
 * Builds a Swing demo window with three large centred labels, a group of three checkboxes and a
 * checkbox that switches label animation on or off through ComponentStyles. The frame listens to
 * mouse events on each label. Entering a label starts a StyleGroup of three Timelines and stores
 * it on the label as a client property. Leaving the label reads that group back, stops it and
 * restores the label's colours. All visible texts, the font name, layout constraints and property
 * names come from a static string table that is decoded once when the class loads.
 */
package dev;

import dev.gui.actions.BasicAction;
import dev.gui.ComponentStyles;
import dev.gui.StyleGroup;
import dev.gui.Timeline;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Demo frame for animated labels.
 */
public class AnimationDemoFrame extends JFrame
    implements MouseListener
{
    JPanel rootPanel = new JPanel();
    JPanel boxPanel = new JPanel();

    BorderLayout borderLayout = new BorderLayout();
    JCheckBox firstCheckBox = new JCheckBox();
    JCheckBox secondCheckBox = new JCheckBox();
    JCheckBox thirdCheckBox = new JCheckBox();
    JCheckBox animationCheckBox = new JCheckBox();

    JPanel firstGroupPanel = new JPanel();
    Border grayBorder = BorderFactory.createLineBorder(Color.gray);
    /**
     * The string table is static, so its initialiser has finished before this instance initialiser
     * indexes it, even though the table field is declared further down.
     */
    Border firstTitledBorder = new TitledBorder(grayBorder, strings[14]);

    JPanel animationPanel = new JPanel();
    Border secondGrayBorder = BorderFactory.createLineBorder(Color.gray);
    Border secondTitledBorder = new TitledBorder(secondGrayBorder, strings[15]);

    JPanel labelPanel = new JPanel();
    JLabel firstLabel = new JLabel();
    JLabel secondLabel = new JLabel();
    JLabel thirdLabel = new JLabel();
    Border labelPadding = BorderFactory.createEmptyBorder(50, 0, 0, 0);

    /**
     * Shared by all three labels: it is captured from whichever label is hovered first and then
     * reused to restore the background of every label on exit.
     */
    Color savedBackground = null;

    private final String clientPropertyKey = strings[12];

    private static final String[] strings;

    //
    // Decodes the string table used by the frame.
    //
    static
    {
        // Sixteen entries, indices 0 to 15; every index read elsewhere in the class must stay
        // within this range.
        String[] encoded = new String[]
        {
            "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", ""
        };

        strings = new String[encoded.length];

        for (int i = 0; i < encoded.length; i++)
        {
            // Each entry is passed through decode rather than used directly, so the table must
            // hold text already transformed with the same key.
            strings[i] = decode(encoded[i]);
        }
    }

    //
    // XORs each character with a repeating five-value key.
    //
    private static String decode(String text)
    {
        char[] chars = text.toCharArray();

        for (int i = 0; i < chars.length; i++)
        {
            // Position i uses keyAt(i), so the key cycles every five characters; position 7, for
            // instance, takes the value for 7 % 5 = 2. Because XOR is its own inverse, running
            // decode twice on a string gives the original back.
            chars[i] = (char) (chars[i] ^ keyAt(i));
        }

        // intern makes equal decoded strings share one instance.
        return new String(chars).intern();
    }

    //
    // Returns the key value for the given character position.
    //
    private static int keyAt(int position)
    {
        // For the non-negative positions decode passes, the remainder is 0 to 4, and remainder 4
        // falls to the default branch.
        switch (position % 5)
        {
            case 0:
                return 36;
            case 1:
                return 19;
            case 2:
                return 7;
            case 3:
                return 110;
            default:
                return 17;
        }
    }

    //
    // Constructs the frame and initialises the components.
    //
    public AnimationDemoFrame() 
    {
        // Any exception from setup is only printed, so construction still returns a frame that may
        // be only partly built.
        try 
        {
            initComponents();
        }
        catch (Exception ex) 
        {
            ex.printStackTrace();
        }
    }

    //
    // Initialise the components.
    //
    private void initComponents() throws Exception 
    {
        this.setTitle(strings[8]);

        rootPanel.setLayout(borderLayout);

        firstCheckBox.setSelected(true);
        firstCheckBox.setText(strings[5]);

        secondCheckBox.setSelected(true);
        secondCheckBox.setText(strings[1]);

        thirdCheckBox.setSelected(true);
        thirdCheckBox.setText(strings[3]);

        animationCheckBox.setSelected(true);
        animationCheckBox.setText(strings[4]);

        animationCheckBox.addActionListener(new AnimationToggleListener(this));

        firstGroupPanel.setBorder(firstTitledBorder);
        animationPanel.setBorder(secondTitledBorder);

        firstLabel.setFont(new Font(strings[10], Font.PLAIN, 30));
        firstLabel.setOpaque(true);
        firstLabel.setHorizontalAlignment(SwingConstants.CENTER);
        firstLabel.setText(strings[6]);
        // The frame is registered as mouse listener only on the three labels, which is what lets
        // mouseEntered and mouseExited cast the event source to JLabel.
        firstLabel.addMouseListener(this);

        secondLabel.setFont(new Font(strings[10], Font.PLAIN, 30));
        secondLabel.setOpaque(true);
        secondLabel.setHorizontalAlignment(SwingConstants.CENTER);
        secondLabel.setText(strings[7]);
        secondLabel.addMouseListener(this);

        thirdLabel.setFont(new Font(strings[10], Font.PLAIN, 30));
        thirdLabel.setOpaque(true);
        thirdLabel.setHorizontalAlignment(SwingConstants.CENTER);
        thirdLabel.setText(strings[0]);
        thirdLabel.addMouseListener(this);

        labelPanel.setBorder(labelPadding);

        this.getContentPane().add(rootPanel, strings[2]);
        rootPanel.add(boxPanel, strings[9]);

        boxPanel.add(firstGroupPanel);
        boxPanel.add(animationPanel);
        animationPanel.add(animationCheckBox);

        // labelPanel is added with the same constraint, strings[2], that placed rootPanel in the
        // content pane, while boxPanel used strings[9].
        rootPanel.add(labelPanel, strings[2]);

        labelPanel.add(firstLabel);
        labelPanel.add(secondLabel);
        labelPanel.add(thirdLabel);

        firstGroupPanel.add(firstCheckBox);
        firstGroupPanel.add(secondCheckBox);
        firstGroupPanel.add(thirdCheckBox);
    }

    //////////////////////////////////////////////////////////////////////////
    // CALLBACK METHODS
    //

    //
    // Invoked when the animation checkbox is toggled.
    //
    public void chkAnimationEnabled_actionPerformed(ActionEvent e) 
    {
        // Each label gets the checkbox's state at the time of the event, so all three end up with
        // the same setting.
        ComponentStyles.setAnimationEnabled(firstLabel, animationCheckBox.isSelected());
        ComponentStyles.setAnimationEnabled(secondLabel, animationCheckBox.isSelected());
        ComponentStyles.setAnimationEnabled(thirdLabel, animationCheckBox.isSelected());
    }

    //
    // Not used.
    //
    public void labelMouseEntered(MouseEvent e) 
    {
    }

    //
    // Not used.
    //
    public void labelMouseExited(MouseEvent e) 
    {
    }

    //////////////////////////////////////////////////////////////////////////
    // MAIN ROUTINE
    //

    //
    // Entry point.
    //
    public static void main(String[] args) 
    {
        AnimationDemoFrame frame = new AnimationDemoFrame();
        frame.setDefaultCloseOperation(EXIT_ON_CLOSE);
        frame.setSize(new Dimension(700, 450));
        Dimension sd = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension fd = frame.getSize();
        // Centres the frame: on a 1920 by 1080 screen the 700 by 450 frame is placed at x = (1920
        // - 700) / 2 = 610 and y = (1080 - 450) / 2 = 315.
        frame.setLocation((sd.width - fd.width)/ 2, (sd.height - fd.height)/ 2);
        frame.setVisible(true);
    }

    ////////////////////////////////////////////////////////////////////////////
    // MOUSE LISTENER IMPLEMENTATION
    //

    //
    // Not used.
    //
    public void mouseClicked(final MouseEvent e) 
    {
    }

    //
    // Not used.
    //
    public void mousePressed(final MouseEvent e) 
    {
    }

    //
    // Not used.
    //
    public void mouseReleased(MouseEvent e)
    {
    }

    //
    // Invoked when the mouse enters the label component.
    //
    public void mouseEntered(MouseEvent e)
    {
        boolean demoAnimation = DemoSettings.demoMode;

        JLabel label = (JLabel) e.getSource();

        // Only the first hover records the colour; later hovers keep the value already saved,
        // whichever label it came from.
        if (savedBackground == null) 
        {
            savedBackground = label.getBackground();
        }

        // The first Timeline sets two properties of the label, strings[13] to orange and
        // strings[11] to blue, and the other two set strings[13] to yellow and to red. play is
        // called with -1 on the whole group.
        StyleGroup sg = new StyleGroup().add
        (
            new Timeline().addProperty(label, strings[13], Color.ORANGE)
            .addProperty(label, strings[11], Color.BLUE)
        ).add
        (
            new Timeline().addProperty(label, strings[13], Color.YELLOW)
        ).add
        (
            new Timeline().addProperty(label, strings[13], Color.RED)
        ).play
        (
            -1
        );

        // The group is stored under strings[12], the same key mouseExited uses to find it again.
        label.putClientProperty(strings[12], sg);

        // DemoSettings.demoMode only decides whether BasicAction.counter is incremented after the
        // animation has been started.
        if (demoAnimation) 
        {
            BasicAction.counter++;
        }
    }

    //
    // Invoked when the mouse exits the label component.
    //
    public void mouseExited(MouseEvent e) 
    {
        // This handler relies on mouseEntered having stored a group on the same label first. If no
        // group was stored, getClientProperty returns null and sg.stop() throws a
        // NullPointerException.
        JLabel label = (JLabel) e.getSource();

        StyleGroup sg = (StyleGroup) label.getClientProperty(strings[12]);
        sg.stop();

        // The background returns to the colour saved on the first hover, not necessarily this
        // label's own, and the strings[11] property is set to black.
        ComponentStyles.setProperty(label, strings[13], savedBackground);
        ComponentStyles.setProperty(label, strings[11], Color.BLACK);
    }
}
