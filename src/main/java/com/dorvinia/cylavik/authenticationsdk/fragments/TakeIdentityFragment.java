/*
 * Captures identity documents with a SurfaceCameraView. onCreateView inflates the layout, sets up
 * the crop frame and demo images according to showDemo, and wires the take and switch buttons.
 * showDemo is read only there, so setShowDemo must come first. A take press asks the camera for a
 * photo. The camera calls back onJpegData, which crops the JPEG on an IO thread and delivers the
 * bitmap to the listener on the main thread. setTipsAndDemo switches between frame capture, where
 * tapping the frame area autofocuses, and a mode with the frame hidden and camera touch focus
 * enabled.
 */
package com.dorvinia.cylavik.authenticationsdk.fragments;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.dorvinia.cylavik.authenticationsdk.R;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.authenticationsdk.dialogs.CommonDialog;
import com.dorvinia.cylavik.authentication.utils.IdentityCropUtils;
import com.dorvinia.cylavik.authentication.utils.ViewUtils;
import com.dorvinia.cylavik.authentication.ui.widgets.RectView;
import com.dorvinia.cylavik.authentication.ui.widgets.SurfaceCameraView;
import com.dorvinia.cylavik.authentication.ui.widgets.TakeIdentityImage;
import com.dorvinia.cylavik.lzlogan.Logz;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 基于自定义相机的拍摄
 */
@NBSInstrumented
public class TakeIdentityFragment extends Fragment implements View.OnClickListener, SurfaceCameraView.OnSurfaceCameraView {

    private SurfaceCameraView cameraView;

    private TextView tipsText;
    private TextView stepText;

    private TakeIdentityImage correctImage;
    private TakeIdentityImage errorImage;

    private View switchCameraButton;
    private View takePhotoButton;

    private RectView rectView;

    private ImageView focusSmall, focusBig;

    /**
     * Makes the focus indicators flash only on the first onResume, not after each return from the
     * background.
     */
    private boolean hasShownFocus = false;

    private OnTakeIdentityFragment listener;

    /**
     * True after initViews; setTipsAndDemo can change it. Together with the camera facing, it
     * decides whether the frame container accepts taps.
     */
    private boolean canCapture = false;

    /**
     * Set once the front-camera hint dialog has been shown, so the dialog appears at most once per
     * fragment instance.
     */
    private boolean switchHintShown = false;

    /**
     * Read only in initViews, so changing it after the view exists has no effect until the view is
     * recreated.
     */
    private boolean showDemo;

