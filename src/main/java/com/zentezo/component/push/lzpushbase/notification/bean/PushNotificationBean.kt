/*
 * Holds the data for one push notification: title, body, click action, images, sound, badge,
 * group, extra fields and pass-through data. Builder fills one instance through chained setters,
 * and build() hands back that same instance, so setter calls made on the builder after build()
 * still change the returned bean. getBundleData turns extraMap into a Bundle only when no bundle
 * was set, and keeps the result in the bundle field.
 */
package com.zentezo.component.push.lzpushbase.notification.bean

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 通知栏的基本数据
 */
class PushNotificationBean {

    /**
     *  通知标题
     */
    var title: String? = null

    /**
     *  通知的正文
     */
    var content: String? = null

    /**
     *  通知的点击行为
     */
    var clickAction: String? = null

    /**
     *  通知的扩展字段
     */
    var extraMap: Map<String, String>? = null

    /**
     *  透传数据
     */
    var bundle: Bundle? = null

    /**
     *  通知的分组
     */
    var groupId: String? = null

    /**
     *  大图的Url地址
     */
    var bigImageUrl: String? = null

    /**
     *  大图的bm对象
     */
    var bigImageBitmap: Bitmap? = null

    /**
     *  右边的小icon
     */
    var rightSmallImageUrl: String? = null

    /**
     * No Builder setter fills this field (nor bigImageBitmap), so it can only be set directly on
     * the bean.
     */
    var rightSmallIcon: Bitmap? = null

    /**
     * 自定义铃声
     */
    var sound: Uri? = null


    /**
     * 设置角标
     */
    var badgeNum: Int? = null


    /**
     * 左边的小icon
     */
    var leftSmallIcon: Int? = null

    /**
     * Each Builder owns exactly one bean, created when the Builder is made; every setter writes
     * straight into it and returns the Builder for chaining, and passing null overwrites any
     * earlier value with null.
     */
    class Builder{
        private val request= PushNotificationBean()

        /**
         * 设置Title
         */
        fun setTitle(title: String?): Builder {
            MethodTracer.i(82724)
            request.title = title
            MethodTracer.o(82724)
            return this
        }

        /**
         * 设置Content
         */
        fun setContent(content: String?): Builder {
            MethodTracer.i(82725)
            request.content = content
            MethodTracer.o(82725)
            return this
        }

        /**
         * 设置大图的地址
         */
        fun setBigImageUrl(bigImageUrl: String?): Builder {
            MethodTracer.i(82726)
            request.bigImageUrl = bigImageUrl
            MethodTracer.o(82726)
            return this
        }

        /**
         * 设置右边小图的地址
         */
        fun setRightSmallImageUrl(rightSmallImageUrl: String?): Builder {
            MethodTracer.i(82727)
            request.rightSmallImageUrl = rightSmallImageUrl
            MethodTracer.o(82727)
            return this
        }

        /**
         * 设置点击地址
         */
        fun setClickAction(clickAction: String?): Builder {
            MethodTracer.i(82729)
            request.clickAction = clickAction
            MethodTracer.o(82729)
            return this
        }

        /**
         * 设置扩展字段
         */
        fun setExtraMap(extraMap: Map<String, String>?): Builder {
            MethodTracer.i(82730)
            request.extraMap = extraMap
            MethodTracer.o(82730)
            return this
        }

        /**
         * 设置 角标Num
         */
        fun setBadgeNum(badgeNum: Int?): Builder {
            MethodTracer.i(82731)
            request.badgeNum = badgeNum
            MethodTracer.o(82731)
            return this
        }

        /**
         * 设置GroupId
         */
        fun setGroupId(groupId: String?): Builder {
            MethodTracer.i(82728)
            request.groupId = groupId
            MethodTracer.o(82728)
            return this
        }

        /**
         * 设置 自定义铃声
         */
        fun setSound(uri: Uri): Builder {
            // Unlike the other setters this takes a non-null Uri, so a sound cannot be cleared
            // through the Builder, only by assigning the field.
            MethodTracer.i(82732)
            request.sound = uri
            MethodTracer.o(82732)
            return this
        }

        /**
         * 透传数据
         */
        fun setBundle(bundle: Bundle?): Builder {
            MethodTracer.i(82733)
            request.bundle = bundle
            MethodTracer.o(82733)
            return this
        }

        /**
         * 左边小图的ICON设置
         */
        fun setLeftSmallIcon(id: Int?): Builder {
            MethodTracer.i(82734)
            request.leftSmallIcon = id
            MethodTracer.o(82734)
            return this
        }

        /**
         * No copy is made: calling build() twice returns the same object, and a reused Builder
         * keeps changing a bean that was already handed out.
         */
        fun build(): PushNotificationBean {
            return request
        }
    }


    /**
     * 获取透传数据
     */
    fun getBundleData(): Bundle? {
        MethodTracer.i(82958)
        // An explicitly set bundle is returned as-is and extraMap is then ignored. Example: bundle
        // null and extraMap {"a" to "1"} gives a new Bundle with string "a" = "1", stored in
        // bundle, so a later call returns that same Bundle even if extraMap has changed.
        if (bundle == null) {
            bundle = Bundle()
            // With extraMap null the cached result is an empty Bundle rather than null.
            extraMap?.run {
                this.entries.forEach {
                    bundle?.putString(it.key, it.value)
                }
            }
        }
        MethodTracer.o(82958)
        return bundle
    }
}
