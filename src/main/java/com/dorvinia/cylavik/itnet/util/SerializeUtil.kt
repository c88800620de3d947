/*
 * Converts objects to and from Java serialization bytes and keeps them in MMKV as uppercase hex
 * strings. Save methods write the object through ObjectOutputStream, encode the bytes with
 * bytesToHexString and store them with putString. Read methods reverse this with getString,
 * stringToBytes and ObjectInputStream, so a value must be read back from the same store and key it
 * was written to. The proxy methods and clear share the single mmkv store, while saveObject and
 * readObject open a store by name on every call. Most failures are printed and end as a null
 * result or a skipped write.
 */
package com.dorvinia.cylavik.itnet.util

import android.content.Context
import android.text.TextUtils
import com.tencent.mmkv.MMKV
import com.zentezo.component.basetool.common.ApplicationUtils
import com.dorvinia.socket.network.util.NetUtil
import store.MmkvStore
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.StreamCorruptedException

object SerializeUtil {

    const val CACHEPROXY = "cache_proxy"

    const val CACHEENVIRONMENT = "cache_environment_"

    const val KEY = "cache_key"

    const val CACHE_ENVIRONMENT_KEY = "cache_environment_key"

    /**
     * Opened once, when the object is first used, and shared by clear, saveProxyObject and
     * readProxyObject.
     */
    val mmkv: MMKV = MmkvStore.obtain(ApplicationUtils.context, CACHEPROXY, 0)

