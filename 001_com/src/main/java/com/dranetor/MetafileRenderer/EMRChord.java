package com.dranetor.MetafileRenderer;

/**
 * EMRChord is an EMF record that represents the EMR_CHORD command.
 *
 * @see EMFRecord#EMR_CHORD
 */
class EMRChord extends EMR_Arc {

    public boolean perform(DeviceContext session, int index)
    {
        // The fill comes before the outline, so the outline is drawn on top of it.
        session.fillChord(this.bounds,
                          this.startAngle,
                          this.sweepAngle, true);
        session.drawChord(this.bounds,
                          this.startAngle,
                          this.sweepAngle, true, false);
        return true;
    }
}
