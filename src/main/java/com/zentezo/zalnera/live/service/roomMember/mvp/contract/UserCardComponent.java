/*
 * Declares the user card's three MVP roles: IPresenter takes the card's requests, IModel returns
 * the Observables that carry them to the server, and IView draws each answer. In
 * UserCardPresenter, each presenter call subscribes to one model Observable off the main thread
 * and then calls the matching render methods while a view is attached. The model's Observables are
 * raw, so callers cast them to the answer type they expect.
 */
package com.zentezo.zalnera.live.service.roomMember.mvp.contract;

import android.content.Context;

import androidx.annotation.Nullable;

import com.zentezo.zalnera.ZalneRaBusiness;
import com.zalnera.common.bean.LiveUser;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.models.bean.UserRole;
import com.dorvinia.cylavik.common.base.mvp.IBaseModel;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.livebusiness.common.base.bean.UserStatus;

import io.reactivex.Observable;

/**
 * The live room's user card: the card screen, its requests and their network calls.
 */
public interface UserCardComponent {

    interface IView {
        void renderViewByLiveUser(LiveUser liveUser);

        void renderUserRole(UserRole remoteUserRole, long liveId);

        /**
         * isManager is the state the target has after a successful set or remove;
         * UserCardPresenter passes the inverse of what it held before the request.
         */
        void refreshLocalManagerRole(UserRole userRole, boolean isManager);

        void renderKickStatus(UserRole remoteUserRole, boolean isKickOutTime);

        void renderUserInfoError(int errorCode);

        /**
         * UserCardPresenter passes the card user's id as bannerId, and either the status or the
         * role may be null.
         */
        void renderBtnBanned(UserStatus userStatus, UserRole remoteUserRole, long bannerId);

        void renderFollowViews(long userId);

        void renderCardDecoration(@Nullable CommonEffectInfo decorationInfo);

        void renderMore(String about);

        void renderWaveband(String waveband);

        void renderVipCardStyle(long targetId, String vipCardStyle);

        void renderSheetViews(boolean hasSongSheet);

        void renderGiftWallEntrance(@Nullable ZalneRaBusiness.structPPGiftWallEntrance giftWallEntrance);

        void renderInviteOnMicResult();
    }

    interface IPresenter extends IBasePresenter {
        void remoteUserInfoData();

        void requestUSerPlusData();

        void remoteUserTargetData();

        void requestFollowUser(int operation);

        void requestInviteSeatOperation(long liveId, long userId);

        void requestManagerOperation(Context context);

        void requestBannedTalkOperation(Context context);
    }

    interface IModel extends IBaseModel {
        Observable remoteFollowUser(int source, long targetUserId, int reqType, String jumpUrl);

        Observable remoteKickUserOperation(long liveId, long kickUserId);

        Observable remoteSetManagerData(long liveId, long userId, int reqType);

        Observable remoteUnKickUserOperation(long liveId, long kickUserId);

        Observable remoteUserInfoData(long userId, long liveId);

        /**
         * UserCardPresenter uses this for banned talk: reqType 1 bans, 2 cancels, with opType
         * OPERATE_ROOM (1).
         */
        Observable remoteUserManagerData(long liveId, int reqType, long targetUserId, int opType);

        Observable remoteUserPlusData(long liveId, int reqType);

        Observable remoteUserTargetData(long userId, long liveId, int relationId, int relationType, int operationType);
    }
}
