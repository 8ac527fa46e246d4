package com.dranetor.MetafileRenderer;

/**
 * Draws on from the current position and leaves it at the last point.
 */
class EMRPolyLineTo16 extends EMRPolyLine16
{
    EMRPolyLineTo16()
    {
        updatePenLocation = true;
    }
}
