/*
 * Builds small WMF and EMF files record by record in memory and checks what Metafile draws from
 * them. le, values and concat pack and unpack little-endian words or ints, wmf and emf append one
 * record with its size, and dib builds a 2x2 bitmap. renderToPng also checks that the frame is
 * 100x100, and it passes the image through PNGEncoder and ImageIO before any pixel is read.
 * assertDrawing holds the checks shared by the WMF and EMF versions of one scene.
 */
package com.dranetor.MetafileRenderer;

import static org.junit.jupiter.api.Assertions.*;

import com.dranetor.PNGEncoder.PNGEncoder;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.stream.IntStream;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;

class MetafileTest {

    static final int RED = 0xffff0000, BLUE = 0xff0000ff, GREEN = 0xff00ff00, MAGENTA = 0xffff00ff,
                     YELLOW = 0xffffff00, CYAN = 0xff00ffff;

    /** Little-endian 16-bit (words) or 32-bit values. */
    static byte[] le(boolean words, int... values) {
        ByteBuffer b = ByteBuffer.allocate(values.length * (words ? 2 : 4)).order(ByteOrder.LITTLE_ENDIAN);
        for (int v : values)
            if (words) b.putShort((short) v); else b.putInt(v);
        return b.array();
    }

    static int[] values(boolean words, byte[] bytes) {
        ByteBuffer b = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        // Only whole units are read back, so strings and DIB bytes passed as record parameters
        // need a length that is a multiple of the unit; the 32-byte face name and the 72- and
        // 56-byte DIBs meet this.
        int[] values = new int[bytes.length / (words ? 2 : 4)];
        for (int i = 0; i < values.length; i++)
            values[i] = words ? b.getShort() : b.getInt();
        return values;
    }

    static int[] concat(int[] a, int[] b) {
        int[] c = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }

    static void wmf(ByteArrayOutputStream out, int function, int... words) {
        // The WMF size counts 16-bit words and includes the 2-word size and the function word, so
        // it is 3 plus the parameters; wmf(out, 0) writes the 3-word record with function 0 that
        // ends each WMF built here.
        out.writeBytes(le(false, 3 + words.length));
        out.writeBytes(le(true, function));
        out.writeBytes(le(true, words));
    }

    static void emf(ByteArrayOutputStream out, int type, int... ints) {
        // An EMF record's size is in bytes: 8 for the type and size plus 4 per parameter.
        out.writeBytes(le(false, type, 8 + 4 * ints.length));
        out.writeBytes(le(false, ints));
    }

