/*
 * Returns a fresh empty MutableLiveData holding a list of Ints on every invocation.
 */
package com.zalnera.social.biz.chat.privatechat.viewmodel

import androidx.lifecycle.MutableLiveData

internal object UpdatePositionLiveDataInitializer : () -> MutableLiveData<List<Int>> {
    override fun invoke(): MutableLiveData<List<Int>> = MutableLiveData()
}
