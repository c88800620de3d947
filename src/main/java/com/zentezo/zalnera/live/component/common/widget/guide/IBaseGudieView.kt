/*
 * Declares a readiness trigger for guide views plus two margin setters whose defaults do nothing.
 */
package com.zentezo.zalnera.live.component.common.widget.guide

interface IBaseGudieView {

    fun onReadySeatGuide()

    fun setViewLeftMargin(leftMargin: Int) {

    }

    fun setViewTopMargin(topMargin: Int) {

    }
}
