package com.fleeksoft.futurefactory.networkbutler.ocr;

import android.util.Log;
import android.util.SparseArray;

import com.fleeksoft.futurefactory.networkbutler.helper.DateHelper;
import com.fleeksoft.futurefactory.networkbutler.ocr.camera.GraphicOverlay;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.text.TextBlock;

import java.util.Calendar;
import java.util.Date;

/**
 * A very simple Processor which receives detected TextBlocks and adds them to the overlay
 * as OcrGraphics.
 */
public class OcrDetectorProcessor implements Detector.Processor<TextBlock> {
    private GraphicOverlay<OcrGraphic> mGraphicOverlay;
    /**
     * Holds the last accepted detection array, not a copy. getTextBlocks hands out this same
     * reference.
     */
    private SparseArray<TextBlock> textBlocks = new SparseArray<>();
    private String TAG = OcrDetectorProcessor.class.getSimpleName();
    private Date lastDetectTime = null;

    public OcrDetectorProcessor(GraphicOverlay<OcrGraphic> ocrGraphicOverlay) {
        mGraphicOverlay = ocrGraphicOverlay;
    }

    /**
     * Called by the detector to deliver detection results.
     * Results arriving within 700 ms of the last accepted ones are skipped
     * while text is already shown.
     */
    @Override
    public void receiveDetections(Detector.Detections<TextBlock> detections) {
        SparseArray<TextBlock> items = detections.getDetectedItems();

        Date newTime = Calendar.getInstance().getTime();

        // The throttle applies only while something is shown. An empty last result lets the next
        // frame through at once.
        if (textBlocks.size() > 0 && lastDetectTime != null) {
            long diff = DateHelper.getDiffInMillis(newTime, lastDetectTime);
            // Frames that DateHelper reports as under 700 ms after the last accepted one are
            // dropped. The overlay and textBlocks stay unchanged.
            if (diff < 700)
                return;
        }

        lastDetectTime = newTime;
        // The overlay is cleared before redrawing, so graphics from the previous frame never pile
        // up.
        mGraphicOverlay.clear();
        textBlocks = items;
        drawTextOnOverlay(textBlocks);
    }

    private void drawTextOnOverlay(SparseArray<TextBlock> items) {
        for (int i = 0; i < items.size(); ++i) {
            TextBlock item = items.valueAt(i);
            // Only the log line is guarded. A graphic is added for every entry, including null
            // ones.
            if (item != null && item.getValue() != null) {
                Log.d(TAG, "Text detected! " + item.getValue());
            }
            OcrGraphic graphic = new OcrGraphic(mGraphicOverlay, item);
            mGraphicOverlay.add(graphic);
        }
    }

    public SparseArray<TextBlock> getTextBlocks() {
        return textBlocks;
    }

    /**
     * Frees the resources associated with this detection processor.
     */
    @Override
    public void release() {
        mGraphicOverlay.clear();
    }
}
