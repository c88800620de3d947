/*
 * Defines the contract for listing VIP users in a live room: the presenter takes a live id, the
 * model requests that room's list through a SimpleObserver callback, and the view receives the
 * resulting VipUser list to update its display.
 */
package com.zentezo.zalnera.component.vipuser;

import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.models.beans.VipUser;
import com.dorvinia.cylavik.common.base.mvp.SimpleObserver;

import java.util.List;

/**
 * VIP用户列表的契约类
 */
public interface LiveVipUserListComponent {

    interface IModel extends com.zentezo.zalnera.component.AbstractComponent.IModel {

        /**
         * 请求获取VIP用户的列表
         */
        void requestLZPPGetLiveVipUserList(SimpleObserver<ZalneRaBusiness.ResponseLZPPGetLiveVipUserList> observer, long liveId);

    }

    interface IPresenter extends com.zentezo.zalnera.component.AbstractComponent.IPresenter {
        /**
         * 获取当前房间的VIP用户
         * @param liveId
         */
        void getLiveVipUserList(long liveId);
    }

    interface IView extends com.zentezo.zalnera.component.AbstractComponent.IView {
        /**
         * 更新当前vip用户的列表
         * @param users
         */
        void updateVipUserList(List<VipUser> users);
    }

}
