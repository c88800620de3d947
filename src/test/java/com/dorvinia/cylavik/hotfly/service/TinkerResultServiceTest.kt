package com.dorvinia.cylavik.hotfly.service

import com.dorvinia.cylavik.hotfly.build.BuildInfo
import com.dorvinia.cylavik.hotfly.database.TinkerDatabase
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.tencent.tinker.lib.service.PatchResult
import com.tencent.tinker.lib.tinker.Tinker
import com.tencent.tinker.loader.shareutil.ShareConstants
import com.tencent.tinker.loader.shareutil.ShareIntentUtil
import android.content.Intent
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * A patch result: a patch that was applied is marked applied for the running build in the
 * patch store and its raw file is deleted; a failed one leaves both as they were.
 */
@RunWith(RobolectricTestRunner::class)
class TinkerResultServiceTest {

    private lateinit var buildCode: String
    private lateinit var rawPatch: File

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        ApplicationContext.setContext(app)
        // the app installs Tinker at its start; the result service runs in an app that has
        if (!Tinker.isTinkerInstalled()) {
            val tinker = Tinker.Builder(app).build()
            Tinker.create(tinker)
            // as the loader hands it over when no patch was loaded at this start
            tinker.install(Intent().also { ShareIntentUtil.setIntentReturnCode(it, ShareConstants.ERROR_LOAD_DISABLE) })
        }
        buildCode = BuildInfo.current().buildCode
        TinkerDatabase.getInstance().insertNewPatchRecord("3", "https://patch.example/p3.apk", "sig", buildCode)
        rawPatch = File(app.cacheDir, "patch_signed.apk").apply { writeText("patch") }
    }

    @After
    fun tearDown() {
        TinkerDatabase.getInstance().deleteCurrentPatchRecord("buildCode=$buildCode")
    }

    private fun result(success: Boolean) = PatchResult().apply {
        isSuccess = success
        rawPatchFilePath = rawPatch.absolutePath
    }

    @Test
    fun anAppliedPatchIsRecordedAndItsRawFileDeleted() {
        val service = Robolectric.setupService(TinkerResultService::class.java)
        service.onPatchResult(result(true))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, TinkerDatabase.getInstance().requestCurrentPatchRecord(buildCode)!!.patchResult)
        assertFalse(rawPatch.exists())
    }

    @Test
    fun aFailedPatchChangesNothing() {
        val service = Robolectric.setupService(TinkerResultService::class.java)
        service.onPatchResult(result(false))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(0, TinkerDatabase.getInstance().requestCurrentPatchRecord(buildCode)!!.patchResult)
        assertTrue(rawPatch.exists())
    }
}
