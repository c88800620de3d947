/*
 * Carries a game emotion chat message whose payload is a JSON string describing the emotion, plus
 * optional extra text, sender and mention info. The JSON string travels unparsed through encode,
 * the byte[] constructor and the Parcel methods, and getLogicalGameEmotion parses it lazily into a
 * GameLogicalEmotion. showGameEmotionResult then loads the SVGA animation named there, caches the
 * drawable and the load time, and on each call either plays the animation or, once its length has
 * passed since loading, shows the first result image instead. getLogicalGameEmotion has to succeed
 * before showGameEmotionResult, because the latter reads the cached entity directly.
 */
package com.dorvinia.cylavik.socialbusiness.message.models.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dorvinia.cylavik.common.base.models.bean.social.GameEmotion;
import com.dorvinia.cylavik.common.base.models.bean.social.GameLogicalEmotion;
import com.zentezo.walrus.svga.util.SVGAUtil;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义的游戏表情消息类
 */
@MessageTag(flag = io.rong.imlib.MessageTag.ISCOUNTED, value = "Lizhi:GameEmotionMsg")
@NBSInstrumented
public class GameEmotionMsg extends MessageContent {
    private final static String TAG = GameEmotionMsg.class.getSimpleName();
    /**
     * 逻辑游戏表情实体字符串
     */
    private String logicalGameEmotion;
    /**
     * 对应的额外内容
     */
    private String extra;

    /**
     * 游戏表情的ID
     */
    private String id;
    /**
     * 游戏表情实体,首次获取时解析并缓存
     */
    private GameLogicalEmotion gameLogicalEmotion;
    /**
     * 游戏表情动画是否已经播放过了
     */
    private boolean hadPlay = false;
    /**
     * svga的动画实体,加载后缓存
     */
    private SVGADrawable svgaDrawable;
    /**
     * svga动画加载完成的时间记录
     */
    private long startTime;

    /**
     * Each message created here gets a fresh random UUID as id; the byte[] and Parcel constructors
     * never set id, so decoded or unparcelled messages have a null id, and id is not part of the
     * encoded payload.
     */
    private GameEmotionMsg(String logicalEmotion) {
        this.logicalGameEmotion = logicalEmotion;
        this.id = UUID.randomUUID().toString();
    }

    public static GameEmotionMsg obtain(String logicalEmotion) {
        GameEmotionMsg gameEmotionMsg = new GameEmotionMsg(logicalEmotion);
        return gameEmotionMsg;
    }

    /**
     * Decodes bytes written by encode, reading each key only when present; a JSON error is logged
     * and keeps the fields read before it. The cached entity, animation and play state start
     * empty.
     */
    public GameEmotionMsg(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.logException(e);
        }

