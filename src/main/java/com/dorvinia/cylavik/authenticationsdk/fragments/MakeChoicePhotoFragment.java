/*
 * Shows a captured photo for the user to accept or retake, and builds the final image by
 * overlaying a watermark view. The host passes the photo to showPreview, which stores it and
 * resizes the preview container to fit. The accept button then captures the watermark view's
 * drawing, merges it over the stored photo off the main thread and hands the result to onUseClick.
 * The retake button only notifies the listener. Each button ignores taps within three seconds of
 * its last accepted tap.
 */
package com.dorvinia.cylavik.authenticationsdk.fragments;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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
import com.dorvinia.cylavik.authenticationsdk.R;
import com.dorvinia.cylavik.authenticationsdk.utils.BitmapUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

@NBSInstrumented
public class MakeChoicePhotoFragment extends Fragment {

    /**
     * Its height is set from its width: square at first, then scaled to the photo once showPreview
     * runs.
     */
    private View previewLayout;
    private RoundedImageView previewImage;
    private View takeAgainButton;
    private View useThisButton;

    /**
     * Kept from showPreview for the later merge; it is null until showPreview has been called.
     */
    private Bitmap previewBitmap;
    private OnMakeChoiceFragmentListener listener;
    /**
     * Its drawing cache supplies the watermark that is merged over the photo.
     */
    private ImageView previewWater;

    private boolean flipHorizontal;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorvinia.cylavik.authenticationsdk.fragments.MakeChoicePhotoFragment", container);
        super.onCreateView(inflater, container, savedInstanceState);
        View layout = inflater.inflate(R.layout.component_authentication_fragment_make_choice_identity, container, false);
        // initViews must run before setupButtons, which attaches listeners to the buttons
        // initViews looks up.
        initViews(layout);
        setupButtons();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorvinia.cylavik.authenticationsdk.fragments.MakeChoicePhotoFragment");
        return layout;
    }

    private void initViews(View layout){
        previewLayout = layout.findViewById(R.id.preview_image_layout);
        previewImage = layout.findViewById(R.id.preview_image);

        takeAgainButton = layout.findViewById(R.id.btn_take_again);
        useThisButton = layout.findViewById(R.id.btn_use_this);

        previewWater = layout.findViewById(R.id.preview_water);

        // Posted so it runs after layout, when getWidth returns the measured width instead of 0.
        // This makes the container square, so a width of 1080 px gives a height of 1080 px.
        previewLayout.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) previewLayout.getLayoutParams();
                layoutParams.height = previewLayout.getWidth();
                previewLayout.setLayoutParams(layoutParams);
            }
        });
    }

    private void setupButtons(){
        takeAgainButton.setOnClickListener(new View.OnClickListener() {
            // Each listener keeps its own timestamp, so a tap on one button does not block the
            // other. Starting from 0 lets the first tap through.
            long lastClickTime = 0;
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                long currentTime = System.currentTimeMillis();
                // ignore repeated clicks within 3 seconds
                if ((currentTime - lastClickTime) < 3000) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                lastClickTime = currentTime;
                if (listener != null){
                    listener.onTakeAgainClick();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        useThisButton.setOnClickListener(new View.OnClickListener() {
            long lastClickTime = 0;
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                long currentTime = System.currentTimeMillis();
                // With an accepted tap at time t, a tap at t+2500 ms is ignored and one at t+3100
                // ms is accepted.
                if ((currentTime - lastClickTime) < 3000) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                lastClickTime = currentTime;

                if (listener != null){
                    // The watermark is captured on the main thread and merged on a background
                    // scheduler, and the result is delivered on the main thread. previewBitmap must
                    // already be set by showPreview, or getWidth throws inside subscribe.
                    // The old drawing cache is destroyed first so the capture reflects the
                    // watermark view's current state.
                    previewWater.destroyDrawingCache();
                    previewWater.setDrawingCacheEnabled(true);
                    previewWater.buildDrawingCache();
                    final Bitmap watermarkBitmap = previewWater.getDrawingCache();
                    Observable.create(new ObservableOnSubscribe<Bitmap>() {
                        @Override
                        public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                            // The rect spans the whole photo, for example 0,0 to 1080,1440 for a
                            // 1080x1440 photo.
                            Bitmap bitmap = BitmapUtil.mergeBitmap(previewBitmap, watermarkBitmap, new Rect(0, 0, previewBitmap.getWidth(), previewBitmap.getHeight()));
                            e.onNext(bitmap);
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
                        @Override
                        public void accept(Bitmap bitmap) throws Exception {
                            // Runs on the main thread because of observeOn, so the listener can
                            // update views directly.
                            listener.onUseClick(bitmap);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // The merge failed; no bitmap is passed on.
                        }
                    });
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Set by the host before the user taps; while it is null, both buttons do nothing beyond the
     * three-second check.
     */
    public void setListener(OnMakeChoiceFragmentListener listener) {
        this.listener = listener;
    }

    /**
     * The bitmap is stored even when the views do not exist yet; in that case nothing is shown or
     * resized. The post defers sizing until the container has its measured width.
     */
    public void showPreview(final Bitmap bitmap, boolean flipHorizontal, final boolean useThumbnailScale){
        this.previewBitmap = bitmap;
        this.flipHorizontal = flipHorizontal;

        if (previewLayout != null && previewImage != null){
            previewLayout.post(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) previewLayout.getLayoutParams();
                    // The ratio scales the photo to the container width. A 540 px container and a
                    // 1080x1440 photo give 0.5, so the height becomes 720. Without thumbnail
                    // scaling the container takes the photo's raw height of 1440.
                    final float ratio = (float)(previewLayout.getWidth() * 1.0 / (bitmap.getWidth() * 1.0));
                    if (useThumbnailScale) {
                        layoutParams.height =  (int) (ratio * bitmap.getHeight());
                    } else {
                        layoutParams.height = bitmap.getHeight();
                    }
                    previewLayout.setLayoutParams(layoutParams);
                    previewImage.setImageBitmap(bitmap);
                }
            });

        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the superclass work falls inside the measured
        // span.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(bundle);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // Reports whether the fragment was visible when it paused, then delegates to the
        // superclass.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // The begin and end hooks surround super.onResume so its duration is measured.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorvinia.cylavik.authenticationsdk.fragments.MakeChoicePhotoFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorvinia.cylavik.authenticationsdk.fragments.MakeChoicePhotoFragment");
    }

    @Override
    public void onStart() {
        // The begin and end hooks surround super.onStart in the same way as in onResume.
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.dorvinia.cylavik.authenticationsdk.fragments.MakeChoicePhotoFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorvinia.cylavik.authenticationsdk.fragments.MakeChoicePhotoFragment");
    }

    /**
     * Implemented by the host: onTakeAgainClick asks for a new capture, and onUseClick receives
     * the watermarked photo.
     */
    public interface OnMakeChoiceFragmentListener{
        void onTakeAgainClick();
        void onUseClick(Bitmap bitmap);//最后的图片
    }
}
