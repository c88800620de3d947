package com.airbnb.lottie;

import android.animation.Animator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's addition to Lottie: a {@link LottieAnimationView} that loads an animation from a URL
 * (a file URL for a downloaded resource, or a remote one) and tells a listener, once the
 * composition is set, how the resource asks to be shown: its fit mode and alignment. Written from
 * its one caller, {@code LottieFullScreenAnimationView}, under the short names it calls:
 * {@code r} loops, {@code t} plays, {@code U} loads a URL, {@code d} adds an animator listener.
 */
public class LottieAnimationExView extends LottieAnimationView {

    private static final String TAG = "LottieAnimationExView";
    /** Keys of the resource's JSON that carry its fit mode and alignment (0 when absent). */
    static final String KEY_CONTENT_FIT_MODE = "contentFitMode";
    static final String KEY_CONTENT_POSITION = "contentPosition";

    /** Told once the resource loaded from a URL is set on the view, or could not be. */
    public interface OnResourcesPreparedListener {
        void onResourcesPreparedSuccess(int contentFitMode, int contentPosition);

        void onResourcesPreparedFailed();
    }

    public LottieAnimationExView(Context context) {
        super(context);
    }

    public LottieAnimationExView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loops the animation without end, or plays it once. */
    public void r(boolean looping) {
        setRepeatCount(looping ? LottieDrawable.INFINITE : 0);
    }

    /** Plays the animation. */
    public void t() {
        playAnimation();
    }

    /** Adds a listener of the animation's start, end, cancel and repeat. */
    public void d(Animator.AnimatorListener listener) {
        addAnimatorListener(listener);
    }

    /**
     * Reads the animation JSON at {@code url} off the main thread, sets its composition, then tells
     * {@code listener} the fit mode and alignment the resource names.
     */
    public void U(final URL url, final OnResourcesPreparedListener listener) {
        final String cacheKey = url.toString();
        Executor executor = LottieTask.EXECUTOR;
        executor.execute(() -> {
            final JSONObject json;
            try {
                json = new JSONObject(read(url));
            } catch (IOException | JSONException e) {
                Log.e(TAG, "cannot read " + cacheKey + ": " + e);
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (listener != null) {
                        listener.onResourcesPreparedFailed();
                    }
                });
                return;
            }
            final int fitMode = json.optInt(KEY_CONTENT_FIT_MODE, 0);
            final int position = json.optInt(KEY_CONTENT_POSITION, 0);
            LottieCompositionFactory.fromJson(json, cacheKey)
                    .addListener(composition -> {
                        setComposition(composition);
                        if (listener != null) {
                            listener.onResourcesPreparedSuccess(fitMode, position);
                        }
                    })
                    .addFailureListener(error -> {
                        Log.e(TAG, "cannot parse " + cacheKey + ": " + error);
                        if (listener != null) {
                            listener.onResourcesPreparedFailed();
                        }
                    });
        });
    }

    private static String read(URL url) throws IOException {
        try (InputStream in = url.openStream(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
