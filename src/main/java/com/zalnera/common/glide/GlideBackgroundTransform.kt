/*
 * Glide target that shows the loaded drawable as an ImageView's background instead of its image.
 * The constructor stamps the view with this request's tag. setResource applies a result only while
 * the view's tag is empty or still matches, so a late result from an older request does not
 * overwrite a newer one. Null or recycled results show the error placeholder background, and
 * cleared or failed loads defer to ImageViewTarget and are logged.
 */
package com.zalnera.common.glide

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.annotation.DrawableRes

import com.bumptech.glide.request.target.ImageViewTarget
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.commonbusiness.R
import com.dorvinia.cylavik.lzlogan.Logz

class GlideBackgroundTransform(target: ImageView, private val tag: String, @DrawableRes private val errorPlaceHolderRes: Int) : ImageViewTarget<Drawable?>(target) {

    private val logTag = "GlideBackgroundTransform"

    private val imageView: ImageView = target

    init {
        target.setTag(R.id.common_img_to_load, tag)
    }

    override fun setResource(resource: Drawable?) {
        MethodTracer.i(46834)
        if (resource == null) {
            view.setBackgroundResource(errorPlaceHolderRes)
        } else {
            // 仅当 view 上的 tag 为空或仍对应本次加载时才设置背景
            val viewTag = view.getTag(R.id.common_img_to_load) as? String
            // For example, targets built for one view with tags a then b leave b on the view, so a
            // late result for a is dropped.
            if (viewTag.isNullOrEmpty() || tag == viewTag) {
                if (resource is BitmapDrawable) {
                    if (resource.bitmap.isRecycled) {
                        view.setBackgroundResource(errorPlaceHolderRes)
                        Logz.tag(logTag).w("bitmap isRecycled, tag = $tag, target id = ${imageView.id}")
                        MethodTracer.o(46834)
                        return
                    }
                }
                view.background = resource
            }
        }
        MethodTracer.o(46834)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        MethodTracer.i(46835)
        super.onLoadCleared(placeholder)
        Logz.tag(logTag).w("onLoadCleared(), tag = $tag, target id = ${imageView.id}")
        MethodTracer.o(46835)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        MethodTracer.i(46836)
        super.onLoadFailed(errorDrawable)
        Logz.tag(logTag).w("onLoadFailed(), tag = $tag, target id = ${imageView.id}")
        MethodTracer.o(46836)

    }

}
