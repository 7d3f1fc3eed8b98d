/*
 * Checks that zxing's QRCodeReader runs through the BitMatrixParser built in this project, and
 * that this parser both reads good codes and refuses bad ones. Codes are encoded with QRCodeWriter
 * at one pixel per module and no margin. image() then draws them scaled, with a white border, as a
 * bitmap for the reader. One test decodes a code large enough to carry version bits. The other
 * blanks the format areas and expects FormatException.
 */
package com.google.zxing.qrcode.decoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Collections;

import org.junit.Test;

/**
 * zxing's QRCodeReader reads the module matrix through the project's BitMatrixParser, which
 * shadows the one in the zxing jar.
 */
public class BitMatrixParserTest {

    // 139 bytes need version 7, so the version bits are read as well as the format bits.
    private static final String TEXT = "vocabulary card 0123456789 abcdefghijklmnopqrstuvwxyz "
            + "ABCDEFGHIJKLMNOPQRSTUVWXYZ vocabulary card 0123456789 abcdefghijklmnopqrstuvwxyz 0123";

    @Test
    public void readerDecodesThroughTheProjectParser() throws Exception {
        // The path of the class's code source ends in target/classes/ only when the class was
        // loaded from the project's build output rather than from the zxing jar.
        String location = BitMatrixParser.class.getProtectionDomain().getCodeSource().getLocation().getPath();
        assertTrue(location, location.endsWith("target/classes/"));

        BitMatrix modules = encode(TEXT);
        // A side of 45 modules is version 7 (17 + 4 × 7), the smallest version that carries
        // version information.
        assertTrue(modules.getHeight() >= 45);
        assertEquals(TEXT, new QRCodeReader().decode(image(modules)).getText());
    }

    @Test
    public void damagedFormatAreaIsRefused() throws Exception {
        BitMatrix modules = encode("vocabulary card");
        int dimension = modules.getHeight();
        // The format modules (row and column 8, timing modules aside) are rewritten so that both
        // 15-bit copies read 000000000001111, more than 3 bits away from every valid format.
        for (int k = 0; k < 9; k++) {
            // Column 6 and row 6 hold timing modules, so k = 6 is skipped in both copies.
            if (k != 6) {
                modules.unset(k, 8);
                modules.unset(8, k);
            }
        }
        // k = 8 clears only row 8's eighth module from the right. The module at column 8, row
        // dimension - 8 stays dark, as every code has it.
        for (int k = 1; k <= 8; k++) {
            modules.unset(dimension - k, 8);
            if (k < 8) {
                modules.unset(8, dimension - k);
            }
        }
        // Column 8's top four modules and row 8's rightmost four are set again, the only dark
        // modules left in the two copies.
        for (int k = 0; k < 4; k++) {
            modules.set(8, k);
            modules.set(dimension - 1 - k, 8);
        }
        try {
            new QRCodeReader().decode(image(modules));
            fail("decoded a code without format information");
        } catch (FormatException expected) {
        }
    }

    private static BitMatrix encode(String text) throws Exception {
        // Width and height 0 let the writer pick its own size, one pixel per module. Margin 0
        // keeps the matrix to the modules alone, so the format positions above are module
        // coordinates.
        return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0,
                Collections.singletonMap(EncodeHintType.MARGIN, 0));
    }

    /** Draws the modules 4 pixels each inside a 4-module white border. */
    private static BinaryBitmap image(BitMatrix modules) {
        int scale = 4;
        // For version 7: (45 + 8) × 4 = 212 pixels a side, the 8 being a 4-module border on each
        // side.
        int size = (modules.getWidth() + 8) * scale;
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Pixel (x, y) maps to module (x/4 - 4, y/4 - 4). Results below 0 or past the
                // width fall in the border and stay white.
                int mx = x / scale - 4;
                int my = y / scale - 4;
                boolean dark = mx >= 0 && my >= 0 && mx < modules.getWidth() && my < modules.getHeight()
                        && modules.get(mx, my);
                pixels[y * size + x] = dark ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(size, size, pixels)));
    }
}
