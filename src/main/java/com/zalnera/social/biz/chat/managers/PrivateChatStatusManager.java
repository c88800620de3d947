/*
 * Holds private-chat state for the current conversation partner: the partner's user id, whether
 * read receipts are allowed, and whether reporting is allowed. getInstance lazily creates one
 * shared instance, so state set by one caller is seen by every other caller. The report flag is
 * loaded from shared preferences when the instance is built and is saved again on each
 * setReportEnabled. The read-receipt flag is kept only in memory. updateVipRight changes it and
 * posts a change event on the default EventBus only when the value actually flips.
 */
package com.zalnera.social.biz.chat.managers;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zalnera.social.base.utils.SocialSharedPrefsUtils;
import com.zalnera.social.biz.chat.base.events.PrivateChatVipStatusChangeEvent;
import com.dorvinia.cylavik.lzlogan.Logz;

import org.greenrobot.eventbus.EventBus;

public class PrivateChatStatusManager {

    private static PrivateChatStatusManager instance;
    // 对方用户id
    private long targetUserId;
    // 当前已读回执权限功能, 不记录
    private boolean readReceiptEnabled;
    private boolean reportEnabled = false;

    public PrivateChatStatusManager() {
        // Restores the saved report flag; the read-receipt flag stays false until updateVipRight
        // runs.
        reportEnabled = SocialSharedPrefsUtils.isChatReportEnabled();
    }

    /**
     * The first call builds the instance; every later call returns that same object.
     */
    public static PrivateChatStatusManager getInstance() {
        MethodTracer.i(26586);
        if (instance == null) {
            instance = new PrivateChatStatusManager();
        }
        MethodTracer.o(26586);
        return instance;
    }

    public void setTargetUserId(long targetUserId) {
        this.targetUserId = targetUserId;
    }

    public long getTargetUserId() {
        return targetUserId;
    }

    public boolean isReportEnabled() {
        return reportEnabled;
    }

    public boolean isReadReceiptEnabled() {
        return readReceiptEnabled;
    }

    /**
     * 是否为支持的私信聊天类型
     */
    public boolean isSupportedChatType(int chatType) {
        // Only these three chat type values are accepted; any other value returns false.
        return chatType == 0 ||
                chatType == 4 ||
                chatType == 9;
    }

    public void updateVipRight(ZalneRaBusiness.structLZPPChatVipRight vipRight) {
        MethodTracer.i(26588);
        boolean isReadReceiptOld = readReceiptEnabled;
        // A null right turns receipts off. A non-null right without the readReceipt field keeps
        // the current value. Example: old true and vipRight null gives false and posts an event;
        // old true and field absent stays true and posts nothing.
        if (vipRight != null) {
            if (vipRight.hasReadReceipt()) {
                Logz.d("当前私信回执特权功能:%s", vipRight.getReadReceipt());
                readReceiptEnabled = vipRight.getReadReceipt();
            }
        } else {
            readReceiptEnabled = false;
        }
        // Listeners hear only real changes, so repeating the same update posts no event.
        if (isReadReceiptOld != readReceiptEnabled) {
            EventBus.getDefault().post(new PrivateChatVipStatusChangeEvent());
        }
        MethodTracer.o(26588);
    }

    public void setReportEnabled(boolean enabled) {
        MethodTracer.i(26587);
        Logz.d("当前私信举报功能:%s", enabled);
        reportEnabled = enabled;
        // Saved here so the constructor restores this value the next time an instance is created.
        SocialSharedPrefsUtils.setChatReportEnabled(enabled);
        MethodTracer.o(26587);
    }
}
