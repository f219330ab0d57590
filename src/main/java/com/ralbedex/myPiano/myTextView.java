/*
 * Draws the shared myPiano.noteLines buffer over the text three times: a wide faint stroke, then a
 * medium one, then a thin bright one, which makes the segments appear to glow. onSizeChanged sizes
 * both the strokes and that buffer to the view.
 */
package com.ralbedex.myPiano;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Arrays;

public class myTextView extends TextView {

    private Paint innerPaint;
    private Paint outerPaint;
    private Paint middlePaint;

    public myTextView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        innerPaint = new Paint();
        middlePaint = new Paint();
        outerPaint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The widest and most transparent stroke is drawn first, so the brighter strokes land on
        // top of it.
        canvas.drawLines(myPiano.noteLines, outerPaint);
        canvas.drawLines(myPiano.noteLines, middlePaint);
        canvas.drawLines(myPiano.noteLines, innerPaint);

    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        innerPaint.setStyle(Paint.Style.STROKE);
        // The widths are h/40, h/30 and h/20, so at h = 60 they come to 1.5, 2 and 3 px. Below h =
        // 40 the inner width is raised to 1.
        innerPaint.setStrokeWidth(h/40f);
        innerPaint.setStrokeCap(Paint.Cap.ROUND);
        innerPaint.setColor(0xff7fffff);
        middlePaint.setStyle(Paint.Style.STROKE);
        middlePaint.setStrokeWidth(h/30f);
        middlePaint.setStrokeCap(Paint.Cap.ROUND);
        middlePaint.setColor(0x403FFFFF);
        outerPaint.setStyle(Paint.Style.STROKE);
        outerPaint.setStrokeWidth(h/20f);
        outerPaint.setStrokeCap(Paint.Cap.ROUND);
        outerPaint.setColor(0x1000FFFF);
        if(innerPaint.getStrokeWidth()<1f)
            innerPaint.setStrokeWidth(1f);
        // drawLines takes four floats per segment, so this leaves room for w segments. Filling
        // with -100 puts every point off-screen until it is filled, and each resize discards the
        // previous contents.
        myPiano.noteLines = new float[w*4];
        Arrays.fill(myPiano.noteLines, -100f);
    }
}
