/*
 * Runs a photo-capture step: it inflates its layout, binds its views with ButterKnife, sets the
 * preview image's height once it has been measured, and passes taps on to a listener the host
 * supplies. Tapping the preview area clears photoBitmap and calls onTakePhoto. The host then
 * returns an image through setPhotoBitmap, and the next button hands that bitmap to onNextClicked.
 * While photoBitmap is null, the next button shows a toast instead of proceeding. Each lifecycle
 * override places its super call between NBS tracing calls.
 */
package com.dorvinia.cylavik.mine.minorauth.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;

import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
public class MinorGuarderTakeAgreeedPhotoFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.component_authentication_fragment_minorguardertakeagreedphoto;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void setupContent() {
    }
    /**
     * The bound views are null until ButterKnife.bind runs in onCreateView and again after unbind,
     * so any method that touches them must run between those points.
     */
    @BindView(R.id.preview_image)
    ImageView mPhotoView;
    @BindView(R.id.riv_preview_shape)
    View mShapeView;
    @BindView(R.id.tv_upload_one)
    View mTvUploadOne;
    private Map<Integer, BaseMedia> mediaMap = new HashMap<>();
    /**
     * Stays null until setListener is called, and every callback path checks it first, so taps
     * made before then do nothing.
     */
    private OnMinorGuarderTakeAgreeedClickListener listener;
    /**
     * Holds the image last given to setPhotoBitmap; null means there is no photo that goToNext can
     * submit.
     */
    Bitmap photoBitmap;

    public void setListener(OnMinorGuarderTakeAgreeedClickListener listener){
        this.listener = listener;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The begin and end tracing calls bracket all of view creation, including the base class's
        // onCreateView.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorvinia.cylavik.mine.minorauth.view.MinorGuarderTakeAgreeedPhotoFragment", container);
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.component_authentication_fragment_minorguardertakeagreedphoto, container, false);
        // Binding has to come before updatePreviewLayout, because that method dereferences
        // mShapeView, mTvUploadOne and mPhotoView directly.
        ButterKnife.bind(this, view);
        updatePreviewLayout();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorvinia.cylavik.mine.minorauth.view.MinorGuarderTakeAgreeedPhotoFragment");
        return view;
    }

    private void updatePreviewLayout() {
        // An entry under key 5 shows the shape overlay and hides the upload hint; with no entry,
        // both keep their layout visibility.
        if (mediaMap.get(5) != null) {
            mShapeView.setVisibility(View.VISIBLE);
            mTvUploadOne.setVisibility(View.GONE);
        }
        // keep the preview at a 4:3 aspect ratio once its width is known
        mPhotoView.post(new Runnable() {
            @Override
            public void run() {
               // The cast assumes the ImageView's parent is a RelativeLayout; any other parent
               // would throw ClassCastException here.
               RelativeLayout.LayoutParams layoutParams =  (RelativeLayout.LayoutParams)mPhotoView.getLayoutParams();
                // The division truncates before the multiply: a width of 1080 gives 1080 / 4 =
                // 270, then 270 * 3 = 810, and a width of 1082 also gives 810 because the
                // remainder is dropped.
                layoutParams.height = (mPhotoView.getWidth()) / 4 * 3;
                mPhotoView.setLayoutParams(layoutParams);
            }
        });

        }

    /**
     * Stores the bitmap for goToNext, displays it and hides the upload hint; the views must be
     * bound when this is called, since mPhotoView is used without a check.
     */
    public void setPhotoBitmap(Bitmap bitmap){
        photoBitmap = bitmap;
        mPhotoView.setImageBitmap(bitmap);
        mTvUploadOne.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_next)
    public void goToNext(){
        // With no photo, only the tip toast appears and the listener is not called.
        if (photoBitmap == null){
            ToastUtils.show(getContext(), getResources().getString(R.string.component_authentication_minor_pick_tips_agreed_take));
        }else {
           if (listener != null){
              listener.onNextClicked(photoBitmap);
           }
        }
    }
    @OnClick(R.id.preview_image_layout)
    public void takePhoto() {
        // The old image is cleared before the listener runs, so it cannot be submitted even if the
        // host never delivers a new one.
        photoBitmap = null;
        if (listener != null) {
            listener.onTakePhoto();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after it, so the base class's work falls
        // inside the traced span.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // Reports the pause together with the fragment's current visibility before the base class
        // pauses.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorvinia.cylavik.mine.minorauth.view.MinorGuarderTakeAgreeedPhotoFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorvinia.cylavik.mine.minorauth.view.MinorGuarderTakeAgreeedPhotoFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorvinia.cylavik.mine.minorauth.view.MinorGuarderTakeAgreeedPhotoFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorvinia.cylavik.mine.minorauth.view.MinorGuarderTakeAgreeedPhotoFragment");
    }

    /**
     * onNextClicked always receives a non-null bitmap, because goToNext checks for null first;
     * onTakePhoto is called only after photoBitmap has been cleared.
     */
    public interface OnMinorGuarderTakeAgreeedClickListener {
        void onNextClicked(Bitmap photo);

        void onTakePhoto();
    }
}
