package com.dranetor.PNGEncoder;

import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.PixelInterleavedSampleModel;
import java.awt.image.Raster;
import java.awt.image.SampleModel;
import java.awt.image.SinglePixelPackedSampleModel;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

/**
 * Writes 8-bit truecolour PNGs, with or without alpha, with no interlace and filter type 0 on
 * every row. All rows are compressed into a single IDAT chunk, which is written after compression
 * finishes.
 */
public class PNGEncoder {

    /**
     * A <code>PixelSource</code> object provides raw pixel data
     * to the <code>PNGEncoder</code> for compression.
     */
    public static interface PixelSource {

        public boolean includeAlpha();
        public int getWidth();
        public int getHeight();

        /**
         * Fills a complete scan line of image data into the given byte array,
         * starting at the given offset.  The data should be in the order
         * red-green-blue[-alpha]-red-green-blue[-alpha]...  That is,
         * one byte each for the red, green, and blue samples of a pixel, followed by
         * one byte for the alpha sample iff <code>includeAlpha()</code> returns true.
         *
         * @param data The byte buffer into which to copy the data.
         * @param offset The position in buffer at which to place the first byte.
         * @param row The row of data from the image to copy.
         */
        public void fillScanLine(byte[] data, int offset, int row);

    }

    /**
     * An abstract class to simplify implementing the <code>PixelSource</code>
     * interface.
     */
    public static abstract class AbstractPixelSource implements PixelSource {
        protected boolean includeAlpha;
        protected int width;
        protected int height;

        /**
         * Creates an AbstractPixelSource without alpha.  I.e.,
         * <code>includeAlpha()</code> will return <code>false</code>
         * on objects created using this constructor.
         */
        protected AbstractPixelSource(int w, int h) {
            this(false, w, h);
        }

        /**
         * Constructor for all subclasses, allows you to specify the alpha value
         * at creation time.
         */
        protected AbstractPixelSource(boolean includeAlpha, int w, int h) {
            this.includeAlpha = includeAlpha;
            width = w;
            height = h;
        }

        public boolean includeAlpha() {
            return includeAlpha;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

    }

    /**
     * Base of the <code>PixelSource</code> implementations that read from a
     * <code>BufferedImage</code>.  {@link #create} picks a source suited to the
     * image's color model and raster layout, falling back to a general source
     * based on <code>BufferedImage.getRGB()</code>.
     */
    private static abstract class BufferedImagePixelSource extends AbstractPixelSource {

        BufferedImage image;

        /**
         * Order matters. Non-sRGB and premultiplied models go to GeneralSource, because only
         * getRGB converts samples to sRGB, non-premultiplied values. The other sources copy raw
         * samples unchanged.
         */
        static BufferedImagePixelSource create(BufferedImage image, boolean includeAlpha) {
            ColorModel cm = image.getColorModel();
            if (!cm.getColorSpace().isCS_sRGB()) {
                return new GeneralSource(image, includeAlpha);
            }
            if (cm.hasAlpha() && cm.isAlphaPremultiplied()) {
                return new GeneralSource(image, includeAlpha);
            }
            
            Raster raster = image.getRaster();
            SampleModel sm = raster.getSampleModel();

            // One data element per pixel means the whole pixel is one int, short or byte. Any
            // other transfer type falls through to GeneralSource.
            if (sm instanceof SinglePixelPackedSampleModel && raster.getNumDataElements() == 1) {
              if (raster.getTransferType() == DataBuffer.TYPE_INT) {
                return new IntPackedRGBSource(image, includeAlpha);
              } else if (raster.getTransferType() == DataBuffer.TYPE_USHORT) {
                return new UShortPackedRGBSource(image, includeAlpha);
              } else if (raster.getTransferType() == DataBuffer.TYPE_BYTE) {
                return new BytePackedRGBSource(image, includeAlpha);
              }
            } else if (sm instanceof PixelInterleavedSampleModel &&
                raster.getTransferType() == DataBuffer.TYPE_BYTE && (raster.getNumDataElements() == 3 || raster.getNumDataElements() == 4)) {
              // Requires byte samples with 3 or 4 elements per pixel.
              return new ByteInterleavedRGBSource(image, includeAlpha);
            }

            return new GeneralSource(image, includeAlpha);
        }

