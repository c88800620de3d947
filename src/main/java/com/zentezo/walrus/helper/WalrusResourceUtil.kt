/*
 * Checks whether downloaded resources are already in the local cache, finds the playable or font
 * file inside a resource folder, and deletes cached resources. A request, or a type plus id,
 * becomes a cache path through WalrusResourceManager.config and a stored MD5 through a
 * WalrusPreferences key. The internal isCacheExist then tests that path. Images, and Normal
 * resources saved as one file, count as cached if the file exists. Folders must also pass
 * fileExist, which compares a hash of the folder from WalrusParser with the stored MD5. The MD5
 * key joins the resource type, id and local path, so a check only finds an MD5 saved under those
 * same three values.
 */
package com.zentezo.walrus.helper

import android.text.TextUtils

import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.common.utils.FileUtil
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.common.utils.WalrusPreferences
import com.zentezo.walrus.download.bean.WalrusAvatarRequest
import com.zentezo.walrus.download.bean.WalrusEffectRequest
import com.zentezo.walrus.download.bean.WalrusFontRequest
import com.zentezo.walrus.download.bean.WalrusImageRequest
import com.zentezo.walrus.download.bean.WalrusNormalRequest
import com.zentezo.walrus.download.bean.WalrusResourceRequest
import com.zentezo.walrus.download.bean.WalrusResourceResult
import com.zentezo.walrus.download.bean.WalrusResourceType
import com.zentezo.walrus.resource.downloadqueue.DownloadQueue
import com.zentezo.walrus.resource.manager.WalrusResourceManager
import com.zentezo.walrus.resource.utils.WalrusParser

import java.io.File

import kotlin.jvm.JvmStatic
class WalrusResourceUtil {

