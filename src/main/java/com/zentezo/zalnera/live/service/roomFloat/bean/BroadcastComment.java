/*
 * Holds one broadcast message bubble and copies it from a protobuf broadcastComment message.
 * copyFrom sets only the fields the message marks as present, so any absent field keeps its Java
 * default: null for strings and dynamicEffect, 0 for the numbers. The constants give the values
 * that notifyType and the deprecated type field can hold. The nested SvgaDecoration turns a JSON
 * decoration string into separate lists of text strings and image strings.
 */
package com.zentezo.zalnera.live.service.roomFloat.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BroadcastComment {

    /**
     * 红包消息气泡，从进房通知来
     */
    public static final int NOTIFY_TYPE_LUCK_BAG = 0;

    /**
     * 悬浮消息气泡，从接口拉取
     */
    public static final int NOTIFY_TYPE_FLOAT = 1;

    /**
     * 负责从进房通知来的礼物love值弹屏
     */
    public static final int BAG_GIFT_COMMENT_TYPE = 0;

    /**
     * 负责接口拉的通知如幸运礼物中奖播放svag动画效果
     */
    public static final int SVGA_COMMENT_TYPE = 1;

    /**
     * 负责接口拉的通知如幸运礼物中奖播放sequnse序列帧动画
     */
    public static final int PAG_COMMENT_TYPE = 2;

    /**
     * 通知的的文案
     */
    public String content;
    /**
     * 通知跳转路径
     */
    public String action;
    /**
     * 背景图,拼接背景图的资源
     */
    @Deprecated
    public String backgroundUrl;
    /**
     * 消息气泡类型
     * 0 负责 从进房通知来的礼物love值弹屏
     * 1 负责接口拉的通知如幸运礼物中奖播放svag动画效果
     * 2 负责接口拉的通知如幸运礼物中奖播放sequnse序列帧动画
     */
    @Deprecated
    public int type;
    /**
     * 资源
     */
    @Deprecated
    public String svgaUrl;
    /**
     * 赋模板，非本地实现的动画需要的数据进行替换
     */
    @Deprecated
    public String svgaDecoration;
    /**
     * 动画播完以后才展示返回按钮时间
     */
    @Deprecated
    public int returnBtnDuration;
    /**
     * 消息气泡类型
     * 0 从进房通知来 轮询播放
     * 1 悬浮消息气泡 圆形动画悬浮圆球
     */
    public int notifyType;
    /**
     * 通知ID
     */
    public long id;
    /**
     * 显示的位置 0 显示在左边 1 显示在右边
     */
    public int positionType;

    /**
     * Stays null unless the message carries a dynamic effect.
     */
    public CommonEffectInfo dynamicEffect;

    /**
     * Builds a new instance on each call and never returns null. For example, a message with only
     * content and notifyType=1 yields action null, id 0 and positionType 0.
     */
    public static BroadcastComment copyFrom(LZModelsPtlbuf.broadcastComment broadcastComment) {
        MethodTracer.i(20486);
        BroadcastComment broadcastComments = new BroadcastComment();

        if (broadcastComment.hasContent()) {
            broadcastComments.content = broadcastComment.getContent();
        }
        // The action field is copied under its own presence check, independent of content.
        if (broadcastComment.hasAction()) {
            broadcastComments.action = broadcastComment.getAction();
        }
        if (broadcastComment.hasBackgroundImageUrl()) {
            broadcastComments.backgroundUrl = broadcastComment.getBackgroundImageUrl();
        }
        // When type is absent it stays 0, the same value as BAG_GIFT_COMMENT_TYPE, so a missing
        // type cannot be told apart from an explicit 0.
        if (broadcastComment.hasType()) {
            broadcastComments.type = broadcastComment.getType();
        }
        if (broadcastComment.hasSvgaUrl()) {
            broadcastComments.svgaUrl = broadcastComment.getSvgaUrl();
        }
        if (broadcastComment.hasSvgaDecoration()) {
            broadcastComments.svgaDecoration = broadcastComment.getSvgaDecoration();
        }
        if (broadcastComment.hasReturnBtnDuration()) {
            broadcastComments.returnBtnDuration = broadcastComment.getReturnBtnDuration();
        }
        // An absent notifyType likewise reads as 0, which is NOTIFY_TYPE_LUCK_BAG rather than
        // NOTIFY_TYPE_FLOAT.
        if (broadcastComment.hasNotifyType()) {
            broadcastComments.notifyType = broadcastComment.getNotifyType();
        }
        if (broadcastComment.hasCommentId()) {
            broadcastComments.id = broadcastComment.getCommentId();
        }
        // An absent positionType stays 0, which the field's comment maps to the left side.
        if (broadcastComment.hasPositionType()) {
            broadcastComments.positionType = broadcastComment.getPositionType();
        }
        if (broadcastComment.hasDynamicEffect()) {
            // The nested effect is converted through the Kotlin companion's copyFrom rather than
            // being stored as the protobuf object.
            broadcastComments.dynamicEffect = CommonEffectInfo.Companion.copyFrom(broadcastComment.getDynamicEffect());
        }
        MethodTracer.o(20486);
        return broadcastComments;
    }

    @Override
    public String toString() {
        // The MethodTracer i and o calls take the same id around the body, and this pairing is
        // kept in every method that uses them.
        MethodTracer.i(20487);
        // String fields are wrapped in single quotes, and a null string prints as 'null'.
        String string = "BroadcastComment{" +
                "content='" + content + '\'' +
                ", action='" + action + '\'' +
                ", backgroundUrl='" + backgroundUrl + '\'' +
                ", type=" + type +
                ", svgaUrl='" + svgaUrl + '\'' +
                ", svgaDecoration='" + svgaDecoration + '\'' +
                ", returnBtnDuration=" + returnBtnDuration +
                ", notifyType=" + notifyType +
                ", id=" + id +
                ", positionType=" + positionType +
                '}';
        MethodTracer.o(20487);
        return string;
    }

    /**
     * Reads an optional "text" array and an optional "images" array from a JSON object string.
     */
    public static class SvgaDecoration {
        /**
         * Both lists start empty and stay empty when their key is missing or parsing fails before
         * reaching it.
         */
        public List<String> textList = new ArrayList<>();
        public List<String> imagesList = new ArrayList<>();

        /**
         * A JSONException is caught and only printed, so the object is still built, possibly half
         * filled. For example, if "text" parses but "images" is not an array, textList keeps its
         * entries and imagesList stays empty.
         */
        public SvgaDecoration(String decoration) {
            try {
                JSONObject object = new JSONObject(decoration);
                //解析文字
                if (object.has("text")) {
                    JSONArray jsonArray = object.getJSONArray("text");
                    // Elements are added in array order, so index i in the list matches index i in
                    // the JSON array.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        textList.add(jsonArray.getString(i));
                    }
                }
                //解析图片
                if (object.has("images")) {
                    JSONArray jsonArray = object.getJSONArray("images");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        imagesList.add(jsonArray.getString(i));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
