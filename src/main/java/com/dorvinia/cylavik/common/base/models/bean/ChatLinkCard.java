/*
 * Parses and builds the JSON payload of a chat link message: a top-level text plus an optional
 * card, whose action is stored as a JSON string. parseJson keeps the raw input and hands the card
 * to CardEntity.parseJson, which hands the action to Action.parseJson. toJson goes back through
 * CardEntity.toJson and action.toJsonString.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.lzlogan.Logz;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上行、下行IM内容数据格式
 * JSON:
 * {
 * "text": "",展示内容
 * "card":
 * {
 * "type": 1,0.card 1.img
 * "aspect": 1.4,长宽比
 * "imageUrl": "",图片链接
 * "tag": "",标签
 * "title": "",活动命名
 * "subtitle": ""活动描述
 * }
 * }
 *
 */
public class ChatLinkCard {
    public String text = "";
    public CardEntity card;
    /**
     * Holds the exact string given to parseJson.
     */
    public String rawData;

    /**
     * Any exception while parsing, such as malformed or null input or a bad nested card or action,
     * makes this return null instead of a partial object. Absent keys leave text empty and card
     * null.
     */
    public static ChatLinkCard parseJson(String jsonData) {
        MethodTracer.i(54757);
        ChatLinkCard chatLinkCard = new ChatLinkCard();
        chatLinkCard.rawData = jsonData;
        try {
            JSONObject linkOb = new JSONObject(jsonData);
            if (linkOb.has("text")) {
                chatLinkCard.text = linkOb.getString("text");
            }
            if (linkOb.has("card")) {
                chatLinkCard.card = CardEntity.parseJson(linkOb.getJSONObject("card"));
            }
        } catch (Exception e) {
            MethodTracer.o(54757);
            return null;
        }
        MethodTracer.o(54757);
        return chatLinkCard;
    }

    /**
     * Text is always written and the card only when present; a JSON error is logged and the object
     * built so far is still returned.
     */
    public JSONObject toJson() {
        MethodTracer.i(54758);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("text", text);
            if (card != null) {
                JSONObject cardObject = card.toJson();
                jsonObject.put("card", cardObject);
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(54758);
        return jsonObject;
    }

    public static class CardEntity {
        public static final int LINK_TYPE_CARD = 0;
        public static final int LINK_TYPE_IMG = 1;
        /**
         * Equals LINK_TYPE_IMG in value, so the two are told apart only by which field they are
         * compared against.
         */
        public static final int LINK_ACTION_TYPE_SHARE = 1;
        public int type;
        public int actionType;
        public double aspect;
        public String imageUrl = "";
        public String tag = "";
        public String title = "";
        public String subtitle = "";
        public Action action;

        /**
         * A null object yields a card with all defaults. type, aspect and the strings use getters
         * that throw when a value cannot be converted, while actionType uses optInt and falls back
         * to 0.
         */
        public static CardEntity parseJson(JSONObject json) throws JSONException {
            MethodTracer.i(54755);
            CardEntity card = new CardEntity();
            if (json != null) {
                if (json.has("type")) {
                    card.type = json.getInt("type");
                }
                if (json.has("actionType")) {
                    card.actionType = json.optInt("actionType");
                }

                if (json.has("aspect")) {
                    card.aspect = json.getDouble("aspect");
                }

                if (json.has("imageUrl")) {
                    card.imageUrl = json.getString("imageUrl");
                }
                if (json.has("tag")) {
                    card.tag = json.getString("tag");
                }
                if (json.has("title")) {
                    card.title = json.getString("title");
                }
                if (json.has("subtitle")) {
                    card.subtitle = json.getString("subtitle");
                }
                if (json.has("action")) {
                    // The action is read as a string and parsed again into a JSONObject, matching
                    // toJson, which writes it with toJsonString; text that is not a JSON object
                    // throws to the caller.
                    String actionJson = json.getString("action");
                    card.action = Action.parseJson(new JSONObject(actionJson), "");
                }
            }
            MethodTracer.o(54755);
            return card;
        }

        public JSONObject toJson() {
            MethodTracer.i(54756);
            JSONObject json = new JSONObject();
            try {
                // type, actionType and aspect are written even when 0; string fields are skipped
                // only if set to null.
                json.put("type", type);
                json.put("actionType", actionType);
                json.put("aspect", aspect);
                if (imageUrl != null) {
                    json.put("imageUrl", imageUrl);
                }
                if (title != null) {
                    json.put("title", title);
                }
                if (subtitle != null) {
                    json.put("subtitle", subtitle);
                }

                if (action != null) {
                    json.put("action", action.toJsonString());
                }
            } catch (Exception e) {
                Logz.e(e);
            }

            MethodTracer.o(54756);
            return json;
        }
    }
}
