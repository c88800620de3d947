/*
 * Shows the program-comment messages held by the social database service in a list. The user can
 * delete a message, open its general comment, or reply to it from an input panel. onCreateView
 * builds the views, loads the messages and registers this fragment as a storage change listener
 * and as the end listener for scene ops 192 and 5662; onDestroyView removes all three
 * registrations. A reply goes out through the send listener as a SendMsgScene or a
 * ReplyVoiceCommentScene on the shared scene queue, with a cancellable progress dialog shown while
 * it runs. end() closes that dialog and reports the result, and any storage change, including a
 * deletion made here, reloads the whole list through onMessageDataChanged.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.fragments;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.dorvinia.cylavik.common.base.listeners.social.ProgramMessageDBListener;
import com.dorvinia.cylavik.common.base.models.bean.GeneralCommentMessage;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.navigation.ChatNavigator;
import com.dorvinia.cylavik.common.base.router.provider.host.IGeneralCommentService;
import com.dorvinia.cylavik.common.base.router.provider.social.ISocialModuleDBService;
import com.dorvinia.cylavik.common.base.utils.CommentDraftUtil;
import com.dorvinia.cylavik.authentication.utils.PromptUtil;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeLoadListView;
import com.dorvinia.cylavik.network.NetSceneManager;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.protocol.LZPodcastBusinessPtlbuf;
import com.dorvinia.cylavik.protocol.LZSocialSendMsgPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.config.AppConfig;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.socialbusiness.R;
import com.dorvinia.cylavik.socialbusiness.message.models.network.responses.ReplyVoiceCommentResponse;
import com.dorvinia.cylavik.socialbusiness.message.models.network.responses.SendMsgResponse;
import com.dorvinia.cylavik.socialbusiness.message.models.network.scenes.ReplyVoiceCommentScene;
import com.dorvinia.cylavik.socialbusiness.message.models.network.scenes.SendMsgScene;
import com.dorvinia.cylavik.socialbusiness.message.views.adapters.ProgramMessageAdapter;
import com.dorvinia.cylavik.socialbusiness.message.views.widget.GeneralCommentMessageLayout;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ProgramMessageFragment extends Fragment
        implements ProgramMessageDBListener, ITNetSceneEnd {

    /**
     * Backing list for the adapter. reloadMessages replaces this reference with the list returned
     * by storage and does not edit it in place.
     */
    private List<GeneralCommentMessage> messages = new ArrayList();
    private SwipeLoadListView messageList;
    private TextView emptyView;
    private GeneralCommentMessageLayout inputLayout;
    private ProgramMessageAdapter adapter;
    /**
     * Both service handles are read once from ModuleServiceUtil when the fragment is constructed,
     * not on each use.
     */
    IGeneralCommentService generalCommentService = ModuleServiceUtil.HostService.generalCommentService;
    ISocialModuleDBService socialDbService = ModuleServiceUtil.SocialService.dbService;
    /**
     * The last scene of each kind sent from this fragment. The progress dialog's cancel action
     * reads both fields, so neither can be a local variable.
     */
    private SendMsgScene sendMsgScene;
    private ReplyVoiceCommentScene voiceCommentScene;

    /**
     * Bound to the input panel in replyToMessage, and receives the panel's send and dismiss events
     * for the message being answered.
     */
    private GeneralCommentMessageLayout.OnMessageSendListener messageSendListener =
            new GeneralCommentMessageLayout.OnMessageSendListener() {

                @Override
                public void onSendListener(String comment, long generalId, long replyId,
                                           boolean hasVoice) {
                    // Sends only when the user's level passes the comment auth level from
                    // AppConfig and the panel still exists. Otherwise nothing happens: no dismiss,
                    // no scene and no dialog.
                    if (ModuleServiceUtil.HostService.moduleService
                            .isUserLevelAboveAuthLevel((BaseActivity) getActivity(),
                                    AppConfig.getInstance().getCommentAuthLevel()) && inputLayout != null) {
                        inputLayout.dismiss();
                        if (hasVoice) {
                            // A replyId of 0 gives first argument 0 and reply id 0, and any other
                            // replyId gives 1 and passes it through. For example, replyId 57 gives
                            // (1, generalId, 57, comment).
                            voiceCommentScene =
                                    new ReplyVoiceCommentScene(replyId == 0 ? 0 : 1,
                                            generalId, replyId == 0 ? 0 : replyId, comment);
                            NetSceneManager.getSceneQueue().send(voiceCommentScene);
                        } else {
                            // On the text path, the general comment service wraps the plain
                            // comment with generalId and replyId into a JSON content string before
                            // the scene is built, so the debug line below logs that JSON and not
                            // the raw text.
                            comment =
                                    generalCommentService.getSendContentJsonStr(comment, generalId, replyId);
                            sendMsgScene = SendMsgScene.create(generalId, comment);
                            NetSceneManager.getSceneQueue().send(sendMsgScene);
                        }
                        Logger.debug("yks sendComment Msg  %s ", comment);
                        ((BaseActivity) getActivity()).showProgressDialog("", true, new Runnable() {
                            @Override
                            public void run() {
                                // Both fields are checked because either kind of scene may be the
                                // one in flight. Each field keeps its last scene, so both may be
                                // set at once.
                                if (voiceCommentScene != null) {
                                    NetSceneManager.getSceneQueue().cancel(voiceCommentScene);
                                }
                                if (sendMsgScene != null) {
                                    NetSceneManager.getSceneQueue().cancel(sendMsgScene);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onSendClick(String comment, long generalId, long replyId, int showType) {
                    if (ModuleServiceUtil.HostService.moduleService
                            .isUserLevelAboveAuthLevel((BaseActivity) getActivity(),
                                    AppConfig.getInstance().getCommentAuthLevel()) && inputLayout != null) {
                        inputLayout.dismiss();
                        switch (showType) {
                            case 1:
                                voiceCommentScene =
                                        new ReplyVoiceCommentScene(replyId == 0 ? 0 : 1,
                                                generalId, replyId == 0 ? 0 : replyId, comment);
                                NetSceneManager.getSceneQueue().send(voiceCommentScene);
                                break;
                            case 2:
                                comment =
                                        generalCommentService.getSendContentJsonStr(comment, generalId, replyId);
                                sendMsgScene = SendMsgScene.create(generalId, comment);
                                NetSceneManager.getSceneQueue().send(sendMsgScene);
                                break;
                            case 3:
                                voiceCommentScene =
                                        new ReplyVoiceCommentScene(replyId == 0 ? 0 : 1,
                                                generalId, replyId == 0 ? 0 : replyId, comment, 4);
                                NetSceneManager.getSceneQueue().send(voiceCommentScene);
                                break;
                            default:
                                comment = "";
                                break;
                        }
                        Logger.debug("yks sendComment Msg  %s ", comment);
                        ((BaseActivity) getActivity()).showProgressDialog("", true, new Runnable() {
                            @Override
                            public void run() {
                                if (voiceCommentScene != null) {
                                    NetSceneManager.getSceneQueue().cancel(voiceCommentScene);
                                }
                                if (sendMsgScene != null) {
                                    NetSceneManager.getSceneQueue().cancel(sendMsgScene);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onDismissListener() {
                    // Turns auto-scroll off when the panel closes. replyToMessage turns it on
                    // while the panel is open.
                    messageList.setTranscriptMode(android.widget.ListView.TRANSCRIPT_MODE_DISABLED);
                }
            };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             final Bundle savedInstanceState) {
        // Begin and end tracing calls bracket the view creation and use the same class-name key.
        NBSFragmentSession.fragmentOnCreateViewBegin(ProgramMessageFragment.this.getClass().getName(),
                "com.dorvinia.cylavik.socialbusiness.message.views.fragments.ProgramMessageFragment",container);

        final View v = inflater.inflate(R.layout.activity_program_comment_message, container, false);

        // initView must run before reloadMessages, because reloadMessages uses messageList and
        // adapter, which initView assigns.
        initView(v);

        // as a new onCreateView flow, we reload data from database.
        reloadMessages();

        // register the selected listeners.
        registerListeners();

        NBSFragmentSession.fragmentOnCreateViewEnd(ProgramMessageFragment.this.getClass().getName(),
                "com.dorvinia.cylavik.socialbusiness.message.views.fragments.ProgramMessageFragment");
        return v;
    }

    private void initView( final View containerView) {

        inputLayout = (GeneralCommentMessageLayout) containerView.findViewById(R.id.view_input_layout);
        emptyView = (TextView) containerView.findViewById(R.id.program_msg_list_empty);
        messageList = (SwipeLoadListView) containerView.findViewById(R.id.program_message_list);
        // All messages come from a single storage call in reloadMessages, so the list's load-more
        // footer is turned off.
        messageList.setCanLoadMore(false);

        // The adapter starts with the initial empty list, and reloadMessages hands it the stored
        // messages right after.
        adapter = new ProgramMessageAdapter(getActivity(), messages);
        messageList.setEmptyView(emptyView);
        messageList.setFooterDividersEnabled(false);
        messageList.setAdapter(adapter);
        messageList.setLongClickable(true);
        messageList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position,
                                           long id) {
                // Takes the message from the adapter's current list at the pressed position when
                // the press happens, not when the dialog is confirmed.
                final GeneralCommentMessage message = (GeneralCommentMessage) adapter.getMessages().get(position);
                CommonDialog dialog = CommonDialog.createConfirmDialog(getActivity(), getString(R.string.message_delete_item_title),
                        getString(R.string.message_delete_item_content), new Runnable() {
                            @Override
                            public void run() {
                                // The message is captured when the dialog opens, so a reload
                                // before confirmation does not change which message is deleted.
                                // The view is not refreshed here; the change listener reloads it.
                                socialDbService.getProgramMessageStorage()
                                        .deleteProgramMessage(message);
                            }
                        });
                dialog.show();
                return true;
            }
        });

        // One-shot hook that runs before the first draw after layout, when the container height is
        // known, and then removes itself.
        containerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                //remove the listener
                containerView.getViewTreeObserver().removeOnPreDrawListener(this);

                //get the relative layout params
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) emptyView.getLayoutParams();

                //lift the empty view by five eighths of the container height
                if (layoutParams != null && containerView.getHeight() > 0)
                {
                    // Divides first, then multiplies: a height of 800 gives 800 / 8 = 100, times 5
                    // = 500 px of bottom margin. Heights below 8 give 0.
                    layoutParams.bottomMargin = containerView.getHeight() / 8 * 5;
                    emptyView.setLayoutParams(layoutParams);
                }
                //cancel the current draw
                return false;
            }
        });

        messageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Tapping marks the message read, then either opens its general comment or starts a
            // reply. A null entry at that position exits early, but still closes the click
            // tracing.
            public void onItemClick(AdapterView<?> parent, View arg1, int pos, long id) {
               NBSActionInstrumentation.onItemClickEnter(arg1, pos, this);
               if (adapter != null) {
                   GeneralCommentMessage message = (GeneralCommentMessage) adapter.getMessages().get(pos);
                   if (message == null) {
                       NBSActionInstrumentation.onItemClickExit();
                       return;
                   }
                   // Runs before either branch, so both opening and replying clear the unread
                   // state. The resulting storage change reloads the list.
                   socialDbService.getProgramMessageStorage().updateProgramMsgReadState(message.id);
                   // A laudFlag of 1 opens the general comment screen for the message's generalId
                   // and type, and the reply panel stays closed.
                   if (message.laudFlag == 1) {
                       ChatNavigator.toGeneralComment(getActivity(), message.generalId,
                               true, false, message.type);
                   } else {
                       replyToMessage(message, pos);
                   }
               }
               NBSActionInstrumentation.onItemClickExit();
            }
        });
        messageList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only a drag by touch closes the input panel. Flings and the idle state leave it
                // open.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    inputLayout.dismiss();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
            }
        });
    }
    
    /**
     * Opens the reply panel for a message unless its target is gone. Type 1 needs program, type 2
     * needs special and type 3 needs playlist to be non-null; if it is null, a matching toast is
     * shown and nothing opens. Other types skip these checks, and a null message does nothing.
     */
    private void replyToMessage( final GeneralCommentMessage messageItem, final int pos ) {
        if (messageItem != null ) {
            if ((messageItem.type == 1 && messageItem.program == null ) ){
                ToastUtils.showToast(getActivity(),
                        getResources().getString(R.string.program_comments_program_delete));
            } else if (messageItem.type == 2 && messageItem.special == null) {
                ToastUtils.showToast(getActivity(),
                        getResources().getString(R.string.special_comments_program_delete));
            } else if (messageItem.type == 3 && messageItem.playlist == null) {
                ToastUtils.showToast(getActivity(),
                        getResources().getString(R.string.playlist_comments_program_delete));
            } else {
                // Auto-scroll is enabled while the panel is open. onDismissListener and
                // reloadMessages turn it off again.
                messageList.setTranscriptMode(android.widget.ListView.TRANSCRIPT_MODE_NORMAL);
                // Read before the panel is shown, so it reflects the list as it was before the
                // panel appeared.
                int lastPos = messageList.getLastVisiblePosition();
                if (inputLayout != null) {
                    inputLayout.bindMessage(messageItem, messageSendListener);
                    inputLayout.show();
                }

                // when the list is already at the bottom, jump to the end first,
                // then scroll to the target item position
                if (lastPos >= adapter.getCount() - 1) {
                    // With 10 items and last visible position 9, 9 >= 10 - 1 holds, so the list is
                    // first set to index 10, one past the last item, and then scrolls to the
                    // tapped item.
                    messageList.setSelection(adapter.getCount());
                    // Scrolls the tapped item to an offset of minus the list's top padding, over
                    // 300 ms.
                    messageList.smoothScrollToPositionFromTop(pos, -messageList.getPaddingTop(), 300);
                } else {
                    messageList.smoothScrollToPositionFromTop(pos, -messageList.getPaddingTop(), 300);
                }
            }
        }
    }
    /**
     * Every call replaces the whole list from storage. Transcript mode is disabled first so that
     * the new data does not pull the list to its end.
     */
    private void reloadMessages() {
        messageList.setTranscriptMode(android.widget.ListView.TRANSCRIPT_MODE_DISABLED);
        messages = socialDbService.getProgramMessageStorage().getProgramMessages();
        adapter.setMessages(messages);
    }

    public boolean hideInputLayout() {
        // Returns what the panel's dismiss reports, or false when there is no panel.
        return inputLayout != null ? inputLayout.dismiss() : false;
    }
    /**
     * Pairs with registerListeners in onCreateView, so scene results and storage changes stop
     * reaching this fragment once its views are destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // un register the listeners.
        unregisterListeners();
    }

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        Logger.debug("ProgramMessageFragment end errType=%s,errCode=%s", errType, errCode);
        ((BaseActivity) getActivity()).dismissProgressDialog();
        if (scene != null) {
            switch (scene.getOp()) {
                case 192:
                    if ((errType == 0 || errType == 4) && errCode < 246) {
                        // Op 192 is cast to SendMsgScene, the type sent on the text path, and its
                        // protobuf response is read from reqResp.
                        SendMsgScene sendScene = (SendMsgScene) scene;
                        LZSocialSendMsgPtlbuf.ResponseSendMsg response = ((SendMsgResponse)sendScene
                                .reqResp.getResponse()).pbResp;
                        if (response.hasRcode()) {
                            // Only rcode 0, 7, 1 and 3 give feedback. Any other rcode, or a
                            // response without one, shows nothing beyond the closed dialog.
                            switch (response.getRcode()) {
                                case 0:
                                // Rcodes 0 and 7 both clear the draft and reset the panel, and
                                // differ only in the toast text.
                                case 7:
                                    resetInput();
                                    if (response.getRcode() == 0) {
                                        ToastUtils.showToast(getActivity(),
                                                getResources().getString(
                                                        R.string.msg_notification_comment_reply_success));
                                    } else if (response.getRcode() == 7) {
                                        ToastUtils.showToast(getActivity(),
                                                getResources().getString(
                                                        R.string.program_comments_send_success_and_skin_miss));
                                    }
                                    break;
                                case 1:
                                    // For rcode 1, the toast text depends on whether the scene
                                    // reports a program comment.
                                    if (sendScene.isProgramComment()) {
                                        ToastUtils.showToast(getActivity(),
                                                getResources().getString(
                                                        R.string.program_comments_program_delete));
                                    } else {
                                        ToastUtils.showToast(getActivity(),
                                                getResources().getString(
                                                        R.string.special_comments_program_delete));
                                    }
                                    break;
                                case 3:
                                    ToastUtils.showToast(getActivity(),
                                            getResources().getString(R.string.send_special_comment_too_frequent_tip));
                                    break;
                            }
                        }
                    } else {
                        ((BaseActivity) getActivity()).defaultEnd(errType, errCode, errMsg, scene);
                    }
                    break;
                case 5662:
                    // Op 5662 is cast to ReplyVoiceCommentScene, the type built on the voice paths
                    // and for showType 1 and 3.
                    ReplyVoiceCommentScene replyVoiceCommentScene = (ReplyVoiceCommentScene)scene;
                    if ((errType == 0 || errType == 4) && errCode < 246) {
                        LZPodcastBusinessPtlbuf.ResponseReplyVoiceComment responseReplyVoiceComment = ((ReplyVoiceCommentResponse) replyVoiceCommentScene.reqResp.getResponse()).pbResp;
                        if (null != responseReplyVoiceComment) {
                            // The rcode and prompt go to PromptUtil for every non-null response,
                            // before the rcode switch, whatever the rcode.
                            PromptUtil.getInstance().parsePrompt(responseReplyVoiceComment.getRcode(), responseReplyVoiceComment.getPrompt(), getActivity());
                            if (responseReplyVoiceComment.hasRcode()) {
                                switch (responseReplyVoiceComment.getRcode()) {
                                    case 0:
                                        resetInput();
                                        ToastUtils.showToast(getActivity(),
                                                getResources().getString(
                                                        R.string.msg_notification_comment_reply_success));
                                        break;
                                    case 1:
                                        // For rcode 1, the server's own prompt text is shown, but
                                        // only if the response carries a prompt.
                                        if (responseReplyVoiceComment.hasPrompt()) {
                                            ToastUtils.showToast(getActivity(), responseReplyVoiceComment.getPrompt().getMsg());
                                        }
                                        break;
                                }
                            }
                        }
                    } else {
                        // Only this branch checks the activity type before delegating to
                        // defaultEnd.
                        if (getActivity() instanceof BaseActivity) {
                            ((BaseActivity) getActivity()).defaultEnd(errType, errCode, errMsg, scene);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Clears the saved draft keyed by the panel's current comment id, then resets the panel. It
     * does nothing when the panel is null.
     */
    private void resetInput() {
        if (inputLayout != null) {
            CommentDraftUtil.clearDraft(inputLayout.getCommentId(),
                    CommentDraftUtil.getDraftKey(false, true));
            inputLayout.reset();
        }
    }

    /**
     * Registers for the same two ops that end() switches on, plus storage changes.
     * unregisterListeners removes exactly these three.
     */
    private void registerListeners() {
        NetSceneManager.getSceneQueue().addSceneEndListener(192, this);
        NetSceneManager.getSceneQueue().addSceneEndListener(5662, this);
        socialDbService.getProgramMessageStorage().addChangeListener(this);
    }

    private void unregisterListeners() {
        NetSceneManager.getSceneQueue().removeSceneEndListener(192, this);
        NetSceneManager.getSceneQueue().removeSceneEndListener(5662, this);
        socialDbService.getProgramMessageStorage().removeChangeListener(this);
    }

    @Override
    public void onMessageDataChanged() {
        // when message data changed, we reload data from database.
        reloadMessages();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The lifecycle overrides below only wrap the superclass call with tracing session calls,
        // keyed by the runtime class name.
        NBSTraceEngine.startTracingInFragment(ProgramMessageFragment.this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(ProgramMessageFragment.this.getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(ProgramMessageFragment.this.getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(ProgramMessageFragment.this.getClass().getName(),
                "com.dorvinia.cylavik.socialbusiness.message.views.fragments.ProgramMessageFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(ProgramMessageFragment.this.getClass().getName(),
                "com.dorvinia.cylavik.socialbusiness.message.views.fragments.ProgramMessageFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(ProgramMessageFragment.this.getClass().getName(),
                "com.dorvinia.cylavik.socialbusiness.message.views.fragments.ProgramMessageFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(ProgramMessageFragment.this.getClass().getName(),
                "com.dorvinia.cylavik.socialbusiness.message.views.fragments.ProgramMessageFragment");
    }
}
