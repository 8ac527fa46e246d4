/*
 * Checks that bitmap pixels decode to exact ARGB values. 24- and 8-bit BMP files built in memory
 * are rendered through Metafile onto a 3x2 image. Raw 16- and 32-bit DIBs, with and without
 * bit-field masks, are decoded by DeviceIndependentBitmap.getPixelData.
 */
package com.dranetor.DIBitmap;

import static org.junit.jupiter.api.Assertions.*;

import com.dranetor.MetafileRenderer.Metafile;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.junit.jupiter.api.Test;

class DeviceIndependentBitmapTest {

    static final int[] COLOURS = { 0xff102030, 0xff405060, 0xff708090, 0xffa0b0c0, 0xffd0e0f0, 0xff123456 };

    /** A BMP file of 3x2 pixels, rows stored bottom up and padded; 8 bits index a palette of COLOURS. */
    static byte[] bmp(int bits) {
        // Rows of 3 pixels are padded to 4-byte multiples: 24 bits gives 9 bytes rounded up to 12,
        // and 8 bits gives 3 rounded up to 4; only the 8-bit file carries a palette, at 4 bytes
        // per colour.
        int row = (3 * bits / 8 + 3) & ~3, palette = bits == 8 ? 4 * COLOURS.length : 0;
        ByteBuffer b = ByteBuffer.allocate(54 + palette + 2 * row).order(ByteOrder.LITTLE_ENDIAN);
        b.putShort((short) 0x4d42).putInt(b.capacity()).putInt(0).putInt(54 + palette);
        b.putInt(40).putInt(3).putInt(2).putShort((short) 1).putShort((short) bits);
        b.putInt(0).putInt(0).putInt(0).putInt(0).putInt(palette / 4).putInt(0);
        for (int i = 0; i < palette / 4; i++)
            b.putInt(COLOURS[i] & 0xffffff);
        // A positive height means bottom-up rows, so y runs 1 then 0, and the position jump skips
        // each row's padding; 8-bit pixels are indexes 3*y+x into COLOURS, while 24-bit pixels are
        // blue, green, red bytes.
        for (int y = 1; y >= 0; y--, b.position(b.position() + row - 3 * bits / 8))
            for (int x = 0; x < 3; x++)
                if (bits == 8)
                    b.put((byte) (3 * y + x));
                else
                    b.put((byte) COLOURS[3 * y + x]).put((byte) (COLOURS[3 * y + x] >> 8)).put((byte) (COLOURS[3 * y + x] >> 16));
        return b.array();
    }

    static int[] render(byte[] file) throws Exception {
        BufferedImage image = new BufferedImage(3, 2, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        new Metafile(file).render(g, new Rectangle(0, 0, 3, 2));
        g.dispose();
        return image.getRGB(0, 0, 3, 2, null, 0, 3);
    }

    @Test
    void bmpFilesDecodeToExactPixels() throws Exception {
        assertArrayEquals(COLOURS, render(bmp(24)));
        assertArrayEquals(COLOURS, render(bmp(8)));
    }

    @Test
    void sixteenBitChannelsAreScaledToEightBits() throws Exception {
        ByteBuffer dib = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        dib.putInt(40).putInt(2).putInt(1).putShort((short) 1).putShort((short) 16).position(40);
        // Without masks, 16 bits hold 5 bits per channel: 0x7fff must reach 255 in all three
        // channels, and 7 in each channel must come out as 0x39.
        dib.putShort((short) 0x7fff).putShort((short) (7 << 10 | 7 << 5 | 7));

        assertArrayEquals(new int[] { 0xffffffff, 0xff393939 }, new DeviceIndependentBitmap(dib.array()).getPixelData());
    }

    @Test
    void bitFieldMasksInsideAV4HeaderAreRead() throws Exception {
        ByteBuffer dib = ByteBuffer.allocate(112).order(ByteOrder.LITTLE_ENDIAN);
        dib.putInt(108).putInt(2).putInt(1).putShort((short) 1).putShort((short) 16).putInt(3).position(40);
        // The masks sit at offset 40 inside the 108-byte header; read as 5-6-5 masks, pixel 0xf800
        // is full red and 0x07e0 is full green.
        dib.putInt(0xf800).putInt(0x07e0).putInt(0x001f).position(108);
        dib.putShort((short) 0xf800).putShort((short) 0x07e0);

        assertArrayEquals(new int[] { 0xffff0000, 0xff00ff00 }, new DeviceIndependentBitmap(dib.array()).getPixelData());
    }

    @Test
    void thirtyTwoBitMaskUsingTheTopBitKeepsTheOtherChannels() throws Exception {
        ByteBuffer dib = ByteBuffer.allocate(112).order(ByteOrder.LITTLE_ENDIAN);
        dib.putInt(108).putInt(1).putInt(1).putShort((short) 1).putShort((short) 32).putInt(3).position(40);
        dib.putInt(0x0000ff00).putInt(0x00ff0000).putInt(0xff000000).position(108);
        // Blue's mask is the top byte and only its highest bit is set here, so blue must come out
        // as 0x80 while red and green stay 0.
        dib.putInt(0x80000000);

        assertArrayEquals(new int[] { 0xff000080 }, new DeviceIndependentBitmap(dib.array()).getPixelData());
    }
}