        /**
         * An opaque colour model forces includeAlpha off whatever the caller asked, so opaque
         * images are never written with alpha. Subclass field initialisers run after this
         * constructor, so arrays sized by width see the real width.
         */
        private BufferedImagePixelSource(BufferedImage image, boolean includeAlpha) {
            super(includeAlpha, image.getWidth(), image.getHeight());
            this.image = image;
            if (this.image.getColorModel().getTransparency() == Transparency.OPAQUE) {
                this.includeAlpha = false;
            }
        }

        private static class GeneralSource extends BufferedImagePixelSource {

            private int[] scanLine = new int[width];

            GeneralSource(BufferedImage image, boolean includeAlpha) {
                super(image, includeAlpha);
            }

            public void fillScanLine(byte[] data, int pos, int row) {
                image.getRGB(0, row, width, 1, scanLine, 0, width);
                int p;
                for (int i = 0; i < width; i++) {
                    p = scanLine[i];
                    data[pos++] = (byte)(p >>> 16);     // red
                    data[pos++] = (byte)(p >>> 8);      // green
                    data[pos++] = (byte)(p);            // blue
                    if (includeAlpha) {
                        data[pos++] = (byte)(p >>> 24); // alpha
                    }
                }
            }
        }

        /**
         * Reads pixels from a single-pixel-packed raster and extracts each sample
         * using the sample model's bit masks, offsets and sizes.
         */
        private static abstract class PackedRGBSource extends BufferedImagePixelSource {

            Raster raster = image.getRaster();
            int redMask, greenMask, blueMask, alphaMask;
            int redOffset, greenOffset, blueOffset, alphaOffset;
            int redSize, greenSize, blueSize, alphaSize;

            PackedRGBSource(BufferedImage image, boolean includeAlpha) {
                super(image, includeAlpha);

                SinglePixelPackedSampleModel sm =
                        (SinglePixelPackedSampleModel)raster.getSampleModel();
                int[] bitMasks = sm.getBitMasks();
                redMask = bitMasks[0];
                greenMask = bitMasks[1];
                blueMask = bitMasks[2];
                int[] bitOffsets = sm.getBitOffsets();
                redOffset = bitOffsets[0];
                greenOffset = bitOffsets[1];
                blueOffset = bitOffsets[2];
                redSize = sm.getSampleSize(0);
                greenSize = sm.getSampleSize(1);
                blueSize = sm.getSampleSize(2);
                if (this.includeAlpha) {
                    alphaMask = bitMasks[3];
                    alphaOffset = bitOffsets[3];
                    alphaSize = sm.getSampleSize(3);
                }
            }

            public void fillScanLine(byte[] data, int pos, int row) {
                int p;
                for (int i = 0; i < width; i++) {
                    p = getPixel(i);
                    data[pos++] = getSample(p, redMask, redOffset, redSize);
                    data[pos++] = getSample(p, greenMask, greenOffset, greenSize);
                    data[pos++] = getSample(p, blueMask, blueOffset, blueSize);
                    if (includeAlpha) {
                        data[pos++] = getSample(p, alphaMask, alphaOffset, alphaSize);
                    }
                }
            }

            abstract int getPixel(int i);

            final byte getSample(int pixel, int mask, int offset, int size) {
                int v;
                if ((v = (pixel & mask)) == mask) { // convert all 1's to 0xff ...
                    return (byte)0xff;
                }
                // shift the sample down to bit 0, then up so that it fills 8 bits
                return (byte)(v >>> offset << 8 - size);
            }
        }

        private static class IntPackedRGBSource extends PackedRGBSource {

            private int[] scanLine = new int[width];

            IntPackedRGBSource(BufferedImage image, boolean includeAlpha) {
                super(image, includeAlpha);
            }

            public void fillScanLine(byte[] data, int pos, int row) {
                raster.getDataElements(0, row, width, 1, scanLine);
                super.fillScanLine(data, pos, row);
            }

            int getPixel(int i) {
                return scanLine[i];
            }
        }

        private static class UShortPackedRGBSource extends PackedRGBSource {

            private short[] scanLine = new short[width];

            UShortPackedRGBSource(BufferedImage image, boolean includeAlpha) {
                super(image, includeAlpha);
            }

