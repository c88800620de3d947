/*
 * Voice-message bubble that draws a left (received) or right (sent) style and shows the duration,
 * an unread dot and a play/stop icon. While audio plays it animates a progress fill in the clip
 * frame. It takes playback callbacks as a MediaListener: onProgress runs a linear animator from
 * the current percentage to full over the remaining time, and pause, error, reset and completion
 * stop it and restore the play icon. Callers bind with setMessageData, then setImLeft, setImRight
 * or setHint. On an unplayed message, onStart writes a shared hasPlayed extra through
 * RongYunManager and hides the unread dot once the write reports success.
 */
package com.zalnera.social.biz.chat.privatechat.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;
import com.zalnera.social.databinding.ViewImVoiceBinding;
import com.zalnera.social.managers.RongYunManager;
import com.renrerel.devkit.media.MediaListener;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.HQVoiceMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IM语音消息
 */

public class ImVoiceView extends FrameLayout implements MediaListener {

    /**
     * Last animated fraction, running from the start fraction given to onProgress up to 1; written
     * by the update listener.
     */
    private float progress;
    private ValueAnimator animator;
    private ViewImVoiceBinding mBinding;
    /**
     * Selects leftStyles or rightStyles in setPlayState. Only setImLeft and setImRight change it;
     * setHint does not.
     */
    private boolean left = false;
    /**
     * False means the hasPlayed extra still has to be written on the next onStart; setImRight
     * always sets it true.
     */
    private boolean played = false;
    private Message message;
    private HQVoiceMessage voiceMessage;
    /**
     * Static and shared by every instance, built once by the first initView as {"hasPlayed":true}
     * and only read after that.
     */
    private static JSONObject extraInfo;

    /**
     * Both style tables use the same index order: 0 bubble background, 1 play icon, 2 stop icon, 3
     * wave image, 4 text color, 5 progress mask drawable.
     */
    private static final int[] leftStyles;
    private static final int[] rightStyles;

    static {
        {
            leftStyles = new int[]{R.drawable.bg_chat_receive_item,
                    R.drawable.bg_voice_listen_widget_black_play,
                    R.drawable.bg_voice_listen_widget_black_stop,
                    R.drawable.ic_voice_wave_black,
                    R.color.black,
                    R.drawable.bg_left_voice_mask
            };
        }
        {
            rightStyles = new int[]{R.drawable.bg_chat_send_item,
                    R.drawable.bg_voice_listen_widget_white_play,
                    R.drawable.bg_voice_listen_widget_white_stop,
                    R.drawable.ic_voice_wave_white,
                    R.color.white,
                    R.drawable.bg_right_voice_mask
            };
        }
    }


    public ImVoiceView(@NonNull Context context) {
        this(context, null);
    }

