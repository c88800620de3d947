/*
 * Wraps either a readable file on disk or an asset path as one media source, both for
 * MediaExtractor and for plain byte reads. The constructor sets isAssets, and the other methods
 * branch on it. Assets open their descriptor and stream at construction. A file source must call
 * startRandomRead before read or skip have anything to act on; until then read returns -1 and skip
 * does nothing. close releases every handle for the mode, while closeRandomRead releases only the
 * byte-reading stream.
 */
package com.tencent.qgame.animplayer

import android.content.res.AssetFileDescriptor
import android.content.res.AssetManager
import android.media.MediaExtractor
import java.io.File
import java.io.FileNotFoundException
import java.io.RandomAccessFile

/**
 * 文件建议持有类
 */
open class FileContainer {
    private var file: File? = null
    private var assetFd: AssetFileDescriptor? = null
    private var isAssets = false
    private var randomAccessFile: RandomAccessFile? = null
    private var assetsInputStream: AssetManager.AssetInputStream? = null

    /**
     * 使用文件构建
     */
    constructor(file: File) {
        isAssets = false
        this.file = file
        // Fails fast with FileNotFoundException when the path is missing, is not a regular file or
        // cannot be read.
        if (!file.exists() || !file.isFile || !file.canRead()) {
            throw FileNotFoundException("Unable to read $file")
        }
    }

    /**
     * 使用assets资源路径建路
     *
     */
    constructor(assetManager: AssetManager, assetsPath: String) {
        isAssets = true
        assetFd = assetManager.openFd(assetsPath)
        // The stream is opened here, so asset sources can read and skip without startRandomRead.
        assetsInputStream = assetManager.open(assetsPath, AssetManager.ACCESS_STREAMING) as AssetManager.AssetInputStream
    }

    fun close() {
        if (isAssets) {
            assetFd?.close()
            assetsInputStream?.close()
        } else {
            randomAccessFile?.close()
        }
    }

    fun closeRandomRead() {
        if (isAssets) {
            assetsInputStream?.close()
        } else {
            randomAccessFile?.close()
        }
    }

    /**
     * Returns -1 when no stream is open, the same value as end of stream, so callers stop reading.
     */
    fun read(b: ByteArray, off: Int, len: Int): Int {
        return if (isAssets) {
            assetsInputStream?.read(b, off, len) ?: -1
        } else {
            randomAccessFile?.read(b, off, len) ?: -1
        }
    }

    fun setDataSource(extractor: MediaExtractor) {
        if (isAssets) {
            val assetFd = assetFd ?: return
            // A negative declared length means the extent is unknown, so the whole descriptor is
            // passed instead of an offset and length slice.
            if (assetFd.declaredLength < 0) {
                extractor.setDataSource(assetFd.fileDescriptor)
            } else {
                extractor.setDataSource(assetFd.fileDescriptor, assetFd.startOffset, assetFd.declaredLength)
            }
        } else {
            // A file source hands the extractor its path, so this works without startRandomRead.
            val path = file ?: return
            extractor.setDataSource(path.toString());
        }
    }

    fun skip(pos: Long) {
        if (isAssets) {
            assetsInputStream?.skip(pos)
        } else {
            randomAccessFile?.skipBytes(pos.toInt())
        }
    }

    /**
     * Assets already hold their stream, so only file sources open a read-only RandomAccessFile
     * here.
     */
    fun startRandomRead() {
        if (isAssets) {
            return
        }
        val file = file ?: return
        randomAccessFile = RandomAccessFile(file, "r")
    }
}
