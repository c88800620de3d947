/*
 * Builds an integer module bit mask: all() resets it to ALL (0), dns() ORs in the DNS bit, and
 * build() copies the result into module.
 */
package com.dorvinia.cylavik.itnet.conf

class ITNetModule private constructor(builder: Builder) {
    var module: Int = 0
        private set

    companion object {
        // 全部模块
        val ALL = 0

        // dns 模块标志位
        val DNS = 0x0001 shl 0
    }

    init {
        module = builder.modlue
    }

    class Builder() {
        internal var modlue: Int = 0

        fun all(): Builder {
            modlue = ALL
            return this
        }

        fun dns(): Builder {
            // Builder().dns().build().module is 1, but calling all() after dns() resets it to 0,
            // so call order matters.
            modlue = modlue or DNS
            return this
        }

        fun build(): ITNetModule {
            val module = ITNetModule(this)
            return module
        }
    }
}