    public ImVoiceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImVoiceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        MethodTracer.i(26756);
        mBinding = ViewImVoiceBinding.inflate(LayoutInflater.from(context), this, true);
        // This minimum is in raw pixels, unlike the dp-converted corner radii set later.
        setMinimumWidth(118);
        animator = new ValueAnimator();
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                MethodTracer.i(26753);
                progress = (Float) animation.getAnimatedValue();
                setProgressBar(progress);
                MethodTracer.o(26753);
            }
        });
        // One pass per start; each new onProgress report restarts the animator with fresh values.
        animator.setRepeatCount(0);
        if (extraInfo == null) {
            extraInfo = new JSONObject();
            try {
                extraInfo.put("hasPlayed", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        MethodTracer.o(26756);
    }

    /**
     * 设置语音消息数据{@link HQVoiceMessage}
     *
     * @param voiceMessage
     */
    public void setMessageData(@NonNull Message message, @NonNull HQVoiceMessage voiceMessage) {
        this.message = message;
        this.voiceMessage = voiceMessage;
    }

    /**
     * 设置消息在左边
     */
    public void setImLeft(boolean played, int duration) {
        // Resets the bubble for a received message: the unread dot follows played, the play icon
        // is shown, and any running fill is cancelled and returned to 0. This way a recycled view
        // carries no earlier playback state.
        MethodTracer.i(26757);
        left = true;
        this.played = played;
        mBinding.unreadView.setVisibility(played ? GONE : VISIBLE);
        mBinding.recordingHintView.setVisibility(GONE);
        mBinding.playView.setVisibility(VISIBLE);
        mBinding.timeLayout.setVisibility(VISIBLE);
        mBinding.waveView.setVisibility(VISIBLE);
        mBinding.clipFrameLayout.setBackgroundResource(leftStyles[0]);
        mBinding.waveView.setImageResource(leftStyles[3]);
        mBinding.timeView.setTextColor(ContextCompat.getColor(getContext(), leftStyles[4]));
        mBinding.timeView.setText(String.format(getResources().getString(R.string.voice_time), duration));
        mBinding.timeDotView.setTextColor(ContextCompat.getColor(getContext(), leftStyles[4]));
        mBinding.clipFrameLayout.setDrawable((GradientDrawable) ContextCompat.getDrawable(getContext(), leftStyles[5]));
        // The small 4dp radius is in the first position here and in the second in setImRight; the
        // rest are 20dp.
        mBinding.clipFrameLayout.setCornerRadii(ViewUtils.dpToPx(4f), ViewUtils.dpToPx(20f), ViewUtils.dpToPx(20f), ViewUtils.dpToPx(20f));
        setPlayState(true);
        animator.cancel();
        setProgressBar(0f);
        MethodTracer.o(26757);
    }

    /**
     * Calls setPlayState(false), which shows the index-2 stop icon, the same look that onStart
     * sets when playback begins.
     */
    public void resetPlayState() {
        MethodTracer.i(26760);
        setPlayState(false);
        MethodTracer.o(26760);
    }

    /**
     * 设置消息在右边
     */
    public void setImRight(int duration) {
        MethodTracer.i(26758);
        left = false;
        this.played = true;
        mBinding.unreadView.setVisibility(GONE);
        mBinding.recordingHintView.setVisibility(GONE);
        mBinding.playView.setVisibility(VISIBLE);
        mBinding.timeLayout.setVisibility(VISIBLE);
        mBinding.waveView.setVisibility(VISIBLE);
        mBinding.clipFrameLayout.setBackgroundResource(rightStyles[0]);
        mBinding.waveView.setImageResource(rightStyles[3]);
        mBinding.timeView.setTextColor(ContextCompat.getColor(getContext(), rightStyles[4]));
        mBinding.timeDotView.setTextColor(ContextCompat.getColor(getContext(), rightStyles[4]));
        mBinding.timeView.setText(String.format(getResources().getString(R.string.voice_time), duration));
        mBinding.clipFrameLayout.setDrawable((GradientDrawable) ContextCompat.getDrawable(getContext(), rightStyles[5]));
        mBinding.clipFrameLayout.setCornerRadii(ViewUtils.dpToPx(20f), ViewUtils.dpToPx(4f), ViewUtils.dpToPx(20f), ViewUtils.dpToPx(20f));
        setPlayState(true);
        animator.cancel();
        setProgressBar(0f);
        MethodTracer.o(26758);
    }

    /**
     * 设置录制中等提示消息
     */
    public void setHint(boolean left) {
        MethodTracer.i(26759);
        if (left) {
            mBinding.clipFrameLayout.setBackgroundResource(leftStyles[0]);
        } else {
            mBinding.clipFrameLayout.setBackgroundResource(rightStyles[0]);
        }
        mBinding.recordingHintView.setVisibility(VISIBLE);
        mBinding.unreadView.setVisibility(GONE);
        mBinding.playView.setVisibility(GONE);
        mBinding.timeLayout.setVisibility(GONE);
        mBinding.waveView.setVisibility(GONE);
        animator.cancel();
        setProgressBar(0f);
        MethodTracer.o(26759);
    }

    /**
     * true shows the play icon (index 1) and false the stop icon (index 2), both from the current
     * side's table.
     */
    private void setPlayState(boolean isPlay) {
        MethodTracer.i(26761);
        if (isPlay) {
            if (left) {
                mBinding.playView.setImageResource(leftStyles[1]);
            } else {
                mBinding.playView.setImageResource(rightStyles[1]);
            }
        } else {
            if (left) {
                mBinding.playView.setImageResource(leftStyles[2]);
            } else {
                mBinding.playView.setImageResource(rightStyles[2]);
            }
        }
        MethodTracer.o(26761);
    }

    private void setProgressBar(float progress) {
        MethodTracer.i(26762);
        mBinding.clipFrameLayout.setProgress(progress);
        MethodTracer.o(26762);
    }

    @Override
    public void onBufferProgress(int percent) {

    }

    @Override
    public void onInfo(int what, int extra) {

    }

    @Override
    public void onPrepared() {

    }

    /**
     * percent is read as 0–100 progress, and the third value minus currentPosition is used as the
     * remaining milliseconds. Example: percent 25, position 3000 and third value 12000 animate
     * 0.25→1 over 9000 ms. A non-positive difference leaves the current animation untouched.
     */
    @Override
    public void onProgress(int percent, long currentPosition, long bufferPercentage) {
        MethodTracer.i(26767);
        float start = percent / 100.0f;
        long duration = bufferPercentage - currentPosition;
        if (duration > 0) {
            // A running animation is cancelled first so the new range and duration start from the
            // reported point.
            if (animator.isRunning()) {
                animator.cancel();
            }
            animator.setFloatValues(start, 1f);
            animator.setDuration(duration);
            animator.start();
        }
        MethodTracer.o(26767);
    }

    @Override
    public void onReset() {
        // Back to the idle look: play icon, no animation, empty fill.
        MethodTracer.i(26768);
        setPlayState(true);
        animator.cancel();
        setProgressBar(0f);
        MethodTracer.o(26768);
    }

    @Override
    public void onSeekComplete() {

    }

    @Override
    public void onVideoSizeChanged(int width, int height) {

    }

    @Override
    public void onStart() {
        MethodTracer.i(26763);
        // Only the first start of an unplayed message writes the extra. If the write fails,
        // onError does nothing and played stays false, so the next onStart tries again.
        if (!played) {
            if (message != null && voiceMessage != null) {
                // Captured so the callback updates the message that was actually played, even if
                // the view is rebound meanwhile.
                final Message target = message;
                RongYunManager.getInstance().setMessageExtra2(target.getMessageId(), extraInfo.toString(), new RongIMClient.ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        MethodTracer.i(26755);
                        // The raw callback result is cast to Boolean and passed to the typed
                        // overload below.
                        onSuccess((Boolean) o);
                        MethodTracer.o(26755);
                    }

                    public void onSuccess(Boolean aboolean) {
                        MethodTracer.i(26754);
                        if (aboolean) {
                            // The local Message gets the extra only after the persisted write
                            // returns true.
                            target.setExtra(extraInfo.toString());
                            // The unread dot and played change only if this view still shows the
                            // same message; otherwise only the Message object is updated.
                            if (ImVoiceView.this.message == target) {
                                mBinding.unreadView.setVisibility(GONE);
                                played = true;
                            }
                        }
                        MethodTracer.o(26754);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {

                    }
                });
            }
        }
        // The stop icon is shown whether or not the extra write ran.
        setPlayState(false);
        MethodTracer.o(26763);
    }

    @Override
    public void onStateError(int what, int extra) {
        MethodTracer.i(26766);
        // An error resets to the idle look in the same way as onReset.
        setPlayState(true);
        animator.cancel();
        setProgressBar(0f);
        MethodTracer.o(26766);
    }

    @Override
    public void onStatePreparing() {

    }

    @Override
    public void onStatePause() {
        // Pause stops the animation but leaves the fill where it stopped. Error, reset and
        // completion instead clear it to 0.
        MethodTracer.i(26764);
        setPlayState(true);
        animator.cancel();
        MethodTracer.o(26764);
    }

    @Override
    public void onAutoCompletion() {
        MethodTracer.i(26765);
        setPlayState(true);
        animator.cancel();
        setProgressBar(0f);
        MethodTracer.o(26765);
    }
}
