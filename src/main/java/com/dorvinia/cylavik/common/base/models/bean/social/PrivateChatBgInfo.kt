package com.dorvinia.cylavik.common.base.models.bean.social

/**
 * The private chat's background as the chat status answer gives it: its type
 * ([PrivateChatBgType]: image, SVGA or PAG), its style ([PrivateChatStyleType]) and the URLs of
 * the image, the SVGA and the dynamic (PAG) background.
 */
class PrivateChatBgInfo {

    @PrivateChatBgType
    var type: Int = 0

    @PrivateChatStyleType
    var style: Int = 0

    var imageUrl: String? = null

    var svgaUrl: String? = null

    var dynamicUrl: String? = null
}
