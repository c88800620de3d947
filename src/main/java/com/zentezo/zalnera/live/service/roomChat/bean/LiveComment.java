/*
 * Represents one live-room chat comment, created empty for local use or built from an
 * LZModelsPtlbuf.liveComment message, and serves as an ItemBean for a multi-type list. The integer
 * type field, together with localType, image and baseMedia, drives a set of is* checks.
 * getCommentType maps those checks to a view type number in a fixed order of precedence. Building
 * from a message copies the fields that are set and converts nested effects, cards, treasure box,
 * pat record and greeting emotions. It also posts a greeting event on EventBus when greeting
 * extras and a user are present, and parses bulletin JSON for type 0x51.
 */
package com.zentezo.zalnera.live.service.roomChat.bean;

import android.text.TextUtils;

import com.zentezo.zalnera.live.component.roomChat.event.LiveChatGreetCommentEvent;
import com.zentezo.zalnera.live.service.common.bean.AtUser;
import com.zentezo.zalnera.live.service.common.bean.LiveEmotionMsg;
import com.zentezo.zalnera.live.service.roomFloat.bean.EnterLiveRoomNotice;
import com.zentezo.zalnera.live.service.roomSeat.bean.UserRelationPatRecord;
import com.zalnera.common.bean.LiveUser;
import com.dorvinia.cylavik.common.base.models.bean.DetailImage;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Describe:直播评论
 * 直播评论
 */
public class LiveComment implements ItemBean{

    /////////////////////////////////////////////////
    //         public static field start
    /////////////////////////////////////////////////
    @Retention(RetentionPolicy.SOURCE)
    public @interface LocalType {
        /**
         * Values for localType. A comment built from a server message leaves localType at 0, which
         * matches none of these.
         */
        int followGuide = 1;//关注引导
        int enterNotice = 3; //进入直播间
        int gameGuide  = 4;//游戏引导
    }

    /** 正常 */
    public static final int EXAMINE_STATUS_NORMAL = 0;
    /** 审查不通过，评论被屏蔽，弹窗提示当前评论不合法，无法发送 */
    public static final int EXAMINE_STATUS_CLOSURE = 1;
    /** 审查不通过，评论被屏蔽，但不弹窗提示 */
    public static final int EXAMINE_STATUS_DELETE = 2;

    /** 发送中 */
    public final static int SEND_STATUS_SENDING = 1;
    /** 发送失败 */
    public final static int SEND_STATUS_FAIL = 2;
    /** 发送成功 */
    public final static int SEND_STATUS_SUCCESS = 3;

    /**
     * Values for invitedUserStatus, which starts at INVITE_STATUS_NORMAL.
     */
    public static int INVITE_STATUS_NORMAL=0;
    public static int INVITE_STATUS_INVITED=1;
    public static int INVITE_STATUS_INVALID=2;
    /**
     * 评论类型
     */
    public int type;//0评论 32 表情 64大表情
    /**
     * 图片
     * */
    public DetailImage image;
    /**
     * 评论内容
     */
    public String content;
    /**
     * 创建时间
     */
    public long createTime;
    /**
     * 评论id
     */
    public long id;
    /**
     * 发送者
     */
    public LiveUser user;

    /**
     * 表情
     */
    public LiveEmotionMsg emotionMsg;

    public LiveEmotion liveEmotion;

    public List<AtUser> atUsers;

    public long gameId;// 游戏引导评论对应的gameId

    public EnterLiveRoomNotice enterLiveRoomNotice;//进房通知

    /**
     * 直播间id
     */
    public long liveId;

    /**
     * is already read or not
     */
    public boolean isRead = false;
    public boolean isFromLocal = false;
    public boolean isResend = false;
    /**
     * 是否完成svga动画
     */
    public boolean mIsFinishSvga = false;

    public LiveCommentEffect commentEffect;

    public long uuId = 0;//uuid
    /**
     * sendStatus takes SEND_STATUS_* values and examineStatus takes EXAMINE_STATUS_* values.
     * sendStatus starts at 0, which is none of the send constants.
     */
    public int sendStatus = 0;// 发送状态
    public int examineStatus = 0;// 审核状态
    public boolean isHighLight = false;//评论内容，是否需要高亮表情显示

    public int invitedUserStatus = INVITE_STATUS_NORMAL;

    public BaseMedia baseMedia;//选择的预览图
    public String romaUploadImgUrl;//上传图片后的图片地址


    public long bubbleEffectId;//评论气泡特效
    public long taillightEffectId;//评论尾灯特效
    public int localType;//本地评论类型，见 LocalType

