/*
 * Chat voice-message bubble that also acts as a MediaListener for the player. A binder calls
 * setImLeft for a received message, setImRight for a sent one, or setHint for a recording
 * placeholder, and calls setMessage to attach the IM message. Each of the three setup methods
 * cancels the progress animation and zeroes the progress. Player callbacks switch the play icon
 * and drive a ValueAnimator that sweeps the clip layout's progress from the reported percent up to
 * 1 over the remaining time. On the first start of an unplayed received message, onStart writes a
 * shared hasPlayed extra through RongYunManager, and if the view still shows that message, it
 * hides the unread dot.
 */
package com.zalnera.social.biz.chat.views.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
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
 * 语音列表条目组件
 *
 */
public class ImVoiceView extends FrameLayout implements MediaListener {

    /**
     * 区分左右的资源
     * 0 条目背景
     * 1 等待播放图标
     * 2 播放中图标
     * 3 图标
     * 4 字体颜色
     * 5 进度遮罩
     */
    private static final int[] leftResources = {
            R.drawable.bg_chat_receive_item,
            R.drawable.bg_voice_listen_widget_black_play,
            R.drawable.bg_voice_listen_widget_black_stop,
            R.drawable.ic_voice_wave_black,
            R.color.black,
            R.drawable.bg_left_voice_mask
    };

    /**
     * Uses the same index layout as leftResources. setImLeft and setImRight pick an array
     * directly, and setPlayState picks one through isLeft.
     */
    private static final int[] rightResources = {
            R.drawable.bg_chat_send_item,
            R.drawable.bg_voice_listen_widget_white_play,
            R.drawable.bg_voice_listen_widget_white_stop,
            R.drawable.ic_voice_wave_white,
            R.color.white,
            R.drawable.bg_right_voice_mask
    };

    /**
     * 当前是否为接收方（左侧）的标志
     */
    private boolean isLeft = false;

    /**
     * 上一次播放的进度值
     */
    private float progress;


    // =============融云扩展语音播放相关字段================
    /**
     * 是否已播放过语音的标志
     */
    private boolean hasPlayed = false;

    /**
     * 扩展消息json
     */
    private static JSONObject extraJson;

    /**
     * Inflated and attached in the constructor, so every binding view exists before any setter or
     * player callback runs.
     */
    private ViewImVoiceBinding binding;

    /**
     * 进度条动画
     */
    private ValueAnimator animator;

    /**
     * Both are set by setMessage. onStart writes the played flag only when both are non-null.
     */
    private Message message;
    private HQVoiceMessage voiceMessage;

