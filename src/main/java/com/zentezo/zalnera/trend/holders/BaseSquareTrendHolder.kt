package com.zentezo.zalnera.trend.holders

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.library.LZImageLoader
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.bean.TrendSquareInfo
import com.zentezo.zalnera.trend.databinding.ItemViewSquareTrendBinding
import com.zentezo.zalnera.trend.mvvm.viewmodel.LikeOperationPresenter
import com.zentezo.zalnera.trend.mvvm.viewmodel.TrendSayHiViewModel

/**
 * A card of the square trend list (item_view_square_trend): the author row, the like row and a
 * container that each kind of trend fills with its own layout (addLayout, on the first bind).
 * Liking plays the icon's scale, alpha and rotation animators and keeps the count in step.
 */
abstract class BaseSquareTrendHolder(view: View) : LzViewHolder<ItemBean>(view) {

    val binding: ItemViewSquareTrendBinding = ItemViewSquareTrendBinding.bind(view)

    /** The like icon that the animators move. */
    val iconView: View get() = binding.trendLikeImage

    /** True while a like animation runs; a tap meanwhile is ignored. */
    var isAnimating = false

    val likeComponent: TrendSayHiViewModel by lazy { TrendSayHiViewModel() }

    private val likePresenter: LikeOperationPresenter by lazy { LikeOperationPresenter() }

    /** Told with the card's view and its trend when the card shows. */
    var visibleListener: ((View, TrendInfo) -> Unit)? = null

    /** Told with the card's view and its trend when the card is tapped. */
    var itemClickListener: ((View, TrendInfo) -> Unit)? = null

    /** The list item (a TrendSquareInfo) that the provider bound. */
    val item: ItemBean? get() = mData

    private var layoutAdded = false
    private var firstVisibleReported = false

    /** Adds the trend kind's own views to the card's container. */
    abstract fun addLayout(vg: ViewGroup)

    open fun convert(
        context: Context,
        provider: ItemProvider<TrendSquareInfo, DevViewHolder<ItemBean>>,
        item: TrendInfo,
        position: Int
    ) {
        if (!layoutAdded) {
            layoutAdded = true
            addLayout(binding.containerFrame)
        }
        mPosition = position
        firstVisibleReported = false
        val author = item.author
        binding.userNameText.text = author?.name ?: ""
        author?.portrait?.thumbUrl?.let {
            LZImageLoader.getInstance().displayImage(it, binding.avatarImage)
        }
        binding.locationText.text = item.city ?: ""
        refreshTrend()
        binding.socialTrendLikeLayout.setOnClickListener { onLikeClick(item) }
        itemView.setOnClickListener { itemClickListener?.invoke(itemView, item) }
    }

    /** Shows the like count and state of the bound trend. */
    fun refreshTrend() {
        val info = (item as TrendSquareInfo?)?.trendInfo ?: return
        binding.likeCountText.text = info.likeCount.toString()
        binding.trendLikeImage.isSelected = info.isLike
    }

    private fun onLikeClick(info: TrendInfo) {
        if (isAnimating) {
            return
        }
        isAnimating = true
        val scale = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(iconView, View.SCALE_X, 1f, 0.6f, 1f),
                ObjectAnimator.ofFloat(iconView, View.SCALE_Y, 1f, 0.6f, 1f)
            )
            addListener(ScaleAnimatorListener(this@BaseSquareTrendHolder))
        }
        if (info.isLike) {
            ObjectAnimator.ofFloat(iconView, View.ALPHA, 1f, 0.4f, 1f).apply {
                addListener(AlphaAnimatorListener(this@BaseSquareTrendHolder))
            }.start()
        } else {
            ObjectAnimator.ofFloat(iconView, View.ROTATION, 0f, -30f, 0f).apply {
                addListener(RotationAnimatorListener(this@BaseSquareTrendHolder))
            }.start()
            scale.start()
        }
        val operation = if (info.isLike) 2 else 1
        info.isLike = !info.isLike
        binding.trendLikeImage.isSelected = info.isLike
        likePresenter.requestLikeOperation(
            1, operation, info.trendId, 0L,
            TrendLikeCallback(info, binding.likeCountText, this)
        )
    }

    override fun onViewVisible() {
        super.onViewVisible()
    }

    /** Called by the list for the cards shown when it first loads. */
    fun onFirstVisible() {
        if (!firstVisibleReported) {
            firstVisibleReported = true
            onViewVisible()
        }
    }

    /** The image viewer that a card opened has closed. */
    open fun onImageViewerDismiss() {
    }

    /** The video dialog that a card opened has closed. */
    open fun onVideoDialogDismiss() {
    }
}
