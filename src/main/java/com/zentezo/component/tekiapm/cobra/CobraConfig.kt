/*
 * A single process-wide mutable flag, starting false, that any caller may flip.
 */
package com.zentezo.component.tekiapm.cobra

object CobraConfig {
    /**
     * 用户操作监听总开关
     */
    var enable = false
}
