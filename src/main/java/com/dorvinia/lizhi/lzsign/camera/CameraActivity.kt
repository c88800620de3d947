package com.dorvinia.lizhi.lzsign.camera

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream

/**
 * 拍照页：交给系统相机拍一张照片，存到调用方给的 outputFilePath（JPEG），结果里带回该路径。
 * contentType 说明拍的是什么（身份证正反面、营业执照等）。
 */
class CameraActivity : Activity() {

    private var outputFilePath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        outputFilePath = intent.getStringExtra(KEY_OUTPUT_FILE_PATH)
        if (savedInstanceState == null) {
            val capture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            if (outputFilePath.isNullOrEmpty() || capture.resolveActivity(packageManager) == null) {
                setResult(RESULT_CANCELED)
                finish()
                return
            }
            startActivityForResult(capture, REQUEST_CAPTURE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_CAPTURE) return
        val bitmap = data?.extras?.get("data") as? Bitmap
        val path = outputFilePath
        if (resultCode == RESULT_OK && bitmap != null && path != null && save(bitmap, path)) {
            setResult(RESULT_OK, Intent().putExtra(KEY_OUTPUT_FILE_PATH, path)
                .putExtra(KEY_CONTENT_TYPE, intent.getStringExtra(KEY_CONTENT_TYPE)))
        } else {
            setResult(RESULT_CANCELED)
        }
        finish()
    }

    private fun save(bitmap: Bitmap, path: String): Boolean = try {
        File(path).parentFile?.mkdirs()
        FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    } catch (e: Exception) {
        false
    }

    companion object {
        const val KEY_OUTPUT_FILE_PATH = "outputFilePath"
        const val KEY_CONTENT_TYPE = "contentType"
        private const val REQUEST_CAPTURE = 1
    }
}
