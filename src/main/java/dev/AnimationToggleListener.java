package dev;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands the toggling of the animation checkbox on to its frame.
 */
public class AnimationToggleListener implements ActionListener
{
    private final AnimationDemoFrame frame;

    public AnimationToggleListener(AnimationDemoFrame frame)
    {
        this.frame = frame;
    }

    /**
     * Hands each event to the frame, which reads the checkbox state itself.
     */
    public void actionPerformed(ActionEvent e)
    {
        frame.chkAnimationEnabled_actionPerformed(e);
    }
}
