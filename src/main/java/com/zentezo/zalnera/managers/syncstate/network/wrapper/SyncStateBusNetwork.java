/*
 * Builds sync requests for numbered sync targets, sends them on the CylaVikCore net scene queue,
 * and turns the answers into per-target results for one listener. sendSyncScenes groups the
 * requested ids by the providers from SyncScenProvider, so each provider that claims at least one
 * id yields one scene. sendSyncScene instead picks a scene for a single ISyncParam. The instance
 * registers itself as end listener for the scene codes from SyncScenProvider, lazily because the
 * queue may not exist yet. end then unpacks wallet responses (cmd 12289) or user responses (cmd
 * 12291) and calls notifyListener.
 */
package com.zentezo.zalnera.managers.syncstate.network.wrapper;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.managers.syncstate.SyncScenProvider;
import com.zentezo.zalnera.managers.syncstate.SyncStateBus;
import com.zentezo.zalnera.managers.syncstate.model.ISyncStateResult;
import com.zentezo.zalnera.managers.syncstate.model.SyncTarget;
import com.zentezo.zalnera.managers.syncstate.model.syncparam.ISyncParam;
import com.zentezo.zalnera.managers.syncstate.model.syncresult.Certification;
import com.zentezo.zalnera.managers.syncstate.model.syncresult.GoodNightTimeBean;
import com.zentezo.zalnera.managers.syncstate.model.syncresult.LuckyBean;
import com.zentezo.zalnera.managers.syncstate.model.syncresult.SimpleSyncResult;
import com.zentezo.zalnera.managers.syncstate.model.syncresult.UserLevels;
import com.zentezo.zalnera.managers.syncstate.model.syncresult.UserVipIdenty;
import com.zentezo.zalnera.managers.syncstate.model.syncresult.Wallet;
import com.zentezo.zalnera.managers.syncstate.network.scene.ITUserSyncScene;
import com.zentezo.zalnera.managers.syncstate.network.scene.ITWalletSyncScene;
import com.zentezo.zalnera.managers.vipIndenty.VipIndentyManager;
import com.zalnera.common.auth.UserAuthOperator;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.social.ISocialModuleService;
import com.dorvinia.cylavik.common.base.utils.PPRxDB;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.ArrayList;
import java.util.List;

public class SyncStateBusNetwork implements ITNetSceneEnd {


    /**
     * Single receiver of results. When it is null, end still updates the VIP identity, the social
     * service and the auth flags. The wallet coin is not saved and onLuckyBeanSynced is not
     * called, because those calls sit inside the listener checks.
     */
    private SyncStateBusNetworkNotifyListenter notifyListener;
    /**
     * Log lines appear under the simple name of SyncStateBus, not of this class.
     */
    private final static String TAG = SyncStateBus.class.getSimpleName();
    /**
     * Becomes true once listeners are added, so later calls to registerSceneListeners do not add
     * this instance again for the same codes.
     */
    private boolean registered = false;

    public SyncStateBusNetwork() {
        //初始化时不一定能注册scene，之后调用时会再尝试
        registerSceneListeners();
    }

    /**
     * 注册所有的sencescen
     */
    private void registerSceneListeners() {
        // Called from the constructor, createSyncScene and sendSyncScenes. While the queue is
        // still null nothing is added and the flag stays false, so the next of these calls tries
        // again.
        MethodTracer.i(535);
        if (CylaVikCore.getNetSceneQueue() != null && !registered) {
            List<Integer> sceneCodes = SyncScenProvider.getSceneCodes();
            for (Integer sceneCode : sceneCodes) {
                // Registration is per scene code, so the codes returned by getSceneCodes decide
                // which finished scenes are passed to end.
                CylaVikCore.getNetSceneQueue().addNetSceneEndListener(sceneCode, SyncStateBusNetwork.this);
            }
            registered = true;
        }
        MethodTracer.o(535);
    }

    /**
     * 根据ISyncParams创建一个同步请求,可以接口会暂时不支持
     */
    public ITNetSceneBase createSyncScene(ISyncParam iSyncParam) {
        // A null param gives null. Otherwise the loop does not stop at a match: if several
        // providers list the param's target, the scene from the last one in the list is returned,
        // and if none does the result is null.
        MethodTracer.i(537);
        registerSceneListeners();
        ITNetSceneBase iSyncScene = null;
        if (null != iSyncParam) {
            List<ISyncSceneProvider> sceneWrappers = SyncScenProvider.getSceneWrappers();
            for (ISyncSceneProvider provider : sceneWrappers) {
                if (provider.getSyncTargetIds().contains(iSyncParam.belongToSyncTarget())) {
                    iSyncScene = provider.getSyncScene(iSyncParam);
                }
            }
        }
        MethodTracer.o(537);
        return iSyncScene;
    }

