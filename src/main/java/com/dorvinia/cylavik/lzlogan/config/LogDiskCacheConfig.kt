package com.dorvinia.cylavik.lzlogan.config

/**
 * Where the log engine keeps its files (a folder under the app's files dir).
 */
class LogDiskCacheConfig private constructor(val folder: String) {

    class Builder {
        private val folder = "logz"

        fun build() = LogDiskCacheConfig(folder)
    }
}
