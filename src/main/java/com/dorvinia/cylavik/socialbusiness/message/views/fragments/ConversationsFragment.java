/*
 * Shows the signed-in user's conversation list through a DBCursorLoader over ConversationStorage
 * rows for the session uid, with pinned rows first and newest next. Taps route each conversation
 * by its messageType to a chat, notice or router screen, and long presses open a dialog to pin,
 * unpin or delete. A more-options event from the EventBus opens a second dialog whose two choices
 * either mark everything read or clear all conversations. Both choices end in clearUnreadCounts,
 * which zeroes stored counters, sends a protobuf request and then posts UnreadCountClearedEvent.
 * Lifecycle hooks set the static ConversationTracker flags and refresh the header view.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentezo.zalnera.ZalneRaBusiness;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.events.social.SocialShowConversationMoreOptionsEvent;
import com.dorvinia.cylavik.common.base.events.social.UnreadCountClearedEvent;
import com.dorvinia.cylavik.common.base.models.bean.Conversation;
import com.dorvinia.cylavik.common.base.mvp.SimpleObserver;
import com.dorvinia.cylavik.common.base.router.builder.social.SystemConversationRouter;
import com.dorvinia.cylavik.common.base.router.builder.social.TrendMessagesRouter;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.itnet2.remote.ProtobufSceneRequest;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.NetworkHelper;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.config.AppConfig;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionDBHelper;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager;
import com.dorvinia.cylavik.sdk.platformtools.db.util.RxDB;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.socialbusiness.R;
import com.dorvinia.cylavik.socialbusiness.common.base.utils.ConversationTracker;
import com.dorvinia.cylavik.socialbusiness.message.models.db.DBCursorLoader;
import com.dorvinia.cylavik.socialbusiness.message.models.db.ConversationStorage;
import com.dorvinia.cylavik.socialbusiness.message.views.activitys.NotifyMsgActivity;
import com.dorvinia.cylavik.socialbusiness.message.views.activitys.PrivateChatActivity;
import com.dorvinia.cylavik.socialbusiness.message.views.activitys.QunChatActivity;
import com.dorvinia.cylavik.socialbusiness.message.views.activitys.QunSystemMessagesActivity;
import com.dorvinia.cylavik.socialbusiness.message.views.activitys.StrangerConversationsActivity;
import com.dorvinia.cylavik.socialbusiness.message.views.widget.SocialMessageHomeHeaderView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Stays registered on the EventBus from onCreate to onDestroy, and is the loader's content change
 * listener.
 */
@NBSInstrumented
public class ConversationsFragment extends BaseConversationsFragment implements DBCursorLoader.OnChangeContentListner {
    /**
     * Created lazily by getHeaderView and then reused; it stays null until getHeaderView runs,
     * which is why later callers check it.
     */
    private SocialMessageHomeHeaderView headerView;
    /**
     * Set when a type 8 conversation is opened, so that onResume redraws the list when the user
     * comes back.
     */
    private boolean needRefresh = false;

