/*
 * Banner page holder that shows one image. The base Holder constructor calls initView to find the
 * ImageView, and the init block then attaches the click handler. updateUI and bindData load the
 * URL and store it, so a later click passes that URL back to the listener.
 */
package com.zentezo.zalnera.user.profile.ui.widget

import android.view.View
import android.widget.ImageView
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.commonbusiness.base.views.convenientbanner.holder.Holder

class UserImageBannerHolderView(itemView: View?, private val listener: OnImageClickListener?) : Holder<Any?>(itemView) {
    private var imageView: ImageView? = null
    /**
     * URL from the latest bind. A click reports this value even when it is null.
     */
    private var data: String? = null

    interface OnImageClickListener {
        fun onImageClick(data: String?)
    }

    /**
     * Relies on initView() having run during the base constructor; if it has not found ivPost, the !!
     * here throws.
     */
    init {
        // imageView is assigned by the base class constructor through initView()
        imageView!!.setOnClickListener(View.OnClickListener { handleImageClick(this,it) })
    }

    override fun initView(itemView: View) {
        MethodTracer.i(66969)
        imageView = itemView.findViewById(R.id.ivPost)
        MethodTracer.o(66969)
    }

    fun bindData(data: String?) {
        MethodTracer.i(66970)
        this.data = data
        // A null URL loads nothing and leaves whatever image the view already showed.
        data?.let { url ->
            imageView?.context?.let {
                GlideUtils.loadRounded(it, url, imageView!!, 8)
            }
        }
        MethodTracer.o(66970)
    }

    /**
     * The listener call sits between CobraClickReport.startTrace on the tapped view and
     * reportSafely(0).
     */
    private fun handleImageClick(view: UserImageBannerHolderView, view1: View){
        MethodTracer.i(66971)
        CobraClickReport.startTrace(view1)
        view.listener?.onImageClick(view.data)
        CobraClickReport.reportSafely(0)
        MethodTracer.o(66971)
    }

    override fun updateUI(data: Any?) {
        MethodTracer.i(66972)
        // Any non-null value that is not a String throws ClassCastException here.
        bindData(data as String?)
        MethodTracer.o(66972)
    }

}
