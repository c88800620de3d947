/*
 * Returns a fresh empty MutableLiveData holding one Int on every invocation.
 */
package com.zalnera.social.biz.chat.privatechat.viewmodel

import androidx.lifecycle.MutableLiveData

internal object PositionLiveDataInitializer : () -> MutableLiveData<Int> {
    override fun invoke(): MutableLiveData<Int> = MutableLiveData()
}