    /**
     * Attaches an empty argument Bundle; nothing in this class reads arguments.
     */
    public static ConversationsFragment newInstance() {
        Bundle args = new Bundle();
        ConversationsFragment fragment = new ConversationsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        long ct = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        // Registration must be in place before a SocialShowConversationMoreOptionsEvent is posted,
        // or the more-options dialog never opens.
        EventBus.getDefault().register(this);
        Logz.d("onCreate need time.....%s", System.currentTimeMillis() - ct);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation is left to the base class; the instrumentation calls only bracket it.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),"com.dorvinia.cylavik.socialbusiness.message.views.fragments.ConversationsFragment",container);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),"com.dorvinia.cylavik.socialbusiness.message.views.fragments.ConversationsFragment");
        return view;
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the dialog is built there even if
     * the event was posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocialShowConvsationMoreOprEvent(SocialShowConversationMoreOptionsEvent event) {
        showMoreOptionsDialog();
    }

    protected void showMoreOptionsDialog() {
        final String[] options = getResources().getStringArray(R.array.message_more_options);
        Dialog dialog = CommonDialog.listDialog(getContext(),  getResources().getString(R.string.radio_list_item_more), options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Choices are matched by displayed text, not by index, so entries of
                // message_more_options must equal the read and clear strings exactly; any other
                // entry does nothing.
                if (options[i].equals(getResources().getString(R.string.message_more_options_read))) {
                    // 标记全部已读
                    ConversationsFragment.this.refreshData();
                } else if (options[i].equals(getResources().getString(R.string.message_more_options_clear))) {
                    // 清空消息
                    ConversationsFragment.this.onDataRefreshed();
                }
            }
        });
        // The cast requires the fragment's context to be a BaseActivity; any other host throws
        // ClassCastException.
        new SafeDialog((BaseActivity) getContext(), dialog).showSafely();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        long ct = System.currentTimeMillis();
        // The logged time covers only the base class's view setup.
        super.onViewCreated(view, savedInstanceState);
        Logz.d("onViewCreated need time.....%s", System.currentTimeMillis() - ct);
    }

    @Override
    protected View getHeaderView() {
        if (headerView == null) {
            headerView = new SocialMessageHomeHeaderView(getContext());
        }
        return headerView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        long ct = System.currentTimeMillis();
        super.onActivityCreated(savedInstanceState);
        Logz.d("onActivityCreated need time.....%s", System.currentTimeMillis() - ct);
    }

    @Override
    protected int getLoaderId() {
        // A constant, so every instance of this fragment returns the same id.
        return 1001;
    }

    /**
     * Builds the query in three parts: a parenthesised subselect from buildSelection used as the
     * table, a where clause tied to the session uid, and an order of is_topped first, then time
     * descending. For uid 42 with groups disabled, the where clause reads session_id=42 AND
     * message_type != 5 AND message_type != 4.
     */
    @Override
    protected DBCursorLoader createCursorLoader() {
        long ct = System.currentTimeMillis();
        ConversationStorage storage = ConversationStorage.getInstance();
        long userId = SessionManager.getSessionHelper().getSessionUid();
        // Passed to buildSelection together with the uid; the array holds a single type.
        int[] messageTypes = new int[]{
                7,
        };
        String table = "(" + storage.buildSelection(userId, messageTypes) + ")";
        Logger.log("ConversationsActivity DBCursorLoader table = %s", table);
        String selection = "";
        // The extra clause is appended straight after the uid test with no separator, so it must
        // be empty or begin with AND.
        if (AppConfig.getInstance().isQunEnabled()) {
            selection = storage.getExtraSelection();
        } else {
            selection = " AND message_type != 5 AND message_type != 4";
        }
        DBCursorLoader cursorLoader = new DBCursorLoader(getActivity(), storage, table, null, "session_id=" + userId + selection, null, "is_topped DESC, time DESC");
        Logz.d("createDBCursorLoader need time.....%s", System.currentTimeMillis() - ct);
        // Makes onChangnContent the receiver of content changes from this loader.
        cursorLoader.setContentChangeListener(this);
        return cursorLoader;
    }

    @Override
    protected void refreshData() {
        // Stays true until onPause sets it back to false.
        ConversationTracker.markingRead = true;
        int tid = SessionManager.getInstance().beginTransaction();
        try {
            ConversationStorage.getInstance().markAllRead();
            SessionManager.getInstance().markSuccess(tid);
        } catch (Exception ex) {
            Logger.error(ex);
        } finally {
            SessionManager.getInstance().endTransaction(tid);
        }
        clearUnreadCounts();
        UmsAgent.onEvent(getActivity(), "EVENT_READMESSAGE_CLICK");
    }

    @Override
    protected void onDataRefreshed() {
        deleteConversationsById(new int[]{5, 6, 7});
        int tid = SessionManager.getInstance().beginTransaction();
        try {
            ConversationStorage.getInstance().clearAll();
            SessionManager.getInstance().markSuccess(tid);
        } catch (Exception ex) {
            Logger.error(ex);
        } finally {
            SessionManager.getInstance().endTransaction(tid);
        }
        clearUnreadCounts();
        UmsAgent.onEvent(getActivity(), "EVENT_CLEARMESSAGE_CLICK");
    }

    /**
     * setData does the storage work: it zeroes the session values under keys 2001, 2004 and 2003,
     * deletes type 8 rows and sends the server request. onSucceed then posts
     * UnreadCountClearedEvent, so listeners hear of it only after that work has returned.
     */
    private void clearUnreadCounts() {
        RxDB.execute(new RxDB.DBTask<Boolean>() {
            @Override
            public Boolean setData() {
                SessionDBHelper sessionDBHelper = SessionManager.getSessionHelper();
                // Without a session helper the counters are skipped, but type 8 rows are still
                // deleted and the request is still sent.
                if (sessionDBHelper != null) {
                    sessionDBHelper.setValue(2001, 0);
                    sessionDBHelper.setValue(2004, 0);
                    sessionDBHelper.setValue(2003, 0);
                }
                ConversationStorage.getInstance().deleteByType(8);
                requestSetMessageReaded();
                return true;
            }

            @Override
            public void onSucceed(Boolean result) {
                super.onSucceed(result);
                EventBus.getDefault().post(new UnreadCountClearedEvent());
            }
        });
    }


    /**
     * Sends command 12376 with a head built from the current user id, and bs takes the parsed
     * reply. The success handler is empty, so nothing here reacts to the response.
     */
    public void requestSetMessageReaded() {
        ZalneRaBusiness.RequestPPSetMessageReaded.Builder request = ZalneRaBusiness.RequestPPSetMessageReaded.newBuilder();
        request.setHead(NetworkHelper.getUserId());
        ZalneRaBusiness.ResponsePPSetMessageReaded.Builder bs = ZalneRaBusiness.ResponsePPSetMessageReaded.newBuilder();
        ProtobufSceneRequest<ZalneRaBusiness.ResponsePPSetMessageReaded> protobufSceneRequest = new ProtobufSceneRequest<>(request, bs);
        protobufSceneRequest.setCmdId(12376);
        protobufSceneRequest.toObservable().d(response -> response.hasRcode())
                .a(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<ZalneRaBusiness.ResponsePPSetMessageReaded>() {
                    @Override
                    public void onSuccess(ZalneRaBusiness.ResponsePPSetMessageReaded responsePPSetMessageReaded) {

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_conversations;
    }

    /**
     * Routes by messageType: 1 and 8 start routers, 2 and 3 open NotifyMsgActivity with 0 and 2 as
     * the second argument, 4 opens group system messages, 5 and 6 open a chat by conversation id,
     * and any other type does nothing. The track code differs from the messageType (type 6 tracks
     * 4, type 8 tracks 6), and types 1 and 4 are not tracked.
     */
    @Override
    protected void onConversationClick(Conversation conversation) {
        // 打点使用
        Activity activity = this.getActivity();
        switch (conversation.messageType) {
            case 1:
                new SystemConversationRouter(getActivity()).start();
                break;

            case 2:
                ConversationTracker.track(activity, 1, conversation.userId, conversation.contentId);
                startActivity(NotifyMsgActivity.intentFor(getActivity(), 0, false, true));
                break;
            case 3:
                ConversationTracker.track(activity, 2, conversation.userId, conversation.contentId);
                startActivity(NotifyMsgActivity.intentFor(getActivity(), 2, false, true));
                break;
            case 4:
                // 群系统消息
                startActivity(QunSystemMessagesActivity.intentFor(getActivity()));
                break;
            case 5:
                // 群聊天
                ConversationTracker.track(activity, 5, conversation.userId, conversation.contentId);
                startActivity(QunChatActivity.intentFor(getActivity(), conversation.id));
                break;
            case 6:
                // 私聊
                ConversationTracker.track(activity, 4, conversation.userId, conversation.contentId);
                startActivity(PrivateChatActivity.intentFor(getActivity(), conversation.id));


                // 打点
                if (conversation != null) {
                    int type = 1;
                    ConversationTracker.trackShow(type, conversation.contentId);
                }
                break;
            // Opens the chat directly when isOrderReceived or isStrangerBreak equals 1, and
            // otherwise the full stranger list; tracking runs after either start.
            case 7:
                // 陌生人
                if (conversation.isOrderReceived == 1 ||
                        1 == conversation.isStrangerBreak)
                    startActivity(PrivateChatActivity.intentFor(getActivity(), conversation.id));
                else
                    startActivity(StrangerConversationsActivity.intentFor(getActivity()));
                ConversationTracker.track(activity, 3, conversation.userId, conversation.contentId);
                break;
            case 8:
                ConversationTracker.track(activity
                        , 6
                        , conversation.userId
                        , conversation.contentId);
                // Makes onResume call notifyDataSetChanged when the user comes back from the trend
                // screen.
                needRefresh = true;
                new TrendMessagesRouter(getActivity()).start();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onConversationLongClick(final Conversation conversation) {
        String title = "";
        String[] options = null;
        switch (conversation.messageType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                title = conversation.title;
                options = new String[]{
                        conversation.isTopped ? getString(R.string.cancel_top_conversation) : getString(R.string.top_conversation),
                        getString(R.string.delete_conversation)};
                break;
            case 7:
                title = getString(R.string.stranger);
                options = new String[]{getString(R.string.delete_conversation)};
                break;
            case 8:
                title = getString(R.string.trend_messages_title);
                options = new String[]{getString(R.string.delete_conversation)};
                break;
            default:
                break;
        }
        if (!StringUtils.isEmpty(title)) {
            showConversationOptions(title, options, conversation);
        }
    }

    private void showConversationOptions(final String title, final String[] options, final Conversation conversation) {
        // Returns without a dialog when the options are null or empty or the conversation is null.
        if (options == null || options.length <= 0 || conversation == null) return;
        Dialog dialog = CommonDialog.listDialog(getActivity(), title, options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Matched by text against the resource strings: pin and unpin write through
                // setTopped, and delete passes the conversation and dialog title to
                // removeFromRongCloud.
                if (options[i].equals(getResources().getString(R.string.top_conversation))) {
                    // 置顶
                    ConversationStorage.getInstance().setTopped(conversation.id, true);
                } else if (options[i].equals(getResources().getString(R.string.cancel_top_conversation))) {
                    // 取消置顶
                    ConversationStorage.getInstance().setTopped(conversation.id, false);
                } else if (options[i].equals(getResources().getString(R.string.delete_conversation))) {
                    // 删除会话
                    removeFromRongCloud(conversation, title);
                }
            }
        });
        // Same BaseActivity cast requirement as in showMoreOptionsDialog.
        new SafeDialog((BaseActivity) getActivity(), dialog).showSafely();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),"com.dorvinia.cylavik.socialbusiness.message.views.fragments.ConversationsFragment");
        long ct = System.currentTimeMillis();
        super.onResume();
        if (needRefresh) {
            conversationAdapter.notifyDataSetChanged();
        }
        ConversationTracker.paused = false;
        Logz.d("onResume need time.....%s", System.currentTimeMillis() - ct);

        if (getParentFragment() != null && getParentFragment().getUserVisibleHint()) {
            if (headerView != null) {
                headerView.checkNotifyVisibility();
            }
        }
        if (getParentFragment() != null && getParentFragment().getUserVisibleHint()) {
            ConversationTracker.refresh();
        }
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),"com.dorvinia.cylavik.socialbusiness.message.views.fragments.ConversationsFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),isVisible());
        super.onPause();
        ConversationTracker.paused = true;
        ConversationTracker.markingRead = false;
    }

    @Override
    public void onChangnContent() {

    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            if (headerView != null) {
                headerView.checkNotifyVisibility();
            }
        }
        if (visible && conversationListView != null) {
            ConversationTracker.refresh();
        }
    }

    @Override
    protected void onCursorLoaded() {
        super.onCursorLoaded();
        if (headerView != null) {
            headerView.renderHeaderMessage();
        }
    }

    @Override
    public void onStart() {
    	NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),"com.dorvinia.cylavik.socialbusiness.message.views.fragments.ConversationsFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),"com.dorvinia.cylavik.socialbusiness.message.views.fragments.ConversationsFragment");
    }
}
