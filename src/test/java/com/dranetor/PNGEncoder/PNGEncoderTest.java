/*
 * Encodes an ARGB image into memory with PNGEncoder.encode, decodes the bytes again with ImageIO,
 * and checks that the size and every pixel match. The alpha channel varies across the image, so
 * the encoder has to keep transparency exactly.
 */
package com.dranetor.PNGEncoder;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;

class PNGEncoderTest {

    @Test
    void encodedImageReadsBackToSamePixels() throws Exception {
        // 300 rows of 100 pixels span several compression batches.
        BufferedImage image = new BufferedImage(100, 300, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 300; y++)
            for (int x = 0; x < 100; x++)
                image.setRGB(x, y, ((x * 7 + y) & 0xff) << 24 | (x * 2) << 16 | (y & 0xff) << 8 | (x ^ y) & 0xff);
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        PNGEncoder.encode(image, true, out);

        // ImageIO picks the PNG reader from the bytes themselves, so a malformed stream fails here
        // or makes read null.
        BufferedImage read = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
        assertEquals(100, read.getWidth());
        assertEquals(300, read.getHeight());
        // getRGB returns non-premultiplied ARGB for both images, so the comparison covers alpha
        // and colour together.
        for (int y = 0; y < 300; y++)
            for (int x = 0; x < 100; x++)
                assertEquals(image.getRGB(x, y), read.getRGB(x, y), "pixel " + x + "," + y);
    }
}
