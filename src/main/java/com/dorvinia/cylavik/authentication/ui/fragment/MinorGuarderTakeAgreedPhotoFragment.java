/*
 * Shows a preview slot for a guardian consent photo and hands the photo to a listener once the
 * user confirms it. The host supplies a listener via setClickListener and delivers the captured
 * image through showPhoto. Tapping the preview area clears the stored photo and asks the listener
 * to take a new one. The next button forwards the photo only while one is held.
 */
package com.dorvinia.cylavik.authentication.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.page.fragment.TekiFragment;
import com.dorvinia.cylavik.authentication.R;
import com.dorvinia.cylavik.authentication.manager.impl.LZAuthenticationManager;
import com.dorvinia.cylavik.authentication.utils.ShowUtils;

import java.util.HashMap;
import java.util.Map;

public class MinorGuarderTakeAgreedPhotoFragment extends TekiFragment implements View.OnClickListener {

  public interface OnMinorGuarderTakeAgreedClickListener {
    void onNextClicked(Bitmap photo);
    void onTakePhoto();
  }

  /**
   * Views are bound in initView during onCreateView, so they are null until the view exists.
   */
  TextView nextButton;
  ImageView previewImage;
  View uploadHintView;
  View previewLayout;
  TextView contentText;
  /**
   * Set by showPhoto and cleared when the preview is tapped, so next stays blocked between a
   * retake request and the new photo arriving.
   */
  Bitmap takenPhoto;
  private final Map<Integer, View> states = new HashMap<>();

  private OnMinorGuarderTakeAgreedClickListener clickListener;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    MethodTracer.i(73798);
    super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(R.layout.authentication_fragment_minor_guarder_take_agreed_photo, container, false);
    initView(view);
    // Must run after initView because it reads previewImage and uploadHintView.
    adjustPreviewHeight();
    MethodTracer.o(73798);
    return view;
  }

  private void initView(View view) {
    uploadHintView = view.findViewById(R.id.tv_upload_one);
    previewImage = view.findViewById(R.id.preview_image);

    nextButton = view.findViewById(R.id.tv_next);
    nextButton.setOnClickListener(this);

    previewLayout = view.findViewById(R.id.preview_image_layout);
    previewLayout.setOnClickListener(this);

    contentText = view.findViewById(R.id.tv_minor_agreed_take_content);

    contentText.setText(LZAuthenticationManager.getDeviceId());
  }

  // 设置示意图大小
  private void adjustPreviewHeight() {
    MethodTracer.i(73799);
    View v = states.get(5);
    if (v != null) {
      uploadHintView.setVisibility(View.GONE);
    }
    // Posted so the image has been laid out and getWidth returns its measured width rather than 0.
    previewImage.post(() -> {
      MethodTracer.i(73802);
      RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)previewImage.getLayoutParams();
      // The width is divided before multiplying, so the remainder is dropped: 1081 / 4 * 3 = 270 *
      // 3 = 810, the same as for 1080.
      lp.height = previewImage.getWidth() / 4 * 3;
      previewImage.setLayoutParams(lp);
      MethodTracer.o(73802);
    });
    MethodTracer.o(73799);
  }

  /**
   * Needs the view to exist, since it writes to previewImage and uploadHintView directly.
   */
  public void showPhoto(Bitmap photo) {
    MethodTracer.i(73800);
    takenPhoto = photo;
    previewImage.setImageBitmap(photo);
    uploadHintView.setVisibility(View.GONE);
    MethodTracer.o(73800);
  }

  public void setClickListener(
      OnMinorGuarderTakeAgreedClickListener listener) {
    this.clickListener = listener;
  }

  @Override
  public void onClick(View view) {
    MethodTracer.i(73801);
    CobraClickReport.startTrace(view);
    if (view.getId() == R.id.tv_next) {
      // With no photo held, the user sees a toast and the listener is not called.
      if (takenPhoto != null) {
        if (clickListener != null) {
          clickListener.onNextClicked(takenPhoto);
        }
      } else {
        ShowUtils.showToastText(
            getContext(), getResources().getString(R.string.authentication_minor_pick_tips_agreed_take));
      }
    } else if (view.getId() == R.id.preview_image_layout) {
      // Clearing first means a later next tap shows the tip until showPhoto supplies the new
      // image.
      takenPhoto = null;
      if (clickListener != null) {
        clickListener.onTakePhoto();
      }
    }
    CobraClickReport.reportSafely(0);
    MethodTracer.o(73801);
  }
}
