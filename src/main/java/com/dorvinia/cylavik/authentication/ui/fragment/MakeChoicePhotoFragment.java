/*
 * Shows a captured photo with retake and use buttons and reports the user's choice through
 * OnMakeChoiceFragmentListener. Once the layout has run, the preview box is made square;
 * showPreview later resizes it to the bitmap. Each button ignores repeat taps within three
 * seconds, and the use button passes back whatever bitmap showPreview last stored.
 */
package com.dorvinia.cylavik.authentication.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.page.fragment.TekiFragment;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorvinia.cylavik.authentication.R;

/**
 * @Description 选择照片片段
 */
public class MakeChoicePhotoFragment extends TekiFragment {


    private View previewLayout;
    private RoundedImageView previewImage;
    private View takeAgainBtn;
    private View useBtn;

    private Bitmap bitmap;
    private boolean isFrontCamera;

    private OnMakeChoiceFragmentListener listener;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.authentication_fragment_make_choice_identity, container, false);
        initViews(view);
        bindClickListeners();
        return view;
    }

    private void initViews(View view) {
        previewLayout = view.findViewById(R.id.preview_image_layout);
        previewImage = view.findViewById(R.id.preview_image);
        takeAgainBtn = view.findViewById(R.id.btn_take_again);
        useBtn = view.findViewById(R.id.btn_use_this);
        // post waits for layout so getWidth is real; setting the height to the width squares the
        // box, e.g. 1080 px wide becomes 1080 px tall.
        previewLayout.post(() -> {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) previewLayout.getLayoutParams();
            params.height = previewLayout.getWidth();
            previewLayout.setLayoutParams(params);
        });
    }

    /**
     * 展示图片
     * @param bitmap 预览图片
     * @param isCentreCrop 是否按预览宽度等比例计算高度
     */
    public void showPreview(Bitmap bitmap, boolean isFrontCamera, boolean isCentreCrop) {
        // The bitmap is stored even before the views exist, so onUseClick still receives it, but
        // the preview only updates when the views are already created. isFrontCamera is kept but
        // not read here.
        this.bitmap = bitmap;
        this.isFrontCamera = isFrontCamera;
        if (previewLayout != null && previewImage != null) {
            previewLayout.post(() -> {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) previewLayout.getLayoutParams();
                // Width ratio of box to bitmap: a 1080 px box and a 2000×1500 bitmap give 0.54, so
                // the centre-crop height is 810 px; otherwise the raw 1500 px height is used.
                float proportion = (float) ((previewLayout.getWidth() * 1.0) / (bitmap.getWidth() * 1.0));

                if (isCentreCrop) {
                    params.height = (int) (bitmap.getHeight() * proportion);
                } else {
                    params.height = bitmap.getHeight();
                }

                previewLayout.setLayoutParams(params);

                previewImage.setImageBitmap(bitmap);
            });
        }
    }

    private void bindClickListeners() {
        takeAgainBtn.setOnClickListener(new View.OnClickListener() {
            // Each button keeps its own timestamp; starting at 0 lets the first tap through.
            long lastClickTime = 0;

            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();

                // 3 秒内的重复点击忽略
                if (currentTime - lastClickTime < 3000) {
                    return;
                }
                lastClickTime = currentTime;

                if (null != listener) {
                    listener.onTakeAgainClick();
                }
            }
        });

        useBtn.setOnClickListener(new View.OnClickListener() {
            long lastClickTime = 0;

            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime < 3000) {
                    return;
                }
                lastClickTime = currentTime;

                if (null != listener) {
                    // Passes the stored bitmap, which is null if showPreview was never called.
                    listener.onUseClick(bitmap);
                }
            }
        });
    }

    public void setListener(OnMakeChoiceFragmentListener listener) {
        this.listener = listener;
    }

    public interface OnMakeChoiceFragmentListener {
        void onTakeAgainClick();

        void onUseClick(Bitmap bitmap);
    }
}
