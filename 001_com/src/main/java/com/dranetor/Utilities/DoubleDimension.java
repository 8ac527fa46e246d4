package com.dranetor.Utilities;

/**
 * A width and a height in double precision.
 */
public class DoubleDimension
{
    public final double width;
    public final double height;

    public DoubleDimension(double width, double height)
    {
        this.width = width;
        this.height = height;
    }

    public String toString()
    {
        return getClass().getName() + "[width=" + width + ",height=" + height + "]";
    }
}