            public void fillScanLine(byte[] data, int pos, int row) {
                raster.getDataElements(0, row, width, 1, scanLine);
                super.fillScanLine(data, pos, row);
            }

            int getPixel(int i) {
                return scanLine[i];
            }
        }

        private static class BytePackedRGBSource extends PackedRGBSource {

            private byte[] scanLine = new byte[width];

            BytePackedRGBSource(BufferedImage image, boolean includeAlpha) {
                super(image, includeAlpha);
            }

            public void fillScanLine(byte[] data, int pos, int row) {
                raster.getDataElements(0, row, width, 1, scanLine);
                super.fillScanLine(data, pos, row);
            }

            int getPixel(int i) {
                return scanLine[i];
            }
        }

        /**
         * Copies the samples directly from a byte-interleaved raster with three or four bands.
         */
        private static class ByteInterleavedRGBSource extends BufferedImagePixelSource {

            private Raster raster;
            private int nBytesPerPixel;
            private byte[] scanLine;
            private static final int redOffset = 0;
            private static final int greenOffset = 1;
            private static final int blueOffset = 2;
            private static final int alphaOffset = 3;

            ByteInterleavedRGBSource(BufferedImage image, boolean includeAlpha) {
                super(image, includeAlpha);
                this.raster = image.getRaster();
                this.nBytesPerPixel = ((PixelInterleavedSampleModel)raster.getSampleModel()).getPixelStride();
                this.scanLine = new byte[width * nBytesPerPixel];
            }

            public void fillScanLine(byte[] data, int pos, int row) {
                raster.getDataElements(0, row, width, 1, scanLine);
                for (int src = 0, i = 0; i < width; src += nBytesPerPixel, i++) {
                    data[pos++] = scanLine[src + redOffset];
                    data[pos++] = scanLine[src + greenOffset];
                    data[pos++] = scanLine[src + blueOffset];
                    if (includeAlpha) {
                        data[pos++] = scanLine[src + alphaOffset];
                    }
                }
            }
        }
    }

    /**
     * A <code>PixelSource</code> that reads packed pixel data in one large
     * <code>int[]</code> array.  Each pixel is assumed to consist of packed A-R-G-B
     * bytes in that order from most to least significant byte.
     */
    private static class IntArrayPixelSource extends AbstractPixelSource {

        private int[] pixelData;

        public IntArrayPixelSource(int[] pixelData, boolean alpha, int w, int h) {
            super(alpha, w, h);
            this.pixelData = pixelData;
        }

        public void fillScanLine(byte[] data, int pos, int row) {
            int p;
            int src = row * width;
            int i = 0;
            for (i = 0; i < width; i++) {
                p = pixelData[src++];
                data[pos++] = (byte)(p >>> 16);     // red
                data[pos++] = (byte)(p >>> 8);      // green
                data[pos++] = (byte)(p);            // blue
                if (includeAlpha) {
                    data[pos++] = (byte)(p >>> 24); // alpha
                }
            }
        }

    }

    private PNGEncoder() { }

    /**
     * Encodes the given image into PNG data and writes it to the specified output stream,
     * using the default compression level and including the image's alpha data.
     * 
     * @param image The {@link BufferedImage} to encode.
     * @param out The {@link OutputStream} to write to.
     * @throws IOException If a write operation fails.
     */
    public static void encode(BufferedImage image, OutputStream out) throws IOException {
        // -1 is Deflater.DEFAULT_COMPRESSION.
        encode(image, true, out, -1);
    }
    
    /**
     * Encodes the given image into PNG data and writes it to the specified output stream,
     * using the supplied compression level and including the image's alpha data.
     * 
     * @param image The {@link BufferedImage} to encode.
     * @param out The {@link OutputStream} to write to.
     * @param level The compression level for the {@link Deflater} ZLIB implementation.
     * @throws IOException If a write operation fails.
     */
    public static void encode(BufferedImage image, OutputStream out, int level) throws IOException {
        encode(image, true, out, level);
    }
    
