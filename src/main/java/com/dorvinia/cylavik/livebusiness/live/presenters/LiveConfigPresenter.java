/*
 * Fetches a live room's configuration through LiveConfigModel and spreads the successful result
 * three ways: most switches are written into the shared LiveRoomSettingsManager singleton, gift
 * flags and tips are posted on the default EventBus, and the new-user, play-way and sing-stage
 * values go to whichever callbacks are registered at the moment the response arrives. Callbacks
 * must be registered before requestLiveConfig completes, because results are not kept for later
 * listeners. onDestroy resets the singleton, so settings applied here last only as long as this
 * presenter.
 */
package com.dorvinia.cylavik.livebusiness.live.presenters;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.live.service.roomSing.bean.LiveSingStageConfig;
import com.dorvinia.cylavik.common.base.mvp.BaseObserver;
import com.dorvinia.cylavik.common.base.mvp.BasePresenter;
import com.dorvinia.cylavik.livebusiness.live.component.LiveConfigComponent;
import com.dorvinia.cylavik.livebusiness.live.managers.LiveRoomSettingsManager;
import com.dorvinia.cylavik.livebusiness.live.models.model.LiveConfigModel;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import events.GiftRedFlagEvent;
import events.GiftUpdateTipsEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LiveConfigPresenter extends BasePresenter implements LiveConfigComponent.IPresenter {

    /**
     * Bit mask tested against the server's performance flag; a flag of 3 gives 3 & 1 == 1 and
     * enables optimisation, while a flag of 2 gives 0 and disables it.
     */
    private  int performanceOptFlagMask =1;
    /**
     * Each callback field holds at most one listener; see the register methods for how a second
     * registration is treated.
     */
    private INewUserCheckCallback newUserCheckCallback;
    private IOpenPlayGuideCallback openPlayGuideCallback;
    private ISingStageConfigCallback singStageConfigCallback;

    private LiveConfigComponent.IModel liveConfigModel;

    public LiveConfigPresenter(){
        liveConfigModel = new LiveConfigModel();
    }

    public interface INewUserCheckCallback{
        void onCheckNewUser(boolean isNewUser);

    }

    public interface IOpenPlayGuideCallback{
        void onCheckOpenPlayWay(boolean isNewUser);

    }

    /**
     * Receives null when the response has no sing room config, so an implementation can clear any
     * earlier stage state.
     */
    public interface ISingStageConfigCallback{
        void onSingStageConfigCallback(@Nullable LiveSingStageConfig liveSingStageConfig);

    }

    /**
     * Besides destroying the model, this clears the settings that handleConfig wrote into the
     * LiveRoomSettingsManager singleton, so they do not leak into the next room.
     */
    @Override
    public void onDestroy() {
        MethodTracer.i(112111);
        super.onDestroy();
        if(liveConfigModel != null){
            liveConfigModel.onDestroy();
        }
        LiveRoomSettingsManager.getInstance().reset();
        MethodTracer.o(112111);
    }

    /**
     * 请求房间配置信息
     */
    @Override
    public void requestLiveConfig(long liveId) {
        MethodTracer.i(112112);
        // The BaseObserver is given this presenter, and a successful response goes on to
        // handleConfig.
        liveConfigModel.requestLiveConfig(liveId)
                .F5(Schedulers.d())
                .X3(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ZalneRaBusiness.ResponseLZPPLiveConfig>(this) {
                    @Override
                    public void onSuccess(ZalneRaBusiness.ResponseLZPPLiveConfig o) {
                        MethodTracer.i(112110);
                        handleConfig(o);
                        MethodTracer.o(112110);
                    }

                    // Errors get only the base observer's handling; no settings are changed and no
                    // callback is invoked.
                    @Override
                    public void onError(@NonNull @NotNull Throwable e) {
                        MethodTracer.i(112109);
                        super.onError(e);
                        MethodTracer.o(112109);
                    }

                    // Nothing is applied unless the response is present and has rcode 0. Each
                    // field is written only when the response carries it, so an absent field
                    // leaves the manager's earlier value in place rather than resetting it.
                    public void handleConfig(ZalneRaBusiness.ResponseLZPPLiveConfig config) {
                        MethodTracer.i(112108);
                        if (config != null && config.hasRcode() && config.getRcode() == 0) {
                            if (config.hasChatSwitch()) {
                                LiveRoomSettingsManager.getInstance().setChatSwitch(config.getChatSwitch());
                            }
                            if (config.hasPerformanceOptFlag()) {
                                if ((config.getPerformanceOptFlag() & performanceOptFlagMask) == performanceOptFlagMask) {
                                    LiveRoomSettingsManager.getInstance().setPerformanceOptEnabled(true);
                                } else {
                                    LiveRoomSettingsManager.getInstance().setPerformanceOptEnabled(false);
                                }
                            }
                            if (config.hasRoomServiceSwitch()) {
                                LiveRoomSettingsManager.getInstance().setRoomServiceSwitch(config.getRoomServiceSwitch());
                            }
                            if (config.hasRoomServiceShowIconSwitch()) {
                                LiveRoomSettingsManager.getInstance().setRoomServiceShowIconSwitch(config.getRoomServiceShowIconSwitch());
                            }
                            if (config.hasGiftTabElect()) {
                                LiveRoomSettingsManager.getInstance().setGiftTabElect(config.getGiftTabElect());
                            }
                            if (config.hasSlideRecommendSwitch()) {
                                LiveRoomSettingsManager.getInstance().setSlideRecommendSwitch(config.getSlideRecommendSwitch());
                            }
                            // The red-flag value is broadcast rather than stored, so only
                            // subscribers that are registered at that moment see it.
                            if (config.hasGiftRedFlag()) {
                                EventBus.getDefault().post(new GiftRedFlagEvent( config.getGiftRedFlag()));
                            }
                            if (config.hasRelationPatSwitch()) {
                                LiveRoomSettingsManager.getInstance().setRelationPatSwitch(config.getRelationPatSwitch());
                            }
                            if (config.hasRelationPatCoolOff()) {
                                LiveRoomSettingsManager.getInstance().setRelationPatCoolOff(config.getRelationPatCoolOff());
                            }
                            // The new-user and play-way values are dropped if no callback is
                            // registered when the response arrives.
                            if (config.hasNewUser()) {
                                if (newUserCheckCallback != null) {
                                    newUserCheckCallback.onCheckNewUser(config.getNewUser());
                                }
                            }
                            if (config.hasOpenPlayWay()) {
                                if (openPlayGuideCallback != null) {
                                    openPlayGuideCallback.onCheckOpenPlayWay(config.getOpenPlayWay());
                                }
                            }
                            // Unlike the other callbacks, the sing-stage listener is notified even
                            // when the field is missing, and it then receives null.
                            if (singStageConfigCallback != null) {
                                if (config.hasSingRoomConfig()) {
                                    singStageConfigCallback.onSingStageConfigCallback(LiveSingStageConfig.parseFrom(config.getSingRoomConfig()));
                                } else {
                                    singStageConfigCallback.onSingStageConfigCallback(null);
                                }
                            }
                            // The tips text and time are forwarded with false as the third event
                            // argument.
                            if (config.hasGiftUpdateTips()) {
                                ZalneRaBusiness.structGiftUpdateTips structGiftUpdateTips = config.getGiftUpdateTips();
                                EventBus.getDefault().post(new GiftUpdateTipsEvent(structGiftUpdateTips.getTips(), structGiftUpdateTips.getTime(), false));
                            }
                        }
                        MethodTracer.o(112108);
                    }
                });
        MethodTracer.o(112112);

    }


    /**
     * The first registration wins: while a callback is set, later calls are ignored, so a new
     * listener needs unregister first. The same applies to the other two register methods.
     */
    @Override
    public void registerINewUserCheckCallback(INewUserCheckCallback iNewUserCheckCallback) {
        if (this.newUserCheckCallback == null) {
            newUserCheckCallback = iNewUserCheckCallback;
        }
    }

    /**
     * 取消监听
     */
    @Override
    public void unregisterINewUserCheckCallback() {
        if (newUserCheckCallback != null) {
            newUserCheckCallback = null;
        }
    }

    /**
     * 注册 player way server 配置的监听
     */
    @Override
    public void registerIOpenPlayGuideCallback(IOpenPlayGuideCallback iOpenPlayGuideCallback) {
        if (this.openPlayGuideCallback == null) {
            openPlayGuideCallback = iOpenPlayGuideCallback;
        }
    }

    @Override
    public void unregisterIOpenPlayGuideCallback() {
        if (this.openPlayGuideCallback != null) {
            openPlayGuideCallback = null;
        }
    }

    @Override
    public void registerISingStageConfigCallback(ISingStageConfigCallback iSingStageConfigCallback) {
        if (this.singStageConfigCallback == null) {
            singStageConfigCallback = iSingStageConfigCallback;
        }
    }

    @Override
    public void unregisterISingStageConfigCallback() {
        if (this.singStageConfigCallback != null) {
            singStageConfigCallback = null;
        }
    }

}