    /**
     * 根据target ids创建同步请求
     */
    public List<ITNetSceneBase> getSyncScenes(int... targetIds) {
        // Example: with one provider claiming ids 2, 3 and 5–9 and another claiming 1,
        // getSyncScenes(1, 2, 3) gives one scene built from targets [2, 3] and one from [1], in
        // provider-list order. Ids no provider claims are dropped without notice, and a repeated
        // id is added to a target list twice. Unlike createSyncScene, this method does not
        // register listeners.
        MethodTracer.i(536);
        List<ITNetSceneBase> iSyncScenes = new ArrayList<>();
        List<ISyncSceneProvider> sceneWrappers = SyncScenProvider.getSceneWrappers();
        for (ISyncSceneProvider provider : sceneWrappers) {
            List<Integer> supportTargets = provider.getSyncTargetIds();
            // Created only on the first match, so a provider with none of the requested ids
            // contributes no scene.
            List<Integer> needToSync = null;
            for (int i = 0; i < targetIds.length; i++) {
                int id = targetIds[i];
                if (supportTargets.contains(id)) {
                    if (needToSync == null) {
                        needToSync = new ArrayList<>();
                    }
                    needToSync.add(id);
                }
            }

            if (needToSync != null && !needToSync.isEmpty()) {
                List<SyncTarget> needSyncTargets = new ArrayList<>(needToSync.size());
                for (Integer id : needToSync) {
                    needSyncTargets.add(SyncTarget.forId(id));
                }
                ITNetSceneBase p = provider.getSyncScene(needSyncTargets);
                iSyncScenes.add(p);
            }
        }
        MethodTracer.o(536);
        return iSyncScenes;
    }


    /**
     * 幸运豆同步成功后回调
     */
    public void onLuckyBeanSynced(int luckyBean) {

    }


