/*
 * Opens the requested camera, picks a preview size near 1280 by 1024 in NV21 format, sets rotation
 * from the display, and streams preview frames to a Detector. The preview callback stores each
 * frame under mLock and wakes a dedicated thread, which builds a Frame outside the lock and passes
 * it on. Build it with Builder, call start with a surface, then stop or release.
 */
package com.fleeksoft.futurefactory.networkbutler.ocr.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.SystemClock;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Runs the camera preview (android.hardware.Camera) on a surface and hands the newest preview
 * frame to the detector on a background thread; frames arriving while one is in the detector are
 * dropped.
 */
@SuppressWarnings("deprecation")
public class CameraSource {
    private static final String TAG = "OcrCameraSource";
    private static final int REQUESTED_WIDTH = 1280;
    private static final int REQUESTED_HEIGHT = 1024;

    private final Context mContext;
    private final Detector<?> mDetector;
    /**
     * Guards mCamera, mActive, mPendingFrame and mProcessingThread, and is the monitor the
     * processing thread waits on.
     */
    private final Object mLock = new Object();
    private int mFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private String mFocusMode;
    /**
     * Set before start, and then checked against the supported list only in createCamera, or while
     * open through setFlashMode.
     */
    private String mFlashMode;

    private Camera mCamera;
    private Size mPreviewSize;
    private int mRotation;
    private Thread mProcessingThread;
    private boolean mActive;
    /**
     * Holds only the newest unprocessed preview buffer; a new buffer overwrites it, and the
     * processing thread sets it back to null once taken.
     */
    private byte[] mPendingFrame;
    /**
     * Touched only by the processing thread, one increment per frame, and it keeps counting across
     * restarts.
     */
    private int mFrameId;

    public interface ShutterCallback {
        void onShutter();
    }

    public interface PictureCallback {
        void onPictureTaken(byte[] data);
    }

    public static class Builder {
        private final CameraSource mCameraSource;

        public Builder(Context context, Detector<?> detector) {
            if (context == null || detector == null) {
                throw new IllegalArgumentException("No context or detector supplied.");
            }
            mCameraSource = new CameraSource(context, detector);
        }

        public Builder setFacing(int facing) {
            if (facing != Camera.CameraInfo.CAMERA_FACING_BACK && facing != Camera.CameraInfo.CAMERA_FACING_FRONT) {
                throw new IllegalArgumentException("Invalid camera: " + facing);
            }
            mCameraSource.mFacing = facing;
            return this;
        }

        public Builder setFocusMode(String focusMode) {
            mCameraSource.mFocusMode = focusMode;
            return this;
        }

        public CameraSource build() {
            return mCameraSource;
        }
    }

    private CameraSource(Context context, Detector<?> detector) {
        mContext = context;
        mDetector = detector;
    }

    /**
     * Stops the camera and releases the detector.
     */
    public void release() {
        stop();
        mDetector.release();
    }

    /**
     * Opens the camera, starts its preview on the holder's surface and starts feeding frames to
     * the detector. Does nothing when already started.
     */
    public CameraSource start(SurfaceHolder surfaceHolder) throws IOException {
        synchronized (mLock) {
            if (mCamera != null) {
                return this;
            }
            Camera camera = createCamera();
            try {
                camera.setPreviewDisplay(surfaceHolder);
                // Runs on the camera's callback; it only stores the buffer and notifies, so
                // detection work does not run here.
                camera.setPreviewCallback((data, cam) -> {
                    synchronized (mLock) {
                        mPendingFrame = data;
                        mLock.notifyAll();
                    }
                });
                camera.startPreview();
            } catch (IOException | RuntimeException e) {
                camera.release();
                throw e;
            }
            mCamera = camera;
            mActive = true;
            // Started after mActive is true, so its loop waits for a frame instead of exiting at
            // once.
            mProcessingThread = new Thread(this::processFrames, "OcrFrameProcessor");
            mProcessingThread.start();
            return this;
        }
    }

