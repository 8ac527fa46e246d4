package com.dranetor.MetafileRenderer;

/**
 * Draws on from the current position and leaves it at the last point.
 */
class EMRPolyLineTo extends EMRPolyLine
{
    EMRPolyLineTo()
    {
        updatePenLocation = true;
    }
}
