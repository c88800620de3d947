/*
 * Resolves one device identifier when the object is first used and exposes it as deviceId.
 * Initialization first reads a process-wide preference. If that is empty, it falls back through a
 * session config value, a system setting and a hidden file on external storage. Only if the result
 * fails the validity check does it build a fresh id from model plus serial, the Android ID or a
 * random UUID. A new id is written to system settings, an id found outside preferences is cached
 * back into preferences, and every path schedules a background write to the external file.
 */
package com.dorvinia.lizhi.identify

import android.os.Environment
import android.provider.Settings
import android.text.TextUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.permission.LzPermission
import com.dorvinia.cylavik.permission.runtime.Permission
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.Util
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession
import com.dorvinia.cylavik.sdk.platformtools.executor.ThreadExecutor
import com.dorvinia.cylavik.sdk.platformtools.sp.ProcessSharedPreferences
import com.dorvinia.cylavik.sdk.platformtools.utils.HexUtils
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.util.Locale
import java.util.UUID
import zalnera.kotlin.util.PrivacyMethodProcessor

object DeviceIdManger {
    /**
     * Assigned once in init; because init runs on first access to the object, all the lookups and
     * writes below run on whichever thread touches it first.
     */
    val deviceId: String?

    private fun isInvalidDeviceId(cid: String?): Boolean {
        MethodTracer.i(94830)
        // Starts as true so that if any check throws, the id is treated as invalid rather than
        // accepted.
        var isInvalidDeviceId = true
        try {
            // Rejects empty input, fixed placeholder values compared ignoring case, and ids made
            // of one repeated character; isEmpty is checked first, which keeps isRepeatedChars
            // from indexing into an empty string.
            if (TextUtils.isEmpty(cid) || cid.equals(
                    "UNKNOWN",
                    ignoreCase = true
                ) || cid.equals(
                    "EXCEPTION",
                    ignoreCase = true
                ) || cid.equals(
                    "NOPERMISSION",
                    ignoreCase = true
                ) || cid.equals(
                    "000000000000000",
                    ignoreCase = true
                ) || cid.equals(
                    "020000000000",
                    ignoreCase = true
                ) || cid.equals(
                    "0123456789ABCDEF",
                    ignoreCase = true
                ) || cid.equals(
                    "9774d56d682e549c",
                    ignoreCase = true
                ) || isRepeatedChars(
                    cid
                )
            ) {
                isInvalidDeviceId = true
            } else {
                isInvalidDeviceId = false
            }
        } catch (throwable: Throwable) {
            Logz.d(throwable.message)
        }
        MethodTracer.o(94830)
        return isInvalidDeviceId
    }

    // Separators are skipped; true only if at least one other character exists and all equal the first one.
    private fun isRepeatedChars(cid: String?): Boolean {
        MethodTracer.i(94831)
        // Lowercased first, so "AaAa" counts as repeated; "aa:aa" also returns true because the
        // separator is skipped.
        val cids = cid!!.lowercase(Locale.getDefault()).toCharArray()
        val first = cids[0]
        // Stays false when every character is a separator, so "::" returns false; if the first
        // character is a separator, any other character returns false.
        var repeated = false
        for (c in cids) {
            if (c == ':' || c == '.' || c == '-' || c == '_') {
                continue
            }
            if (first != c) {
                MethodTracer.o(94831)
                return false
            }
            repeated = true
        }
        MethodTracer.o(94831)
        return repeated
    }

    private fun isUsableSerial(model: String, serial: String): Boolean {
        var suc = false
        MethodTracer.i(94833)
        // A serial must pass the same validity check and have at least five characters; one equal
        // to the model, ignoring case, is refused, so model "X100" with serial "x100" is rejected.
        if (isValidDeviceId(serial) && serial.length >= 5) {
            suc = true
            if (serial.equals(model, ignoreCase = true)) {
                suc = false
            }
        }
        MethodTracer.o(94833)
        return suc
    }

    private fun isValidDeviceId(cid: String?): Boolean {
        MethodTracer.i(94829)
        val validDeviceId = !isInvalidDeviceId(cid)
        MethodTracer.o(94829)
        return validDeviceId
    }

