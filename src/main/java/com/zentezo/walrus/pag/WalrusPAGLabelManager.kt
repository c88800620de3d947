/*
 * Caches, for each PAG file path, which marker-comment label points to which editable image or
 * text layer index. loadLabel creates a new LabelCache and stores it under the path first. It then
 * scans image layers (type 5) and text layers (type 3) and uses the trimmed comment of each
 * layer's first marker as the key. findLabelIndex looks a key up in that cache, and isLoaded only
 * reports whether the path has an entry. The map is shared across the process and concurrent, and
 * nothing here removes entries.
 */
package com.zentezo.walrus.pag

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.common.utils.WalrusLog
import org.libpag.PAGFile
import java.util.concurrent.ConcurrentHashMap

object WalrusPAGLabelManager {
    private const val TAG = "WalrusPAGLabelManager"
    /**
     * The map is created on first use, and labelMap wraps it only to add tracing.
     */
    private val labelMapDelegate by lazy { ConcurrentHashMap<String, LabelCache>() }
    private val labelMap: ConcurrentHashMap<String, LabelCache> get() {
        MethodTracer.i(60547)
        return labelMapDelegate.apply {
            MethodTracer.o(60547)
        }
    }

    /**
     * Both maps go from label key to editable index; if a later layer has the same key, it
     * overwrites the earlier one.
     */
    class LabelCache {
        val textKeyIndexMapping: ConcurrentHashMap<String, Int> by lazy { ConcurrentHashMap<String, Int>() }
        val imageKeyIndexMapping: ConcurrentHashMap<String, Int> by lazy { ConcurrentHashMap<String, Int>() }
    }

    private fun readMarkers(pagFile: PAGFile, layerType: Int, labelCache: LabelCache) {
        MethodTracer.i(60551)

        // 获取图片或文字层数量（5: 图片层, 3: 文字层）
        val count = when (layerType){
            5 -> pagFile.numImages()
            3 -> pagFile.numTexts()
            else -> 0
        }
        // An unknown layer type gives a count of 0 and returns early, and so does a file with no
        // editable layers of that kind.
        if (count <= 0) {
            MethodTracer.o(60551)
            return
        }
        WalrusLog.i(TAG,"${if (layerType == 5) "图片" else "文字"}标签nums:$count")

        // One editable index can belong to several layers, and every layer returned for it is
        // scanned.
        for (i in 0 until count) {
            try {
                val pagDynamicPicKeyIndex = pagFile.getLayersByEditableIndex(
                    i,
                    layerType
                )

                if (pagDynamicPicKeyIndex.isEmpty()) continue

                for (j in pagDynamicPicKeyIndex.indices) {
                    val pagLayer = pagDynamicPicKeyIndex[j]
                    val markers = pagLayer.markers()
                    if (markers.isEmpty()) continue

                    // Only the first marker of a layer counts, and a null marker or null comment
                    // skips that layer.
                    val marker = markers[0] ?: continue
                    val pagMarker = marker.mComment ?: continue

                    // Trimming maps " name " and "name" to the same key, and blank comments are
                    // skipped.
                    val k = pagMarker.trim()

                    if (k.isNotEmpty()) {
                        when(layerType) {
                            5 -> {
                                labelCache.imageKeyIndexMapping[k] = pagLayer.editableIndex()

                            }
                            3 -> {
                                labelCache.textKeyIndexMapping[k] = pagLayer.editableIndex()

                            }
                        }
                        WalrusLog.i(TAG,"${if (layerType == 5) "图片" else "文字"}标签:$pagMarker")
                    }
                }
            } catch (e: Exception) {
                // An error at one index is logged, and the loop goes on with the next index.
                WalrusLog.e(TAG,"Error reading markers at index $i: ${e.message}")
            }
        }
        WalrusLog.i(TAG,"readMarkers完成, 类型:${if (layerType == 5) "图片" else "文字"}")
        MethodTracer.o(60551)
    }

    /**
     * 查找key 是否存在
     */
    fun findLabelIndex(pagFile: PAGFile, key: String, layerType: Int): Int? {
        MethodTracer.i(60550)
        // Returns null if the file was never loaded, the key is unknown, or the type is neither 3
        // nor 5.
        return when(layerType) {
            3 -> labelMap[pagFile.path()]?.textKeyIndexMapping?.get(key)
            5 -> labelMap[pagFile.path()]?.imageKeyIndexMapping?.get(key)
            else -> null
        }.apply {
            MethodTracer.o(60550)
        }
    }

    /**
     * 检查label是否已加载
     */
    fun isLoaded(pagFile: PAGFile?): Boolean {
        MethodTracer.i(60549)
        // A null file or null path counts as not loaded.
        return (pagFile?.path()?.let { labelMap.containsKey(it) } ?: false).apply {
            WalrusLog.i(TAG,"isLoaded=$this, pagFile=${pagFile?.path()}")
            MethodTracer.o(60549)
        }
    }

    /**
     * 加载label标签
     */
    fun loadLabel(pagFile: PAGFile?) {
        MethodTracer.i(60548)
        pagFile?.let {
            val labelCache = LabelCache()
            // The cache is stored before the markers are read, so isLoaded is already true during
            // the scan and also when no labels are found; loading the same path again replaces the
            // old cache.
            labelMap[it.path()] = labelCache
            readMarkers(it, 5, labelCache)
            readMarkers(it, 3, labelCache)
        }
        MethodTracer.o(60548)
    }
}
