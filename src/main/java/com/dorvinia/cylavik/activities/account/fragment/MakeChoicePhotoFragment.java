/*
 * Shows a captured photo for confirmation and reports a retake or use decision to a listener set
 * through setListener. The host calls showPreview with the bitmap and the camera facing. On a use
 * tap, that bitmap is merged with a snapshot of the waterMark view and the result goes to
 * onUseClick, and a camera event is also reported. Each button ignores taps that come within 3
 * seconds of its previous accepted tap.
 */
package com.dorvinia.cylavik.activities.account.fragment;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.EventReporter;
import com.dorvinia.cylavik.authenticationsdk.utils.BitmapUtil;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * @see 拍摄确认
 */
@NBSInstrumented
public class MakeChoicePhotoFragment extends BaseFragment {

    private OnMakeChoiceFragmentListener listener;

    private View previewLayout;
    private RoundedImageView previewImage;
    private View useButton;
    private View takeAgainButton;
    private ImageView waterMark;

    /**
     * Set by showPreview; the use-button merge reads its size, so showPreview must run before use
     * is tapped.
     */
    private Bitmap photo;
    /**
     * Decides the reported value: 1 for the front camera, 2 otherwise.
     */
    private boolean isFrontCamera;
    // BaseFragment's abstract members: this older step inflates and binds its own view in
    // onCreateView (as the other older step fragments).
    @Override
    protected int getLayoutId() {
        return R.layout.component_authentication_fragment_make_choice_identity;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void setupContent() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorvinia.cylavik.activities.account.fragment.MakeChoicePhotoFragment", container);
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.component_authentication_fragment_make_choice_identity, container, false);
        initViews(view);
        bindListeners();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorvinia.cylavik.activities.account.fragment.MakeChoicePhotoFragment");
        return view;
    }

    public interface OnMakeChoiceFragmentListener {
        void onTakeAgainClick();
        void onUseClick(Bitmap photo);
    }

    private void initViews(View view){
        previewLayout = view.findViewById(R.id.preview_image_layout);
        previewImage = view.findViewById(R.id.preview_image);
        takeAgainButton = view.findViewById(R.id.btn_take_again);
        useButton = view.findViewById(R.id.btn_use_this);
        waterMark = view.findViewById(R.id.preview_water);

        // Posted so it runs after layout, when getWidth is real. It makes the area square, so a
        // width of 1080 gives a height of 1080, until showPreview adjusts it.
        previewLayout.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) previewLayout.getLayoutParams();
                layoutParams.height = previewLayout.getWidth();
                previewLayout.setLayoutParams(layoutParams);
            }
        });
    }

    private void bindListeners(){
        takeAgainButton.setOnClickListener(new View.OnClickListener() {
            // Each listener keeps its own timestamp, so the two buttons have separate windows. It
            // starts at 0, so the first tap always passes.
            long lastClickTime = 0;
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                long now = System.currentTimeMillis();
                // A tap at t+2500 ms after an accepted tap at t is ignored, while one at t+3000 is
                // accepted. The early return must still close the instrumentation, so the exit
                // call comes first.
                if (now - lastClickTime < 3 * 1000) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                lastClickTime = now;
                if (listener != null){
                    listener.onTakeAgainClick();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        useButton.setOnClickListener(new View.OnClickListener() {
            long lastClickTime = 0;
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                long now = System.currentTimeMillis();
                if (now - lastClickTime < 3 * 1000) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                lastClickTime = now;
                // The merge and the callback run only when a listener is set, but the camera event
                // below is reported on every accepted tap.
                if (listener != null){
                    // Both subscription and delivery use the main thread, so the view's drawing
                    // cache is built on the UI thread and onUseClick receives the merged bitmap
                    // there.
                    Observable.create(new ObservableOnSubscribe<Bitmap>() {
                        @Override
                        public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                            // The cache is destroyed and rebuilt so the snapshot reflects the
                            // watermark as it is now, not an earlier cached image.
                            waterMark.destroyDrawingCache();
                            waterMark.setDrawingCacheEnabled(true);
                            waterMark.buildDrawingCache();
                            Bitmap watermarkBitmap = waterMark.getDrawingCache();
                            // The rectangle passed spans the whole photo, from (0,0) to its width
                            // and height.
                            Bitmap photoWaterBitmap = BitmapUtil.mergeBitmap(photo, watermarkBitmap,
                                    new Rect(0, 0, photo.getWidth(), photo.getHeight()));
                            e.onNext(photoWaterBitmap);
                        }
                    }).subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Bitmap>() {
                                @Override
                                public void accept(Bitmap bitmap) throws Exception {
                                    listener.onUseClick(bitmap);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // The merge failed; no bitmap is passed on.
                                }
                            });
                }

                //上报
                EventReporter.reportEvent(getContext(), "EVENT_ANDROID_CAMERA_INFORMATION",
                        0, isFrontCamera ? 1 : 2);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * This is the only place the listener is set; no lookup happens on attach.
     */
    public void setListener(OnMakeChoiceFragmentListener listener) {
        this.listener = listener;
    }


    /**
     * The bitmap and the flag are stored before the null check, so they survive a call made before
     * the views exist. In that case this call does not resize the layout.
     */
    public void showPreview(final Bitmap bitmap, boolean isFrontCamera, boolean isAutoHeight) {
        photo = bitmap;
        this.isFrontCamera = isFrontCamera;
        if (previewLayout == null || previewImage == null){
            return;
        }

        previewLayout.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) previewLayout.getLayoutParams();
                // The scale is the container width divided by the bitmap width. With auto height,
                // a 1080-wide container and a 720x960 bitmap give 1.5 and a height of 1440.
                // Without it, the raw 960px is used.
                float scale = (float) (previewLayout.getWidth() * 1d / (bitmap.getWidth() * 1d));

                if (isAutoHeight){
                    layoutParams.height = (int) (scale * bitmap.getHeight());
                } else {
                    layoutParams.height = bitmap.getHeight();
                }
                previewLayout.setLayoutParams(layoutParams);

                // The image is set in the same posted task, so it appears only after the new
                // layout params are applied.
                previewImage.setImageBitmap(bitmap);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the NBS markers bracket the whole creation step.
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
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorvinia.cylavik.activities.account.fragment.MakeChoicePhotoFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorvinia.cylavik.activities.account.fragment.MakeChoicePhotoFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.dorvinia.cylavik.activities.account.fragment.MakeChoicePhotoFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorvinia.cylavik.activities.account.fragment.MakeChoicePhotoFragment");
    }
}
