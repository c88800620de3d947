package com.zentezo.bizarch.dolphin.roundui.interaction.viewmodel

import androidx.databinding.ObservableField

import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinViewModel

/**
 * 歌词前倒计时状态。
 */
class DolphinRoundLyricCountdownViewModel : IDolphinViewModel {

    // 倒计时数值。
    val countdown: ObservableField<Int> = ObservableField(0)
}
