/*
 * Manages the picture part of the post editor: it inflates a ViewStub into a PublicTrendPicView
 * and tells an OnTrendProviderListener whenever the picture content turns empty or non-empty. Only
 * entries whose mode is TrendImage.MODE_IMAGE count as content, both for the emptiness checks and
 * for the upload list. initView must run before the image methods do anything, because picView
 * stays null until the stub inflates and the provider reads as empty until then. setImages and
 * applyTrendImages push images into the view and then show or hide it based on the filtered count.
 */
package com.zentezo.zalnera.trend.ui.provider

import android.content.Intent
import android.view.ViewStub

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendImage
import com.zentezo.zalnera.trend.ui.provider.TrendProvider.OnTrendProviderListener
import com.zentezo.zalnera.trend.ui.view.PublicTrendPicView
import com.zalnera.base.ext.quickVisible
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity

/**
 * 图片发布
 */
class PicTrendProvider : ITrendProvider {
    private var listener: OnTrendProviderListener? = null
    /**
     * 图片容器
     */
    private var picView: PublicTrendPicView? = null

    /**
     * 判断 内容是否为空
     */
    override fun isEmpty(): Boolean {
        MethodTracer.i(38563)
        val empty = getImages().isEmpty()
        MethodTracer.o(38563)
        return empty
    }

    /**
     * 判断 内容(包括所有容器及内容)是否为空
     */
    override fun isFullEmpty(): Boolean {
        MethodTracer.i(38564)
        // 若存在内容，则返回false
        val empty = isEmpty()
        MethodTracer.o(38564)
        return empty
    }

    override fun hasContent(): Boolean {
        MethodTracer.i(38565)
        val hasContent = !isEmpty()
        MethodTracer.o(38565)
        return hasContent
    }

    override fun getUploadInfos(): List<TrendImage>? {
        MethodTracer.i(38561)
        // Returns only the image entries from the view, like getImages; null before the stub
        // has inflated.
        val imagePic = picView?.getImagePic()?.filter { it.mode == TrendImage.MODE_IMAGE }
        MethodTracer.o(38561)
        return imagePic
    }

    override fun getTrendType(): Int {
        // Fixed type id passed with every empty-state notification from this provider.
        return 1
    }

    /**
     * 初始化 [view]
     */
    override fun initView(activity: BaseActivity) {
        MethodTracer.i(38562)
        activity.findViewById<ViewStub>(R.id.viewstub_trend_pic)
                .apply {
                    // The listener is attached before inflate() so the inflated view is captured;
                    // a view of any other type leaves picView null.
                    setOnInflateListener { stub, view ->
                        if (view is PublicTrendPicView) {
                            picView = view
                            picView?.setOnDataClearListener {
                                MethodTracer.i(38559)
                                MethodTracer.i(38558)
                                // A cleared view reports empty with type 1 and then hides itself
                                // through setVisible(false), which does not notify again.
                                listener?.onTrendEmptyChange(
                                        true,
                                        getTrendType())
                                setVisible(false)
                                MethodTracer.o(38558)
                                MethodTracer.o(38559)
                            }
                        }
                    }
                }
                .inflate()
        MethodTracer.o(38562)
    }

    /**
     * 设置是否显示
     */
    override fun setVisible(show: Boolean) {
        MethodTracer.i(38566)
        picView?.quickVisible(show)
        // Only showing notifies. Hiding is silent, so the empty signal comes from the data-clear
        // callback instead.
        if (show) {
            listener?.onTrendEmptyChange(false, getTrendType())
        }
        MethodTracer.o(38566)
    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onDestroy() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun setOnTrendProviderListener(listener: OnTrendProviderListener) {
        MethodTracer.i(38560)
        this.listener = listener
        MethodTracer.o(38560)
    }

    fun getImages(): ArrayList<TrendImage> {
        MethodTracer.i(38567)
        val imagePics = ArrayList<TrendImage>()
        picView?.getImagePic()
                ?.forEach {
                    // Example: a view holding two image entries and one entry of another mode
                    // yields a list of two, so isEmpty is false.
                    if (it.mode == TrendImage.MODE_IMAGE) {
                        imagePics.add(it)
                    }
                }

        MethodTracer.o(38567)
        return imagePics
    }

    fun setImages(images: ArrayList<TrendImage>) {
        MethodTracer.i(38569)
        picView?.appendImages(images)
        // Visibility follows the filtered count after appending; appending only non-image entries
        // to an otherwise empty view hides it.
        setVisible(!isEmpty())
        MethodTracer.o(38569)
    }

    fun applyTrendImages(images: ArrayList<TrendImage>) {
        MethodTracer.i(38568)
        picView?.setTrendImages(images)
        setVisible(!isEmpty())
        MethodTracer.o(38568)
    }
}
