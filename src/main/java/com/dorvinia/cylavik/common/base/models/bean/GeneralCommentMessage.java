/*
 * Represents a notification message about a comment, filled by copyFrom from the UTF-8 JSON
 * carried in a protobuf msg's raw data. copyFrom decides which target the comment belongs to
 * (program, special or playlist), records that target's id in generalId, and stores the caller's
 * laudFlag while marking the message unread.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import org.json.JSONObject;

/**
 * 关于评论的消息
 *
 */
public class GeneralCommentMessage {

    public long                     id;
    public SimpleUser               fromUser;
    public String                   content;
    public int                      time;
    public int                      readState;
    public boolean                  notify;
    public Voice                    program;
    public Special                  special;
    public PlayList                 playlist;
    public long                     commentId;
    /**
     * Id of the program, special or playlist the comment belongs to, copied from whichever target
     * copyFrom parsed.
     */
    public long                     generalId;
    /**
     * One of the TYPE_*_GENERAL_COMMENT values, set by copyFrom.
     */
    public int                      type;
    public SimpleUser               toUser;
    
    public int                      laudFlag;
    
    /**
     * 评论相关的节目类型
     */
    public static final int         TYPE_PROGRAM_GENERAL_COMMENT = 1;
    public static final int         TYPE_SPECIAL_GENERAL_COMMENT = 2;
    public static final int         TYPE_PLAYLIST_GENERAL_COMMENT = 3;
    public static final int         TYPE_GENERAL_COMMENT_LAUD = 1;
    public static final int         TYPE_GENERAL_COMMENT_UNLAUD = 0;
    public String                   originContent;
    /**
     * 是否已读
     */
    public  static final int         READ_STATE_UNREAD = 0;
    public static final int          READ_STATE_READED = 1;
    
    /**
     * Fields are filled only for keys present in the JSON. All steps share one try, so invalid
     * JSON or a failed conversion logs the error and stops there; id may already be set, but
     * laudFlag and readState are then left unchanged because they are assigned last.
     */
    public void copyFrom(LZModelsPtlbuf.msg info, int laudFlag) {
        MethodTracer.i(54772);
        try {
           
            id = info.getMsgId();
            JSONObject jsonObject = new JSONObject(info.getRawData().toStringUtf8());
            PPLogUtil.logFormatted(" GeneralCommentMessage json=%s", jsonObject.toString());
            // 消息发送者
            if (jsonObject.has("fromUser")) {
                fromUser = new SimpleUser(jsonObject.getJSONObject("fromUser"));
            }
            if (jsonObject.has("content")) {
                content = jsonObject.getString("content");
            }
            if (jsonObject.has("notify")) {
                notify = jsonObject.getBoolean("notify");
            }
            if (jsonObject.has("time")) {
                time = jsonObject.getInt("time");
            }
            // Target keys are checked in the order program, special, playlist and only the first
            // found is used, so a message with both program and special counts as a program
            // comment. type is set even when the parser returns null, in which case generalId
            // keeps its previous value.
            if (jsonObject.has("program")) {
                program = Voice.parseJson(jsonObject.getJSONObject("program"));
                if (program != null) {
                    generalId = program.voiceId;
                }
                type = TYPE_PROGRAM_GENERAL_COMMENT;
            } else if (jsonObject.has("special")) {
                special = Special.parseJson(jsonObject.getJSONObject("special"));
                if (special != null) {
                    generalId = special.id;
                }
                type = TYPE_SPECIAL_GENERAL_COMMENT;
            } else if (jsonObject.has("playlist")) {
                // playlist is read with getString and handed to PlayList.fromJson, unlike program
                // and special, which are read as nested JSON objects.
                playlist = PlayList.fromJson(jsonObject.getString("playlist"));
                if (playlist != null) {
                    generalId = playlist.id;
                }
                type = TYPE_PLAYLIST_GENERAL_COMMENT;
            }
            // 评论的id
            if (jsonObject.has("commentId")) {
                commentId = jsonObject.getLong("commentId");
            }
            // 回复对象
            if (jsonObject.has("toUser")) {
                toUser = new SimpleUser(jsonObject.getJSONObject("toUser"));
            }
            // 被回复的评论内容
            if (jsonObject.has("originContent")) {
                originContent = jsonObject.getString("originContent");
            }
          
            this.laudFlag = laudFlag;
            // Every copy resets the message to unread, whatever its earlier state.
            readState = READ_STATE_UNREAD;
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(54772);
    }
}
