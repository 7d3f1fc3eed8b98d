/*
 * Plays an animated image held as encoded bytes through a native decoder, which draws each decoded
 * frame into one reused ARGB_8888 bitmap. A single-thread scheduled executor runs _renderFrame,
 * which asks the native side for the next frame, records in mNextRenderTime when it is due, and
 * posts a message to a main-looper handler that calls invalidateSelf. The draw call that follows
 * paints the bitmap and schedules the next render for the time the frame has left, so decoding and
 * drawing alternate. mIsBpgRunning, guarded by the object lock, and mIsRecycled gate rendering,
 * and after the last frame the decoder is reopened when looping is on.
 */
package com.cyvofen.client.bpg;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class BPGDrawable extends Drawable implements Animatable {
    static final String TAG;
    Bitmap mBitmap;
    private float mCornerRadius;
    private boolean mIsBpgRunning;
    private boolean mIsRecycled;
    NativeInfo mNativeInfo;
    private ScheduledFuture<?> mScheduledFuture;
    /**
     * Uptime in milliseconds at which the frame already decoded into mBitmap should be replaced.
     * Long.MIN_VALUE means no decoded frame is waiting, and draw only schedules a render when it
     * holds a real time.
     */
    private AtomicLong mNextRenderTime = new AtomicLong(Long.MIN_VALUE);
    private boolean mLoopback = true;
    private Rect mSrcRect = new Rect();
    protected final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    private InvalidationHandler mInvalidationHandler = new InvalidationHandler(this);
    RectF mDstRectF = new RectF();
    byte[] mRawData;
    /**
     * Has one worker thread, so every scheduled render and the close submitted by recycle run one
     * after another, never at the same time.
     */
    private ScheduledThreadPoolExecutor mExecutor;

    static {
        // The native methods below resolve against this library, so it is loaded once when the
        // class loads.
        System.loadLibrary("bpg_decoder");
        TAG = BPGDrawable.class.getSimpleName();
    }

    private static native void nativeClose(long decoderContext);

    private static native boolean nativeHasNext(long decoderContext);

    /**
     * _reset treats a null result as a failed open.
     */
    private static native NativeInfo nativeOpen(BPGDrawable drawable, byte[] data, int length);

    /**
     * Returns how many milliseconds the frame just written into the bitmap should stay on screen.
     * _renderFrame adds it to the uptime it took before decoding.
     */
    private static native int nativeRenderFrame(long decoderContext, Bitmap bitmap);

    /**
     * Posts to the main looper so that invalidateSelf runs on the UI thread. The weak reference
     * does not keep the drawable alive while messages are queued.
     */
    private static class InvalidationHandler extends Handler {
        public static int MSG_TYPE_INVALIDATION = 0;
        private WeakReference<BPGDrawable> mDrawableRef;

        public InvalidationHandler(BPGDrawable drawable) {
            super(Looper.getMainLooper());
            this.mDrawableRef = new WeakReference<>(drawable);
        }

        @Override
        public void handleMessage(Message message) {
            BPGDrawable drawable = this.mDrawableRef.get();
            // An invalidation queued before stop is dropped here, so a late frame does not redraw
            // a stopped drawable.
            if (drawable == null || !drawable.isRunning()) {
                Log.e(BPGDrawable.TAG, "isRunning false msg canceled");
            } else {
                drawable.invalidateSelf();
            }
        }
    }

    public static class NativeInfo {
        volatile long decoderContext;
        volatile int width;
        volatile int height;

        public NativeInfo(long decoderContext, int width, int height) {
            this.decoderContext = decoderContext;
            this.width = width;
            this.height = height;
        }

        public String toString() {
            return "NativeInfo{decoderContext=" + this.decoderContext + ", width=" + this.width + ", height=" + this.height + '}';
        }
    }

    public BPGDrawable(byte[] rawData) {
        if (rawData == null || rawData.length == 0) {
            throw new IllegalArgumentException("empty bpg data");
        }
        this.mRawData = rawData;
        this.mExecutor = new ScheduledThreadPoolExecutor(1);
        // Opens the decoder and allocates the bitmap right away, so the intrinsic size is known
        // before start. A failed open makes the constructor throw.
        _reset();
    }

    @Override
    public void draw(Canvas canvas) {
        // Only setCornerRadius with a positive radius installs a shader. Without one, the plain
        // bitmap is stretched over the bounds.
        if (this.mPaint.getShader() == null) {
            canvas.drawBitmap(this.mBitmap, this.mSrcRect, getBounds(), this.mPaint);
        } else {
            canvas.drawRoundRect(this.mDstRectF, this.mCornerRadius, this.mCornerRadius, this.mPaint);
        }
        // After a decoded frame is drawn, the next decode is queued for the frame's remaining
        // time. For example, a frame due at uptime 1000 that is drawn at 960 schedules a render in
        // 40 ms, and an overdue frame schedules one with 0.
        if (isRunning() && this.mNextRenderTime.get() != Long.MIN_VALUE) {
            scheduleRender(Math.max(0L, this.mNextRenderTime.get() - SystemClock.uptimeMillis()));
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getIntrinsicWidth() {
        if (this.mNativeInfo == null) {
            return 0;
        }
        return this.mNativeInfo.width;
    }

    @Override
    public int getIntrinsicHeight() {
        if (this.mNativeInfo == null) {
            return 0;
        }
        return this.mNativeInfo.height;
    }

    public void setLoopback(boolean loopback) {
        this.mLoopback = loopback;
    }

    /**
     * mIsRecycled makes repeated calls do nothing. The native close and bitmap release are
     * submitted to the executor, so they run on the worker thread after any render already running
     * there. shutdown then refuses new tasks.
     */
    public void recycle() {
        if (!this.mIsRecycled) {
            Log.w(TAG, "recycle " + this.mNativeInfo);
            this.mIsRecycled = true;
            setCallback(null);
            try {
                stop();
                this.mExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        Log.w(BPGDrawable.TAG, "recycle close " + BPGDrawable.this.mNativeInfo);
                        BPGDrawable.this._close();
                        BPGDrawable.this.mBitmap.recycle();
                        BPGDrawable.this.mRawData = null;
                    }
                });
                this.mExecutor.shutdown();
            } catch (Exception unused) {
                this.mExecutor.shutdownNow();
            }
        }
    }

    @Override
    protected void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        // mDstRectF is used only by the rounded-rect branch of draw.
        this.mDstRectF.set(rect);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        recycle();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public synchronized boolean isRunning() {
        return this.mIsBpgRunning;
    }

    @Override
    public void start() {
        Log.d(TAG, "start");
        synchronized (this) {
            if (this.mIsBpgRunning) {
                return;
            }
            // The flag is tested and set under the lock, so two concurrent start calls schedule
            // only one first render.
            this.mIsBpgRunning = true;
        }
        scheduleRender(0L);
    }

    @Override
    public void stop() {
        Log.d(TAG, "stop");
        synchronized (this) {
            this.mIsBpgRunning = false;
        }
        try {
            // purge drops cancelled tasks from the queue, and cancel(true) interrupts a render
            // that is already running.
            this.mExecutor.purge();
            if (this.mScheduledFuture != null) {
                this.mScheduledFuture.cancel(true);
            }
        } catch (Throwable unused) {
        }
        // Clearing the due time keeps draw from scheduling again, and removing messages discards
        // invalidations already queued.
        this.mNextRenderTime.set(Long.MIN_VALUE);
        this.mInvalidationHandler.removeCallbacksAndMessages(null);
    }

    public void setCornerRadius(float cornerRadius) {
        this.mCornerRadius = cornerRadius;
        // The shader wraps the current mBitmap. Later frames show through it because they are
        // decoded into the same bitmap object.
        this.mPaint.setShader(this.mCornerRadius > 0.0f ? new BitmapShader(this.mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP) : null);
    }

    private void scheduleRender(long delayMillis) {
        try {
            // Clearing the due time marks the drawn frame as used up, so the next _renderFrame
            // decodes a new frame instead of only posting another invalidation.
            this.mNextRenderTime.set(Long.MIN_VALUE);
            this.mExecutor.purge();
            this.mScheduledFuture = this.mExecutor.schedule(new Runnable() {
                @Override
                public void run() {
                    BPGDrawable.this._renderFrame();
                }
            }, delayMillis, TimeUnit.MILLISECONDS);
        } catch (Throwable unused) {
        }
    }

    private void _reset() {
        Log.e(TAG, "=====> reset");
        _close();
        this.mNextRenderTime.set(Long.MIN_VALUE);
        // Reopening from mRawData restarts the animation at its first frame. The existing bitmap
        // is kept.
        this.mNativeInfo = nativeOpen(this, this.mRawData, this.mRawData.length);
        if (this.mNativeInfo == null) {
            throw new RuntimeException("nativeOpen bpg failed");
        }
        if (this.mBitmap == null) {
            this.mBitmap = Bitmap.createBitmap(this.mNativeInfo.width, this.mNativeInfo.height, Bitmap.Config.ARGB_8888);
            this.mSrcRect.set(0, 0, this.mNativeInfo.width, this.mNativeInfo.height);
        }
    }

    final void _close() {
        if (this.mNativeInfo != null) {
            nativeClose(this.mNativeInfo.decoderContext);
            this.mNativeInfo = null;
        }
    }

    final void _renderFrame() {
        if (isRunning() && !this.mIsRecycled) {
            // While a frame is still waiting, decoding is skipped so that mBitmap is not
            // overwritten before the frame is shown.
            if (this.mNextRenderTime.get() != Long.MIN_VALUE) {
                // A decoded frame is still waiting to be drawn
                this.mInvalidationHandler.sendEmptyMessage(InvalidationHandler.MSG_TYPE_INVALIDATION);
            } else if (nativeHasNext(this.mNativeInfo.decoderContext)) {
                // Uptime is taken before decoding, so decode time counts toward the frame delay.
                // For example, a start at 500 with a delay of 100 gives a due time of 600 even if
                // decoding took 30 ms.
                long uptimeMillis = SystemClock.uptimeMillis();
                int frameDelay = nativeRenderFrame(this.mNativeInfo.decoderContext, this.mBitmap);
                Log.d(TAG, "render " + frameDelay);
                synchronized (this) {
                    // Checked again under the lock, because stop or recycle may have run during
                    // the native decode.
                    if (isRunning() && !this.mIsRecycled) {
                        this.mNextRenderTime.set(uptimeMillis + frameDelay);
                        this.mInvalidationHandler.sendEmptyMessage(InvalidationHandler.MSG_TYPE_INVALIDATION);
                    }
                }
            } else {
                // Last frame reached: restart from the beginning when looping
                this.mInvalidationHandler.removeMessages(InvalidationHandler.MSG_TYPE_INVALIDATION);
                synchronized (this) {
                    if (isRunning() && !this.mIsRecycled && this.mLoopback) {
                        // Reopens the decoder, and a delay of 0 decodes the first frame again at
                        // once.
                        _reset();
                        scheduleRender(0L);
                    }
                }
            }
        }
    }
}
