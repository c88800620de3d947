package com.zentezo.zalnera.live.component.roomInteractivePlay.dialog

import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zentezo.zalnera.live.component.common.widget.NoTargetUserTipView
import com.dorvinia.cylavik.livebusiness.interactiveplay.widget.LiveInteractiveSelectUserView
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView

/**
 * 互动玩法二级界面容器
 */
internal interface ILiveInterativePlayDetail {
    //二级界面容器
    val mInterativeDeailContainer: ConstraintLayout?

    // 玩法名称
    val mInteractiveDetailTittle: TextView?

    //返回按钮
    val mInteractiveDetailBack: IconFontTextView?


    //选择麦位view
    val mInteractiveSelectView: LiveInteractiveSelectUserView?
    val mInteractiveUserTip: NoTargetUserTipView?

    //礼物配置
    val mInteractiveGiftContainer: ConstraintLayout?
    //礼物icon
    val mInteractGiftIcon:ImageView?
    //礼物名称
    val mInteractGiftName:TextView?
    //当前拥有金币数
    val mInteractiveCoin:TextView?
    //发送礼物
    val mInteractiveSendGift:TextView?
}
