/*
 * Converts drawings between WalrusPlayPaintedItem and WalrusPaintData JSON, where numbers travel
 * as strings, and wraps JSON in gzip plus Base64 for a compact text form. fromZipString decodes
 * with decompressToJson, then builds the item through fromJson. The reverse path is toJson
 * followed by a separate compressJson call. fromJson swallows parse failures and returns whatever
 * it filled in, while the compression helpers let exceptions reach the caller.
 */
package com.zentezo.walruspaint.model

import android.graphics.Bitmap
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.bridge.model.paint.WalrusPaintInfoItem
import com.zentezo.walrus.bridge.model.paint.WalrusPoint
import com.zentezo.walrus.common.json.ExcludeAnnotationExclusionStrategy
import com.zentezo.walrus.common.utils.WalrusLog
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

class WalrusPlayPaintedItemUtil {

    companion object {
        private val TAG = "WalrusPlayPaintedItem"

        /**
         * Used for both reading and writing, so fields excluded by the strategy are neither
         * written nor read, and toJson output is pretty-printed.
         */
        private val gson = GsonBuilder()
            .setExclusionStrategies(ExcludeAnnotationExclusionStrategy()).setPrettyPrinting()
            .create()

        private val defaultGson = Gson()

        /**
         * 创建WalrusPlayPaintedItem，使用gson解析WalrusPaintData json
         */
        fun fromJson(
            json: String,
            getImageBlock: (String) -> Bitmap
        ): WalrusPlayPaintedItem {
            MethodTracer.i(58581)
            // Created before the try so a failure still returns an item: if a point is not
            // numeric, the size may already be set, but addAll never runs, because map must finish
            // the whole list first.
            var paintedItem: WalrusPlayPaintedItem = WalrusPlayPaintedItem()
            try {
                val data: WalrusPaintData = gson.fromJson(json, WalrusPaintData::class.java)
                // A size string that does not parse as a number, such as "abc", keeps the default
                // width or height.
                paintedItem.paintViewSize.width =
                    data.paintViewSize.width.toFloatOrNull() ?: paintedItem.paintViewSize.width
                paintedItem.paintViewSize.height =
                    data.paintViewSize.height.toFloatOrNull() ?: paintedItem.paintViewSize.height
                paintedItem.pointInfos.addAll(data.pointInfos.map {
                    val infoItem = WalrusPaintInfoItem()
                    infoItem.brushItem.imageId = it.brushItem.brushImageId
                    // A missing or unparsable brush size becomes 30f, and a margin becomes 5f.
                    infoItem.brushItem.brushSize = it.brushItem.brushSize?.toFloatOrNull() ?: 30f
                    infoItem.brushItem.brushMargin =
                        it.brushItem.brushMargin?.toFloatOrNull() ?: 5f
                    // This runs once per point info; if it throws, the catch below is reached and
                    // pointInfos stays empty.
                    infoItem.brushItem.brushImage = getImageBlock(it.brushItem.brushImageId)
                    // Unlike toFloatOrNull above, toFloat throws on a non-numeric coordinate,
                    // which aborts the whole list.
                    infoItem.points.addAll(it.points.map { WalrusPoint(it.x.toFloat(), it.y.toFloat()) })
                    infoItem
                })
            } catch (e: Throwable) {
                // Catching Throwable covers errors as well as exceptions; the item is returned
                // either way.
                WalrusLog.e(TAG, "json解析失败", e)
            }
            MethodTracer.o(58581)
            return paintedItem
        }

        /**
         * 创建WalrusPlayPaintedItem，使用gson解析WalrusPaintData json
         */
        @Throws(IOException::class)
        fun fromZipString(
            zipString: String,
            getImageBlock: (String) -> Bitmap
        ): WalrusPlayPaintedItem {
            MethodTracer.i(58585)
            // Malformed Base64 or gzip data throws here, before fromJson runs, so only JSON
            // problems are swallowed.
            val json = decompressToJson(zipString)
            val paintedItem = fromJson(json, getImageBlock)
            MethodTracer.o(58585)
            return paintedItem
        }


        fun toJson(item: WalrusPlayPaintedItem): String {
            MethodTracer.i(58582)
            val data = WalrusPaintData()
            // Floats go out through toString, so a brush size of 30f is written as "30.0", which
            // fromJson reads back with toFloatOrNull.
            data.paintViewSize.height = item.paintViewSize.height.toString()
            data.paintViewSize.width = item.paintViewSize.width.toString()
            data.pointInfos.addAll(item.pointInfos.map {
                return@map PointInfo(
                    BrushItem(it.brushItem.imageId, it.brushItem.brushSize.toString(), it.brushItem.brushMargin.toString()),
                    it.points.map { point ->
                        return@map Point(point.x.toString(), point.y.toString())
                    }
                )
            })
            val result = gson.toJson(data)
            MethodTracer.o(58582)
            return result
        }

        @Throws(IOException::class)
        internal fun compressJson(jsonData: String): String {
            MethodTracer.i(58583)
            val byteArrayOutputStream = ByteArrayOutputStream()
            // Both streams must be closed before toByteArray below, since the gzip trailer is
            // written only when the stream finishes.
            GZIPOutputStream(byteArrayOutputStream).use { gzipOutputStream ->
                OutputStreamWriter(gzipOutputStream).use { outputStreamWriter ->
                    outputStreamWriter.write(jsonData)
                }
            }
            val compressedBytes = byteArrayOutputStream.toByteArray()
            // NO_WRAP produces one line with no line breaks; decompressToJson decodes with
            // DEFAULT, which accepts that form.
            val compressedBase64 = Base64.encodeToString(compressedBytes, Base64.NO_WRAP)
            MethodTracer.o(58583)
            return compressedBase64
        }

        @Throws(IOException::class)
        internal fun decompressToJson(compressedString: String): String {
            MethodTracer.i(58584)
            val compressedBytes = Base64.decode(compressedString, Base64.DEFAULT)
            val byteArrayInputStream = ByteArrayInputStream(compressedBytes)
            val decompressedJson = GZIPInputStream(byteArrayInputStream).use { gzipInputStream ->
                InputStreamReader(gzipInputStream).readText()
            }
            MethodTracer.o(58584)
            return decompressedJson
        }
    }
}