    //麦上解说员卡片
    public RoomInteractionCard roomInteractionCard;

    public long treasureBoxId;
    public String treasureBoxName;
    public int treasureBoxType;

    public UserRelationPatRecord relationPatRecords;

    public List<Long> toUserList;
    public List<LiveEmotion> emotionList;
    public String bulletinTitle;
    public String bulletinContent;

    /** 是否是表情评论 */
    public boolean isEmotion() {
        // Uses the non-short-circuit |, so all three comparisons run. Types 0x20, 0x40 and 0x52
        // count as emotion comments, while isPPEmotion accepts only 0x20 and 0x40, so 0x52 is an
        // emotion but not a PP emotion.
        return (type == 0X20) | (type == 0X40) | (type == 0X52);
    }

    /**
     * 表情是否以图片形式展示（非svga，且有gif或图片）
     *
     * @return
     */
    private boolean isImageInEmotionType() {
        // Lazily resolves liveEmotion from EmotionCache by emotionMsg.emotionId and keeps it on
        // this comment. The check therefore changes state and can start an emoji refresh for an
        // unknown id. It is true only for an emotion with no svga package and a non-empty gif or
        // image URL.
        if (emotionMsg != null) {
            if (liveEmotion == null) {
                liveEmotion = EmotionCache.getInstance().getEmotion(emotionMsg.emotionId, isPPEmotion());
            }
            if (liveEmotion != null && liveEmotion.svgaPackageId == 0) {
                return (!TextUtils.isEmpty(liveEmotion.gifUrl) || !TextUtils.isEmpty(liveEmotion.image));
            }
        }
        return false;
    }

    /** 是否是PP表情，类型为 0x40 或 0x20 */
    public boolean isPPEmotion() {
        return (type == 0X40 || type == 0x20);
    }

    /** 是否是评论，服务器保留类型为 0 */
    public boolean isNormal() {
        return type == 0;
    }

    /**
     * 是否是新人进房消息
     * @return
     */
    public boolean isEnterSayHiComment() {
        return type == 0X50;
    }


    /**
     * 是否是自动招呼评论，服务器保留类型为 0X43
     * @return
     */
    public boolean isAutoSayHi() {
        return type == 0X43;
    }

    /**
     *  是否是房间通知或系统消息，服务器保留类型为 0X08
     */
    public boolean isSystem() {
        // Tests bit 0x08 alone, so any type with that bit counts: 0x48 gives 0x48 & 0x08 = 0x08
        // and matches, while 0x40 gives 0 and does not.
        return (type & 0X08) > 0;
    }

    public boolean isSystemPublic() {
        // True when bit 0x01 or bit 0x10 is set. For example 0x43, 0x45, 0x50, 0x51, 0x52 and 0x53
        // all match.
        return (type & 0X11) > 0;
    }

    /**
     * 是否为房间公告
     * @return
     */
    public boolean isRoomBulletin(){
        return type == 0X51;
    }

    /** 是否是服务器返回的游戏引导评论，服务器保留类型为 0X53 */
    public boolean isGameGuide() {
        // Also true for locally created guide comments, so the server type alone does not decide
        // this.
        return type == 0X53 || localType == LocalType.gameGuide;
    }


    /**
     *
     * 评论文字颜色
     * @return
     */
    public long getTextColor() {
        // Returns 0 when no effect is attached. It is also 0 when the message's effect had no text
        // color, because LiveCommentEffect then copies nothing.
        return commentEffect == null ? 0 : commentEffect.textColor;
    }

    /**
     * 是否是服务通知
     */
    public boolean isServiceNotify() {
        return type == 0X42;
    }

    /**
     * 是否是关注玩家卡片
     * @return
     */
    public boolean isFollowPlayerCard(){
        return type==0X46;
    }

    /**
     * 是否是宝箱类型
     * @return
     */
    public boolean isTreasureBox() {
        return type ==0X45;
    }


    /**
     * 不包括表情哇，是否是 image
     * */
    public boolean isImage() {
        // Either a received DetailImage or a locally picked BaseMedia makes this true. Emotion
        // images are decided separately in getCommentType.
        return image != null  || baseMedia!=null;
    }

    public LiveComment() {
    }

