/*
 * Drives the camera screen through one ID-card capture under Robolectric. The intent carries the
 * output path and the content type, and the hint is checked against that type. Then the take,
 * crop-confirm and confirm-OK buttons are pressed in that order, each one reachable only after the
 * step before it has switched the screen. The outcome is checked as a calling screen would see it,
 * through the result code and intent, and on disk.
 */
package com.dorvinia.lizhi.lzsign.camera

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dorvinia.lizhi.lzsign.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * The signing module's camera, opened as the picture-source dialog opens it for the front of an
 * ID card: the picture taken is cropped to the card's frame, and the confirmed crop is saved to
 * the given file and handed back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CameraActivityTest {

    @Test
    fun idCardPictureIsCroppedToTheCardAndSaved() {
        val app = RuntimeEnvironment.getApplication()
        // Granted before the activity is built, so the screen starts with the camera permission
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val out = File(app.cacheDir, "ocr/front.jpg")
        val intent = Intent(app, CameraActivity::class.java)
            .putExtra("outputFilePath", out.path)
            .putExtra("contentType", "IDCardFront")
        val page = Robolectric.buildActivity(CameraActivity::class.java, intent).setup().get()
        assertEquals(
            page.getString(R.string.bd_ocr_hint_id_card_front),
            page.findViewById<TextView>(R.id.bd_ocr_camera_hint).text.toString()
        )

        page.findViewById<View>(R.id.bd_ocr_take_button).performClick()
        // The crop image's parent is the crop screen as a whole, so its visibility shows that the
        // picture was handed on to cropping.
        val cropScreen = page.findViewById<View>(R.id.bd_ocr_crop_image).parent as View
        assertEquals(View.VISIBLE, cropScreen.visibility)

        page.findViewById<View>(R.id.bd_ocr_crop_confirm).performClick()
        val kept = (page.findViewById<ImageView>(R.id.bd_ocr_confirm_image).drawable as BitmapDrawable).bitmap
        // 85.6 by 54 is the ID-1 card size in millimetres, a ratio of about 1.585; with the 0.05
        // tolerance, any kept crop from about 1.535 to 1.635 passes.
        assertEquals(85.6f / 54f, kept.width.toFloat() / kept.height, 0.05f)

        page.findViewById<View>(R.id.bd_ocr_confirm_ok).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals(out.path, shadowOf(page).resultIntent.getStringExtra("outputFilePath"))
        assertTrue(out.length() > 0)
        assertTrue(page.isFinishing)
    }
}