    /**
     * Encodes the given image into PNG data and writes it to the specified output stream,
     * using the default compression level.
     * <p>
     * Alpha data is written only if requested and the image is not opaque.
     *
     * @param image The {@link BufferedImage} to encode.
     * @param includeAlpha Whether or not to handle the image's alpha data.
     * @param out The {@link OutputStream} to write to.
     * @throws IOException If a write operation fails.
     */
    public static void encode(BufferedImage image, boolean includeAlpha, OutputStream out) throws IOException {
        encode(image, includeAlpha, out, -1);
    }

    /**
     * Encodes the given image into PNG data and writes it to the specified output stream,
     * using the supplied compression level.
     * <p>
     * Alpha data is written only if requested and the image is not opaque.
     *
     * @param image The {@link BufferedImage} to encode.
     * @param includeAlpha Whether or not to handle the image's alpha data.
     * @param out The {@link OutputStream} to write to.
     * @param level The compression level for the {@link Deflater} ZLIB implementation.
     * @throws IOException If a write operation fails.
     */
    public static void encode(BufferedImage image, boolean includeAlpha, OutputStream out, int level) throws IOException {
        // Alpha is still dropped for an opaque image even when includeAlpha is true.
        encode(BufferedImageSource.create(image, includeAlpha), out, level);
    }

    /**
     * Encodes the given pixels into PNG data without alpha and writes it to the specified
     * output stream, using the default compression level.
     * <p>
     * Each pixel is packed as A-R-G-B from most to least significant byte, and each color
     * component is used directly, i.e., no gamma or color-space correction is performed.
     *
     * @param data An array of int, each defining a pixel in packed ARGB format.
     * @param w The width of the image to encode.
     * @param h The height of the image to encode.
     * @param out The {@link OutputStream} to write to.
     * @throws IOException If a write operation fails.
     */
    public static void encode(int[] data, int w, int h, OutputStream out) throws IOException {
        // The top byte of each int is ignored because alpha is off.
        encode(data, false, w, h, out, -1);
    }

    /**
     * Encodes the given pixels into PNG data without alpha and writes it to the specified
     * output stream, using the supplied compression level.
     * <p>
     * Each pixel is packed as A-R-G-B from most to least significant byte, and each color
     * component is used directly, i.e., no gamma or color-space correction is performed.
     *
     * @param data An array of int, each defining a pixel in packed ARGB format.
     * @param w The width of the image to encode.
     * @param h The height of the image to encode.
     * @param out The {@link OutputStream} to write to.
     * @param level The compression level for the {@link Deflater} ZLIB implementation.
     * @throws IOException If a write operation fails.
     */
    public static void encode(int[] data, int w, int h, OutputStream out, int level) throws IOException {
        encode(data, false, w, h, out, level);
    }

    /**
     * Encodes the given pixels into PNG data and writes it to the specified output stream,
     * using the default compression level.
     * <p>
     * Each pixel is packed as A-R-G-B from most to least significant byte, and each color
     * component is used directly, i.e., no gamma or color-space correction is performed.
     *
     * @param data An array of int, each defining a pixel in packed ARGB format.
     * @param includeAlpha Whether or not to write the alpha data.
     * @param w The width of the image to encode.
     * @param h The height of the image to encode.
     * @param out The {@link OutputStream} to write to.
     * @throws IOException If a write operation fails.
     */
    public static void encode(int[] data, boolean includeAlpha, int w, int h, OutputStream out) throws IOException {
        encode(data, includeAlpha, w, h, out, -1);
    }

    /**
     * Encodes the given pixels into PNG data and writes it to the specified output stream,
     * using the supplied compression level.
     * <p>
     * Each pixel is packed as A-R-G-B from most to least significant byte, and each color
     * component is used directly, i.e., no gamma or color-space correction is performed.
     *
     * @param data An array of int, each defining a pixel in packed ARGB format.
     * @param includeAlpha Whether or not to write the alpha data.
     * @param w The width of the image to encode.
     * @param h The height of the image to encode.
     * @param out The {@link OutputStream} to write to.
     * @param level The compression level for the {@link Deflater} ZLIB implementation.
     * @throws IOException If a write operation fails.
     */
    public static void encode(int[] data, boolean includeAlpha, int w, int h, OutputStream out, int level) throws IOException {
        // data must hold at least w * h pixels, stored row after row.
        encode(new IntArraySource(data, includeAlpha, w, h), out, level);
    }

