package com.zentezo.zalnera.livebusiness.kotlin.livehome.fragments

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener
import com.dorvinia.cylavik.livebusiness.R

/**
 * 图片加载完成回调
 *
 * 处理图片加载成功和失败的回调,更新ImageView显示。
 *
 * @property imageView 背景ImageView,用于显示加载的图片
 * @constructor 创建图片加载完成回调实例
 */
internal class ImageLoadingCallback(private val imageView: ImageView) : ImageLoadingListener {

    /**
     * 图片加载异常时的回调
     *
     * 设置默认背景图片
     *
     * @param url 图片URL
     * @param view 目标视图
     * @param error 异常信息
     */
    override fun onException(url: String?, view: View?, error: Exception?) {
        // 加载失败时设置默认背景图片
        imageView.setImageResource(R.drawable.bg_live_top)
    }

    /**
     * 图片加载就绪时的回调
     *
     * 将加载完成的图片设置为ImageView的显示内容
     *
     * @param url 图片URL
     * @param view 目标视图
     * @param loadedImage 加载完成的Bitmap图片
     */
    override fun onResourceReady(url: String?, view: View?, loadedImage: Bitmap?) {
        // 将加载完成的图片设置为ImageView的显示内容
        imageView.setImageBitmap(loadedImage)
    }
}
