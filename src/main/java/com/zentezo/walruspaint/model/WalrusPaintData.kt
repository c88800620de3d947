package com.zentezo.walruspaint.model

import com.google.gson.annotations.SerializedName

/**
 * 绘画解码数据模型
 */
data class WalrusPaintData(

    @SerializedName("paintViewSize")
    val paintViewSize: PaintViewSizeData = PaintViewSizeData(),

    @SerializedName("pointInfos")
    val pointInfos: ArrayList<PointInfo> = arrayListOf(),
)
