/*
 * Couples the surface callbacks, the public start and stop calls and the camera's frame callback
 * through a few flags. surfaceReady and previewing let startCamera and surfaceCreated run in
 * either order, and whichever comes second attaches the preview display. The decoding flag lets
 * only one frame be queued or decoded at a time, and frames that arrive meanwhile are dropped.
 * Autofocus and result delivery run on a main-looper handler. Detaching releases the camera and
 * shuts the worker, and the next attach replaces the worker.
 */
package com.zentezo.zalnera.user.setting.main.ui.widget.qrcodereaderview;

import android.content.Context;
import android.graphics.PointF;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Camera preview that reads QR codes (the in-tree copy of the QRCodeReaderView widget, whose
 * camera helpers OpenCameraInterface / OpenCamera / CameraFacing stand beside it): the back camera
 * is opened by prepareCamera, previewed between startCamera and stopCamera, and each preview frame
 * is decoded with zxing's QRCodeReader on a worker thread while decoding is enabled; a decoded
 * text reaches the listener on the main thread. A camera that cannot be opened is reported through
 * onCameraOpenFailed when scanning starts.
 */
public class QRCodeReaderView extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final String TAG = "QRCodeReaderView";

    /**
     * onQRCodeRead arrives through the main handler with the text and the code's result points in
     * preview-frame pixels; onCameraOpenFailed comes from startCamera, on the thread that called
     * it.
     */
    public interface OnQRCodeReadListener {
        void onQRCodeRead(String text, PointF[] points);

        void onCameraOpenFailed();
    }

    /**
     * Runs the autofocus loop and delivers decode results on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Not final because onAttachedToWindow swaps in a new executor after onDetachedFromWindow has
     * shut this one down.
     */
    private ExecutorService decoder = Executors.newSingleThreadExecutor();
    /**
     * Used only from the one worker thread; reset() after each decode clears its state for the
     * next frame.
     */
    private final QRCodeReader qrCodeReader = new QRCodeReader();
    private OnQRCodeReadListener listener;
    /**
     * Passed to each decode as is; null means zxing's default hints.
     */
    private Map<DecodeHintType, Object> decodeHints;
    /**
     * Checked before a frame is queued and again before a result is delivered, so disabling also
     * drops a result still being decoded.
     */
    private boolean qrDecodingEnabled = true;
    /**
     * Zero or less triggers autofocus once per start, with no repeat.
     */
    private long autofocusIntervalMs;
    private boolean torchEnabled;
    private OpenCamera openCamera;
    private boolean surfaceReady;
    private boolean previewing;
    /**
     * Volatile because onPreviewFrame sets it on the camera's callback thread and the worker
     * clears it.
     */
    private volatile boolean decoding;

    private final Runnable autoFocusTask = new Runnable() {
        @Override
        public void run() {
            // The loop ends once stopCamera clears previewing or the camera is released.
            if (previewing && openCamera != null) {
                try {
                    openCamera.getCamera().autoFocus(null);
                } catch (RuntimeException e) {
                    Log.w(TAG, "autofocus failed", e);
                }
                // Example: with 2000, focus is requested every 2 s while previewing.
                if (autofocusIntervalMs > 0) {
                    mainHandler.postDelayed(this, autofocusIntervalMs);
                }
            }
        }
    };

    public QRCodeReaderView(Context context) {
        this(context, null);
    }

    public QRCodeReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setOnQRCodeReadListener(OnQRCodeReadListener listener) {
        this.listener = listener;
    }

    public void setDecodeHints(Map<DecodeHintType, Object> decodeHints) {
        this.decodeHints = decodeHints;
    }

    public void setQRDecodingEnabled(boolean enabled) {
        this.qrDecodingEnabled = enabled;
    }

    public void setAutofocusInterval(long intervalMs) {
        this.autofocusIntervalMs = intervalMs;
    }

    public void setTorchEnabled(boolean enabled) {
        this.torchEnabled = enabled;
        // Takes effect now only if a camera is open; otherwise startCamera applies the stored
        // flag.
        applyTorch();
    }

    /** Opens the back camera (first camera if none faces back); null stays when none can open. */
    public void prepareCamera() {
        if (openCamera != null) {
            return;
        }
        try {
            openCamera = OpenCameraInterface.openCamera(-1);
        } catch (RuntimeException e) {
            Log.w(TAG, "camera unavailable", e);
            // Left null so startCamera reports the failure; the next call tries again.
            openCamera = null;
        }
    }

    public void startCamera() {
        // Opens the camera on first use, so an earlier prepareCamera call is optional.
        prepareCamera();
        if (openCamera == null) {
            if (listener != null) {
                listener.onCameraOpenFailed();
            }
            return;
        }
        if (previewing) {
            return;
        }
        try {
            Camera camera = openCamera.getCamera();
            if (surfaceReady) {
                // Without a surface the preview starts with no display, and surfaceCreated
                // attaches it later.
                camera.setPreviewDisplay(getHolder());
            }
            camera.setPreviewCallback(this);
            camera.startPreview();
            previewing = true;
            applyTorch();
            // Drops a pending run first so repeated starts never leave two autofocus loops.
            mainHandler.removeCallbacks(autoFocusTask);
            mainHandler.post(autoFocusTask);
        } catch (Exception e) {
            Log.w(TAG, "preview failed", e);
            if (listener != null) {
                listener.onCameraOpenFailed();
            }
        }
    }

    public void stopCamera() {
        mainHandler.removeCallbacks(autoFocusTask);
        if (openCamera != null && previewing) {
            Camera camera = openCamera.getCamera();
            // No more frames get queued, but a decode already on the worker can still deliver its
            // result.
            camera.setPreviewCallback(null);
            camera.stopPreview();
        }
        // The camera stays open until onDetachedFromWindow releases it.
        previewing = false;
    }

    private void applyTorch() {
        if (openCamera == null) {
            return;
        }
        try {
            Camera camera = openCamera.getCamera();
            Camera.Parameters parameters = camera.getParameters();
            String mode = torchEnabled ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
            // A camera that lists no flash modes (null) keeps its parameters unchanged.
            if (parameters.getSupportedFlashModes() != null && parameters.getSupportedFlashModes().contains(mode)) {
                parameters.setFlashMode(mode);
                camera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "torch not set", e);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Drops the frame while decoding is off or the previous frame is still being decoded.
        if (!qrDecodingEnabled || decoding || data == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        // The worker gets an array of its own, apart from the one the camera passed in.
        final byte[] frame = data.clone();
        // Set before queuing so frames that arrive before the worker starts are dropped too.
        decoding = true;
        decoder.execute(() -> {
            try {
                // The luminance is read from the first width*height bytes; for 640x480 that is
                // 307200 bytes, with the whole frame as the crop.
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(frame, width, height, 0, 0, width, height, false);
                // Throws a ReaderException when no QR code decodes, which skips the post.
                Result result = qrCodeReader.decode(new BinaryBitmap(new HybridBinarizer(source)), decodeHints);
                ResultPoint[] resultPoints = result.getResultPoints();
                // Null result points give an empty array, not null.
                PointF[] points = new PointF[resultPoints == null ? 0 : resultPoints.length];
                for (int i = 0; i < points.length; i++) {
                    points[i] = new PointF(resultPoints[i].getX(), resultPoints[i].getY());
                }
                String text = result.getText();
                // The listener is read at delivery time, so one set in between gets the result.
                mainHandler.post(() -> {
                    if (listener != null && qrDecodingEnabled) {
                        listener.onQRCodeRead(text, points);
                    }
                });
            } catch (ReaderException e) {
                // no QR code in this frame
            } finally {
                // Runs in finally so any failed decode still clears the flag; otherwise every
                // later frame would be dropped.
                qrCodeReader.reset();
                decoding = false;
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // startCamera attaches the display itself when it runs after this.
        surfaceReady = true;
        if (openCamera != null && previewing) {
            try {
                openCamera.getCamera().setPreviewDisplay(holder);
            } catch (Exception e) {
                Log.w(TAG, "preview display not set", e);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera stops with its surface but stays open; a startCamera after the next
        // surfaceCreated resumes it on the new holder.
        surfaceReady = false;
        stopCamera();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (decoder.isShutdown()) {
            decoder = Executors.newSingleThreadExecutor();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopped first so no frame callback or autofocus reaches a released camera.
        stopCamera();
        if (openCamera != null) {
            openCamera.getCamera().release();
            // Nulled so a later prepareCamera opens a camera again.
            openCamera = null;
        }
        decoder.shutdown();
    }
}
