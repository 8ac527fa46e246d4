package com.dranetor.Utilities;

/**
 * The name the MetafileRecord2 records use for StreamRandomAccess.
 */
public interface SeekableInput extends StreamRandomAccess
{
}
