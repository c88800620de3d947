/*
 * Carries a changed flag fixed at construction, which outside code can only read.
 */
package com.dorvinia.cylavik.common.base.events

/**
 * 全局切换底部 Tab.
 */
class HomeTabChangeEvent(isChange : Boolean) {
    var changed: Boolean = false
        private set

    init {
        this.changed = isChange
    }
}
