/*
 * Text watcher that pushes the announcement field's current length into StartLiveProfileViewModel
 * on every edit.
 */
package com.zentezo.zalnera.live.component.roomStartLive.fragments

import com.zentezo.zalnera.live.service.roomStartLive.mvvm.viewmodel.StartLiveProfileViewModel
import com.dorvinia.cylavik.common.base.listeners.AbstractTextWatcher

class AnnouncementInputWatcher(
    private val model: StartLiveProfileViewModel
) : AbstractTextWatcher() {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        super.onTextChanged(s, start, before, count)

        // The length counts UTF-16 chars, so one emoji can add two.
        model.updateCurrentAnnouncementInputLength(s.toString().length)
    }
}
