package com.dranetor.Utilities;

import java.awt.Dimension;

/**
 * A size along x and y, such as a window or viewport extent; x and y equal width and height.
 */
public class Extent extends DoubleDimension
{
    public final double x;
    public final double y;

    public Extent(double x, double y)
    {
        super(x, y);
        this.x = x;
        this.y = y;
    }

    public Extent(Dimension size)
    {
        this(size.width, size.height);
    }
}
