package com.dranetor.Utilities;

import java.awt.Color;
import java.awt.Event;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * A line of text in a tree. Pressing the mouse on it, or opening or closing its node, selects it
 * in its ClickManager; the selected text is painted highlighted.
 */
public class TextContent implements NodeContent
{
    private static final int PAD = 2;

    private final String text;
    private final ClickManager clickManager;
    private int width;
    private int height;

    public TextContent(String text, ClickManager clickManager)
    {
        this.text = text;
        this.clickManager = clickManager;
    }

    public void paint(Graphics g, int x, int y, int minY, int maxY)
    {
        FontMetrics metrics = g.getFontMetrics();
        width = metrics.stringWidth(text) + 2 * PAD;
        height = metrics.getHeight();
        if (y > maxY || y + height < minY)
            return;
        Color colour = g.getColor();
        if (clickManager.getSelectedNodeContent() == this)
        {
            g.setColor(Color.lightGray);
            g.fillRect(x, y, width, height);
        }
        g.setColor(Color.black);
        g.drawString(text, x + PAD, y + metrics.getAscent());
        g.setColor(colour);
    }

    public int getHeight(Graphics g)
    {
        return g.getFontMetrics().getHeight();
    }

    public int getBaseline(Graphics g)
    {
        return g.getFontMetrics().getAscent();
    }

    /**
     * The text begins a few pixels right of the button and is centred on it, as last painted.
     */
    public boolean inside(int x, int y)
    {
        return x >= 0 && x <= width + 2 * PAD && 2 * Math.abs(y) <= height;
    }

    public boolean handleEvent(Event e, int x, int y)
    {
        if (e.id != Event.MOUSE_DOWN || !inside(x, y))
            return false;
        clickManager.setSelectedNodeContent(this);
        return true;
    }

    public void toggled()
    {
        clickManager.setSelectedNodeContent(this);
    }

    public String toString()
    {
        return text;
    }
}
