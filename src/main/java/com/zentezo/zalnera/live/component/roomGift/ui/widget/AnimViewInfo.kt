package com.zentezo.zalnera.live.component.roomGift.ui.widget

import androidx.appcompat.widget.AppCompatImageView

/**
 * 飞行礼物图片动画
 */
data class AnimViewInfo(
    // 图片布局
    val imageView: AppCompatImageView,

    val startCenterX: Float,
    val startCenterY: Float,

    val targetCenterX: Float,
    val targetCenterY: Float,

    val targetWidth: Int,
    val targetHeight: Int,

    //图片链接
    val imgUrl: String,

    // 缩放动画
    var scaleAnimator: android.animation.ValueAnimator? = null,

    // 路径动画
    var pathAnimator: android.animation.ValueAnimator? = null,

    // 动画所属用户ID
    val receiverId: Long,
)
