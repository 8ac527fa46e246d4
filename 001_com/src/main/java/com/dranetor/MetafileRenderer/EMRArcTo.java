package com.dranetor.MetafileRenderer;

/**
 * EMRArcTo is an EMF record that represents the EMR_ARCTO command.
 *
 * @see EMFRecord#EMR_ARCTO
 */
class EMRArcTo extends EMRArc {

    public boolean perform(DeviceContext session, int index)
    {
        // Same call as EMRArc, but the last flag is true instead of false.
        session.drawArc(this.bounds, this.startAngle, this.sweepAngle,
                        true, true);
        return true;
    }
}
