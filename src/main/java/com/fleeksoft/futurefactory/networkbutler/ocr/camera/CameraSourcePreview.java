/*
 * Connects a CameraSource to a SurfaceView it creates and stacks at full size with its other
 * children. start records the request. The surface callback and start each call startIfReady,
 * which starts the source once the surface exists and then sizes the overlay to the preview. stop
 * and release pass through to the source.
 */
package com.fleeksoft.futurefactory.networkbutler.ocr.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Size;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.IOException;

/**
 * Holds the SurfaceView the camera preview runs on (and, from XML, the overlay). The camera source
 * is started once both start() was called and the surface exists.
 */
public class CameraSourcePreview extends ViewGroup {
    private static final String TAG = "CameraSourcePreview";

    private final SurfaceView mSurfaceView;
    private boolean mStartRequested;
    private boolean mSurfaceAvailable;
    private CameraSource mCameraSource;
    private GraphicOverlay mOverlay;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSurfaceView = new SurfaceView(context);
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Errors are logged here because a surface callback cannot throw them;
                // mStartRequested stays true, so a later surfaceCreated tries again.
                mSurfaceAvailable = true;
                try {
                    startIfReady();
                } catch (IOException | SecurityException e) {
                    Log.e(TAG, "Could not start camera source.", e);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Only clears the flag; the camera source keeps running until stop is called.
                mSurfaceAvailable = false;
            }
        });
        addView(mSurfaceView);
    }

    public void start(CameraSource cameraSource, GraphicOverlay overlay) throws IOException, SecurityException {
        mOverlay = overlay;
        // A null source stops the previous one before the reference is dropped.
        if (cameraSource == null) {
            stop();
        }
        mCameraSource = cameraSource;
        if (mCameraSource != null) {
            mStartRequested = true;
            startIfReady();
        }
    }

    public void stop() {
        if (mCameraSource != null) {
            mCameraSource.stop();
        }
    }

    public void release() {
        if (mCameraSource != null) {
            mCameraSource.release();
            mCameraSource = null;
        }
    }

    private void startIfReady() throws IOException, SecurityException {
        if (mStartRequested && mSurfaceAvailable) {
            mCameraSource.start(mSurfaceView.getHolder());
            Size size = mCameraSource.getPreviewSize();
            if (mOverlay != null && size != null) {
                // A 1280x960 preview, for example, gives the overlay 960 by 1280 in portrait and
                // 1280 by 960 in landscape.
                int min = Math.min(size.getWidth(), size.getHeight());
                int max = Math.max(size.getWidth(), size.getHeight());
                boolean portrait = getContext().getResources().getConfiguration().orientation
                        == Configuration.ORIENTATION_PORTRAIT;
                // The preview frames are landscape; in portrait the user sees them turned.
                mOverlay.setCameraInfo(portrait ? min : max, portrait ? max : min, mCameraSource.getCameraFacing());
                mOverlay.clear();
            }
            // Cleared only after a successful start, so a later surface recreation restarts
            // nothing unless start is called again.
            mStartRequested = false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Every child is measured to exactly this view's size, so the surface and the overlay
        // cover the same area.
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); ++i) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); ++i) {
            // Each child is laid out over the whole view, so later children, such as an overlay
            // from XML, draw over the surface view added in the constructor.
            getChildAt(i).layout(0, 0, right - left, bottom - top);
        }
    }
}
