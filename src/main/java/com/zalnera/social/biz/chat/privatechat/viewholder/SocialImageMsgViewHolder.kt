/*
 * Renders an image chat message into a fixed-width image view whose height follows the picture's
 * aspect ratio. renderContent unwraps a quoted (reference) message to its inner content. It works
 * out the source size from the local thumbnail's bounds or from the JSON extra, then sizes the
 * view's layout params. Finally it picks one image source and passes it to loadThumbnail, which
 * runs a Glide load into that same view. inflateBinding supplies the content layout that the base
 * holder hosts.
 */
package com.zalnera.social.biz.chat.privatechat.viewholder

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.getDp
import com.zalnera.social.biz.chat.models.bean.ReferenceContentBean
import com.zalnera.social.databinding.SocialItemBaseChatMsgBinding
import com.zalnera.social.databinding.SocialItemChatMsgImageBinding
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.lzlogan.Logz
import io.rong.imlib.model.Message
import io.rong.message.ImageMessage
import io.rong.message.ReferenceMessage
import java.io.FileNotFoundException
import java.io.InputStream
import org.json.JSONObject

/**
 *<p>图片消息</p>
 */
class SocialImageMsgViewHolder(
    baseBinding: SocialItemBaseChatMsgBinding
) : SocialBaseChatMsgViewHolder<SocialItemChatMsgImageBinding>(baseBinding) {

    /**
     * Loads uri into ivImage through Glide, resized to width by height; encodeFormat and
     * encodeQuality set how Glide encodes the resized bitmap for its cache (WEBP, quality 10).
     */
    private fun loadThumbnail(uri: Uri, width: Int, height: Int) {
        // 加载缩略图的规则.
        MethodTracer.i(24245);
        Glide.with(contentBinding.ivImage.context)
            .load(uri)
            .override(width, height)
            .encodeFormat(Bitmap.CompressFormat.WEBP)
            .encodeQuality(10)
            .into(contentBinding.ivImage)
        MethodTracer.o(24245);
    }

    override fun renderContent(message: Message) {
        MethodTracer.i(24244);
        val tmpCon = message.content
        // A reference message carries its payload as text in editSendText, which is parsed and its
        // messageContent used; a null result ends rendering, with the tracer exit call made first.
        val content = if (tmpCon is ReferenceMessage) ReferenceContentBean.parseFrom(tmpCon.editSendText).messageContent ?: run { MethodTracer.o(24244); return }
        else tmpCon
        if (content !is ImageMessage) {
            MethodTracer.o(24244);
            return
        }
        // maxWidth is both the fixed view width and the fallback square height when no usable
        // source size is found.
        val maxWidth = getDp(100f)
        var thumbWidth = maxWidth
        var thumbHeight = maxWidth
        val thumbUri = content.thumUri
        if (thumbUri != null) {
            val options = BitmapFactory.Options().apply {
                // Bounds-only decode fills outWidth and outHeight without allocating pixels; if
                // the stream cannot be decoded they stay -1, which the height check below turns
                // into a square.
                inJustDecodeBounds = true
            }
            var thumbInputStream: InputStream? = null
            try {
                thumbInputStream = contentBinding.ivImage.context.contentResolver.openInputStream(thumbUri)
                BitmapFactory.decodeStream(thumbInputStream, null, options)
                thumbWidth = options.outWidth
                thumbHeight = options.outHeight
            } catch (e: FileNotFoundException) {
                Logz.e(e)
            } finally {
                try {
                    thumbInputStream?.close()
                } catch (e: Throwable) {
                    Logz.e(e)
                }
            }
        } else if (!content.extra.isNullOrEmpty()) {
            try {
                val jo = JSONObject(content.extra)
                val thumbUrl = jo.optString("thumbUrl")
                // optInt returns 0 for a missing key, which likewise falls back to a square view.
                thumbWidth = jo.optInt("thumbWidth")
                thumbHeight = jo.optInt("thumbHeight")
                if (!thumbUrl.isNullOrEmpty()) {
                    loadThumbnail(Uri.parse(thumbUrl), thumbWidth, thumbHeight)
                }
            } catch (e: Exception) {
                Logz.e(e)
            }
        }
        // Height keeps the source aspect ratio at maxWidth using integer division, e.g. maxWidth
        // 300 and a 200x400 thumbnail give 300*400/200 = 600; any non-positive dimension gives a
        // 300x300 square.
        val newHeight = if (thumbWidth <= 0 || thumbHeight <= 0) {
            maxWidth
        } else {
            maxWidth * thumbHeight / thumbWidth
        }
        val lp = contentBinding.ivImage.layoutParams
        lp.width = maxWidth
        lp.height = newHeight
        contentBinding.ivImage.layoutParams = lp
        // Source order is the local file path, then the loader's disk-cached copy of the remote
        // URI, then the thumbnail URI, then the thumbUrl from extra; if none applies, no load is
        // started.
        if (content.localPath != null) {
            loadThumbnail(content.localPath, maxWidth, newHeight)
        } else {
            val remoteUri = content.remoteUri
            val diskCacheFile = remoteUri?.let {
                LZImageLoader.getInstance().getDiskCacheFile(it.toString())
            }
            if (remoteUri != null && diskCacheFile != null && diskCacheFile.exists()) {
                val localUri = Uri.fromFile(LZImageLoader.getInstance().getDiskCacheFile(remoteUri.toString()))
                loadThumbnail(localUri, maxWidth, newHeight)
            } else if (thumbUri != null) {
                loadThumbnail(thumbUri, maxWidth, newHeight)
            } else if (!content.extra.isNullOrEmpty()) {
                try {
                    val jo = JSONObject(content.extra)
                    val thumbUrl = jo.optString("thumbUrl")
                    if (!thumbUrl.isNullOrEmpty()) {
                        val thumbUri = Uri.parse(thumbUrl)
                        loadThumbnail(thumbUri, maxWidth, newHeight)
                    }
                } catch (e: Exception) {
                    Logz.e(e)
                }
            }
        }
        MethodTracer.o(24244);
    }

    override fun inflateBinding(inflater: LayoutInflater): SocialItemChatMsgImageBinding {
        MethodTracer.i(24246);
        val binding = SocialItemChatMsgImageBinding.inflate(inflater)
        MethodTracer.o(24246);
        return binding
    }

}
