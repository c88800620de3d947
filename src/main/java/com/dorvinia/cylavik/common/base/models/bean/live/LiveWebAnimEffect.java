/*
 * Builds the playback descriptor for a live-room gift animation from several inputs: a JSON
 * object, a protobuf effect the user sent, a pushed LiveGiftEffect, a LiveWebPackage, or the end
 * stage of a magic gift. Each factory copies sender, receiver, transaction and combo data, then
 * resolves local resources through createUrl, getConfigPath and createFontUrl. Those three look up
 * effect or font configuration through the module services and return an on-disk path when the
 * files are present; otherwise they return an empty string, and createUrl and createFontUrl also
 * start a download. Gift resource type codes used throughout are 2 web, 3 SVGA, 4 VAP, 5 PAG, 6
 * graffiti and 7 treasure box, and getWalrusType maps them to player types.
 */
package com.dorvinia.cylavik.common.base.models.bean.live;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.walrus.bridge.WalrusAnimType;
import com.zalnera.base.gift.BasicEffectConfigManager;
import com.zalnera.base.utils.PPFilePathHelper;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect;
import com.dorvinia.cylavik.common.base.models.bean.PPEffectLayer;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.host.IHostModuleDBService;
import com.dorvinia.cylavik.common.base.router.provider.host.IHostModuleService;
import com.dorvinia.cylavik.common.base.router.provider.live.ILiveModuleService;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.rds.EffectRdsExecutor;
import com.dorvinia.cylavik.downloader.WalrusDownload;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveWebAnimEffect {

    /**
     * Both service references are read once, when the class is initialised, so a service
     * registered in ModuleServiceUtil afterwards is not seen here; createFontUrl and getConfigPath
     * treat a null moduleService as "nothing found".
     */
    static IHostModuleService moduleService = ModuleServiceUtil.HostService.hostModuleService;
    static IHostModuleDBService moduleDBService = ModuleServiceUtil.HostService.hostModuleDBService;
    public long id;
    public int userType;
    /**
     * Set by the factories to the type code of the branch that built the object (2 to 7);
     * from(LiveWebPackage) copies it from the package, and parseMagicEndGift derives it through
     * getGifResourceType.
     */
    public int giftResourceType;
    public String url;
    public String query;
    public long transactionId;
    public long realTransactionId;
    /**
     * Copied only when the source gift carries magic-gift info (the SVGA, VAP and PAG branches and
     * parseMagicEndGift); otherwise it stays 0.
     */
    public long transactionIdMultiMic;
    /** 是否是特殊礼物 */
    public boolean isSpecialGift;
    public int specialHitCount;
    public String mountContent;
    public String mountBadge;

    /**
     * The four combo fields come from LiveGiftRepeatEffect as step, sum, count and base;
     * createSelfLiveWebAnimEffect instead starts currCount equal to propCount.
     */
    public int propStep;
    public int propCount;
    public int currCount;
    public int propBase;
    /**
     * Copied from the gift's weight after narrowing to int; from(LiveWebPackage) sets
     * Integer.MAX_VALUE instead.
     */
    public int weight;
    /** 配置静态资源地址 */
    public String configUrl;
    /**
     * Keyed by each resource's key, so two resources with the same key leave only the later one in
     * the map.
     */
    public HashMap<String, LiveAnimEffectRes> mLiveAnimEffectResList;

    // 是不是自己送的
    public boolean isLocalSend;
    public String senderName;
    public String receiverName;
    public String giftName;
    public String image;
    public String senderCover;
    public String receiverCover;
    public long receiverId;
    public long senderId;
    public int reason;
    /**
     * Filled only by from(LiveWebPackage); it stays null when the package has no key-image JSON or
     * the JSON array is empty.
     */
    public HashMap<String, String> svgaKeyImages; //SVGA的素材图片
    public boolean isNewH5Resource;
    public boolean fromPush;

    public long actionId;
    public long giftId;
    /**
     * A value of 1 is what isGlobalPlayType reports as global play.
     */
    public int playType;
    public String descPrefix;
    public String liveName;
    public boolean interactiveGift;
    // 是否镜像礼物
    public boolean isMirrorEffect;

    // 涂鸦礼物基本数据
    public String paintJson;
    //涂鸦礼物数据图层
    @Nullable
    public List<PPEffectLayer> layers;

    //百宝箱 - 文字填充数据
    public String textGiftContent;
    public String textFontColor;
    public Long textFontId;

    /**
     * Set only by fromPag, from createFontUrl; it is empty when the font is unknown or not yet on
     * disk.
     */
    public String fontLocalPath;

    //百宝箱 宝箱内礼物数据
    public String treasureJson;

    public String mPackagePersonalizeJson;
    public int lastPropCount;

    /**
     * Set only by parseMagicEndGift.
     */
    public long liveId;
    // 魔法礼物数据
    @Nullable
    public LiveMagicGiftEffectInfo magicGiftEffectInfo;

    /**
     * Returns null when obj is null or when any read throws, so callers never get a half-filled
     * object. Only the first element of "res" is used, and createLiveAnimEffectRes is called even
     * when there is no "res" array, so its null result must be checked before it goes into the
     * map.
     */
    public static LiveWebAnimEffect createLiveWebAnimEffect(JSONObject obj) {
        MethodTracer.i(55034);
        LiveWebAnimEffect webDownloadEffect = null;
        if (obj != null) {
            try {
                webDownloadEffect = new LiveWebAnimEffect();
                if (obj.has("id")) {
                    // The id must be read before the url, because createUrl falls back to a lookup
                    // by this id when the url is empty; without an "id" key the id stays 0 and an
                    // empty url resolves to "".
                    webDownloadEffect.id = obj.getLong("id");
                }
                if (obj.has("weight")) {
                    webDownloadEffect.weight = obj.getInt("weight");
                }
                if (obj.has("url")) {
                    String url = obj.getString("url");
                    webDownloadEffect.url = createUrl(webDownloadEffect.id, url);
                }
                if (obj.has("query")) {
                    webDownloadEffect.query = obj.getString("query");
                }
                // The map is created even when no resource is added, so later readers of
                // mLiveAnimEffectResList see an empty map rather than null.
                webDownloadEffect.mLiveAnimEffectResList = new HashMap<>();
                JSONObject resObj = null;
                if (obj.has("res")) {
                    JSONArray resArray = obj.getJSONArray("res");
                    if (resArray != null && resArray.length() > 0) {
                        // 取第一个元素
                        resObj = resArray.getJSONObject(0);
                    }
                }
                LiveAnimEffectRes animEffectRes = LiveAnimEffectRes.createLiveAnimEffectRes(resObj);
                if (animEffectRes != null) {
                    // 主键
                    webDownloadEffect.mLiveAnimEffectResList.put(animEffectRes.key, animEffectRes);
                }
            } catch (Exception e) {
                // Discards the partly built object; a wrong-typed value such as a string "id" ends
                // up here and makes the whole result null.
                webDownloadEffect = null;
            }
        }
        MethodTracer.o(55034);
        return webDownloadEffect;
    }

    /**
     * Builds the descriptor for a gift the current user sends. transactionId also becomes
     * realTransactionId, and currCount starts at the full propCount. userType is fixed at 1, and
     * every resource in the protobuf list is copied into the map; an equal key replaces the
     * earlier entry.
     */
    public static LiveWebAnimEffect createSelfLiveWebAnimEffect(LZModelsPtlbuf.webAnimEffect webAnimEffect, int propStep,
        int propCount, long transactionId) {
        MethodTracer.i(55033);
        LiveWebAnimEffect webDownloadEffect = null;
        if (webAnimEffect != null) {
            webDownloadEffect = new LiveWebAnimEffect();
            webDownloadEffect.propCount = propCount;
            webDownloadEffect.propStep = propStep;
            webDownloadEffect.transactionId = transactionId;
            webDownloadEffect.realTransactionId = transactionId;
            webDownloadEffect.currCount = propCount;
            webDownloadEffect.id = webAnimEffect.getId();
            String url = webAnimEffect.getUrl();
            // createUrl returns the protobuf URL unchanged when it is non-empty; otherwise it
            // resolves a local directory for the id or starts a download and yields "".
            webDownloadEffect.url = createUrl(webDownloadEffect.id, url);
            webDownloadEffect.query = webAnimEffect.getQuery();
            webDownloadEffect.userType = 1;
            webDownloadEffect.mLiveAnimEffectResList = new HashMap<>();
            List<LZModelsPtlbuf.animEffectRes> animEffectResList = webAnimEffect.getResList();
            if (animEffectResList != null && animEffectResList.size() > 0) {
                for (LZModelsPtlbuf.animEffectRes res : animEffectResList) {
                    LiveAnimEffectRes animEffectRes =
                        new LiveAnimEffectRes(res.getKey(), res.getType(), res.getUrl(), res.getData());
                    webDownloadEffect.mLiveAnimEffectResList.put(animEffectRes.key, animEffectRes);
                }
            }
        }
        MethodTracer.o(55033);
        return webDownloadEffect;
    }

    /**
     * Resolves where an effect can be played from. A non-empty url wins outright, and an id of 0
     * or less gives "". Otherwise it reads the effect config from the live module and returns its
     * downloaded directory if one exists. In every other case it reports a use failure, logs, and
     * returns "", so a caller should treat "" as "not playable yet". For example, id 0 with url ""
     * returns "" at once without a lookup, while a known id whose files are missing returns ""
     * after queueing a download.
     */
    public static String createUrl(long webAnimEffectId, String url) {
        MethodTracer.i(55036);
        if (!TextUtils.isEmptyOrNull(url)) {
            MethodTracer.o(55036);
            return url;
        }
        if (webAnimEffectId <= 0) {
            MethodTracer.o(55036);
            return "";
        }

        ILiveModuleService liveModuleService = ModuleServiceUtil.LiveService.liveModuleService;
        AnimEffect animEffect =
            liveModuleService != null ? liveModuleService.getEffectConfig(webAnimEffectId) : null;
        if (animEffect == null) {
            EffectRdsExecutor.Companion.getInstance().reportUseFail(webAnimEffectId, "本地找不到配置");
            PPLogUtil.INSTANCE.logGiftEffect("----->找不到effectId= " + webAnimEffectId);
            MethodTracer.o(55036);
            return "";
        }
        // With the old downloader the directory is trusted only when the config state is 4; the
        // new downloader checks the directory whatever the state.
        if (BasicEffectConfigManager.get().isUseOldDownloader()) {
            if (animEffect.state == 4) {
                // 找到配置，判断特效是否下载
                String dir = BasicEffectConfigManager.get().findEffectPath(animEffect.effectId);
                if (!TextUtils.isNullOrEmpty(dir)) {
                    PPLogUtil.INSTANCE.logGiftEffect("effectId = %s , 本地有配置，且文件已下载 ", webAnimEffectId);
                    MethodTracer.o(55036);
                    return dir;
                }
            }
        } else {
            // 找到配置，判断特效是否下载
            String dir = BasicEffectConfigManager.get().findEffectPath(animEffect.effectId);
            if (!TextUtils.isNullOrEmpty(dir)) {
                PPLogUtil.INSTANCE.logGiftEffect("effectId = %s , 本地有配置，且已下载 ", webAnimEffectId);
                MethodTracer.o(55036);
                return dir;
            }
        }
        // Reached whenever no usable directory was found, including the old-downloader case where
        // the state is not 4, so each such call asks for the download again.
        BasicEffectConfigManager.get().downloadEffect(animEffect, true);

        EffectRdsExecutor.Companion.getInstance().reportUseFail(webAnimEffectId, "本地有配置，文件未下载");
        PPLogUtil.INSTANCE.logGiftEffect("effectId = %s , 本地有配置，文件未下载，开始下载 ", webAnimEffectId);
        MethodTracer.o(55036);
        return "";
    }

    public boolean isGlobalPlayType() {
        return playType == 1;
    }

    @Nullable
    public static LiveWebAnimEffect from(LiveGiftEffect effect) {
        MethodTracer.i(55037);
        if (effect == null) {
            MethodTracer.o(55037);
            return null;
        }
        int resourceType = effect.getGiftResourceType();
        boolean isWebResourceType = resourceType == 2;
        boolean isSVGAResourceType = resourceType == 3;
        boolean isVAPResourceType = resourceType == 4;
        boolean isPAGResourceType = resourceType == 5;
        boolean isGraffitiResourceType = resourceType == 6;
        boolean isTreasureResourceType = resourceType == 7;
        if (isWebResourceType) {
            // web 礼物
            LZModelsPtlbuf.liveGiftEffectResource res = effect.getLiveGiftEffectResource();
            String url = "";
            // Interactive web gifts play from their remote URL directly, so no local package
            // lookup or download happens for them.
            if (res.getInteractiveGift()) {
                url = res.getRemoteUrl();
            } else {
                // The empty url forces createUrl to look up the web package id, and this call may
                // start a download.
                url = createUrl(res.getWebPackageId(), "");
            }
            if (TextUtils.isEmptyOrNull(url)) {
                MethodTracer.o(55037);
                return null;
            }
            LiveWebAnimEffect webDownloadEffect = new LiveWebAnimEffect();
            webDownloadEffect.giftResourceType = 2;
            webDownloadEffect.id = res.getWebPackageId();
            webDownloadEffect.url = url;
            webDownloadEffect.query = res.getQuery();
            webDownloadEffect.giftName = res.getGiftName();
            webDownloadEffect.image = res.getImage();
            webDownloadEffect.senderCover = res.getSenderCover();
            webDownloadEffect.receiverCover = res.getReceiverCover();
            webDownloadEffect.receiverId = effect.getReceiverId();
            webDownloadEffect.senderId = effect.getSenderId();
            webDownloadEffect.weight = (int) effect.getWeight();
            webDownloadEffect.transactionId = effect.getTransactionId();
            webDownloadEffect.senderName = res.getSenderName();
            webDownloadEffect.receiverName = res.getReceiverName();
            webDownloadEffect.realTransactionId = effect.getRealTransactionId();
            webDownloadEffect.interactiveGift = res.getInteractiveGift();
            webDownloadEffect.actionId = effect.getActionId();
            webDownloadEffect.giftId = effect.getGiftId();
            webDownloadEffect.isNewH5Resource = res.getIsNewH5Resource();
            webDownloadEffect.playType = res.getPlayType();
            webDownloadEffect.descPrefix = res.getDescPrefix();
            webDownloadEffect.liveName = res.getLiveName();
            webDownloadEffect.isMirrorEffect = effect.isMirrorEffect();
            // 判断是不是连送
            if (effect.getLiveGiftRepeatEffect() != null) {
                LiveGiftRepeatEffect repeatEffect = effect.getLiveGiftRepeatEffect();
                webDownloadEffect.propBase = repeatEffect.getBase();
                webDownloadEffect.propStep = repeatEffect.getStep();
                webDownloadEffect.propCount = repeatEffect.getSum();
                webDownloadEffect.currCount = repeatEffect.getCount();
                Logz.d("LiveHitLayout - repeatEffect = " + repeatEffect.toString());
            }
            MethodTracer.o(55037);
            return webDownloadEffect;
        } else if (isSVGAResourceType) {
            //svga礼物
            LZModelsPtlbuf.liveGiftEffectResource res = effect.getLiveGiftEffectResource();
            long packageId = effect.getPackageId();
            String url = createUrl(packageId, "");
            // The config path is looked up before the url check, so the lookup also happens for
            // gifts that end up returning null.
            String configUrl = getConfigPath(packageId);
            if (TextUtils.isEmptyOrNull(url)) {
                MethodTracer.o(55037);
                return null;
            }
            LiveWebAnimEffect webDownloadEffect = new LiveWebAnimEffect();
            // Magic-gift data and the multi-mic transaction id are attached only in the SVGA, VAP
            // and PAG branches (and in parseMagicEndGift), not for web, graffiti or treasure
            // gifts.
            if (effect.hasMagicGiftEffectInfo()) {
                webDownloadEffect.magicGiftEffectInfo = effect.getMagicGiftEffectInfo();
                webDownloadEffect.transactionIdMultiMic = effect.transactionIdMultiMic;
            }
            webDownloadEffect.id = packageId;
            webDownloadEffect.giftResourceType = 3;
            webDownloadEffect.url = url;
            webDownloadEffect.giftName = res.getGiftName();
            webDownloadEffect.image = res.getImage();
            webDownloadEffect.senderCover = res.getSenderCover();
            webDownloadEffect.receiverCover = res.getReceiverCover();
            webDownloadEffect.senderId = effect.getSenderId();
            webDownloadEffect.receiverId = effect.getReceiverId();
            webDownloadEffect.configUrl = configUrl;
            webDownloadEffect.query = res.getQuery();
            webDownloadEffect.weight = (int) effect.getWeight();
            webDownloadEffect.transactionId = effect.getTransactionId();
            webDownloadEffect.realTransactionId = effect.getRealTransactionId();
            webDownloadEffect.senderName = res.getSenderName();
            webDownloadEffect.receiverName = res.getReceiverName();
            webDownloadEffect.playType = res.getPlayType();
            webDownloadEffect.descPrefix = res.getDescPrefix();
            webDownloadEffect.liveName = res.getLiveName();
            webDownloadEffect.isMirrorEffect = effect.isMirrorEffect();
            // 判断是不是连送
            if (effect.getLiveGiftRepeatEffect() != null) {
                LiveGiftRepeatEffect repeatEffect = effect.getLiveGiftRepeatEffect();
                webDownloadEffect.propBase = repeatEffect.getBase();
                webDownloadEffect.propStep = repeatEffect.getStep();
                webDownloadEffect.propCount = repeatEffect.getSum();
                webDownloadEffect.currCount = repeatEffect.getCount();
                Logz.d("LiveHitLayout - repeatEffect = " + repeatEffect.toString());
            }
            MethodTracer.o(55037);
            return webDownloadEffect;
        } else if (isVAPResourceType) {
            //vap礼物
            LZModelsPtlbuf.liveGiftEffectResource res = effect.getLiveGiftEffectResource();
            long packageId = effect.getPackageId();
            String url = createUrl(packageId, "");
            // Same resolution as the SVGA branch: the package id gives both the playable directory
            // and the config.txt path.
            String configUrl = getConfigPath(packageId);
            if (TextUtils.isEmptyOrNull(url)) {
                MethodTracer.o(55037);
                return null;
            }
            LiveWebAnimEffect webDownloadEffect = new LiveWebAnimEffect();
            if (effect.hasMagicGiftEffectInfo()) {
                webDownloadEffect.magicGiftEffectInfo = effect.getMagicGiftEffectInfo();
                webDownloadEffect.transactionIdMultiMic = effect.transactionIdMultiMic;
            }
            webDownloadEffect.id = packageId;
            webDownloadEffect.giftResourceType = 4;
            webDownloadEffect.url = url;
            webDownloadEffect.giftName = res.getGiftName();
            webDownloadEffect.image = res.getImage();
            webDownloadEffect.senderCover = res.getSenderCover();
            webDownloadEffect.receiverCover = res.getReceiverCover();
            webDownloadEffect.configUrl = configUrl;
            webDownloadEffect.senderId = effect.getSenderId();
            webDownloadEffect.receiverId = effect.getReceiverId();
            webDownloadEffect.query = res.getQuery();
            webDownloadEffect.weight = (int) effect.getWeight();
            webDownloadEffect.transactionId = effect.getTransactionId();
            webDownloadEffect.realTransactionId = effect.getRealTransactionId();
            webDownloadEffect.senderName = res.getSenderName();
            webDownloadEffect.receiverName = res.getReceiverName();
            webDownloadEffect.playType = res.getPlayType();
            webDownloadEffect.descPrefix = res.getDescPrefix();
            webDownloadEffect.liveName = res.getLiveName();
            webDownloadEffect.isMirrorEffect = effect.isMirrorEffect();
            // 判断是不是连送
            if (effect.getLiveGiftRepeatEffect() != null) {
                LiveGiftRepeatEffect repeatEffect = effect.getLiveGiftRepeatEffect();
                webDownloadEffect.propBase = repeatEffect.getBase();
                webDownloadEffect.propStep = repeatEffect.getStep();
                webDownloadEffect.propCount = repeatEffect.getSum();
                webDownloadEffect.currCount = repeatEffect.getCount();
                Logz.d("LiveHitLayout - repeatEffect = " + repeatEffect.toString());
            }
            MethodTracer.o(55037);
            return webDownloadEffect;
        } else if (isPAGResourceType) {
            //pag礼物
            LiveWebAnimEffect lweffect = fromPag(effect);
            MethodTracer.o(55037);
            return lweffect;
        } else if (isGraffitiResourceType) {
            // 涂鸦礼物
            LZModelsPtlbuf.liveGiftEffectResource res = effect.getLiveGiftEffectResource();
            Logz.d("创建涂鸦礼物effect");

            // Graffiti gifts are drawn from paintJson, so no url or package lookup is done;
            // without non-empty JSON there is nothing to draw and null is returned.
            if (res.hasGraffitiJson() && !res.getGraffitiJson().isEmpty()) {
                LiveWebAnimEffect webDownloadEffect = new LiveWebAnimEffect();
                webDownloadEffect.giftResourceType = 6;
                webDownloadEffect.giftName = res.getGiftName();
                webDownloadEffect.image = res.getImage();
                webDownloadEffect.senderCover = res.getSenderCover();
                webDownloadEffect.receiverCover = res.getReceiverCover();
                webDownloadEffect.configUrl = "";
                webDownloadEffect.senderId = effect.getSenderId();
                webDownloadEffect.receiverId = effect.getReceiverId();
                webDownloadEffect.query = res.getQuery();
                webDownloadEffect.weight = (int) effect.getWeight();
                webDownloadEffect.transactionId = effect.getTransactionId();
                webDownloadEffect.realTransactionId = effect.getRealTransactionId();
                webDownloadEffect.senderName = res.getSenderName();
                webDownloadEffect.receiverName = res.getReceiverName();
                webDownloadEffect.paintJson = res.getGraffitiJson();
                webDownloadEffect.playType = res.getPlayType();
                webDownloadEffect.descPrefix = res.getDescPrefix();
                webDownloadEffect.liveName = res.getLiveName();
                webDownloadEffect.isMirrorEffect = effect.isMirrorEffect();
                // 判断是不是连送
                if (effect.getLiveGiftRepeatEffect() != null) {
                    LiveGiftRepeatEffect repeatEffect = effect.getLiveGiftRepeatEffect();
                    webDownloadEffect.propBase = repeatEffect.getBase();
                    webDownloadEffect.propStep = repeatEffect.getStep();
                    webDownloadEffect.propCount = repeatEffect.getSum();
                    webDownloadEffect.currCount = repeatEffect.getCount();
                }
                MethodTracer.o(55037);
                return webDownloadEffect;
            } else {
                //无涂鸦数据
                MethodTracer.o(55037);
                return null;
            }
        } else if (isTreasureResourceType) {
            LZModelsPtlbuf.liveGiftEffectResource res = effect.getLiveGiftEffectResource();
            LiveWebAnimEffect webDownloadEffect = new LiveWebAnimEffect();
            webDownloadEffect.id = effect.getPackageId();
            webDownloadEffect.giftResourceType = 7;
            // Treasure gifts skip the URL check, and this non-empty value makes checks on url pass
            // downstream.
            webDownloadEffect.url = "http://";
            webDownloadEffect.configUrl = "";
            webDownloadEffect.giftName = res.getGiftName();
            webDownloadEffect.image = res.getImage();
            webDownloadEffect.senderCover = res.getSenderCover();
            webDownloadEffect.receiverCover = res.getReceiverCover();
            webDownloadEffect.senderId = effect.getSenderId();
            webDownloadEffect.receiverId = effect.getReceiverId();
            webDownloadEffect.query = res.getQuery();
            webDownloadEffect.weight = (int) effect.getWeight();
            webDownloadEffect.transactionId = effect.getTransactionId();
            webDownloadEffect.realTransactionId = effect.getRealTransactionId();
            webDownloadEffect.senderName = res.getSenderName();
            webDownloadEffect.receiverName = res.getReceiverName();
            webDownloadEffect.textGiftContent = res.getFillGiftEffectInfo().getFillText();
            webDownloadEffect.textFontColor = res.getFillGiftEffectInfo().getColor();
            webDownloadEffect.textFontId = res.getFillGiftEffectInfo().getFontId();
            webDownloadEffect.giftId = effect.getGiftId();
            webDownloadEffect.playType = res.getPlayType();
            webDownloadEffect.descPrefix = res.getDescPrefix();
            webDownloadEffect.liveName = res.getLiveName();
            webDownloadEffect.isMirrorEffect = effect.isMirrorEffect();

            // treasureJson stays null unless the resource both has the field and holds a non-empty
            // string.
            if (res.hasTreasureJsonString() && !TextUtils.isNullOrEmpty(res.getTreasureJsonString())) {
                webDownloadEffect.treasureJson = res.getTreasureJsonString();
            }
            // 判断是不是连送
            if (effect.getLiveGiftRepeatEffect() != null) {
                LiveGiftRepeatEffect repeatEffect = effect.getLiveGiftRepeatEffect();
                webDownloadEffect.propStep = repeatEffect.getStep();
                webDownloadEffect.propBase = repeatEffect.getBase();
                webDownloadEffect.propCount = repeatEffect.getSum();
                webDownloadEffect.currCount = repeatEffect.getCount();
                Logz.d("repeatEffect = " + repeatEffect);
            }

            MethodTracer.o(55037);
            return webDownloadEffect;
        }
        MethodTracer.o(55037);
        return null;
    }

    /**
     * Builds a PAG descriptor. The package gives the url and config path, and the fill-text font
     * gives fontLocalPath. The font id stays 0 unless the fill info and its font id are both
     * present, and createFontUrl turns 0 into "". Returns null when the package has no playable
     * local directory.
     */
    private static LiveWebAnimEffect fromPag(LiveGiftEffect effect) {
        MethodTracer.i(55039);
        LZModelsPtlbuf.liveGiftEffectResource res = effect.getLiveGiftEffectResource();
        long packageId = effect.getPackageId();
        String url = createUrl(packageId, "");
        String configUrl = getConfigPath(packageId);
        long fontId = 0;
        if (res.hasFillGiftEffectInfo() && res.getFillGiftEffectInfo().hasFontId()) {
            fontId = res.getFillGiftEffectInfo().getFontId();
        }

        if (TextUtils.isEmptyOrNull(url)) {
            MethodTracer.o(55039);
            return null;
        }
        LiveWebAnimEffect webDownloadEffect = new LiveWebAnimEffect();
        if (effect.hasMagicGiftEffectInfo()) {
            webDownloadEffect.magicGiftEffectInfo = effect.getMagicGiftEffectInfo();
            webDownloadEffect.transactionIdMultiMic = effect.transactionIdMultiMic;
        }
        webDownloadEffect.id = packageId;
        webDownloadEffect.giftResourceType = 5;
        webDownloadEffect.url = url;
        webDownloadEffect.giftName = res.getGiftName();
        webDownloadEffect.image = res.getImage();
        webDownloadEffect.senderCover = res.getSenderCover();
        webDownloadEffect.receiverCover = res.getReceiverCover();
        webDownloadEffect.configUrl = configUrl;
        webDownloadEffect.senderId = effect.getSenderId();
        webDownloadEffect.receiverId = effect.getReceiverId();
        webDownloadEffect.query = res.getQuery();
        webDownloadEffect.weight = (int) effect.getWeight();
        webDownloadEffect.transactionId = effect.getTransactionId();
        webDownloadEffect.realTransactionId = effect.getRealTransactionId();
        webDownloadEffect.senderName = res.getSenderName();
        webDownloadEffect.receiverName = res.getReceiverName();
        // An empty result here means the font is missing or still downloading, while the text,
        // colour and font id are still copied below.
        webDownloadEffect.fontLocalPath = createFontUrl(fontId, "");
        webDownloadEffect.textGiftContent = res.getFillGiftEffectInfo().getFillText();
        webDownloadEffect.textFontColor = res.getFillGiftEffectInfo().getColor();
        webDownloadEffect.textFontId = res.getFillGiftEffectInfo().getFontId();
        webDownloadEffect.playType = res.getPlayType();
        webDownloadEffect.descPrefix = res.getDescPrefix();
        webDownloadEffect.liveName = res.getLiveName();
        webDownloadEffect.isMirrorEffect = effect.isMirrorEffect();
        // 判断是不是连送
        if (effect.getLiveGiftRepeatEffect() != null) {
            LiveGiftRepeatEffect repeatEffect = effect.getLiveGiftRepeatEffect();
            webDownloadEffect.propBase = repeatEffect.getBase();
            webDownloadEffect.propStep = repeatEffect.getStep();
            webDownloadEffect.propCount = repeatEffect.getSum();
            webDownloadEffect.currCount = repeatEffect.getCount();
            Logz.d("LiveHitLayout - repeatEffect = " + repeatEffect.toString());
        }

        res.hasMagicGiftEffectInfo();

        MethodTracer.o(55039);
        return webDownloadEffect;
    }

    /**
     * Resolves a local font file for a font id. A non-empty url is returned unchanged, and an id
     * of 0 or less or an unknown font gives "". Otherwise it scans the directory named by the
     * effect dir path plus the font id and returns the first file whose extension is otf or ttf in
     * any case. For example, "Brand.TTF" gives extension "ttf" and matches. When nothing matches,
     * or the directory is absent, it triggers a font download and returns "".
     */
    public static String createFontUrl(long fontId, String url) {
        MethodTracer.i(55040);
        if (!TextUtils.isEmptyOrNull(url)) {
            MethodTracer.o(55040);
            return url;
        }
        if (fontId <= 0) {
            MethodTracer.o(55040);
            return "";
        }

        AnimFont animFont = moduleService != null ? moduleService.sendAnimFontPaksScene(fontId) : null;
        if (animFont == null) {
            MethodTracer.o(55040);
            return "";
        } else {
            File dir = new File(PPFilePathHelper.INSTANCE.getEffectDirPath() + animFont.fontId);
            if (dir.exists() && dir.isDirectory()) {
                File dirFile = new File(dir.getAbsolutePath());
                File[] files = dirFile.listFiles();
                for (File file : files) {
                    String filePath = file.getPath();

                    // For a name without a dot, lastIndexOf gives -1, so the whole path is taken
                    // as the extension and will not match.
                    String ext = filePath.substring(filePath.lastIndexOf(".") + 1).toLowerCase();
                    if (ext.equals("otf") || ext.equals("ttf")) {
                        MethodTracer.o(55040);
                        return file.getAbsolutePath();
                    }
                }
            }
        }

        // Reached both when the font directory is missing and when it holds no font file, so
        // repeated calls keep requesting the download until the file appears.
        WalrusDownload.INSTANCE
            .triggerDownloadAnimFont(animFont.fontId, animFont.fontUrl, animFont.fontMd5, null);
        MethodTracer.o(55040);
        return "";
    }

    /**
     * Returns the absolute path of config.txt inside the effect's local directory, or "" when the
     * id is 0 or less, no stored effect matches, or the file is not there. As in createUrl, the
     * old downloader requires state 4 before the directory is checked, while the new one checks it
     * for any state.
     */
    public static String getConfigPath(long packageId) {
        MethodTracer.i(55041);
        if (packageId <= 0) {
            MethodTracer.o(55041);
            return "";
        }

        AnimEffect animEffect = moduleService != null ? moduleDBService.getAnimEffectStorage()
            .getAnimEffect(packageId) : null;
        if (animEffect == null) {
            MethodTracer.o(55041);
            return "";
        }
        if (animEffect.state == 4 || !BasicEffectConfigManager.get().isUseOldDownloader()) {
            File dirFile = new File(PPFilePathHelper.INSTANCE.getEffectDirPath() + animEffect.effectId);
            if (dirFile.exists() && dirFile
                .isDirectory()) { // 文件夹存在
                File config = new File(dirFile.getAbsolutePath(), "config.txt");
                if (config.isFile() && config.exists()) { // 配置文件存在
                    MethodTracer.o(55041);
                    return config.getAbsolutePath();
                }
            }
        }
        MethodTracer.o(55041);
        return "";
    }

    /**
     * Maps a magic-gift package type to this class's resource codes: 1 gives 2 (web), 2 gives 3
     * (SVGA), 3 or 4 give 4 (VAP), 5 gives 5 (PAG), and any other value falls back to 3. For
     * example, package type 3 gives 4.
     */
    public static int getGifResourceType(int resourceType) {
        if (resourceType == 1) {
            return 2;
        } else if (resourceType == 2) { //svga礼物
            return 3;
        } else if (resourceType == 3 ||
            resourceType == 4) { //vap资源
            return 4;
        } else if (resourceType == 5) { //pag资源
            return 5;
        } else {
            return 3;
        }
    }

    /**
     * Type 7 maps to treasure, 3 to SVGA, 4 to VAP, 2 to web and 1 to image; every other code,
     * including 5 and 6, falls through to PAG.
     */
    public static WalrusAnimType getWalrusType(int resourceType) {
        if (resourceType == 7) {
            return WalrusAnimType.TYPE_TREASURE;
        }

        if (resourceType == 3) {
            return WalrusAnimType.TYPE_SVGA;
        } else if (resourceType == 4) {
            return WalrusAnimType.TYPE_VAP;
        } else if (resourceType == 2) {
            return WalrusAnimType.TYPE_WEB;
        } else if (resourceType == 1) {
            return WalrusAnimType.TYPE_IMAGE;
        }

        return WalrusAnimType.TYPE_PAG;
    }

    /**
     * Passing a null url sends createUrl straight to the config lookup, so checking an effect that
     * is not on disk also reports a failure and starts its download.
     */
    public static boolean isDownloaded(long animEffectId) {
        MethodTracer.i(55035);
        boolean result = !TextUtils.isEmptyOrNull(createUrl(animEffectId, null));
        MethodTracer.o(55035);
        return result;
    }

    /**
     * The argument must be non-null; the call is made on it directly.
     */
    public static boolean isMagicGift(LiveGiftEffect liveGiftEffect) {
        MethodTracer.i(55042);
        boolean hasMagicGift = liveGiftEffect.hasMagicGiftEffectInfo();
        MethodTracer.o(55042);
        return hasMagicGift;
    }

    /**
     * Builds the descriptor for the end stage of a magic gift from the magic info inside the gift
     * resource. It uses the magic mic package id and a type mapped through getGifResourceType. No
     * url or config path is resolved here. When the gift has no magic info, the method still
     * returns a new object with every field at its default.
     */
    public static LiveWebAnimEffect parseMagicEndGift(LiveGiftEffect liveGiftEffect) {
        MethodTracer.i(55038);
        LiveWebAnimEffect webDownloadEffect = new LiveWebAnimEffect();
        if (liveGiftEffect.hasMagicGiftEffectInfo()) {
            LZModelsPtlbuf.structPPMagicGiftEffectInfo effectInfo = liveGiftEffect.getLiveGiftEffectResource().getMagicGiftEffectInfo();
            LZModelsPtlbuf.liveGiftEffectResource res = liveGiftEffect.getLiveGiftEffectResource();

            webDownloadEffect.transactionIdMultiMic = liveGiftEffect.transactionIdMultiMic;
            webDownloadEffect.id = effectInfo.getMagicMicPackageId();
            if (effectInfo.hasMagicMicPackagePersonalizeJson()) {
                webDownloadEffect.mPackagePersonalizeJson = effectInfo.getMagicMicPackagePersonalizeJson();
            }
            webDownloadEffect.giftResourceType = getGifResourceType(effectInfo.getMagicMicPackageType());
            webDownloadEffect.giftName = res.getGiftName();
            webDownloadEffect.image = res.getImage();
            webDownloadEffect.senderCover = res.getSenderCover();
            webDownloadEffect.receiverCover = res.getReceiverCover();
            webDownloadEffect.senderId = liveGiftEffect.getSenderId();
            webDownloadEffect.receiverId = liveGiftEffect.getReceiverId();
            webDownloadEffect.query = res.getQuery();
            webDownloadEffect.weight = (int) liveGiftEffect.getWeight();
            webDownloadEffect.transactionId = liveGiftEffect.getTransactionId();
            webDownloadEffect.realTransactionId = liveGiftEffect.getRealTransactionId();
            webDownloadEffect.senderName = res.getSenderName();
            webDownloadEffect.receiverName = res.getReceiverName();
            webDownloadEffect.liveId = liveGiftEffect.getLiveId();

            // 判断是不是连送
            if (liveGiftEffect.getLiveGiftRepeatEffect() != null) {
                LiveGiftRepeatEffect repeatEffect = liveGiftEffect.getLiveGiftRepeatEffect();
                webDownloadEffect.propBase = repeatEffect.getBase();
                webDownloadEffect.propStep = repeatEffect.getStep();
                webDownloadEffect.propCount = repeatEffect.getSum();
                webDownloadEffect.currCount = repeatEffect.getCount();
                Logz.d("LiveHitLayout - repeatEffect = " + repeatEffect.toString());
            }
        }
        MethodTracer.o(55038);
        return webDownloadEffect;
    }

    @Override
    public String toString() {
        MethodTracer.i(55043);
        String s = "LiveWebAnimEffect{" +
                "id=" + id +
                ", userType=" + userType +
                ", giftResourceType=" + giftResourceType +
                ", url='" + url + '\'' +
                ", query='" + query + '\'' +
                ", transactionId=" + transactionId +
                ", realTransactionId=" + realTransactionId +
                ", isSpecialGift=" + isSpecialGift +
                ", specialHitCount=" + specialHitCount +
                ", mountContent='" + mountContent + '\'' +
                ", mountBadge='" + mountBadge + '\'' +
                ", propStep=" + propStep +
                ", propCount=" + propCount +
                ", currCount=" + currCount +
                ", propBase=" + propBase +
                ", weight=" + weight +
                ", configUrl='" + configUrl + '\'' +
                ", mLiveAnimEffectResList=" + mLiveAnimEffectResList +
                ", isLocalSend=" + isLocalSend +
                ", senderName='" + senderName + '\'' +
                ", receiverName='" + receiverName + '\'' +
                ", giftName='" + giftName + '\'' +
                ", image='" + image + '\'' +
                ", senderCover='" + senderCover + '\'' +
                ", receiverCover='" + receiverCover + '\'' +
                ", receiverId=" + receiverId +
                ", senderId=" + senderId +
                ", reason=" + reason +
                ", svgaKeyImages=" + svgaKeyImages +
                ", playType=" + playType +
                ", descPrefix=" + (descPrefix == null ? "" : descPrefix) +
                ", liveName" + (liveName == null ? "" : liveName) +
                ", isMirrorEffect=" + isMirrorEffect +
                '}';
        MethodTracer.o(55043);
        return s;
    }

    @Nullable
    public static LiveWebAnimEffect from(LiveWebPackage lwp) {
        MethodTracer.i(55044);
        String url = createUrl(lwp.getRealPackageId(), "");
        if (TextUtils.isEmptyOrNull(url) && lwp.getRealResourceType() != 6) {
            MethodTracer.o(55044);
            return null;
        }
        LiveWebAnimEffect effect = new LiveWebAnimEffect();
        effect.id = lwp.getRealPackageId();
        effect.url = url;
        effect.query = lwp.query;
        effect.weight = Integer.MAX_VALUE;
        effect.giftResourceType = lwp.getRealResourceType();
        if (effect.giftResourceType != 2) {
            // Web packages need no config.txt; for other types configUrl may still be "" when the
            // file is missing.
            effect.configUrl = getConfigPath(effect.id);
        }
        effect.isLocalSend = false;
        effect.fromPush = lwp.fromPush;
        effect.layers = lwp.layers;
        if (!TextUtils.isEmptyOrNull(lwp.svgaKeyImages)) {
            JSONArray imgObjs = null;
            try {
                imgObjs = new JSONObject(lwp.svgaKeyImages).optJSONArray("svgaKeyImages");
                if (imgObjs != null && imgObjs.length() > 0) {
                    effect.svgaKeyImages = new HashMap<>(4);
                    int len = imgObjs.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject imgObj = imgObjs.optJSONObject(i);
                        if (imgObj != null) {
                            Iterator<String> imgs = imgObj.keys();
                            while (imgs.hasNext()) {  //遍历 {} 里面的key
                                String key = imgs.next();
                                // getString throws for a missing value, and the catch below then
                                // logs it and keeps whatever pairs were already added, so the map
                                // can be partly filled.
                                String value = imgObj.getString(key);
                                effect.svgaKeyImages.put(key, value);
                            }
                        }
                    }
                }
            } catch (JSONException ex) {
                Logz.e(ex);
            }
        }
        MethodTracer.o(55044);
        return effect;
    }

    /**
     * Returns true for a type-7 gift and for a web gift flagged as special; a treasure flag on any
     * other type has no effect.
     */
    public boolean isTreasureGift() {
        return giftResourceType == 7 ||
            (giftResourceType == 2 && isSpecialGift);
    }
}
