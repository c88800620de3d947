package com.zalnera.match.ui.fragment

/**
 * Shared key string "position"; every writer and reader of this value must use this same constant.
 */
const val POSITION = "position"