    public LiveComment(LZModelsPtlbuf.liveComment comment) {
        if (comment.hasCommentEffect()) {
            this.commentEffect = new LiveCommentEffect(comment.getCommentEffect());
        }

        if (comment.hasContent()) {
            this.content = comment.getContent();
        }
        if (comment.hasCreateTime()) {
            this.createTime = comment.getCreateTime();
        }
        if (comment.hasId()) {
            this.id = comment.getId();
        }
        if (comment.hasType()) {
            this.type = comment.getType();
        }
        if(comment.hasImage()){
            this.image = new DetailImage(comment.getImage());
        }

        if (comment.hasUser()) {
            this.user = new LiveUser(new SimpleUser(comment.getUser()));
        }
        if (comment.hasEmotionMsg()) {
            this.emotionMsg = LiveEmotionMsg.from(comment.getEmotionMsg());
        }

        // Read straight from the message effect rather than from commentEffect, so these ids are
        // filled even when the effect has no text color and LiveCommentEffect leaves its own
        // copies at 0.
        if (comment.hasCommentEffect()) {
            this.bubbleEffectId = comment.getCommentEffect().getBubbleEffectId();
            this.taillightEffectId = comment.getCommentEffect().getTaillightId();
        }

        if (comment.hasRoomInteractionCard()){
            this.roomInteractionCard = new RoomInteractionCard(comment.getRoomInteractionCard());
        }
        if(comment.hasTreasurebox()){
            LZModelsPtlbuf.structPPTreasureBox treasureBox = comment.getTreasurebox();
            if(treasureBox.hasTreasureBoxId()){
                this.treasureBoxId = treasureBox.getTreasureBoxId();
            }
            if(treasureBox.hasTreasureBoxName()){
                this.treasureBoxName = treasureBox.getTreasureBoxName();
            }
            if(treasureBox.hasType()){
                this.treasureBoxType = treasureBox.getType();
            }
        }
        if(comment.hasRelationPatRecord()){
            relationPatRecords = new UserRelationPatRecord(comment.getRelationPatRecord().getFromUid(),comment.getRelationPatRecord().getTargetUid()
                    ,comment.getRelationPatRecord().getAnimation(),comment.getRelationPatRecord().getEffectInfo());
        }
        // Read without a has-check because toUserList is a repeated field.
        this.toUserList = comment.getToUserListList();
        if(comment.hasGreetExtra()){
            LZModelsPtlbuf.structPPGreetExtra greetExtra = comment.getGreetExtra();
            List<LZModelsPtlbuf.liveEmotion> emotionListList = greetExtra.getEmotionListList();
            // emotionList and isHighLight are set only when the greeting carries at least one
            // emotion; otherwise emotionList stays null and isHighLight stays false.
            if(emotionListList!=null&&emotionListList.size()>0){
                this.emotionList = new ArrayList<>();
                for(LZModelsPtlbuf.liveEmotion emotion:emotionListList){
                    emotionList.add(LiveEmotion.from(emotion));
                }
                isHighLight = emotionList.size()>0 ;
            }
            if(comment.hasUser()){
                // The event is posted from inside the constructor, so each construction from a
                // greeting message with a user notifies subscribers, including repeated parses of
                // the same message.
                EventBus.getDefault().post(new LiveChatGreetCommentEvent(greetExtra.getGreetTitle(),greetExtra.getGreetSvga(),comment.getUser().getId()));
            }
        }

        //公告
        if(comment.getType() == 0X51){
            try {
                JSONObject jsonObject = new JSONObject(comment.getContent());
                bulletinTitle = jsonObject.optString("title");
                bulletinContent = jsonObject.optString("content");
            } catch (Exception e) {
                Logz.e(e);
            }
        }

        if (comment.hasGameId()) {
            gameId = comment.getGameId();
        }
    }

    // 列表视图类型
    public int getCommentType() {

        // The first matching check wins. A comment with an image returns 11 whatever its type. A
        // comment with localType 1 returns 1 even if its server type is an emotion. Emotions shown
        // as still images share view type 11 with plain images, other emotions get 5, and anything
        // unmatched falls through to 0.
        if(isImage()){
            return 11;
        }else if(localType == LocalType.followGuide){
            return 1;
        }else if(localType == LocalType.enterNotice){
            return 2;
        }else if(isGameGuide()){
            return 3;
        }else if(isSystem()){
            return 4;
        }else if(isEmotion()){
            // isImageInEmotionType may fill liveEmotion from the cache here, so asking for the
            // view type can change the comment.
            return !isImageInEmotionType() ? 5 : 11;
        }else if(isServiceNotify()){
            return 6;
        }else if(isTreasureBox()){
            return 7;
        }else if(isAutoSayHi()){
            return 8;
        }else if (isEnterSayHiComment()) {
            return 9;
        }else if(isRoomBulletin()){
            return 10;
        }else{
            return 0;
        }
    }
}
