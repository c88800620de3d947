/*
 * Shows a camera preview with a framing rectangle for photographing an identity document, and
 * returns the captured picture as a Bitmap through OnTakeIdentityFragment. onCreateView inflates
 * the layout, then initViews looks up the views and picks the tip text and sample images from
 * demoMode, then bindClickListeners wires the shutter and camera-switch buttons. The host can call
 * updateIdentityState to move to another step; it sets whether the rectangle is shown and whether
 * tapping it refocuses. When the camera view delivers JPEG data, onJpegData crops to the
 * rectangle, or decodes the full frame when the rectangle is not visible, and hands the bitmap to
 * the listener.
 */
package com.dorvinia.cylavik.activities.account.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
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
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activities.account.util.IdentityImageUtils;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.authentication.ui.widgets.RectView;
import com.dorvinia.cylavik.views.SurfaceCameraView;
import com.dorvinia.cylavik.views.TakeIdentityImage;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.e;
import io.reactivex.functions.Consumer;

@NBSInstrumented
public class TakeIdentityFragment extends BaseFragment implements View.OnClickListener,
        SurfaceCameraView.OnSurfaceCameraView {
    private RectView rectView; //扫描用的矩形框
    private SurfaceCameraView cameraView;//相机预览的view
    private TextView tipsText; //提示文字
    private TakeIdentityImage correctImage; //正确证件照样式图
    private TakeIdentityImage errorImage; //错误证件照样式图
    private View takePhotoButton; //拍照按钮
    private View switchCameraButton; //切换镜头的按钮
    private TextView stepText; //步骤
    private ImageView focusSmallImage; //聚焦的小图标
    private ImageView focusBigImage; //聚焦的大图标
    /**
     * Set on the first onResume so the focus hint icons flash only once per fragment instance, not
     * on every resume.
     */
    private boolean hasShownFocusHint = false; //是否已显示聚焦提示图表
    private RelativeLayout rectViewContainer;
    /**
     * Read only in initViews, so setDemoMode must be called before onCreateView runs to have any
     * effect.
     */
    private boolean demoMode;
    private OnTakeIdentityFragment takeIdentityListener;
    /**
     * True while the framing rectangle is in use. It decides whether the rectangle container
     * accepts taps to refocus, and its inverse is passed to the camera view's setHandUp.
     */
    private boolean photoEnabled = false;
    /**
     * Limits the front-camera confirmation dialog to at most one showing; later switches to the
     * front camera happen at once.
     */
    private boolean authTipShown = false;//是否显示过认证提示

    /**
     * 初始化control.
     */
    private void initViews(View view) {
        rectView = view.findViewById(R.id.rect_view);
        cameraView = view.findViewById(R.id.surface_camera);
        tipsText = view.findViewById(R.id.txv_identity_tips_line_1);
        correctImage = view.findViewById(R.id.identity_correct);
        errorImage = view.findViewById(R.id.identity_error);
        takePhotoButton = view.findViewById(R.id.btn_take_photo);
        switchCameraButton = view.findViewById(R.id.btn_switch_camera);
        stepText = view.findViewById(R.id.txv_step);
        focusSmallImage = view.findViewById(R.id.foucs_small);
        focusBigImage = view.findViewById(R.id.foucs_big);

        rectViewContainer = view.findViewById(R.id.rect_view_container);
        rectView.setRatio(4, 3, 0.91f);
        // Demo mode shows example images of a correct and an incorrect shot; otherwise they are
        // hidden and only the tip text shows.
        if (demoMode) {
            tipsText.setText(R.string.upload_identity_please_take_a_identity_a);
            correctImage.setImage(R.drawable.ic_identity_correct_font);
            correctImage.setTextWithColor(getString(R.string.ic_identity_demo_success), true);
            errorImage.setImage(R.drawable.ic_identity_error_font);
            errorImage.setTextWithColor(getString(R.string.ic_identity_demo_fail), false);
        } else {
            tipsText.setText(R.string.upload_identity_please_take_a_other_a);
            correctImage.setVisibility(View.GONE);
            errorImage.setVisibility(View.GONE);
        }
        // The initial state uses the rectangle, matching the container listener registered next,
        // so a tap on the container reaches onClick and refocuses.
        photoEnabled = true;
        rectViewContainer.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.dorvinia.cylavik.activities.account.fragment.TakeIdentityFragment");
        super.onResume();
        // The flag is set before the null check, so if the views are missing the hint is skipped
        // for good rather than retried on a later resume; otherwise both icons show for 2000 ms.
        if (!hasShownFocusHint) {
            hasShownFocusHint = true;
            if (focusBigImage != null && focusSmallImage != null && rectView != null) {
                focusSmallImage.setVisibility(View.VISIBLE);
                focusBigImage.setVisibility(View.VISIBLE);
                rectView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (focusSmallImage != null) {
                            focusSmallImage.setVisibility(View.GONE);

                        }
                        if (focusBigImage != null) {
                            focusBigImage.setVisibility(View.GONE);
                        }
                    }
                }, 2000);
            }
        }
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.dorvinia.cylavik.activities.account.fragment.TakeIdentityFragment");
    }

    /**
     * Both sample images change together, and only when both exist, so they never end up in
     * different states.
     */
    private void showResultImages() {
        if (correctImage != null && errorImage != null) {
            correctImage.setVisibility(View.VISIBLE);
            errorImage.setVisibility(View.VISIBLE);
        }
    }

    private void hideResultImages() {
        if (correctImage != null && errorImage != null) {
            correctImage.setVisibility(View.GONE);
            errorImage.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        // The shutter passes this fragment as the callback, so the captured frame comes back
        // through onJpegData.
        takePhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                cameraView.takePicture(TakeIdentityFragment.this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        switchCameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // updateContainerClickable runs right after the switch request, but the first
                // switch to the front camera waits for a dialog, so at that moment it still sees
                // the old camera; the dialog callback calls it again after switching.
                setCameraFacing(!cameraView.isBackCamera());
                updateContainerClickable();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * 更新rectview的clickable
     */
    private void updateContainerClickable() {
        // Tap-to-refocus on the container is allowed only with the back camera while photoEnabled
        // is true; for example, the back camera with photoEnabled false, or the front camera in
        // any state, leaves it not clickable.
        if (cameraView.isBackCamera()) {
            if (photoEnabled) {
                rectViewContainer.setClickable(true);
            } else {
                rectViewContainer.setClickable(false);
            }
        } else {
            rectViewContainer.setClickable(false);
        }
    }

    /**
     * 切换描述是用户认证提示文字
     */
    public void updateIdentityState(@StringRes int tips, @StringRes int step,
                                    @DrawableRes int correctResId, @DrawableRes int errorResId,
                                    boolean photoEnabled) {
        // photoEnabled is stored first because updateContainerClickable reads it on later camera
        // switches; the camera view gets the opposite value through setHandUp.
        this.photoEnabled = photoEnabled;
        cameraView.setHandUp(!photoEnabled);
        // Sample images are shown only when both views exist and both resource ids are non-zero;
        // passing 0 for either hides both.
        if (correctImage != null && errorImage != null && correctResId != 0 && errorResId != 0) {
            showResultImages();
            correctImage.setImage(correctResId);
            correctImage.setTextWithColor(getString(R.string.ic_identity_demo_success), true);
            errorImage.setImage(errorResId);
            errorImage.setTextWithColor(getString(R.string.ic_identity_demo_fail), false);
        } else {
            hideResultImages();
        }
        // With the rectangle in use, container taps refocus and touch focus on the preview is
        // turned off. Otherwise the rectangle becomes INVISIBLE, its container listener is removed
        // and preview touch focus is on. An INVISIBLE rectangle also makes onJpegData decode the
        // whole frame instead of cropping.
        if (photoEnabled) {
            rectView.setVisibility(View.VISIBLE);
            rectViewContainer.setClickable(true);
            rectViewContainer.setOnClickListener(this);
            cameraView.disableTouchFocus();

        } else {
            rectView.setVisibility(View.INVISIBLE);
            rectViewContainer.setOnClickListener(null);
            rectViewContainer.setClickable(false);
            cameraView.enableTouchFocus();
        }
        if (null != tipsText) {
            tipsText.setText(tips);
        }
        if (null != stepText) {
            stepText.setText(step);
        }
    }

    /**
     * 是否demo模式
     */
    public void setDemoMode(boolean demoMode) {
        this.demoMode = demoMode;
    }

    public void setCameraFacing(final boolean back) {
        // 前摄像头弹出提示
        if (!back && !authTipShown) {
            authTipShown = true;
            showConfirmDialog(null, getString(R.string.auth_tip), new Runnable() {
                @Override
                public void run() {
                    // cameraView is checked again because the dialog may be confirmed at any later
                    // time.
                    if (cameraView != null) {
                        cameraView.switchCamera(back);
                        updateContainerClickable();
                    }
                }
            });
        } else {
            cameraView.switchCamera(back);
        }
    }

    public void setOnTakeIdentityListener(OnTakeIdentityFragment listener) {
        this.takeIdentityListener = listener;
    }

    @Override
    public void onJpegData(final byte[] jpegData) {
        // The bitmap is built inside the ObservableOnSubscribe and passed to the Consumer, which
        // forwards it to the listener; if no listener is set, the bitmap is dropped.
        e.a(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                Bitmap bitmap;
                // Crops only while the rectangle is visible. The crop height runs 56 dp past the
                // rectangle: if 56 dp converts to 168 px, a 600 px rectangle gives a 768 px crop.
                if (rectView != null && rectView.getVisibility() == View.VISIBLE) {
                    int cropTop = rectView.getCropTop() ;
                    int cropHeight = rectView.getCropHeight() +  DensityUtils.dpToPx(56.0f);
                    bitmap = IdentityImageUtils.cropBitmap(getContext(), jpegData, rectView.getCropLeft(), cropTop, rectView.getCropWidth(), cropHeight,
                            cameraView.isBackCamera());
                } else {
                    // Without a visible rectangle the whole frame is decoded, passing the
                    // container height plus the same 56 dp as the height argument.
                    int height = rectViewContainer.getHeight() + DensityUtils.dpToPx(56.0f);
                    bitmap = IdentityImageUtils.decodeBitmap(getContext(), jpegData,
                            cameraView.isBackCamera(), height);
                }
                e.onNext(bitmap);
            }
        }).b(io.reactivex.schedulers.a.b()).a(io.reactivex.a.b.a.a()).d(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                if (takeIdentityListener != null) {
                    takeIdentityListener.onPhotoTake(bitmap);
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.dorvinia.cylavik.activities.account.fragment.TakeIdentityFragment", container);
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_take_identity, container, false);
        // initViews must run before bindClickListeners, because the listeners are set on the
        // button fields that initViews assigns.
        initViews(view);
        bindClickListeners();
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.dorvinia.cylavik.activities.account.fragment.TakeIdentityFragment");
        return view;
    }

    /**
     * Handles taps on the rectangle container: asks the camera to refocus and flashes the focus
     * icons for 1000 ms, half as long as the first-resume hint.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (cameraView != null) {
            cameraView.refocus();
            focusSmallImage.setVisibility(View.VISIBLE);
            focusBigImage.setVisibility(View.VISIBLE);
            rectView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (focusSmallImage != null) {
                        focusSmallImage.setVisibility(View.GONE);
                    }
                    if (focusBigImage != null) {
                        focusBigImage.setVisibility(View.GONE);
                    }
                }
            }, 1000);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public interface OnTakeIdentityFragment {
        void onPhotoTake(Bitmap bitmap);
    }
    /**
     * The lifecycle overrides only wrap the superclass calls in the instrumentation session calls.
     */
    @Override
    public void onCreate(Bundle bundle)
    {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(bundle);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }
    @Override
    public void onPause()
    {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this.isVisible());
        super.onPause();
    }
    @Override
    public void onStart()
    {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.dorvinia.cylavik.activities.account.fragment.TakeIdentityFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.dorvinia.cylavik.activities.account.fragment.TakeIdentityFragment");
    }
}
