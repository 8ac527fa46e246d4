package com.dranetor.tabs;

import com.dranetor.Utilities.Tab;
import com.dranetor.Utilities.TabBar;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/** A tab bar of the caller's own package, drawing each tab as a block ten pixels per character wide, the selected one red. */
public class BlockTabBar extends TabBar {
    public int tabPlacement() { return Tab.TOP; }
    protected void reshape(int x, int y, int w, int h) { x_ = x; y_ = y; size_ = new Dimension(w, h); }
    protected int textWidth(String text) { return 10 * text.length(); }
    public boolean clicked(int x, int y) { return false; }
    protected int paintTab(Graphics g, String label, boolean drawX, int left, boolean active) {
        g.setColor(active ? Color.red : Color.blue);
        g.fillRect(x_ + left, y_, textWidth(label), size_.height);
        return left + textWidth(label);
    }
}
