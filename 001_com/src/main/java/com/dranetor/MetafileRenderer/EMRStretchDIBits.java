/*
 * Parses a record that stretches a bitmap into a destination, filling the inherited source and
 * destination rectangles, raster operation, flip flags and bitmap. Its field order differs from
 * EMRStretchBlit: the source size comes before the bitmap offsets, and the destination size comes
 * last. Palette-indexed sources mark the metafile as unrenderable, and after parsing the bitmap
 * and raster operation are checked.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class EMRStretchDIBits extends EMR_Blit
{	
	boolean initialize(Metafile metafile)
	{
		try {
			// The bounds rectangle is read only to move past it; its value is dropped.
			readRectangle32s(true);
			int xDest = readInt32s();
			int yDest = readInt32s();
			int xSrc = readInt32s();
			int ySrc = readInt32s();
			int widthSrc = readInt32s();
			int heightSrc = readInt32s();
			// The source size precedes the bitmap fields in this record, so sourceRect can be
			// built straight away.
			sourceRect = MetafileRecordBase.makeNormalizedRectangle(xSrc, ySrc,
				widthSrc, heightSrc, false);
			int offBmiSrc = readOffset32s();
			int cbBmiSrc = readInt32s();
			int offBitsSrc = readOffset32s();
			int cbBitsSrc = readInt32s();
			int usageSrc = readInt32s();	//DIB_RGB_COLORS=0/DIB_PAL_COLORS=1
			
            // palette-indexed colours cannot be rendered
            if (usageSrc == 1)
            {
                // Marking the metafile does not stop parsing; the remaining fields are still
                // consumed.
                metafile.cannotBeRendered();
            } 
			
			rasterOp = readInt32s();
			int widthDest = readInt32s();
			int heightDest = readInt32s();
			// xDest and yDest were read at the start, but the rectangle waits for the destination
			// size at the end of the fields.
			destinationRect = MetafileRecordBase.makeNormalizedRectangle(xDest, yDest,
				widthDest, heightDest, false);
			
			// Flips come from comparing raw source and destination sizes on each axis, before
			// normalising.
			flipLeftAndRight = shouldFlip(widthSrc, widthDest);
			flipTopAndBottom = shouldFlip(heightSrc, heightDest);

			// Unlike EMRStretchBlit, the bitmap is read whatever the byte counts are, including
			// zero.
			bitmap = readDIB(offBmiSrc, offBitsSrc);
		}
		catch (IOException e) {
			return false;
		}

		// Runs only after a full parse; the raster-op check happens only when a bitmap was
		// produced.
		checkDIB(bitmap, metafile);
		if (bitmap != null)
			checkRasterOp(metafile);

		return true;
	}

	public String argumentsString()
	{
		StringBuffer buf = new StringBuffer();
		buf.append(bitmap).append(", ");
		buf.append(sourceRect).append(", ");
		buf.append(destinationRect).append(", ");
		buf.append(flipLeftAndRight).append(", ");
		buf.append(flipTopAndBottom).append(", ");
		buf.append(rasterOp);
		return buf.toString();
	}
}
