package com.dranetor.Utilities;

import java.awt.Event;
import java.awt.Graphics;

/**
 * What a TreeNode shows for itself. The coordinates of inside and handleEvent are relative to
 * the right edge and the vertical centre of the node's expand/contract button.
 */
public interface NodeContent
{
    /** Paints the content with its top left corner at x, y. */
    void paint(Graphics g, int x, int y, int minY, int maxY);

    int getHeight(Graphics g);

    /** The distance from the top to the baseline, or -1 to be centred on the button. */
    int getBaseline(Graphics g);

    boolean inside(int x, int y);

    /** Returns true when the event was handled, so the tree repaints. */
    boolean handleEvent(Event e, int x, int y);
}