    /**
     * 清空缓存，忽略异常
     */
    fun clearNeedKill() {
        try {
            clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 清空 cache_key 对应的缓存，并打印耗时
     */
    fun clear() {
        try {
            // The logged cost is the difference between this reading and a second NetUtil.now()
            // after the write.
            val time = NetUtil.now()
            NetUtil.info(NetUtil.logger, "EVENT_NET  start time is $time")
            // Only the entry under cache_key is overwritten; other keys in the proxy store are
            // left as they are.
            mmkv.putString(KEY, null)
            NetUtil.info(NetUtil.logger, "EVENT_NET  cost  time is ${NetUtil.now() - time}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun bytesToHexString(d: ByteArray?): String? {
        if (d == null) {
            return null
        }
        if (d.isEmpty()) {
            return ""
        }
        val sb = StringBuffer(d.size)
        var i = 0
        while (i < d.size) {
            // Masking with 0xFF moves negative bytes into 0..255, so byte -1 becomes 255 and gives
            // "ff" rather than "ffffffff".
            var v = d[i].toInt() and 0xFF
            val hv = Integer.toHexString(v)
            // Pads one-digit values: byte 10 gives "a" and is appended as "0A", so every byte
            // takes exactly two characters, which is what stringToBytes reads back in pairs.
            if (hv.length < 2) {
                sb.append(0)
            }
            sb.append(hv.uppercase())
            i++
        }
        return sb.toString()
    }

    /**
     * Returns null instead of throwing when writing the object fails.
     */
    fun serialize(data: Any?): ByteArray? {
        try {
            val boas = ByteArrayOutputStream()
            val oos = ObjectOutputStream(boas)
            oos.writeObject(data)
            return boas.toByteArray()
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Returns null on any exception, such as malformed bytes or a class that cannot be loaded.
     */
    fun unserialize(bytes: ByteArray?): Any? {
        try {
            val boas = ByteArrayInputStream(bytes)
            val ois = ObjectInputStream(boas)
            return ois.readObject()
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * 序列化对象并以16进制字符串保存到指定的缓存中
     */
    fun saveObject(
        context: Context,
        cacheName: String,
        key: String,
        data: Any?
    ) {
        try {
            // 保存对象
            val sharedata = MmkvStore.obtain(context, cacheName, 0)
            //先将序列化结果写到byte缓存中，其实就分配一个内存空间
            val bos = ByteArrayOutputStream()
            val os = ObjectOutputStream(bos)
            //将对象序列化写入byte缓存
            os.writeObject(data)
            //将序列化的数据转为16进制保存
            val bytesToHexString = bytesToHexString(bos.toByteArray())
            //保存该16进制数组
            sharedata.putString(key, bytesToHexString)
            // Only this key gets its own log message; any other key logs a generic success.
            if (key == CACHE_ENVIRONMENT_KEY) {
                NetUtil.info(NetUtil.logger, "EVENT_NET  save environment data success")
            } else {
                NetUtil.info(NetUtil.logger, "EVENT_NET  save object success")
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * 读取 保存在本地的结果
     */
    fun readObject(
        context: Context,
        cacheName: String,
        key: String
    ): Any? {
        var value: Any? = null
        try {
            val sharedata = MmkvStore.obtain(context, cacheName, 0)
            //读取字节
            val stringData = sharedata.getString(key, "")
            // With "" as the default, a missing key and a stored empty string are treated alike
            // and value stays null.
            if (!TextUtils.isEmpty(stringData)) {
                val data = stringToBytes(stringData!!)
                //封装到字节流
                val bais = ByteArrayInputStream(data)
                //再次封装
                val bis = ObjectInputStream(bais)
                //读取对象
                value = bis.readObject()
            }
        } catch (e: StreamCorruptedException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
        return value
    }

    fun stringToBytes(data: String): ByteArray? {
        var data = data
        // 转为大写，并去掉首尾的空白或者回车
        data = data.uppercase().trim { it <= ' ' }
        // An odd count cannot form whole byte pairs, so input such as "ABC" returns null.
        if (data.length % 2 != 0) {
            return null
        }
        val bytes = ByteArray(data.length / 2)
        for (i in data.indices step 2) {
            var n = 0
            var ascii = data[i].code
            // ASCII 48..57 are '0'..'9' and 65..70 are 'A'..'F', where lowercase input has already
            // been uppercased; ascii - 55 maps 'A' to 10. For example, "1F" gives 1 * 16 + 15 =
            // 31.
            n = if (ascii in 48..57) {
                ascii - 48
            } else if (ascii in 65..70) {
                ascii - 55
            } else {
                return null
            }
            n *= 16
            ascii = data[i + 1].code
            n += if (ascii in 48..57) {
                ascii - 48
            } else if (ascii in 65..70) {
                ascii - 55
            } else {
                return null
            }
            // n ranges up to 255, and toByte wraps values above 127, so "FF" becomes -1; this
            // reverses the 0xFF mask in bytesToHexString.
            bytes[i / 2] = n.toByte()
        }
        return bytes
    }

    /**
     * 序列化对象并以16进制字符串保存到代理缓存中
     */
    fun saveProxyObject(key: String, data: Any?) {
        try {
            // 保存对象
            //先将序列化结果写到byte缓存中，其实就分配一个内存空间
            val bos = ByteArrayOutputStream()
            val os = ObjectOutputStream(bos)
            //将对象序列化写入byte缓存
            os.writeObject(data)
            //将序列化的数据转为16进制保存
            val bytesToHexString = bytesToHexString(bos.toByteArray())
            //保存该16进制数组
            mmkv.putString(key, bytesToHexString)
            NetUtil.info(NetUtil.logger, "EVENT_NET  save proxy cache object success,key is $key")
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * 读取 保存在本地的结果
     */
    fun readProxyObject(key: String): Any? {
        var value: Any? = null
        try {
            val sharedata = mmkv
            //读取字节
            val stringData = sharedata.getString(key, null)
            // A missing entry is read as null here and, like an empty string, returns null without
            // decoding.
            if (TextUtils.isEmpty(stringData)) {
                NetUtil.info(NetUtil.logger, "EVENT_NET  proxy string is null")
            } else {
                NetUtil.info(NetUtil.logger, "EVENT_NET  proxy string is not null")
                val data = stringToBytes(stringData!!)
                //封装到字节流
                val bais = ByteArrayInputStream(data)
                //再次封装
                val bis = ObjectInputStream(bais)
                //读取对象
                value = bis.readObject()
            }
        } catch (e: StreamCorruptedException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
        return value
    }
}
