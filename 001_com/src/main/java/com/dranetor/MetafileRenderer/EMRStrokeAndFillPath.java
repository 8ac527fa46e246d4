package com.dranetor.MetafileRenderer;

/**
 * Adds no members; all behaviour comes from EMFRecord.
 */
class EMRStrokeAndFillPath extends EMFRecord
{
}
