/*
 * Shows a consent photo and lets the user either retake it or move on. The host registers a
 * listener through setListener. Tapping the preview area clears the held bitmap and asks the
 * listener for a new photo. showPhoto stores and displays a bitmap. Pressing next hands the held
 * bitmap to the listener, or shows a toast when none is held. Each lifecycle override brackets its
 * super call with NBS instrumentation calls.
 */
package com.dorvinia.cylavik.authenticationsdk.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.annotation.Nullable;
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
import com.dorvinia.cylavik.authentication.manager.impl.LZAuthenticationManager;
import com.dorvinia.cylavik.authenticationsdk.R;
import com.dorvinia.cylavik.authenticationsdk.beans.BaseMedia;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
public class MinorGuarderTakeAgreeedPhotoFragment extends Fragment implements View.OnClickListener {

    ImageView previewImage;
    TextView nextButton;
    View uploadOneView;

    View previewShape;
    View previewImageLayout;

    TextView contentText;

    private OnMinorGuarderTakeAgreeedClickListener listener;

    /**
     * Read only by refreshPreview, which looks up key 5; nothing in this class adds entries.
     */
    private Map<Integer, BaseMedia> mediaMap = new HashMap<>();

    /**
     * The bitmap currently offered for next. It is null until showPhoto runs and is reset to null
     * whenever the preview is tapped.
     */
    Bitmap photo;

    /**
     * With no listener set, next and preview taps still run their checks but notify no one.
     */
    public void setListener(OnMinorGuarderTakeAgreeedClickListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorvinia.cylavik.authenticationsdk.fragments.MinorGuarderTakeAgreeedPhotoFragment", container);
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment machinery attaches the returned view itself;
        // passing container still lets the layout params resolve.
        View root = inflater.inflate(R.layout.component_authentication_fragment_minorguardertakeagreedphoto, container, false);

        previewShape = root.findViewById(R.id.riv_preview_shape);
        uploadOneView = root.findViewById(R.id.tv_upload_one);

        previewImage = (ImageView) root.findViewById(R.id.preview_image);

        nextButton = (TextView) root.findViewById(R.id.tv_next);
        nextButton.setOnClickListener(this);

        previewImageLayout = root.findViewById(R.id.preview_image_layout);
        previewImageLayout.setOnClickListener(this);

        contentText = (TextView) root.findViewById(R.id.tv_minor_agreed_take_content);
        // The content text shows the device id returned by the authentication manager, not a
        // string resource.
        contentText.setText(LZAuthenticationManager.getDeviceId());

        // Must come after the findViewById calls, since refreshPreview touches previewShape,
        // uploadOneView and previewImage.
        refreshPreview();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorvinia.cylavik.authenticationsdk.fragments.MinorGuarderTakeAgreeedPhotoFragment");
        return root;
    }

    private void refreshPreview() {
        // The shape overlay appears and the upload hint is hidden only when an entry exists under
        // key 5; otherwise both keep their layout defaults.
        if (mediaMap.get(5) != null) {
            previewShape.setVisibility(View.VISIBLE);
            uploadOneView.setVisibility(View.GONE);
        }
        // keep the preview at a 4:3 aspect ratio once its width is known
        previewImage.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) previewImage.getLayoutParams();
                // The division runs before the multiplication, so a width of 1000 gives 250 * 3 =
                // 750, and a width of 1003 also gives 750.
                layoutParams.height = previewImage.getWidth() / 4 * 3;
                previewImage.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * previewImage is null until onCreateView has run, so calling this earlier throws a
     * NullPointerException.
     */
    public void showPhoto(Bitmap photo){
        this.photo = photo;

        previewImage.setImageBitmap(photo);
        uploadOneView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.tv_next) {
            // The early return must call onClickEventExit itself so that every enter is paired
            // with an exit.
            if (photo == null) {
                ToastUtils.showToast(getContext(), getResources().getString(R.string.component_authentication_minor_pick_tips_agreed_take));
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (listener != null) {
                listener.onNextClicked(photo);
            }
        } else if (v.getId() == R.id.preview_image_layout) {
            // The photo is cleared before the retake is requested, so next stays blocked until
            // showPhoto supplies a new bitmap, even if the retake is abandoned.
            photo = null;
            if (listener != null) {
                listener.onTakePhoto();
            }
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
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorvinia.cylavik.authenticationsdk.fragments.MinorGuarderTakeAgreeedPhotoFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorvinia.cylavik.authenticationsdk.fragments.MinorGuarderTakeAgreeedPhotoFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.dorvinia.cylavik.authenticationsdk.fragments.MinorGuarderTakeAgreeedPhotoFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorvinia.cylavik.authenticationsdk.fragments.MinorGuarderTakeAgreeedPhotoFragment");
    }

    /**
     * onNextClicked receives the held bitmap, which is never null there; onTakePhoto fires on a
     * tap of the preview area.
     */
    public interface OnMinorGuarderTakeAgreeedClickListener {

        public void onNextClicked(Bitmap bitmap);

        public void onTakePhoto();
    }
}
