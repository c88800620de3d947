/*
 * Turns a Java-serializable object into URL-encoded text and back: object bytes map one char per
 * byte through ISO-8859-1, then URL encoding turns the text into plain encoded text, and
 * deSerialization reverses each step. Failures are logged and yield an empty string or null.
 */
package com.zentezo.component.tekistream.utils

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.Charset

private const val TAG = "TekiStreamSerialize"

fun <T> serialize(obj: T): String {
    return try {
        val toBytes = ByteArrayOutputStream()
        val objectOutputStream = ObjectOutputStream(toBytes)
        objectOutputStream.writeObject(obj)
        // ISO-8859-1 keeps every byte value: 0xE9 becomes 'é', which UTF-8 URL encoding writes as
        // %C3%A9 and decoding restores.
        val objSerializeStr = toBytes.toString("ISO-8859-1")
        val urlEncodeObj = URLEncoder.encode(objSerializeStr, "UTF-8")
        objectOutputStream.close()
        toBytes.close()

        urlEncodeObj
    } catch (e: Exception) {
        TekiStreamLog.e(TAG, "failed to serialize $obj", e)
        ""
    }
}

fun <T> deSerialization(str: String?): T? {

    // Empty input, including the empty string serialize returns on failure, yields null.
    if (str.isNullOrEmpty()) {
        return null
    }

    val urlDecodeObj = URLDecoder.decode(str, "UTF-8")

    val toBytes: ByteArrayInputStream
    try {
        toBytes = ByteArrayInputStream(urlDecodeObj.toByteArray(Charset.forName("ISO-8859-1")))
    } catch (e: Exception) {
        TekiStreamLog.e(TAG, "failed to deserialization", e)
        return null
    }

    val objectInputStream: ObjectInputStream
    try {
        objectInputStream = ObjectInputStream(toBytes)
    } catch (e: Exception) {
        TekiStreamLog.e(TAG, "failed to deserialization", e)
        return null
    }

    return try {
        objectInputStream.readObject()?.let {
            // T is erased, so this cast does not check the type.
            it as T
        }
    } catch (e: Exception) {
        TekiStreamLog.e(TAG, "failed to deserialization", e)
        null
    } finally {
        try {
            objectInputStream.close()
        } catch (e: Exception) {}
        try {
            toBytes.close()
        } catch (e: Exception) {}
    }
}
