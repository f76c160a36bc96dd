package dev.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Timer;

/**
 * Plays its timelines one after the other, a number of times or, for -1, until stopped.
 */
public class StyleGroup
{
    /**
     * 25 frames at 20 ms each make every timeline last about 500 ms.
     */
    private static final int FRAME_DELAY = 20;
    private static final int FRAMES = 25;

    private final List timelines = new ArrayList();
    private Timer timer;
    private int index;
    private int frame;
    private int remaining;

    //
    // Adds a timeline to play after those already added.
    //
    public StyleGroup add(Timeline timeline)
    {
        timelines.add(timeline);
        return this;
    }

    //
    // Plays the timelines in turn the given number of times, or again and again for -1.
    //
    public StyleGroup play(int count)
    {
        // Stopping first means a second play never leaves two timers stepping the same timelines.
        stop();

        // With no timelines or a count of 0 nothing plays. The timer stays null.
        if (timelines.isEmpty() || count == 0)
        {
            return this;
        }

        remaining = count;
        index = 0;
        frame = 0;
        ((Timeline) timelines.get(0)).start();

        timer = new Timer(FRAME_DELAY, new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                step();
            }
        });
        timer.start();

        return this;
    }

    //
    // Stops playing; the properties keep the values they have reached.
    //
    public void stop()
    {
        if (timer != null)
        {
            timer.stop();
            timer = null;
        }
    }

    //
    // Moves the current timeline one frame on, and starts the next one when it is done.
    //
    private void step()
    {
        // frame runs from 1 to 25, so the last call passes exactly 25 / 25 = 1 and every property
        // lands on its target.
        frame++;
        ((Timeline) timelines.get(index)).moveTo((float) frame / FRAMES);

        if (frame < FRAMES)
        {
            return;
        }

        frame = 0;
        index++;

        // After the last timeline the group wraps to the first and one round is counted.
        if (index == timelines.size())
        {
            index = 0;

            // Only a positive count runs down. A negative count never reaches zero, so any
            // negative value repeats until stop.
            if (remaining > 0 && --remaining == 0)
            {
                stop();
                return;
            }
        }

        ((Timeline) timelines.get(index)).start();
    }
}