    /** A 2x2 DIB: yellow at top left and bottom right, cyan elsewhere. */
    static byte[] dib(int bits) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Writes a 40-byte info header for 2x2 pixels, with planes 1 in the low 16 bits and the
        // bit count in the high 16 bits of one int, and 2 palette colours only for 8 bits; the
        // 24-bit rows are 6 blue-green-red bytes padded to 8.
        out.writeBytes(le(false, 40, 2, 2, 1 | bits << 16, 0, 0, 0, 0, bits == 8 ? 2 : 0, 0));
        if (bits == 8) // palette: 0 cyan, 1 yellow; rows bottom up, padded to 4 bytes
            out.writeBytes(new byte[] { -1, -1, 0, 0, 0, -1, -1, 0, 0, 1, 0, 0, 1, 0, 0, 0 });
        else
            out.writeBytes(new byte[] { -1, -1, 0, 0, -1, -1, 0, 0, 0, -1, -1, -1, -1, 0, 0, 0 });
        return out.toByteArray();
    }

    static BufferedImage renderToPng(byte[] bytes) throws Exception {
        Metafile metafile = new Metafile(bytes);
        assertTrue(metafile.canBeRendered());
        // Every file given to renderToPng must report a 100x100 frame; the WMF files get it from
        // placeable header bounds of 0,0 to 100,100.
        assertEquals(new Rectangle(0, 0, 100, 100), metafile.getFrame());
        BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        metafile.render(g, new Rectangle(0, 0, 100, 100));
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        PNGEncoder.encode(image, png);
        return ImageIO.read(new ByteArrayInputStream(png.toByteArray()));
    }

    /** The drawing of both tests: a blue rectangle outlined red, a red line, a green ellipse, magenta text, the bitmap. */
    static void assertDrawing(BufferedImage image) {
        // The rectangle spans 10..40, so (25,25) is fill and (10,25) is its red edge; the line
        // runs at y 60 from x 5 to 95, the ellipse box is x 50..90 by y 10..50, and (70,5) above
        // it stays black.
        assertEquals(BLUE, image.getRGB(25, 25));
        assertEquals(RED, image.getRGB(10, 25));
        assertEquals(RED, image.getRGB(30, 60));
        assertEquals(GREEN, image.getRGB(70, 30));
        assertEquals(0xff000000, image.getRGB(70, 5));
        boolean text = false;
        // Only a magenta pixel somewhere near the text position (10,80) is required, since glyph
        // shapes depend on the font.
        for (int y = 80; y < 100; y++)
            for (int x = 10; x < 40; x++)
                text |= image.getRGB(x, y) == MAGENTA;
        assertTrue(text);
        // The 2x2 bitmap is stretched to 20x20 at (60,70), so each source pixel fills a 10x10
        // quarter and these four points sample one quarter each.
        assertEquals(YELLOW, image.getRGB(65, 75));
        assertEquals(CYAN, image.getRGB(75, 75));
        assertEquals(CYAN, image.getRGB(65, 85));
        assertEquals(YELLOW, image.getRGB(75, 85));
    }

    @Test
    void wmfRendersToPng() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(le(true, 0xCDD7, 0x9AC6, 0, 0, 0, 100, 100, 96, 0, 0, 0)); // placeable header
        // A 9-word header with an object count of 4: the pen, the two brushes and the font.
        out.writeBytes(le(true, 1, 9, 0x300, 0, 0, 4, 0, 0, 0));
        wmf(out, 0x02fa, 0, 1, 0, 0x00ff, 0);           // red pen, object 0
        wmf(out, 0x02fc, 0, 0, 0x00ff, 0);              // blue brush, object 1
        wmf(out, 0x012d, 0);
        wmf(out, 0x012d, 1);
        wmf(out, 0x041b, 40, 40, 10, 10);               // rectangle: bottom, right, top, left
        wmf(out, 0x0214, 60, 5);                        // move to y, x
        wmf(out, 0x0213, 60, 95);
        wmf(out, 0x02fc, 0, 0xff00, 0, 0);              // green brush, object 2
        wmf(out, 0x012d, 2);
        wmf(out, 0x0418, 50, 90, 10, 50);
        int[] face = values(true, java.util.Arrays.copyOf("Dialog".getBytes(), 32));
        // Font record: height -16 and weight 400, then "Dialog" padded to 32 bytes and packed two
        // characters per word.
        wmf(out, 0x02fb, concat(new int[] { -16, 0, 0, 0, 400, 0, 0, 0, 0 }, face));
        wmf(out, 0x012d, 3);
        wmf(out, 0x0209, 0x00ff, 0x00ff);               // magenta text
        wmf(out, 0x0521, 2, 'H' | 'H' << 8, 80, 10);
        // The raster operation as two words, usage 0, a 2x2 source at 0,0, a 20x20 destination at
        // y 70, x 60, and then the DIB.
        wmf(out, 0x0f43, concat(new int[] { 0x0020, 0x00cc, 0, 2, 2, 0, 0, 20, 20, 70, 60 }, values(true, dib(8))));
        wmf(out, 0);

        assertDrawing(renderToPng(out.toByteArray()));
    }

    @Test
    void emfRendersToPng() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // 1000 pixels over 254 mm: 100 per inch, so the 2540 frame is 100 pixels
        emf(out, 1, 0, 0, 99, 99, 0, 0, 2540, 2540, 0x464D4520, 0x10000, 0, 0, 4, 0, 0, 0, 1000, 1000, 254, 254);
        emf(out, 38, 1, 0, 1, 0, 0x0000ff);             // red pen, object 1
        emf(out, 37, 1);
        emf(out, 39, 2, 0, 0xff0000, 0);                // blue brush
        emf(out, 37, 2);
        emf(out, 43, 10, 10, 40, 40);
        emf(out, 27, 5, 60);
        emf(out, 54, 95, 60);
        emf(out, 39, 3, 0, 0x00ff00, 0);
        emf(out, 37, 3);
        emf(out, 42, 50, 10, 90, 50);
        emf(out, 24, 0xff00ff);
        // Text at (10,80) with 2 characters; the string offset 76 is 8 header bytes plus the 17
        // ints that come before the UTF-16 "HH".
        emf(out, 84, 0, 0, 0, 0, 1, 0, 0, 10, 80, 2, 76, 0, 0, 0, -1, -1, 0, 'H' | 'H' << 16);
        // Offsets count from the record start: 8 header bytes plus 18 ints put the 40-byte bitmap
        // header at 80 and its 16 pixel bytes at 120.
        emf(out, 81, concat(new int[] { 0, 0, 0, 0, 60, 70, 0, 0, 2, 2, 80, 40, 120, 16, 0, 0xCC0020, 20, 20 },
                            values(false, dib(24))));
        // End record: no palette entries, then a final copy of its own 20-byte size.
        emf(out, 14, 0, 16, 20);

        assertDrawing(renderToPng(out.toByteArray()));
    }

    @Test
    void wmfWindowOriginIsTheTopLeftCorner() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(le(true, 1, 9, 0x300, 0, 0, 2, 0, 0, 0));
        // Window origin (1000,2000) with extent 100x100 on a 100x100 image: the rectangle
        // 1010..1040 by 2010..2040 must land at 10..40, which holds only when the origin is the
        // top-left corner.
        wmf(out, 0x020b, 2000, 1000);                   // window origin: y, x
        wmf(out, 0x020c, 100, 100);
        wmf(out, 0x02fc, 0, 0, 0x00ff, 0);              // blue brush
        wmf(out, 0x012d, 0);
        wmf(out, 0x041b, 2040, 1040, 2010, 1010);
        wmf(out, 0x081a, 2050, 1070, 2070, 1090, 2090, 1090, 2050, 1050); // upper right quarter
        wmf(out, 0);
        Metafile metafile = new Metafile(out.toByteArray());
        BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        metafile.render(g, new Rectangle(0, 0, 100, 100));

        assertEquals(BLUE, image.getRGB(25, 25));
        // The shape's box maps to 50..90; (80,60) in its upper right quarter is filled, while
        // (60,80) in the lower left stays black.
        assertEquals(BLUE, image.getRGB(80, 60));
        assertEquals(0xff000000, image.getRGB(60, 80));
    }

    @Test
    void emfWithShortLogFontIsReadToTheEnd() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        emf(out, 1, 0, 0, 99, 99, 0, 0, 2540, 2540, 0x464D4520, 0x10000, 0, 0, 4, 0, 0, 0, 1000, 1000, 254, 254);
        emf(out, 82, concat(new int[] { 1, -16, 0, 0, 0, 400, 0, 0 }, new int[16])); // LogFont of 92 bytes
        emf(out, 39, 2, 0, 0xff0000, 0);
        emf(out, 37, 2);
        emf(out, 43, 10, 10, 40, 40);
        emf(out, 14, 0, 16, 20);

        // The blue fill drawn after the short font record shows that the records following it are
        // still read.
        assertEquals(BLUE, renderToPng(out.toByteArray()).getRGB(25, 25));
    }

    @Test
    void wmfTextOfOddLengthIsDrawnAtItsPlace() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(le(true, 0xCDD7, 0x9AC6, 0, 0, 0, 100, 100, 96, 0, 0, 0));
        out.writeBytes(le(true, 1, 9, 0x300, 0, 0, 0, 0, 0, 0));
        wmf(out, 0x0209, 0x00ff, 0x00ff);
        wmf(out, 0x0521, 3, 'H' | 'H' << 8, 'H', 50, 10); // "HHH", a pad byte, y, x
        wmf(out, 0);
        BufferedImage image = renderToPng(out.toByteArray());

        // Magenta near (10,50) shows that the y and x after the padded odd-length string are read
        // from the right words.
        assertTrue(IntStream.range(50, 70).anyMatch(y -> IntStream.range(10, 40).anyMatch(x -> image.getRGB(x, y) == MAGENTA)));
    }

    @Test
    void wmfRegionKeepsEveryRectangleOfItsFirstScan() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(le(true, 1, 9, 0x300, 0, 0, 2, 0, 0, 0));
        wmf(out, 0x020b, 0, 0);                         // window origin: y, x
        wmf(out, 0x020c, 100, 100);
        // region, object 0: one scan from y 10 to 40 with x 10..30 and 60..80
        wmf(out, 0x06ff, 0, 6, 0, 0, 38, 1, 4, 10, 10, 80, 40, 4, 10, 40, 10, 30, 60, 80, 4);
        wmf(out, 0x012d, 0);                            // select it as the clip
        wmf(out, 0x02fc, 0, 0, 0x00ff, 0);              // blue brush, object 1
        wmf(out, 0x012d, 1);
        wmf(out, 0x041b, 90, 90, 0, 0);
        wmf(out, 0);
        BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        new Metafile(out.toByteArray()).render(g, new Rectangle(0, 0, 100, 100));

        // Both rectangles of the single scan let the fill through, while the gap at x 45 and the
        // point at y 60 below the scan stay black.
        assertEquals(BLUE, image.getRGB(20, 25));
        assertEquals(BLUE, image.getRGB(70, 25));
        assertEquals(0xff000000, image.getRGB(45, 25));
        assertEquals(0xff000000, image.getRGB(20, 60));
    }

    @Test
    void textAlignUpdatingTheCurrentPositionIsNotRenderable() throws Exception {
        for (int mode : new int[] { 1, 0x100 }) { // TA_UPDATECP, TA_RTLREADING
            ByteArrayOutputStream emf = new ByteArrayOutputStream();
            emf(emf, 1, 0, 0, 99, 99, 0, 0, 2540, 2540, 0x464D4520, 0x10000, 0, 0, 4, 0, 0, 0, 1000, 1000, 254, 254);
            emf(emf, 22, mode);
            emf(emf, 14, 0, 16, 20);
            ByteArrayOutputStream wmf = new ByteArrayOutputStream();
            wmf.writeBytes(le(true, 1, 9, 0x300, 0, 0, 0, 0, 0, 0));
            wmf(wmf, 0x012e, mode);
            wmf(wmf, 0);

            // Only the update-current-position mode makes either format report that it cannot be
            // rendered; the right-to-left reading mode does not.
            assertEquals(mode != 1, new Metafile(emf.toByteArray()).canBeRendered());
            assertEquals(mode != 1, new Metafile(wmf.toByteArray()).canBeRendered());
        }
    }
}
