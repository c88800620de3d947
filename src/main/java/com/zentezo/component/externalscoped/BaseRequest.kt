package com.zentezo.component.externalscoped

/**
 * A request on shared storage: [dir] is the path below the public directory named by [type]
 * (Environment.DIRECTORY_MUSIC, ...), e.g. type "Download" and dir "logs/20240101".
 */
open class BaseRequest(val dir: String?) {
    var type: String? = null
}
