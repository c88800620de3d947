/*
 * Contract for tip views: renderTip binds a tip and an optional controller, and setParams sets the
 * tag and layout params. Both return a view so calls can be chained.
 */
package com.zalnera.common.globaltips.widget

import android.view.ViewGroup

import com.zalnera.common.globaltips.bean.IGlobalTip
import com.zalnera.common.globaltips.manager.IGlobalTipController

interface IGlobalTipView {
    fun renderTip(item: IGlobalTip, controller: IGlobalTipController?): IGlobalTipView
    fun setParams(tipId: String, lp: ViewGroup.LayoutParams): IGlobalTipView
}
