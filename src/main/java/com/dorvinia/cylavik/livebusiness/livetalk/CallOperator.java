/*
 * Declares the control surface for a voice call keyed by an ex_id string: start, hang up and
 * loudspeaker switching, plus registration of listeners that receive call progress, failure
 * messages and wired-headset changes.
 */
package com.dorvinia.cylavik.livebusiness.livetalk;

public interface CallOperator {
    /**
     * 添加通话状态改变监听器
     */
    void addOnCallStatusListener(OnCallStatusListener listener);

    /**
     * 移除通话状态改变监听器
     */
    void removeOnCallStatusListener(OnCallStatusListener listener);

    /**
     * 拨打电话
     *
     * @param exId ex_id
     */
    void operatorCall(String exId);

    /**
     * 挂断电话
     */
    void operatorHangup();

    /**
     * 设置是否扬声器模式
     */
    void operatorLoudStatus(boolean shouldLoudStatus);

    /**
     * 通话状态改变监听器
     */
    interface OnCallStatusListener {
        void onCalling();

        void onInCall();

        void onCallEnd();

        void onNotAnswered();

        /**
         * The toast argument carries text for display; LiveTalkActivity shows it, or its own
         * string when it is empty.
         */
        void onLineClose(String toast);

        void onCallFailed(String toast);

        /**
         * 耳机连接状态改变
         *
         * @param headsetOn 是否为连接状态
         */
        void onHeadsetStatusChanged(boolean headsetOn);
    }
}
