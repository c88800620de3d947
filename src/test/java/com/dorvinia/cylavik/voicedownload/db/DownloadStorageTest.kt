package com.dorvinia.cylavik.voicedownload.db

import android.app.Application
import android.content.ContentValues
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Voice downloads kept in the app's database (SqliteDB) are read back through DownloadStorage. */
@RunWith(org.robolectric.RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadStorageTest {

    @Test
    fun aStoredDownloadReadsBackWithItsShareUrlFilledIn() {
        ApplicationContext.init(RuntimeEnvironment.getApplication())
        val db = SqliteDB.getInstance()
        val path = File(RuntimeEnvironment.getApplication().filesDir, "downloads-test.db").path
        assertTrue(db.openDatabase(path, "downloads-test.db", 1,
            hashMapOf<String, BuildTable>("downloads" to DownloadStorage.DownloadTable())))
        val id = db.insert("downloads", null, ContentValues().apply {
            put("program_id", 42L); put("radio_id", 7L); put("name", "Episode"); put("stereo", 1)
            put("size", 1000); put("current_size", 250); put("download_status", 2)
        })

        val download = DownloadStorage(db).queryById(id)!!
        assertEquals(42L, download.programId)
        assertEquals("Episode", download.name)
        assertTrue(download.stereo)
        assertFalse(download.isMarkedPlayed)
        assertEquals(250, download.currentSize)
        assertEquals("http://www.audio-app.example/7/42", download.shareUrl)
        assertNull(DownloadStorage(db).queryById(id + 1))
        db.closeDb()
    }
}
