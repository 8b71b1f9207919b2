/*
 * Turns one detected TextBlock into drawing on the GraphicOverlay: the block's bounding box as an
 * outline and the text of each of its lines. Every rectangle goes through translateRect before it
 * is drawn.
 */
package com.fleeksoft.futurefactory.networkbutler.ocr;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.fleeksoft.futurefactory.networkbutler.ocr.camera.GraphicOverlay;
import com.google.android.gms.vision.text.Text;
import com.google.android.gms.vision.text.TextBlock;

/**
 * Draws one detected text block: its box and its lines. A null block draws nothing.
 */
public class OcrGraphic extends GraphicOverlay.Graphic {
    /**
     * Static, so every graphic shares these two paints; the static block below sets them up once
     * when the class loads.
     */
    private static final Paint sRectPaint = new Paint();
    private static final Paint sTextPaint = new Paint();

    static {
        sRectPaint.setColor(Color.WHITE);
        sRectPaint.setStyle(Paint.Style.STROKE);
        sRectPaint.setStrokeWidth(4.0f);
        sTextPaint.setColor(Color.WHITE);
        sTextPaint.setTextSize(54.0f);
    }

    private final TextBlock mText;

    public OcrGraphic(GraphicOverlay overlay, TextBlock text) {
        super(overlay);
        mText = text;
        // Schedules a redraw of the overlay as soon as the graphic is created.
        postInvalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        if (mText == null) {
            return;
        }
        canvas.drawRect(translateRect(new RectF(mText.getBoundingBox())), sRectPaint);
        for (Text line : mText.getComponents()) {
            RectF box = translateRect(new RectF(line.getBoundingBox()));
            // The text baseline sits on the line box's bottom edge at its left side, at the fixed
            // 54 size whatever the box height.
            canvas.drawText(line.getValue(), box.left, box.bottom, sTextPaint);
        }
    }
}
