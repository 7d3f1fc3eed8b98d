/*
 * Checks under Robolectric that BPGDrawable takes its intrinsic size from a minimal animated BPG
 * header and that, once started, it announces each new frame through invalidateDrawable on its
 * callback. drawFrame polls for the n-th announcement while idling the main looper, so anything
 * the drawable posts there gets to run. It then samples and draws the bitmap, which lets the test
 * compare two successive frames.
 */
package com.cyvofen.client.bpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BPGDrawableTest {

    @Test
    public void framesAreDrawnAtTheImageSizeAndAdvance() throws InterruptedException {
        // BPG header: magic, 8-bit 4:2:0, animation flag, width 130 (ue7 0x81 0x02), height 3
        byte[] bpg = {'B', 'P', 'G', (byte) 0xfb, 0, 1, (byte) 0x81, 2, 3, 0};
        BPGDrawable drawable = new BPGDrawable(bpg);
        assertEquals(130, drawable.getIntrinsicWidth());
        assertEquals(3, drawable.getIntrinsicHeight());
        // Counts frame announcements; the counter is atomic because the polling loop reads it
        // while frames arrive.
        final AtomicInteger invalidations = new AtomicInteger();
        drawable.setCallback(new Drawable.Callback() {
            @Override
            public void invalidateDrawable(Drawable who) {
                invalidations.incrementAndGet();
            }

            @Override
            public void scheduleDrawable(Drawable who, Runnable what, long when) {
            }

            @Override
            public void unscheduleDrawable(Drawable who, Runnable what) {
            }
        });
        // Bounds and canvas both use the image's own 130x3 size.
        drawable.setBounds(0, 0, 130, 3);
        Canvas canvas = new Canvas(Bitmap.createBitmap(130, 3, Bitmap.Config.ARGB_8888));

        drawable.start();
        int first = drawFrame(drawable, invalidations, 1, canvas);
        int second = drawFrame(drawable, invalidations, 2, canvas);

        assertEquals(130, drawable.mBitmap.getWidth());
        assertEquals(3, drawable.mBitmap.getHeight());
        // The top byte of an ARGB_8888 pixel is alpha, so 0xFF means the first frame is opaque at
        // that corner.
        assertEquals(0xFF, first >>> 24);
        // Different corner pixels show that the second announcement brought a new frame rather
        // than a redraw of the first.
        assertNotEquals(first, second);
        drawable.recycle();
    }

    /** Waits for the n-th decoded frame, draws it and returns its bottom-right pixel. */
    private static int drawFrame(BPGDrawable drawable, AtomicInteger invalidations, int n, Canvas canvas)
            throws InterruptedException {
        // Up to 3000 rounds of 10 ms, about 30 s, before giving up; idling the main looper runs
        // whatever Robolectric has queued there.
        for (int i = 0; i < 3000 && invalidations.get() < n; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Requires exactly n, so a frame that arrived beyond the expected one also fails the test.
        assertEquals(n, invalidations.get());
        // Read before draw, so the sample comes from the frame just announced.
        int pixel = drawable.mBitmap.getPixel(129, 2);
        drawable.draw(canvas);
        return pixel;
    }
}
