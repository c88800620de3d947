/*
 * Keeps the view model's title length current by passing it the whole text's length every time the
 * field changes.
 */
package com.zentezo.zalnera.livebusiness.kotlin.startlive.view.fragments

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.livebusiness.kotlin.startlive.mvvm.viewmodel.StartLiveProfileViewModel
import com.dorvinia.cylavik.common.base.listeners.AbstractTextWatcher

class TitleTextWatcher(private val model: StartLiveProfileViewModel) : AbstractTextWatcher() {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        MethodTracer.i(107216)
        super.onTextChanged(s, start, before, count)
        // Whole-text length rather than count: deleting one character from "hello" reports 4.
        model.updateCurrentTitleInputLength(s.toString().length)
        MethodTracer.o(107216)
    }
}
