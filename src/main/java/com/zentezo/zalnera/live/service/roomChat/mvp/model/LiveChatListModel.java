/*
 * Supplies chat list data for one live room: syncing comment properties with the server, looking
 * up a user's info, and building a local comment for the logged-in user. Call setLiveId first,
 * because the sync request and local comments read liveId, which is zero until then. The local
 * comment takes its user from LiveUserCache and falls back to one built from a SimpleUser. Mic
 * info from the mask play-way manager can then replace the name and avatar. Avatar widget data is
 * also logged, at most once per throttle window.
 */
package com.zentezo.zalnera.live.service.roomChat.mvp.model;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.datastore.LiveUserCache;
import com.zentezo.zalnera.live.service.common.manager.AvatarWidgetManager;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveChatListContract;
import com.zentezo.zalnera.live.service.roomMask.bean.LiveMaskMicInfoBean;
import com.zentezo.zalnera.live.service.roomMask.manager.LiveMaskPlayWayManager;
import com.zentezo.zalnera.live.service.roomMember.mvvm.LiveUserInfoRepository;
import com.zalnera.common.bean.LiveUser;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.common.base.models.bean.Photo;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.models.bean.social.ChatRoomUserWidget;
import com.dorvinia.cylavik.common.base.models.bean.social.UserAvatarWeight;
import com.dorvinia.cylavik.common.base.mvp.BaseModel;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.itnet.remote.PBRxTask;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.PBHelper;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LiveChatListModel extends BaseModel implements LiveChatListContract.IModel {
    /**
     * Stamped onto local comments and sent with sync and user-info requests; zero until setLiveId
     * is called.
     */
    private long liveId;

    /**
     * Throttle window for avatar widget logging, in milliseconds. It is public and not final, so
     * other code can change it.
     */
    public static long AVATAR_WIDGET_INTERVAL = 20 * 1000;
    /**
     * Starts at zero, so the first call always logs, because the current time is far past 20000 ms
     * from the epoch.
     */
    private long lastAvatarWidgetTime;

    private final LiveUserInfoRepository userInfoRepository = new LiveUserInfoRepository();

    @Override
    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    @Override
    public Observable checkImageComment(List propertyList) {
        MethodTracer.i(20385);
        // The sync request is built only on subscription, using liveId and propertyList as they
        // are at that moment.
        Observable check = Observable.create(emitter -> runImageCommentCheck(propertyList, emitter));
        MethodTracer.o(20385);
        return check;
    }

    @Override
    public Observable fetchLiveUserInfo(long userId) {
        MethodTracer.i(20386);
        List<Long> userIDs = new ArrayList<>();
        userIDs.add(userId);
        // The id is wrapped in a one-element list for the repository's list-based query.
        Observable userInfoObserver = userInfoRepository.observeUserInfo(liveId, userIDs);
        MethodTracer.o(20386);
        return userInfoObserver;
    }

    @Override
    public Observable getLiveCommentUserInfo() {
        MethodTracer.i(20387);
        // Builds the local comment on whichever thread subscribes, then emits it once and
        // completes.
        Observable<LiveComment> fetchObservable = Observable.create(new ObservableOnSubscribe<LiveComment>() {
            @Override
            public void subscribe(ObservableEmitter<LiveComment> emitter) {
                MethodTracer.i(20384);
                LiveComment userInfo = getLocalLiveCommentUserInfo();
                emitter.onNext(userInfo);
                emitter.onComplete();
                MethodTracer.o(20384);
            }
        });
        MethodTracer.o(20387);
        return fetchObservable;
    }

    @Override
    public LiveComment getLocalLiveCommentUserInfo() {
        MethodTracer.i(20389);
        LiveComment liveComment = new LiveComment();
        liveComment.liveId = liveId;
        liveComment.isFromLocal = true;
        //先从LiveUserCache中拿用户数据
        long userId = LoginUserInfoUtil.getUserId();
        LiveUser liveUser = LiveUserCache.getInstance().getUser(userId);
        if (liveUser != null) {
            liveComment.user = LiveUser.copyFrom(liveUser);
        }
        // Covers a cache miss as well as copyFrom giving null. buildLocalUser never returns null,
        // so the user is set from here on.
        if (liveComment.user == null) {
            liveComment.user = buildLocalUser(userId);
        }
        //是否覆盖昵称和头像
        LiveMaskMicInfoBean localUserMicInfo = LiveMaskPlayWayManager.INSTANCE.getNormalMicInfo(userId);
        // The override needs both a nickname and an icon. If either is empty the whole identity is
        // kept, so name and portrait never come from different sources.
        if (liveComment.user != null
                && localUserMicInfo != null
                && !TextUtils.isEmptyOrNull(localUserMicInfo.getNickname())
                && !TextUtils.isEmptyOrNull(localUserMicInfo.getIcon())) {
            liveComment.user.name = localUserMicInfo.getNickname();
            liveComment.user.portrait = localUserMicInfo.getIcon();
            // Icons are cleared with the override, so the account's own icons are not shown beside
            // the mic identity.
            liveComment.user.icons = null;
        }
        //头像挂件
        logAvatarWidget(userId);
        MethodTracer.o(20389);
        return liveComment;
    }

    private void logAvatarWidget(long userId) {
        MethodTracer.i(20390);
        long ts = System.currentTimeMillis();
        // Example: with the last log at 100000 ms, a call at 115000 gives 15000, which is not
        // above 20000, so nothing is logged. A call at 120001 logs and moves the mark forward.
        if (ts - lastAvatarWidgetTime > AVATAR_WIDGET_INTERVAL) {
            lastAvatarWidgetTime = ts;
            ChatRoomUserWidget widget = AvatarWidgetManager.getInstance().findWidget(1002, userId);
            if (widget != null) {
                UserAvatarWeight avatarWeight = widget.widget;
                // A widget with no material data is still logged, using a placeholder url.
                String url = avatarWeight != null ? avatarWeight.materialSvgaUrl : "no data!";
                Logz.tag("AvatarWidget").i("头像挂件数据： , url: " + url + ", expireTime: " + widget.expireDuration);
            } else {
                Logz.tag("AvatarWidget").i("头像挂件数据为空！ ");
            }
        }
        MethodTracer.o(20390);
    }

    private LiveUser buildLocalUser(long userId) {
        MethodTracer.i(20391);
        LiveUser localUser = new LiveUser(userId);
        SimpleUser simpUser = new SimpleUser(userId);
        localUser.name = simpUser.name;
        localUser.gender = simpUser.gender;
        // The portrait is taken only when both the portrait and its thumb exist; otherwise it
        // keeps LiveUser's default.
        if (simpUser.portrait != null && simpUser.portrait.thumb != null) {
            localUser.portrait = simpUser.portrait.thumb.file;
        }
        MethodTracer.o(20391);
        return localUser;
    }

    private void runImageCommentCheck(List propertyList, ObservableEmitter emitter){
        MethodTracer.i(20393);
        requestSyncComments(propertyList, emitter);
        MethodTracer.o(20393);
    }

    /**
     * 同步评论属性，有返回属性时发出属性列表
     */
    private void requestSyncComments(List propertyList, ObservableEmitter emitter) {
        MethodTracer.i(20388);
        LZLiveBusinessPtlbuf.RequestSyncLiveComments.Builder builder = LZLiveBusinessPtlbuf.RequestSyncLiveComments.newBuilder();
        builder.setHead(PBHelper.buildHead());
        builder.setLiveId(liveId);
        // Properties are optional. A null or empty list sends the request with only the head and
        // liveId.
        if (propertyList != null && !propertyList.isEmpty()) {
            builder.addAllProperties(propertyList);
        }
        LZLiveBusinessPtlbuf.ResponseSyncLiveComments.Builder responseBuilder = LZLiveBusinessPtlbuf.ResponseSyncLiveComments.newBuilder();
        PBRxTask pbRxTask = new PBRxTask<>(builder, responseBuilder);
        pbRxTask.setOP(4609);
        // The response builder is built into a message off the io scheduler and delivered on the
        // Android main thread, so the emitter is called there.
        pbRxTask.observe().map((Function<LZLiveBusinessPtlbuf.ResponseSyncLiveComments.Builder, LZLiveBusinessPtlbuf.ResponseSyncLiveComments>) LZLiveBusinessPtlbuf.ResponseSyncLiveComments.Builder::build)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LZLiveBusinessPtlbuf.ResponseSyncLiveComments>() {
                    @Override
                    public void accept(LZLiveBusinessPtlbuf.ResponseSyncLiveComments responseSyncLiveComments) {
                        MethodTracer.i(20392);
                        // Every non-error outcome completes the stream. Only a present rcode of 0
                        // with at least one property emits the list first; a missing rcode, a
                        // nonzero rcode or zero properties complete with no item.
                        if (responseSyncLiveComments != null && responseSyncLiveComments.hasRcode()) {
                            if (responseSyncLiveComments.getRcode() == 0) {
                                if (responseSyncLiveComments.getPropertiesCount() > 0) {
                                    emitter.onNext(responseSyncLiveComments.getPropertiesList());
                                    emitter.onComplete();
                                } else {
                                    emitter.onComplete();
                                }
                            } else {
                                emitter.onComplete();
                            }
                        } else {
                            emitter.onComplete();
                        }
                        MethodTracer.o(20392);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Request or mapping errors are passed to the subscriber of the outer
                        // Observable.
                        emitter.onError(throwable);
                    }
                });
        MethodTracer.o(20388);
    }
}
