/*
 * Drives an identity-photo capture screen built on SurfaceCameraView. The shutter asks the camera
 * view to capture with this fragment as callback, and the JPEG bytes come back through onJpegData.
 * There they are cropped on an io thread, and the bitmap is delivered on the main thread to the
 * listener set by setPhotoTakeListener. updateCaptureState switches between a framed capture mode,
 * where the crop rectangle shows and tapping the container focuses, and a mode where the rectangle
 * is hidden and the camera view handles touch focus. The first switch to the front camera goes
 * through a confirmation dialog.
 */
package com.dorvinia.cylavik.authentication.ui.fragment;

import android.app.Dialog;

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
import com.dorvinia.cylavik.authentication.ui.dialogs.CommonDialog;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.authentication.ui.widgets.RectView;
import com.dorvinia.cylavik.authentication.ui.widgets.SurfaceCameraView;
import com.dorvinia.cylavik.authentication.ui.widgets.TakeIdentityImage;
import com.dorvinia.cylavik.authentication.utils.IdentityCropUtils;
import com.dorvinia.cylavik.authentication.utils.ViewUtils;
import com.dorvinia.cylavik.lzlogan.Logz;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TakeIdentityPhotoFragment extends TekiFragment implements SurfaceCameraView.OnSurfaceCameraView, View.OnClickListener {

  public interface OnTakeIdentityFragment {
    void onPhotoTake(Bitmap photo);
  }

  private TextView tipsLine1Text;
  private TextView stepText;
  private SurfaceCameraView cameraView;
  private TakeIdentityImage correctImage;
  private TakeIdentityImage errorImage;
  private View takePhotoButton;
  private View switchCameraButton;
  private RectView rectView;
  private ImageView focusSmallImage;
  private ImageView focusBigImage;
  private RelativeLayout rectViewContainer;
  private OnTakeIdentityFragment photoTakeListener;
  /**
   * Read only in initViews, so setShowDemo must be called before the view is created to take
   * effect.
   */
  private boolean showDemo;
  /**
   * Limits the focus-indicator flash in onResume to the first resume of this instance.
   */
  private boolean hasResumed = false;
  /**
   * Starts true in initViews; updateCaptureState overwrites it, and updateContainerClickable uses
   * it to decide whether the back-camera container accepts taps.
   */
  private boolean readyToCapture = false;
  /**
   * Once set, later switches to the front camera skip the dialog.
   */
  private boolean cameraWarningShown = false;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    MethodTracer.i(74465);
    super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(R.layout.authentication_fragment_take_identity_photo, container, false);
    initViews(view);
    bindListeners();
    MethodTracer.o(74465);
    return view;
  }

  private void bindListeners() {
    MethodTracer.i(74470);

    Logz.tag("TAG").i((Object) "handlerView");

    takePhotoButton.setOnClickListener(view -> {
      MethodTracer.i(74483);
      CobraClickReport.startTrace(view);
      Logz.tag("TakeIdentityFragment").i((Object) "mBtnTakePhoto onClick");
      // Passing this registers the fragment as the OnSurfaceCameraView callback, so the capture
      // result arrives in onJpegData.
      cameraView.takePhoto(TakeIdentityPhotoFragment.this);
      CobraClickReport.reportSafely(0);
      MethodTracer.o(74483);
    });

    switchCameraButton.setOnClickListener(view -> {
      MethodTracer.i(74482);
      CobraClickReport.startTrace(view);
      switchCamera(!cameraView.isFacingBackCamera());
      // This runs right after switchCamera. When the front-camera dialog is pending, the camera
      // has not switched yet, so the dialog's continue action runs this again afterwards.
      updateContainerClickable();
      CobraClickReport.reportSafely(0);
      MethodTracer.o(74482);
    });

    MethodTracer.o(74470);
  }

  private void hideDemoImages() {
    MethodTracer.i(74469);
    if (correctImage != null && errorImage != null) {
      correctImage.setVisibility(View.GONE);
      errorImage.setVisibility(View.GONE);
    }
    MethodTracer.o(74469);
  }

  private void initViews(View view) {
    MethodTracer.i(74466);
    rectView = view.findViewById(R.id.rect_view);
    cameraView = view.findViewById(R.id.surface_camera);
    tipsLine1Text = view.findViewById(R.id.txv_identity_tips_line_1);
    correctImage = view.findViewById(R.id.identity_correct);
    errorImage = view.findViewById(R.id.identity_error);
    takePhotoButton = view.findViewById(R.id.btn_take_photo);
    switchCameraButton = view.findViewById(R.id.btn_switch_camera);
    stepText = view.findViewById(R.id.txv_step);
    focusSmallImage = view.findViewById(R.id.foucs_small);
    focusBigImage = view.findViewById(R.id.foucs_big);
    rectViewContainer = view.findViewById(R.id.rect_view_container);
    // The 4 and 3 arguments follow the same 4:3 proportion the other preview uses.
    rectView.setCropRatio(4, 3, 0.91F);
    if (showDemo) {
      tipsLine1Text.setText(R.string.authentication_upload_identity_please_take_a_identity_a);
      correctImage.setImage(R.drawable.authentication_ic_identity_correct_font);
      correctImage.setStatusText(getString(R.string.authentication_ic_identity_demo_success), true);
      errorImage.setImage(R.drawable.authentication_ic_identity_error_font);
      errorImage.setStatusText(getString(R.string.authentication_ic_identity_demo_fail), false);
    } else {
      tipsLine1Text.setText(R.string.authentication_upload_identity_please_take_a_other_a);
      correctImage.setVisibility(View.GONE);
      errorImage.setVisibility(View.GONE);
    }

    readyToCapture = true;
    // Tapping the container triggers autofocus through onClick.
    rectViewContainer.setOnClickListener(this);
    MethodTracer.o(74466);
  }

  private void showDemoImages() {
    MethodTracer.i(74468);
    if (correctImage != null && errorImage != null) {
      correctImage.setVisibility(View.VISIBLE);
      errorImage.setVisibility(View.VISIBLE);
    }
    MethodTracer.o(74468);
  }

  public boolean isFacingBackCamera() {
    MethodTracer.i(74475);
    Logz.tag("TakeIdentityFragment").i("switchCamera isFacingBackCamera:%b", cameraView.isFacingBackCamera());
    boolean result = cameraView.isFacingBackCamera();
    MethodTracer.o(74475);
    return result;
  }

  /**
   * hint0 and hint1 are string resource ids passed to setText. A 0 for either image resource hides
   * both demo images instead of showing them.
   */
  public void updateCaptureState(int hint0, int hint1,
      int correctImgRes, int notCorrectImgRes, boolean needCapturePhoto) {
    MethodTracer.i(74472);
    // Clickability set below ignores camera facing, so a front-camera container becomes clickable
    // here until updateContainerClickable runs again.
    readyToCapture = needCapturePhoto;
    cameraView.setHandUp(!needCapturePhoto);
    if (correctImage != null && errorImage != null && correctImgRes != 0 && notCorrectImgRes != 0) {
      showDemoImages();
      correctImage.setImage(correctImgRes);
      correctImage.setStatusText(getString(R.string.authentication_ic_identity_demo_success), true);
      errorImage.setImage(notCorrectImgRes);
      errorImage.setStatusText(getString(R.string.authentication_ic_identity_demo_fail), false);
    } else {
      hideDemoImages();
    }
    // In capture mode, focusing goes through container taps and the camera view's own touch focus
    // is turned off. Otherwise the roles are swapped and the crop rectangle is hidden.
    if (needCapturePhoto) {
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

    if (tipsLine1Text != null) {
      tipsLine1Text.setText(hint0);
    }

    if (stepText != null) {
      stepText.setText(hint1);
    }
    MethodTracer.o(74472);
  }

  public void setShowDemo(boolean showDemo) {
    this.showDemo = showDemo;
  }

  @Override
  public void onClick(View view) {
    MethodTracer.i(74477);
    CobraClickReport.startTrace(view);
    if (cameraView != null) {
      cameraView.triggerAutoFocus();
      focusSmallImage.setVisibility(View.VISIBLE);
      focusBigImage.setVisibility(View.VISIBLE);
      // Hides the focus indicators after 1000 ms. The null checks cover fields that may be cleared
      // before the delay ends.
      rectView.postDelayed(() -> {
        MethodTracer.i(74478);
        if (focusSmallImage != null) focusSmallImage.setVisibility(View.GONE);
        if (focusBigImage != null) focusBigImage.setVisibility(View.GONE);
        MethodTracer.o(74478);
      }, 1000);
    }
    CobraClickReport.reportSafely(0);
    MethodTracer.o(74477);
  }

  @Override
  public void onJpegData(byte[] jpegData) {
    MethodTracer.i(74476);
    Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
      MethodTracer.i(74480);
      Bitmap cropPhoto;
      // A visible rectangle means the crop follows its bounds. Otherwise only the container height
      // bounds the crop.
      if (rectView != null && rectView.getVisibility() == View.VISIBLE) {
        int top = rectView.getCropTop();
        // The crop height is extended by 56 dp converted to pixels, so the region reaches past the
        // drawn rectangle's bottom edge.
        int height = rectView.getCropHeight() + ViewUtils.dpToPx(56.0F);
        Logz.tag("TakeIdentityFragment").i(
            "Method onJpegData if>> rectTop=%d, height=%d, left=%d, width=%d", top, height,
            rectView.getCropLeft(), rectView.getCropWidth());
        cropPhoto = IdentityCropUtils.cropIdentityRegion(
            getContext(), jpegData, rectView.getCropLeft(), top, rectView.getCropWidth(), height,
            cameraView.isFacingBackCamera());
      } else {
        int height = rectViewContainer.getHeight() + ViewUtils.dpToPx(56.0F);
        Logz.tag("TakeIdentityFragment").i("Method onJpegData else>> height=%d", height);
        // Camera facing is passed so the crop helper can account for front-camera output.
        cropPhoto = IdentityCropUtils.cropIdentityImage(getContext(), jpegData, cameraView.isFacingBackCamera(), height);
      }
      emitter.onNext(cropPhoto);
      MethodTracer.o(74480);
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(cropPhoto -> {
      MethodTracer.i(74479);
      if (photoTakeListener != null) {
        photoTakeListener.onPhotoTake(cropPhoto);
      }
      MethodTracer.o(74479);
    }, throwable -> Logz.tag("TakeIdentityFragment").i("onJpegData crop failed: %s", throwable.getMessage()));
    MethodTracer.o(74476);
  }

  @Override
  public void onResume() {
    MethodTracer.i(74467);
    super.onResume();

    if (!hasResumed) {
      hasResumed = true;
      if (focusBigImage != null && focusSmallImage != null && rectView != null) {
        focusSmallImage.setVisibility(View.VISIBLE);
        focusBigImage.setVisibility(View.VISIBLE);
        // On first resume the focus indicators stay visible for 2000 ms, twice as long as after a
        // tap.
        rectView.postDelayed(() -> {
          MethodTracer.i(74484);
          if (focusSmallImage != null) focusSmallImage.setVisibility(View.GONE);
          if (focusBigImage != null) focusBigImage.setVisibility(View.GONE);
          MethodTracer.o(74484);
        }, 2000);
      }
    }
    MethodTracer.o(74467);
  }

  public void setPhotoTakeListener(OnTakeIdentityFragment photoTakeListener) {
    this.photoTakeListener = photoTakeListener;
  }

  /**
   * Title may be null, as switchCamera passes it. continueRunnable runs only if the dialog's
   * continue action is chosen.
   */
  public void showDialog(String title, String message, final Runnable continueRunnable) {
    MethodTracer.i(74474);
    Dialog commonDialog = CommonDialog.createActivityDialog(getActivity(), title, message, continueRunnable);
    SafeDialog dialog = new SafeDialog(getActivity(), commonDialog);
    dialog.showSafely();
    MethodTracer.o(74474);
  }

  public void switchCamera(boolean backFacing) {
    MethodTracer.i(74473);
    Logz.tag("TakeIdentityFragment").i("switchCamera isFacingBack:%b", backFacing);
    // The back camera, or a front request after the warning has already been shown, switches at
    // once. The first front request only sets the flag and defers the switch to the dialog's
    // continue action.
    if (backFacing || cameraWarningShown) {
      cameraView.switchCamera(backFacing);
    } else {
      cameraWarningShown = true;
      showDialog(null, getString(R.string.authentication_auth_tip), () -> {
        MethodTracer.i(74481);
        // The fragment's views may be gone by the time the dialog is confirmed, hence the null
        // check.
        if (cameraView != null) {
          cameraView.switchCamera(false);
          updateContainerClickable();
        }
        MethodTracer.o(74481);
      });
    }
    MethodTracer.o(74473);
  }

  private void updateContainerClickable() {
    MethodTracer.i(74471);
    // The front camera never gets a tappable container. The back camera follows readyToCapture.
    if (cameraView.isFacingBackCamera()) {
      rectViewContainer.setClickable(readyToCapture);
    } else {
      rectViewContainer.setClickable(false);
    }
    MethodTracer.o(74471);
  }
}
