package com.zentezo.zalnera.live.service.common.datastore

import android.app.Application
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** The red packet popup's rules: a saved dialog's never-remind option, and the user's choice that hides it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveRedPacketStorageTest {

    @Test
    fun savedDialogShowsItsNeverRemindOptionAndTheUsersChoiceOutlivesASecondSave() {
        val app: Application = RuntimeEnvironment.getApplication()
        ApplicationContext.init(app)
        val name = "live-red-packet.db"
        assertTrue(SqliteDB.getInstance().openDatabase(File(app.filesDir, name).path, name, 1,
            hashMapOf<String, BuildTable>("live_red_packet" to LiveRedPacketStorage.LiveRedPacketStorageBuildTable())))
        val storage = LiveRedPacketStorage.getInstance()
        // the popup's bytes as a comment's answer carries them
        val dialog = LZModelsPtlbuf.imageDialog.parseFrom(
            LZModelsPtlbuf.imageDialog.newBuilder().setId(71L).setImage("https://img.example/r.png")
                .setShowNeverRemind(true).build().toByteString())

        assertTrue(storage.canShow(71L))
        assertFalse(storage.shouldShowNeverRemind(71L))
        storage.saveDialog(dialog)
        assertTrue(storage.canShow(71L))
        assertTrue(storage.shouldShowNeverRemind(71L))

        storage.setCancelNeverRemind(71L, false)
        storage.saveDialog(dialog)
        assertFalse(storage.canShow(71L))
        assertTrue(storage.shouldShowNeverRemind(71L))
        assertTrue(storage.canShow(72L))
    }
}
