/*
 * Caches the current user's UserVipIdenty record and answers VIP questions from it. The badge,
 * expiry and name getters replace a missing record with a new empty one and, if a user is logged
 * in, queue a sync request of kind 5 on MyTaskExecutor, returning from the empty record without
 * waiting. isVip and isVipValid report false when nothing is cached.
 */
package com.zentezo.zalnera.managers.vipIndenty;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.managers.syncstate.SyncStateBus;
import com.zentezo.zalnera.managers.syncstate.model.syncresult.UserVipIdenty;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.common.base.models.bean.BadgeImage;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;

/**
 * Desc : 用户Vip身份标识信息
 */
public class VipIndentyManager {
    public static VipIndentyManager getInstance() {
        return VipIndentyManager.InstanceHolder.getInstance();
    }

    private abstract static class InstanceHolder {
        private static final VipIndentyManager instance = new VipIndentyManager();

        static VipIndentyManager getInstance() {
            return VipIndentyManager.InstanceHolder.instance;
        }
    }

    private UserVipIdenty vipIdenty;

    private void loadVipIdenty() {
        MethodTracer.i(599);
        vipIdenty = new UserVipIdenty();
        // Runs after the record exists, so callers get a non-null record even when no user is
        // logged in.
        refreshVipState();
        MethodTracer.o(599);
    }

    public boolean isVip() {
        // Reads canRenew, not vipStatus; a missing record gives false without loading one.
        return vipIdenty != null ? vipIdenty.canRenew : false;
    }

    public BadgeImage getBadgeImage() {
        MethodTracer.i(598);
        if (vipIdenty == null) {
            loadVipIdenty();
            MethodTracer.o(598);
            return vipIdenty.vipIcon;
        }
        MethodTracer.o(598);
        return vipIdenty.vipIcon;
    }

    public void refreshVipState() {
        MethodTracer.i(600);
        if (LoginUserInfoUtil.isLoggedIn()) {
            // requestSync runs on the executor rather than on the calling thread.
            MyTaskExecutor.INSTANCE.execute(() -> {
                MethodTracer.i(601);
                SyncStateBus.getInstance().requestSync(5);
                MethodTracer.o(601);
            });
        }
        MethodTracer.o(600);
    }

    public long getVipExpireTime() {
        MethodTracer.i(597);
        if (vipIdenty == null) {
            loadVipIdenty();
            MethodTracer.o(597);
            return vipIdenty.invalidTime;
        }
        MethodTracer.o(597);
        return vipIdenty.invalidTime;
    }


    public String getVipName() {
        MethodTracer.i(596);
        if (vipIdenty == null) {
            loadVipIdenty();
            MethodTracer.o(596);
            return vipIdenty.vipName;
        }
        MethodTracer.o(596);
        return vipIdenty.vipName;
    }

    public boolean isVipValid() {
        // Needs both a nonzero vipType and vipStatus 1; vipType 2 with vipStatus 0 gives false.
        return vipIdenty != null && vipIdenty.vipType != 0 && vipIdenty.vipStatus == 1;
    }

    /**
     * Null clears the cache, so the next getter builds an empty record and may queue another sync.
     */
    public void setVipIdenty(UserVipIdenty vipIdenty) {
        this.vipIdenty = vipIdenty;
    }
}
