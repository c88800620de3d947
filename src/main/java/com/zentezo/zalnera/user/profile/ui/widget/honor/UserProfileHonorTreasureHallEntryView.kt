/*
 * Renders a treasure-hall entry with a collected total and three fixed item slots whose bindings
 * come from three included layouts. bindData decides whether the whole entry shows, trims the
 * items to the slot count, and gives each slot its item or null through bindItem. bindItem chooses
 * between an empty preview loaded with placeholders and a real preview. The slot at index 1 goes
 * through loadBubblePreview, which resizes the image view to the drawable's aspect ratio once
 * Glide delivers it, or swaps in the empty placeholder on failure.
 */
package com.zentezo.zalnera.user.profile.ui.widget.honor

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.databinding.UserProfileItemHonorEntryTreasureHallBinding
import com.zentezo.zalnera.user.databinding.UserProfileViewHonorTreasureHallEntryBinding
import com.zentezo.zalnera.user.profile.bean.UserProfileHonorTreasureHallBean
import com.zentezo.zalnera.user.profile.bean.UserProfileHonorTreasureItemBean
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.quickInvisible
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setInVisible
import com.zalnera.base.ext.setVisible
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import kotlin.math.roundToInt

class UserProfileHonorTreasureHallEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Matches the three slots in treasureBindings; items past the third are never shown.
         */
        private const val MAX_VISIBLE_ITEMS = 3
    }

    private val binding = UserProfileViewHonorTreasureHallEntryBinding.inflate(LayoutInflater.from(context), this)

    /** 宝物馆条目绑定，与布局中引入的三个条目一一对应。 */
    private val treasureBindings by lazy {
        // Each included root is rebound as the shared item binding type, so one bindItem drives
        // all slots; list order fixes index 1 as the bubble slot.
        val avatarFrame = UserProfileItemHonorEntryTreasureHallBinding.bind(this.binding.avatarFrameBinding.root)
        val bubble = UserProfileItemHonorEntryTreasureHallBinding.bind(this.binding.bubbleBinding.root)
        val car = UserProfileItemHonorEntryTreasureHallBinding.bind(this.binding.carBinding.root)
        listOf(avatarFrame, bubble, car)
    }

    /**
     * Initializers and init blocks run in declaration order, so binding is ready here; reading
     * treasureBindings creates the three item bindings now and gives every expired tag a solid
     * rounded background before any data arrives.
     */
    init {
        treasureBindings.forEach { entryBinding ->
            ShapeUtils.of(0)
                .solidColor(R.color.nb_black_50)
                .cornerRadius(16f)
                .into(entryBinding.expiredTagText)
        }
    }

    /**
     * 根据气泡预览实际 drawable 尺寸设置显示宽度，高度固定 44dp。
     */
    private fun loadBubblePreview(imageView: ImageView, ivEmpty: ImageView, url: String) {
        val heightPx = 44.dp
        GlideUtils.loadSized(
            context, url, imageView, Int.MIN_VALUE, Int.MIN_VALUE, object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning true tells Glide the failure is handled, so no error drawable is
                    // set on imageView; the empty image takes its place and the preview is hidden.
                    ivEmpty.quickVisible(true)
                    ivEmpty.setImageResource(R.drawable.user_profile_ic_honor_treasure_hall_empty_placeholder)
                    imageView.quickInvisible(true)
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    val iw = resource.intrinsicWidth
                    val ih = resource.intrinsicHeight
                    val targetWidth: Int
                    val ratio: Float
                    // Non-positive intrinsic sizes fall back to a square box of heightPx. For
                    // example, with heightPx 132 and a 300×100 drawable the ratio is 3 and the
                    // width becomes 396 px.
                    if (iw > 0 && ih > 0) {
                        ratio = iw.toFloat() / ih
                        targetWidth = (heightPx * ratio).roundToInt()
                    } else {
                        targetWidth = heightPx
                        ratio = 1f
                    }
                    // A ratio of exactly 1 keeps the existing layout params when they already have the target width.
                    if (ratio != 1f || imageView.layoutParams?.width != targetWidth) {
                        val lp = FrameLayout.LayoutParams(targetWidth, heightPx)
                        lp.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                        lp.marginStart = 2.dp
                        imageView.layoutParams = lp
                    }
                    // Returning false lets Glide set the drawable on imageView itself after the
                    // layout params change.
                    return false
                }
            })
    }

    private fun bindItem(binding: UserProfileItemHonorEntryTreasureHallBinding, index: Int, item: UserProfileHonorTreasureItemBean?) {
        if (item == null) {
            binding.root.setInVisible()
            return
        }
        binding.root.setVisible()
        binding.categoryNameText.text = item.title ?: ""
        binding.treasureCountText.text = context.getString(R.string.user_profile_honor_collected_tip, item.count.toString())
        binding.expiredTagText.quickVisible(item.status == 2)
        // A count of zero or less loads previewUrl into emptyPreviewImage with placeholders and
        // hides previewImage; otherwise previewImage gets the URL. A null previewUrl becomes an
        // empty string.
        val showEmpty = item.count <= 0
        binding.emptyPreviewImage.quickVisible(showEmpty)
        binding.previewImage.quickInvisible(showEmpty)
        if (showEmpty) {
            val url = item.previewUrl ?: ""
            GlideUtils.loadWithPlaceholders(
                context,
                url,
                binding.emptyPreviewImage,
                R.drawable.default_image,
                R.drawable.user_profile_ic_honor_treasure_hall_empty_placeholder
            )
        } else {
            // 索引 1 为气泡预览，按真实宽高比、固定高度 44dp 加载，其余按默认方式加载
            if (index == 1) {
                loadBubblePreview(binding.previewImage, binding.emptyPreviewImage, item.previewUrl ?: "")
            } else {
                GlideUtils.loadWithDefault(context, item.previewUrl ?: "", binding.previewImage)
            }
        }
    }

    /**
     * 绑定宝物馆数据并渲染对应展示内容。
     * 他人主页：总数为 0 则不展示整块入口；自己本人：总数为 0 也展示。
     */
    fun bindData(isMySelf: Boolean, data: UserProfileHonorTreasureHallBean?) {
        // A null bean gives hasData false; on the user's own profile a non-null bean with count 0
        // is still shown, displaying 0 and whatever items it carries.
        val hasData = (data?.obtainCount ?: 0) > 0
        if (data == null || (!isMySelf && !hasData)) {
            setGone()
            return
        }
        setVisible()
        binding.collectedCountView.text = data.obtainCount.toString()
        val visibleItems = data.items.take(MAX_VISIBLE_ITEMS)
        // Slots past the list length get null from getOrNull and are hidden, so two items leave
        // the third slot hidden.
        treasureBindings.forEachIndexed { index, entryBinding ->
            val item = visibleItems.getOrNull(index)
            bindItem(entryBinding, index, item)
        }
    }
}
