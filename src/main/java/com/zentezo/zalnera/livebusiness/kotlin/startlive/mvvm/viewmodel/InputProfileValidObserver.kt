package com.zentezo.zalnera.livebusiness.kotlin.startlive.mvvm.viewmodel

import androidx.lifecycle.MediatorLiveData

/**
 * 输入变化时，把资料是否有效的结果写入 [data]。
 */
internal fun inputProfileValidObserver(
    data: MediatorLiveData<Boolean>,
    model: StartLiveProfileViewModel,
): (Int?) -> Unit = { _ -> data.setValue(StartLiveProfileViewModel.isTitleEntered(model)) }
