package com.dranetor.MetafileRenderer;

/**
 * EMRCloseFigure is an EMF record that represents the EMR_CLOSEFIGURE command.
 *
 * @see EMFRecord#EMR_CLOSEFIGURE
 */
class EMRCloseFigure extends EMFRecord {}
