/*
 * A process-wide singleton that keeps push-related key-value pairs in one private
 * SharedPreferences file. `init` must run with a non-null context before `put` or `get` do
 * anything; until then, writes are dropped and reads return the caller's default. `put` chooses
 * the storage form from the value's runtime type: Int, Boolean, Float and String are stored
 * natively, and anything else is Java-serialized into a string. `get` chooses how to read from the
 * type of the default it is given, so reads and writes must use matching types. Every exit path of
 * each method pairs its `MethodTracer.i` call with an `o` call using the same number.
 */
package com.zentezo.component.push.lzpushbase.db

import android.content.Context
import android.content.SharedPreferences
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.net.URLDecoder
import java.net.URLEncoder
import kotlin.jvm.JvmStatic
import com.zentezo.component.push.lzpushbase.utils.PushLogzUtil

/**
 * Key-value store for push data, backed by SharedPreferences.
 */
class DBHelper private constructor() {

    /**
     * Stays null until `init` gets a non-null context; later `init` calls keep the first instance.
     */
    private var preferences: SharedPreferences? = null

    companion object {
        private const val DB_NAME = "lizhi_push_key_db"
        /**
         * SYNCHRONIZED mode means concurrent first accesses still build exactly one DBHelper.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MethodTracer.i(13532)
            val helper = DBHelper()
            MethodTracer.o(13532)
            helper
        }

        /**
         * Process-wide shared instance, created lazily.
         */
        @JvmStatic
        val instance: DBHelper
            get() {
                MethodTracer.i(13592)
                MethodTracer.i(13564)
                val helper = lazyInstance.value
                MethodTracer.o(13564)
                MethodTracer.o(13592)
                return helper
            }

    }

    /**
     * 初始化
     *
     * @param context context
     */
    fun init(context: Context?) {
        MethodTracer.i(13587)
        // A null context leaves the store uninitialised, so later `put`/`get` calls keep taking
        // their early-return paths.
        if (context == null) {
            MethodTracer.o(13587)
            return
        }
        if (preferences == null) {
            preferences = context.getSharedPreferences(DB_NAME, Context.MODE_PRIVATE)
        }
        MethodTracer.o(13587)
    }

    //put
    fun <T> put(key: String?, value: T) {
        MethodTracer.i(13589)
        // Calls made before `init` are logged and dropped rather than queued.
        if (key == null || preferences == null) {
            PushLogzUtil.logD("key == null || sharedPreferences == null")
            MethodTracer.o(13589)
            return
        }
        preferences?.let {
            // A null value writes nothing and leaves any existing entry under the key in place.
            if (value != null) {
                try {
                    // Any type not listed (Long or Double, for example) takes the serialization
                    // branch and is stored as a string.
                    when (value) {
                        is Int -> it.edit().putInt(key, value).apply()
                        is Boolean -> it.edit().putBoolean(key, value).apply()
                        is Float -> it.edit().putFloat(key, value).apply()
                        is String -> it.edit().putString(key, value).apply()
                        else -> {
                            // If serialization fails, serialize() throws, and the stored entry
                            // under the key is left as it is.
                            val obj = serialize(value)
                            it.edit().putString(key, obj).apply()
                        }
                    }
                } catch (e: Exception) {
                    PushLogzUtil.logE(e)
                }
            }
        }
        MethodTracer.o(13589)
    }

    //get
    fun <T> get(key: String?, defaule: T): T? {
        MethodTracer.i(13588)
        if (key == null || preferences == null) {
            PushLogzUtil.logD("key == null || sharedPreferences == null")
            MethodTracer.o(13588)
            return defaule
        }
        var result: T? = null
        try {
            preferences?.let {
                // With a null default, nothing is read and null is returned whatever is stored.
                if (defaule != null) {
                    // The branch follows the default's type, not the stored type: `get("k", 0)` on
                    // a key holding a String makes `getInt` throw ClassCastException, which the
                    // catch turns into a return of 0. For a missing object key, `getString` gives
                    // null, decoding null fails inside `deserialize`, which returns null, so the
                    // default is used.
                    result = when (defaule) {
                        is Int -> it.getInt(key, defaule) as T?;
                        is Float -> it.getFloat(key, defaule) as T?;
                        is Boolean -> it.getBoolean(key, defaule) as T?;
                        is String -> it.getString(key, defaule) as T?;
                        // serialized objects are stored as strings by put()
                        else -> deserialize<T>(it.getString(key, null)) ?: defaule
                    }
                }
            }
            MethodTracer.o(13588)
            return result
        } catch (e: Exception) {
            e.printStackTrace()
            MethodTracer.o(13588)
            // Any read failure falls back to the caller's default.
            return defaule
        }
    }

    private fun <T> serialize(obj: T): String {
        MethodTracer.i(13590)
        val byteArrayOutputStream = ByteArrayOutputStream()
        return try {
            val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
            objectOutputStream.writeObject(obj)
            // ISO-8859-1 maps each byte to exactly one char, so `deserialize` can rebuild the
            // identical bytes. URL encoding then turns that string into plain ASCII.
            val serStr = byteArrayOutputStream.toString("ISO-8859-1")
            val result = URLEncoder.encode(serStr, "UTF-8")
            objectOutputStream.close()
            byteArrayOutputStream.close()
            MethodTracer.o(13590)
            result
        } catch (e: IOException) {
            PushLogzUtil.logE(e)
            MethodTracer.o(13590)
            // Rethrown after logging, so `put` skips the write.
            throw e
        }
    }

    private fun <T> deserialize(str: String?): T? {
        MethodTracer.i(13591)
        try {
            val redStr = URLDecoder.decode(str, "UTF-8")
            // This reverses `serialize` in the opposite order: URL-decode first, then re-encode as
            // ISO-8859-1 to get the original bytes.
            val byteArrayInputStream = ByteArrayInputStream(redStr.toByteArray(Charsets.ISO_8859_1))
            val objectInputStream = ObjectInputStream(byteArrayInputStream)
            val result = objectInputStream.readObject() as? T
            objectInputStream.close()
            byteArrayInputStream.close()
            MethodTracer.o(13591)
            return result
        } catch (e: Exception) {
            PushLogzUtil.logE(e)
        }
        MethodTracer.o(13591)
        // A null result on any failure lets `get` substitute its default.
        return null
    }

}
