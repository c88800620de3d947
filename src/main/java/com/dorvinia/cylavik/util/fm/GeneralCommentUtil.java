/*
 * Builds the JSON strings sent as comment and share messages, and builds the "more" list dialog
 * shown for a comment. Every comment builder funnels into buildCommentContentFull, which takes a
 * reply's target user from CommentCache and falls back to the caller's user id only when the cache
 * has no author. The dialog path first picks a string array by comparing the comment's cached
 * author with the logged-in session user. It then wires a click handler that dispatches reply,
 * delete or copy to the caller's listener. Both paths read CommentCache, so a comment absent from
 * the cache changes the output rather than causing a failure.
 */
package com.dorvinia.cylavik.util.fm;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.listeners.OnMoreDialogClickListener;
import com.dorvinia.cylavik.common.base.models.bean.GeneralComment;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.AppServices;
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionDBHelper;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.util.CommentCache;

import org.json.JSONObject;

import zalnera.kotlin.util.PrivacyMethodProcessor;

public class GeneralCommentUtil {

    /**
     * The item list is built first because the click handler relies on item 0 being the reply
     * entry and on the other items matching resource strings exactly.
     */
    public static Dialog showCommentMoreDialog(Context context, long id, long userId, OnMoreDialogClickListener onMoreDialogClickListener) {
        MethodTracer.i(1229);
        String[] items = getMoreDialogItems(context, id, userId);
        Dialog moreDialog = createMoreDialog(context, id, items, onMoreDialogClickListener);
        MethodTracer.o(1229);
        return moreDialog;
    }

    /**
     * Plain comment: forwards with time 0 and no media, so the output has only content, time and,
     * for a reply, the reply keys.
     */
    public static String buildCommentContent(String content, long toUserId, long toCommentId) {
        MethodTracer.i(1233);
        String buildContent = buildCommentContentFull(content, toUserId, toCommentId, 0, false,null);
        MethodTracer.o(1233);
        return buildContent;
    }

    /**
     * Same as buildCommentContent but with a caller-supplied time value.
     */
    public static String buildCommentContentWithTime(String content, long toUserId, long toCommentId, int time) {
        MethodTracer.i(1237);
        String buildContent = buildCommentContentFull(content, toUserId, toCommentId, time, false,null);
        MethodTracer.o(1237);
        return buildContent;
    }

    /**
     * Attaches image metadata through the imageReq object, with time fixed at 0.
     */
    public static String buildCommentContentWithMedia(String content, long toUserId, long toCommentId, BaseMedia mediaStream) {
        MethodTracer.i(1240);
        String buildContent = buildCommentContentFull(content, toUserId, toCommentId, 0, false,mediaStream);
        MethodTracer.o(1240);
        return buildContent;
    }

    /**
     * Returns a flat JSON object of the four arguments, or null if building it throws, so callers
     * must check for null rather than for an empty string.
     */
    public static String buildShareContent(String shareInfo, int sharePlatform, int time, int fmType) {
        MethodTracer.i(1244);
        String shareContent = "";

        try {
            JSONObject msgObject = new JSONObject();
            msgObject.put("content", shareInfo);
            msgObject.put("sharePlatform", sharePlatform);
            msgObject.put("time", time);
            msgObject.put("type", fmType);
            shareContent = msgObject.toString();
        } catch (Exception e) {
            Logger.error("send message error!" + e);
            MethodTracer.o(1244);
            return null;
        }

        MethodTracer.o(1244);
        return shareContent;
    }

    /**
     * Forwards content, reply ids and time to buildCommentContentFull with no media.
     */
    public static String buildCommentContentWithFlag(String content, long toUserId, long toCommentId , int time, boolean vipFlag) {
        MethodTracer.i(1247);
        String shareContent = buildCommentContentFull(content, toUserId, toCommentId, time, vipFlag,null);
        MethodTracer.o(1247);
        return shareContent;
    }

