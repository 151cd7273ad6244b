// Stand-in for the ad SDK: a plain placeholder so the app's own ad code runs; it serves no real ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A banner ad. render() builds its view, a plain "广告" label on a solid background, and hands it
 * to the interaction listener.
 */
public final class TTNativeExpressAd {

    /**
     * Interaction type passed to the listener: the placeholder opens nothing when tapped.
     */
    public static final int INTERACTION_TYPE_NONE = 0;

    private Context context;
    private final float widthDp;
    private final float heightDp;
    private int slideIntervalTime;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, float widthDp, float heightDp) {
        this.context = context;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    /**
     * Rotation interval in milliseconds. The stand-in has a single placeholder, so there is nothing
     * to rotate to and the value is only kept.
     */
    public void setSlideIntervalTime(int slideIntervalTime) {
        this.slideIntervalTime = slideIntervalTime;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Builds the ad view and reports it through onRenderSuccess with its size in dp. Once shown on
     * screen it reports onAdShow, and a tap reports onAdClicked. After destroy() this does nothing.
     */
    public void render() {
        if (context == null || listener == null) {
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        TextView view = new TextView(context);
        view.setText("广告");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.parseColor("#2E295A"));
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new ViewGroup.LayoutParams(toPx(widthDp, density),
                toPx(heightDp, density)));
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, INTERACTION_TYPE_NONE);
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdShow(v, INTERACTION_TYPE_NONE);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Nothing runs while shown, so there is nothing to stop.
            }
        });
        listener.onRenderSuccess(view, widthDp, heightDp);
    }

    /**
     * Releases the context and listener. The ad cannot render again afterwards.
     */
    public void destroy() {
        context = null;
        listener = null;
    }

    private static int toPx(float dp, float density) {
        return dp > 0 ? Math.round(dp * density) : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
