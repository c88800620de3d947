package com.zentezo.component.share.lzsharebase.bean

/**
 * A mini program share: userName is the program's id, path its page, miniprogramType its release
 * (0 release, 1 test, 2 preview); webpageUrl is the fallback page.
 */
open class LzMiniProgramKeyShare : LzBaseKeyShare() {
    var userName: String? = null
    var path: String? = null
    var miniprogramType: Int = 0
    var webpageUrl: String? = null
}
