package com.dranetor.Utilities;

/**
 * Told by a TabBar when a tab is selected or about to close.
 */
public interface TabObserver
{
    void tabSelected(int tabN);

    void tabClosing(int tabN);
}
