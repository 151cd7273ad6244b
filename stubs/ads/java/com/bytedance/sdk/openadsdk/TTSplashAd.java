// Stand-in for the ad SDK: a plain placeholder so the app's own ad code runs; it serves no real ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A full-screen splash ad: a plain "广告" label with a "跳过" (skip) button on a solid background.
 * Once its view is on screen it reports onAdShow, and after SHOW_TIME_MILLIS on the main thread it
 * reports onAdTimeOver, unless it was skipped or taken off screen before.
 */
public final class TTSplashAd {

    /**
     * How long the ad stays on screen, in milliseconds.
     */
    public static final long SHOW_TIME_MILLIS = 3000;
    /**
     * Interaction type passed to the listener: the placeholder opens nothing when tapped.
     */
    public static final int INTERACTION_TYPE_NONE = 0;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeOver = this::onTimeOver;
    private AdInteractionListener listener;
    private View splashView;
    /**
     * Set once the ad has been skipped or timed out, so it ends only once.
     */
    private boolean ended = false;

    TTSplashAd(Context context) {
        this.context = context;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The ad's view, built on the first call. It fills its container.
     */
    public View getSplashView() {
        if (splashView == null) {
            splashView = buildView();
        }
        return splashView;
    }

    private View buildView() {
        FrameLayout layout = new FrameLayout(context);
        layout.setBackgroundColor(Color.parseColor("#2E295A"));
        layout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        TextView adText = new TextView(context);
        adText.setText("广告");
        adText.setTextColor(Color.WHITE);
        adText.setTextSize(32);
        layout.addView(adText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        TextView skipText = new TextView(context);
        skipText.setText("跳过");
        skipText.setTextColor(Color.WHITE);
        skipText.setPadding(padding, padding, padding, padding);
        layout.addView(skipText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        layout.setOnClickListener(v -> {
            if (listener != null && !ended) {
                listener.onAdClicked(v, INTERACTION_TYPE_NONE);
            }
        });
        skipText.setOnClickListener(v -> onSkip());
        layout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (ended) {
                    return;
                }
                if (listener != null) {
                    listener.onAdShow(v, INTERACTION_TYPE_NONE);
                }
                handler.postDelayed(timeOver, SHOW_TIME_MILLIS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Off screen the ad no longer counts down.
                handler.removeCallbacks(timeOver);
            }
        });
        return layout;
    }

    private void onSkip() {
        if (ended) {
            return;
        }
        ended = true;
        handler.removeCallbacks(timeOver);
        if (listener != null) {
            listener.onAdSkip();
        }
    }

    private void onTimeOver() {
        if (ended) {
            return;
        }
        ended = true;
        if (listener != null) {
            listener.onAdTimeOver();
        }
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