    private fun createNewDeviceId(): String {
        MethodTracer.i(94828)
        val model = Util.getDeviceModel()
        val serial = Util.getDeviceSerial()
        var id: String
        // Model-based ids are skipped for a null model or one containing Chinese characters,
        // falling through to the Android ID.
        if (model != null && !HexUtils.containsChinese(model)) {
            if (isUsableSerial(model, serial)) {
                Logz.d("createNewDeviceId model = $model ,serial = $serial")
                // Spaces are stripped from the model only, e.g. model "Pixel 7" with serial
                // "ABC12345" gives "Pixel7ABC12345".
                id = model.replace(" ", "") + serial
                MethodTracer.o(94828)
                return id
            }
        }
        id = Util.getAndroidId(ApplicationContext.getAppContext())
        // The Android ID is used only when valid and longer than ten characters; otherwise a
        // random UUID with a "UUID" prefix is the last resort, so this method always returns an
        // id.
        if (isValidDeviceId(id) && id.length > 10) {
            Logz.tag("DeviceIdManger").i("createNewDeviceId android id = $id")
            MethodTracer.o(94828)
            return id
        }
        id = "UUID" + UUID.randomUUID().toString()
        Logz.tag("DeviceIdManger").i("createNewDeviceId uuid = " + id)
        MethodTracer.o(94828)
        return id
    }

    private val deviceIdFromSession: String?
        private get() {
            MethodTracer.i(94836)
            var result: String? = null
            try {
                // Errors are swallowed and yield null, which the validity check then rejects.
                result = LzSession.getConfigHelper().getValue(24) as String?
            } catch (throwable: Throwable) {
            }
            MethodTracer.o(94836)
            return result
        }
    private val sdCardDeviceId: String?
        private get() {
            MethodTracer.i(94841)
            val file = File(Environment.getExternalStorageDirectory(), ".lz183")
            // Null means no file; storedDeviceId passes it on and init treats it as invalid.
            if (!file.exists()) {
                MethodTracer.o(94841)
                return null
            }
            var sdCardDeviceId: String? = ""
            try {
                FileReader(file).use { fileReader ->
                    val buffer = CharArray(256)
                    // One read of at most 256 characters, so longer content is cut off; if reading
                    // throws, the starting value is returned.
                    val read = fileReader.read(buffer)
                    sdCardDeviceId = String(buffer, 0, read)
                }
            } catch (throwable: Throwable) {
            }
            MethodTracer.o(94841)
            return sdCardDeviceId
        }

    private fun getDeviceIdFromProvider(): String? {
        MethodTracer.i(94838)
        var stringSystem: String? = null
        try {
            val contentResolver = ApplicationContext.getAppContext().contentResolver
            // DEVICE_ID_SHOW holds the same string as COLUMN_DEVICE_ID, so this reads the setting
            // that saveDeviceIdToSettings writes.
            stringSystem = PrivacyMethodProcessor.getStringSystem(contentResolver, DEVICE_ID_SHOW)
        } catch (throwable: Throwable) {
            Logz.tag("DeviceIdManger").i(throwable.message)
        }
        MethodTracer.o(94838)
        return stringSystem
    }

    private val deviceIdFromPreferences: String?
        private get() {
            MethodTracer.i(94834)
            var result: String? = null
            try {
                result = ProcessSharedPreferences(
                    ApplicationContext.getAppContext(),
                    SHARED_FILE_NAME
                )
                    .getString(KEY_DEVICE_ID, null)
            } catch (throwable: Throwable) {
                Logz.tag("DeviceIdManger").i("getDeviceId4ContentProvider " + throwable.message)
            }
            MethodTracer.o(94834)
            return result
        }
    private val storedDeviceId: String?
        get() {
            MethodTracer.i(94827)
            // Priority is session, then system setting, then external file; the first two are
            // returned only when they pass the validity check.
            var id = deviceIdFromSession
            if (isValidDeviceId(id)) {
                MethodTracer.o(94827)
                return id
            }
            id = getDeviceIdFromProvider()
            if (isValidDeviceId(id)) {
                MethodTracer.o(94827)
                return id
            }
            // The file value is returned unchecked; init validates it before use.
            id = sdCardDeviceId
            MethodTracer.o(94827)
            return id
        }

