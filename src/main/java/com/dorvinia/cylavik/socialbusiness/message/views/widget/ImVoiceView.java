/*
 * Renders one chat voice message as a play button, a wave icon and a duration inside a clipping
 * frame whose fill tracks playback. setLeftVoice or setImRight styles it as received or sent from
 * two parallel resource arrays and resets progress; setHint swaps the content for a recording
 * hint. As a MediaListener it receives player callbacks. onStart marks an unplayed message as
 * played in its IM extra and shows the stop icon, onProgress drives one ValueAnimator toward full,
 * and pause, completion, error and reset return to the play icon. setMessage must be called before
 * playback for the played mark to happen.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.zalnera.common.views.RecordingHintView;
import com.renrerel.devkit.media.MediaListener;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.socialbusiness.R;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.HQVoiceMessage;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class ImVoiceView extends FrameLayout implements MediaListener {

    /**
     * Its indexes match receiveResources: 0 bubble background, 1 play icon, 2 stop icon, 3 wave
     * icon, 4 text colour, 5 mask drawable. Both arrays must keep this order.
     */
    private static final int[] sendResources = new int[]{
            R.drawable.bg_chat_send_item, R.drawable.ic_play_btn_white,
            R.drawable.ic_stop_btn_white, R.drawable.ic_voice_wave_white, R.color.white, R.drawable.bg_right_voice_mask
    };
    private static final int[] receiveResources = new int[]{
            R.drawable.bg_chat_receive_item, R.drawable.ic_play_btn_black,
            R.drawable.ic_stop_btn_black, R.drawable.ic_voice_wave_black, R.color.black, R.drawable.bg_left_voice_mask
    };
    @BindView(R.id.ll_container)
    LinearLayout container;
    @BindView(R.id.iv_play)
    ImageView play;
    @BindView(R.id.iv_wave)
    ImageView wave;
    @BindView(R.id.tv_time)
    TextView time;
    @BindView(R.id.view_unread)
    View unread;
    @BindView(R.id.recording_hint)
    RecordingHintView hintView;
    @BindView(R.id.fl_clip)
    ClipFrameLayout clipView;
    private HQVoiceMessage voiceMessage;
    /**
     * played is true once the message counts as listened to. isLeft selects the received resource
     * set in setPlayState.
     */
    private boolean played = false, isLeft = false;
    /**
     * Static, so the first instance builds it and every instance shares it: a JSON object with
     * hasPlayed set to true, written as the message extra in onStart.
     */
    private static JSONObject extraJson;
    private Message message;
    private float progress;
    private ValueAnimator progressAnimator;

    public ImVoiceView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_im_voice, this, true);
        ButterKnife.bind(this);
        // The minimum width is 118 raw pixels and is not scaled for density.
        setMinimumWidth(118);
        // One animator per view is reused for every progress segment. Each frame stores the
        // animated value and passes it to clipView.
        progressAnimator = new ValueAnimator();
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                progress = (Float) valueAnimator.getAnimatedValue();
                setProgress(progress);
            }
        });
        progressAnimator.setRepeatCount(0);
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
     * Stores the IM message and its voice payload. onStart leaves the extra alone while either of
     * them is null.
     */
    public void setMessage(Message message, HQVoiceMessage voiceMessage) {
        this.message = message;
        this.voiceMessage = voiceMessage;
    }

    /**
     * Styles a received message. An unread one shows the dot and keeps played false, so that
     * starting playback marks it. Icons, colour, mask and corner radii come from receiveResources,
     * and any running progress is stopped and cleared.
     */
    public void setLeftVoice(boolean isRead, int duration) {
        isLeft = true;
        played = isRead;
        unread.setVisibility(isRead ? GONE : VISIBLE);
        hintView.setVisibility(GONE);
        play.setVisibility(VISIBLE);
        time.setVisibility(VISIBLE);
        wave.setVisibility(VISIBLE);
        clipView.setBackgroundResource(receiveResources[0]);
        wave.setImageResource(receiveResources[3]);
        time.setTextColor(ContextCompat.getColor(getContext(), receiveResources[4]));
        time.setText(String.format(getResources().getString(R.string.voice_time), duration));
        clipView.setDrawable((GradientDrawable) getResources().getDrawable(receiveResources[5]));
        clipView.setCornerRadii(DensityUtils.dpToPx(4.0f), DensityUtils.dpToPx(20.0f), DensityUtils.dpToPx(20.0f), DensityUtils.dpToPx(20.0f));
        setPlayState(true);
        progressAnimator.cancel();
        setProgress(0);
    }

    /**
     * Styles a sent message, which always counts as played, using sendResources. The corner radii
     * mirror the received bubble by putting the 4 dp corner second instead of first.
     */
    public void setImRight(int duration) {
        isLeft = false;
        played = true;
        unread.setVisibility(GONE);
        hintView.setVisibility(GONE);
        play.setVisibility(VISIBLE);
        time.setVisibility(VISIBLE);
        wave.setVisibility(VISIBLE);
        clipView.setBackgroundResource(sendResources[0]);
        wave.setImageResource(sendResources[3]);
        time.setTextColor(ContextCompat.getColor(getContext(), sendResources[4]));
        time.setText(String.format(getResources().getString(R.string.voice_time), duration));
        clipView.setDrawable((GradientDrawable) getResources().getDrawable(sendResources[5]));
        clipView.setCornerRadii(DensityUtils.dpToPx(20.0f), DensityUtils.dpToPx(4.0f), DensityUtils.dpToPx(20.0f), DensityUtils.dpToPx(20.0f));
        setPlayState(true);
        progressAnimator.cancel();
        setProgress(0);
    }

    /**
     * The isLeft argument only picks the background. The isLeft field keeps its value from the
     * last setLeftVoice or setImRight.
     */
    public void setHint(boolean isLeft) {
        if (isLeft) {
            clipView.setBackgroundResource(receiveResources[0]);
        } else {
            clipView.setBackgroundResource(sendResources[0]);
        }
        hintView.setVisibility(VISIBLE);
        unread.setVisibility(GONE);
        play.setVisibility(GONE);
        time.setVisibility(GONE);
        wave.setVisibility(GONE);
        progressAnimator.cancel();
        setProgress(0);
    }

    public void stop() {
        setPlayState(false);
    }

    /**
     * true shows the play icon (idle) and false the stop icon (playing), taken from the set that
     * isLeft selects.
     */
    private void setPlayState(boolean isPlay) {
        if (isPlay) {
            if (isLeft) {
                play.setImageResource(receiveResources[1]);
            } else {
                play.setImageResource(sendResources[1]);
            }
        } else {
            if (isLeft) {
                play.setImageResource(receiveResources[2]);
            } else {
                play.setImageResource(sendResources[2]);
            }
        }
    }

    private void setProgress(float progress) {
        clipView.setProgress(progress);
    }

    @Override
    public void onBufferProgress(int i) {

    }

    @Override
    public void onStart() {
        // mark an unplayed message as played in its extra
        if (!played && message != null && voiceMessage != null) {
            // The message is captured so the callback can tell whether the view has since been
            // rebound to another message. The unread dot and played flag change only if the view
            // still shows the same message, but the captured message's extra is updated either
            // way.
            final Message target = message;
            RongIMClient.getInstance().setMessageExtra(target.getMessageId(),
                    (!(extraJson instanceof JSONObject) ? extraJson.toString() : NBSJSONObjectInstrumentation.toString(extraJson)), new RongIMClient.ResultCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            // Applies only when the IM call reports true. Errors are ignored, so
                            // played stays false and a later start tries again.
                            if ((Boolean) o) {
                                if (target == message) {
                                    unread.setVisibility(GONE);
                                    played = true;
                                }
                                target.setExtra(!(extraJson instanceof JSONObject) ? extraJson.toString() : NBSJSONObjectInstrumentation.toString(extraJson));
                            }
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });
        }
        // Shows the stop icon whether or not the mark was needed.
        setPlayState(false);
    }

    @Override
    public void onStatePreparing() {

    }

    @Override
    public void onPrepared() {

    }

    /**
     * Keeps the current fill so that playback can continue from it; only the animator stops.
     */
    @Override
    public void onStatePause() {
        setPlayState(true);
        progressAnimator.cancel();
    }

    /**
     * Completion, error and reset all return to the play icon with an empty fill.
     */
    @Override
    public void onAutoCompletion() {
        setPlayState(true);
        progressAnimator.cancel();
        setProgress(0);
    }

    @Override
    public void onSeekComplete() {

    }

    @Override
    public void onInfo(int i, int i1) {

    }

    @Override
    public void onStateError(int i, int i1) {
        setPlayState(true);
        progressAnimator.cancel();
        setProgress(0);
    }

    @Override
    public void onVideoSizeChanged(int i, int i1) {

    }

    /**
     * Restarts the animator from the reported position and runs it linearly to full over the
     * remaining time, so the fill moves smoothly between callbacks. For example, progressPercent
     * 40, position 4000 and duration 10000 animate from 0.4 to 1.0 over 6000 ms. The next callback
     * cancels that run and starts again from its own value.
     */
    @Override
    public void onProgress(int progressPercent, long position, long duration) {
        float value = progressPercent / 100.0F;
        long time = duration - position;
        if (progressAnimator.isRunning())
            progressAnimator.cancel();
        progressAnimator.setFloatValues(value, 1f);
        progressAnimator.setDuration(time);
        progressAnimator.start();
    }

    @Override
    public void onReset() {
        setPlayState(true);
        progressAnimator.cancel();
        setProgress(0);
    }
}
