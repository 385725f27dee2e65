/*
 * Runs camera rendering on a dedicated HandlerThread that owns an EGL context, kept current on a
 * 1x1 pbuffer until a window surface exists. On request it creates an external OES texture wrapped
 * in a SurfaceTexture for a producer to fill. It attaches an EGL window surface for a SurfaceView
 * and keeps that surface in step with the SurfaceHolder callbacks. init must come before
 * obtainInputSurfaceTextureAsync or setRendererOutput, which throw otherwise, and release stops
 * the thread. Public methods only post messages, so CameraRenderHandler does all GL and EGL work
 * in queue order, and mSurfaceLock keeps window surface creation and teardown from interleaving.
 */
package com.qu.preview;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.aliyun.common.gl.EGLCore;

import java.util.concurrent.CountDownLatch;

import javax.microedition.khronos.egl.EGLSurface;

public class CameraRender implements SurfaceTexture.OnFrameAvailableListener, SurfaceHolder.Callback {

    /**
     * Thread that all GL and EGL calls run on; init creates a new one, and release joins it.
     */
    private HandlerThread mRenderThread;
    /**
     * Bound to mRenderThread's looper and null until the first init, so every message it receives
     * is handled on the render thread.
     */
    private Handler mRenderHandler = null;
    /**
     * Two-state lifecycle flag that starts as RENDERER_RELEASED, so the first init proceeds and
     * release does nothing before init.
     */
    private int mRenderStatus = RENDERER_RELEASED;
    private static final int MESSAGE_RENDER_THREAD_INIT = 1;
    private static final int MESSAGE_CREATE_TEXTURE = 2;
    private static final int MESSAGE_CREATE_OUTPUT_EGL_SURFACE = 3;
    private static final int MESSAGE_RELEASE_OUTPUT_EGL_SURFACE = 4;
    private static final int MESSAGE_RENDER_DRAW = 5;
    private static final int MESSAGE_RENDER_THREAD_QUIT = 6;

    private static final int RENDERER_RELEASED = 1;
    private static final int RENDERER_INITED = 2;

    /**
     * Texture name filled in by createSurfaceTexture on the render thread.
     */
    private int mOESTextureID = 0;
    /**
     * Created lazily on the render thread, read by obtainInputSurfaceTextureAsync on the caller's
     * thread, and released in release after the thread is joined.
     */
    private SurfaceTexture mSurfaceTexture;
    private EGLCore mEGLCore;
    /**
     * Offscreen surface that is made current whenever no window surface is, so the context is
     * never left current on a surface being released.
     */
    private EGLSurface mPBufferSurface;
    /**
     * EGL window surface for the current SurfaceView; null when there is none, and
     * surfaceDestroyed checks it to decide whether to wait.
     */
    private EGLSurface mRenderOutputSurface;
    /**
     * Guards posting, removing and running window-surface creation against surfaceDestroyed.
     */
    private Object mSurfaceLock = new Object();

