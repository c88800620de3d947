/*
 * Runs one capture from intent extras to a saved JPEG, switching between take, crop and confirm
 * screens that show() makes visible one at a time. The camera is held only while the take screen
 * is up: showTake and onResume open it, and onPause and showCrop release it. The picture bitmap
 * passes from the camera callback through showCrop, rotate and crop, and the cropped bitmap goes
 * to confirm, which writes the file and sets the result.
 */
package com.dorvinia.lizhi.lzsign.camera

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.os.Bundle
import android.util.TypedValue
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.dorvinia.lizhi.lzsign.R
import com.dorvinia.lizhi.lzsign.databinding.BdOcrActivityCameraBinding
import com.dorvinia.lizhi.lzsign.databinding.BdOcrConfirmResultBinding
import com.dorvinia.lizhi.lzsign.databinding.BdOcrCropBinding
import com.dorvinia.lizhi.lzsign.databinding.BdOcrTakePictureBinding
import java.io.File
import java.io.FileOutputStream

/**
 * 拍照页：在应用内拍一张证件照片（身份证正面 IDCardFront、反面 IDCardBack，或营业执照等 general，
 * 由 contentType 决定取景框与提示），裁剪（证件取卡片比例的框，可旋转），确认后存到调用方给的
 * outputFilePath（JPEG），结果里带回该路径与 contentType。
 * Three screens in turn: take (the camera's preview under the frame), crop, confirm. The camera
 * is the device's back camera (android.hardware.Camera); without the camera permission it is
 * asked for first (PermissionCallback), and a refusal closes the page.
 */
class CameraActivity : Activity() {

    /**
     * Set only after the output path check passes; finishing inside onCreate skips onResume, the
     * first reader of takeVb outside onCreate.
     */
    private lateinit var vb: BdOcrActivityCameraBinding
    private lateinit var takeVb: BdOcrTakePictureBinding
    private lateinit var cropVb: BdOcrCropBinding
    private lateinit var confirmVb: BdOcrConfirmResultBinding

    private var outputFilePath: String? = null
    private var contentType: String? = null
    private var camera: Camera? = null
    private var previewTexture: SurfaceTexture? = null
    /**
     * Blocks a second permission request while the dialog is up, since the dialog pauses the page
     * and onResume calls openCamera again when it closes.
     */
    private var permissionPending = false
    /**
     * True while a takePicture callback is outstanding, so a second tap is ignored; cleared by
     * that callback and by releaseCamera.
     */
    private var capturing = false

    /** The picture taken (turned as the user turned it) and the part kept by the crop. */
    private var picture: Bitmap? = null
    private var cropped: Bitmap? = null