    /**
     * Size of the buffer in which scan lines are collected before being compressed.
     */
    private static final int MAX_CHUNK_SIZE = 32767;

    /**
     * An <code>ImageDataSource</code> object provides raw pixel data
     * to the <code>PNGEncoder</code> for compression.
     */
    public static interface ImageDataSource {

        public boolean includeAlpha();
        public int getWidth();
        public int getHeight();

        /**
         * Fills a complete scan line of image data into the given byte array,
         * starting at the given offset.  The data should be in the order
         * red-green-blue[-alpha]-red-green-blue[-alpha]...  That is,
         * one byte each for the red, green, and blue samples of a pixel, followed by
         * one byte for the alpha sample iff <code>includeAlpha()</code> returns true.
         *
         * @param data The byte buffer into which to copy the data.
         * @param offset The position in buffer at which to place the first byte.
         * @param row The row of data from the image to copy.
         */
        public void fillScanLine(byte[] data, int offset, int row);

    }

    /**
     * An abstract class to simplify implementing the <code>ImageDataSource</code>
     * interface.
     */
    public static abstract class AbstractImageSource implements ImageDataSource {
        protected boolean includeAlpha;
        protected int width;
        protected int height;

        /**
         * Creates an AbstractImageSource without alpha.  I.e.,
         * <code>includeAlpha()</code> will return <code>false</code>
         * on objects created using this constructor.
         */
        protected AbstractImageSource(int w, int h) {
            this(false, w, h);
        }

        /**
         * Constructor for all subclasses, allows you to specify the alpha value
         * at creation time.
         */
        protected AbstractImageSource(boolean includeAlpha, int w, int h) {
            this.includeAlpha = includeAlpha;
            width = w;
            height = h;
        }

        public boolean includeAlpha() {
            return includeAlpha;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

    }    
    
    private static abstract class BufferedImageSource extends AbstractImageSource {

      BufferedImage image;

      /**
       * Order matters. Non-sRGB and premultiplied models must reach GeneralSource before the
       * raster checks, because only getRGB converts to sRGB, non-premultiplied values. The packed
       * and interleaved sources copy raw samples unchanged.
       */
      static BufferedImageSource create(BufferedImage image, boolean includeAlpha) {
          ColorModel cm = image.getColorModel();
          if (!cm.getColorSpace().isCS_sRGB()) {
              return new GeneralSource(image, includeAlpha);
          }
          if (cm.hasAlpha() && cm.isAlphaPremultiplied()) {
              return new GeneralSource(image, includeAlpha);
          }
          
          Raster raster = image.getRaster();
          SampleModel sm = raster.getSampleModel();

          // One data element per pixel means the whole pixel is a single int, short or byte. A
          // packed raster with another transfer type leaves this branch and ends at GeneralSource.
          if (sm instanceof SinglePixelPackedSampleModel && raster.getNumDataElements() == 1) {
            if (raster.getTransferType() == DataBuffer.TYPE_INT) {
              return new IntPackedRGBSource(image, includeAlpha);
            } else if (raster.getTransferType() == DataBuffer.TYPE_USHORT) {
              return new UShortPackedRGBSource(image, includeAlpha);
            } else if (raster.getTransferType() == DataBuffer.TYPE_BYTE) {
              return new BytePackedRGBSource(image, includeAlpha);
            }
          } else if (sm instanceof PixelInterleavedSampleModel &&
              raster.getTransferType() == DataBuffer.TYPE_BYTE && (raster.getNumDataElements() == 3 || raster.getNumDataElements() == 4)) {
            // Only byte rasters with 3 or 4 elements per pixel get here. Samples are taken in band
            // order: red, green, blue, then alpha.
            return new ByteInterleavedRGBSource(image, includeAlpha);
          }

          return new GeneralSource(image, includeAlpha);
      }

      /**
       * An opaque colour model forces includeAlpha off even if the caller asked for alpha, so such
       * images are written as colour type 2. Subclass field initialisers run after this
       * constructor returns, so arrays sized by width see the real width.
       */
      private BufferedImageSource(BufferedImage image, boolean includeAlpha) {
          super(includeAlpha, image.getWidth(), image.getHeight());
          this.image = image;
          if (this.image.getColorModel().getTransparency() == Transparency.OPAQUE) {
              this.includeAlpha = false;
          }
      }

