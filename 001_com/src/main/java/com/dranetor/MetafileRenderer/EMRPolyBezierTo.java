package com.dranetor.MetafileRenderer;

/**
 * Draws on from the current position and leaves it at the last point.
 */
class EMRPolyBezierTo extends EMRPolyBezier
{
    EMRPolyBezierTo()
    {
        updatePenLocation = true;
    }
}