    /**
     * 生成全功能的评论json数据格式
     * @param content 消息主题
     * @param toUserId 如果本消息是回复消息这是被回复人id
     * @param toCommentId 如果本消息是回复消息这是被回复的消息id
     * @param time 时间
     * @param vipFlag vip标记
     * @param mediaStream 图片信息，可为空
     */
    public static String buildCommentContentFull(String content, long toUserId, long toCommentId,
                                                 int time, boolean vipFlag,BaseMedia mediaStream) {
        MethodTracer.i(1249);
        String sendContent = "";

        try {
            // Example: content "hi", toCommentId 0, time 5 and no media give an object with only
            // the content and time keys; any exception in this block returns null instead of a
            // partial string.
            JSONObject msgObject = new JSONObject();
            msgObject.put("content", content);
            // The reply target's user comes from the cached comment, and from the toUserId
            // argument when that comment is not cached.
            if (toCommentId > 0) {
                GeneralComment replyComment = CommentCache.getInstance().getComment(toCommentId);
                if (replyComment != null && replyComment.simpleUser != null) {
                    msgObject.put("toUser", replyComment.simpleUser.userId);
                } else if (toUserId > 0) {
                    msgObject.put("toUser", toUserId);
                }
                // toComment is written whenever toCommentId is positive, even if neither the cache
                // nor toUserId supplied a toUser; with a toCommentId of 0 or less, toUserId is
                // ignored entirely.
                msgObject.put("toComment", toCommentId);
            }
            msgObject.put("time", time);

            if(mediaStream!=null){
                JSONObject imgObj = new JSONObject();
                imgObj.put("size",mediaStream.size);
                imgObj.put("width",mediaStream.width);
                imgObj.put("height",mediaStream.height);
                imgObj.put("format",mediaStream.format);
                // The flag key appears only as 1 when set; a false flag leaves the key out rather
                // than writing 0.
                if(mediaStream.flag){
                    imgObj.put("flag",1);
                }
                msgObject.put("imageReq",imgObj);
            }

            sendContent = msgObject.toString();
        } catch (Exception e) {
            Logger.error("send message error!" + e);
            MethodTracer.o(1249);
            return null;
        }
        MethodTracer.o(1249);
        return sendContent;
    }

    /**
     * The click handler indexes this same items array, so it must be the array the list dialog
     * displays for the positions to line up.
     */
    private static Dialog createMoreDialog(final Context context, final long id, final String[] items, final OnMoreDialogClickListener clickListener) {
        MethodTracer.i(1263);
        String title = context.getResources().getString(R.string.radio_list_item_more);
        Dialog dialog = CommonDialog.createListDialog(context, title, items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MethodTracer.i(3089);

                // Guards against an index outside the shown items before any lookup.
                if ((items == null) || (which < 0) || items.length <= which) {
                    MethodTracer.o(3089);
                    return;
                }

                if (clickListener == null) {
                    MethodTracer.o(3089);
                    return;
                }

                // Item 0 is matched by position because getMoreDialogItems may append the
                // commenter's name to it, so its text need not equal any resource string.
                if (which == 0) {
                    clickListener.onReplyClick();                   //回复
                } else if (items[which].equals(context.getResources().getString(R.string.program_comments_delete_comment))) {
                    clickListener.onDeleteClick();                  //删除评论
                } else if (items[which].equals(context.getResources().getString(R.string.program_comments_copy))) {
                    // Copying needs a positive id and a cached comment; on a cache miss the click
                    // does nothing and no toast appears.
                    if (id > 0) {
                        GeneralComment comment = CommentCache.getInstance().getComment(id);
                        if (comment != null) {
                            // The clipboard is taken from the application context, while the toast
                            // uses the dialog's context.
                            ClipboardManager cmb = (ClipboardManager) ApplicationContext.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            PrivacyMethodProcessor.setText(cmb, comment.content);
                            ToastUtils.showToast(context, context.getResources().getString(R.string.has_copy_chat_content));
                        }
                    } else {
                        MethodTracer.o(3089);
                        return;
                    }
                }
                MethodTracer.o(3089);
            }
        });
        MethodTracer.o(1263);
        return dialog;
    }

    private static String[] getMoreDialogItems(Context context, long id, long userId) {
        MethodTracer.i(1267);
        String[] items = null;
        // The cached comment decides both which list is used and whether the first item gets a
        // name; a cache miss yields the other-user list with unchanged labels.
        GeneralComment comment = CommentCache.getInstance().getComment(id);

        // A session id of 0 means no logged-in user, so logged-out viewers get the other-user list
        // for every comment.
        if (getCurrentUserId() == 0) {
            items = context.getResources().getStringArray(R.array.dialog_list_program_comment_other_program);
        } else {
            if (comment != null && comment.simpleUser != null && comment.simpleUser.userId == getCurrentUserId()) {
                Logger.debug("yks session user's comment", new Object[0]);
                items = context.getResources().getStringArray(R.array.dialog_list_program_comment_my_program);
            } else {
                items = context.getResources().getStringArray(R.array.dialog_list_program_comment_other_program);
            }
        }

        // Example: item 0 "Reply" with author name "user1" becomes "Reply user1"; an empty array
        // is returned unchanged.
        if (items.length > 0 && comment != null && comment.simpleUser != null) {
            items[0] = items[0] + " " + comment.simpleUser.name;
        }
        MethodTracer.o(1267);
        return items;
    }

    /**
     * Returns the session uid only when logged in and 0 otherwise, which callers treat as no user.
     */
    private static long getCurrentUserId() {
        MethodTracer.i(1279);
        long currentuserId = 0;
        SessionDBHelper sessionDBHelper = AppServices.getInstance().getSessionHelper();
        if (sessionDBHelper.isLoggedIn()) { //检查用户登陆状态
            currentuserId = sessionDBHelper.getSessionUid();
        }
        MethodTracer.o(1279);
        return currentuserId;
    }

    public interface OnSelectedBarrageSkinChangedListener {
        public void onBarrageSkinChanged(long mSelectedBarrageSkinId);
    }
}
