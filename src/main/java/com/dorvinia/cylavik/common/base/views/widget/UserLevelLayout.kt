package com.dorvinia.cylavik.common.base.views.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.library.LZImageLoader
import com.zentezo.zalnera.UserProfile

/**
 * A row of level badges (the profile head's user levels): the badge images first, then one image
 * per level, each 16dp high and as wide as its aspect (width / height) asks, 4dp apart. The row is
 * hidden when it has nothing to show.
 *
 * Written from its callers (UserProfileHomeHeadInfoView; after the live room's LiveUserLevelLayout).
 */
class UserLevelLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * Shows [badgeUrls] (square) followed by the covers of [levels]; children left over from an
     * earlier call are reused or removed.
     */
    fun setUserLevels(badgeUrls: List<String>?, levels: List<UserProfile.flexUserRoleLevels>?) {
        val images = ArrayList<Pair<String, Float>>()
        badgeUrls?.forEach { images.add(it to 1f) }
        levels?.forEach { images.add(it.cover to it.aspect) }
        val height = ViewUtils.dpToPx(16f)
        images.forEachIndexed { index, (url, aspect) ->
            val imageView = (getChildAt(index) as? ImageView) ?: ImageView(context).also { addView(it) }
            imageView.visibility = View.VISIBLE
            val ratio = if (aspect > 0f) aspect else 1f
            imageView.layoutParams = LayoutParams((height * ratio).toInt(), height).apply {
                gravity = Gravity.CENTER_VERTICAL
                rightMargin = ViewUtils.dpToPx(4f)
            }
            LZImageLoader.getInstance().displayImage(url, imageView)
        }
        while (childCount > images.size) {
            removeViewAt(childCount - 1)
        }
        visibility = if (images.isEmpty()) View.GONE else View.VISIBLE
    }
}
