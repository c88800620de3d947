package com.zentezo.zalnera.user.profile.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.zalnera.common.glide.GlideUtils

/**
 * The base of the profile's "personal match" cards (locked / unlocked): it inflates the card's layout
 * (`getLayoutRes`) into itself, hands the inflated root to `onViewInflated` (where a card binds its
 * views) and then calls `bindViews`. `loadHeadImage` shows an avatar, circle-cropped; a missing url
 * leaves the image as it is. Declared nowhere in the tree; written from its two subclasses.
 */
abstract class BaseUserPersonalMatchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        val view = LayoutInflater.from(context).inflate(getLayoutRes(), this, false)
        addView(view)
        onViewInflated(view)
        bindViews()
    }

    abstract fun getLayoutRes(): Int

    abstract fun bindViews()

    open fun onViewInflated(view: View) {}

    protected fun loadHeadImage(imageView: ImageView, url: String?) {
        if (url.isNullOrEmpty()) return
        GlideUtils.loadCircleCrop(context, url, imageView)
    }
}
