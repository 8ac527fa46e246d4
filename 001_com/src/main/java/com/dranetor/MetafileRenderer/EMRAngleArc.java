/*
 * Reads a centre, radius, start angle and sweep, turns them into a bounding square and bounded
 * angles, and draws via drawArc with flags false, true, where EMRArc passes true, false and
 * EMRArcTo true, true.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

/**
 * EMRAngleArc is an EMF record that represents the EMR_ANGLEARC command.
 *
 * @see EMFRecord#EMR_ANGLEARC
 */

class EMRAngleArc extends EMRArcTo {

    boolean initialize(Metafile emr)
    {
        try {
            Point pp = readPoint32s();
            int radius = readInt32s();
            // Centre (10, 20) with radius 5 gives the square (5, 15, 10, 10).
            this.bounds = new Rectangle(pp.x - radius, pp.y - radius,
                                        2 * radius, 2 * radius);

            // Java's % keeps the dividend's sign, so -90 stays -90 and then becomes 270; 450
            // becomes 90.
            this.startAngle = readFloat() % 360.0f;
            if (this.startAngle < 0.0f) {
                this.startAngle += 360.0f;
            }
            this.sweepAngle = readFloat();
            if (this.sweepAngle > 360.0f) {
                this.sweepAngle = 360.0f;
            }
            else if (this.sweepAngle < -360.0f) {
                this.sweepAngle = -360.0f;
            }

            return true;
        }
        catch (IOException ex) {
            return false;
        }
    }

    public boolean perform(DeviceContext session, int index)
    {
        session.drawArc(this.bounds, this.startAngle, this.sweepAngle,
                        false, true);
        return true;
    }
}
