/*
 * Both tests run ShowAlertDialogActivity under Robolectric with a paused main looper, so each step
 * that posts work is followed by an explicit idle before anything is checked. uploadAlert is the
 * shared setup. It opens the upload database, installs a status listener that records only
 * onPending calls into `pending`, adds upload 77, and returns the activity intent the upload
 * manager started. Each test then clicks the dialog's OK button and expects exactly one pending
 * upload with id 77. reset in @After clears the static listener, stops the manager, closes the
 * shared database and resets StartShell, because these singletons outlive each test instance.
 */
package com.dorvinia.cylavik.dialogs

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.dorvinia.cylavik.R
import com.dorvinia.cylavik.StartShell
import com.dorvinia.cylavik.common.base.models.bean.HumanVoiceUpload
import com.dorvinia.cylavik.sdk.platformtools.ActivityUtils
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB
import com.dorvinia.cylavik.uploadlibrary.LzUploadManager
import com.dorvinia.cylavik.uploadlibrary.listener.OnUploadStatusListener
import com.dorvinia.cylavik.uploadlibrary.model.datamodel.BaseUpload
import com.google.protobuf.ByteString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * An upload added off Wi-Fi asks first: the upload manager opens the alert screen with the
 * upload, and its confirm button queues the upload again, as stored; also when the upload's alert
 * arrives while the screen shows another alert.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ShowAlertDialogActivityTest {

    /**
     * Filled only by the listener's onPending. The tests read it with single(), so no entry and a
     * second entry both fail.
     */
    private val pending = mutableListOf<BaseUpload>()

    @Test
    fun uploadOffWifiIsQueuedOnceConfirmed() {
        val app = RuntimeEnvironment.getApplication()
        val intent = uploadAlert()

        Robolectric.buildActivity(ShowAlertDialogActivity::class.java, intent).setup()
        // In paused looper mode setup() does not run posted messages. Idling here lets the
        // activity show its dialog before getLatestDialog picks it up.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        // The label check proves the dialog found is the one built with the confirm text, not some
        // other latest dialog.
        assertEquals(app.getString(R.string.confirm), dialog.findViewById<TextView>(R.id.dialog_ok).text.toString())
        dialog.findViewById<TextView>(R.id.dialog_ok).performClick()
        // Runs whatever the click posted, so a queued upload has reached onPending before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(77L, pending.single().uploadId)
    }

    /** The upload's alert comes to the screen while it shows another alert (the host's mobile network one). */
    @Test
    fun uploadAlertArrivingOverAnotherAlertQueuesItsUploadOnceConfirmed() {
        val app = RuntimeEnvironment.getApplication()
        // An unrelated alert with its own id 7 and texts, shown first so that the upload alert
        // arrives at a screen that is already open.
        val first = ActivityUtils.createAlertDialogIntent(app, 7, null, "Live", "On mobile data", "Go on", "Stop")
        val screen = Robolectric.buildActivity(ShowAlertDialogActivity::class.java, first).setup()
        shadowOf(Looper.getMainLooper()).idle()

        // newIntent hands the second intent to the same running activity instead of starting
        // another one. The click below then goes to whichever dialog is latest.
        screen.newIntent(uploadAlert())
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialog_ok).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(77L, pending.single().uploadId)
    }

    /** Adds upload 77 off Wi-Fi and gives the alert screen's intent that the upload manager started. */
    private fun uploadAlert(): Intent {
        val app = RuntimeEnvironment.getApplication()
        // openDatabase returns a boolean, asserted true so a failed open stops the test here. The
        // table map registers the upload manager's own table definition under "lz_uploads".
        assertEquals(true, SqliteDB.getInstance().openDatabase(File(app.filesDir, "alert-uploads.db").path,
            "alert-uploads.db", 1, hashMapOf<String, BuildTable>("lz_uploads" to LzUploadManager.newBuildTable())))
        // Set before addUpload so that a pending call made while adding is not missed.
        LzUploadManager.setUploadStatusListener(object : OnUploadStatusListener {
            override fun onCheck(upload: BaseUpload) {}
            override fun onPending(upload: BaseUpload) { pending.add(upload) }
            override fun onStart(upload: BaseUpload) {}
            override fun onRetry(upload: BaseUpload, checkState: Int, isContinue: Boolean) {}
            override fun onProgress(upload: BaseUpload, uploaded: Float, total: Float) {}
            override fun onPause(upload: BaseUpload) {}
            override fun onFailed(upload: BaseUpload, permanent: Boolean, reason: String) {}
            override fun onSuccess(upload: BaseUpload) {}
            override fun onSuccess(upload: BaseUpload, uploadRespones: ByteString) {}
            override fun onCancel(upload: BaseUpload, fromUser: Boolean) {}
            override fun onComplete(upload: BaseUpload) {}
        })
        val upload = HumanVoiceUpload()
        // The upload path must name an existing file, so one character is written to it.
        upload.uploadPath = File(app.filesDir, "alert-voice.aac").apply { writeText("a") }.path
        upload.uploadId = 77
        upload.mediaType = 1
        // an upload to check, not to send: the queue sends nothing to the upload servers
        upload.type = BaseUpload.TYPE_HAS_UPLOAD

        LzUploadManager.getInstance().addUpload(upload, true, false)
        // idleFor advances the paused looper's clock by 600 ms, so work the manager posts with a
        // delay up to that long runs and the activity start can be read next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ShowAlertDialogActivity::class.java.name, intent.component!!.className)
        // Nothing may be pending before the click, so the entry the tests later find can only come
        // from confirming the alert.
        assertEquals(0, pending.size)
        return intent
    }

    @After
    fun reset() {
        // The listener is static, so it is cleared to stop it from adding to a later test's list.
        LzUploadManager.setUploadStatusListener(null)
        LzUploadManager.getInstance().stop()
        SqliteDB.getInstance().closeDb()
        StartShell.name(null)
    }
}
