/*
 * Shows a live camera preview in a SurfaceView inflated from a layout, using the
 * android.hardware.Camera API, and lets callers take JPEG photos and tap to focus. The surface
 * lifecycle drives the camera. When the surface is created, switchCamera(true) releases any open
 * camera, opens the chosen one with a display orientation taken from the screen rotation, and
 * calls configureCamera, which picks a preview size and focus mode and then starts the preview.
 * When the surface is destroyed, the camera is stopped and released. The open camera, its cached
 * Parameters and the cached preview-size list are shared by these methods, and each switch clears
 * the size list so the new camera's list is read. Tap focus is attached only during a switch, when
 * the camera is flagged as back and setHandUp(true) was called beforehand.
 */
package com.dorvinia.cylavik.authentication.ui.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.authentication.R;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.authentication.utils.ViewUtils;
import com.dorvinia.cylavik.authentication.utils.ShowUtils;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The view registers itself as the surface callback and the layout listener, but the touch
 * listener goes on the inner SurfaceView, not on this layout.
 */
public class SurfaceCameraView extends RelativeLayout implements SurfaceHolder.Callback, View.OnLayoutChangeListener, View.OnTouchListener {
    private SurfaceView surfaceView;
    private FoucsView focusView;
    private SurfaceHolder surfaceHolder;
    private Context context;
    private Camera camera;
    private Camera.Parameters cameraParameters;
    /**
     * Raw list of Camera.Size read from the open camera. configureCamera removes any size that
     * fails from it, and switchCamera sets it back to null so the next camera's list is read.
     */
    private List previewSizes;
    private Camera.Size previewSize;
    private final AtomicBoolean isTakingPicture = new AtomicBoolean(false);
    private boolean isBackCamera = true;
    /**
     * Set while switchCamera runs, so a repeated call returns at once instead of reopening the
     * camera.
     */
    private boolean isSwitching = false;
    /**
     * Shared with the autofocus callback in handleFocus, which uses it to drive retries. It goes
     * back to 0 when focusing ends or throws.
     */
    private int focusRetryCount = 0;
    /**
     * Captured only before the first tap-focus attempt, so the mode restored at the end is the one
     * in use before the tap, not the forced auto mode.
     */
    private String originalFocusMode;
    /**
     * Must be set to true through setHandUp before a switch, or enableTouchFocus attaches no
     * listener.
     */
    private boolean handUp = false;

    public SurfaceCameraView(Context context) {
        this(context, (AttributeSet) null);
    }

