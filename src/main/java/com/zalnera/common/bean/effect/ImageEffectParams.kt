/*
 * Holds Glide request options for image effects, defaulting to a fresh RequestOptions.
 */
package com.zalnera.common.bean.effect

import com.bumptech.glide.request.RequestOptions

data class ImageEffectParams(
    val requestOptions: RequestOptions = RequestOptions(),
)
