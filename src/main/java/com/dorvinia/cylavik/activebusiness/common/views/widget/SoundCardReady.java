/*
 * Runs a countdown card that shows a number and a randomly chosen phrase, then hands that phrase
 * to a listener. start shows the current count and starts the Trigger with 1000L. Each time the
 * Trigger runs the executor, it shows the next count while countdown is non-negative and returns
 * true. Once countdown drops below zero, the executor notifies the listener and returns false. A
 * GONE visibility change resets countdown to 3, and detaching cancels the Trigger.
 */
package com.dorvinia.cylavik.activebusiness.common.views.widget;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.TriggerExecutor;
import com.dorvinia.cylavik.sdk.platformtools.Trigger;

public class SoundCardReady extends LinearLayout {

    @BindView(R.id.tv_ready4)
    TextView tvReciprocal;
    @BindView(R.id.tv_ready3)
    TextView tvSpeakText;
    private String speakText;
    /**
     * start does not reset this. Only a GONE visibility change does, so a view must be hidden
     * before it counts down again.
     */
    private int countdown = 3;
    private ReciprocalListener reciprocalListener;

    public interface ReciprocalListener {
        void onReciprocalComplete(String speakText);
    }

    Trigger timer = new Trigger(new TriggerExecutor() {
        @Override
        public boolean execute() {
            // Starting from 3, start shows 3, and the ticks then show 2, 1 and 0. The next tick
            // finds -1 and completes.
            if (countdown >= 0) {
                renderTime(countdown--);
                return true;
            }
            if (reciprocalListener != null) {
                reciprocalListener.onReciprocalComplete(speakText);
            }
            return false;
        }
    }, true);

    public SoundCardReady(Context context) {
        this(context, null);
    }

    public SoundCardReady(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops the executor from updating views or calling the listener
        // after removal.
        timer.cancel();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // onVisibilityChanged also fires when an ancestor changes, and INVISIBLE does not reset
        // the count.
        if (visibility == View.GONE) {
            countdown = 3;
        }
    }

    public void start(ReciprocalListener reciprocalListener) {
        renderTime(countdown--);
        this.reciprocalListener = reciprocalListener;
        timer.start(1000L);
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_sound_card_ready, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
    }


    private void renderTime(int time) {
        Logger.debug("SoundCardReady renderTimeView time=%s", time);
        tvReciprocal.setText(String.valueOf(time));
        tvSpeakText.setText(getSpeakText());
    }

    private String getSpeakText() {
        // The phrase is picked on the first render and then cached, so every tick shows the same
        // text.
        if (TextUtils.isEmpty(speakText)) {
            String[] array = getResources().getStringArray(R.array.sound_card_speak_text_list);
            // Math.random() is in [0, 1), so the index falls in 0..length-1. For 5 entries, 0.99 ×
            // 5 = 4.95 truncates to 4.
            speakText = array[(int) (Math.random() * array.length)];
            return speakText;
        }
        return speakText;
    }
}
