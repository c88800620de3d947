/*
 * Runs a voice-card flow inside one FrameLayout by switching among five cards: ready, recording,
 * uploading, error and permission. Each card starts as a ViewStub and is inflated the first time
 * it is needed. Each show method hides whichever other cards exist and inflates or reveals its
 * own. It then wires that card's callback to the next show method, reports a state number to the
 * optional listener and, except for the error and permission cards, logs an exposure event. The
 * normal path is showReady, then showRecording through a 500 ms cross-fade, then showUploading;
 * failures lead to showError, whose try-again returns to showReady.
 */
package com.dorvinia.cylavik.activebusiness.common.views.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewStub;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activebusiness.common.base.events.ActivityEventTracker;
import com.dorvinia.cylavik.activebusiness.common.contracts.SoundCardContracts;
import com.dorvinia.cylavik.page.json.WebViewActivity;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

public class SoundCardView extends FrameLayout implements SoundCardContracts.IView {

    /**
     * Optional; while it is null, state changes are simply not reported.
     */
    private OnSoundCardStateListener stateListener;

    /**
     * ButterKnife fills the five stub fields in init, so they are null until bind has run.
     */
    @BindView(R.id.sound_card_ready)
    ViewStub readyCardStub;
    @BindView(R.id.sound_card_recording)
    ViewStub recordCardStub;
    @BindView(R.id.sound_card_uploading)
    ViewStub uploadCardStub;
    @BindView(R.id.sound_card_error)
    ViewStub errorCardStub;
    @BindView(R.id.sound_card_set_permission)
    ViewStub permissionCardStub;

    /**
     * Each card stays null until its stub is inflated, and every show method tests it to choose
     * between inflating and just setting VISIBLE again; a ViewStub leaves the hierarchy once
     * inflated and cannot be inflated twice.
     */
    private SoundCardReady readyCard;
    private SoundCardRecording recordCard;
    private SoundCardUploading uploadCard;
    private SoundCardError errorCard;
    private SoundCardSetPermission permissionCard;

    public SoundCardView(Context context) {
        super(context);
        init();
    }


    public SoundCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SoundCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Order matters: the layout must exist before ButterKnife can find the stubs, and the stubs
     * must be bound before the ready card is inflated. The ready card is shown here but not
     * started; only showReady starts it.
     */
    private void init() {
        inflate(getContext(), R.layout.view_sound_card, this);
        ButterKnife.bind(this);
        inflateReadyCard();
    }

    private void inflateReadyCard() {
        if (readyCard == null) {
            readyCardStub.inflate();
            readyCard = findViewById(R.id.view_stub_sound_card_ready);
        } else {
            readyCard.setVisibility(VISIBLE);
        }
    }

    @Override
    public void showReady() {
        if (recordCard != null) {
            recordCard.setVisibility(GONE);
        }
        if (uploadCard != null) {
            uploadCard.setVisibility(GONE);
        }
        if (permissionCard != null) {
            permissionCard.setVisibility(GONE);
        }
        if (errorCard != null) {
            errorCard.setVisibility(GONE);
        }
        if (readyCard == null) {
            readyCardStub.inflate();
            readyCard = findViewById(R.id.view_stub_sound_card_ready);
        } else {
            readyCard.setVisibility(VISIBLE);
        }
        // When the ready card completes it passes a text, and that text becomes the statement the
        // recording card displays.
        readyCard.start(new SoundCardReady.ReciprocalListener() {
            @Override
            public void onReciprocalComplete(String text) {
                showRecording(text);
            }
        });
        // State numbers sent by this class: 1 ready, 2 recording, 3 uploading, 4 error type 1, 5
        // permission, 6 any other error type.
        dispatchState(1);
        ActivityEventTracker.onEvent("EVENT_RECORD_CARD_PRERECORD_EXPOSURE");
    }

