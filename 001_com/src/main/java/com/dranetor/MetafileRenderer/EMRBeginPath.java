package com.dranetor.MetafileRenderer;

/**
 * EMRBeginPath is an EMF record that represents the EMR_BEGINPATH command.
 *
 * @see EMFRecord#EMR_BEGINPATH
 */
class EMRBeginPath extends EMFRecord {}
