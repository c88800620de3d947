/*
 * Holds one action record, identified by an integer type code plus a URL, display and tracking
 * fields, and builds it from server JSON through parseJson. toJson writes a subset of the fields
 * back using the same keys, so parseJson(toJson()) restores only those fields, and source comes
 * back as "0". Java serialization writes the plain fields by default. writeObject and readObject
 * then carry the three transient org.json fields as JSON text, in a fixed order that both methods
 * must share.
 */
package com.dorvinia.cylavik.common.base.models.bean.action;

import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Action implements Serializable {
    public static final String TEY_SOURCE = "source";
    public static final String BUSINESS_LIVE = "live";
    public static String EXTRA_DATA_KEY_COME_SOURCE = "comeSource";

    public long id;
    public int type;
    public String source;
    public String url;
    public int msgType;
    public String title;
    public String subAction;
    public boolean hideTopNavBtns;
    public boolean hideMoreBtn;
    public int pageSource;
    public String packageName;
    public String sign;
    public int keyId;
    public double width;
    public double aspect;
    public int styleFlag;
    public int align;
    public int groupType;
    public String clickUrl;
    /**
     * Kept transient and sent through Java serialization as its JSON text by
     * writeObject/readObject; clickUrls and exposeUrls below are handled the same way.
     */
    public transient JSONObject extraData;
    public boolean isCount;
    public transient JSONArray clickUrls;
    public transient JSONArray exposeUrls;
    public boolean urlShareable = false;

    public String appareUrl;
    public int countSDK;
    public String mSourceTitle = "";
    /**
     * Starts at NAV_SOURCE_OTHER's value (100); parseJson overwrites it from the source title via
     * getNavSourceByTitle.
     */
    public int mNavSource = 100;
    public static int NAV_SOURCE_LIST = 1;
    public static int NAV_SOURCE_CLASSIFY = 3;
    public static int NAV_SOURCE_NEW_FINDER = 10;
    public static int NAV_SOURCE_OTHER = 100;

    public boolean isFull = false;
    public boolean isLight = false;
    public String business;
    public long userId;
    /** The user followed into the live room this action enters; 0 for none. */
    public long followTargetId;
    public int businessType;


    public static final int TYPE_HOME = 47;


    public boolean fromHomeMatch;
    public static final int TYPE_GO_CONVERSATION_ACTIVITY = 72;
    public static final int TYPE_GO_HOME = 85;
    @Deprecated
    public static final int TYPE_GO_HOME_MAKE_FRINED = 86;
    @Deprecated
    public static final int TYPE_START_MATCH_1V1 = 87;
    public static final int TYPE_FINISH_ACTIVITY = 35;
    public static final int TYPE_PAGE = 2;
    public static final int TYPE_RADIO = 3;
    public static final int TYPE_LIVE = 16;
    public static final int TYPE_LIVE_RED_PACKET = 20;
    public static final int TYPE_LIVE_WEB_ANIM = 21;
    public static final int TYPE_LBS_PAGE = 22;
    public static final int TYPE_JOCKEY_INFO = 29;

    public static final int TYPE_FEED_BACK_ACTIVITY = 41;
    public static final int TYPE_LOGIN_ACTIVITY = 42;
    public static final int TYPE_MY_MESSAGE_LIST = 69;
    public static final int TYPE_MY_MESSAGE_SAYHI_LIST = 88;

    @Deprecated
    public static final int TYPE_GAMEROOM_MATCH = 92;
    public static final int TYPE_MY_ATTENTION_ACTIVITY = 90;

    public static final int TYPE_URL_EXTERNAL = 6;
    public static final int TYPE_URL_INTERNAL = 7;

    /**
     * Type codes for this group are offsets from this base, so for example PP_ACTION_TYPE_TREND is
     * 2667 and PP_ACTION_TYPE_LIVE_USER_CARD is 2700; a new code must not reuse an offset already
     * taken below.
     */
    private static final int PP_ACTION_TYPE_BASE = 2665;
    @Deprecated
    public static final int PP_ACTION_TYPE_VOICE_ROOM = PP_ACTION_TYPE_BASE + 1;
    public static final int PP_ACTION_TYPE_TREND = PP_ACTION_TYPE_BASE + 2;
    @Deprecated
    public static final int PP_ACTION_TYPE_COIN_RECORDPAGE = PP_ACTION_TYPE_BASE + 3;
    public static final int PP_ACTION_TYPE_SOCIAL_MESSAGE = PP_ACTION_TYPE_BASE + 4;
    @Deprecated
    public static final int PP_ACTION_TYPE_PLAYER_INFO_PAGE = PP_ACTION_TYPE_BASE + 8;
    @Deprecated
    public static final int PP_ACTION_TYPE_TREND_PIAZZA_PAGE = PP_ACTION_TYPE_BASE + 9;
    @Deprecated
    public static final int PP_ACTION_TYPE_FIND_PLAYER = PP_ACTION_TYPE_BASE + 19;
    public static final int PP_ACTION_TYPE_CASHIER = PP_ACTION_TYPE_BASE + 21;
    public static final int PP_ACTION_TYPE_LIVE_GRAFFITI = PP_ACTION_TYPE_BASE + 22;
    public static final int PP_ACTION_TYPE_MESSAGE_TAB = PP_ACTION_TYPE_BASE + 23;

    public static final int PP_ACTION_TYPE_COMMON_OPEN_PHONE_BIND = PP_ACTION_TYPE_BASE + 5;
    @Deprecated
    public static final int PP_ACTION_TYPE_COMMON_OPEN_FIND_PLAYER = PP_ACTION_TYPE_BASE + 6;
    public static final int PP_ACTION_TYPE_COMMON_OPEN_EDIT_PAGE = PP_ACTION_TYPE_BASE + 7;

    public static final int PP_ACTION_TYPE_BG_SETTING = PP_ACTION_TYPE_BASE + 24;
    public static final int PP_ACTION_TYPE_RECENTLY_ENTER_ROOM = PP_ACTION_TYPE_BASE + 25;
    public static final int PP_ACTION_TYPE_PERMISSION_SET = PP_ACTION_TYPE_BASE + 26;
    public static final int PP_ACTION_TYPE_THIRD_ACCOUNT = PP_ACTION_TYPE_BASE + 27;

    public static final int PP_ACTION_TYPE_TREND_SQUARE_TAB = PP_ACTION_TYPE_BASE + 28;

    public static final int PP_ACTION_TYPE_TREND_PUBLIC = PP_ACTION_TYPE_BASE + 29;

    @Deprecated
    public static final int PP_ACTION_TYPE_GIFT_REWARD_LIST_PAGE = PP_ACTION_TYPE_BASE + 14;

    @Deprecated
    public static final int PP_ACTION_TYPE_GIFT_REWARD_HISTORY_PAGE = PP_ACTION_TYPE_BASE + 15;

    @Deprecated
    public static final int PP_ACTION_TYPE_GIFT_REWARD_DETAIL_PAGE = PP_ACTION_TYPE_BASE + 16;

    public static final int PP_ACTION_TYPE_LIVE_CONTROL_MENU = PP_ACTION_TYPE_BASE + 17;
    public static final int PP_ACTION_TYPE_LIVE_CONTROL_MENU_EMOJI = PP_ACTION_TYPE_BASE + 18;

    public static final int PP_ACTION_TYPE_ACCOMPANY_GAME = PP_ACTION_TYPE_BASE + 31;
    public static final int PP_ACTION_TYPE_FIND_PLAYER_TAB = PP_ACTION_TYPE_BASE + 33;

    public static final int PP_ACTION_TYPE_TREND_TOPIC_DETAIL = PP_ACTION_TYPE_BASE + 32;
    public static final int PP_ACTION_TYPE_MUSIC_DETAIL_PAGE = PP_ACTION_TYPE_BASE + 34;

    public static final int PP_ACTION_TYPE_LIVE_USER_CARD = PP_ACTION_TYPE_BASE + 35;

    /**
     * Maps a source title to a NAV_SOURCE_* value: null or empty gives 100, a match with the
     * fmlist_title string gives 10, a match with the rank-list string gives 1, and any other
     * non-empty title gives 3. The strings come from resources at call time, so a match depends on
     * the current locale.
     */
    public static int getNavSourceByTitle(String title) {
        if (TextUtils.isEmptyOrNull(title)) {
            return NAV_SOURCE_OTHER;
        } else if (title.equals(ApplicationContext.getAppContext().getString(R.string.fmlist_title))) {
            return NAV_SOURCE_NEW_FINDER;
        } else if (title.equals(ApplicationContext.getAppContext().getString(R.string.finder_nav_rank_list_txt))) {
            return NAV_SOURCE_LIST;
        } else {
            return NAV_SOURCE_CLASSIFY;
        }
    }

    /**
     * Fills a new Action key by key, and a key that is absent leaves its field at the Java
     * default. Keys read with plain get* calls outside a try block (type, url, width, extraData
     * and others) propagate a JSONException to the caller when the value has the wrong type. Keys
     * inside try blocks only log the error, and keys read with opt* never throw.
     */
    public static Action parseJson(JSONObject jsonObject, String sourceTitle) throws JSONException {
        Action action = new Action();
        PPLogUtil.logFormatted("Action parseJson =%s", jsonObject.toString());
        try {
            if (jsonObject.has("id")) {
                // getString accepts a JSON number or a string, so both 123 and " 123 " become 123
                // after trimming. An unparsable value is logged and id stays 0.
                String idStr = jsonObject.getString("id");
                if (!TextUtils.isEmptyOrNull(idStr)) {
                    action.id = Long.parseLong(idStr.trim());
                }
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        if (jsonObject.has("type")) {
            action.type = jsonObject.getInt("type");
        }
        if (jsonObject.has("source")) {
            action.source = jsonObject.getString("source");
        } else {
            // A missing source defaults to the string "0", never null.
            action.source = "0";
        }
        if (jsonObject.has("url")) {
            action.url = jsonObject.getString("url");
        }

        if (jsonObject.has("width")) {
            action.width = jsonObject.getDouble("width");
        }
        if (jsonObject.has("aspect")) {
            action.aspect = jsonObject.getDouble("aspect");
        }
        if (jsonObject.has("align")) {
            action.align = jsonObject.getInt("align");
        }
        if (jsonObject.has("styleFlag")) {
            action.styleFlag = jsonObject.getInt("styleFlag");
        }
        if (jsonObject.has("urlShareable")) {
            action.urlShareable = jsonObject.getBoolean("urlShareable");
        }
        if (jsonObject.has("groupType")) {
            action.groupType = jsonObject.getInt("groupType");
        }

        if (jsonObject.has("extraData")) {
            // An empty extraData string is skipped, so extraData stays null. A non-empty value
            // that is not an object makes getJSONObject throw out of parseJson.
            if (!TextUtils.isNullOrEmpty(jsonObject.optString("extraData"))) {
                action.extraData = jsonObject.getJSONObject("extraData");
            }
        }
        if (jsonObject.has("isCount")) {
            action.isCount = jsonObject.getBoolean("isCount");
        }
        if (jsonObject.has("clickUrl")) {
            action.clickUrl = jsonObject.getString("clickUrl");
        }
        if (jsonObject.has("appareUrl")) {
            action.appareUrl = jsonObject.getString("appareUrl");
        }
        if (jsonObject.has("countSDK")) {
            action.countSDK = jsonObject.getInt("countSDK");
        }
        if (jsonObject.has("isFull")) {
            action.isFull = jsonObject.getBoolean("isFull");
        }
        if (jsonObject.has("isLight")) {
            action.isLight = jsonObject.getBoolean("isLight");
        }

        // Unlike the reads above, each read from here down catches its own failure, so one
        // malformed field is logged and the rest of the record still parses.
        try {
            if (jsonObject.has("clickUrls")) {
                action.clickUrls = jsonObject.getJSONArray("clickUrls");
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        try {
            if (jsonObject.has("exposeUrls")) {
                action.exposeUrls = jsonObject.getJSONArray("exposeUrls");
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        try {
            if (jsonObject.has("msgType")) {
                action.msgType = jsonObject.getInt("msgType");
            }
        } catch (Exception e) {
            Logz.e(e);
        }

        try {
            if (jsonObject.has("title")) {
                action.title = jsonObject.getString("title");
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        try {
            if (jsonObject.has("hideTopNavBtns")) {
                action.hideTopNavBtns = jsonObject.getBoolean("hideTopNavBtns");
            }
        } catch (Exception e) {
            Logz.e(e);
        }

        // opt* reads never throw: a missing packageName, sign or business becomes "" and a missing
        // keyId becomes 0.
        action.packageName = jsonObject.optString("packageName");
        action.sign = jsonObject.optString("sign");
        action.keyId = jsonObject.optInt("keyId");
        action.business = jsonObject.optString("business");
        action.mSourceTitle = sourceTitle;
        // Derived from the caller's title, not from the JSON, so the same payload can get
        // different nav sources in different screens.
        action.mNavSource = getNavSourceByTitle(sourceTitle);

        if (jsonObject.has("userId")) {
            try {
                // Same trimming and parsing as id, so "42" or 42 both give 42. Here a parse
                // failure is swallowed without a log, and userId stays 0.
                String idStr = jsonObject.optString("userId");
                if (!TextUtils.isEmptyOrNull(idStr)) {
                    action.userId = Long.parseLong(idStr.trim());
                }
            } catch (Exception e) {
            }
        }
        action.hideMoreBtn = jsonObject.optBoolean("hideMoreBtn", false);
        if (jsonObject.has("subAction")){
            action.subAction = jsonObject.optString("subAction");
        }
        // The key is spelled "bussinessType", which matches the key toJson writes, so the round
        // trip holds only while both spellings stay the same. A missing key gives 0.
        action.businessType = jsonObject.optInt("bussinessType");
        return action;
    }

    /**
     * Never throws. Any failure while putting values is logged and the partly built object is
     * returned. Fields such as source, msgType, title, subAction, packageName, sign, keyId,
     * business and the nav-source fields are not written.
     */
    public JSONObject toJson() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("id", id);
            jsonObj.put("type", type);

            // Null strings and JSON values are left out, because put with a null value removes the
            // key instead of writing JSON null.
            if (url != null) {
                jsonObj.put("url", url);
            }
            jsonObj.put("urlShareable", urlShareable);
            jsonObj.put("isFull", isFull);
            jsonObj.put("isLight", isLight);
            jsonObj.put("groupType", groupType);
            jsonObj.put("hideTopNavBtns", hideTopNavBtns);
            // Written as a string, which parseJson reads back with optString and Long.parseLong,
            // so 42 round-trips as "42" and then 42.
            jsonObj.put("userId", userId + "");
            jsonObj.put("hideMoreBtn", hideMoreBtn);
            // width, aspect and styleFlag are written only when positive. A 0 or negative value is
            // omitted and reads back as the default 0.
            if (width > 0) {
                jsonObj.put("width", width);
            }
            if (aspect > 0) {
                jsonObj.put("aspect", aspect);
            }
            if (styleFlag > 0) {
                jsonObj.put("styleFlag", styleFlag);
            }
            if (extraData != null) {
                jsonObj.put("extraData", extraData);
            }
            jsonObj.put("isCount", isCount);
            if (clickUrl != null) {
                jsonObj.put("clickUrl", clickUrl);
            }

            if (appareUrl != null) {
                jsonObj.put("appareUrl", appareUrl);
            }
            jsonObj.put("countSDK", countSDK);
            if (clickUrls != null) {
                jsonObj.put("clickUrls", clickUrls);
            }
            if (exposeUrls != null) {
                jsonObj.put("exposeUrls", exposeUrls);
            }
            jsonObj.put("align", align);
            // Uses the same "bussinessType" spelling that parseJson reads.
            jsonObj.put("bussinessType", businessType);
        } catch (Exception e) {
            Logz.e(e);
        }
        return jsonObj;

    }

    /**
     * Serialises the result of toJson, so it carries the same subset of fields.
     */
    public String toJsonString() {
        return toJson().toString();
    }

    /**
     * defaultWriteObject first writes every non-transient field. Then the three JSON fields follow
     * as strings, or as null when unset, in the order extraData, clickUrls, exposeUrls. readObject
     * depends on this exact order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(extraData == null ? null : extraData.toString());
        out.writeObject(clickUrls == null ? null : clickUrls.toString());
        out.writeObject(exposeUrls == null ? null : exposeUrls.toString());
    }

    /**
     * Reads the default fields and then the three strings in the order writeObject wrote them, and
     * a null string restores a null field. Malformed JSON text is rethrown as
     * InvalidObjectException, so callers see it as an IOException from the stream.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        try {
            String extra = (String) in.readObject();
            extraData = extra == null ? null : new JSONObject(extra);
            String clicks = (String) in.readObject();
            clickUrls = clicks == null ? null : new JSONArray(clicks);
            String exposes = (String) in.readObject();
            exposeUrls = exposes == null ? null : new JSONArray(exposes);
        } catch (JSONException e) {
            throw new InvalidObjectException(e.getMessage());
        }
    }
}
