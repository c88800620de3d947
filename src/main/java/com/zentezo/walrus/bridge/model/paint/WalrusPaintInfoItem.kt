package com.zentezo.walrus.bridge.model.paint

import android.annotation.SuppressLint

/**
 *
 * 业务方获得的数据类
 * Paint方式的配置，
 *
 * @property brushItem 标记类型
 * @property points 坐标点列表
 */
@SuppressLint("LogUsage")
data class WalrusPaintInfoItem(

    /**
     * 标记类型列表
     */
    var brushItem: WalrusBrushItem = WalrusBrushItem(),

    var points: ArrayList<WalrusPoint> = arrayListOf(),
)
