/*
 * Tracks whether a live room is in carousel mode and whether its control view should show, and
 * reports changes to one optional listener. setCarouselMode recomputes visibility before updating
 * the mode, so onDisplayControlView fires before onChange, and stop resets both states. Both flags
 * are volatile: they are read without locking for the no-change early return and written inside
 * synchronized blocks, together with the callback.
 */
package com.dorvinia.cylavik.livebusiness.live.managers.carouseroom;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.manager.PermissionManager;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zentezo.zalnera.live.service.common.bean.LiveCarouselRoom;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

public class CarouseRoomStateWorker {
    /**
     * Stays null until setListener is called; while it is null, every callback is skipped.
     */
    private OnCarouseRoomStateListenter listener;
    private volatile boolean carouselMode;
    private volatile boolean displayControlVisible;


    public void setListener(OnCarouseRoomStateListenter listener) {
        this.listener = listener;
    }

    /**
     * 刷新控制view的显示状态
     */
    public void updateDisplayControl(boolean mode, LiveCarouselRoom room) {
        MethodTracer.i(62955);
        // Visible only in carousel mode and when the room is the user's own or the user holds role
        // 1. For example, mode true with a null room falls through to the permission check, while
        // mode false skips that check entirely.
        boolean displayControlVisible = mode && ((room != null && room.isSelf()) || hasControlPermission());
        if (this.displayControlVisible == displayControlVisible) {
            MethodTracer.o(62955);
            return;
        }
        synchronized (this) {
            try {
                this.displayControlVisible = displayControlVisible;
                if (this.listener != null) {
                    this.listener.onDisplayControlView(this.displayControlVisible);
                }
            } catch (Throwable e) {
                MethodTracer.o(62955);
                throw e;
            }
        }
        MethodTracer.o(62955);
    }


    /**
     * 设置模式
     */
    public void setCarouselMode(boolean mode, LiveCarouselRoom room) {
        MethodTracer.i(62953);
        updateDisplayControl(mode, room);
        if (carouselMode == mode) {
            MethodTracer.o(62953);
            return;
        }
        synchronized (this) {
            try {
                this.carouselMode = mode;
                Logger.d(("轮播厅模式变化 %s"), this.carouselMode);
                if (this.listener != null) {
                    this.listener.onChange(mode);
                }
            } catch (Throwable e) {
                MethodTracer.o(62953);
                throw e;
            }
        }
        MethodTracer.o(62953);
    }

    /**
     * 控制view显示还是影藏
     */
    private boolean hasControlPermission() {
        MethodTracer.i(62959);
        boolean hasPers = PermissionManager.getInstance().getRoomPermissions().hasRole(LoginUserInfoUtil.getUserId(), 1);
        MethodTracer.o(62959);
        return hasPers;
    }

    /**
     * Sends onChange(false) even if carouselMode is already false, and resets carouselMode to
     * false.
     */
    public void stop() {
        MethodTracer.i(62957);
        carouselMode = false;
        if (listener != null) {
            listener.onChange(false);
        }
        // False with a null room always yields false, so the listener hears
        // onDisplayControlView(false) only if the control was visible.
        updateDisplayControl(false, null);
        MethodTracer.o(62957);
    }

    public interface OnCarouseRoomStateListenter {
        void onChange(boolean mode);

        void onDisplayControlView(boolean isCarouselAdmin);

    }
}
