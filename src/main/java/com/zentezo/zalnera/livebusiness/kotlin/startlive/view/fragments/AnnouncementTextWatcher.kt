/*
 * Keeps the view model's announcement length in step with the input by reporting the whole text's
 * length after each change.
 */
package com.zentezo.zalnera.livebusiness.kotlin.startlive.view.fragments

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.livebusiness.kotlin.startlive.mvvm.viewmodel.StartLiveProfileViewModel
import com.dorvinia.cylavik.common.base.listeners.AbstractTextWatcher

class AnnouncementTextWatcher(private val model: StartLiveProfileViewModel) : AbstractTextWatcher() {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        MethodTracer.i(107217)
        super.onTextChanged(s, start, before, count)
        // This is the full length, not the change count: typing into "abcd" reports 5 while count
        // is 1.
        model.updateCurrentAnnouncementInputLength(s.toString().length)
        MethodTracer.o(107217)
    }
}
