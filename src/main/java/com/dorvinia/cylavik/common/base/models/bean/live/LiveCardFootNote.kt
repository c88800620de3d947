package com.dorvinia.cylavik.common.base.models.bean.live

/**
 * The category tag under a live card: its name, text and background colours (colour strings),
 * description and preview icon.
 */
data class LiveCardFootNote(
    val categoryName: String? = null,
    val color: String? = null,
    val bgColor: String? = null,
    val categoryDesc: String? = null,
    val previewIcon: String? = null,
)
