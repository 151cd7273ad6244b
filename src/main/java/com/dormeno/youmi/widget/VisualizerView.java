package com.dormeno.youmi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.dormeno.youmi.uitls.Utils;

import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Show waveform recording animation
 **/

public class VisualizerView extends View {
    //Add content for amplitude
    public List<Float> amplitudes = new CopyOnWriteArrayList<>();
    private static int LINE_WIDTH = Math.round(Utils.convertDpToPx(2.2f)); // width of visualizer lines
    private static int SPACE_WIDTH = Math.round(Utils.convertDpToPx(2.2f));
    private static float MAX_AMP = 110;
    private static float MIN_AMP = 40;
    private int width;
    private int height;
    private boolean animateFromLeft = true;
    public int mIndex;
    // display the sound wave
    public Runnable characterAdder = new Runnable() {
        @Override
        public void run() {
            // Appends one stored amplitude per tick and reposts itself. Once paused or at the end
            // of the list it stops reposting, so restarting needs a fresh post.
            if (mIndex < amplitudes.size() - 1 && !isPaused) {
                addAmplitude(amplitudes.get(mIndex++));
                mHandler.postDelayed(characterAdder, mDelay);
            }
        }
    };
    // paint for the wave lines
    private Paint linePaint;
    private int colorWave = Color.RED;

    private boolean isAnimateReverse = false;

    public long mDelay = 150;

    public Handler mHandler = new Handler();


    //Pause flag
    public boolean isPaused = false;

    public void setColorWave(int color) {
        this.colorWave = color;
        linePaint.setColor(color);
    }

    public VisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this the view skips onDraw.
        setWillNotDraw(false);
        setWillNotCacheDrawing(false);
        linePaint = new Paint();
        linePaint.setColor(colorWave);
        linePaint.setStrokeWidth(LINE_WIDTH);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
    }


    public void setPause(boolean isPaused) {
        this.isPaused = isPaused;
    }

    /**
     * Sets animateFromLeft directly, so true draws from the left.
     */
    public void setAnimateReverse(boolean isAnimate) {
        animateFromLeft = isAnimate;
    }

    @Override
    public void onSizeChanged(int width, int height, int oldw, int oldh) {
        // Stays zero until the first layout, and onDraw and addAmplitude depend on it.
        this.width = width;
        this.height = height;
    }

    public void clear() {
        linePaint.setStrokeWidth(LINE_WIDTH);
        amplitudes.clear();
    }

    public void createWaveDemo() {
        animateFromLeft = true;
        isAnimateReverse = false;
        linePaint.setStrokeWidth(LINE_WIDTH);
        amplitudes.clear();
        postInvalidate();
        createListDemo();
    }

    public void keepResumeWaveDemo() {
        isAnimateReverse = false;
        linePaint.setStrokeWidth(LINE_WIDTH);
        postInvalidate();
    }

    private void createListDemo() {
        amplitudes.clear();
        for (int i = 0; i < 400; i++) {
            // Gives 50 to 79, inside MIN_AMP..MAX_AMP, so no demo value gets clamped.
            float amp = 50 + new Random().nextInt(30);
            amplitudes.add(amp);
        }
        // The index is reset only when the previous run ended exactly on the last entry. Otherwise
        // playback resumes where it stopped.
        if (mIndex == amplitudes.size() - 1)
            mIndex = 0;
        // Removing any pending run first keeps only one self-reposting chain, so ticks never
        // double up.
        mHandler.removeCallbacks(characterAdder);
        mHandler.postDelayed(characterAdder, mDelay);
    }

    public void addAmplitude(float amplitude) {
        if (amplitudes != null) {
            amplitudes.add(amplitude); // add at last index
            // Each bar takes 2 * SPACE_WIDTH pixels, so the oldest one is dropped once the bars
            // reach width + 70. With SPACE_WIDTH 6 px and width 1080, that happens at 96 entries.
            if ((float) amplitudes.size() * SPACE_WIDTH * 2.0f >= width + 70)
                amplitudes.remove(0);
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        float mLastXCoord = 0;
        int mCenterHeight = height / 2;

        // draw from left -> right or otherwise
        for (float amp : amplitudes) {
            // ensure the lowest possible amplitude to show
            if (amp < MIN_AMP) amp = MIN_AMP;
            // restrict amp below max since we may get peak values that rise above the typical range
            else if (amp > MAX_AMP) amp = MAX_AMP;

            // this calculation yields a value that represents how
            // close to max amplitude our current value is; we can then multiply the view height
            // by this value to yield the line length to draw
            float line = (float) (Math.pow(amp - (MIN_AMP - 1), 1.7f) / Math.pow((MAX_AMP - MIN_AMP), 1.7f));

            // half should be above/half below the middle
            line *= height / 2.0f;

            // if line is negligible, draw something so user can see where it'd be
            if (line < 1) line = 1;

            // X advances by SPACE_WIDTH before and after each line, so bars sit 2 * SPACE_WIDTH
            // apart, matching the trim rule in addAmplitude.
            mLastXCoord += SPACE_WIDTH;

            // False mirrors the bars from the right edge.
            if (animateFromLeft)
                canvas.drawLine(mLastXCoord, mCenterHeight - line, mLastXCoord, mCenterHeight
                        + line, linePaint);
            else
                canvas.drawLine((width - mLastXCoord), mCenterHeight - line, (width - mLastXCoord),
                        mCenterHeight + line, linePaint);

            mLastXCoord += SPACE_WIDTH;
        }
    }
}
