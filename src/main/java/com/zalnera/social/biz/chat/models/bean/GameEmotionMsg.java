/*
 * Chat message content, tagged Lizhi:GameEmotionMsg, that carries a game emotion as a raw JSON
 * string plus an optional extra string, and also drives its own playback on screen.
 * getLogicalGameEmotion parses the JSON lazily into a cached GameLogicalEmotion.
 * showGameEmotionResult then uses that cached object to load the SVGA animation and, once the
 * animation's running time has passed, shows the first result image instead. encode and
 * writeToParcel carry only the JSON string, extra, and user and mention info; the id, the parse
 * cache and the playback state stay in memory.
 */
package com.zalnera.social.biz.chat.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dorvinia.cylavik.common.base.models.bean.social.GameEmotion;
import com.dorvinia.cylavik.common.base.models.bean.social.GameLogicalEmotion;
import com.zentezo.walrus.svga.util.SVGAUtil;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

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

@MessageTag(value = "Lizhi:GameEmotionMsg", flag = 3)
public class GameEmotionMsg extends MessageContent {
    private static final String TAG = GameEmotionMsg.class.getSimpleName();
    /**
     * Read and written only through isHadPlay and setHadPlay, and not serialized.
     */
    private boolean hadPlay = false;
    /**
     * Set when the SVGA first loads for this object and never reset, so elapsed time always counts
     * from that first load.
     */
    private long startTime;
    /**
     * Cached after the first successful load so later binds skip the download and reuse the
     * drawable.
     */
    private SVGADrawable svgaDrawable;
    /**
     * Parse cache for logicalGameEmotion; setLogicalGameEmotion clears it.
     */
    private GameLogicalEmotion gameLogicalEmotion;

    private String logicalGameEmotion;
    private String extra;
    private String id;

    public static final Parcelable.Creator<GameEmotionMsg> CREATOR = new GameEmotionMsgCreator();

    private GameEmotionMsg(String content) {
        this.logicalGameEmotion = content;
        // A fresh random UUID is made per obtain call; messages built from bytes or a Parcel keep
        // a null id.
        this.id = UUID.randomUUID().toString();
    }

    public GameEmotionMsg(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logz.e(e);
        }
        if (!StringUtils.isNullOrEmpty(jsonStr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                // Keys mirror the ones encode writes; missing keys leave fields null.
                if (jsonObject.has("logicalGameEmotion")) {
                    this.logicalGameEmotion = jsonObject.getString("logicalGameEmotion");
                }

                if (jsonObject.has("extra")) {
                    this.extra = jsonObject.getString("extra");
                }
                if (jsonObject.has("user")) {
                    this.setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));
                }

