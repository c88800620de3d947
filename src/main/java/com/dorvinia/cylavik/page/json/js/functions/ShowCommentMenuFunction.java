/*
 * Shows a delete and reply menu for a comment passed in by a JavaScript call. invoke parses the
 * payload into a GeneralComment, stores it in CommentCache under its targetId, and shows the
 * more-dialog built by CommentDialogHelper through a SafeDialog. Choosing delete passes an event
 * name to e_2.a and hands the comment id to WebViewActivity.handleDeleteComment. Choosing reply
 * does the same with its own event name, but first sends a logged-out user to login, and otherwise
 * calls WebViewActivity.handleReplyComment. Both handlers act only when the activity is a
 * WebViewActivity.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.app.Dialog;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.base.utils.LogUtils;
import com.wbtech.ums.e_2;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.dorvinia.cylavik.common.base.listeners.OnMoreDialogClickListener;
import com.dorvinia.cylavik.common.base.models.bean.GeneralComment;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.activitys.NeedLoginOrRegisterActivity;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.page.json.WebViewActivity;
import com.dorvinia.cylavik.sdk.webview.LWebView;
import com.dorvinia.cylavik.util.CommentCache;
import com.dorvinia.cylavik.util.dialog.CommentDialogHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 显示评论的删除和回复菜单
 */
public class ShowCommentMenuFunction extends JSFunction {

    /**
     * Holds the activity from the latest invoke and keeps it referenced after the call returns.
     */
    private BaseActivity mActivity;

    /**
     * Returns true when no user is logged in, after asking the activity to start login; callers
     * stop on true. The cast requires the activity to be a NeedLoginOrRegisterActivity, or a
     * ClassCastException is thrown.
     */
    private boolean gotoLogin(BaseActivity activity) {
        MethodTracer.i(3565);
        if (!LzSession.getUserHelper().isLoggedIn()) {
            ((NeedLoginOrRegisterActivity) activity).intentForLogin();
            MethodTracer.o(3565);
            return true;
        }
        MethodTracer.o(3565);
        return false;
    }

    /**
     * Unlike the reply path, delete does not check login first.
     */
    private void handleDeleteComment(
            final BaseActivity activity,
            final long commentId) {
        MethodTracer.i(3571);
        if (activity instanceof WebViewActivity) {
            ((WebViewActivity) activity).handleDeleteComment(commentId);
        }
        MethodTracer.o(3571);
    }

    private void handleReplyComment(BaseActivity activity, long commentId) {
        MethodTracer.i(3567);
        LogUtils.debug("ShowCommentMenuFunction handleReplyComment activity=%s,commentId=%s", activity, commentId);
        // Login is checked before the activity type, so a logged-out user is sent to login and
        // handleReplyComment is not reached.
        if (gotoLogin(activity)) {
            MethodTracer.o(3567);
            return;
        }
        if (activity instanceof WebViewActivity) {
            ((WebViewActivity) activity).handleReplyComment(commentId);
        }
        MethodTracer.o(3567);
    }

    private void onCommentItemClick(
            BaseActivity activity,
            long targetId,
            final long commentId) {
        MethodTracer.i(3563);
        // The helper receives both ids; the callbacks capture the activity and commentId so the
        // chosen action acts on the comment the menu was opened for.
        Dialog dialog = CommentDialogHelper.createMoreDialog(activity, commentId, targetId, new OnMoreDialogClickListener() {
            @Override
            public void onDeleteClick() {
                MethodTracer.i(3372);
                e_2.a(activity, "EVENT_TOPIC_COMMENT_DELETE");
                handleDeleteComment(activity, commentId);
                MethodTracer.o(3372);
            }

            @Override
            public void onReplyClick() {
                MethodTracer.i(3371);
                e_2.a(activity, "EVENT_TOPIC_COMMENT_REPLY");
                handleReplyComment(activity, commentId);
                MethodTracer.o(3371);
            }
        });
        SafeDialog safeDialog = new SafeDialog(activity, dialog);
        safeDialog.show();
        MethodTracer.o(3563);
    }

    @Override
    public void invoke(BaseActivity activity, LWebView lWebView, JSONObject jsonObject) throws JSONException {
        MethodTracer.i(3561);
        mActivity = activity;
        // A null payload is not accepted: calling toString on it throws before anything is parsed
        // or cached.
        LogUtils.debug("ShowCommentMenuFunction json=%s", jsonObject.toString());
        GeneralComment comment = new GeneralComment();
        // parseJson supplies the comment; its targetId keys the cache entry and its id is the one
        // later deleted or replied to.
        comment = GeneralComment.parseJson(jsonObject);
        List<GeneralComment> list = new ArrayList<GeneralComment>();
        list.add(comment);
        // The comment is cached as a one-element list before the menu opens, with an empty string
        // and the comment's hot flag as the remaining arguments.
        CommentCache.getInstance().saveComments(comment.targetId, list, "", comment.hot);
        onCommentItemClick(mActivity, comment.targetId, comment.id);
        MethodTracer.o(3561);
    }
}