    private val permissionCallback = PermissionCallback {
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA_PERMISSION)
        false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        outputFilePath = intent.getStringExtra(KEY_OUTPUT_FILE_PATH)
        contentType = intent.getStringExtra(KEY_CONTENT_TYPE)
        // Without a path there is nowhere to save, so the page cancels before building any view;
        // an empty extra counts as missing.
        if (outputFilePath.isNullOrEmpty()) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        vb = BdOcrActivityCameraBinding.inflate(layoutInflater)
        setContentView(vb.root)
        takeVb = BdOcrTakePictureBinding.inflate(layoutInflater, vb.rootLayout, true)
        cropVb = BdOcrCropBinding.inflate(layoutInflater, vb.rootLayout, true)
        confirmVb = BdOcrConfirmResultBinding.inflate(layoutInflater, vb.rootLayout, true)
        initTakeScreen()
        cropVb.root.findViewById<View>(R.id.bd_ocr_crop_retake).setOnClickListener { showTake() }
        cropVb.root.findViewById<View>(R.id.bd_ocr_crop_rotate).setOnClickListener { rotate() }
        cropVb.root.findViewById<View>(R.id.bd_ocr_crop_confirm).setOnClickListener { crop() }
        confirmVb.root.findViewById<View>(R.id.bd_ocr_confirm_retake).setOnClickListener { showTake() }
        confirmVb.root.findViewById<View>(R.id.bd_ocr_confirm_ok).setOnClickListener { confirm() }
        // This opens the camera, and the onResume that follows calls openCamera again; the camera
        // != null check turns that second call into a no-op.
        showTake()
    }

    private fun isIdCard() = contentType == CONTENT_TYPE_ID_CARD_FRONT || contentType == CONTENT_TYPE_ID_CARD_BACK

    private fun initTakeScreen() {
        val root = takeVb.root
        root.findViewById<TextView>(R.id.bd_ocr_camera_hint).setText(
            when (contentType) {
                CONTENT_TYPE_ID_CARD_FRONT -> R.string.bd_ocr_hint_id_card_front
                CONTENT_TYPE_ID_CARD_BACK -> R.string.bd_ocr_hint_id_card_back
                else -> R.string.bd_ocr_hint_general
            }
        )
        if (!isIdCard()) {
            // a document stands upright: a taller frame
            root.findViewById<View>(R.id.bd_ocr_camera_frame).layoutParams.height = dp(420f)
        }
        root.findViewById<TextureView>(R.id.bd_ocr_camera_preview).surfaceTextureListener =
            object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                    // The preview needs both the texture and an open camera; whichever becomes
                    // ready second starts it, here or in openCamera.
                    previewTexture = surface
                    startPreview()
                }

                override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                    // Dropping the reference stops startPreview from binding a texture that the
                    // view releases once this returns true.
                    previewTexture = null
                    return true
                }

                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
            }
        root.findViewById<View>(R.id.bd_ocr_close_button).setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }
        root.findViewById<View>(R.id.bd_ocr_take_button).setOnClickListener { takePicture() }
    }

    /**
     * Converts dp to whole pixels, e.g. 420 dp at a density of 2.0 gives 840.
     */
    private fun dp(value: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()

    override fun onResume() {
        super.onResume()
        // On the crop and confirm screens the picture is already taken, so the camera stays
        // closed.
        if (takeVb.root.visibility == View.VISIBLE) openCamera()
    }

    override fun onPause() {
        // The device is released on every pause and reopened by onResume only if the take screen
        // is still showing.
        releaseCamera()
        super.onPause()
    }

    private fun openCamera() {
        if (camera != null) return
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (permissionPending) return
            permissionPending = true
            permissionCallback.onRequestPermission()
            return
        }
        // Camera.open gives the first back-facing camera or null if there is none; a failed open
        // throws and also leaves camera null, so the next tap on the take button tries again.
        camera = try {
            Camera.open()
        } catch (e: RuntimeException) {
            null
        }
        startPreview()
    }

    private fun startPreview() {
        val device = camera ?: return
        val surface = previewTexture ?: return
        try {
            device.setPreviewTexture(surface)
            device.startPreview()
        } catch (e: Exception) {
            // the preview stays black; a picture can still be tried
        }
    }

    private fun releaseCamera() {
        camera?.let {
            it.stopPreview()
            it.release()
        }
        camera = null
        // Reset so that a capture cut short by a pause does not leave the take button ignored.
        capturing = false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_CAMERA_PERMISSION) return
        permissionPending = false
        // An empty grantResults, as when the request is interrupted, counts as a refusal and
        // closes the page.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera()
        } else {
            Toast.makeText(this, R.string.bd_ocr_camera_permission, Toast.LENGTH_SHORT).show()
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    private fun takePicture() {
        // With no camera the tap retries opening it, asking for the permission if needed, instead
        // of taking a picture.
        val device = camera ?: return openCamera()
        if (capturing) return
        capturing = true
        // The third argument receives the JPEG data. The preview stops after a capture, so the
        // failure branch restarts it, while the success branch moves to crop, which releases the
        // camera.
        device.takePicture(null, null) { data, _ ->
            capturing = false
            val bitmap = data?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
            if (bitmap == null) {
                Toast.makeText(this, R.string.bd_ocr_take_failed, Toast.LENGTH_SHORT).show()
                startPreview()
            } else {
                picture = bitmap
                showCrop()
            }
        }
    }

    private fun show(screen: View) {
        for (view in listOf(takeVb.root, cropVb.root, confirmVb.root)) {
            view.visibility = if (view === screen) View.VISIBLE else View.GONE
        }
    }

    private fun showTake() {
        // Clearing both bitmaps keeps a retake from reaching confirm with an old crop.
        picture = null
        cropped = null
        show(takeVb.root)
        openCamera()
    }

    private fun showCrop() {
        releaseCamera()
        show(cropVb.root)
        val bitmap = picture ?: return
        // the picture with its crop frame, the rest shaded
        val framed = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val frame = cropFrame(bitmap)
        val canvas = Canvas(framed)
        // Semi-transparent black; toInt() is needed because the hex literal is too large for Int
        // and is typed Long.
        val shade = Paint().apply { color = 0x9A000000.toInt() }
        // Above, below, left and right of the frame: four rectangles that cover everything outside
        // it without overlapping.
        canvas.drawRect(0f, 0f, framed.width.toFloat(), frame.top.toFloat(), shade)
        canvas.drawRect(0f, frame.bottom.toFloat(), framed.width.toFloat(), framed.height.toFloat(), shade)
        canvas.drawRect(0f, frame.top.toFloat(), frame.left.toFloat(), frame.bottom.toFloat(), shade)
        canvas.drawRect(frame.right.toFloat(), frame.top.toFloat(), framed.width.toFloat(), frame.bottom.toFloat(), shade)
        canvas.drawRect(frame, Paint().apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            // Scales with the picture, e.g. 20 px on a 4000 px wide picture, with a 2 px floor
            // below 400 px.
            strokeWidth = maxOf(2f, framed.width / 200f)
        })
        cropVb.root.findViewById<ImageView>(R.id.bd_ocr_crop_image).setImageBitmap(framed)
    }

    /**
     * The part of the picture kept: for an ID card a card-shaped frame (85.6 x 54) as large as
     * nine tenths of the picture allow, centred; for other content the whole picture.
     */
    private fun cropFrame(bitmap: Bitmap): Rect {
        if (!isIdCard()) return Rect(0, 0, bitmap.width, bitmap.height)
        // For 4000 x 3000: width 3600, height 3600 / 1.585 = 2271, under the 2700 limit, so left
        // 200 and top 364. For 4000 x 2000 the height would pass 1800, so it becomes 1800 and the
        // width becomes 2853.
        var width = bitmap.width * 9 / 10
        var height = (width / ID_CARD_RATIO).toInt()
        if (height > bitmap.height * 9 / 10) {
            height = bitmap.height * 9 / 10
            width = (height * ID_CARD_RATIO).toInt()
        }
        val left = (bitmap.width - width) / 2
        val top = (bitmap.height - height) / 2
        // The floor of 1 keeps a tiny picture from giving a zero-sized frame, which
        // Bitmap.createBitmap in crop would reject.
        return Rect(left, top, left + maxOf(1, width), top + maxOf(1, height))
    }

    private fun rotate() {
        val bitmap = picture ?: return
        // Turns 90 degrees clockwise, swapping width and height, so showCrop recomputes the frame
        // for the new shape.
        picture = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(90f) }, true)
        showCrop()
    }

    private fun crop() {
        val bitmap = picture ?: return
        val frame = cropFrame(bitmap)
        cropped = Bitmap.createBitmap(bitmap, frame.left, frame.top, frame.width(), frame.height())
        show(confirmVb.root)
        confirmVb.root.findViewById<ImageView>(R.id.bd_ocr_confirm_image).setImageBitmap(cropped)
    }

    private fun confirm() {
        val bitmap = cropped ?: return
        val path = outputFilePath ?: return
        // A failed save sets a cancelled result instead and the page still closes, so the caller
        // gets no path.
        if (save(bitmap, path)) {
            setResult(RESULT_OK, Intent().putExtra(KEY_OUTPUT_FILE_PATH, path).putExtra(KEY_CONTENT_TYPE, contentType))
        } else {
            setResult(RESULT_CANCELED)
        }
        finish()
    }

    private fun save(bitmap: Bitmap, path: String): Boolean = try {
        File(path).parentFile?.mkdirs()
        // The result of compress at JPEG quality 90 becomes save's result; use closes the stream
        // even when compress throws.
        FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    } catch (e: Exception) {
        false
    }

    companion object {
        const val KEY_OUTPUT_FILE_PATH = "outputFilePath"
        const val KEY_CONTENT_TYPE = "contentType"
        const val CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront"
        const val CONTENT_TYPE_ID_CARD_BACK = "IDCardBack"
        private const val REQUEST_CAMERA_PERMISSION = 800
        private const val ID_CARD_RATIO = 85.6f / 54f
    }
}
