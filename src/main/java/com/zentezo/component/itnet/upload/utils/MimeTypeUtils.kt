/*
 * Works out a MIME type for a file, first from its leading bytes and then from its name. The path
 * lookup reads ten bytes, turns them into a hex string and looks that string up in a shared
 * signature table filled once at class load. A hit gives a file extension, which Android's
 * MimeTypeMap turns into a MIME type. If that yields nothing, the text after the last dot of the
 * path goes to MimeTypeMap instead, and a byte-array overload applies the same table to bytes
 * already in memory.
 */
package com.zentezo.component.itnet.upload.utils

import android.text.TextUtils
import android.webkit.MimeTypeMap
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.upload.common.tag
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.io.File
import java.io.FileInputStream
import java.io.IOException

class MimeTypeUtils {
    companion object {
        private val TAG = tag + ".MimeTypeUtils"
        /**
         * Keys are 20 uppercase hex digits, one pair per byte of a ten-byte header; values are
         * extensions without a dot.
         */
        private val types: MutableMap<String, String> = HashMap()
        /**
         * Builds lowercase hex, two digits per byte, so ten bytes give 20 characters; a null or
         * empty array gives null.
         */
        private fun bytesToHexString(src: ByteArray?): String? {
            MethodTracer.i(83839)
            val stringBuilder = StringBuilder("")
            if (src == null || src.size <= 0) {
                MethodTracer.o(83839)
                return null
            }
            for (i in src.indices) {
                // Masking with 0xFF stops sign extension: byte -1 becomes 255 and prints "ff"
                // rather than "ffffffff".
                val v = src[i].toInt() and 0xFF
                val hv = Integer.toHexString(v)
                // A value below 16 gives only one digit, so a 0 goes in front: 0x0A becomes "0a".
                if (hv.length < 2) {
                    stringBuilder.append(0)
                }
                stringBuilder.append(hv)
            }
            MethodTracer.o(83839)
            return stringBuilder.toString()
        }

        /**
         * Returns null when the file can't be opened or read, and the finally block closes the
         * stream on every path.
         */
        private fun get10ByteHeader(file: File): String? {
            MethodTracer.i(83838)
            var ins: FileInputStream? = null
            return try {
                ins = FileInputStream(file)
                val header = ByteArray(10)
                // A read may return fewer than ten bytes; the rest of the array stays zero, so a
                // three-byte file still gives 20 hex digits ending in zeros.
                ins.read(header, 0, header.size)
                bytesToHexString(header)
            } catch (e: Exception) {
                LogUtils.error(TAG, e.message)
                null
            } finally {
                if (ins != null) {
                    try {
                        ins.close()
                    } catch (closeException: IOException) {
                        closeException.printStackTrace()
                    }
                }
                MethodTracer.o(83838)
            }
        }

        /**
         * A null or empty path returns null without touching the file system.
         */
        fun getContentType(path: String?): String? {
            MethodTracer.i(83834)
            if (path == null || 0 == path.length) {
                LogUtils.warn(TAG, "The file path is empty!")
                MethodTracer.o(83834)
                return null
            }
            var contentType = getTypeByHeader(path)
            // The header lookup returns null or an empty string when no signature matches, and
            // either one leads to the suffix lookup.
            if (TextUtils.isEmpty(contentType)) {
                contentType = getTypeBySuffix(path)
            }
            MethodTracer.o(83834)
            return contentType
        }

        fun getTypeBySuffix(path: String): String? {
            MethodTracer.i(83835)
            // Splitting on dots always gives at least one piece, and the last piece is taken as
            // the extension: "a/b.png" gives "png", while a path with no dot passes the whole
            // path.
            val ss = path.split(Regex("\\.")).toTypedArray()
            var contentType: String? = ""
            if (ss.isNotEmpty()) {
                contentType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ss[ss.size - 1])
            }
            LogUtils.info(TAG, "getTypeBySuffix() contentType=$contentType")
            MethodTracer.o(83835)
            return contentType
        }

