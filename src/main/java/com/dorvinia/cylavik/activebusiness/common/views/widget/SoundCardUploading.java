/*
 * Uploads a recorded voice file, then polls for the identification result while a spinner turns.
 * upload sends the file through SceneManager and keeps the returned voiceId. An EventBus
 * UploadVoiceEvent with status 1 then starts timeoutTimer, which asks for the result once a second
 * up to ten times. The result handler reports a URL or an error through OnUploadListener, and
 * resultReceived makes the first final outcome stop the later ones. countdown, resultReceived and
 * voiceId are shared by upload, the timer, the network callbacks and onVisibilityChanged.
 */
package com.dorvinia.cylavik.activebusiness.common.views.widget;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activebusiness.common.base.events.UploadVoiceEvent;
import com.dorvinia.cylavik.activebusiness.common.models.network.responses.UploadVoiceTestResponse;
import com.dorvinia.cylavik.activebusiness.common.models.network.responses.VoiceTestResultResponse;
import com.dorvinia.cylavik.activebusiness.common.models.network.scenes.UploadVoiceTestScene;
import com.dorvinia.cylavik.activebusiness.common.models.network.scenes.VoiceTestResultScene;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.commonbusiness.common.models.network.SceneManager;
import com.dorvinia.cylavik.network.rxscene.BaseSceneWrapper;
import com.dorvinia.cylavik.network.rxscene.core.SceneObserver;
import com.dorvinia.cylavik.network.rxscene.core.SceneResponse;
import com.dorvinia.cylavik.protocol.LZActiveBusinessPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.TriggerExecutor;
import com.dorvinia.cylavik.sdk.platformtools.TriggerTimer;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.share.base.utils.ShareToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 语音鉴定：上传并查询鉴定结果
 */
public class SoundCardUploading extends LinearLayout {
    @BindView(R.id.ic_uploading)
    IconFontTextView icUploading;
    /**
     * Set by upload. Each use checks it for null, so with no listener the outcomes are only
     * logged.
     */
    private OnUploadListener uploadListener;
    /**
     * Polls still allowed for the current upload, starting at 10.
     */
    private int countdown = 10;
    /**
     * Set once a final outcome (a URL, rcode 1 or a failed poll) is handled, so responses that
     * arrive later are ignored.
     */
    private boolean resultReceived = false;
    /**
     * Taken from the upload response. If the response has no id, the previous upload's value (or
     * 0) stays in place.
     */
    private long voiceId;

    public interface OnUploadListener {
        void onUploadSuccess();

        void onUploadFail();

        void onVoiceResult(String url);

        void onResultError();
    }

    /**
     * With countdown at 10, ticks 1 to 10 each send a poll and return true. Tick 11 sees 0, leaves
     * countdown at -1, reports onUploadFail and returns false. resultReceived is not set on this
     * timeout path.
     */
    TriggerTimer timeoutTimer = new TriggerTimer(new TriggerExecutor() {
        @Override
        public boolean execute() {
            boolean result = false;
            if (countdown-- > 0) {
                result = true;
                requestVoiceTestResult(voiceId);
            } else {
                if (uploadListener != null) {
                    uploadListener.onUploadFail();
                    Logger.debug("SoundCardUploading voice test result by timeout");
                }
            }
            return result;
        }
    }, true);

    public SoundCardUploading(Context context) {
        this(context, null);
    }