    public SurfaceCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SurfaceCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.initView();
    }

    /**
     * The camera is not opened here. That waits for surfaceCreated, because the preview needs a
     * live holder.
     */
    private void initView() {
        MethodTracer.i(78015);
        View root = inflate(this.getContext(), R.layout.authentication_view_surface_camera, this);
        focusView = root.findViewById(R.id.fouce_view);
        this.surfaceView = root.findViewById(R.id.surface_camerra_view_camera_surface);
        this.surfaceHolder = this.surfaceView.getHolder();
        this.surfaceHolder.setKeepScreenOn(true);
        this.surfaceHolder.addCallback(this);
        // 设置由布局计算surface的宽度和高度
        this.surfaceHolder.setSizeFromLayout();
        this.addOnLayoutChangeListener(this);
        MethodTracer.o(78015);
    }

    /**
     * The listener is attached only when the surface view exists, the camera is flagged as back
     * and handUp is true. Otherwise the current listener state is left unchanged.
     */
    public void enableTouchFocus() {
        MethodTracer.i(78016);
        if (this.surfaceView != null && this.isFacingBackCamera() && handUp) {
            this.surfaceView.setOnTouchListener(this);
        }

        MethodTracer.o(78016);
    }

    /**
     * The listener is detached only when the camera is not flagged as back, so a call while the
     * back flag is set leaves any listener in place.
     */
    public void disableTouchFocus() {
        MethodTracer.i(78017);
        if (this.surfaceView != null && !this.isFacingBackCamera()) {
            this.surfaceView.setOnTouchListener((View.OnTouchListener) null);
        }

        MethodTracer.o(78017);
    }

    public boolean onTouch(View view, MotionEvent event) {
        MethodTracer.i(78018);
        // Action 0 is ACTION_DOWN, so only a single-finger press starts focusing. Returning true
        // consumes every event on the surface.
        if (event.getAction() == 0 && event.getPointerCount() == 1) {
            this.handleFocus(event.getX(), event.getY());
        }

        MethodTracer.o(78018);
        return true;
    }

    /**
     * The indicator is centred on the touch point: a 100 px indicator tapped at (500, 800) is
     * placed at (450, 750). With no camera or no parameters, the method returns and leaves the
     * indicator visible.
     */
    private void handleFocus(float focusX, float focusY) {
        MethodTracer.i(78019);
        // 重置相关参数,修改黑框位置
        focusView.setVisibility(View.VISIBLE);
        Logz.tag("Method").i("Method handleFocus focusX=%f, focusY=%f", focusX, focusY);
        focusView.setX(focusX - focusView.getWidth() / 2);
        focusView.setY(focusY - focusView.getHeight() / 2);
        Logz.tag("Method").i("Method handleFocus setX=%f, setY=%f", focusX - focusView.getWidth() / 2, focusY - focusView.getHeight() / 2);

        if (camera == null || cameraParameters == null) {
            MethodTracer.o(78019);
            return;
        }

        Rect focusRect = calculateTapArea(focusX, focusY, 1f);
        // Any autofocus still running from an earlier tap is cancelled before the parameters are
        // changed for this one.
        camera.cancelAutoFocus();

        Logz.tag("Method").i("Method handleFocus maxNumFocusAreas=%d",cameraParameters.getMaxNumFocusAreas());

        // 不支持设置自定义聚焦，则使用自动聚焦
        if (cameraParameters.getMaxNumFocusAreas() > 0) {
            List<Camera.Area> focusAreas = new ArrayList<>();
            focusAreas.add(new Camera.Area(focusRect, 800));
            cameraParameters.setFocusAreas(focusAreas);
        }
        // On a retry the parameters already hold auto mode, so reading the mode again would lose
        // the original one.
        if (focusRetryCount == 0) {
            originalFocusMode = cameraParameters.getFocusMode();
        }
        String currentFocusMode = originalFocusMode;
        Logz.tag("Method").i("Method handleFocus currentFocusMode=%s",currentFocusMode);
        // 默认设置对焦模式为自动对焦，然后对焦，对焦完成之后恢复原对焦模式
        try {
            cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            camera.setParameters(cameraParameters);
            // 调整焦距
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    MethodTracer.i(77777);
                    // Worked trace: failures at counts 0 through 10 raise the count to 11, and the
                    // next callback ends the loop whatever its result. A tap therefore makes at
                    // most 12 autofocus attempts before the original mode is restored and the
                    // indicator hidden.
                    if (success || focusRetryCount > 10) {
                        cameraParameters.setFocusMode(currentFocusMode);
                        SurfaceCameraView.this.camera.setParameters(cameraParameters);
                        focusView.setVisibility(GONE);
                        focusRetryCount = 0;
                    } else {
                        focusRetryCount++;
                        // The retry re-enters handleFocus with the same coordinates. That
                        // re-centres the indicator, cancels focusing, reapplies the area and
                        // starts another autofocus.
                        handleFocus(focusX, focusY);
                    }
                    Logz.tag("Method").i("Method handleFocus handlerTime=%d",focusRetryCount);
                    MethodTracer.o(77777);
                }
            });

        } catch (Exception e) {
            Logz.tag("Method").e("Method handleFocus catch exception:%s",e.toString());
            focusView.setVisibility(GONE);
            focusRetryCount = 0;
        }
        MethodTracer.o(78019);
    }

    /**
     * 计算点击区域
     */
    private Rect calculateTapArea(float x, float y, float coefficient) {
        MethodTracer.i(78020);
        float focusAreaSize = 300;
        int areaSize = Float.valueOf(focusAreaSize * coefficient).intValue();

        // The scale uses the whole screen size, not this view's size. On a 1080 px wide screen, x
        // = 540 gives centerX 0 and a span from -150 to 150. x = 1080 gives centerX 1000, and the
        // clamp pulls left to 700, so the span runs from 700 to 1000.
        int centerX = (int) (x / ViewUtils.getScreenWidth(context) * 2000 - 1000);
        int centerY = (int) (y / ViewUtils.getScreenHeight(context) * 2000 - 1000);

        // The top-left corner is clamped so the whole area stays in range; a 300-wide area centred
        // at 0 runs from -150 to 150. With coefficient 1 the area is always 300 units on a side.
        int left = clamp(centerX - areaSize / 2, -1000, 1000 - areaSize);
        int top = clamp(centerY - areaSize / 2, -1000, 1000 - areaSize);

        RectF rectF = new RectF(left, top, left + areaSize, top + areaSize);
        Logz.tag("Method").i("Method calculateTapArea rectF left=%d, top=%d, right=%d, bottom=%d",Math.round(rectF.left), Math.round(rectF.top), Math.round(rectF.right), Math.round(rectF.bottom));
        Rect rect = new Rect(Math.round(rectF.left), Math.round(rectF.top), Math.round(rectF.right), Math.round(rectF.bottom));
        MethodTracer.o(78020);
        return rect;
    }

    /**
     * The upper bound is checked first, so if min were greater than max the result would be max.
     */
    private int clamp(int x, int min, int max) {
        if (x > max) {
            return max;
        }
        if (x < min) {
            return min;
        }
        return x;
    }

    /**
     * Returns the index of the first camera whose facing is 1 when the flag is true, or 0 when it
     * is false. It returns -1 when no camera matches, including when there are no cameras.
     */
    public static int getCameraId(boolean isBackCamera) {
        MethodTracer.i(78037);
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int cameraCount = Camera.getNumberOfCameras();

        for (int i = 0; i < cameraCount; ++i) {
            Camera.getCameraInfo(i, cameraInfo);
            if ((isBackCamera && cameraInfo.facing == 1) || (!isBackCamera && cameraInfo.facing == 0)) {
                MethodTracer.o(78037);
                return i;
            }
        }
        MethodTracer.o(78037);
        return -1;
    }

    /**
     * Picks the widest size no wider than 2000 px, and on equal widths keeps the first seen
     * because the comparison is strict. From 2560, 1920 and 1280 wide sizes it returns the 1920
     * one. If every size is wider, it returns the first in the list. An empty list throws on
     * get(0), which configureCamera catches.
     */
    private Camera.Size findFitPreviewSize(List sizes) {
        MethodTracer.i(78028);
        Camera.Size bestSize = null;
        Iterator iterator = sizes.iterator();

        Camera.Size size;
        while (iterator.hasNext()) {
            size = (Camera.Size) iterator.next();
            if (size.width <= 2000 && (bestSize == null || size.width > bestSize.width)) {
                bestSize = size;
            }
        }

        if (bestSize == null) {

            Logz.tag("Method").i("Method findFitPreResolution: widht=%d, height=%d", ((Camera.Size) sizes.get(0)).width, ((Camera.Size) sizes.get(0)).height);
            size = (Camera.Size) sizes.get(0);
            MethodTracer.o(78028);
            return size;
        } else {
            Logz.tag("Method").i("Method findFitPreResolution: widht=%d, height=%d",bestSize.width,bestSize.height );
            MethodTracer.o(78028);
            return bestSize;
        }
    }

    /**
     * The same value sets both the JPEG rotation and the display orientation. The preview is not
     * started here. On any failure, the half-opened camera is released and the field set to null
     * so later methods skip it, and an error dialog is shown.
     */
    private void openCamera(int cameraId, int orientation) {
        MethodTracer.i(78023);
        Logz.tag("SurfaceCameraView").i("SurfaceCameraView method:openCamera cameraId=%d, orientation=%d", cameraId, orientation);

        try {
            this.camera = Camera.open(cameraId);
            this.cameraParameters = this.camera.getParameters();
            this.cameraParameters.setRotation(orientation);
            this.camera.setParameters(this.cameraParameters);
            this.camera.setPreviewDisplay(this.surfaceHolder);
            this.camera.setDisplayOrientation(orientation);
        } catch (Exception e) {
            Logz.e(e);
            if (this.camera != null) {
                this.camera.release();
            }
            this.camera = null;
            this.showErrorDialog(this.getContext().getString(R.string.authentication_upload_identity_tips), this.getContext().getString(R.string.authentication_upload_identity_can_not_user_camera));
        }

        MethodTracer.o(78023);
    }

    /**
     * The field is set to null after release so later calls do nothing. cameraParameters is kept,
     * and openCamera replaces it on the next open.
     */
    private void releaseCamera() {
        MethodTracer.i(78025);
        Logz.tag("SurfaceCameraView").i("SurfaceCameraView method:releaseCamera");

        try {
            if (this.camera != null) {
                this.camera.setPreviewCallback((Camera.PreviewCallback) null);
                this.camera.release();
                this.camera = null;
            }
        } catch (Exception e) {
            Logz.e(e);
            this.showErrorDialog("Camera error", "releaseCamera:\nThere are some problems...");
        }

        MethodTracer.o(78025);
    }

    /**
     * The preview is stopped first, because the preview size can only be changed while it is
     * stopped. The method ends by restarting the preview with the new settings.
     */
    private void configureCamera() {
        MethodTracer.i(78026);

        try {
            if (this.camera == null) {
                MethodTracer.o(78026);
                return;
            }

            this.stopPreview();

            if (this.cameraParameters != null) {
                Logz.tag("SurfaceCameraView").i("SurfaceCameraView method:resizeWindow now mCameraSurface width=%d, heigth=%d",
                        this.surfaceView.getWidth(),
                        this.surfaceView.getHeight()
                );
            }

            // openCamera normally sets this already. The fetch here covers parameters that are
            // missing.
            if (this.cameraParameters == null) {
                this.cameraParameters = this.camera.getParameters();
            }

            // The supported list is fetched once per opened camera and kept. Sizes that fail are
            // removed from it below, so later calls never retry them.
            if (this.previewSizes == null) {
                this.previewSizes = this.cameraParameters.getSupportedPreviewSizes();
                if (this.previewSizes != null && this.previewSizes.size() > 0) {
                    for (int i = 0; i < this.previewSizes.size(); i++) {

                        Camera.Size size = (Camera.Size) this.previewSizes.get(i);
                        Logz.tag("PreViewList").i("PreViewList item index:%d, width=%d, height=%d", i, size.width, size.height);
                    }
                }

            }

            this.previewSize = this.findFitPreviewSize(this.previewSizes);
            if (this.previewSize != null) {
                this.cameraParameters.setPreviewSize(this.previewSize.width, this.previewSize.height);
                // The picture size is set to the same dimensions as the chosen preview size.
                this.cameraParameters.setPictureSize(this.previewSize.width, this.previewSize.height);
            } else {
                this.cameraParameters.setPreviewSize(1920, 1080);
                this.cameraParameters.setPictureSize(1920, 1080);
            }

            // Only a back-flagged camera has its focus mode changed. It gets continuous-picture
            // mode where supported, except on one listed device model, and auto mode otherwise.
            if (this.isFacingBackCamera()) {
                if (this.cameraParameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    if (!Build.MODEL.equals("KORIDY H30")) {
                        Logz.tag("CameraParameters").i("CameraParameters setFocusMode:%s", Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                        this.cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                    } else {
                        Logz.tag("CameraParameters").i("CameraParameters setFocusMode:%s", Camera.Parameters.FOCUS_MODE_AUTO);
                        this.cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                    }
                } else {
                    Logz.tag("CameraParameters").i("CameraParameters setFocusMode:%s", Camera.Parameters.FOCUS_MODE_AUTO);
                    this.cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                }
            }

            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            // The negated flag is passed, so for a back-flagged camera this looks up the first
            // camera with facing 0. If no camera matches, camera 0 is used.
            int infoId = getCameraId(!this.isBackCamera);
            Camera.getCameraInfo(infoId == -1 ? 0 : infoId, cameraInfo);
            int rotation = cameraInfo.orientation % 360;
            this.cameraParameters.setRotation(rotation);
            Logz.tag("CameraParameters").i("CameraParameters rotation:%d", rotation);
            this.cameraParameters.setPictureFormat(256);
            this.cameraParameters.setJpegQuality(100);
            this.camera.setParameters(this.cameraParameters);
            this.camera.startPreview();
        } catch (Exception e) {
            Logz.e(e);
            // 当前预览尺寸不可用时，移除后用剩余尺寸重试
            if (this.previewSize != null && this.previewSizes != null && this.previewSizes.size() > 0) {
                this.previewSizes.remove(this.previewSize);
                this.configureCamera();
            } else {
                ShowUtils.showToastText(this.getContext(), this.getContext().getResources().getString(R.string.authentication_upload_identity_camera_init_fail));
            }
        }

        MethodTracer.o(78026);
    }

    /**
     * For a back-flagged camera, the mode is forced to auto and one autofocus is run, and the mode
     * stays auto afterwards. On success, cancelAutoFocus is called.
     */
    public void triggerAutoFocus() {
        MethodTracer.i(78027);

        try {
            if (this.camera != null) {
                if (this.isFacingBackCamera()) {
                    this.cameraParameters.setFocusMode("auto");
                    this.camera.setParameters(this.cameraParameters);
                }

                this.camera.autoFocus(new Camera.AutoFocusCallback() {
                    public void onAutoFocus(boolean success, Camera focusedCamera) {
                        MethodTracer.i(77793);
                        if (success) {
                            SurfaceCameraView.this.camera.cancelAutoFocus();
                        }

                        MethodTracer.o(77793);
                    }
                });
            }
        } catch (Exception e) {
            Logz.e(e);
        }

        MethodTracer.o(78027);
    }

    /**
     * Exceptions are swallowed here. stopPreview, by contrast, lets them reach its caller, and
     * configureCamera catches them there.
     */
    private void startPreview() {
        MethodTracer.i(78021);
        Logz.tag("SurfaceCameraView").i("SurfaceCameraView method:startPreview");
        if (this.camera != null) {
            try {
                this.camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        MethodTracer.o(78021);
    }

    private void stopPreview() {
        MethodTracer.i(78022);
        Logz.tag("SurfaceCameraView").i("SurfaceCameraView method:stopPreview");
        if (this.camera != null) {
            this.camera.stopPreview();
        }

        MethodTracer.o(78022);
    }

    /**
     * Only the JPEG callback is passed, and the call returns before the photo exists. Without a
     * camera, the callback is never run.
     */
    public void takePhoto(OnSurfaceCameraView callback) {
        MethodTracer.i(78038);
        Logz.tag("Method").i("Method1 takePhoto");
        if (camera == null) {
            MethodTracer.o(78038);
            return;
        }
        try {
            this.camera.takePicture((Camera.ShutterCallback) null, (Camera.PictureCallback) null, (Camera.PictureCallback) null, new Camera.PictureCallback() {
                public void onPictureTaken(byte[] data, Camera pictureCamera) {
                    MethodTracer.i(77866);
                    SurfaceCameraView.this.isTakingPicture.set(false);
                    if (callback != null) {
                        Logz.tag("Method1").i("Method1  mCamera.takePicture");
                        callback.onJpegData(data);
                    }

                    // The camera leaves preview after a capture, so the preview is restarted here
                    // to show the live view and allow another shot. This runs even when no
                    // callback was given.
                    pictureCamera.startPreview();
                    MethodTracer.o(77866);
                }
            });
        } catch (Exception e) {
            Logz.e(e);
        }

        MethodTracer.o(78038);
    }

    /**
     * The context must be an Activity, or the cast throws. Display rotations 0 to 3 map to 0, 90,
     * 180 and 270 degrees.
     */
    public int getCameraDisplayOrientation(Camera.CameraInfo cameraInfo) {
        MethodTracer.i(78036);
        int rotation = ((Activity) this.getContext()).getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case 0:
            default:
                break;
            case 1:
                degrees = 90;
                break;
            case 2:
                degrees = 180;
                break;
            case 3:
                degrees = 270;
        }

        int result;
        if (cameraInfo.facing == 1) {
            // Worked example: a camera with facing 1 and orientation 270, on a display at rotation
            // 0, gives (360 - 270) % 360 = 90. The other branch with orientation 90 at rotation 1
            // gives (90 - 90 + 360) % 360 = 0.
            result = (360 - (cameraInfo.orientation + degrees) % 360) % 360;
        } else {
            result = (cameraInfo.orientation - degrees + 360) % 360;
        }


        Logz.tag("Method").i("Method getCameraDisplayOrientation result:%d",result);
        MethodTracer.o(78036);
        return result;
    }

    /**
     * Only logs. The surface size follows the layout through setSizeFromLayout.
     */
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        MethodTracer.i(78033);
        Logz.tag("SurfaceCameraView").i("SurfaceCameraView method:onLayoutChange");
        MethodTracer.o(78033);
    }

    public boolean isFacingBackCamera() {
        MethodTracer.i(78034);
        Logz.tag("SurfaceCameraView").i("SurfaceCameraView method:isFacingBackCamera, back:%b", this.isBackCamera);
        boolean isBack = this.isBackCamera;
        MethodTracer.o(78034);
        return isBack;
    }

    public void setHandUp(boolean handUp) {
        this.handUp = handUp;
    }

    /**
     * Only logs. The camera is set up in surfaceCreated.
     */
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        MethodTracer.i(78031);
        Logz.tag("SurfaceCameraView").i("SurfaceCameraView method:surfaceChanged format=%d, width=%d, height=%d", format, width, height);

        MethodTracer.o(78031);
    }

    /**
     * The camera is opened only here, and always with the back flag.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        MethodTracer.i(78030);
        Logz.tag("SurfaceCameraView").i("SurfaceCameraView method:surfaceCreated");
        this.switchCamera(true);
        MethodTracer.o(78030);
    }

    /**
     * The preview is stopped before release. Afterwards camera is null until the surface is
     * created again.
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
        MethodTracer.i(78032);
        Logz.tag("SurfaceCameraView").i("SurfaceCameraView method:surfaceDestroyed");
        this.stopPreview();
        this.releaseCamera();
        MethodTracer.o(78032);
    }

    public SafeDialog showErrorDialog(String title, String message) {
        MethodTracer.i(78024);

        SafeDialog dialog = SafeDialog.createSafeDialog((Activity) this.getContext(), title, message);

        MethodTracer.o(78024);
        return dialog;
    }

    /**
     * Order: stop and release the old camera, clear the cached sizes, open the target, start the
     * preview, set the flag, then configure and update tap focus.
     */
    public void switchCamera(boolean toBackCamera) {
        MethodTracer.i(78035);

        try {
            if (this.isSwitching) {
                MethodTracer.o(78035);
                return;
            }

            this.isSwitching = true;
            if (focusView != null) {
                this.focusView.setVisibility(GONE);
            }

            int cameraCount = Camera.getNumberOfCameras();
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            int targetCameraId = -1;
            // With toBackCamera true the loop looks for facing 0, and with false it looks for
            // facing 1. The first match wins.
            for (int i = 0; i < cameraCount; ++i) {
                Camera.getCameraInfo(i, cameraInfo);
                if (toBackCamera && cameraInfo.facing == 0) {
                    targetCameraId = i;
                    Logz.tag("Method").i("Method switchCamera cameraInfo.facing:%d", cameraInfo.facing);
                    break;
                }

                if (!toBackCamera && cameraInfo.facing == 1) {
                    targetCameraId = i;
                    Logz.tag("Method").i("Method switchCamera cameraInfo.facing:%d", cameraInfo.facing);
                    break;
                }
            }

            // If no camera matches, camera 0 is used. cameraInfo still holds the last camera the
            // loop read, and that is what the orientation below uses.
            if (targetCameraId == -1 && cameraCount > 0) {
                targetCameraId = 0;
            }

            if (targetCameraId != -1) {
                this.stopPreview();
                this.releaseCamera();
                // Clearing the cached list makes configureCamera read the sizes of the new camera
                // instead of the old one.
                this.previewSizes = null;
                this.openCamera(targetCameraId, this.getCameraDisplayOrientation(cameraInfo));
                this.startPreview();
                // The flag changes only when some camera exists, so with no cameras the enable and
                // disable calls below see the old value.
                this.isBackCamera = toBackCamera;
            }

            // The guard is cleared on the normal path and in the catch, so a failure never blocks
            // later switches.
            this.isSwitching = false;
            // Configuration stops the preview started just above and restarts it with the chosen
            // size. It returns early if opening failed.
            this.configureCamera();
            if (toBackCamera) {
                this.enableTouchFocus();
            } else {
                this.disableTouchFocus();
            }
        } catch (Exception e) {
            Logz.e(e);
            this.isSwitching = false;
        }

        MethodTracer.o(78035);
    }

    /**
     * Receives the bytes from takePhoto once per capture. It is called after isTakingPicture is
     * cleared and before the preview restarts.
     */
    public interface OnSurfaceCameraView {

        void onJpegData(byte[] data);
    }
}
