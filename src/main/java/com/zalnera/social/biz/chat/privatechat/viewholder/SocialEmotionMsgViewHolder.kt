/*
 * Shows an emotion (sticker) message in a private chat row, and unwraps quoted (reference)
 * messages to reach the PPEmotionMsg inside. renderContent sizes the image view from the BizImage
 * aspect, stores the Message in the view's tag and passes a URL to loadEmotion, which loads it
 * with Glide. Animated results are put on the view directly, so refreshDynamicEmotion can start or
 * stop them by scroll state. It checks this again on each scroll state change. A dynamic emotion
 * plays twice, then posts a finish event and reloads its image. Once
 * PPEmotionMsg.getDynamicEmotionHasFinish reports true for the message, a stopped one is not
 * restarted.
 */
package com.zalnera.social.biz.chat.privatechat.viewholder

import android.graphics.Bitmap
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.dp
import com.zalnera.common.events.ChatDynamicEmotionStatusUpdateEvent
import com.zalnera.social.biz.chat.models.bean.PPEmotionMsg
import com.zalnera.social.biz.chat.models.bean.ReferenceContentBean
import com.zalnera.social.databinding.SocialItemBaseChatMsgBinding
import com.zalnera.social.databinding.SocialItemChatMsgEmotionBinding
import com.dorvinia.cylavik.common.base.models.bean.BizImage
import io.rong.imlib.model.Message
import io.rong.message.ReferenceMessage
import org.greenrobot.eventbus.EventBus

