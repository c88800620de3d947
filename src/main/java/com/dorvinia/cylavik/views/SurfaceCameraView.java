/*
 * Shows a live preview from the android.hardware.Camera API on a SurfaceView, which is inflated
 * together with a focus indicator into this RelativeLayout, and takes JPEG pictures. The
 * SurfaceHolder callbacks drive the lifecycle: surfaceCreated calls switchCamera for the back
 * camera, and surfaceDestroyed stops the preview and releases the camera. switchCamera chooses a
 * camera id by facing and reopens it with an orientation from getDisplayOrientation.
 * configureCamera then sets preview and picture size, focus mode, rotation and JPEG output on the
 * shared cameraParameters, retrying with other sizes when that fails. Touch focus maps a tap into
 * the camera's -1000..1000 area grid and retries one-shot autofocus a bounded number of times
 * before restoring the previous focus mode, and takePicture hands the JPEG bytes to an
 * OnSurfaceCameraView callback and restarts the preview.
 */
package com.dorvinia.cylavik.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.hardware.Camera.Area;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.Size;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Camera preview view
 */
public class SurfaceCameraView extends RelativeLayout implements SurfaceHolder.Callback, View.OnLayoutChangeListener,
        View.OnTouchListener {
    /**
     * Focus indicator that focusAt centers on the touch point. It is hidden again when focusing
     * ends or fails, and when the camera is switched.
     */
    private FoucsView focusView;
    private SurfaceView cameraSurface;
    private SurfaceHolder surfaceHolder;
    /**
     * Parameters of the open camera, edited in place by configureCamera, focusAt and refocus.
     * Edits take effect only once they are passed to camera.setParameters.
     */
    private Camera.Parameters cameraParameters;
    private Context context;
    private Camera camera;
    /**
     * Cached preview sizes of the current camera. configureCamera removes sizes that fail, and
     * switchCamera resets this to null so the next camera's list is fetched.
     */
    private List<Size> supportedPreviewSizes;
    private Size previewSize;
    private final AtomicBoolean pictureInProgress = new AtomicBoolean(false);
    /**
     * The facing last requested through switchCamera. It is kept even when camera 0 was opened as
     * a fallback instead.
     */
    private boolean mBackCamera = true;
    /**
     * Guards against re-entering switchCamera. It is cleared before configureCamera runs, and also
     * when an exception is thrown.
     */
    private boolean mSwitchingCamera = false;
    public SurfaceCameraView(Context context) {
        this(context, null);
    }

    public SurfaceCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView registers the surface callback. The camera itself is opened later, when
     * surfaceCreated fires.
     */
    public SurfaceCameraView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        View cameraLayout = inflate(getContext(), R.layout.view_surface_camera, this);
        focusView = (FoucsView) cameraLayout.findViewById(R.id.fouce_view);
        cameraSurface = (SurfaceView) cameraLayout.findViewById(R.id.surface_camerra_view_camera_surface);
        surfaceHolder = cameraSurface.getHolder();
        // Keeps the screen on while this surface is shown.
        surfaceHolder.setKeepScreenOn(true);
        surfaceHolder.addCallback(this);
        // The surface follows this view's layout size rather than a fixed buffer size.
        surfaceHolder.setSizeFromLayout();
        addOnLayoutChangeListener(this);
    }
    /**
     * This must be true before enableTouchFocus runs. Since switchCamera calls enableTouchFocus
     * from surfaceCreated, setHandUp has to come before the surface is created for touch focus to
     * attach at that point.
     */
    private boolean handUpMode = false;

    public void setHandUp(boolean handUpMode) {
        this.handUpMode = handUpMode;
    }
    
    public void enableTouchFocus() {
        if (cameraSurface != null && isBackCamera() && handUpMode)
            cameraSurface.setOnTouchListener(this);
    }

    public void disableTouchFocus() {
        if (cameraSurface != null && !isBackCamera())
            cameraSurface.setOnTouchListener(null);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only a single-finger ACTION_DOWN starts focusing. Returning true consumes every event on
        // the surface.
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            if (event.getPointerCount() == 1) {
                focusAt(event.getX(), event.getY());
            }
            break;
        default:
            break;
        }
        return true;
    }

    // 对焦失败后的重试次数
    private int focuswidth = 0;
    private String originalFocusMode;
    /**
     * 对焦
     * 
     * @param x
     * @param y
     */
    private void focusAt(float x, float y) {
        focusView.setVisibility(View.VISIBLE);
        // Offsets by half the indicator's size so that its center lands on the touch point.
        focusView.setX(x - focusView.getWidth() / 2);
        focusView.setY(y - focusView.getHeight() / 2);

        if (camera != null && cameraParameters != null) {
            // A coefficient of 1 gives calculateFocusArea its 300-unit square.
            int rotateX = 1;
            Rect focusRect = calculateFocusArea(x, y, rotateX);
            // Stops any focus run still in progress before the new one starts.
            camera.cancelAutoFocus();
            // Focus areas are set only when the camera reports support for at least one. The
            // weight of 800 lies in the 1 to 1000 range that Camera.Area allows.
            if (cameraParameters.getMaxNumFocusAreas() > 0) {
                List<Area> focusArea = new ArrayList<Area>();
                focusArea.add(new Area(focusRect, 800));
                cameraParameters.setFocusAreas(focusArea);
            }
            // Saves the mode from before the first attempt so that continuous focus can be
            // restored once the one-shot AUTO focus finishes; retries keep it.
            if (focuswidth == 0) {
                originalFocusMode = cameraParameters.getFocusMode();
            }
            String afMode = originalFocusMode;
            try {
                // Uses one-shot AUTO mode for this attempt; the callback puts back the saved mode.
                cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                camera.setParameters(cameraParameters);
                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        // Success, or a failure once focuswidth has passed 10, ends the series. A
                        // run that keeps failing makes at most 12 autofocus calls (counts 0
                        // through 11) before the saved mode is restored and the indicator is
                        // hidden.
                        if (success || focuswidth > 10) {
                            cameraParameters.setFocusMode(afMode);
                            SurfaceCameraView.this.camera.setParameters(cameraParameters);
                            focusView.setVisibility(View.GONE);
                            focuswidth = 0;
                        } else {
                            // Each failure counts one retry and calls focusAt again at the same
                            // point. The non-zero count keeps originalFocusMode from being
                            // overwritten.
                            focuswidth++;
                            focusAt(x, y);
                        }

                    }
                });
            } catch (Exception e) {
                // Any failure while setting parameters or starting autofocus hides the indicator
                // and resets the retry count.
                focusView.setVisibility(View.GONE);
                focuswidth = 0;
            }
        }
    }

    /**
     * 对一块矩形区域对焦
     * 
     * @param x
     * @param y
     * @param coefficient
     * @return
     */
    private Rect calculateFocusArea(float x, float y, float coefficient) {
        int FOCUS_AREA_SIZE = Float.valueOf(300 * coefficient).intValue();
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int screenHeight = ScreenUtils.getScreenHeight(context);

        int areaWidth = FOCUS_AREA_SIZE;
        int areaHeight = FOCUS_AREA_SIZE;
        // Scales the touch point from pixels to -1000..1000 using the full screen width and height
        // rather than this view's size. For example, x = 540 on a 1080 px wide screen gives 0, and
        // x = 1080 gives 1000.
        int centerX = (int) (x / screenWidth * 2000 - 1000);
        int centerY = (int) (y / screenHeight * 2000 - 1000);
        // Left and top are clamped so that right and bottom stay within 1000 too.
        int left = clamp(centerX - areaWidth / 2, -1000, 1000 - areaWidth);
        int top = clamp(centerY - areaHeight / 2, -1000, 1000 - areaHeight);
        // With a size of 300, a center of 1000 gives left = clamp(850, -1000, 700) = 700, so the
        // rectangle spans 700 to 1000. A center of 0 gives -150 to 150.
        RectF rectF = new RectF(left, top, left + areaWidth, top + areaHeight);
        return new Rect(Math.round(rectF.left), Math.round(rectF.top), Math.round(rectF.right), Math.round(rectF.bottom));
    }

    /**
     * 区域矩离
     * 
     * @param value
     * @param min
     * @param max
     * @return
     */
    private int clamp(int value, int min, int max) {
        // Caps the value at max first, then raises it to min.
        int v1 = value > max ? max : value;
        return v1 < min ? min : v1;
    }

    /**
     * 开启预览
     */
    private void startPreview() {
        Logger.debug("SurfaceCameraView method:startPreview");
        if (camera != null) {
            // A failure to start the preview is printed and swallowed, and callers carry on with
            // the preview stopped.
            try {
                camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 停止预览
     */
    private void stopPreview() {
        Logger.debug("SurfaceCameraView method:stopPreview");
        if (camera != null) {
            camera.stopPreview();
        }
    }

    /**
     * 打开相机
     * 
     * @param cameraId
     * @param dispalyOrientation
     */
    private void openCamera(int cameraId, int dispalyOrientation) {
        Logger.debug("SurfaceCameraView method:openCamera cameraId=%d", cameraId);
        try {
            // Camera.open fails if the camera is in use. Any failure in this block releases
            // whatever was opened, leaves camera null and shows an alert, which requires the
            // context to be a BaseActivity.
            camera = Camera.open(cameraId);
            cameraParameters = camera.getParameters();
            cameraParameters.setRotation(dispalyOrientation);
            camera.setParameters(cameraParameters);
            // Binds the preview to this view's surface holder, which exists when this runs from
            // surfaceCreated.
            camera.setPreviewDisplay(surfaceHolder);
            camera.setDisplayOrientation(dispalyOrientation);
        } catch (Exception e) {
            if (camera != null) {
                camera.release();
            }
            camera = null;
            Logger.logException(e);
            ((BaseActivity)getContext()).showAlertDialog(getContext().getString(R.string.upload_identity_tips)
                    , getContext().getString(R.string.upload_identity_can_not_user_camera));
        }
    }

    /**
     * 关闭相机
     */
    private void releaseCamera() {
        Logger.debug("SurfaceCameraView method:releaseCamera");
        try {
            if (camera != null) {
                // Drops any preview callback before release, and camera is set to null so later
                // calls see no camera.
                camera.setPreviewCallback(null);
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            ((BaseActivity) getContext()).showAlertDialog("Camera error", "releaseCamera:\nThere are some problems...");
        }

    }

    /**
     * 调整camera 分辨率
     */
    private void configureCamera() {
        try {
            if (camera != null) {
                // Preview sizes are changed with the preview stopped, and the preview is restarted
                // at the end.
                stopPreview();
                Logger.debug("SurfaceCameraView method:resizeWindow now mCameraSurface width=%d, heigth=%d",
                        cameraSurface.getWidth(), cameraSurface.getHeight());
                if (cameraParameters == null) {
                    cameraParameters = camera.getParameters();
                }

                if (supportedPreviewSizes == null) {
                    supportedPreviewSizes = cameraParameters.getSupportedPreviewSizes();
                }

                // Uses the selected size for both preview and picture. The fixed 1920x1080 applies
                // only when selectPreviewSize returns null.
                previewSize = selectPreviewSize(supportedPreviewSizes);
                if (previewSize != null) {
                    cameraParameters.setPreviewSize(previewSize.width, previewSize.height);
                    cameraParameters.setPictureSize(previewSize.width, previewSize.height);
                } else {
                    cameraParameters.setPreviewSize(1920, 1080);
                    cameraParameters.setPictureSize(1920, 1080);
                }

                // 设置不同手机的对焦模式
                if (isBackCamera()) {
                    if (cameraParameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                        if (!Build.MODEL.equals("KORIDY H30")) {
                            cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                        } else {
                            cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                        }
                    } else {
                        cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                    }
                }

                CameraInfo info = new CameraInfo();
                // mBackCamera true gives findCameraId(false), the back camera. If no camera with
                // that facing exists, camera 0, the fallback that was opened, is used.
                int infoId = findCameraId(mBackCamera ? false : true);
                Camera.getCameraInfo(infoId == -1 ? 0 : infoId, info);
                // The sensor orientation becomes the JPEG rotation, replacing the display
                // orientation that openCamera set as rotation.
                int rotation = info.orientation % 360;
                cameraParameters.setRotation(rotation);

                cameraParameters.setPictureFormat(ImageFormat.JPEG);
                cameraParameters.setJpegQuality(100);
                camera.setParameters(cameraParameters);

                camera.startPreview();
            }

        } catch (Exception e) {
            // A failure drops the size just tried and configures again with the rest. Once the
            // list is empty, the next selection throws on get(0) and the failure toast appears.
            if (previewSize != null && supportedPreviewSizes != null && supportedPreviewSizes.size() > 0) {
                supportedPreviewSizes.remove(previewSize);
                configureCamera();
            } else {
                ToastUtils.showToast(getContext(), getContext().getResources()
                        .getString(R.string.upload_identity_camera_init_fail));
            }
        }
    }

    /**
     * 主动对焦
     */
    public void refocus() {
        // Puts the back camera into AUTO mode, which stays set afterwards, and runs one autofocus.
        // Any exception is swallowed.
        try {
            if (camera != null) {
                if (isBackCamera()) {
                    cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                    camera.setParameters(cameraParameters);
                }
                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        if (success) {
                            SurfaceCameraView.this.camera.cancelAutoFocus();
                        }
                    }
                });
            }
        } catch (Exception e) {

        }
    }

    /**
     * 调整分辨率
     * 
     * @param sizes
     * @return
     * @throws Exception
     */
    private Size selectPreviewSize(List<Size> sizes) throws Exception {
        // Takes the widest size that is at most 2000 px wide; for example, from 2560x1440,
        // 1920x1080 and 1280x720 it returns 1920x1080. If no size is that narrow, the first listed
        // size is returned, and an empty list throws.
        Size size = null;
        for (Size nSize : sizes) {
            if (nSize.width <= 2000
                    && (size == null || nSize.width > size.width)) {
                size = nSize;
            }
        }
        if (size == null) {
            size = sizes.get(0);
        }
        return size;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger.debug("SurfaceCameraView method:surfaceCreated");
        // Opening waits for the surface, because setPreviewDisplay binds to it. This always asks
        // for the back camera.
        switchCamera(true);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Logger.debug("SurfaceCameraView method:surfaceChanged format=%d, width=%d, height=%d", format, width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.debug("SurfaceCameraView method:surfaceDestroyed");
        // The preview is stopped and the camera released as the surface goes away; the next
        // surfaceCreated reopens it.
        stopPreview();
        releaseCamera();
    }

    /**
     * 方向改变的时候
     */
    @Override
    public void onLayoutChange(View v,
            int left, int top, int right, int bottom,
            int lastLeft, int lastTop, int lastRight, int lastBottom) {
        Logger.debug("SurfaceCameraView method:onLayoutChange");
    }

    public boolean isBackCamera() {
        return mBackCamera;
    }

    /**
     * 切换相机
     * 
     * @param backCamera 是否是后置相机
     */
    public void switchCamera(boolean backCamera) {
        try {
            if (!mSwitchingCamera) {
                mSwitchingCamera = true;
                int cameraId = -1;
                if (focusView != null) {
                    focusView.setVisibility(View.GONE);
                }
                int numberOfCameras = Camera.getNumberOfCameras();
                CameraInfo cameraInfo = new CameraInfo();

                // The loop picks the first camera whose facing matches. If none matches, camera 0
                // is used as long as any camera exists.
                for (int i = 0; i < numberOfCameras; i++) {
                    Camera.getCameraInfo(i, cameraInfo);
                    if (backCamera && cameraInfo.facing == CameraInfo.CAMERA_FACING_BACK) {
                        cameraId = i;
                        break;
                    }

                    if (!backCamera && cameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT) {
                        cameraId = i;
                        break;
                    }
                }

                if (cameraId == -1 && numberOfCameras > 0) {
                    cameraId = 0;
                }

                if (cameraId != -1) {
                    // The current camera is stopped and released before Camera.open, since a
                    // camera already in use cannot be opened again.
                    stopPreview();
                    releaseCamera();
                    // Forces configureCamera to fetch the new camera's preview sizes.
                    supportedPreviewSizes = null;
                    // On a match the loop broke, so cameraInfo describes the chosen camera. On the
                    // fallback it still holds the info of the last camera examined.
                    int orientation = getDisplayOrientation(cameraInfo);
                    openCamera(cameraId, orientation);
                    startPreview();
                    this.mBackCamera = backCamera;
                }
                mSwitchingCamera = false;
                configureCamera();
                // Touch focus is attached only for the back camera, and only when handUpMode is
                // set.
                if (backCamera) {
                    enableTouchFocus();
                } else {
                    disableTouchFocus();
                }
            }
        } catch (Exception e) {
            mSwitchingCamera = false;
        }
    }

    /**
     * 获取角度
     * @param cameraInfo
     * @return
     */
    public int getDisplayOrientation(CameraInfo cameraInfo) {
        int degrees = 0;
        // Requires the context to be an Activity, in order to read the display rotation.
        switch (((Activity) getContext()).getWindowManager().getDefaultDisplay().getRotation()) {
        case Surface.ROTATION_0:
            degrees = 0;
            break;
        case Surface.ROTATION_90:
            degrees = 90;
            break;
        case Surface.ROTATION_180:
            degrees = 180;
            break;
        case Surface.ROTATION_270:
            degrees = 270;
            break;
        default:
            break;
        }
        if (cameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT) {
            // For the front camera the sum is mirrored; for example, sensor 270 at rotation 0
            // gives (360 - 270) % 360 = 90.
            return (360 - ((degrees + cameraInfo.orientation) % 360)) % 360;
        } else {
            // For the back camera, sensor 90 at rotation 90 gives (90 - 90 + 360) % 360 = 0.
            // Adding 360 keeps the result non-negative.
            return (cameraInfo.orientation - degrees + 360) % 360;
        }
    }
    
    /**
     * Returns the index of the first camera with the requested facing, or -1 when none has it.
     * front = false looks for the back camera.
     */
    public static int findCameraId(boolean front) {
        CameraInfo info = new CameraInfo();
        int total = Camera.getNumberOfCameras();
        for (int i = 0; i < total; i++) {
            Camera.getCameraInfo(i, info);
            if (front && info.facing == CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
            else if (!front && info.facing == CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 拍照
     * 
     * @param callback
     */
    public void takePicture(final OnSurfaceCameraView callback) {

        if (camera != null) {
            try {
                // Only the JPEG callback is passed. The preview stops once a picture is taken, so
                // the callback restarts it after handing over the bytes.
                camera.takePicture(null, null, null, new PictureCallback() {

                    @Override
                    public void onPictureTaken(byte[] data, Camera camera) {
                        pictureInProgress.set(false);
                        if (callback != null) {
                            callback.onJpegData(data);
                        }
                        // 重新开始预览
                        camera.startPreview();

                    }
                });
            } catch (Exception e) {
            }

        }

    }

    /**
     * 拍照回调
     * 
     */
    public interface OnSurfaceCameraView {
        /**
         * Receives the JPEG bytes produced by takePicture.
         */
        public void onJpegData(byte[] jpegData);
    }
}
