/*
 * Base for the weixin share payloads, adding title, description, scene and extra text to
 * LzShareBean.
 */
package com.zentezo.component.share.sharesdk.weixin.bean

import com.zentezo.component.share.lzsharebase.bean.LzShareBean
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

open class WXMsgBaseBean : LzShareBean() {
    var title: String? = null

    /**
     * Property initializers and init blocks run in declaration order, so the init block later
     * overwrites this SESSION default with TIMELINE (1).
     */
    var scene: Int = SCENE_TYPE_SESSION

    var description: String? = null

    var messageExt: String? = null

    // 分享目标url
    var targetUrl: String? = null


    companion object {
        // 聊天界面
        const val SCENE_TYPE_SESSION: Int = 0

        // 朋友圈
        const val SCENE_TYPE_TIMELINE: Int = 1

        // 收藏
        const val SCENE_TYPE_FAVORITE: Int = 2
    }

    init {
        // Inherited field, set to 1 for every subclass instance.
        platformType = 1
        scene = SCENE_TYPE_TIMELINE
    }

    override fun toString(): String {
        MethodTracer.i(64417)
        val s = "WXMsgBaseBean(title=$title, scene=$scene, description=$description)"
        MethodTracer.o(64417)
        return s
    }

}