class SocialEmotionMsgViewHolder(baseBinding: SocialItemBaseChatMsgBinding) :
    SocialBaseChatMsgViewHolder<SocialItemChatMsgEmotionBinding>(baseBinding) {

    /**
     * Does anything only when bizImage is non-null. Otherwise the GIF keeps its default loop count
     * and nothing is posted when it ends.
     */
    private fun addDynamicEmotionListener(
        msgId: Long,
        bizImage: BizImage?,
        resource: GifDrawable,
        imageView: ImageView,
        width: Int,
        height: Int
    ) {
        MethodTracer.i(24231);
        bizImage?.let {
            // After two loops the GIF stops and onAnimationEnd fires.
            resource.setLoopCount(2)
            resource.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                override fun onAnimationEnd(drawable: Drawable) {
                    MethodTracer.i(24224);
                    if (drawable is GifDrawable){
                        // Clears the callback so this end handler does not run again for the same
                        // drawable.
                        drawable.clearAnimationCallbacks()
                    }
                    // Once playback ends, report it as finished and reload the image
                    EventBus.getDefault().post(
                        ChatDynamicEmotionStatusUpdateEvent(msgId)
                    )
                    // Replaces the finished GIF with the model from bizImage's getBizImage(),
                    // using the same size override as the first load.
                    Glide.with(imageView.context)
                        .load(it.getBizImage())
                        .override(width, height)
                        .into(imageView)
                    MethodTracer.o(24224);
                }
            })
        }
        MethodTracer.o(24231);
    }

    /**
     * Returns a square [width, height] of 60dp scaled by baseAspect, truncated to Int. For
     * example, aspect 1.5 gives 90dp for both sides.
     */
    private fun computeSize(baseAspect: Float): IntArray {
        MethodTracer.i(24232);
        val size = IntArray(2)
        val baseBoardLength = 60f.dp * baseAspect
        size[0] = baseBoardLength.toInt()
        size[1] = baseBoardLength.toInt()
        MethodTracer.o(24232);
        return size
    }

    /**
     * width and height come from the layout params set in renderContent and go to override, so
     * Glide decodes at the view's size.
     */
    private fun loadEmotion(uri: Uri, width: Int, height: Int) {
        MethodTracer.i(24229);
        Glide.with(contentBinding.ivImage.context)
            .load(uri)
            .override(width, height)
            .encodeFormat(Bitmap.CompressFormat.WEBP)
            .encodeQuality(10)
            .listener(object : RequestListener<Drawable> {
                // Returning false lets Glide's normal failure handling on the target run.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    MethodTracer.i(24225);
                    MethodTracer.o(24225);
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning true for an Animatable stops Glide from setting it on the target.
                    // This method sets it instead, then lets refreshDynamicEmotion decide whether
                    // to start it. Non-animatable resources return false, and Glide displays them
                    // as usual.
                    MethodTracer.i(24226);
                    var result = false
                    if (resource is Animatable) {
                        // The tag holds the message last passed to renderContent, so a recycled
                        // holder uses the message bound now, not the one that started the load.
                        val message = contentBinding.ivImage.tag as? Message
                        if (message != null) {
                            var content = message.content
                            if (content is ReferenceMessage) {
                                // A quoted message carries the original content in editSendText,
                                // which must be parsed to check the real type.
                                content = ReferenceContentBean.parseFrom(content.editSendText).messageContent
                            }
                            if (content is PPEmotionMsg &&
                                content.isDynamicEmotionType() && resource is GifDrawable
                            ) {
                                addDynamicEmotionListener(
                                    message.messageId.toLong(),
                                    content.getBizImage(),
                                    resource,
                                    contentBinding.ivImage,
                                    width,
                                    height
                                )
                            }
                        }
                        contentBinding.ivImage.setImageDrawable(resource)
                        refreshDynamicEmotion()
                        result = true
                    }
                    MethodTracer.o(24226);
                    return result
                }
            })
            .into(contentBinding.ivImage)
        MethodTracer.o(24229);
    }

    /**
     * Playing rules: while scrolling, a running dynamic emotion keeps playing and any other
     * running animation is stopped. When idle, the animation starts unless it is a stopped dynamic
     * emotion whose message has already finished. Empty or non-animatable views are left alone.
     */
    private fun refreshDynamicEmotion() {
        MethodTracer.i(24230);
        val ivImage = contentBinding.ivImage
        val drawable = ivImage.drawable ?: run {
            MethodTracer.o(24230);
            return
        }

        if (drawable is Animatable) {
            val message = ivImage.tag as? Message
            var content = message?.content
            if (content is ReferenceMessage) {
                content = ReferenceContentBean.parseFrom(content.editSendText).messageContent
            }
            // Read only in the idle branch. It is false whenever the tag has no message or the
            // content is not a PPEmotionMsg.
            val dynamicEmotionHasFinish = if (message != null && content is PPEmotionMsg) {
                PPEmotionMsg.getDynamicEmotionHasFinish(message)
            } else false
            if (isScrolling()) {
                if (drawable.isRunning) {
                    if (content is PPEmotionMsg && content.isDynamicEmotionType()) {
                        MethodTracer.o(24230);
                        return
                    }
                    drawable.stop()
                }
            } else {
                // A dynamic emotion that already finished playing is not restarted
                if (content is PPEmotionMsg &&
                    !drawable.isRunning &&
                    dynamicEmotionHasFinish &&
                    content.isDynamicEmotionType()) {
                    MethodTracer.o(24230);
                    return
                }
                drawable.start()
            }
        }
        MethodTracer.o(24230);
    }

    /**
     * Non-emotion content or a missing BizImage returns before the tag or size is touched, so the
     * view keeps its earlier state.
     */
    override fun renderContent(message: Message) {
        MethodTracer.i(24228);
        val content =
            if (message.content is ReferenceMessage) ReferenceContentBean.parseFrom((message.content as ReferenceMessage).editSendText).messageContent
            else message.content
        if (content !is PPEmotionMsg) {
            MethodTracer.o(24228);
            return
        }
        val bizImage = content.getBizImage() ?: kotlin.run {
            MethodTracer.o(24228);
            return
        }
        val maxBoardLength = 100f.dp
        // Set before loading so the Glide callbacks can find this message.
        contentBinding.ivImage.tag = message
        contentBinding.ivImage.apply {
            val layoutParams = contentBinding.ivImage.layoutParams
            // Biz type 3 gets a square from computeSize, with aspect defaulting to 1. Other types
            // are 100dp wide and 100dp times aspect high, so aspect 0.5 gives 100 by 50dp. A
            // non-positive aspect gives a 100dp square.
            if (bizImage.getBizType() == 3) {
                val aspect = if (bizImage.getBizAspect() > 0) bizImage.getBizAspect() else 1f
                val size = computeSize(aspect)
                layoutParams.width = size[0]
                layoutParams.height = size[1]
            } else {
                if (bizImage.getBizAspect() > 0) {
                    layoutParams.width = maxBoardLength
                    layoutParams.height = (maxBoardLength * bizImage.getBizAspect()).toInt()
                } else {
                    layoutParams.width = maxBoardLength
                    layoutParams.height = maxBoardLength
                }
            }
            contentBinding.ivImage.layoutParams = layoutParams
        }

        // The URL comes from both the content and message.extra. The size is read back from the
        // layout params just assigned.
        loadEmotion(
            Uri.parse(PPEmotionMsg.getEmotionBizImageUrl(content, message.extra)),
            contentBinding.ivImage.layoutParams.width,
            contentBinding.ivImage.layoutParams.height
        )
        MethodTracer.o(24228);
    }

    override fun inflateBinding(inflater: LayoutInflater): SocialItemChatMsgEmotionBinding {
        MethodTracer.i(24234);
        val binding = SocialItemChatMsgEmotionBinding.inflate(inflater)
        MethodTracer.o(24234);
        return binding
    }

    /**
     * Runs the play rules again after each scroll state change, so animations pause or resume as
     * the list moves.
     */
    override fun onScrollStateChanged(newState: Int) {
        MethodTracer.i(24233);
        super.onScrollStateChanged(newState)
        refreshDynamicEmotion()
        MethodTracer.o(24233);
    }
}
