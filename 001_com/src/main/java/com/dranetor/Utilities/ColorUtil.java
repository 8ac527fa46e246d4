package com.dranetor.Utilities;

import java.awt.Color;
import java.awt.SystemColor;

/**
 * Colours of the desktop's 3D controls.
 */
public class ColorUtil
{
    public static Color getControlShadowColor()
    {
        return SystemColor.controlShadow;
    }

    public static Color getControlLtHighlightColor()
    {
        return SystemColor.controlLtHighlight;
    }

    /**
     * Moves each channel a quarter of the way to white.
     */
    public static Color slightlyBrighter(Color colour)
    {
        return new Color(colour.getRed() + (255 - colour.getRed()) / 4,
                         colour.getGreen() + (255 - colour.getGreen()) / 4,
                         colour.getBlue() + (255 - colour.getBlue()) / 4);
    }
}
