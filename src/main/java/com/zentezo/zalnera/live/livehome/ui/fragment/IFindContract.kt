/*
 * Enable toggle plus match and find display calls; showFind defaults to doing nothing.
 */
package com.zentezo.zalnera.live.livehome.ui.fragment

interface IFindContract {
    fun setEnable(boolean: Boolean)
    fun showMatch()
    fun showFind() {}
}
