/*
 * Parses a stretched bitmap copy record into the inherited blit fields: destination and source
 * rectangles, raster operation, source transform and background colour, flip flags and an optional
 * bitmap. Fields are read strictly in record order, with the bitmap loaded last from its offsets.
 * Palette-indexed sources mark the metafile as unrenderable without stopping the parse, and after
 * a successful parse the bitmap and then the raster operation are checked against the metafile.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class EMRStretchBlit extends EMR_Blit
{	
	boolean initialize(Metafile metafile)
	{
		try {
			// The bounds rectangle is read only to move past it; its value is dropped.
			readRectangle32s(true);
			int xDest = readInt32s();
			int yDest = readInt32s();
			int widthDest = readInt32s();
			int heightDest = readInt32s();
			// The raw signed width and height are kept in locals because the flip checks below
			// need their signs.
			destinationRect = MetafileRecordBase.makeNormalizedRectangle(xDest, yDest,
				widthDest, heightDest, false);

			rasterOp = readInt32s();
			int xSrc = readInt32s();
			int ySrc = readInt32s();
			
			sourceTransform = readTransform();
            sourceBackColour = readColour();
            
			int usageSrc = readInt32s();	//DIB_RGB_COLORS=0/DIB_PAL_COLORS=1
			
            // palette-indexed colours cannot be rendered
            if (usageSrc == 1)
            {
                // Marking the metafile does not stop parsing; the remaining fields are still
                // consumed.
                metafile.cannotBeRendered();
            } 

			// Each offset is paired with the byte count that follows it; readDIB uses the two
			// offsets.
			int offBmiSrc = readOffset32s();
			int cbBmiSrc = readInt32s();
			int offBitsSrc = readOffset32s();
			int cbBitsSrc = readInt32s();
			
			// The source size comes after the bitmap fields here, so sourceRect can only be built
			// at this point.
			int widthSrc = readInt32s();
			int heightSrc = readInt32s();
			sourceRect = MetafileRecordBase.makeNormalizedRectangle(xSrc, ySrc,
				widthSrc, heightSrc, false);

			// Flips are decided by comparing the raw source and destination sizes for each axis,
			// before normalising.
			flipLeftAndRight = shouldFlip(widthSrc, widthDest);
			flipTopAndBottom = shouldFlip(heightSrc, heightDest);

			// If either byte count is zero or negative, readDIB is skipped and bitmap keeps
			// whatever value it already had.
			if (cbBmiSrc > 0 && cbBitsSrc > 0)
				bitmap = readDIB(offBmiSrc, offBitsSrc);
		}
		catch (IOException e) {
			return false;
		}

		// These checks run only after every field parsed; checkDIB runs even with no bitmap, the
		// raster-op check only when one was read.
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