      private static class GeneralSource extends BufferedImageSource {

          /**
           * Allocated once and reused for every row.
           */
          private int[] scanLine = new int[width];

          GeneralSource(BufferedImage image, boolean includeAlpha) {
              super(image, includeAlpha);
          }

          /**
           * getRGB yields default sRGB ARGB whatever the raster layout, which is why this source
           * handles every case the others cannot.
           */
          public void fillScanLine(byte[] data, int pos, int row) {
              image.getRGB(0, row, width, 1, scanLine, 0, width);
              int p;
              for (int i = 0; i < width; i++) {
                  p = scanLine[i];
                  data[pos++] = (byte)(p >>> 16);     // red
                  data[pos++] = (byte)(p >>> 8);      // green
                  data[pos++] = (byte)(p);            // blue
                  if (includeAlpha) {
                      data[pos++] = (byte)(p >>> 24); // alpha
                  }
              }
          }
      }

      /**
       * Reads pixels from a single-pixel-packed raster and extracts each sample
       * using the sample model's bit masks, offsets and sizes.
       */
      private static abstract class PackedRGBSource extends BufferedImageSource {

          /**
           * Assigned after the superclass constructor returns but before this constructor's body,
           * so the cast below can already use it.
           */
          Raster raster = image.getRaster();
          int redMask, greenMask, blueMask, alphaMask;
          int redOffset, greenOffset, blueOffset, alphaOffset;
          int redSize, greenSize, blueSize, alphaSize;

          PackedRGBSource(BufferedImage image, boolean includeAlpha) {
              super(image, includeAlpha);

              // create builds this class only for a SinglePixelPackedSampleModel, so the cast
              // holds.
              SinglePixelPackedSampleModel sm =
                      (SinglePixelPackedSampleModel)raster.getSampleModel();
              int[] bitMasks = sm.getBitMasks();
              redMask = bitMasks[0];
              greenMask = bitMasks[1];
              blueMask = bitMasks[2];
              int[] bitOffsets = sm.getBitOffsets();
              redOffset = bitOffsets[0];
              greenOffset = bitOffsets[1];
              blueOffset = bitOffsets[2];
              redSize = sm.getSampleSize(0);
              greenSize = sm.getSampleSize(1);
              blueSize = sm.getSampleSize(2);
              // The alpha mask, offset and size are read only when alpha is kept. Otherwise they
              // stay 0 and fillScanLine never uses them.
              if (this.includeAlpha) {
                  alphaMask = bitMasks[3];
                  alphaOffset = bitOffsets[3];
                  alphaSize = sm.getSampleSize(3);
              }
          }

          public void fillScanLine(byte[] data, int pos, int row) {
              int p;
              for (int i = 0; i < width; i++) {
                  p = getPixel(i);
                  data[pos++] = getSample(p, redMask, redOffset, redSize);
                  data[pos++] = getSample(p, greenMask, greenOffset, greenSize);
                  data[pos++] = getSample(p, blueMask, blueOffset, blueSize);
                  if (includeAlpha) {
                      data[pos++] = getSample(p, alphaMask, alphaOffset, alphaSize);
                  }
              }
          }

          abstract int getPixel(int i);

          /**
           * Scales a field of size bits up to 8 bits. The shifts group as (v >>> offset) << (8 -
           * size). Example: a 5-bit red field with mask 0xF800, offset 11 and value 16 gives v =
           * 0x8000, then 16, then 16 << 3 = 128. A full field of 31 would give only 248, so an
           * all-ones field is mapped to 255 first.
           */
          final byte getSample(int pixel, int mask, int offset, int size) {
              int v;
              if ((v = (pixel & mask)) == mask) { // convert all 1's to 0xff ...
                  return (byte)0xff;
              }
              // shift the sample down to bit 0, then up so that it fills 8 bits
              return (byte)(v >>> offset << 8 - size);
          }
      }

      private static class IntPackedRGBSource extends PackedRGBSource {

          private int[] scanLine = new int[width];

          IntPackedRGBSource(BufferedImage image, boolean includeAlpha) {
              super(image, includeAlpha);
          }