    private RelativeLayout rectContainer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorvinia.cylavik.authenticationsdk.fragments.TakeIdentityFragment", container);
        super.onCreateView(inflater, container, savedInstanceState);
        final View root = inflater.inflate(R.layout.component_authentication_fragment_take_identity, container, false);
        initViews(root);
        bindClickListeners();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorvinia.cylavik.authenticationsdk.fragments.TakeIdentityFragment");
        return root;
    }

    private void initViews(View root) {
        rectView = (RectView) root.findViewById(R.id.rect_view);
        cameraView = (SurfaceCameraView) root.findViewById(R.id.surface_camera);
        tipsText = (TextView) root.findViewById(R.id.txv_identity_tips_line_1);
        correctImage = (TakeIdentityImage) root.findViewById(R.id.identity_correct);
        errorImage = (TakeIdentityImage) root.findViewById(R.id.identity_error);
        takePhotoButton = root.findViewById(R.id.btn_take_photo);
        switchCameraButton = root.findViewById(R.id.btn_switch_camera);
        stepText = (TextView) root.findViewById(R.id.txv_step);
        focusSmall = (ImageView) root.findViewById(R.id.foucs_small);
        focusBig = (ImageView) root.findViewById(R.id.foucs_big);
        rectContainer = (RelativeLayout) root.findViewById(R.id.rect_view_container);

        // Configures the frame whose crop rectangle onJpegData reads when the frame is visible.
        rectView.setCropRatio(4, 3, 0.91f);
        // With showDemo off, the demo images start hidden; a later setTipsAndDemo call with two
        // non-zero drawables shows them again.
        if (showDemo) {
            tipsText.setText(R.string.component_authentication_upload_identity_please_take_a_identity_a);
            correctImage.setImage(R.drawable.component_authentication_ic_identity_correct_font);
            correctImage.setStatusText(getString(R.string.component_authentication_ic_identity_demo_success), true);

            errorImage.setImage(R.drawable.component_authentication_ic_identity_error_font);
            errorImage.setStatusText(getString(R.string.component_authentication_ic_identity_demo_fail), false);
        } else {
            tipsText.setText(R.string.component_authentication_upload_identity_please_take_a_other_a);
            correctImage.setVisibility(View.GONE);
            errorImage.setVisibility(View.GONE);
        }
        // Capture starts enabled, and the container is wired so that taps trigger autofocus
        // through onClick.
        canCapture = true;
        rectContainer.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorvinia.cylavik.authenticationsdk.fragments.TakeIdentityFragment");
        super.onResume();
        // The indicators are shown and then hidden after 2000 ms by a runnable posted on
        // rectView's handler; the null checks guard against a resume with no views.
        if (!hasShownFocus) {
            hasShownFocus = true;
            if (focusBig != null && focusSmall != null && rectView != null) {
                focusSmall.setVisibility(View.VISIBLE);
                focusBig.setVisibility(View.VISIBLE);
                rectView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (focusSmall != null) {
                            focusSmall.setVisibility(View.GONE);
                        }
                        if (focusBig != null) {
                            focusBig.setVisibility(View.GONE);
                        }
                    }
                }, 2000L);
            }
        }
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorvinia.cylavik.authenticationsdk.fragments.TakeIdentityFragment");
    }

    private void showDemoImages() {
        if (correctImage != null && errorImage != null) {
            correctImage.setVisibility(View.VISIBLE);
            errorImage.setVisibility(View.VISIBLE);
        }
    }

    private void hideDemoImages() {
        if (correctImage != null && errorImage != null) {
            correctImage.setVisibility(View.GONE);
            errorImage.setVisibility(View.GONE);
        }
    }

    private void bindClickListeners() {
        Logz.d((Object) "Method1 handlerView");
        takePhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Logz.d((Object) "Method1 mBtnTakePhoto onClick");
                cameraView.takePhoto(TakeIdentityFragment.this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        switchCameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // This toggles the facing. When the first front switch is deferred behind the hint
                // dialog, the call below still sees the old facing, so the dialog's runnable calls
                // updateRectClickable again after the real switch.
                switchCamera(!cameraView.isFacingBackCamera());
                updateRectClickable();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * The container is clickable only on the back camera while canCapture is true. On the front
     * camera it is never clickable, whatever canCapture says.
     */
    private void updateRectClickable() {
        if (cameraView.isFacingBackCamera()) {
            if (canCapture) {
                rectContainer.setClickable(true);
            } else {
                rectContainer.setClickable(false);
            }
        } else {
            rectContainer.setClickable(false);
        }
    }

    /**
     * Needs the view to exist, because cameraView, rectView and rectContainer are used without
     * null checks. The int parameters shadow the view fields, so this.correctImage is the view and
     * correctImage is the drawable id.
     */
    public void setTipsAndDemo(@StringRes int tipsId, @StringRes int stepId, @DrawableRes int correctImage, @DrawableRes int errorImage, boolean canCapture) {
        this.canCapture = canCapture;
        cameraView.setHandUp(!canCapture);
        // Demo images are shown only when both drawable ids are non-zero; if either is 0, both are
        // hidden.
        if (this.correctImage != null && this.errorImage != null && correctImage != 0 && errorImage != 0) {
            showDemoImages();
            this.correctImage.setImage(correctImage);
            this.correctImage.setStatusText(getString(R.string.component_authentication_ic_identity_demo_success), true);

            this.errorImage.setImage(errorImage);
            this.errorImage.setStatusText(getString(R.string.component_authentication_ic_identity_demo_fail), false);
        } else {
            hideDemoImages();
        }

        // Capture mode shows the frame, routes container taps to onClick for autofocus, and turns
        // off the camera's own touch focus; the other mode does the opposite. This branch sets the
        // container clickable without checking the facing, which updateRectClickable reapplies on
        // the next switch.
        if (canCapture) {
            rectView.setVisibility(View.VISIBLE);
            rectContainer.setClickable(true);
            rectContainer.setOnClickListener(this);
            cameraView.disableTouchFocus();
        } else {
            rectView.setVisibility(View.INVISIBLE);
            rectContainer.setOnClickListener(null);
            rectContainer.setClickable(false);
            cameraView.enableTouchFocus();
        }

        if (tipsText != null) {
            tipsText.setText(tipsId);
        }
        if (stepText != null) {
            stepText.setText(stepId);
        }
    }

    public void setShowDemo(boolean showDemo) {
        this.showDemo = showDemo;
    }

    /**
     * The first request for the front camera only opens the hint dialog, and the switch itself
     * runs inside the runnable passed to it. Every later request, and every switch to the back
     * camera, happens at once.
     */
    public void switchCamera(final boolean isFacingBack) {
        Logz.d("Method switchCamera isFacingBack:%b", Boolean.valueOf(isFacingBack));
        // the first switch to the front camera shows a hint dialog before switching
        if (!isFacingBack && !switchHintShown) {
            switchHintShown = true;
            showDialog(null, getString(R.string.component_authentication_auth_tip), new Runnable() {
                @Override
                public void run() {
                    if (cameraView != null) {
                        cameraView.switchCamera(isFacingBack);
                        updateRectClickable();
                    }
                }
            });
        } else {
            cameraView.switchCamera(isFacingBack);
        }
    }

    /**
     * Wraps the dialog built by CommonDialog in a SafeDialog and shows it with showSafely;
     * okRunnable goes to CommonDialog unchanged.
     */
    public void showDialog(final String title, final String text, final Runnable okRunnable) {
        SafeDialog authDialog = new SafeDialog(getActivity(), CommonDialog.showActivityDialog(getActivity(), title, text, okRunnable));
        authDialog.showSafely();
    }

    public boolean isFacingBack() {
        Logz.d("switchCamera isFacingBackCamera:%b", Boolean.valueOf(cameraView.isFacingBackCamera()));
        return cameraView.isFacingBackCamera();
    }

    public void setListener(OnTakeIdentityFragment listener) {
        this.listener = listener;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onJpegData(final byte[] jpegData) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                Bitmap result;
                // When the frame is visible, the crop uses the frame's left, top and width, and
                // the frame's crop height plus 56 dp converted by ViewUtils. Otherwise only the
                // container height plus the same 56 dp is passed to the whole-image crop. Both
                // branches pass the camera facing.
                if (rectView != null && rectView.getVisibility() == View.VISIBLE) {
                    int top = rectView.getCropTop();
                    int height = rectView.getCropHeight() + ViewUtils.dpToPx(56.0F);
                    Logz.d("Method onJpegData if>> rectTop=%d, height=%d, left=%d, width=%d", top, height, rectView.getCropLeft(), rectView.getCropWidth());
                    result = IdentityCropUtils.cropIdentityRegion(getContext(), jpegData, rectView.getCropLeft(), top, rectView.getCropWidth(),
                            height, cameraView.isFacingBackCamera());
                } else {
                    final int height = rectContainer.getHeight() + ViewUtils.dpToPx(56.0F);
                    Logz.d("Method onJpegData else>> height=%d", height);
                    result = IdentityCropUtils.cropIdentityImage(getContext(), jpegData, cameraView.isFacingBackCamera(),
                            height);
                }
                // Emits one bitmap and never calls onComplete; whatever the decode returns is
                // passed on, and a thrown exception ends up in the error path, which logs it.
                emitter.onNext(result);
            }
        })

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        deliverPhoto((Bitmap) o);
                    }
                    public void deliverPhoto(Bitmap photo) throws Exception {
                        // With no listener set, the cropped bitmap is dropped.
                        if (listener != null) {
                            listener.onPhotoTake(photo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logz.d("Method onJpegData failed: %s", String.valueOf(throwable));
                    }
                });
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Reached from taps on the frame container. It triggers autofocus and shows the focus
        // indicators for 1000 ms, half as long as the first-resume display.
        if (cameraView != null) {
            cameraView.triggerAutoFocus();
            focusSmall.setVisibility(View.VISIBLE);
            focusBig.setVisibility(View.VISIBLE);
            rectView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (focusSmall != null) {
                        focusSmall.setVisibility(View.GONE);
                    }
                    if (focusBig != null) {
                        focusBig.setVisibility(View.GONE);
                    }
                }
            }, 1000L);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the measured span includes it.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.dorvinia.cylavik.authenticationsdk.fragments.TakeIdentityFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorvinia.cylavik.authenticationsdk.fragments.TakeIdentityFragment");
    }

    /**
     * onPhotoTake runs on the main thread and receives whatever the crop utilities returned.
     */
    public interface OnTakeIdentityFragment {
        public void onPhotoTake(Bitmap photo);
    }

}
