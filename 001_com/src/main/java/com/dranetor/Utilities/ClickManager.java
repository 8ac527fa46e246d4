package com.dranetor.Utilities;

/**
 * Keeps the node content the user last selected in a TreeControl.
 */
public class ClickManager
{
    private NodeContent selected;

    public NodeContent getSelectedNodeContent()
    {
        return selected;
    }

    public void setSelectedNodeContent(NodeContent content)
    {
        selected = content;
    }
}
