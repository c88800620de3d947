/*
 * Keeps the state of one pending reply to a trend comment in a single process-wide instance, and
 * builds the "more" dialog for a comment. That state is the target trend, comment, user, thread
 * root and the prompt prefix placed in the editor. Callers set the reply fields and the prefix
 * before editing; stripReplyPrefix, getReplyContent and isReplyPrefixMissing then measure the
 * editor text against that prefix. buildCommentMoreDialog picks an option list from who owns the
 * comment and the trend, and buildMoreDialog maps the tapped option's text back to listener
 * callbacks by comparing it with the same string resources.
 */
package com.zentezo.zalnera.trend.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.zentezo.zalnera.trend.bean.TrendComment;
import com.zentezo.zalnera.trend.listeners.OnCommentMoreDialogClickListener;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.common.base.utils.PPResUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.commonbusiness.base.utils.CopyUtils;

/**
 * 动态评论助手类
 */
public class TrendCommentHelper {

    private long replyTrendId = 0L;//回复的动态id
    private long replyCommentId;//回复的评论id
    private long replyUserId;//回复的用户id
    private String replyUserName;//回复的用户名
    /**
     * When null or empty, the three editor-text methods treat no reply as active.
     */
    private String currentReplyDefaultStr;//回复默认提示语
    private long sourceCommentId;// the top comment of the thread a reply goes to (0: none)

    /**
     * Created lazily by getInstance; code that reads this public field directly can still see null
     * before the first getInstance call.
     */
    public static TrendCommentHelper instance;

    public static TrendCommentHelper getInstance() {
        MethodTracer.i(40090);
        // The outer check skips locking once the instance exists; the inner check stops two racing
        // threads from each creating one.
        if (instance == null) {
            synchronized (TrendCommentHelper.class) {
                if (instance == null) {
                    instance = new TrendCommentHelper();
                }
            }
        }
        MethodTracer.o(40090);
        return instance;
    }

    /**
     * 去掉回复默认前缀文字
     *
     * @param content 草稿内容
     */
    public String stripReplyPrefix(String content) {
        MethodTracer.i(40091);
        // The prefix is removed only when the text starts with it, e.g. prefix "Reply Tom:" and
        // content "Reply Tom: hi " give " hi ", trimmed below to "hi".
        if (!TextUtils.isEmptyOrNull(content) && !TextUtils.isEmptyOrNull(currentReplyDefaultStr)) {
            if (content.startsWith(currentReplyDefaultStr)) {
                content = content.substring(currentReplyDefaultStr.length());
            }
        }
        // Text that equals the prefix exactly becomes "" after stripping and is reported as null
        // rather than as an empty string.
        if (TextUtils.isEmptyOrNull(content)) {
            content = null;
        }

        if (content != null) {
            String trim = content.trim();
            MethodTracer.o(40091);
            return trim;
        } else {
            MethodTracer.o(40091);
            return content;
        }
    }

    /**
     * 获取回复内容
     * @param editContent 草稿内容
     */
    public String getReplyContent(String editContent){
        MethodTracer.i(40092);
        // Unlike stripReplyPrefix, this returns null whenever no prefix is set, even for non-empty
        // text.
        if(TextUtils.isEmptyOrNull(editContent) || TextUtils.isEmptyOrNull(getInstance().getCurrentReplyDefaultStr())){
            MethodTracer.o(40092);
            return null;
        }
        // Text no longer than the prefix has nothing after it, e.g. a 10-character prefix and 10
        // characters of text give null.
        if(editContent.length() <= getInstance().getCurrentReplyDefaultStr().length()){
            MethodTracer.o(40092);
            return null;
        }
        // The first prefix-length characters are cut off without checking that they are the
        // prefix; with a 10-character prefix, "0123456789 ok" gives "ok".
        String content = editContent.substring(getInstance().getCurrentReplyDefaultStr().length());
        PPLogUtil.logDebug("getReplyContent = " + content);
        if (content != null) {
            String trim = content.trim();
            MethodTracer.o(40092);
            return trim;
        } else {
            MethodTracer.o(40092);
            return content;
        }
    }

    /**
     * 判断内容是否不包含默认前缀文字
     * @param editContent 编辑器内容
     */
    public boolean isReplyPrefixMissing(String editContent) {
        MethodTracer.i(40093);
        // With no text or no prefix the answer is false, so "missing" is only reported while a
        // reply prompt is active.
        if (!TextUtils.isEmptyOrNull(editContent) && !TextUtils.isEmptyOrNull(getInstance().getCurrentReplyDefaultStr())) {
            PPLogUtil.logFormatted("editContent length = %s mCurrentReplyDefaultStr length +%s", editContent.length(), getInstance().getCurrentReplyDefaultStr().length());
            // contains, not startsWith: the prefix counts as present anywhere in the text.
            boolean b = !editContent.contains(getInstance().getCurrentReplyDefaultStr());
            MethodTracer.o(40093);
            return b;

        }
        MethodTracer.o(40093);
        return false;
    }

    public long getCurrentUserId() {
        MethodTracer.i(40094);
        // buildCommentOptions takes a result of 0 to mean no logged-in user.
        long j = LoginUserInfoUtil.getUserId();
        MethodTracer.o(40094);
        return j;
    }

