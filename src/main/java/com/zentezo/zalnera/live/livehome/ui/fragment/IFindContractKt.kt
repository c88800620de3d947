/*
 * Find state bit flags, one bit each so they can be combined with or.
 */
@file:JvmName("IFindContractKt")

package com.zentezo.zalnera.live.livehome.ui.fragment

// 是否支持顶部cicular栏
const val STATE_FIND_SUPPORT = 0x1

// 当前页面是否聚焦
const val STATE_FIND_FOCUS = 0x1 shl 1

// 是否需要展示 比如根据服务端下发的配置 进入当前页面时是否自动显示
const val STATE_FIND_NEED_SHOW = 0x1 shl 2

// 是否可以 点击 顶部cicular操作
const val STATE_FIND_ENABLE = 0x1 shl 3

/**
 * All four flags set: 0x1 or 0x2 or 0x4 or 0x8 gives 0xF.
 */
const val STATE_EXPECT = 0x0 or STATE_FIND_SUPPORT or STATE_FIND_FOCUS or STATE_FIND_NEED_SHOW or STATE_FIND_ENABLE
