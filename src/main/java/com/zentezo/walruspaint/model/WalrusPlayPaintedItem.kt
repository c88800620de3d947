package com.zentezo.walruspaint.model

import android.annotation.SuppressLint

import com.google.gson.annotations.SerializedName
import com.zentezo.walrus.bridge.model.paint.WalrusPaintInfoItem

/**
 * 绘画解码数据模型
 */
@SuppressLint("LogUsage")
data class WalrusPlayPaintedItem(

    @SerializedName("paintViewSize")
    val paintViewSize: PaintViewSize = PaintViewSize(),

    @SerializedName("pointInfos")
    val pointInfos: ArrayList<WalrusPaintInfoItem> = arrayListOf(),
)
