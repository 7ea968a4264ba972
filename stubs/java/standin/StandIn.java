package standin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in, not a real SDK: what the stand-in ad networks in stubs/ (com.qq.e.* for GDT,
 * com.bytedance.sdk.openadsdk.* for Pangle) share. A network answers a load with an ad only after
 * its init with an app id in this application, and with no-ad otherwise. Its ads are plain
 * placeholder views: a click on one reports a click, its button closes or skips it, and a video
 * "plays" for VIDEO_MILLIS.
 */
public final class StandIn {
    public static final String GDT = "gdt";
    public static final String PANGLE = "pangle";
    public static final long VIDEO_MILLIS = 3000;
    public static final long EXPIRE_MILLIS = 30 * 60 * 1000;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, Context> INITIALISED = new HashMap<>();

    private StandIn() {
    }

    public static void init(String network, Context context, String appId) {
        if (appId != null && !appId.isEmpty()) {
            INITIALISED.put(network, context.getApplicationContext());
        }
    }

    /**
     * Runs ad, or noAd when the network was not initialised in this application, on the main
     * thread after the caller returns.
     */
    public static void load(String network, Context context, Runnable ad, Runnable noAd) {
        later(INITIALISED.get(network) == context.getApplicationContext() ? ad : noAd, 0);
    }

    public static void later(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static void cancel(Runnable runnable) {
        MAIN.removeCallbacks(runnable);
    }

    /**
     * An amber box with the label that reports clicks, and, given its text, a dark button with
     * white text in its top right corner.
     */
    public static View adView(Context context, String label, Runnable onClick, String buttonText, Runnable onButton) {
        FrameLayout layout = new FrameLayout(context);
        TextView ad = new TextView(context);
        ad.setText(label);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.parseColor("#FFB74D"));
        ad.setTextColor(Color.parseColor("#212121"));
        ad.setOnClickListener(v -> onClick.run());
        layout.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (buttonText == null) {
            return layout;
        }
        TextView button = new TextView(context);
        button.setText(buttonText);
        button.setBackgroundColor(Color.parseColor("#424242"));
        button.setTextColor(Color.WHITE);
        button.setPadding(24, 12, 24, 12);
        button.setOnClickListener(v -> onButton.run());
        layout.addView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return layout;
    }

    /**
     * Runs onShown once, when the view is first attached to a window.
     */
    public static void onShown(View view, Runnable onShown) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                onShown.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /**
     * Puts the view over the activity's content.
     */
    public static void overlay(Activity activity, View view) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * A full-screen video over the activity: onComplete after VIDEO_MILLIS; its button skips
     * (onSkip, before completion) and closes (onClose). Returns the view.
     */
    public static View playVideo(Activity activity, String label, Runnable onClick, Runnable onComplete,
                                 Runnable onSkip, Runnable onClose) {
        boolean[] complete = {false};
        Runnable finish = () -> {
            complete[0] = true;
            onComplete.run();
        };
        View[] view = new View[1];
        view[0] = adView(activity, label, onClick, "关闭", () -> {
            cancel(finish);
            remove(view[0]);
            if (!complete[0]) {
                onSkip.run();
            }
            onClose.run();
        });
        overlay(activity, view[0]);
        later(finish, VIDEO_MILLIS);
        return view[0];
    }
}