    /**
     * 描述:将wallet中的coin保存
     */
    public void saveWalletCoin(final LZModelsPtlbuf.wallet wallet) {
        // A null wallet, or one without a coin field, saves nothing. Otherwise the write is handed
        // to PPRxDB.saveDbData, and the listener's loadData stores the coin under session key 60.
        MethodTracer.i(541);
        if (null != wallet) {
            if (wallet.hasCoin()) {
                PPRxDB.saveDbData(new PPRxDB.RxSetDBDataListener() {
                    @Override
                    public Object loadData() {
                        MethodTracer.i(534);
                        Boolean result = saveCoin();
                        MethodTracer.o(534);
                        return result;
                    }

                    public Boolean saveCoin() {
                        MethodTracer.i(533);
                        // A failing save is only logged; saveCoin reports true in every case.
                        try {
                            LoginUserInfoUtil.saveSessionValue(60, wallet.getCoin());
                        } catch (Exception e) {
                            Logz.e(e);
                        }
                        MethodTracer.o(533);
                        return true;
                    }
                });
            }
        }
        MethodTracer.o(541);
    }

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        MethodTracer.i(540);
        // Assumes scene is non-null. Cmd 12289 is handled as a wallet sync and 12291 as a user
        // sync; any other code is ignored.
        switch (scene.getCmdId()) {//目前会处理两个request 第一个时同步钱包 第二个是同步其它信息

            case 12289: {
                // 钱包同步
                if ((errType == 0 || errType == 4) && (errCode < 246)) {
                    // The cast relies on cmd 12289 coming from an ITWalletSyncScene; another scene
                    // type with this code would throw ClassCastException.
                    ZalneRaBusiness.ResponseWalletSync response = ((ITWalletSyncScene) scene).reqResp.fetchResponse().responseWalletSync;
                    // A nonzero rcode drops the whole response. Each optional field below is then
                    // reported on its own under its own id: 1 for the wallet, 4 for lucky beans
                    // and 16 for the good-night time.
                    if (response != null && response.getRcode() == 0) {
                        if (response.hasWallet()) {
                            LZModelsPtlbuf.wallet wallet = response.getWallet();
                            if (notifyListener != null) {
                                notifyListener.onSyncStateNotify(1, new Wallet(wallet));
                                // The coin is saved after the listener has been told, and only
                                // when a listener is set.
                                saveWalletCoin(wallet);
                            }
                        }
                        if (response.hasLuckeyBean()) {
                            int luckeyBean = response.getLuckeyBean();
                            if (notifyListener != null) {
                                notifyListener.onSyncStateNotify(4, new LuckyBean(luckeyBean));
                                onLuckyBeanSynced(luckeyBean);
                            }
                        }
                        if (response.hasUserTime()) {
                            int goodNightTime = response.getUserTime();
                            if (notifyListener != null) {
                                notifyListener.onSyncStateNotify(16, new GoodNightTimeBean(goodNightTime));
                            }
                        }
                    }
                }
            }
            break;

            case 12291: {

                if ((errType == 0 || errType == 4) && (errCode < 246)) {
                    // Unlike the wallet branch, a nonzero rcode is still processed as long as one
                    // is present. Results are produced only for the targets this scene was built
                    // with, each matched by targetId.
                    ZalneRaBusiness.ResponseUserSync response = ((ITUserSyncScene) scene).reqResp.fetchResponse().responseUserSync;
                    if (response != null) {
                        if (response.hasRcode()) {
                            for (SyncTarget target : ((ITUserSyncScene) scene).targets) {
                                // Target 2 always gets a result, with a success flag equal to
                                // rcode == 0; for example, rcode 3 yields SimpleSyncResult(false).
                                if (target.targetId == 2) {
                                    if (notifyListener != null) {
                                        notifyListener.onSyncStateNotify(2,
                                                new SimpleSyncResult(response.getRcode() == 0));
                                    }
                                }
                                // Without a level field, no result is sent for target 3.
                                if (target.targetId == 3) {
                                    if (response.hasLevel()) {
                                        if (notifyListener != null) {
                                            notifyListener.onSyncStateNotify(3,
                                                    UserLevels.parseLevels(response.getLevel(), 0));
                                        }
                                    }
                                }

                                if (target.targetId == 5) {
                                    if (response.hasMyVip()) {
                                        // The parsed identity is stored in VipIndentyManager
                                        // before, and whether or not, the listener is notified.
                                        UserVipIdenty vipIdenty = UserVipIdenty.parseVipIdentity(response.getMyVip());
                                        VipIndentyManager.getInstance().setVipIdenty(vipIdenty);
                                        if (notifyListener != null) {
                                            notifyListener.onSyncStateNotify(5,
                                                    vipIdenty);
                                        }
                                    }
                                }


                                if (7 == target.targetId) {
                                    // Target 7 is reported only when the last active message is
                                    // present. The social service is updated when it is available,
                                    // and the result again carries rcode == 0.
                                    if (response.hasLastActiveMessage()) {
                                        ISocialModuleService socialModuleService = ModuleServiceUtil.SocialService.socialModuleService;
                                        if (null != socialModuleService) {
                                            socialModuleService.updateActiveMessage(response.getLastActiveMessage());
                                        }
                                        if (notifyListener != null) {
                                            notifyListener.onSyncStateNotify(7,
                                                    new SimpleSyncResult(response.getRcode() == 0));
                                        }
                                    }
                                }

                                if (8 == target.targetId) {
                                    // The phone-bound and overseas flags are each applied when
                                    // present. Target 8 is reported as a success even when neither
                                    // field is in the response.
                                    if (response.hasIsPhoneBound()) {
                                        Logz.tag(TAG).i("收到手机绑定状态同步：%s", response.getIsPhoneBound());
                                        UserAuthOperator.Companion.get().updateBindPhone(response.getIsPhoneBound());
                                    }
                                    if (response.hasIsOverseaIP()) {
                                        Logz.tag(TAG).i("是否是海外用户：%s", response.getIsOverseaIP());
                                        UserAuthOperator.Companion.get().setOverseas(response.getIsOverseaIP());
                                    }
                                    if (notifyListener != null) {
                                        notifyListener.onSyncStateNotify(8,
                                                new SimpleSyncResult(true));
                                    }
                                }

                                if (9 == target.targetId) {
                                    if (null != notifyListener) {
                                        // A missing auth role is sent as 0.
                                        notifyListener.onSyncStateNotify(9, new Certification(response.hasPlayerAuthRole() ? response.getPlayerAuthRole() : 0));
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break;
            default:
                break;
        }
        MethodTracer.o(540);
    }


    public boolean sendSyncScene(ISyncParam iSyncParam) {
        MethodTracer.i(539);
        // Returns false when no scene could be made: a null param, no provider claiming the
        // param's target, or a provider returning null.
        ITNetSceneBase scene = createSyncScene(iSyncParam);
        if (scene != null) {
            CylaVikCore.getNetSceneQueue().send(scene);
        } else {
            MethodTracer.o(539);
            return false;
        }
        MethodTracer.o(539);
        return true;
    }

    /**
     * Returns true whether or not any scene was sent, for example when no provider claims any of
     * the ids.
     */
    public boolean sendSyncScenes(int... targetIds) {
        MethodTracer.i(538);
        registerSceneListeners();
        List<ITNetSceneBase> scenes = getSyncScenes(targetIds);
        scenes.size();
        if (!scenes.isEmpty()) {
            for (ITNetSceneBase scene : scenes) {
                CylaVikCore.getNetSceneQueue().send(scene);
            }
        }
        MethodTracer.o(538);
        return true;
    }

    /**
     * Result types by id as sent from end: 1 Wallet; 2, 7 and 8 SimpleSyncResult; 3 UserLevels; 4
     * LuckyBean; 5 UserVipIdenty; 9 Certification; 16 GoodNightTimeBean.
     */
    public interface SyncStateBusNetworkNotifyListenter {
        void onSyncStateNotify(int targetId, ISyncStateResult result);
    }

    /**
     * Replaces any previous listener. Passing null stops notifications and also skips the wallet
     * coin save and the onLuckyBeanSynced call in end.
     */
    public void setNotifyListener(SyncStateBusNetworkNotifyListenter notifyListener) {
        this.notifyListener = notifyListener;
    }
}
