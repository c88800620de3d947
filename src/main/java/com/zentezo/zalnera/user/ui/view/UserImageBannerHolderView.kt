/*
 * Banner page holder that shows one image url as a rounded picture and reports clicks on it.
 * updateUI stores the url before loading, so a click passes along the url of the last bound page,
 * or null when that url was null.
 */
package com.zentezo.zalnera.user.ui.view

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.view.View
import android.widget.ImageView
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.user.R
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.commonbusiness.base.views.convenientbanner.holder.Holder

class UserImageBannerHolderView(itemView: View?, private val mOnImageClickListener: OnImageClickListener?) : Holder<String>(itemView) {

    private var ivPost: ImageView? = null
    private var url: String? = null

    override fun initView(itemView: View) {
        MethodTracer.i(90779)
        ivPost = itemView.findViewById(R.id.ivPost)
        MethodTracer.o(90779)
    }

    override fun updateUI(data: String?) {
        MethodTracer.i(90780)
        // Stored even when null, so a click after a null bind reports null instead of the previous
        // url.
        this.url = data
        if (data != null) {
            // Loads with 8 as the corner radius. Nothing is loaded while the image
            // view is missing.
            ivPost?.context?.let { context ->
                GlideUtils.loadRounded(context, url!!, ivPost!!, 8)
            }
        }
        MethodTracer.o(90780)
    }

    private fun handleImageClick(holder: UserImageBannerHolderView, v: View) {
        MethodTracer.i(90781)
        // Does nothing when no listener was given.
        holder.mOnImageClickListener?.onImageClick(holder.url)
        MethodTracer.o(90781)
    }

    interface OnImageClickListener {
        fun onImageClick(data: String?)
    }

    init {
        ivPost!!.setOnClickListener { v -> handleImageClick(this@UserImageBannerHolderView, v) }
    }

    private fun toSafeString(str: String?): String {
        return str ?: ""
    }
}
