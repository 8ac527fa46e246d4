package com.dranetor.MetafileRenderer;

/**
 * EMRAbortPath is an EMF record that represents the EMR_ABORTPATH command.
 *
 * @see EMFRecord#EMR_ABORTPATH
 */
class EMRAbortPath extends EMFRecord {}
