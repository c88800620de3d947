/*
 * Opens a system video picker and turns the picked item back into a local file path that has been
 * checked as an MP4 video. openVideoPicker starts the picker for a request code.
 * getVideoPathFromIntent takes the result Intent, resolves media-document URIs to a MediaStore
 * video row, and sends other URIs straight to queryFilePath. queryFilePath reads the path and MIME
 * type, confirms the file exists, then opens it with MediaMetadataRetriever. Failures show a toast
 * or return null, so a null result means no usable video.
 */
package com.zalnera.base.utils

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.webkit.MimeTypeMap
import com.zentezo.component.push.lzpushbase.utils.DeviceUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import java.io.File

class PhoneActionTool {
    /**
     * 打开手机相册，选取视频
     */
    fun openVideoPicker(activity: Activity, requestCode: Int) {
        MethodTracer.i(53221)
        // When storage access is not held yet, the helper starts its own request and this method
        // returns without opening the picker, so the user has to trigger it again after granting.
        if (!PPPermissionHelper.requestStoragePermission(activity)) {
            MethodTracer.o(53221)
            return 
        }
        var intent: Intent?
        if (DeviceUtils.phoneModel == 32) {
            intent = Intent(Intent.ACTION_GET_CONTENT, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
        } else {
            val systemManufacturer =
                com.zentezo.component.push.lzpushbase.utils.SystemUtil.systemManufacturer.lowercase()
            val model = com.zentezo.component.push.lzpushbase.utils.SystemUtil.deviceBrand.lowercase()
            if (systemManufacturer.contains("oneplus") || model.startsWith("oneplus")) {
                intent = Intent(Intent.ACTION_PICK)
                intent.type = "video/*"
            } else {
                intent = Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
            }
        }
        activity.startActivityForResult(Intent.createChooser(intent, "视频"), requestCode)
        MethodTracer.o(53221)
    }

    /**
     * 从Intent中获取视频路径
     */
    fun getVideoPathFromIntent(context: Context, data: Intent?): String? {
        MethodTracer.i(53222)
        val data1 = data?.data // Get the URI of the selected file
        data1?.let {
            var path: String? = null
            if (isMediaDocumentUri(data1)) {
                try {
                    // A media document id has the form type:id; for example "video:42" splits into
                    // type "video" and row id "42", which is then looked up as _id=42 in
                    // MediaStore video. An id with no colon makes split[1] throw, and the catch
                    // turns that into a null with no toast.
                    val docId = DocumentsContract.getDocumentId(data1)
                    val split = docId.split(":")
                    val type = split[0]
                    val id = split[1]

                    if ("video" == type) {
                        val contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        val selection = "_id=?"
                        val selectionArgs = arrayOf(id)
                        path = queryFilePath(context, contentUri, selection, selectionArgs)
                    } else {
                        ShowUtils.showToast(ApplicationContext.getAppContext(),"视频格式出错")
                        MethodTracer.o(53222)
                        return null
                    }
                } catch (e: Exception) {
                    MethodTracer.o(53222)
                    return null
                }
            } else {
                // 直接走数据库查询的方式
                path = queryFilePath(context, data1, null, null)
            }
            MethodTracer.o(53222)
            return path
        }
        MethodTracer.o(53222)
        return null
    }

    private fun queryFilePath(content: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?): String? {
        MethodTracer.i(53224)
        var path = ""
        // Get the file path from the selected file's URI
        var cursor: Cursor? = null
        var mimeType = ""
        var length: Long = 0
        try {
            val scheme = uri.scheme
            // Content URIs read the DATA path and MIME_TYPE columns of the first row. An empty
            // result leaves path empty, and the existence check below rejects that.
            if (ContentResolver.SCHEME_CONTENT == scheme) {
                cursor = content.contentResolver.query(uri, null,  selection, selectionArgs, null)
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        // path
                        val fileIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                        path = cursor.getString(fileIndex)
                        // 视频类型。
                        val typeIndex = cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE)
                        mimeType = cursor.getString(typeIndex)
                    }
                    cursor.close()
                }
            } else if (ContentResolver.SCHEME_FILE == scheme) {
                val path1 = uri.path
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    MimeTypeMap.getFileExtensionFromUrl(uri.toString()).lowercase()
                ) ?: ""
                if (path1 != null) {
                    path = path1
                }
            }
            if (TextUtils.isEmpty(path) || !File(path).exists()) {
                ShowUtils.showToast(ApplicationContext.getAppContext(), "该视频已损坏")
                MethodTracer.o(53224)
                return null
            }
            length = File(path).length()
            val logTag = PhoneActionTool::class.java.simpleName
            Logz.tag(logTag).d("onActivityResult: path = $path")
        } catch (e: Exception) {
            cursor?.close()
            MethodTracer.o(53224)
            return null
        }
        // The MIME type from the provider or the extension must be exactly video/mp4, or the file
        // is rejected before it is opened.
        if (mimeType != "video/mp4") {
            ShowUtils.showToast(ApplicationContext.getAppContext(), "视频格式出错")
            MethodTracer.o(53224)
            return null
        } else {
            // 视频时长, 单位毫秒。
            var duration: Long = 0
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(path)
                // 视频时长, 单位毫秒。
                val durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                if (durationStr != null) {
                    duration = durationStr.toLong()
                }

                // 视频类型。
                val videoType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
                // 宽。
                val s = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                s?.toInt()

                //高
                val h = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                h?.toInt()
                Logz.tag(PhoneActionTool::class.java.simpleName).d("video size = $length video type = $videoType")
                // The container must also report video/mp4, and the file must be non-empty with a
                // positive duration. For example, a duration string of "0", or none at all, leaves
                // duration at 0 and the file is rejected.
                if (path.isNotEmpty() && videoType == "video/mp4" && length > 0 && duration > 0) {
                    return path
                } else {
                    ShowUtils.showToast(ApplicationContext.getAppContext(), "视频格式出错")
                    return null
                }
            } catch (e: Exception) {
                ShowUtils.showToast(ApplicationContext.getAppContext(), "视频格式出错")
                return null
            } finally {
                retriever.release()
                MethodTracer.o(53224)
            }
        }
    }

    /**
     * 判断是否是媒体文档的Uri
     */
    private fun isMediaDocumentUri(uri: Uri): Boolean {
        MethodTracer.i(53223)
        // Only the media documents provider counts. A null authority compares unequal and gives
        // false.
        val isDocumentUri =
            "com.android.providers.media.documents" == uri.authority
        MethodTracer.o(53223)

        return isDocumentUri
    }
}
