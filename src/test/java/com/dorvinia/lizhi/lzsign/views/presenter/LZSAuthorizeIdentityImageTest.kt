package com.dorvinia.lizhi.lzsign.views.presenter

import android.app.Application
import android.view.View
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext
import com.dorvinia.lizhi.lzsign.R
import com.dorvinia.lizhi.lzsign.bean.AuthInfo
import com.dorvinia.lizhi.lzsign.databinding.ActivityLzsAuthorizeBinding
import com.dorvinia.lizhi.lzsign.views.activities.LZSAuthorizeActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The signing form's ID-card photos: a photo whose local file is gone is told to the user; for the
 * back side the form also goes back to the empty card, for the front side it is left as it is.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LZSAuthorizeIdentityImageTest {

    private fun form(): Pair<LZSAuthorizeActivity, ActivityLzsAuthorizeBinding> {
        // the form's back button is the verification module's icon-font view, which reads that
        // module's context (set when the module starts)
        LZAuthApplicationContext.init(RuntimeEnvironment.getApplication())
        val controller = Robolectric.buildActivity(LZSAuthorizeActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val activity = controller.setup().get()
        return activity to ActivityLzsAuthorizeBinding.inflate(activity.layoutInflater)
    }

    @Test
    fun missingBackPhotoIsToldAndTheEmptyCardShown() {
        val (activity, binding) = form()
        val impl = LZSAuthorizeImpl(activity, binding)
        binding.ivIdentitySignal.isEnabled = false
        binding.tvTipsIdCardSignal.visibility = View.GONE

        runBlocking<Unit> {
            impl.updateSignalImage(AuthInfo().apply { identityEmblemPicLocalPath = "/nonexistent/back.jpg" }, activity)
        }

        assertEquals(activity.getString(R.string.image_upload_signal_exist_problem), ShadowToast.getTextOfLatestToast())
        assertTrue(binding.ivIdentitySignal.isEnabled)
        assertEquals(View.VISIBLE, binding.tvTipsIdCardSignal.visibility)
    }

    @Test
    fun missingFrontPhotoIsToldAndTheFormLeftAsItIs() {
        val (activity, binding) = form()
        val impl = LZSAuthorizeImpl(activity, binding)
        binding.ivIdentityFace.isEnabled = false
        binding.tvTipsIdCardFace.visibility = View.GONE

        runBlocking<Unit> {
            impl.updateFaceImage(AuthInfo().apply { identityPortraitPicLocalPath = "/nonexistent/front.jpg" }, activity)
        }

        assertEquals(activity.getString(R.string.image_upload_face_exist_problem), ShadowToast.getTextOfLatestToast())
        assertFalse(binding.ivIdentityFace.isEnabled)
        assertEquals(View.GONE, binding.tvTipsIdCardFace.visibility)
    }
}
