package com.dranetor.MetafileRenderer;

/**
 * EMRArc is an EMF record that represents the EMR_ARC command.
 * EMRArcTo and EMRAngleArc extend it.
 *
 * @see EMFRecord#EMR_ARC
 */

class EMRArc extends EMR_Arc {

    public boolean perform(DeviceContext session, int index)
    {
        // Passes true, false as the last two flags. EMRArcTo and EMRAngleArc override this with
        // different flag pairs.
        session.drawArc(this.bounds, this.startAngle, this.sweepAngle,
                        true, false);
        return true;
    }
}
