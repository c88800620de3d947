/*
 * One guide entry pairing an image and text, filled by parseFrom.
 */
package com.zalnera.accompanyorder.bean

import java.io.Serializable

data class AccompanyGuideImg(
    var guideImg: String,
    var guideText: String
) : Serializable
