/*
 * Lets a seat view read room-wide layout flags without holding the adapter: the implementer
 * exposes getParent and getTag, and companion extension functions resolve a
 * LiveFunSeatAdapter.StateProvider stored as a view tag. The lookup checks the implementer's own
 * tag first, then each ancestor's tag under the same key, so the provider only needs to be set on
 * some enclosing container. The preview, preload and chorus checks each repeat this lookup on
 * every call and fall back to false when no provider is found. getAvatarWidgetModule builds on the
 * preview check, and the two render hooks have empty default bodies.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget.simpleseat

import android.view.View
import android.view.ViewParent

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomSeat.ui.adapter.LiveFunSeatAdapter
import com.dorvinia.cylavik.livebusiness.R

import kotlin.jvm.JvmStatic

/**
 * 简单座位状态辅助接口
 */
interface ISimpleStateHelper {

    /**
     * 获取父容器
     */
    fun getParent(): ViewParent?

    /**
     * 获取 View 的 Tag
     */
    fun getTag(key: Int): Any?

    /**
     * 渲染头像挂件
     */
    fun renderAvatarWidget(userId: Long) {
    }

    /**
     * 根据挂件分配方式，在挂件类型为动态挂件的情况下，
     * 对挂件设置可见性
     */
    fun setAvatarWidgetVisibilityIfDynamic(visible: Boolean) {
        
    }

    companion object {
        /**
         * 通过 Tag 找到最近的 StateProvider
         */
        private fun ISimpleStateHelper.findStateProvider(): LiveFunSeatAdapter.StateProvider? {
            MethodTracer.i(8198)
            // 1. 宿主硬编码 Tag
            (getTag(R.id.live_id_immersive_seats_container) as? LiveFunSeatAdapter.StateProvider)?.let { 
                MethodTracer.o(8198)
                return it 
            }

            // 2. 向上遍历寻找组件自身或父级冒泡的 Tag
            var curr = getParent() as? View
            while (curr != null) {
                val p = curr.getStateProvider()
                if (p != null) {
                    MethodTracer.o(8198)
                    return p
                }
                curr = curr.parent as? View
            }
            MethodTracer.o(8198)
            return null
        }

        /**
         * 从 View 的 Tag 中获取 StateProvider
         */
        private fun View.getStateProvider(): LiveFunSeatAdapter.StateProvider? {
            MethodTracer.i(8197)
            val result = getTag(R.id.live_id_immersive_seats_container) as? LiveFunSeatAdapter.StateProvider
            MethodTracer.o(8197)
            return result
        }

        /**
         * 获取挂件模块参数：首页预览模式为 1005，否则为 1003
         */
        @JvmStatic
        fun ISimpleStateHelper.getAvatarWidgetModule(): Int {
            MethodTracer.i(8201)
            // When a provider reports home preview mode the result is 1005; otherwise it is 1003,
            // including when no provider is found.
            val result = if (isHomePreviewMode()) {
                1005
            } else {
                1003
            }
            MethodTracer.o(8201)
            return result
        }

        /**
         * 是否是家园预创建模式
         */
        @JvmStatic
        fun ISimpleStateHelper.isHomePreviewMode(): Boolean {
            MethodTracer.i(8199)
            // Results are not cached, so a provider attached after an earlier false result is
            // picked up on the next call.
            val result = this.findStateProvider()?.isHomePreviewMode() ?: false
            MethodTracer.o(8199)
            return result
        }

        /**
         * 是否是预加载状态
         */
        @JvmStatic
        fun ISimpleStateHelper.isHomePreload(): Boolean {
            MethodTracer.i(8200)
            val result = this.findStateProvider()?.isHomePreload() ?: false
            MethodTracer.o(8200)
            return result
        }

        /**
         * 是否是合唱模式
         */
        @JvmStatic
        fun ISimpleStateHelper.isChorusLayout(): Boolean {
            MethodTracer.i(8202)
            val result = this.findStateProvider()?.isChorusLayout() ?: false
            MethodTracer.o(8202)
            return result
        }
    }
}