    /**
     * Must run on the render thread after the init message, because glGenTextures needs a current
     * context. It generates one texture name, binds it to the external OES target used by
     * SurfaceTexture, and sets linear filtering with clamp-to-edge wrapping.
     */
    private SurfaceTexture createSurfaceTexture() {
        int[]textures = new int[1];
        GLES20.glGenTextures(1,textures,0);
        mOESTextureID = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,mOESTextureID);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);
        return new SurfaceTexture(mOESTextureID);
    }

    public void init() {
        // A second init without a release only logs an error, leaving the existing thread in
        // place.
        if (mRenderStatus == RENDERER_RELEASED) {
            mRenderThread = new HandlerThread("CameraRender");
            mRenderThread.start();
            mRenderHandler = new CameraRenderHandler(mRenderThread.getLooper());
            // Status is set before the init message is posted, so calls made right after init can
            // queue messages, which run after the EGL setup because the handler processes its
            // queue in order.
            mRenderStatus = RENDERER_INITED;
            mRenderHandler.obtainMessage(MESSAGE_RENDER_THREAD_INIT).sendToTarget();
        } else {
            Log.e("AliYunLog", "CameraRender already be initialized");
        }
    }

    public void obtainInputSurfaceTextureAsync(OnSurfaceTextureAvailableCallback callback) {

        // The callback may run synchronously on this caller's thread when the texture already
        // exists, or later on the render thread.
        if (mRenderStatus != RENDERER_INITED) {
            throw new RuntimeException("CameraRender is not initialized.");
        }
        if (mSurfaceTexture != null){
            callback.onSurfaceTextureAvailable(mSurfaceTexture);
        } else {
            // Several calls before creation each queue a message, but the null check in the
            // handler means only the first creates the texture and every callback gets the same
            // one.
            mRenderHandler.obtainMessage(MESSAGE_CREATE_TEXTURE, callback).sendToTarget();
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        mRenderHandler.obtainMessage(MESSAGE_RENDER_DRAW).sendToTarget();
    }

    public void release() {
        // Does nothing unless initialised. The quit message is queued behind any pending work, and
        // join blocks until the looper stops, so the EGL core is released before the
        // SurfaceTexture is.
        if (mRenderStatus == RENDERER_INITED) {
            mRenderHandler.obtainMessage(MESSAGE_RENDER_THREAD_QUIT).sendToTarget();
            try {
                mRenderThread.join();
            } catch (InterruptedException e) {
                // On interrupt the stack trace is printed and cleanup continues.
                e.printStackTrace();
            }
            if (mSurfaceTexture != null) {
                mSurfaceTexture.release();
            }
            mSurfaceTexture = null;
            mRenderOutputSurface = null;
            // Resetting the state lets a later init build a fresh thread, context and texture.
            mRenderStatus = RENDERER_RELEASED;
        }
    }

    public void setRendererOutput(SurfaceView surfaceView) {
        if (mRenderStatus != RENDERER_INITED) {
            throw new RuntimeException("CameraRender is not initialized.");
        }
        synchronized (mSurfaceLock) {
            // Posts a create message only when the holder already has a Surface; its validity is
            // checked later on the render thread.
            if (surfaceView.getHolder().getSurface() != null) {
                mRenderHandler.obtainMessage(MESSAGE_CREATE_OUTPUT_EGL_SURFACE, surfaceView.getHolder().getSurface()).sendToTarget();
            }
        }

        // Registered after the immediate attempt, so later surfaceCreated and surfaceDestroyed
        // calls keep the output surface in sync.
        surfaceView.getHolder().addCallback(this);
    }


    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Each create message first releases any existing window surface, so only one is held at a
        // time.
        mRenderHandler.obtainMessage(MESSAGE_CREATE_OUTPUT_EGL_SURFACE, surfaceHolder.getSurface()).sendToTarget();
    }

    /**
     * Size changes do not recreate the EGL window surface.
     */
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        CountDownLatch released = null;
        synchronized (mSurfaceLock) {
            // Drops pending create messages so no window surface is built for a Surface that is
            // going away, and drops pending release messages so only the one queued below counts
            // down a latch.
            mRenderHandler.removeMessages(MESSAGE_CREATE_OUTPUT_EGL_SURFACE);
            mRenderHandler.removeMessages(MESSAGE_RELEASE_OUTPUT_EGL_SURFACE);
            // Read under mSurfaceLock, which the create case also holds, so this sees either no
            // creation or a finished one; with no window surface there is nothing to wait for.
            if (mRenderOutputSurface  != null){
                CountDownLatch latch = new CountDownLatch(1);
                // If sendMessage fails, released stays null and the method returns without waiting
                // instead of blocking forever.
                if (mRenderHandler.sendMessage(mRenderHandler.obtainMessage(MESSAGE_RELEASE_OUTPUT_EGL_SURFACE, latch))) {
                    released = latch;
                }
            }
        }
        // Waits outside the lock until the render thread has released the window surface.
        if (released != null) {
            // The wait is outside mSurfaceLock because the create case takes that lock. A create
            // already blocked on the lock would otherwise never finish, and the release message
            // queued behind it would never count down.
            try {
                released.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns without confirmation that the surface
                // was released.
                Thread.currentThread().interrupt();
            }
        }
    }


    /**
     * Runs every case on mRenderThread, one message at a time in posting order.
     */
    protected class CameraRenderHandler extends Handler {
        public CameraRenderHandler(Looper looper){
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MESSAGE_RENDER_THREAD_INIT:{
                    // Creates the context and makes a 1x1 pbuffer current, so GL calls such as
                    // texture creation work before any window surface exists.
                    mEGLCore = new EGLCore(null,0);
                    mPBufferSurface = mEGLCore.createPBufferSurface(1,1);
                    mEGLCore.makeCurrent(mPBufferSurface);
                    break;
                }
                case MESSAGE_CREATE_TEXTURE:{
                    // The null check makes repeated requests reuse one texture.
                    if (mSurfaceTexture == null) {
                        mSurfaceTexture = createSurfaceTexture();
                    }

                    OnSurfaceTextureAvailableCallback callback = (OnSurfaceTextureAvailableCallback) msg.obj;
                    // Runs on the render thread; the frame listener is attached after the callback
                    // returns.
                    callback.onSurfaceTextureAvailable(mSurfaceTexture);

                    mSurfaceTexture.setOnFrameAvailableListener(CameraRender.this);
                    break;
                }
                case MESSAGE_RENDER_THREAD_QUIT:{
                    // Switches back to the pbuffer before releasing the EGL core. Quitting the
                    // looper then ends the thread, which lets the join in release return.
                    if (mEGLCore != null) {
                        mEGLCore.makeCurrent(mPBufferSurface);
                        mEGLCore.release();
                    }

                    mRenderThread.quit();
                    break;
                }
                case MESSAGE_CREATE_OUTPUT_EGL_SURFACE:{
                    synchronized (mSurfaceLock) {
                        Surface surface = (Surface) msg.obj;
                        // A Surface that is no longer valid is skipped, so no EGL surface is
                        // created for it.
                        if (!surface.isValid()) {
                            break;
                        }
                        if (mRenderOutputSurface != null) {
                            // Makes the pbuffer current first, so the old window surface is not
                            // current when it is released.
                            mEGLCore.makeCurrent(mPBufferSurface);
                            mEGLCore.releaseSurface(mRenderOutputSurface);
                        }
                        mRenderOutputSurface = mEGLCore.createWindowSurface((Surface) msg.obj);
                        mEGLCore.makeCurrent(mRenderOutputSurface);
                    }
                    break;
                }
                case MESSAGE_RELEASE_OUTPUT_EGL_SURFACE:{
                    // Mirrors the replacement step in the create case; counting down the latch
                    // unblocks surfaceDestroyed only after the surface is freed and the field is
                    // cleared.
                    mEGLCore.makeCurrent(mPBufferSurface);
                    mEGLCore.releaseSurface(mRenderOutputSurface);
                    mRenderOutputSurface = null;
                    ((CountDownLatch) msg.obj).countDown();
                    break;
                }
            }
        }
    }

    /**
     * Receives the shared SurfaceTexture on whichever thread obtainInputSurfaceTextureAsync
     * resolved it.
     */
    public interface OnSurfaceTextureAvailableCallback{
        void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture);
    }
}
