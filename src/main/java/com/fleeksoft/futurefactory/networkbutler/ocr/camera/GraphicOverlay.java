package com.fleeksoft.futurefactory.networkbutler.ocr.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A view drawn over the camera preview. Graphics are given in preview coordinates and scaled to
 * the view; clear and add may be called from the detector thread.
 */
public class GraphicOverlay<T extends GraphicOverlay.Graphic> extends View {
    private final Object mLock = new Object();
    private final List<T> mGraphics = new ArrayList<>();
    private int mPreviewWidth;
    private int mPreviewHeight;
    private int mFacing = Camera.CameraInfo.CAMERA_FACING_BACK;

    public abstract static class Graphic {
        private final GraphicOverlay mOverlay;

        public Graphic(GraphicOverlay overlay) {
            mOverlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        /**
         * Maps a rectangle from preview coordinates to view coordinates, mirrored for the front
         * camera.
         */
        public RectF translateRect(RectF rect) {
            float scaleX = mOverlay.mPreviewWidth == 0 ? 1f : (float) mOverlay.getWidth() / mOverlay.mPreviewWidth;
            float scaleY = mOverlay.mPreviewHeight == 0 ? 1f : (float) mOverlay.getHeight() / mOverlay.mPreviewHeight;
            RectF result = new RectF(rect.left * scaleX, rect.top * scaleY, rect.right * scaleX, rect.bottom * scaleY);
            if (mOverlay.mFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                float left = mOverlay.getWidth() - result.right;
                result.right = mOverlay.getWidth() - result.left;
                result.left = left;
            }
            return result;
        }

        public void postInvalidate() {
            mOverlay.postInvalidate();
        }
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clear() {
        synchronized (mLock) {
            mGraphics.clear();
        }
        postInvalidate();
    }

    public void add(T graphic) {
        synchronized (mLock) {
            mGraphics.add(graphic);
        }
        postInvalidate();
    }

    /**
     * Sets the size of the preview frames (as seen by the user) and the camera facing, used to
     * scale the graphics.
     */
    public void setCameraInfo(int previewWidth, int previewHeight, int facing) {
        synchronized (mLock) {
            mPreviewWidth = previewWidth;
            mPreviewHeight = previewHeight;
            mFacing = facing;
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (mLock) {
            for (T graphic : mGraphics) {
                graphic.draw(canvas);
            }
        }
    }
}