    public SoundCardUploading(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Registers again when the view is re-attached after a detach unregistered it. The
     * isRegistered check prevents a second registration on the first attach, since initView
     * already registered.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops polling and the animation, and unregisters from EventBus to match the register in
        // initView and onAttachedToWindow.
        timeoutTimer.stop();
        hideUploadingIcon();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Resets the poll budget and the result flag when the view becomes GONE; upload() also
        // resets them, so the next upload starts fresh.
        if (visibility == GONE) {
            countdown = 10;
            resultReceived = false;
        }
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_sound_card_uploading, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
        // Registering during construction lets the view receive UploadVoiceEvent even before it is
        // attached.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Replaces the listener, clears resultReceived and resets countdown. Nothing is sent if the
     * context is not a BaseActivity, and the spinner then keeps turning. Polling does not start
     * here; it waits for UploadVoiceEvent.
     */
    public void upload(String filePath, int recordTime, OnUploadListener listener) {
        uploadListener = listener;
        resultReceived = false;
        countdown = 10;
        showUploadingAnimation();
        if(getActivity() != null) {
            SceneManager.getInstance().uploadVoiceTest(filePath, recordTime)
                    .bindActivityLifeCycle(getActivity(), ActivityEvent.DESTROY)
                    .asObservable()
                    .subscribe(new SceneObserver<SceneResponse<LZActiveBusinessPtlbuf.ResponseUploadVoiceTest>>() {
                        @Override
                        public void onSucceed(SceneResponse<LZActiveBusinessPtlbuf.ResponseUploadVoiceTest> sceneResponse) {
                            Logger.debug("SoundCardUploading sendITRequestUploadVoiceTestScene success");
                            // Reaches the typed response by casting the scene and its
                            // request/response pair. Success only records voiceId; onUploadSuccess
                            // waits for UploadVoiceEvent status 1.
                            LZActiveBusinessPtlbuf.ResponseUploadVoiceTest responseUploadVoiceTest = ((UploadVoiceTestResponse) ((UploadVoiceTestScene) sceneResponse.scene).reqResp.getResponse()).response;
                            if (responseUploadVoiceTest.hasVoiceId()) {
                                voiceId = responseUploadVoiceTest.getVoiceId();
                            }
                        }

                        @Override
                        public void onFailed(BaseSceneWrapper.SceneException exception) {
                            Logger.debug("SoundCardUploading sendITRequestUploadVoiceTestScene fail");
                            // The base observer's failure handling runs first, then onUploadFail
                            // is reported.
                            super.onFailed(exception);
                            if(uploadListener != null) {
                                uploadListener.onUploadFail();
                            }
                        }
                    });
        }
    }

    /**
     * Spins the icon counter-clockwise (0 to -360 degrees) about its centre, one turn per 1000 ms,
     * repeating until hideUploadingIcon clears it.
     */
    private void showUploadingAnimation() {
        icUploading.setVisibility(VISIBLE);
        RotateAnimation rotateAnimation = new RotateAnimation(0, -360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        icUploading.startAnimation(rotateAnimation);
    }

    /**
     * Starts the once-a-second poll; called only when UploadVoiceEvent has status 1.
     */
    private void startTimeout() {
        timeoutTimer.start(1000);
    }

    /**
     * Uses the voiceId the tick passes in, which is the field's value at that moment. Like upload,
     * it needs a BaseActivity context.
     */
    private void requestVoiceTestResult(long voiceId) {
        Logger.debug("SoundCardUploading sendRequestVoiceTestResultScene voiceId=%s", voiceId);
        if(getActivity() != null) {
            SceneManager.getInstance().requestVoiceTestResult(voiceId)
                    .bindActivityLifeCycle(getActivity(), ActivityEvent.DESTROY)
                    .asObservable()
                    .subscribe(new SceneObserver<SceneResponse<LZActiveBusinessPtlbuf.ResponseVoiceTestResult>>() {
                        @Override
                        public void onSucceed(SceneResponse<LZActiveBusinessPtlbuf.ResponseVoiceTestResult> sceneResponse) {
                            LZActiveBusinessPtlbuf.ResponseVoiceTestResult responseVoiceTestResult = ((VoiceTestResultResponse) ((VoiceTestResultScene) sceneResponse.scene).reqResp.getResponse()).response;
                            // Acts only before a final outcome and only when rcode is present.
                            // rcode 0 leads to the result URL and rcode 1 to onResultError. rcode
                            // 2 only logs, so polling continues, and any other value does nothing.
                            if (!resultReceived && responseVoiceTestResult != null && responseVoiceTestResult.hasRcode()) {
                                if (responseVoiceTestResult.getRcode() == 0) {
                                    // With rcode 0 and no URL it reports onResultError and returns
                                    // before stopping the timer or setting resultReceived. Later
                                    // ticks therefore keep polling and can report again.
                                    if(!responseVoiceTestResult.hasResultUrl()) {
                                        if (uploadListener != null) {
                                            uploadListener.onResultError();
                                        }
                                        Logger.debug("SoundCardUploading onResultError has no url");
                                        return;
                                    }
                                    if (uploadListener != null) {
                                        uploadListener.onVoiceResult(responseVoiceTestResult.getResultUrl());
                                        Logger.debug("SoundCardUploading onVoiceResult  url=%s", responseVoiceTestResult.getResultUrl());
                                    }
                                    // Stopping the timer, marking the result and hiding the
                                    // spinner follow the listener call; the rcode 1 branch ends
                                    // with the same three steps.
                                    timeoutTimer.stop();
                                    resultReceived = true;
                                    hideUploadingIcon();
                                } else if (responseVoiceTestResult.getRcode() == 1) {
                                    Logger.debug("SoundCardUploading onResultError ");
                                    if (uploadListener != null) {
                                        uploadListener.onResultError();
                                        // The server message is toasted only when a listener is
                                        // set, because the toast sits inside that null check.
                                        if (responseVoiceTestResult.hasMsg()) {
                                            ShareToast.show(getContext(), responseVoiceTestResult.getMsg());
                                        }
                                    }
                                    timeoutTimer.stop();
                                    resultReceived = true;
                                    hideUploadingIcon();
                                } else if (responseVoiceTestResult.getRcode() == 2) {
                                    Logger.debug("SoundCardUploading busy ");
                                }
                            }
                        }

                        @Override
                        public void onFailed(BaseSceneWrapper.SceneException e) {
                            super.onFailed(e);
                            // A failed poll stops polling and reports onUploadFail once.
                            if (resultReceived) {
                                return;
                            }
                            timeoutTimer.stop();
                            resultReceived = true;
                            if(uploadListener != null) {
                                uploadListener.onUploadFail();
                            }
                        }
                    });
        }
    }

    /**
     * clearAnimation ends the endless rotation from showUploadingAnimation. INVISIBLE rather than
     * GONE keeps the icon's space in the layout.
     */
    private void hideUploadingIcon() {
        icUploading.clearAnimation();
        icUploading.setVisibility(INVISIBLE);
    }

    /**
     * Delivered on the main thread to every registered instance, with no matching to a particular
     * upload or voiceId. Status 1 reports onUploadSuccess and starts polling even with no listener
     * set. Status 2 reports onUploadFail, and other statuses are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadVoiceEvent(UploadVoiceEvent uploadVoiceEvent) {
        if (uploadVoiceEvent != null) {
            if (uploadVoiceEvent.status == 1) {
                Logger.debug("SoundCardUploading onUploadVoiceEvent success");
                if (uploadListener != null) {
                    uploadListener.onUploadSuccess();
                }
                startTimeout();
            } else if (uploadVoiceEvent.status == 2) {
                Logger.debug("SoundCardUploading onUploadVoiceEvent fail");
                if (uploadListener != null) {
                    uploadListener.onUploadFail();
                }
            }
        }
    }

    /**
     * Returns the context only when it is a BaseActivity itself, so a wrapper such as a
     * ContextWrapper around the activity yields null.
     */
    private BaseActivity getActivity() {
        if(getContext() instanceof BaseActivity) {
            return (BaseActivity) getContext();
        }
        return null;
    }
}
