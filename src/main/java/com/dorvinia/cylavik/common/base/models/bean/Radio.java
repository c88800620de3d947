package com.dorvinia.cylavik.common.base.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.models.storage.PayPromoteStorage;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.keyvalue.KeyValue;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.keyvalue.KeyValueStorage;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Radio {

    /**
     * 32 is bit 0x20, checked by hasCopyRightForbidden.
     */
    public static final int FLAG_COPY_RIGHT_FORBIDDEN = 32;
    /**
     * 电台支持直播标志位
     */
    public static final int FLAG_LIVE = 0x00000010;

    /**
     * 电台私密标志位
     */
    public static final int FLAG_PRIVATE = 0x00000008;

    public static final int FLAG_WE_MEDIA_AD = 0x00000040;

    /**
     * 电台支持直播工作室标志位
     */
    public static final int FLAG_LIVE_STUDIO = 0x00000080;

    /**
     * 电台支持直播付费分享标志位
     */
    public static final int FLAG_PAY_PROMOTE = 0x00000100;

    public long id;

    public String name;

    public String intro;

    public String waveband;

    public int flag;

    public Photo cover;

    public List<RadioIdenty> radioIdenties;

    public long playCount;

    public List<Long> jockeys;

    public int programStamp;

    public int listeners;

    public int programs;

    public int updatedCount;

    public int radioStamp;

    public int albumStamp;

    public int albums;

    public int comments;

    public List<TagInfo> exTags;

    public Label label;

    /**
     * Starts as an empty string and is replaced only when a copied proto carries a share URL.
     */
    public String shareUrl = "";

    /**
     * 获取唯一的通知key
     */
    public static String notificationKey(final long id) {
        MethodTracer.i(102163);
        // For id 42 the key is "updateRadioKeyId=42"; favorNotificationKey uses the same form with
        // a different prefix, so the two never collide.
        String key = String.format("updateRadioKeyId=%d", id);
        MethodTracer.o(102163);
        return key;
    }

    /**
     * 获取喜欢的电台唯一的通知key
     */
    public static String favorNotificationKey(final long id) {
        MethodTracer.i(102164);
        String key = String.format("updateFavorRadioKeyId=%d", id);
        MethodTracer.o(102164);
        return key;
    }

    /**
     * 判断是否申请过直播权限
     */
    public static boolean getHasLivePermission(long id) {
        MethodTracer.i(102167);
        // Non-positive ids return false without reading storage.
        if (id <= 0) {
            MethodTracer.o(102167);
            return false;
        }
        // The key must match the one built in setHasLivePermission, for example "LivePermission42"
        // for id 42.
        String tag = "LivePermission" + String.valueOf(id);
        KeyValue storage = KeyValueStorage.getInstance().get(tag);
        // Only a stored value of exactly "true" counts; a missing entry or "false" gives false.
        if (storage == null || !"true".equals(storage.value)) {
            MethodTracer.o(102167);
            return false;
        }
        MethodTracer.o(102167);
        return true;
    }

    /**
     * 设置是否申请过直播权限
     */
    public static void setHasLivePermission(long id, boolean permission) {
        MethodTracer.i(102166);
        // No id check here; the permission is stored as the string "true" or "false" under the
        // same key form the getter reads.
        String tag = "LivePermission" + String.valueOf(id);
        KeyValue storage = new KeyValue();
        storage.key = tag;
        storage.value = permission ? "true" : "false";
        KeyValueStorage.getInstance().put(storage);
        MethodTracer.o(102166);
    }

    /**
     * 从radioProperty设置属性
     */
    public void copyWithProtoBufRadioProperty(LZModelsPtlbuf.radioProperty radioProperty) {
        MethodTracer.i(102165);
        // Copied without has-checks, so fields not set in the proto overwrite the current values
        // with the proto's defaults.
        name = radioProperty.getName();
        flag = radioProperty.getFlag();
        programs = radioProperty.getPrograms();
        listeners = radioProperty.getListeners();
        playCount = radioProperty.getPlayCount();
        comments = radioProperty.getComments();     // 增加评论数
        MethodTracer.o(102165);
    }

    /**
     * 从radioProto设置属性，并复制radioStamp
     */
    public void copyWithProtoBufRadioWithRadioStamp(LZModelsPtlbuf.radio radioProto) {
        MethodTracer.i(102159);
        // The full copy runs first; the stamp is added afterwards, and that is the only difference
        // from the method without the stamp.
        copyWithProtoBufRadioWithoutRadioStamp(radioProto);
        radioStamp = radioProto.getRadioStamp();
        MethodTracer.o(102159);
    }

    /**
     * 从radioProto设置属性，不复制radioStamp
     */
    public void copyWithProtoBufRadioWithoutRadioStamp(LZModelsPtlbuf.radio radioProto) {
        MethodTracer.i(102158);
        // The id is always copied; most other fields are copied only when present, so values from
        // an earlier copy are kept otherwise.
        id = radioProto.getId();
        if (radioProto.hasName())
            name = radioProto.getName();
        if (radioProto.hasIntro())
            intro = radioProto.getIntro();
        if (radioProto.hasWaveband())
            waveband = radioProto.getWaveband();
        if (radioProto.hasCover())
            cover = new Photo(radioProto.getCover());
        // Jockeys come from the full user entries when there are any, or else from the list of
        // jockey ids.
        jockeys = new ArrayList<Long>();
        if (radioProto.getJockeysCount() > 0) {
            for (LZModelsPtlbuf.user user : radioProto.getJockeysList()) {
                jockeys.add(user.getId());
            }
        } else {
            jockeys = radioProto.getExJockeysIdList();
        }
        if (radioProto.hasListeners())
            listeners = radioProto.getListeners();
        if (radioProto.hasPrograms())
            programs = radioProto.getPrograms();
        if (radioProto.hasPlayCount())
            playCount = radioProto.getPlayCount();
        if (radioProto.hasAlbums())
            albums = radioProto.getAlbums();
        if (radioProto.hasUpdatedCount())
            updatedCount = radioProto.getUpdatedCount();
        // Tags and identities are rebuilt on each call, so an empty proto list leaves an empty
        // list, not null.
        exTags = new ArrayList<TagInfo>();
        for (int i = 0; i < radioProto.getExTagsCount(); i++) {
            exTags.add(new TagInfo(radioProto.getExTags(i)));
        }
        if (radioProto.hasFlag()) {
            flag = radioProto.getFlag();
        }
        Logger.info("Radio copyWithProtoBufRadioWithoutRadioStamp flag=%s", flag);
        // 设置分享出去的url
        if (radioProto.hasShareUrl()) {
            shareUrl = radioProto.getShareUrl();
        }
        radioIdenties = new ArrayList<RadioIdenty>();
        if (radioProto.getRadioIdentiesCount() > 0) {
            for (LZModelsPtlbuf.radioIdenty identy : radioProto.getRadioIdentiesList()) {
                radioIdenties.add(RadioIdenty.copyFrom(id, identy));
            }
            // Sorted by weight, lowest first, using RadioIdenty's comparator.
            Collections.sort(radioIdenties, RadioIdenty.getComparator());
        }
        if (radioProto.hasComments()) {
            comments = radioProto.getComments();
        }
        if (radioProto.hasLabel()) {
            label = new Label(radioProto.getLabel());
        }
        MethodTracer.o(102158);
    }

    /**
     * 判断电台是否支持直播
     * 直播标志 0x00000010
     */
    public boolean isOpenLive() {
        MethodTracer.i(102161);
        // Bit test on the live bit; because all flag bits sit well below the sign bit, a result
        // greater than 0 means the bit is set.
        if ((flag & FLAG_LIVE) > 0) {
            Logger.info("Radio isOpenLive true,flag=%s", flag);
            MethodTracer.o(102161);
            return true;
        }
        Logger.info("Radio isOpenLive false,flag=%s", flag);
        MethodTracer.o(102161);
        return false;
    }

    /**
     * 判断电台是否支持直播工作室
     * 直播工作室 0x00000080
     */
    public boolean isOpenLiveStudio() {
        MethodTracer.i(102160);
        if (( flag & FLAG_LIVE_STUDIO)>0)
        {
            Logger.info("Radio isOpenLiveStudio true,flag=%s", flag);
            MethodTracer.o(102160);
            return true;
        }
        Logger.info("Radio isOpenLiveStudio false,flag=%s", flag);
        MethodTracer.o(102160);
        return false;
    }

    /**
     * 判断电台是否支持付费分享
     */
    public boolean isPayPromote(long jockeyRadioId, long promoteUserId, int promoteRadioId) {
        MethodTracer.i(102162);
        // Delegates to PayPromoteStorage with the given ids; this radio's own fields are not used.
        boolean isPayPromote=PayPromoteStorage.getInstance().isPayPromote(jockeyRadioId,promoteUserId,promoteRadioId);
        MethodTracer.o(102162);
        return isPayPromote;
    }
    /**
     * 电台是否私密
     */
    public boolean isPrivateRadio() {
        if ((flag & FLAG_PRIVATE) > 0) {
            return true;
        }
        return false;
    }

    public boolean hasCommunity() {
        // Community uses bit 0x04, which has no named constant; comparing with 0x04 here works the
        // same way as the greater-than-0 tests.
        if ((flag & 0x04) == 0x04) {
            return true;
        }
        return false;
    }

    public boolean hasWeMediaAd() {
        if ((flag & FLAG_WE_MEDIA_AD) > 0) {
            return true;
        }
        return false;
    }

    public boolean hasCopyRightForbidden() {
        return (flag & FLAG_COPY_RIGHT_FORBIDDEN) > 0;
    }
}