    public ImVoiceView(@NonNull Context context) {
        super(context);
        binding = ViewImVoiceBinding.inflate(LayoutInflater.from(context), this, true);
        // setMinimumWidth takes pixels, so this is 118 px rather than a dp value.
        setMinimumWidth(118);


        // The animator is created without values. onProgress sets its range and duration, and each
        // frame stores the animated value in progress and pushes it to the clip layout.
        animator = new ValueAnimator();
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                MethodTracer.i(133299);
                progress = (float) valueAnimator.getAnimatedValue();
                updateProgressBar(progress);
                MethodTracer.o(133299);
            }
        });
        // A repeat count of zero makes each onProgress call run exactly one sweep.
        animator.setRepeatCount(0);


        // extraJson is static, so the first constructed instance builds it and every later
        // instance reuses the same object with the single hasPlayed=true entry.
        if (extraJson == null) {
            extraJson = new JSONObject();
            try {
                extraJson.put("hasPlayed", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 更新ProgressBar的进度
     *
     * @param progress
     */
    private void updateProgressBar(float progress) {
        MethodTracer.i(133307);
        binding.clipFrameLayout.setProgress(progress);
        MethodTracer.o(133307);
    }


    /**
     * 设置语音的播放/暂停状态
     *
     * @param state true:等待播放/播放结束
     *              false:播放中
     */
    private void setPlayState(boolean state) {
        // true selects index 1 (waiting) and false selects index 2 (playing) from the side chosen
        // by isLeft. Callers must set isLeft first, which setImLeft and setImRight do.
        MethodTracer.i(133306);
        if (state) {
            if (isLeft) {
                binding.playView.setImageResource(leftResources[1]);
            } else {
                binding.playView.setImageResource(rightResources[1]);
            }
        } else {
            if (isLeft) {
                binding.playView.setImageResource(leftResources[2]);
            } else {
                binding.playView.setImageResource(rightResources[2]);
            }
        }
        MethodTracer.o(133306);
    }

    // ===================rongyun 扩展段-start=============================

    // 这里需要提供RongIm消息，后续rongyun扩展中会使用这些数据的
    public void setMessage(Message message, HQVoiceMessage voiceMessage) {
        this.message = message;
        this.voiceMessage = voiceMessage;
    }

    // ===================rongyun 扩展段-end=============================

    public void setImLeft(boolean hasPlayed, int voiceLength) {
        MethodTracer.i(133302);
        // isLeft is set before setPlayState at the end of this method reads it.
        isLeft = true;
        this.hasPlayed = hasPlayed;
        // When hasPlayed is false, the unread dot shows and onStart will later persist the played
        // flag.
        binding.unreadView.setVisibility(hasPlayed ? GONE : VISIBLE);
        binding.recordingHintView.setVisibility(GONE);
        binding.playView.setVisibility(VISIBLE);
        binding.timeLayout.setVisibility(VISIBLE);
        binding.waveView.setVisibility(VISIBLE);

        binding.clipFrameLayout.setBackgroundResource(leftResources[0]);
        binding.waveView.setImageResource(leftResources[3]);
        binding.timeView.setTextColor(ContextCompat.getColor(getContext(), leftResources[4]));
        // voice_time is formatted with voiceLength as an int, for example 12 for a twelve-second
        // clip.
        binding.timeView.setText(String.format(getResources().getString(R.string.voice_time), voiceLength));
        binding.timeDotView.setTextColor(ContextCompat.getColor(getContext(), leftResources[4]));

        // The cast requires the mask resource to be a GradientDrawable. Any other drawable type
        // throws ClassCastException.
        binding.clipFrameLayout.setDrawable((GradientDrawable) getResources().getDrawable(leftResources[5]));
        // Here the 4dp corner is the first of the four values, and in setImRight it is the second.
        // The other corners are 20dp.
        binding.clipFrameLayout.setCornerRadii(ViewUtils.dpToPx(4.0F),
                ViewUtils.dpToPx(20.0F), ViewUtils.dpToPx(20.0F), ViewUtils.dpToPx(20.0F));
        setPlayState(true);

        // The animation is cancelled and progress zeroed so a reused view does not keep the
        // previous message's progress.
        animator.cancel();
        updateProgressBar(0);
        MethodTracer.o(133302);
    }

    public void setImRight(int voiceLength) {
        MethodTracer.i(133303);
        isLeft = false;
        // A sent message counts as played, so onStart never writes the extra for it.
        hasPlayed = true;
        binding.unreadView.setVisibility(GONE);
        binding.recordingHintView.setVisibility(GONE);
        binding.playView.setVisibility(VISIBLE);
        binding.timeLayout.setVisibility(VISIBLE);
        binding.waveView.setVisibility(VISIBLE);

        binding.clipFrameLayout.setBackgroundResource(rightResources[0]);
        binding.waveView.setImageResource(rightResources[3]);
        binding.timeView.setTextColor(ContextCompat.getColor(getContext(), rightResources[4]));
        binding.timeDotView.setTextColor(ContextCompat.getColor(getContext(), rightResources[4]));
        binding.timeView.setText(String.format(getResources().getString(R.string.voice_time), voiceLength));

        binding.clipFrameLayout.setDrawable((GradientDrawable) getResources().getDrawable(rightResources[5]));
        binding.clipFrameLayout.setCornerRadii(ViewUtils.dpToPx(20.0F),
                ViewUtils.dpToPx(4.0F), ViewUtils.dpToPx(20.0F), ViewUtils.dpToPx(20.0F));

        setPlayState(true);

        animator.cancel();
        updateProgressBar(0);
        MethodTracer.o(133303);
    }

    /**
     * isSelf picks leftResources' background, otherwise rightResources'. isLeft and hasPlayed are
     * left unchanged while the play controls are hidden.
     */
    public void setHint(boolean isSelf) {
        MethodTracer.i(133304);
        if (isSelf) {
            binding.clipFrameLayout.setBackgroundResource(leftResources[0]);
        } else {
            binding.clipFrameLayout.setBackgroundResource(rightResources[0]);
        }
        binding.recordingHintView.setVisibility(VISIBLE);
        binding.unreadView.setVisibility(GONE);
        binding.playView.setVisibility(GONE);
        binding.timeLayout.setVisibility(GONE);
        binding.waveView.setVisibility(GONE);

        animator.cancel();
        updateProgressBar(0);
        MethodTracer.o(133304);
    }

    /**
     * Passes false, which setPlayState maps to the index-2 playing icon.
     */
    public void showPaused() {
        MethodTracer.i(133305);
        setPlayState(false);
        MethodTracer.o(133305);
    }

    // MediaListener方法重写段-start=========================
    @Override
    public void onPrepared() {

    }

    /**
     * 语音缓存后开始播放语音操作
     */
    @Override
    public void onStart() {
        // Only unplayed messages with both message fields set trigger the extra write. The icon
        // switch further down runs in every case.
        MethodTracer.i(133308);
        if (!hasPlayed) {
            if (null != message && null != voiceMessage) {
                // Captures the message that started playback, so the callback updates that message
                // even if setMessage rebinds the view meanwhile.
                final Message target = message;
                RongIMClient.ResultCallback resultCallback = new RongIMClient.ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        MethodTracer.i(133301);
                        // The result is cast to Boolean. A null result would throw when it is
                        // unboxed in the condition below.
                        handleResult((Boolean) result);
                        MethodTracer.o(133301);
                    }

                    public void handleResult(Boolean result) {
                        MethodTracer.i(133300);
                        if (result) {
                            // The extra is stored on target in every successful case, but the
                            // unread dot and hasPlayed change only if this view still shows
                            // target.
                            target.setExtra(extraJson.toString());
                            if (message == target) {
                                binding.unreadView.setVisibility(GONE);
                                hasPlayed = true;
                            }
                        }
                        MethodTracer.o(133300);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {

                    }
                };
                // 更新扩展字段
                RongYunManager.getInstance().setMessageExtra2(target.getMessageId(), extraJson.toString(), resultCallback);
            }
        }
        // The playing icon is set even when no extra write happens or the write later fails.
        setPlayState(false);
        MethodTracer.o(133308);
    }

    @Override
    public void onStatePreparing() {

    }

    /**
     * 被暂停(pause)时播放按钮显示为未播放状态
     */
    @Override
    public void onStatePause() {
        // The animation is cancelled without zeroing, so the bar stays at its last value, unlike
        // completion, reset and error.
        MethodTracer.i(133309);
        setPlayState(true);
        animator.cancel();
        MethodTracer.o(133309);
    }


    /**
     * 音频时长回调
     *
     * @param percent      进度百分比
     * @param currPosition 已经播放的语音的时间戳
     * @param duration     语音总时长
     */
    @Override
    public void onProgress(int percent, long currPosition, long duration) {
        MethodTracer.i(133312);
        // For example, percent 40 gives 0.4.
        float progressNew = percent / 100.F;

        // With duration 10000 and currPosition 4000, the animator runs from 0.4 to 1 over 6000 ms.
        // When the position is at or past the duration, nothing changes and a running sweep
        // continues.
        long animatorDuration = duration - currPosition;
        if (animatorDuration > 0) {
            // The running sweep is cancelled before its values and duration are replaced, so the
            // new sweep starts from the reported position.
            if (animator.isRunning()) {
                //取消正在进行的动画
                animator.cancel();
            }
            animator.setFloatValues(progressNew, 1);
            animator.setDuration(animatorDuration);
            //开始动画
            animator.start();
        }
        MethodTracer.o(133312);
    }


    /**
     * 播放完毕时候的操作
     */
    @Override
    public void onAutoCompletion() {
        MethodTracer.i(133310);
        // Completion resets the icon and empties the bar, ready for another play.
        setPlayState(true);
        animator.cancel();
        updateProgressBar(0);
        MethodTracer.o(133310);
    }


    /**
     * 重置时停止动画并恢复播放状态
     */
    @Override
    public void onReset() {
        MethodTracer.i(133313);
        // Same reset as completion: idle icon, no animation, zero progress.
        setPlayState(true);
        animator.cancel();
        updateProgressBar(0);
        MethodTracer.o(133313);
    }

    @Override
    public void onSeekComplete() {

    }

    @Override
    public void onVideoSizeChanged(int width, int height) {

    }

    /**
     * 当播放报错时候修改播放按钮状态,并停止动画
     *
     * @param what
     * @param extra
     */
    @Override
    public void onStateError(int what, int extra) {
        MethodTracer.i(133311);
        // Like completion and reset, an error passes true, so the icon shows the idle state.
        setPlayState(true);
        animator.cancel();
        updateProgressBar(0);
        MethodTracer.o(133311);
    }

    @Override
    public void onBufferProgress(int percent) {

    }

    /*
     * 某些播放情况
     * @param what
     * @param extra
     */
    @Override
    public void onInfo(int what, int extra) {

    }

    // MediaListener实现方法重写段-end============================

}