        /**
         * Works on bytes already read; arrays shorter than ten bytes give null, and longer ones
         * are cut to their first ten.
         */
        fun getTypeByHeader(header: ByteArray): String? {
            MethodTracer.i(83836)
            if (header.size < 10) {
                MethodTracer.o(83836)
                return null
            }
            val subHead = header.copyOf(10) //截取 header 前10个字节
            val value = bytesToHexString(subHead)
            if (null == value) {
                MethodTracer.o(83836)
                return null
            }
            // Uppercased because the hex is built in lowercase while the table keys are uppercase.
            val type = types[value.uppercase()]
            val contentType =
                type?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) }
            LogUtils.info(TAG, "getTypeByHeader(ByteArray) contentType=$contentType")
            MethodTracer.o(83836)
            return contentType
        }

        fun getTypeByHeader(path: String): String? {
            MethodTracer.i(83837)
            val header = get10ByteHeader(File(path)) //读取 header 前10个字节
            if (TextUtils.isEmpty(header)) {
                LogUtils.warn(TAG, "header is empty!")
                MethodTracer.o(83837)
                return null
            } else {
                val type = types[header!!.uppercase()]
                // Unlike the byte-array overload, an unknown signature gives "" rather than null.
                val contentType = if (type != null) {
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(type)
                } else {
                    ""
                }
                LogUtils.info(TAG, "getTypeByHeader(String) contentType=$contentType")
                MethodTracer.o(83837)
                return contentType
            }
        }

        /**
         * Runs once when the companion is initialised, after types is created, so the table is
         * full before any lookup.
         */
        init {
            // hex of the first 10 bytes of a file -> file extension
            types["FFD8FFE000104A464946"] = "jpg"
            types["FFD8FFE12E7545786966"] = "jpg"
            types["89504E470D0A1A0A0000"] = "png"
            types["47494638396126026F01"] = "gif"
            types["49492A00227105008037"] = "tif"
            types["424D228C010000000000"] = "bmp"
            types["424D8240090000000000"] = "bmp"
            types["424D8E1B030000000000"] = "bmp"
            types["41433130313500000000"] = "dwg"
            types["3C21444F435459504520"] = "html"
            types["48544D4C207B0D0A0942"] = "css"
            types["696B2E71623D696B2E71"] = "js"
            types["7B5C727466315C616E73"] = "rtf"
            types["38425053000100000000"] = "psd"
            types["46726F6D3A203D3F6762"] = "eml"
            // Keys must be unique in a map, so a later assignment to the same key replaces an
            // earlier one. This key is set again below only when absent, so this value stays.
            types["D0CF11E0A1B11AE10000"] = "doc"
            types.getOrPut("D0CF11E0A1B11AE10000") { "vsd" }
            types["5374616E64617264204A"] = "mdb"
            types["252150532D41646F6265"] = "ps"
            types["255044462D312E350D0A"] = "pdf"
            types["2E524D46000000120001"] = "rmvb"
            types["464C5601050000000900"] = "flv"
            types["00000020667479706D70"] = "mp4"
            types["49443303000000002176"] = "mp3"
            types["000001BA210001000180"] = "mpg"
            types["3026B2758E66CF11A6D9"] = "wmv"
            types["52494646E27807005741"] = "wav"
            types["52494646D07D60074156"] = "avi"
            types["4D546864000000060001"] = "mid"
            types["504B0304140000000800"] = "zip"
            types["526172211A0700CF9073"] = "rar"
            types["235468697320636F6E66"] = "ini"
            types["504B03040A0000000000"] = "jar"
            types["1F8B0800000000000000"] = "gz"
            types["504B0304140006000800"] = "docx"
            types.getOrPut("D0CF11E0A1B11AE10000") { "wps" }
            types["3C3F786D6C2076657273"] = "xml"
            types["4D5A9000030000000400"] = "exe"
            types["7061636B616765207765"] = "java"
            types["406563686F206F66660D"] = "bat"
            types["4D616E69666573742D56"] = "mf"
            types["494E5345525420494E54"] = "sql"
            types["3C25402070616765206C"] = "jsp"
        }
    }
}
