/*
 * Wraps one private SharedPreferences file for the push component, storing Int, Boolean, Float and
 * String values directly and any other value as a Java-serialized, URL-encoded string. One shared
 * instance comes from getInstance, and init must be given a non-null Context before reads or
 * writes do anything; until then getValue returns the default and setValue only logs. Both
 * getValue and setValue choose the storage type from the runtime type of the default or value, so
 * a key must be read with a default of the same type it was written with.
 */
package com.zentezo.component.push.lzpushbase.persistence

import android.content.Context
import android.content.SharedPreferences

import com.zentezo.component.push.lzpushbase.utils.PushLogzUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.net.URLDecoder
import java.net.URLEncoder

/**
 * 本地save的小封装
 */
class DBHelper private constructor() {
    companion object {
        private const val LIZHI_PUSH_KEY_DB = "lizhi_push_key_db"

        /**
         * The synchronized lazy creates the single DBHelper on the first getInstance call, even
         * when several threads call at once.
         */
        private val instanceDelegate = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MethodTracer.i(83629)
            MethodTracer.i(83627)
            val dbHelper = DBHelper()
            MethodTracer.o(83627)
            MethodTracer.o(83629)
            dbHelper
        }

        @JvmStatic
        fun getInstance(): DBHelper {
            MethodTracer.i(84141)
            MethodTracer.i(83965)
            val value = instanceDelegate.value
            MethodTracer.o(83965)
            MethodTracer.o(84141)
            return value
        }
    }

    /**
     * sp的实例
     */
    private var sharedPreferences: SharedPreferences? = null

    /**
     * 将字节码进行反序列化
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> deSerialization(str: String): T? {
        MethodTracer.i(84140)
        return try {
            // Reverses the URL-encoding done in serialize; each resulting char then maps back to
            // exactly one byte.
            val redStr = URLDecoder.decode(str, "UTF-8")
            // serialize() builds the string with ISO-8859-1, so the bytes must be read back the same way
            val byteArrayInputStream = ByteArrayInputStream(
                redStr.toByteArray(Charsets.ISO_8859_1)
            )
            val objectInputStream = ObjectInputStream(byteArrayInputStream)
            // Any failure, such as bad encoding, a missing class or a cut-off stream, is caught
            // below and gives null; the cast to T is unchecked, so a wrong stored type only fails
            // later at the caller.
            val readObject = objectInputStream.readObject()
            objectInputStream.close()
            byteArrayInputStream.close()
            MethodTracer.o(84140)
            readObject as T
        } catch (e: Exception) {
            PushLogzUtil.logE(e)
            MethodTracer.o(84140)
            null
        }
    }

    /**
     * 将一个实例对象序列化成字符串
     */
    private fun <T> serialize(obj: T): String {
        MethodTracer.i(84139)
        val byteArrayOutputStream = ByteArrayOutputStream()
        var serStr = ""
        try {
            val objectOutputStream = ObjectOutputStream(
                byteArrayOutputStream
            )
            objectOutputStream.writeObject(obj)
            // ISO-8859-1 maps every byte 0 to 255 to one char, so the binary stream survives as
            // text; URL-encoding then makes it plain ASCII, e.g. byte 0xE9 becomes "é" and then
            // "%C3%A9".
            serStr = byteArrayOutputStream.toString("ISO-8859-1")
            serStr = URLEncoder.encode(serStr, "UTF-8")
            objectOutputStream.close()
            byteArrayOutputStream.close()
        } catch (e: IOException) {
            // On failure the exception reaches setValue, which then writes nothing.
            PushLogzUtil.logE(e)
            MethodTracer.o(84139)
            throw e
        }
        MethodTracer.o(84139)
        return serStr
    }

    /**
     * 获取本地的字段
     * 防止使用者取出来的对象是字符串，通过传入的默认对象就可以判断
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getValue(key: String?, default: T?): T? {
        // Example: after setValue("k", 5L) the Long is stored serialized, and getValue("k", 0L)
        // takes the last branch and deserializes 5L; a null default always yields null whatever is
        // stored.
        MethodTracer.i(84137)
        key?.let {
            sharedPreferences?.run {
                return try {
                    val t: T? =
                        (if (default == null) {
                            null
                        } else if (default is Int) {
                            // If the key holds another type, such as a String read with an Int
                            // default, SharedPreferences throws ClassCastException, which the
                            // catch turns into the default.
                            getInt(key, default)
                        } else if (default is Float) {
                            getFloat(key, default)
                        } else if (default is Boolean) {
                            getBoolean(key, default)
                        } else if (default is String) {
                            getString(key, default)
                        } else {
                            getString(key, null).let {
                                // A missing key gives the default, but a stored string that fails
                                // to deserialize gives null, not the default.
                                if (it == null) default else deSerialization<T>(it)
                            }
                        }) as T?
                    MethodTracer.o(84137)
                    t
                } catch (e: Exception) {
                    e.printStackTrace()
                    MethodTracer.o(84137)
                    default
                }
            }
        }
        // Reached only when key or sharedPreferences is null, because both paths inside the
        // lambdas return directly.
        PushLogzUtil.logE("key == null || sharedPreferences == null")
        MethodTracer.o(84137)
        return default
    }

    /**
     * 进行初始化我们的sp
     */
    fun init(context: Context?) {
        MethodTracer.i(84136)
        context ?: run {
            MethodTracer.o(84136)
            return
        }
        // Only the first call with a non-null Context opens the file; later calls keep that
        // instance.
        sharedPreferences ?: run {
            sharedPreferences = context.getSharedPreferences(
                LIZHI_PUSH_KEY_DB,
                Context.MODE_PRIVATE
            )
        }
        MethodTracer.o(84136)
    }

    /**
     * 对对象进行存储
     */
    fun <T> setValue(key: String?, value: T?) {
        // A null value writes nothing and does not remove an existing key; every write is applied
        // asynchronously through apply().
        MethodTracer.i(84138)
        // The elvis branch logs when key is null or when sharedPreferences is null, since run then
        // yields null; a non-null Result from runCatching skips the log.
        key?.let {
            sharedPreferences?.run {
                runCatching {
                    when (value) {
                        null -> {
                        }
                        is Int -> {
                            edit().putInt(key, value).apply()
                        }
                        is Boolean -> {
                            edit().putBoolean(key, value).apply()
                        }
                        is Float -> {
                            edit().putFloat(key, value).apply()
                        }
                        is String -> {
                            edit().putString(key, value).apply()
                        }
                        else -> {
                            // Types without their own branch, such as Long or Double, land here;
                            // an object that cannot be serialized makes serialize throw,
                            // runCatching logs it, and nothing is stored.
                            edit().putString(key, serialize(value)).apply()
                        }
                    }
                }.onFailure { PushLogzUtil.logE(it) }
            }
        } ?: PushLogzUtil.logE("key == null || sharedPreferences == null")
        MethodTracer.o(84138)
    }
}
