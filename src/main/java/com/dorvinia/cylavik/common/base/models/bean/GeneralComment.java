/*
 * Holds one comment on a voice, special or playlist target and converts it to and from JSON and
 * the protobuf generalComment message. parseJson and fillDataFromPotobuf fill the public fields,
 * touching only those present in their input, while toJson writes a subset back out. View code
 * then reads derived values: bit tests on flag and generalType, a badge URL list that
 * checkUserRoleUrlList builds once, and a text color parsed from commentEffect and cached in
 * textColor. The static parseInt helper and the constants for send state, target type and examine
 * state serve these paths.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 通用评论
 */
public class GeneralComment {

    public long                     id;
    public String                   content;
    public int                      createTime;
    public int                      laudCount;
    public long                     originId;
    public List<String>             userRoleUrlList;
    public String                   originContent;
    /**
     * Raw type value from the JSON or protobuf input; isSystem tests its 0x0008 bit.
     */
    public int                      generalType;
    public boolean                  showMoreView;
    public UserRole                 userRole;
    public SimpleUser               toUser;
    /**
     * One of the COMMENT_TYPE_* values, set by parseJson from the targetId suffix; stays 0 when no
     * known suffix is found.
     */
    public int                      type;
    public int                      floor;
    public String                   commentEffect;
    public List<UserLevel>          mUserNoZeroLevelList;
    public String                   mFloorAndTime;
    public SpannableStringBuilder   mEllipsizeContent;
    public boolean                  hot;
    /**
     * Cache for getTextColor: -1 means not yet computed, and any other value is returned as is.
     */
    private int                     textColor = -1;
    public boolean                  isFollowGuide = false;
    public boolean                  isFromLocal = false;

    public int                      sendStatus;

    public static final int SEND_STATUS_SENDING = 1;
    public static final int SEND_STATUS_FAIL = 2;
    public static final int SEND_STATUS_SUCCESS = 3;
    public static final int COMMENT_TYPE_FOR_VOICE = 1;
    public static final int COMMENT_TYPE_FOR_SPECIAL = 2;
    public static final int COMMENT_TYPE_FOR_PLAYLIST = 3;

    public long                     targetId;
    /**
     * Bit field whose lowest bit marks the current user's laud; setMyselfLaud and setMyselfUnlaud
     * overwrite the whole value with 1 or 0.
     */
    public int                      flag;
    public DetailImage detailImage;
    public long                   upLoadImgId;
    public SimpleUser      simpleUser;
    public BaseMedia       baseMedia;
    public int               uuid     = 0;

    /**
     * Suffixes matched inside a JSON targetId such as "123@voice" to choose the COMMENT_TYPE_*
     * value.
     */
    public static final String COMMENT_STRING_VOICE = "@voice";
    public static final String COMMENT_STRING_SPECIAL = "@special";
    public static final String COMMENT_STRING_PLAYLIST = "@playlist";
    public static final int EXAMINE_STATUS_NORMAL = 0; //正常
    public static final int EXAMINE_STATUS_CLOSURE = 1; //封号
    public static final int EXAMINE_STATUS_DELETE = 2; //删除
    public int               examineStatus = EXAMINE_STATUS_NORMAL;

    /**
     * Plain concatenation, e.g. id 42 gives "generalCommentIdForNotify=42".
     */
    public static String keyForNotificationCenter(long id) {
        MethodTracer.i(54770);
        String key = "generalCommentIdForNotify=" + id;
        MethodTracer.o(54770);
        return key;
    }

    /**
     * Returns the parsed value, or defaultValue when Integer.parseInt throws for any reason, so
     * "12a", null or a number beyond int range all give defaultValue.
     */
    public static int parseInt(String value, int defaultValue) {
        MethodTracer.i(54771);
        try {
            defaultValue = Integer.parseInt(value);
        } catch (Exception e) {
        }
        MethodTracer.o(54771);
        return defaultValue;
    }