    /**
     * Stops the preview and the frame processing and closes the camera; start may be called again.
     */
    public void stop() {
        Thread thread;
        synchronized (mLock) {
            // Clearing mActive and notifying wakes the processing thread out of wait so its loop
            // returns.
            mActive = false;
            mPendingFrame = null;
            mLock.notifyAll();
            thread = mProcessingThread;
            mProcessingThread = null;
            if (mCamera != null) {
                mCamera.stopPreview();
                // Removing the callback before release keeps late preview buffers from being
                // stored after the camera is gone.
                mCamera.setPreviewCallback(null);
                mCamera.release();
                mCamera = null;
            }
        }
        // Joined outside the lock because the thread must take mLock to see mActive go false;
        // holding it here would block both. A call from the processing thread itself skips the
        // join, which could never finish.
        if (thread != null && thread != Thread.currentThread()) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns without waiting for the thread to end.
                Thread.currentThread().interrupt();
            }
        }
    }

    public Size getPreviewSize() {
        return mPreviewSize;
    }

    public int getCameraFacing() {
        return mFacing;
    }

    /**
     * Takes a JPEG picture; the preview is restarted once it is delivered.
     */
    public void takePicture(ShutterCallback shutter, PictureCallback jpeg) {
        Camera camera;
        synchronized (mLock) {
            camera = mCamera;
        }
        if (camera == null) {
            return;
        }
        camera.takePicture(shutter == null ? null : shutter::onShutter, null, (data, cam) -> {
            if (jpeg != null) {
                jpeg.onPictureTaken(data);
            }
            synchronized (mLock) {
                // Restarts the preview only if this camera is still the current one, so a picture
                // delivered after stop or a new start leaves a released camera alone.
                if (mCamera == cam) {
                    cam.startPreview();
                }
            }
        });
    }

    /**
     * Sets one of Camera.Parameters' FLASH_MODE_* values; returns false when the camera does not
     * support it. Kept for the next start when the camera is not open.
     */
    public boolean setFlashMode(String mode) {
        synchronized (mLock) {
            // With no open camera the mode is stored without a support check; createCamera applies
            // it at the next start only if the device lists it.
            if (mCamera == null) {
                mFlashMode = mode;
                return true;
            }
            Camera.Parameters parameters = mCamera.getParameters();
            List<String> supported = parameters.getSupportedFlashModes();
            // A null mode, or a device listing no flash modes, returns false and leaves the
            // parameters unchanged.
            if (mode == null || supported == null || !supported.contains(mode)) {
                return false;
            }
            parameters.setFlashMode(mode);
            mCamera.setParameters(parameters);
            mFlashMode = mode;
            return true;
        }
    }

    private Camera createCamera() throws IOException {
        int cameraId = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Takes the first camera whose facing matches; an IOException reports that none does.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == mFacing) {
                cameraId = i;
                break;
            }
        }
        if (cameraId == -1) {
            throw new IOException("Could not find requested camera.");
        }
        Camera camera = Camera.open(cameraId);
        Camera.Parameters parameters = camera.getParameters();

        Camera.Size best = parameters.getPreviewSize();
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            int bestDiff = Integer.MAX_VALUE;
            for (Camera.Size size : sizes) {
                // Keeps the size with the smallest summed width and height distance from 1280 by
                // 1024; 1280x960 scores 64 and beats 1280x720 at 304. On a tie the earlier size
                // stays, and with a null list the camera's current size is kept.
                int diff = Math.abs(size.width - REQUESTED_WIDTH) + Math.abs(size.height - REQUESTED_HEIGHT);
                if (diff < bestDiff) {
                    best = size;
                    bestDiff = diff;
                }
            }
        }
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
            // Read by the processing thread to describe each frame and by the preview view to size
            // the overlay.
            mPreviewSize = new Size(best.width, best.height);
        }
        parameters.setPreviewFormat(ImageFormat.NV21);

        int degrees = 0;
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        int angle;
        int displayAngle;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front cameras add the display rotation and mirror the display angle; orientation 270
            // with the display at 0 gives angle 270 and display angle 90.
            angle = (info.orientation + degrees) % 360;
            displayAngle = (360 - angle) % 360;
        } else {
            // Back cameras subtract it; orientation 90 gives angle 90 with the display at 0, so
            // mRotation becomes 1, and angle 0 with the display turned 90.
            angle = (info.orientation - degrees + 360) % 360;
            displayAngle = angle;
        }
        mRotation = angle / 90;
        camera.setDisplayOrientation(displayAngle);
        parameters.setRotation(angle);

        // Requested focus and flash modes are applied only when listed as supported; otherwise
        // they are skipped without error.
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (mFocusMode != null && focusModes != null && focusModes.contains(mFocusMode)) {
            parameters.setFocusMode(mFocusMode);
        }
        List<String> flashModes = parameters.getSupportedFlashModes();
        if (mFlashMode != null && flashModes != null && flashModes.contains(mFlashMode)) {
            parameters.setFlashMode(mFlashMode);
        }
        camera.setParameters(parameters);
        return camera;
    }

    private void processFrames() {
        while (true) {
            byte[] data;
            Size size;
            int rotation;
            synchronized (mLock) {
                while (mActive && mPendingFrame == null) {
                    try {
                        mLock.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                if (!mActive) {
                    return;
                }
                // Frame, size and rotation are copied under the lock so detection below runs
                // without holding it, and the callback can keep storing newer frames meanwhile.
                data = mPendingFrame;
                mPendingFrame = null;
                size = mPreviewSize;
                rotation = mRotation;
            }
            // Without a known preview size the frame cannot be described, so it is dropped.
            if (size == null) {
                continue;
            }
            try {
                Frame frame = new Frame.Builder()
                        .setImageData(ByteBuffer.wrap(data), size.getWidth(), size.getHeight(), ImageFormat.NV21)
                        .setId(mFrameId++)
                        .setTimestampMillis(SystemClock.elapsedRealtime())
                        .setRotation(rotation)
                        .build();
                mDetector.receiveFrame(frame);
            } catch (Throwable t) {
                Log.e(TAG, "Exception thrown from receiver.", t);
            }
        }
    }
}
