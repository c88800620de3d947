/*
 * Carries a gift chat message whose payload is one opaque JSON string, content, plus the user and
 * mention info from MessageContent. encode writes content, user and metioned as UTF-8 JSON, and
 * the byte[] constructor reads those keys back. writeToParcel pairs with the Parcel constructor
 * through IMGiftMsgCreator. getLiveGiftEffect parses content and builds a LiveGiftEffect from its
 * gift.giftEffect object. isEffectPlay and setEffectPlay keep a played flag in the extra of a
 * stored Message rather than in content, and setEffectPlay also saves that flag through
 * RongYunManager.
 */
package com.zalnera.social.biz.chat.models.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnera.social.managers.RongYunManager;
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveGiftRepeatEffect;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(flag = 3, value = "PP:ImGift")
public class IMGiftMsg extends MessageContent {
    /**
     * Android rebuilds this Parcelable through a public static field that must be named CREATOR.
     */
    public static final Parcelable.Creator<IMGiftMsg> CREATOR = new IMGiftMsgCreator();
    public static final String TAG = "IMGiftMsg";
    private String content;

    /**
     * Returns true only when the message extra is a JSON object whose played is true. An empty
     * extra, invalid JSON or a missing played all give false.
     */
    public static boolean isEffectPlay(Message msg) {
        String ext = msg.getExtra();
        if (StringUtils.isEmpty(ext)) {
            return false;
        }
        try {
            JSONObject extMap = new JSONObject(ext);
            return extMap.optBoolean("played", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static IMGiftMsg obtain(String content) {
        IMGiftMsg model = new IMGiftMsg(content);
        return model;
    }

    /**
     * Replaces the whole extra with a JSON object that holds only played set to true, so any other
     * keys already in the extra are dropped. The local Message and the stored copy, found by
     * message id, get the same string.
     */
    public static void setEffectPlay(Message msg) {
        JSONObject extMap = new JSONObject();
        try {
            extMap.put("played", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String ext = extMap.toString();
        msg.setExtra(ext);
        RongYunManager.getInstance().setMessageExtra2(msg.getMessageId(), ext, null);
    }

    @Override
    public byte[] encode() {
        // content is always put, so a null content just leaves out the key. user and metioned are
        // added only when the base class supplies them.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("content", this.content);

            if (this.getJSONUserInfo() != null) {
                jsonObj.putOpt("user", this.getJSONUserInfo());
            }

            if (this.getJsonMentionInfo() != null) {
                jsonObj.putOpt("metioned", this.getJsonMentionInfo());
            }
        } catch (JSONException e) {
            Logz.e(e);
        }

        String str = jsonObj.toString();

        byte[] result;
        try {
            result = str.getBytes("UTF-8");
            return result;
        } catch (UnsupportedEncodingException e) {
            Logz.e(e);
        }

        return null;
    }

    public String getContent() {
        return this.content;
    }

    /**
     * Returns an effect only when content holds gift.giftEffect.liveGiftEffectResource. Empty
     * content, a missing gift or giftEffect (getJSONObject throws and the catch handles it) or a
     * missing resource object all give null. Missing numbers fall back to defaults: ids to 0,
     * weight to 1, and timestamp and transactionId to the current time in milliseconds.
     */
    public LiveGiftEffect getLiveGiftEffect() {
        String content = getContent();
        if (!StringUtils.isEmpty(content)) {
            Logz.tag(TAG).d("getLiveGiftEffect %s", content);
            try {
                JSONObject contentJson = new JSONObject(content);
                JSONObject giftContent = contentJson.getJSONObject("gift");
                // Read from gift, not from giftEffect, and defaults to 1. Example: a giftAmount of
                // 5 gives a repeat effect whose count, base count and sum are all 5.
                int giftAmount = giftContent.optInt("giftAmount", 1);
                if (giftContent != null) {
                    JSONObject giftEffect = giftContent.getJSONObject("giftEffect");
                    if (giftEffect != null) {
                        LiveGiftEffect liveGiftEffect = new LiveGiftEffect();
                        liveGiftEffect.setReceiverId(giftEffect.optLong("receiverId", 0));
                        liveGiftEffect.setSenderId(giftEffect.optLong("senderId", 0));
                        liveGiftEffect.setWeight(giftEffect.optInt("weight", 1));
                        liveGiftEffect.setTimestamp(giftEffect.optLong("timestamp", System.currentTimeMillis()));
                        liveGiftEffect.setSenderId(giftEffect.optLong("senderId", 0));
                        liveGiftEffect.setTransactionId(giftEffect.optLong("transactionId", System.currentTimeMillis()));
                        JSONObject liveGiftEffectResourceJson = giftEffect.optJSONObject("liveGiftEffectResource");
                        if (liveGiftEffectResourceJson != null) {
                            // Each resource field defaults to an empty string or 0 when absent, so
                            // a partial resource still builds a complete protobuf message.
                            LZModelsPtlbuf.liveGiftEffectResource liveGiftEffectResource = LZModelsPtlbuf.liveGiftEffectResource
                                    .newBuilder()
                                    .setImage(liveGiftEffectResourceJson.optString("image", ""))
                                    .setSenderName(liveGiftEffectResourceJson.optString("senderName", ""))
                                    .setSenderCover(liveGiftEffectResourceJson.optString("senderCover", ""))
                                    .setReceiverName(liveGiftEffectResourceJson.optString("receiverName", ""))
                                    .setGiftName(liveGiftEffectResourceJson.optString("giftName", ""))
                                    .setWebPackageId(liveGiftEffectResourceJson.optLong("webPackageId", 0))
                                    .setQuery(liveGiftEffectResourceJson.optString("query", ""))
                                    .setSvgaPackageId(liveGiftEffectResourceJson.optLong("svgaPackageId", 0))
                                    .setMp4PackageId(liveGiftEffectResourceJson.optLong("mp4PackageId", 0))
                                    .setNativeSvgaPackageIdV2(liveGiftEffectResourceJson.optLong("nativeSvgaPackageIdV2", 0))
                                    .build();
                            liveGiftEffect.setLiveGiftEffectResource(liveGiftEffectResource);

                            LZModelsPtlbuf.liveGiftRepeatEffect pbLiveGiftRepeatEffect = LZModelsPtlbuf.liveGiftRepeatEffect
                                    .newBuilder()
                                    .setCount(giftAmount)
                                    .setBaseCount(giftAmount)
                                    .setSum(giftAmount)
                                    .build();
                            // The repeat effect is stored both converted and as the raw protobuf,
                            // so consumers of either form see the same counts.
                            LiveGiftRepeatEffect liveGiftRepeatEffect = LiveGiftRepeatEffect.from(pbLiveGiftRepeatEffect);
                            liveGiftEffect.setLiveGiftRepeatEffect(liveGiftRepeatEffect);
                            liveGiftEffect.setPbLiveGiftRepeatEffect(pbLiveGiftRepeatEffect);
                            return liveGiftEffect;
                        }
                    }
                }
            } catch (JSONException e) {
                // Any JSON error ends here, including a missing gift or giftEffect, and the method
                // then returns null.
                e.printStackTrace();
            }
        }
        return null;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.content);
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
    }

    /**
     * Private, so new messages are made through obtain, which sets only content.
     */
    private IMGiftMsg(String content) {
        super();
        this.content = content;
    }

    /**
     * Decodes a received payload in which every key is optional. A failed UTF-8 conversion or
     * invalid JSON leaves content null instead of throwing.
     */
    public IMGiftMsg(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logz.e(e);
        }
        if (!StringUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jsonObj = new JSONObject(jsonStr);
                if (jsonObj.has("content")) {
                    this.content = jsonObj.getString("content");
                }
                if (jsonObj.has("user")) {
                    setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
                }
                if (jsonObj.has("metioned")) {
                    setMentionedInfo(parseJsonToMentionInfo(jsonObj.getJSONObject("metioned")));
                }
            } catch (JSONException e) {
                Logz.e(e);
            }
        }
    }

    /**
     * Reads in the exact order writeToParcel writes: content, user info, mentioned info.
     */
    public IMGiftMsg(Parcel in) {
        this.content = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The create and newArray methods only delegate to the Parcel constructor and to array
     * allocation.
     */
    static class IMGiftMsgCreator implements Parcelable.Creator<IMGiftMsg> {
        public IMGiftMsg createFromParcel(Parcel source) {
            return createIMGiftMsg(source);
        }

        public IMGiftMsg createIMGiftMsg(Parcel source) {
            return new IMGiftMsg(source);
        }

        public IMGiftMsg[] newArray(int size) {
            return newIMGiftMsgArray(size);
        }

        public IMGiftMsg[] newIMGiftMsgArray(int size) {
            return new IMGiftMsg[size];
        }
    }
}