    /**
     * Every key is optional and an absent one leaves the field default. One outer try covers all
     * steps, so a null jsonObject or a failing conversion logs the error and returns the comment
     * filled only up to that point.
     */
    public static GeneralComment parseJson(JSONObject jsonObject) {
        MethodTracer.i(54766);
        GeneralComment generalComment = new GeneralComment();
        try {
            PPLogUtil.logFormatted("GeneralComment parseJson =%s", jsonObject.toString());
            if (jsonObject.has("commentId")) {
                // commentId is read as a string and converted, so both "55" and 55 in the JSON
                // give 55.
                generalComment.id = Long.parseLong(jsonObject.getString("commentId"));
            }
            if (jsonObject.has("user")) {
                generalComment.simpleUser = SimpleUser.parseJson(jsonObject.getJSONObject("user"));
            }
            if (jsonObject.has("targetId")) {
                String targetIdString = jsonObject.getString("targetId");
                // targetId is only taken when it contains '@': "123@special" gives targetId 123
                // and type COMMENT_TYPE_FOR_SPECIAL, while "123" leaves both at 0. A non-numeric
                // prefix throws and ends parsing.
                if (!TextUtils.isEmpty(targetIdString) && targetIdString.contains("@")) {
                    generalComment.targetId = Long.parseLong(targetIdString.substring(0, targetIdString.indexOf("@")));
                    // Checked in the order voice, special, playlist; a suffix matching none keeps
                    // the targetId but leaves type 0.
                    if (targetIdString.contains(COMMENT_STRING_VOICE)) {
                        generalComment.type = COMMENT_TYPE_FOR_VOICE;
                    } else if (targetIdString.contains(COMMENT_STRING_SPECIAL)) {
                        generalComment.type = COMMENT_TYPE_FOR_SPECIAL;
                    } else if (targetIdString.contains(COMMENT_STRING_PLAYLIST)) {
                        generalComment.type = COMMENT_TYPE_FOR_PLAYLIST;
                    }
                }
            }
            if (jsonObject.has("content")) {
                generalComment.content = jsonObject.getString("content");
            }
            if (jsonObject.has("createTime")) {
                // Goes through parseInt so a malformed value becomes 0 instead of aborting the
                // remaining fields.
                generalComment.createTime = parseInt(jsonObject.getString("createTime"), 0);
            }
            if (jsonObject.has("toUser")) {
                generalComment.toUser = SimpleUser.parseJson(jsonObject.getJSONObject("toUser"));
            }
            if (jsonObject.has("laudedCount")) {
                generalComment.laudCount = jsonObject.getInt("laudedCount");
            }
            if (jsonObject.has("originId")) {
                // originId has its own try, so a bad value leaves it 0 and parsing continues with
                // originContent.
                try {
                    generalComment.originId = Long.parseLong(jsonObject.getString("originId"));
                } catch (Exception e) {
                }
            }
            if (jsonObject.has("originContent")) {
                generalComment.originContent = jsonObject.getString("originContent");
            }
            if (jsonObject.has("type")) {
                generalComment.generalType = jsonObject.getInt("type");
            }
            if (jsonObject.has("floor")) {
                generalComment.floor = jsonObject.getInt("floor");
            }
            if (jsonObject.has("commentEffect")) {
                generalComment.commentEffect = jsonObject.getString("commentEffect");
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(54766);
        return generalComment;
    }

    /**
     * Writes numeric fields as strings and omits type, floor, flag and commentEffect; null user
     * objects are skipped. targetId is written without an '@' suffix, so parseJson on this output
     * leaves targetId and type at 0.
     */
    public JSONObject toJson() {
        MethodTracer.i(54767);
        JSONObject result = new JSONObject();
        try {
            result.put("commentId", String.valueOf(id));
            if (simpleUser != null) {
                result.put("user", simpleUser.toJson());
            }
            result.put("targetId", String.valueOf(targetId));
            result.put("content", content);
            result.put("createTime", String.valueOf(createTime));
            if (toUser != null) {
                result.put("toUser", toUser.toJson());
            }
            result.put("laudedCount", String.valueOf(laudCount));
            result.put("originId", String.valueOf(originId));
            result.put("originContent", originContent);
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(54767);
        return result;
    }

    /**
     * Copies only fields the message marks as present, so reusing an instance keeps earlier values
     * for absent fields. A null message returns with nothing changed, hot included.
     */
    public void fillDataFromPotobuf(LZModelsPtlbuf.generalComment pbGeneralComment, boolean hot) {
        MethodTracer.i(54765);
        if (pbGeneralComment == null) {
            MethodTracer.o(54765);
            return;
        }
        id = pbGeneralComment.getId();
        // On this path targetId mirrors the comment's own id, unlike parseJson, which takes it
        // from the targetId key.
        targetId = id;
        if (pbGeneralComment.hasUser()) {
            simpleUser = new SimpleUser(pbGeneralComment.getUser());
        }
        if (pbGeneralComment.hasContent()) {
            content = pbGeneralComment.getContent();
        }
        if (pbGeneralComment.hasCreateTime()) {
            createTime = pbGeneralComment.getCreateTime();
        }
        if (pbGeneralComment.hasLaudedCount()) {
            laudCount = pbGeneralComment.getLaudedCount();
        }
        if (pbGeneralComment.hasOriginId()) {
            originId = pbGeneralComment.getOriginId();
        }
        if (pbGeneralComment.hasOriginContent()) {
            originContent = pbGeneralComment.getOriginContent();
        }
        if (pbGeneralComment.hasToUser()) {
            toUser = new SimpleUser(pbGeneralComment.getToUser());
        }
        if (pbGeneralComment.hasFlag()) {
            flag = pbGeneralComment.getFlag();
        }
        if (pbGeneralComment.hasType()) {
            generalType = pbGeneralComment.getType();
        }
        if (pbGeneralComment.hasFloor()) {
            floor = pbGeneralComment.getFloor();
        }
        if (pbGeneralComment.hasCommentEffect()) {
            commentEffect = pbGeneralComment.getCommentEffect();
        }
        if (pbGeneralComment.hasUserRole()) {
            userRole = new UserRole(pbGeneralComment.getUserRole());
        }
        if (pbGeneralComment.hasUserLevels()) {
            mUserNoZeroLevelList = UserLevel.createUserLevelList(pbGeneralComment.getUserLevels(), 1);
        }
        if (pbGeneralComment.hasImage()) {
            LZModelsPtlbuf.detailImage pb = pbGeneralComment.getImage();
            detailImage = new DetailImage(pb);
        }
        this.hot = hot;
        MethodTracer.o(54765);
    }

    /**
     * True for a comment with either a server image or a locally picked media item.
     */
    public boolean isImage() {
        return (detailImage != null) || (baseMedia != null);
    }

    public boolean isMyselfLaud() {
        // Tests only the lowest bit: flag 3 gives 3 & 1 = 1, so true; flag 2 gives 0, so false.
        return ((flag & 0x0001) == 1);
    }

    public boolean isSystem() {
        // Example: generalType 9 gives 9 & 8 = 8, so true; 7 gives 0, so false.
        return (generalType & 0x0008) > 0;
    }

    public boolean isMyself() {
        return false;
    }

    public void setMyselfLaud() {
        flag = 1;
    }

    public void setMyselfUnlaud() {
        flag = 0;
    }
    /**
     * Builds userRoleUrlList once from userRole.infos and returns true only on the call that
     * builds it; later calls, or a missing or empty role list, return false. Roles with an empty
     * badge URL are skipped.
     */
    public boolean checkUserRoleUrlList() {
        MethodTracer.i(54769);
        if (userRoleUrlList == null && userRole != null && userRole.infos != null && !userRole.infos.isEmpty()) {
            userRoleUrlList = new ArrayList<>();
            int size = userRole.infos.size();
            if (size == 0){
                MethodTracer.o(54769);
                return false;
            }
            for (RoleInfo roleInfo : userRole.infos) {
                String roleUrl = roleInfo.badgeUrl;
                PPLogUtil.logFormatted("checkUserRoleUrlList roleUrl=%s", roleUrl);
                if (TextUtils.isEmpty(roleUrl)) {
                    continue;
                }
                // role types 2 and 1 are shown first
                if (roleInfo.roleType == 2
                        || roleInfo.roleType == 1) {
                    // Inserting at index 0 puts role types 1 and 2 ahead of the others but
                    // reverses their relative order: infos A(type 3), B(type 1), C(type 2) give
                    // [C, B, A].
                    userRoleUrlList.add(0, roleUrl);
                } else {
                    userRoleUrlList.add(roleUrl);
                }
            }
            MethodTracer.o(54769);
            return true;
        }
        MethodTracer.o(54769);
        return false;
    }

    /**
     * Parses commentEffect, read as {"android":{"textColor":n}}, on the first call and caches the
     * result in textColor.
     */
    public int getTextColor() {
        MethodTracer.i(54768);
        if (textColor != -1) {
            MethodTracer.o(54768);
            return textColor;
        }
        // Setting 0 before parsing means an empty commentEffect, a missing key or any parse
        // exception yields 0, and that 0 is cached so later calls skip parsing.
        textColor = 0;
        if (!TextUtils.isEmpty(commentEffect)) {
            try {

                JSONObject jsonObject = new JSONObject(commentEffect);
                JSONObject jsonObjectAndroid = null;
                if (jsonObject.has("android")) {
                    jsonObjectAndroid = jsonObject.getJSONObject("android");
                }
                if (jsonObjectAndroid != null & jsonObjectAndroid.has("textColor")) {
                    textColor = jsonObjectAndroid.getInt("textColor");
                }
            } catch (Exception e) {

            }
        }
        MethodTracer.o(54768);
        return textColor;
    }



    /**
     * Overrides the cached color; passing -1 makes the next getTextColor call parse commentEffect
     * again.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

}
