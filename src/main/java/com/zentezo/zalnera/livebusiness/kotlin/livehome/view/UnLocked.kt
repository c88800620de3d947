/*
 * Single-method callback; implementers decide what unLocked() does.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.view

interface UnLocked {
    fun unLocked()
}