    private fun saveDeviceIdToPreferences(id: String?) {
        MethodTracer.i(94835)
        try {
            val sharedPreferences = ProcessSharedPreferences(
                ApplicationContext.getAppContext(),
                SHARED_FILE_NAME
            )
            // commit writes synchronously, so the value is stored before init continues.
            sharedPreferences.newEditor().putString(KEY_DEVICE_ID, id).commit()
            Logz.tag("DeviceIdManger").i("save2ContentProvider id:%s", id)
        } catch (throwable: Throwable) {
            Logz.tag("DeviceIdManger").i("save2ContentProvider " + throwable.message)
        }
        MethodTracer.o(94835)
    }

    private fun persistDeviceId(id: String?) {
        MethodTracer.i(94839)
        // Runs on the IO executor so file access stays off the calling thread; init does not wait
        // for it.
        ThreadExecutor.IO.execute(SdcardSaveTask(id))
        MethodTracer.o(94839)
    }

    private fun saveDeviceIdToSettings(id: String?) {
        MethodTracer.i(94837)
        try {
            val contentResolver = ApplicationContext.getAppContext().contentResolver
            Settings.System.putString(contentResolver, COLUMN_DEVICE_ID, id)
        } catch (throwable: Throwable) {
            Logz.tag("DeviceIdManger").i(throwable.message)
        }
        MethodTracer.o(94837)
    }

    private class SdcardSaveTask internal constructor(private val id: String?) : Runnable {
        override fun run() {
            MethodTracer.i(94780)
            // Does nothing when id is null or storage permission is missing.
            if (id != null && LzPermission.hasPermissions(
                    ApplicationContext.getAppContext(),
                    *Permission.Group.STORAGE
                )
            ) {
                val deviceId = sdCardDeviceId
                // Writes only when the file holds no valid id, so an id already on external
                // storage is never replaced by a different one.
                if (isInvalidDeviceId(deviceId)) {
                    writeDeviceIdFile(id)
                    Logz.tag("DeviceIdManger").i("has permission,saveToSdcard id:%s", id)
                }
            }
            MethodTracer.o(94780)
        }

    }

    private fun writeDeviceIdFile(id: String?) {
        MethodTracer.i(94840)
        val file = File(Environment.getExternalStorageDirectory(), ".lz183")
        try {
            if (!file.exists()) {
                file.createNewFile()
            }
            // FileWriter truncates existing content, so the file holds exactly the latest id.
            FileWriter(file).use { fileWriter ->
                fileWriter.write(id)
                fileWriter.flush()
            }
            Logz.tag("DeviceIdManger").i("write2File")
        } catch (throwable: Throwable) {
            Logz.tag("DeviceIdManger").i(throwable.message)
        }
        MethodTracer.o(94840)
    }

    private const val DEVICE_ID_SHOW = "cylavik_device_id"
    private const val SHARED_FILE_NAME = "cylavik_deviceid"
    private const val KEY_DEVICE_ID = "deviceid"
    private const val COLUMN_DEVICE_ID = "cylavik_device_id"

    init {
        val deviceId = deviceIdFromPreferences
        Logz.tag("DeviceIdManger").i("getDeviceId4ContentProvider temp = $deviceId")
        var temp = deviceId
        // A non-empty preference value is used as is, without the validity check.
        if (TextUtils.isEmpty(temp)) {
            temp = storedDeviceId
            Logz.tag("DeviceIdManger").i("get4Sdcard temp = $temp")
            if (isInvalidDeviceId(temp)) {
                // Newly created ids get an "N_" prefix, e.g. "N_Pixel7ABC12345", and only these
                // are written to system settings.
                temp = "N_" + createNewDeviceId()
                Logz.tag("DeviceIdManger").i("createNewDeviceId $temp")
                saveDeviceIdToSettings(temp)
            }
            // Caches the chosen id so the next initialization returns it from the first lookup.
            saveDeviceIdToPreferences(temp)
        }
        // Called on every path, including when the id came from preferences, so the external file
        // can be filled in on a later start once storage permission is granted.
        persistDeviceId(temp)
        this.deviceId = temp
    }
}
