package com.dranetor.Utilities;

/**
 * Horizontal and vertical resolution, in units per inch.
 */
public class Resolution extends DoubleDimension
{
    public Resolution(double horizontal, double vertical)
    {
        super(horizontal, vertical);
    }
}