    private static String[] buildCommentOptions(Context context, long trendOwnerId, TrendComment comment) {
        MethodTracer.i(40097);
        long currentUserId = getInstance().getCurrentUserId();
        String[] commentOptions;
        // A user who is not logged in gets the same list as a stranger viewing someone else's
        // comment.
        if (currentUserId == 0) {
            commentOptions = context.getResources().getStringArray(R.array.dialog_list_trend_comment_other_comment);
        } else {
            boolean isMyComment = comment != null && comment.getUser() != null && comment.getUser().userId == currentUserId;
            boolean isMyTrend = trendOwnerId == currentUserId;
            // Owning the comment takes priority over owning the trend, so the author of a comment
            // on their own trend gets the my-comment list.
            if (isMyComment) {
                commentOptions = context.getResources().getStringArray(R.array.dialog_list_trend_comment_my_comment);
            } else if (isMyTrend) {
                commentOptions = context.getResources().getStringArray(R.array.dialog_list_trend_comment_my_trend_other_comment);
            } else {
                commentOptions = context.getResources().getStringArray(R.array.dialog_list_trend_comment_other_comment);
            }
        }
        // The commenter's name is appended to the first entry, e.g. "Reply" becomes "Reply Tom".
        // This is why buildMoreDialog matches the reply option with startsWith rather than equals.
        if (commentOptions.length > 0) {
            if (comment != null && comment.getUser() != null) {
                commentOptions[0] = commentOptions[0] + " " + comment.getUser().name;//把title的名称改成用户名称
            }
        }
        MethodTracer.o(40097);
        return commentOptions;
    }

    /**
     * 回复更多操作弹框
     */
    public Dialog buildFavDialog(Context context, TrendComment comment,
                                 final OnCommentMoreDialogClickListener clickListener) {
        MethodTracer.i(40096);
        // A single option, so the only callback this dialog can trigger is onEmotionFavClick.
        String[] options = new String[]{PPResUtil.getString4(R.string.msg_fav_to_emotion)};
        Dialog moreDialog = buildMoreDialog(context,comment,options,clickListener);
        MethodTracer.o(40096);
        return  moreDialog;
    }

    private static Dialog buildMoreDialog(Context context,final TrendComment comment,final String[] options,
                                          final OnCommentMoreDialogClickListener clickListener) {
        MethodTracer.i(40098);
        Dialog dialog = CommonDialog.createChoiceDialogNoSelection(context
                , context.getResources().getString(R.string.radio_list_item_more), options,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MethodTracer.i(40089);
                        // An out-of-range index or a null listener ends the click with no action,
                        // so even the copy option does nothing without a listener.
                        if (options == null || which < 0 || options.length <= which || clickListener == null) {
                            MethodTracer.o(40089);
                            return;
                        }

                        // Options are matched by their displayed text, so any option list passed
                        // in must use these same string resources for its entries to do anything.
                        if (options[which].equals(PPResUtil.getString4(R.string.msg_fav_to_emotion))) {
                            if (clickListener != null) {
                                clickListener.onEmotionFavClick();
                            }
                        } else if (options[which].startsWith(PPResUtil.getString4(R.string.program_comments_reply))) {
                            if (clickListener != null) {
                                clickListener.onReplyClick();
                            }
                        } else if (options[which].equals(context.getResources().getString(R.string.program_comments_delete_comment))) {
                            if (clickListener != null) {
                                clickListener.onDeleteClick();
                            }
                        } else if (options[which].equals(context.getResources().getString(R.string.program_comments_copy))) {
                            // Copy is handled here rather than by the listener, and only for a
                            // comment with a positive id; its content is placed on the clipboard.
                            if (comment == null || comment.getId() <= 0) {
                                MethodTracer.o(40089);
                                return;
                            }
                            if (comment != null) {
                                CopyUtils.copyToClipboard(context, comment.getContent());
                            }
                        } else if (options[which].equals(context.getResources().getString(R.string.trend_comments_report))) {
                            if (clickListener != null) {
                                clickListener.onReportClick();
                            }
                        }
                        MethodTracer.o(40089);
                    }
                });
        MethodTracer.o(40098);
        return dialog;
    }

    /**
     * 更多操作弹框
     */
    public Dialog buildCommentMoreDialog(final Context context, long trendOwnerId, final TrendComment comment,
                                         final OnCommentMoreDialogClickListener clickListener) {
        MethodTracer.i(40095);
        // The option list decides which callbacks the dialog can reach, via the text matching in
        // buildMoreDialog.
        String[] commentOptions = buildCommentOptions(context,trendOwnerId,comment);
        Dialog commentMoreDialog = buildMoreDialog(context,comment,commentOptions,clickListener);
        MethodTracer.o(40095);
        return commentMoreDialog;
    }

    /**
     * 获取回复态文字
     */
    public String getCurrentReplyDefaultStr() {
        return currentReplyDefaultStr;
    }

    public long getReplyTrendId() {
        return replyTrendId;
    }

    public long getReplyCommentId() {
        return replyCommentId;
    }

    public long getReplyUserId() {
        return replyUserId;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    /**
     * The value set here is what all three editor-text methods compare against.
     */
    public void setCurrentReplyDefaultStr(String currentReplyDefaultStr) {
        this.currentReplyDefaultStr = currentReplyDefaultStr;
    }

    public long getSourceCommentId() {
        return sourceCommentId;
    }

    public void setSourceCommentId(long sourceCommentId) {
        this.sourceCommentId = sourceCommentId;
    }

    public void setReplyTrendId(long replyTrendId) {
        this.replyTrendId = replyTrendId;
    }

    public void setReplyCommentId(long replyCommentId) {
        this.replyCommentId = replyCommentId;
    }

    public void setReplyUserId(long replyUserId) {
        this.replyUserId = replyUserId;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }
}