          public void fillScanLine(byte[] data, int pos, int row) {
              // scanLine must be filled before the shared loop reads it through getPixel.
              raster.getDataElements(0, row, width, 1, scanLine);
              super.fillScanLine(data, pos, row);
          }

          int getPixel(int i) {
              return scanLine[i];
          }
      }

      private static class UShortPackedRGBSource extends PackedRGBSource {

          private short[] scanLine = new short[width];

          UShortPackedRGBSource(BufferedImage image, boolean includeAlpha) {
              super(image, includeAlpha);
          }

          public void fillScanLine(byte[] data, int pos, int row) {
              raster.getDataElements(0, row, width, 1, scanLine);
              super.fillScanLine(data, pos, row);
          }

          /**
           * The short is sign-extended here. The mask in getSample drops the extra high bits.
           */
          int getPixel(int i) {
              return scanLine[i];
          }
      }

      private static class BytePackedRGBSource extends PackedRGBSource {

          private byte[] scanLine = new byte[width];

          BytePackedRGBSource(BufferedImage image, boolean includeAlpha) {
              super(image, includeAlpha);
          }

          public void fillScanLine(byte[] data, int pos, int row) {
              raster.getDataElements(0, row, width, 1, scanLine);
              super.fillScanLine(data, pos, row);
          }

          /**
           * The byte is sign-extended here. The mask in getSample drops the extra high bits.
           */
          int getPixel(int i) {
              return scanLine[i];
          }
      }

      /**
       * Copies the samples directly from a byte-interleaved raster with three or four bands.
       */
      private static class ByteInterleavedRGBSource extends BufferedImageSource {

          private Raster raster;
          private int nBytesPerPixel;
          private byte[] scanLine;
          private static final int redOffset = 0;
          private static final int greenOffset = 1;
          private static final int blueOffset = 2;
          private static final int alphaOffset = 3;

          ByteInterleavedRGBSource(BufferedImage image, boolean includeAlpha) {
              super(image, includeAlpha);
              this.raster = image.getRaster();
              // The pixel stride is the step in scanLine from one pixel to the next. Red, green,
              // blue and alpha are then read at fixed positions 0 to 3 from each pixel's start.
              this.nBytesPerPixel = ((PixelInterleavedSampleModel)raster.getSampleModel()).getPixelStride();
              this.scanLine = new byte[width * nBytesPerPixel];
          }

          public void fillScanLine(byte[] data, int pos, int row) {
              raster.getDataElements(0, row, width, 1, scanLine);
              // Writes 3 or 4 bytes per pixel, depending on includeAlpha, no matter how many
              // elements the raster holds per pixel.
              for (int src = 0, i = 0; i < width; src += nBytesPerPixel, i++) {
                  data[pos++] = scanLine[src + redOffset];
                  data[pos++] = scanLine[src + greenOffset];
                  data[pos++] = scanLine[src + blueOffset];
                  if (includeAlpha) {
                      data[pos++] = scanLine[src + alphaOffset];
                  }
              }
          }
      }
    }

    /**
     * An <code>ImageDataSource</code> that reads packed pixel data in one large
     * <code>int[]</code> array.  Each pixel is assumed to consist of packed A-R-G-B
     * bytes in that order from most to least significant byte.
     */
    private static class IntArraySource  extends AbstractImageSource {

        private int[] pixelData;

        public IntArraySource(int[] pixelData, boolean alpha, int w, int h) {
            super(alpha, w, h);
            this.pixelData = pixelData;
        }

        public void fillScanLine(byte[] data, int pos, int row) {
            int p;
            // Rows lie width entries apart. Example: with width 100, row 3 starts at index 300.
            int src = row * width;
            int i = 0;
            for (i = 0; i < width; i++) {
                p = pixelData[src++];
                data[pos++] = (byte)(p >>> 16);     // red
                data[pos++] = (byte)(p >>> 8);      // green
                data[pos++] = (byte)(p);            // blue
                if (includeAlpha) {
                    data[pos++] = (byte)(p >>> 24); // alpha
                }
            }
        }

    }
    

    /**
     * Must be the first bytes written, ahead of every chunk.
     */
    private static final byte[] PNG_SIGNATURE = { -119, 80, 78, 71, 13, 10, 26, 10 };

