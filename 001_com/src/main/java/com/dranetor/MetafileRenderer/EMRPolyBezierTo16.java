package com.dranetor.MetafileRenderer;

/**
 * Draws on from the current position and leaves it at the last point.
 */
class EMRPolyBezierTo16 extends EMRPolyBezier16
{
    EMRPolyBezierTo16()
    {
        updatePenLocation = true;
    }
}