    @Override
    public void showRecording(String statement) {
        // The recording card is inflated here, but the animator's start callback makes it visible,
        // so it appears as its fade-in begins.
        if (recordCard == null) {
            recordCardStub.inflate();
            recordCard = findViewById(R.id.view_stub_sound_card_recording);
        }
        // Both fades run together for 500 ms: ready goes from opaque to transparent while
        // recording goes from transparent to opaque.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(readyCard, "alpha", 1.0f, 0.0f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(recordCard, "alpha", 0.0f, 1.0f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                recordCard.setVisibility(VISIBLE);
            }


            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (readyCard != null) {
                    // Alpha goes back to 1 so the ready card is opaque when a later showReady
                    // shows it again.
                    readyCard.setAlpha(1);
                    readyCard.setVisibility(GONE);
                }
                if (recordCard.getVisibility() != VISIBLE) {
                    // A later card was shown during the fade and already hid the others.
                    return;
                }
                // The remaining cards are hidden only while recording is still the current card.
                if (uploadCard != null) {
                    uploadCard.setVisibility(GONE);
                }
                if (permissionCard != null) {
                    permissionCard.setVisibility(GONE);
                }
                if (errorCard != null) {
                    errorCard.setVisibility(GONE);
                }
            }
        });
        animSet.setDuration(500);
        animSet.playTogether(anim1, anim2);
        animSet.start();

        // Recording starts at once, while the fade is still running.
        recordCard.setSpeakText(statement);
        recordCard.setOnRecordListener(new SoundCardRecording.OnRecordListener() {
            @Override
            public void onRecordError() {
                // A recording failure becomes error type 2; a success hands its file path and
                // duration straight to the upload step.
                showError(2);
            }


            @Override
            public void onRecordSuccess(String filePath, int durationSeconds) {
                showUploading(filePath, durationSeconds);
            }
        });
        recordCard.startRecording();
        dispatchState(2);
        ActivityEventTracker.onEvent("EVENT_RECORD_CARD_RECORDING_EXPOSURE");
    }

    @Override
    public void showUploading(String filePath, int durationSeconds) {
        Logger.debug("SoundCardView showUploading");
        if (readyCard != null) {
            readyCard.setVisibility(GONE);
        }
        if (recordCard != null) {
            recordCard.setVisibility(GONE);
        }
        if (permissionCard != null) {
            permissionCard.setVisibility(GONE);
        }
        if (errorCard != null) {
            errorCard.setVisibility(GONE);
        }
        if (uploadCard == null) {
            uploadCardStub.inflate();
            uploadCard = findViewById(R.id.view_stub_sound_card_uploading);
        } else {
            uploadCard.setVisibility(VISIBLE);
        }
        // Upload success alone changes no card; the flow moves on only through onVoiceResult, or
        // through the failure callbacks, which map to error types 3 and 4.
        uploadCard.upload(filePath, durationSeconds, new SoundCardUploading.OnUploadListener() {
            @Override
            public void onUploadSuccess() {
            }


            @Override
            public void onUploadFail() {
                showError(3);
            }


            @Override
            public void onVoiceResult(String resultHtml) {
                // The result HTML opens in WebViewActivity under the voice-card title string. The
                // host is finished only when the context is an Activity, so a wrapped context
                // leaves its screen open.
                getContext().startActivity(
                        WebViewActivity.intentFor(getContext(),
                                0L, resultHtml, true, false, false,
                                getResources().getString(R.string.my_setting_voice_card)));
                ActivityEventTracker.onEvent("EVENT_RECORD_CARD_RESULT_EXPOSURE");
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }


            @Override
            public void onResultError() {
                showError(4);
            }
        });
        dispatchState(3);
        ActivityEventTracker.onEvent("EVENT_RECORD_CARD_ANALYSING_EXPOSURE");
    }

    @Override
    public void showError(int errorType) {
        if (readyCard != null) {
            readyCard.setVisibility(GONE);
        }
        if (recordCard != null) {
            recordCard.setVisibility(GONE);
        }
        if (uploadCard != null) {
            uploadCard.setVisibility(GONE);
        }
        if (permissionCard != null) {
            permissionCard.setVisibility(GONE);
        }
        if (errorCard == null) {
            errorCardStub.inflate();
            errorCard = findViewById(R.id.view_stub_sound_card_error);
        } else {
            errorCard.setVisibility(VISIBLE);
        }
        errorCard.setErrorType(errorType);
        // Only types other than 1 set a try-again listener, and that listener restarts the flow at
        // showReady.
        if (errorType != 1) {
            errorCard.setOnErrorListener(new SoundCardError.OnErrorListener() {
                @Override
                public void onTryAgain() {
                    showReady();
                }
            });
        }
        // Type 1 reports state 4 and every other type reports 6, so a listener can tell the two
        // apart.
        if (errorType == 1) {
            dispatchState(4);
        } else {
            dispatchState(6);
        }
    }

    @Override
    public void showSetPermission() {
        if (readyCard != null) {
            readyCard.setVisibility(GONE);
        }
        if (recordCard != null) {
            recordCard.setVisibility(GONE);
        }
        if (uploadCard != null) {
            uploadCard.setVisibility(GONE);
        }
        if (errorCard != null) {
            errorCard.setVisibility(GONE);
        }
        if (permissionCard == null) {
            permissionCardStub.inflate();
            permissionCard = findViewById(R.id.view_stub_sound_card_set_permission);
        } else {
            permissionCard.setVisibility(VISIBLE);
        }
        dispatchState(5);
    }

    @Override
    public void setSoundCardStateListener(OnSoundCardStateListener listener) {
        stateListener = listener;
    }

    /**
     * Called at the end of each show method; in showRecording that happens while the fade is still
     * running.
     */
    private void dispatchState(int state) {
        if (stateListener != null) {
            stateListener.onStateChange(state);
        }
    }

    public interface OnSoundCardStateListener {
        void onStateChange(int state);
    }
}
