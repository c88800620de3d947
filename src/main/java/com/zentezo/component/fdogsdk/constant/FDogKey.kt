/*
 * Holds the integer codes and the channel name that the SDK passes between classes: request types
 * that choose a branch in the network callbacks, status codes that are posted as report events,
 * and stages reported through the receiver.
 */
package com.zentezo.component.fdogsdk.constant

object FDogKey {
    /**
     * FDogRds.onResponse and onFailure switch on these two values to tell a config fetch from a
     * status upload.
     */
    const val URL_NET_TYPE_GET_CONFIG = 0
    const val URL_NET_TYPE_UPDATE_STATUS = 1

    const val LZ_CHANNEL_DEFAULT = "lz_channel_default"


    //status callback
    const val FDOG_STATUS_DIALOG_NONE = -1 // 初始状态
    const val FDOG_STATUS_DIALOG_SHOW = 0 // 弹框显示
    const val FDOG_STATUS_DIALOG_DISMISS = 1 // 弹框消失
    const val FDOG_STATUS_DIALOG_CANCEL_CLICK = 2 // 弹框取消点击
    const val FDOG_STAUTS_DIALOG_INSTALL_CLICK = 3 // 安装button点击
    const val FDOG_UPLOAD_STAUTS_ACTIVE = 4// 版本激活
    const val FDOG_UPLOAD_STAUTS_CANCLE = 5// 下载取消


    //for listener from receiver
    const val FDOG_UPLOAD_STAUTS_NONE = 0
    /**
     * Values 0 to 3 here are the same numbers as the dialog status codes above, so a code only has
     * meaning together with the group it came from.
     */
    const val FDOG_UPLOAD_STAUTS_RECEIVER = 1
    const val FDOG_UPLOAD_STAUTS_SHOW_DIALOG = 2
    const val FDOG_UPLOAD_STAUTS_DOWNLOAD = 3
    const val FDOG_UPLOAD_STAUTS_DOWNLOAD_SUCCESS = 6
    const val FDOG_UPLOAD_STAUTS_DOWNLOAD_FAILE = 7
}