    companion object {


        /**
         * 检测是否存在，并判断md5是否一致
         *
         */
        internal fun fileExist(
                path: String,
                localResourceMD5: String?,
                md5CheckFailBlock: ((path: String, localResourceMD5: String?, currentMd5: String?) -> Unit)? = null,
                adaptOldResource: Boolean = false
        ) : Boolean{
            // A path that is a plain file, or that does not exist, returns false without running
            // the callback; only folders can pass.
            val file = File(path)
            if (file.exists() && file.isDirectory) {
                val listFile = file.listFiles()
                // listFiles gives null when the folder can't be read, and null is treated the same
                // as an empty folder: not present.
                if (null == listFile || listFile.isEmpty()) {
                    return false
                } else {
                    // 兼容旧资源：本地没有MD5记录时直接视为存在
                    if(adaptOldResource){
                        // With adaptOldResource set, a folder with no recorded MD5 (null or empty)
                        // is accepted without hashing its contents.
                        if(null == localResourceMD5 || localResourceMD5!!.length == 0){
                            return true
                        }
                    }
                    // 计算当前的目录文件MD5
                    val currentMd5 = WalrusParser.getDirectoryHash(path)
                    WalrusLog.i("WalrusResourceUtil", "fileExist_localResourceMD5:$localResourceMD5,currentMd5:$currentMd5")
                    // An empty or null computed hash never matches, even against an empty stored
                    // MD5. Otherwise the stored and current values must be equal, so a null stored
                    // MD5 fails against any real hash.
                    var isResourceValid = if (TextUtils.isEmpty(currentMd5)) {
                        false
                    } else {
                        android.text.TextUtils.equals(localResourceMD5, currentMd5)
                    }
                    if(!isResourceValid){
                        // The callback runs only on a hash mismatch and gets the path, the stored
                        // MD5 and the computed MD5. It does not run for a missing or empty folder.
                        md5CheckFailBlock?.invoke(path,localResourceMD5,currentMd5)
                    }
                    return isResourceValid
                }
            }
            return false
        }

        /**
         * 查找动效文件路径
         * @dir 文件目录
         */
        @JvmStatic
        internal fun findEffectFilePath(dir: String): String {
            // Returns the first entry in listFiles order that has one of these case-sensitive
            // extensions. That order is not defined, so a folder holding both a .pag and an .mp4
            // may give either one. Returns "" if the folder is missing or has no match.
            val result = File(dir).listFiles()?.firstOrNull{
                it.name.endsWith(".pag") || it.name.endsWith(".svga") || it.name.endsWith(".html") || it.name.endsWith(".mp4")
            }?.path ?: ""
            WalrusLog.i("WalrusResourceUtil", "findEffectFilePath dir:$dir,result:$result")
            return result
        }


        @JvmStatic
        internal fun findFilePath(request: WalrusResourceRequest,localResourcePath:String): String {
            // Only effect and font requests have a file lookup; every other request type gets "".
            return when (request) {
                is WalrusEffectRequest -> {
                    findEffectFilePath(localResourcePath)
                }
                is WalrusFontRequest -> {
                    findFontFilePath(localResourcePath)
                }
                else -> {
                    ""
                }
            }
        }


        /**
         * 查找字体文件路径
         * @dir 文件目录
         */
        @JvmStatic
        internal fun findFontFilePath(dir: String): String {
            // Same rule as the effect lookup: the first .ttf or .otf in listing order,
            // case-sensitive, or "" if there is none.
            val result = File(dir).listFiles()?.firstOrNull{
                it.name.endsWith(".ttf") || it.name.endsWith(".otf")
            }?.path ?: ""
            WalrusLog.i("WalrusResourceUtil", "findFontFilePath dir:$dir,result:$result")
            return result
        }

        /**
         * 查找是否存在.spec文件
         * @dir 文件目录
         */
        @JvmStatic
        internal fun findSVGASpecFile(dir: String): Boolean {
            // Stops at the first entry ending in .spec; a missing or unreadable folder gives
            // false.
            var result = false
            File(dir).listFiles()?.let {
                for (file in it) {
                    if (file.name.endsWith(".spec")) {
                        result = true
                        break
                    }
                }
            }
            WalrusLog.i("WalrusResourceUtil", "findSVGASpecFile dir:$dir,result:$result")
            return result
        }


        fun getEffectFileByDir(dir: String, animType: WalrusAnimType): String {
            // Builds the name without checking the disk, e.g. "/a" with TYPE_PAG gives
            // "/a/index.pag". An anim type with no suffix gives "/a/index.".
            return "$dir/index.${getTypeSuffix(animType)}"
        }

        @JvmStatic
        fun getWalrusEffect(obj: WalrusResourceResult,walrusAnimType: WalrusAnimType): WalrusEffect {
            // Effect folders use fixed names, index.<suffix> and config.txt. The File objects are
            // made without checking that the files exist.
            val animType = getTypeSuffix(walrusAnimType)
            return WalrusEffect(
                    File("${obj.localPath}/index.$animType"),
                    File("${obj.localPath}/config.txt")
            )
        }

        private fun getTypeSuffix(type: WalrusAnimType): String {
            // Any other WalrusAnimType value maps to an empty suffix.
            return when (type) {
                WalrusAnimType.TYPE_SVGA -> "svga"
                WalrusAnimType.TYPE_PAG -> "pag"
                WalrusAnimType.TYPE_VAP -> "mp4"
                WalrusAnimType.TYPE_WEB -> "html"
                else -> ""
            }
        }

        @JvmStatic
        fun isCacheExist(type: WalrusResourceType, id: String): Boolean {
            // An empty id returns false before config or preferences are used. The MD5 is read
            // with an empty local path, so it only matches an entry saved under a key like
            // "KEY_FONT_ID_42" with nothing after the id. No mismatch callback is passed.
            var result = false
            if (id.isNotEmpty()){
                result = isCacheExist(type,
                        WalrusResourceManager.config.getCachePath(type, id),
                        getResourceLocalMD5(type, id,""), null)
            }
            WalrusLog.i("WalrusResourceUtil", "isCacheExist=$result type=$type id=$id result=$result")
            return result
        }

        @JvmStatic
        fun isCacheExist(type: WalrusResourceType, id: String,localPath:String): Boolean {
            var result = false
            if (id.isNotEmpty()&&localPath.isNotEmpty()){
                // Builds the request class that matches the type, so the request overload takes
                // its cache path and MD5 key from this id and localPath.
                val request =  when(type) {
                    WalrusResourceType.Effect -> {
                        WalrusEffectRequest().apply {
                            this.localPath = localPath
                            effectId = id
                        }
                    }
                    WalrusResourceType.Font -> {
                        WalrusFontRequest().apply {
                            this.localPath = localPath
                            fontId = id
                        }
                    }
                    WalrusResourceType.Avatar -> {
                        WalrusAvatarRequest().apply {
                            this.localPath = localPath
                            packageId = id
                        }
                    }
                    WalrusResourceType.Image -> {
                        WalrusImageRequest().apply {
                            this.localPath = localPath
                            this.id = id
                        }
                    }
                    WalrusResourceType.Normal -> {
                        WalrusNormalRequest.createRequest(id, localPath = localPath)
                    }
                    else -> {
                        null
                    }
                }
                if(null == request){
                    return false
                }
                // Called without a mismatch callback.
                result = isCacheExist(request)
            }
            return result
        }


        internal fun getResourceLocalMD5(request: WalrusResourceRequest): String? {
            // Looks up the stored MD5 under the key built from the request's own fields.
            return WalrusPreferences.getString(getResourceLocalMD5Key(request))
        }

        internal fun getResourceLocalMD5Key(request: WalrusResourceRequest): String {
            // Image requests map to an empty key rather than the KEY_IMAGE_ID_ key the type-based
            // overload builds; the image cache check never uses an MD5. Any other request subclass
            // uses its own md5 field as the key.
            return when (request) {
                is WalrusEffectRequest -> {
                    getResourceLocalMD5Key(WalrusResourceType.Effect, request.effectId, request.localPath)
                }
                is WalrusFontRequest -> {
                    getResourceLocalMD5Key(WalrusResourceType.Font, request.fontId, request.localPath)
                }
                is WalrusAvatarRequest -> {
                    getResourceLocalMD5Key(WalrusResourceType.Avatar, request.packageId, request.localPath)
                }
                is WalrusImageRequest -> {
                    ""
                }
                is WalrusNormalRequest -> {
                    getResourceLocalMD5Key(WalrusResourceType.Normal, request.resourceId, request.localPath)
                }
                else -> {
                    request.md5
                }
            }
        }

        internal fun getResourceLocalMD5(type: WalrusResourceType,id:String,localPath:String):String?{
            return WalrusPreferences.getString(getResourceLocalMD5Key(type,id,localPath))
        }

        internal fun getResourceLocalMD5Key(type: WalrusResourceType,id:String,localPath:String):String{
            // The key is prefix + id + localPath with no separator, e.g. Effect, id "7", localPath
            // "/p" gives "KEY_EFFECT_ID_7/p". Snapshot uses the Image prefix, so a Snapshot and an
            // Image with the same id and path share one entry.
            return when (type) {
                WalrusResourceType.Effect -> {
                    "KEY_EFFECT_ID_$id$localPath"
                }
                WalrusResourceType.Font -> {
                    "KEY_FONT_ID_$id$localPath"
                }
                WalrusResourceType.Avatar -> {
                    "KEY_AVATAR_ID_$id$localPath"
                }
                WalrusResourceType.Image -> {
                    "KEY_IMAGE_ID_$id$localPath"
                }
                WalrusResourceType.Normal -> {
                    "KEY_NORMAL_ID_$id$localPath"
                }
                WalrusResourceType.Snapshot -> {
                    "KEY_IMAGE_ID_$id$localPath"
                }
            }
        }


        @JvmStatic
        fun removeCache(type: WalrusResourceType, id: String) {
            // A single file is removed with delete and anything else through
            // FileUtil.deleteDirectory. Stored MD5 entries in preferences are not touched here.
            val cachePath = WalrusResourceManager.config.getCachePath(type,id)
            WalrusLog.i("WalrusResourceUtil", "removeCache type=$type id=$id path=$cachePath")
            if(File(cachePath).isFile){
                File(cachePath).delete()
            }else{
                FileUtil.deleteDirectory(cachePath)
            }
        }



        @JvmStatic
        fun removeCache(type: WalrusResourceType, id: String,localPath: String) {
            // Same as the two-argument form, but the cache path also depends on localPath.
            val cachePath = WalrusResourceManager.config.getCachePath(type,id,localPath)
            WalrusLog.i("WalrusResourceUtil", "removeCache type=$type id=$id path=$cachePath")
            if(File(cachePath).isFile){
                File(cachePath).delete()
            }else{
                FileUtil.deleteDirectory(cachePath)
            }
        }

        @JvmStatic
        fun removeCache(type: WalrusResourceType) {
            // Effect and Font also have in-memory LRU caches in DownloadQueue, which are emptied
            // along with the folder. Other types only have their folder removed.
            when (type) {
                WalrusResourceType.Effect  -> {
                    DownloadQueue.effectLruCache.clear()
                }
                WalrusResourceType.Font -> {
                    DownloadQueue.fontLruCache.clear()
                }
                else->{

                }
            }

            val cachePath = WalrusResourceManager.config.getCachePath(type)
            WalrusLog.i("WalrusResourceUtil", "removeCache type=$type path=$cachePath")
            // An empty path from config means there is nothing to delete, so deleteDirectory is
            // not called with "".
            if(cachePath.isNotEmpty()){
                FileUtil.deleteDirectory(cachePath)
            }

        }



        @JvmStatic
        fun isCacheExist(request:WalrusResourceRequest,md5CheckFailBlock: ((path: String, localResourceMD5: String?, currentMd5: String?) -> Unit)? = null): Boolean {
            // Maps the request class to a resource type. A request class not listed here throws
            // IllegalStateException instead of returning false, unlike the type-and-localPath
            // overload.
            val type =  when(request) {
                is WalrusAvatarRequest ->{
                    WalrusResourceType.Avatar
                }
                is WalrusFontRequest ->{
                    WalrusResourceType.Font
                }
                is WalrusEffectRequest -> {
                    WalrusResourceType.Effect
                }
                is WalrusImageRequest -> {
                    WalrusResourceType.Image
                }
                is WalrusNormalRequest -> {
                    WalrusResourceType.Normal
                }
                else -> {
                    throw IllegalStateException("Unsupported resource type")
                }
            }
            // The cache path comes from config for this request and the MD5 from the request-based
            // key. The callback is passed on to fileExist.
            val result = isCacheExist(type,WalrusResourceManager.config.getCachePath(request),getResourceLocalMD5(request),md5CheckFailBlock)
            WalrusLog.i("WalrusResourceUtil", "isCacheExist=$result id=${request.resourceId} localPath=${request.localPath}")
            return result
        }

        @JvmStatic
        internal fun isCacheExist(type: WalrusResourceType,path:String,localResourceMD5:String?, md5CheckFailBlock: ((path: String, localResourceMD5: String?, currentMd5: String?) -> Unit)? = null) : Boolean {
            var result = false
            // Image: only a regular file counts, and there is no MD5 check; isFile already implies
            // that the file exists.
            if (type == WalrusResourceType.Image){
                // check file
                val file = File(path)
                if(file.isFile && file.exists()){
                    result = true
                }
            }else if(type == WalrusResourceType.Normal){
                // Normal: a single file counts if it exists, with no MD5 check. Otherwise the path
                // is treated as a folder. The Avatar test is true for this type, so a folder with
                // no recorded MD5 is accepted.
                if(File(path).isFile){
                    result =File(path).exists()
                }else{
                    if (path.isNotEmpty()) {
                        // 非Avatar资源在本地没有MD5记录时兼容旧资源
                        if(fileExist(path,localResourceMD5,md5CheckFailBlock,WalrusResourceType.Avatar != type)){
                            result = true
                        }
                    }
                    WalrusLog.i("WalrusResourceUtil", "internal isCacheExist=$result type=$type path=$path localResourceMD5=${localResourceMD5}")
                }
            }else{
                // Effect, Font, Avatar and Snapshot: an empty path is false. Avatar passes
                // adaptOldResource=false, so an Avatar folder with no stored MD5 is never treated
                // as cached, while the other types accept it.
                if (path.isNotEmpty()) {
                    // 非Avatar资源在本地没有MD5记录时兼容旧资源
                    if(fileExist(path,localResourceMD5,md5CheckFailBlock,WalrusResourceType.Avatar != type)){
                        result = true
                    }
                }
                WalrusLog.i("WalrusResourceUtil", "internal isCacheExist=$result type=$type path=$path localResourceMD5=${localResourceMD5}")
            }
            return result
        }
    }
}
