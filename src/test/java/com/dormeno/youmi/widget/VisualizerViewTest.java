/*
 * Drives VisualizerView under Robolectric. addAmplitude trims the oldest bars once they overflow
 * the laid-out width, and draw makes one line per kept bar. createWaveDemo seeds 400 bars, then
 * re-adds them one per mDelay on the main looper until setPause(true) stops the posting.
 */
package com.dormeno.youmi.widget;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.dormeno.youmi.uitls.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VisualizerViewTest {

    /**
     * Laying out at the given width makes the bar limit, which depends on width, apply without a
     * window.
     */
    private static VisualizerView view(int width) {
        VisualizerView v = new VisualizerView(RuntimeEnvironment.getApplication(), null);
        v.layout(0, 0, width, 100);
        return v;
    }

    @Test
    public void keepsAsManyBarsAsFitAndDrawsOneEach() {
        VisualizerView v = view(100);
        int space = Math.round(Utils.convertDpToPx(2.2f));
        // The oldest bar goes once the bars (2 * space px each) reach width + 70.
        int fit = (int) Math.ceil(170.0 / (2 * space)) - 1;
        for (int i = 0; i < fit + 10; i++) v.addAmplitude(i);
        assertEquals(fit, v.amplitudes.size());
        // After adding 0, 1, 2… fit + 10 times, the ten oldest have gone first, leaving 10 at the
        // head.
        assertEquals(10f, v.amplitudes.get(0), 0);

        int[] lines = {0};
        // Only drawLine calls are counted, so the test checks one line per kept bar without real
        // rendering.
        v.draw(new Canvas() {
            @Override
            public void drawLine(float x0, float y0, float x1, float y1, Paint paint) {
                lines[0]++;
            }
        });
        assertEquals(fit, lines[0]);
    }

    @Test
    public void demoAddsABarEachDelayUntilPaused() {
        // A 100000 px width trims nothing, so index 400 is the first bar added after the seeded
        // 400.
        VisualizerView v = view(100_000);
        v.createWaveDemo();
        assertEquals(400, v.amplitudes.size());
        float first = v.amplitudes.get(0);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(v.mDelay));
        assertEquals(1, v.mIndex);
        // The bar added after one delay repeats the demo's first amplitude.
        assertEquals(first, v.amplitudes.get(400), 0);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4 * v.mDelay));
        assertEquals(5, v.mIndex);

        v.setPause(true);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10 * v.mDelay));
        assertEquals(5, v.mIndex);
        // While paused, no task remains on the main looper, so the demo no longer reschedules
        // itself.
        assertEquals(0, shadowOf(getMainLooper()).getNextScheduledTaskTime().toMillis());
    }
}