    /**
     * Encodes the data of the given source into PNG data and writes it to the specified
     * output stream, using the default compression level.
     *
     * @param source An {@link ImageDataSource} that will supply raw pixel data.
     * @param out The {@link OutputStream} to write to.
     * @throws IOException If a write operation fails.
     */
    public static void encode(ImageDataSource source, OutputStream out) throws IOException {
        encode(source, out, -1);
    }

    /**
     * Writes the signature, IHDR, one IDAT holding every row compressed through one Deflater, and
     * then IEND. The level is handed to Deflater, and -1 selects its default.
     */
    public static void encode(ImageDataSource source, OutputStream out, int level) throws IOException {

        PngChunk IHDR_chunk = new PngChunk("IHDR");
        PngChunk IDAT_pseudochunk = new PngChunk("IDAT");
        PngChunk IEND_chunk = new PngChunk("IEND");

        // DeflaterOutputStream produces zlib-wrapped deflate data, which is the form IDAT content
        // takes.
        Deflater deflater = new Deflater(level);
        DeflaterOutputStream compOut = new DeflaterOutputStream(
                IDAT_pseudochunk.getOutputStream(), deflater);

        try {
            out.write(PNG_SIGNATURE);

            int imgWidth = source.getWidth();
            int imgHeight = source.getHeight();

            // write the IHDR chunk
            IHDR_chunk.writeInt(imgWidth);
            IHDR_chunk.writeInt(imgHeight);
            IHDR_chunk.writeByte(8);  // 8-bit data
            // Colour type 6 is truecolour with alpha (4 bytes per pixel) and 2 is truecolour (3
            // bytes). This must agree with bytesPerPixel and with what fillScanLine writes.
            IHDR_chunk.writeByte(source.includeAlpha() ? 6 : 2);
            IHDR_chunk.writeByte(0);  // compression method: deflate
            IHDR_chunk.writeByte(0);  // filter method
            IHDR_chunk.writeByte(0);  // no interlace
            IHDR_chunk.writeTo(out);

            int scanLine = 0;
            // large enough for at least one scan line plus its filter byte
            byte[] compbuf = new byte[Math.max(MAX_CHUNK_SIZE, imgWidth * (source.includeAlpha() ? 4 : 3) + 1)];

            int maxLinesPerChunk;
            int bytesPerPixel = source.includeAlpha() ? 4 : 3;
            int curHeight = imgHeight;
            int pos;

            // A height of 0 skips the loop, and IDAT then carries an empty compressed stream.
            while (curHeight > 0) {
                // Rows per batch: width 100 without alpha gives 301-byte rows and 32767 / 301 =
                // 108 rows. A row wider than MAX_CHUNK_SIZE gives 0, which is raised to 1. The cap
                // below shortens the last batch to the rows left.
                maxLinesPerChunk = Math.max(1, MAX_CHUNK_SIZE / (imgWidth * bytesPerPixel + 1));
                maxLinesPerChunk = Math.min(maxLinesPerChunk, curHeight);

                pos = 0;
                for (int curLine = scanLine; curLine < scanLine + maxLinesPerChunk; curLine++) {
                    // prepend the filter type
                    compbuf[pos++] = 0;
                    // fillScanLine must write exactly imgWidth * bytesPerPixel bytes, because pos
                    // advances by that amount regardless.
                    source.fillScanLine(compbuf, pos, curLine);
                    pos += imgWidth * bytesPerPixel;
                }

                // Batches only bound the buffer. They all feed one continuous zlib stream.
                compOut.write(compbuf, 0, pos);

                scanLine += maxLinesPerChunk;
                curHeight -= maxLinesPerChunk;
            }
            // finish() must come before IDAT is written. It pushes the compressor's remaining
            // output and the zlib trailer into the IDAT stream.
            compOut.finish();

            // write the IDAT chunk:
            IDAT_pseudochunk.writeTo(out);

            // write the IEND chunk:
            IEND_chunk.writeTo(out);

        } finally {
            // This runs on success and on failure. An IOException from compOut.close is ignored,
            // so it cannot replace an exception already thrown in the try block.
            IHDR_chunk.close();
            IDAT_pseudochunk.close();
            IEND_chunk.close();
            try {
                compOut.close();
            } catch (IOException ignore) { }
            deflater.end();
        }
    }
}