                if (jsonObject.has("metioned")) {
                    this.setMentionedInfo(parseJsonToMentionInfo(jsonObject.getJSONObject("metioned")));
                }
            } catch (JSONException e) {
                Logz.e(e);
            }
        }
    }

    public static GameEmotionMsg obtain(String content) {
        MethodTracer.i(112966);
        GameEmotionMsg GameEmotionMsg = new GameEmotionMsg(content);
        MethodTracer.o(112966);
        return GameEmotionMsg;
    }

    public byte[] encode() {
        MethodTracer.i(112968);
        JSONObject jsonObject = new JSONObject();

        try {
            // A null logicalGameEmotion removes the key rather than writing a JSON null.
            jsonObject.put("logicalGameEmotion", logicalGameEmotion);
            // Extra is written only when non-empty, so an empty extra decodes back as null.
            if (!StringUtils.isNullOrEmpty(extra)) {
                jsonObject.put("extra", extra);
            }
            if (getJSONUserInfo() != null) {
                jsonObject.putOpt("user", this.getJSONUserInfo());
            }
            if (this.getJsonMentionInfo() != null) {
                jsonObject.putOpt("metioned", this.getJsonMentionInfo());
            }
        } catch (JSONException e) {
            Logz.e(e);
        }
        try {
            byte[] bytes = jsonObject.toString().getBytes("UTF-8");
            MethodTracer.o(112968);
            return bytes;
        } catch (UnsupportedEncodingException e) {
            Logz.e(e);
        }
        MethodTracer.o(112968);
        return null;
    }

    public String getExtra() {
        return extra;
    }

    public String getId() {
        return id;
    }

    /**
     * Parses once and caches the result. On a parse error it returns null and nothing is cached,
     * so the next call parses again.
     */
    public GameLogicalEmotion getLogicalGameEmotion() {
        MethodTracer.i(112967);
        if (gameLogicalEmotion == null) {
            try {
                // The object is stored in the field before parsing, so the catch must reset it.
                // Otherwise a half-filled object would stay cached.
                gameLogicalEmotion = new GameLogicalEmotion();
                JSONObject json = new JSONObject(this.logicalGameEmotion);
                if (json.has("emotionAspectRatio")) {
                    // Read as a string and parsed, so "1.5" becomes 1.5f. A non-numeric value such
                    // as "wide" throws NumberFormatException, and the whole result becomes null
                    // even if other keys were valid.
                    gameLogicalEmotion.emotionAspectRatio = Float.parseFloat(json.getString("emotionAspectRatio"));
                }

                if (json.has("resultImgsAspectRatio")) {
                    gameLogicalEmotion.resultImgsAspectRatio =
                            Float.parseFloat(json.getString("resultImgsAspectRatio"));
                }

                if (json.has("gameEmotion")) {
                    gameLogicalEmotion.gameEmotion = GameEmotion.parse(json.getJSONObject("gameEmotion"));
                }

                if (json.has("resultImgs")) {
                    JSONArray array = json.getJSONArray("resultImgs");
                    // A new list is built in array order; element 0 is the image that
                    // showGameEmotionResultPrivate displays.
                    gameLogicalEmotion.resultImgs = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        gameLogicalEmotion.resultImgs.add(array.getString(i));
                    }
                }
            } catch (Exception e) {
                Logz.e(e);
                gameLogicalEmotion = null;
                MethodTracer.o(112967);
                return null;
            }
        }
        MethodTracer.o(112967);
        return gameLogicalEmotion;
    }

    public boolean isHadPlay() {
        return hadPlay;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setHadPlay(boolean hadPlay) {
        this.hadPlay = hadPlay;
    }

    public void setLogicalGameEmotion(String logicalGameEmotion) {
        this.logicalGameEmotion = logicalGameEmotion;
        // Clearing the cache makes the next getLogicalGameEmotion parse the new string.
        this.gameLogicalEmotion = null;
    }

    /**
     * 展示魔法表情的结果
     *
     * @param gameEmotionView    魔法表情
     * @param gameEmotionResult 魔法表情结果
     */
    public void showGameEmotionResult(SVGAImageView gameEmotionView, ImageView gameEmotionResult) {
        MethodTracer.i(112970);
        // Reads gameLogicalEmotion from the field without calling getLogicalGameEmotion, so that
        // getter must have succeeded before this call.
        if (svgaDrawable == null) {
            SVGAUtil.loadSvgaAnimation(gameEmotionView.getContext(), gameLogicalEmotion.gameEmotion.materialSvgaUrl, new SVGAUtil.OnSvgaDrawableLoadListener() {
                @Override
                public void onLoadSuccess(SVGADrawable drawable, SVGAVideoEntity mp4Info) {
                    MethodTracer.i(111239);
                    Logz.d("game emation item start play");
                    // startTime is taken when loading completes, not when this method is called,
                    // so the animation window starts at first display.
                    startTime = System.currentTimeMillis();
                    svgaDrawable = drawable;
                    if (svgaDrawable != null) {
                        showGameEmotionResultPrivate(gameEmotionView, gameEmotionResult);
                    }
                    MethodTracer.o(111239);
                }

                @Override
                public void onLoadFailed() {

                }
            });
        } else {
            // Later binds with the cached drawable go straight to the timing check, which decides
            // between replaying and showing the result.
            showGameEmotionResultPrivate(gameEmotionView, gameEmotionResult);
        }
        MethodTracer.o(112970);
    }

    /**
     * 展示魔法表情的结果私有逻辑
     *
     * @param gameEmotionView    魔法表情
     * @param gameEmotionResult 魔法表情结果
     */
    private void showGameEmotionResultPrivate(SVGAImageView gameEmotionView, ImageView gameEmotionResult) {
        MethodTracer.i(112971);
        // 只处理绑定了当前消息的视图
        if (gameEmotionView.getTag() == this) {
            // 动画时长已过，则直接展示静态结果
            if (System.currentTimeMillis() - startTime > (svgaDrawable.getVideoItem().getFrames() * 1.0f / svgaDrawable.getVideoItem().getFPS() * 1000)) {
                gameEmotionResult.setVisibility(View.VISIBLE);
                gameEmotionView.setVisibility(View.GONE);
                // Only the first result image is shown. With a null or empty list the result view
                // is made visible but no image is loaded into it.
                if (gameLogicalEmotion.resultImgs != null && !gameLogicalEmotion.resultImgs.isEmpty()) {
                    LZImageLoader.getInstance().displayImage(gameLogicalEmotion.resultImgs.get(0), gameEmotionResult);
                }
                Logz.d("game emation item play image------end");
            } else { // 播放动画
                Logz.d("game emation item play emotion----start");
                gameEmotionView.setVisibility(View.VISIBLE);
                gameEmotionResult.setVisibility(View.GONE);
                // Stopping before setting the drawable makes each bind inside the window restart
                // the animation from its first frame.
                gameEmotionView.stopAnimation();
                gameEmotionView.setImageDrawable(svgaDrawable);
                gameEmotionView.startAnimation();
            }
        }
        MethodTracer.o(112971);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        MethodTracer.i(112969);
        // Written in the order logicalGameEmotion, extra, user, mentioned; the Parcel constructor
        // reads the same order.
        ParcelUtils.writeToParcel(dest, this.logicalGameEmotion);
        ParcelUtils.writeToParcel(dest, this.extra);
        ParcelUtils.writeToParcel(dest, this.getUserInfo());
        ParcelUtils.writeToParcel(dest, this.getMentionedInfo());
        MethodTracer.o(112969);
    }

    public GameEmotionMsg(Parcel in) {
        this.logicalGameEmotion = ParcelUtils.readFromParcel(in);
        this.extra = ParcelUtils.readFromParcel(in);
        this.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        this.setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
    }

    @Override
    public String toString() {
        MethodTracer.i(112972);
        // User info, mention info and hadPlay are left out of this text.
        final StringBuilder sb = new StringBuilder("GameEmotionMsg{");
        sb.append("logicalGameEmotion='").append(logicalGameEmotion).append('\'');
        sb.append(", extra='").append(extra).append('\'');
        sb.append(", id='").append(id).append('\'');
        sb.append(", gameLogicalEmotion=").append(gameLogicalEmotion);
        sb.append(", startTime=").append(startTime);
        sb.append('}');
        String result = sb.toString();
        MethodTracer.o(112972);
        return result;
    }

    /**
     * CREATOR uses this to rebuild messages through the Parcel constructor, which leaves id null.
     */
    static class GameEmotionMsgCreator implements Parcelable.Creator {

        public GameEmotionMsg createFromParcel(Parcel source) {
            MethodTracer.i(111168);
            GameEmotionMsg msg = this.createMsg(source);
            MethodTracer.o(111168);
            return msg;
        }

        public GameEmotionMsg[] newArray(int size) {
            MethodTracer.i(111167);
            GameEmotionMsg[] msg = this.newMsgArray(size);
            MethodTracer.o(111167);
            return msg;
        }

        public GameEmotionMsg createMsg(Parcel source) {
            MethodTracer.i(111166);
            GameEmotionMsg msg = new GameEmotionMsg(source);
            MethodTracer.o(111166);
            return msg;
        }

        public GameEmotionMsg[] newMsgArray(int size) {
            return new GameEmotionMsg[size];
        }
    }
}