        if (!StringUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(jsonStr);
                if (jsonObject.has("logicalGameEmotion")) {
                    this.logicalGameEmotion = jsonObject.getString("logicalGameEmotion");
                }
                if (jsonObject.has("extra")) {
                    this.extra = jsonObject.getString("extra");
                }
                if (jsonObject.has("user")) {
                    setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));
                }
                if (jsonObject.has("metioned")) {
                    setMentionedInfo(parseJsonToMentionInfo(jsonObject.getJSONObject("metioned")));
                }
            } catch (JSONException e) {
                Logger.logException(e);
            }
        }
    }

    public String getId() {
        return id;
    }

    /**
     * Parses logicalGameEmotion once and caches the result. On any failure it returns null and
     * nothing is cached, so the next call parses again.
     */
    public GameLogicalEmotion getLogicalGameEmotion() {
        if (gameLogicalEmotion == null) {
            try {
                gameLogicalEmotion = new GameLogicalEmotion();
                final JSONObject jsonObject = NBSJSONObjectInstrumentation.init(logicalGameEmotion);
                if (jsonObject != null) {
                    // Keys that are absent keep the defaults of a freshly created
                    // GameLogicalEmotion.
                    if (jsonObject.has("emotionAspectRatio")) {
                        // getString also turns a JSON number into text, so both "0.75" and 0.75
                        // become 0.75f; a non-numeric value throws NumberFormatException, which
                        // the catch below handles like a JSON error.
                        gameLogicalEmotion.emotionAspectRatio = Float.parseFloat(jsonObject.getString("emotionAspectRatio"));
                    }
                    if (jsonObject.has("resultImgsAspectRatio")) {
                        gameLogicalEmotion.resultImgsAspectRatio = Float.parseFloat(jsonObject.getString("resultImgsAspectRatio"));
                    }
                    if (jsonObject.has("gameEmotion")) {
                        gameLogicalEmotion.gameEmotion = GameEmotion.parse(jsonObject.getJSONObject("gameEmotion"));
                    }
                    if (jsonObject.has("resultImgs")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("resultImgs");
                        // resultImgs keeps the array order, so index 0 is the image that
                        // showGameEmotionResultPrivate later displays.
                        gameLogicalEmotion.resultImgs = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            gameLogicalEmotion.resultImgs.add(jsonArray.getString(i));
                        }
                    }
                }
            } catch (Exception e) {
                Logger.logException(e);
                gameLogicalEmotion = null;
                return null;
            }
        }
        return gameLogicalEmotion;
    }

    /**
     * Setting a new string clears the cached gameLogicalEmotion, so getLogicalGameEmotion
     * parses the new string.
     */
    public void setLogicalGameEmotion(String logicalGameEmotion) {
        this.logicalGameEmotion = logicalGameEmotion;
        this.gameLogicalEmotion = null;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public boolean isHadPlay() {
        return hadPlay;
    }

    public void setHadPlay(boolean hadPlay) {
        this.hadPlay = hadPlay;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // logicalGameEmotion is sent as a nested string, not as a JSON object, so the receiver
            // gets the text unchanged; a null value drops the key because put with null removes
            // it.
            jsonObj.put("logicalGameEmotion", logicalGameEmotion);
            if (!StringUtils.isEmpty(extra)) {
                jsonObj.put("extra", extra);
            }
            if (getJSONUserInfo() != null) {
                jsonObj.putOpt("user", getJSONUserInfo());
            }
            if (getJsonMentionInfo() != null) {
                jsonObj.putOpt("metioned", getJsonMentionInfo());
            }
        } catch (JSONException e) {
            Logger.logException(e);
        }
        // Returns null if the UTF-8 encoding step fails.
        byte[] data = null;
        try {
            data = (!(jsonObj instanceof JSONObject) ? jsonObj.toString() : NBSJSONObjectInstrumentation.toString(jsonObj)).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.logException(e);
        }
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {

        // The order here must match the Parcel constructor: emotion string, extra, user info,
        // mention info. id, the cached entity, drawable, start time and hadPlay are not parcelled,
        // so a rebuilt message starts with them unset.
        ParcelUtils.writeToParcel(dest, this.logicalGameEmotion);
        ParcelUtils.writeToParcel(dest, this.extra);
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
    }

    public GameEmotionMsg(Parcel in) {

        this.logicalGameEmotion = ParcelUtils.readFromParcel(in);
        this.extra = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
    }

    public static final Parcelable.Creator<GameEmotionMsg> CREATOR = new GameEmotionMsgCreator();

    static class GameEmotionMsgCreator implements Parcelable.Creator<GameEmotionMsg> {
        public GameEmotionMsg createFromParcel(Parcel source) {
            return new GameEmotionMsg(source);
        }

        public GameEmotionMsg[] newArray(int size) {
            return new GameEmotionMsg[size];
        }
    }

    public void showGameEmotionResult(final SVGAImageView gameEmotionView, final ImageView gameEmotionResult) {
        // The drawable is cached on the message, so only the first successful call loads it; later
        // calls reuse it and keep the first load time, which makes a redisplay after the animation
        // length show the result image.
        if (this.svgaDrawable == null) {
            // gameLogicalEmotion and its gameEmotion must already be set through
            // getLogicalGameEmotion, or this line throws NullPointerException.
            SVGAUtil.loadSvgaAnimation(gameEmotionView.getContext(), this.gameLogicalEmotion.gameEmotion.materialSvgaUrl, new SVGAUtil.OnSvgaDrawableLoadListener() {
                @Override
                public void onLoadSuccess(final SVGADrawable animation, SVGAVideoEntity videoItem) {
                    Logger.log("game emation item start play");
                    // startTime marks when the animation became ready and is the reference point
                    // for the elapsed-time check in showGameEmotionResultPrivate.
                    startTime = System.currentTimeMillis();
                    svgaDrawable = animation;
                    // A null animation leaves svgaDrawable null, so the next call tries loading
                    // again.
                    if (svgaDrawable != null) {
                        showGameEmotionResultPrivate(gameEmotionView, gameEmotionResult);
                    }
                }

                @Override
                public void onLoadFailed() {

                }
            });
        } else {
            showGameEmotionResultPrivate(gameEmotionView, gameEmotionResult);
        }
    }

    private void showGameEmotionResultPrivate(final SVGAImageView gameEmotionView, final ImageView gameEmotionResult) {
        // The view's tag must be this message; if it now points to another object, the view is
        // left untouched, which matters when the load callback arrives after the view was bound
        // elsewhere.
        if (gameEmotionView.getTag() != this) {
            return;
        }
        // animation length in seconds: frame count divided by frames per second
        float tscanTime = (float)this.svgaDrawable.getVideoItem().getFrames() * 1.0f / (float)this.svgaDrawable.getVideoItem().getFPS();
        // Once the animation length has passed since loading, the first result image is shown
        // instead of replaying. No image is shown when resultImgs is missing or empty.
        if (System.currentTimeMillis() - startTime > tscanTime * 1000) {
            gameEmotionResult.setVisibility(View.VISIBLE);
            gameEmotionView.setVisibility(View.GONE);
            if (this.gameLogicalEmotion.resultImgs != null && !this.gameLogicalEmotion.resultImgs.isEmpty()) {
                LZImageLoader.getInstance().displayImage(this.gameLogicalEmotion.resultImgs.get(0), gameEmotionResult);
            }
            Logger.log("game emation item play image------end");
        } else {
            Logger.log("game emation item play emotion----start");
            gameEmotionView.setVisibility(View.VISIBLE);
            gameEmotionResult.setVisibility(View.GONE);
            gameEmotionView.stopAnimation();
            gameEmotionView.setImageDrawable(svgaDrawable);
            gameEmotionView.startAnimation();
        }
    }

    @Override
    public String toString() {
        return "GameEmotionMsg{" +
                "logicalGameEmotion='" + logicalGameEmotion + '\'' +
                ", extra='" + extra + '\'' +
                ", id='" + id + '\'' +
                ", gameLogicalEmotion=" + gameLogicalEmotion +
                ", startTime=" + startTime +
                '}';
    }
}
