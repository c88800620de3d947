package com.zentezo.ktv.lyric.widget

import android.content.Context
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

/**
 * 自定义RecyclerView，禁用系统的顶部渐变效果
 */
class LyricRecyclerView(context: Context) : RecyclerView(context) {

    /**
     * 重写获取顶部渐变强度，返回0表示不显示渐变
     */
    override fun getTopFadingEdgeStrength(): Float = 0f

    /**
     * 消费所有touch事件，防止RecyclerView处理触摸事件
     */
    @Suppress("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean = true


}
