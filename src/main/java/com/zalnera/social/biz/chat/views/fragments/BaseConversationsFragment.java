/*
 * Shows a conversation list backed by a database cursor. Subclasses supply the loader, its id, the
 * layout and the click handling. onViewCreated binds the ListView and a cursor adapter,
 * onActivityCreated starts or restarts the loader, and each finished load hands the cursor to both
 * the adapter and the guide header. onLazyLoad stacks three extra header views on the list, a
 * private routine can seed placeholder rows of types 8 and 7 before the loader starts, and
 * deletion removes rows locally and, for types 5, 6 and 7, the matching Rong conversation.
 */
package com.zalnera.social.biz.chat.views.fragments;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.zalnera.base.fragments.BaseRefreshFragment;
import com.zalnera.social.R;
import com.zalnera.social.biz.chat.models.db.ChatDbManager;
import com.zalnera.social.biz.chat.models.db.DBCursorLoader;
import com.zalnera.social.biz.chat.views.activitys.ConversationActivity;
import com.zalnera.social.biz.chat.views.adapters.ConversationCursorAdapter;
import com.zalnera.social.biz.chat.views.widget.ChatIntimacyValueView;
import com.zalnera.social.biz.chat.views.widget.ConversationGuideHeader;
import com.zalnera.social.managers.im.rong.helper.RongConversationHelper;
import com.dorvinia.cylavik.common.base.router.ActionStats;
import com.dorvinia.cylavik.common.base.models.bean.Conversation;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.TaskExecutor;
import com.dorvinia.cylavik.common.base.views.fragment.BaseLazyFragment;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.db.util.RxDB;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.model.Conversation.ConversationType;

/**
 * 会话列表页基类
 */
public abstract class BaseConversationsFragment extends BaseLazyFragment {

    /**
     * Tag for the Logz messages about creating default conversations and starting the loader.
     */
    public static final String LOG_TAG = "SocialBindDef";
    protected static final int FIRST_REQUEST_CODE = 1001;
    protected static final int SECOND_REQUEST_CODE = 1002;
    /**
     * Set in bindViews, so any method that adds headers or refreshes the list needs onViewCreated
     * to have run first.
     */
    ListView listView;
    FrameLayout emptyView;
    /**
     * Taken from the activity's support LoaderManager, not the fragment's, so getLoaderId must be
     * unique among all fragments of that activity; onDestroy uses it and the adapter directly, so
     * both must have been set by then.
     */
    LoaderManager      loaderManager;
    ConversationCursorAdapter adapter;
    protected ConversationGuideHeader conversationHeader;
    protected BaseRefreshFragment followUserFragment;
    protected ChatIntimacyValueView intimacyView;

    /**
     * Called from onCreateLoader whenever the LoaderManager needs a new loader under getLoaderId.
     */
    protected abstract DBCursorLoader createCursorLoader();

    /**
     * Also filters onLoadFinished, so cursors from a loader with any other id are ignored.
     */
    protected abstract int getLoaderId();

    protected abstract  void onAfterInit();

    protected abstract  void onConversationClick(Conversation conversation);

    protected abstract  void onConversationLongClick(Conversation conversation);

    protected abstract  void refreshData();

    /**
     * Inflated in onCreateView; the layout must contain conversations_list_view and
     * empty_conversations_view for bindViews.
     */
    protected abstract  int getLayoutId();

    /**
     * Hook that runs after the new cursor is in the adapter and the guide header, and before
     * updateListView.
     */
    protected void onCursorLoaded(){}

    /**
     * Returning null makes bindViews set emptyView as the list's empty view; a non-null view is
     * added as the first header and no empty view is set.
     */
    protected View getHeaderView() {
        return null;
    }

    /**
     * Builds one placeholder per argument equal to 7 or 8, ignoring any other value, writes them
     * through RxDB and then starts the loader. For example, {8, 7} yields two rows with ids 8 and
     * 7, empty-tip content, unread count 0 and direction 3.
     */
    private void createDefaultConversations(int... types) {
        List<Conversation> conversations = new ArrayList<>();
        for (int type : types) {
            if (type==7){
                Conversation defContactRequestConv = new Conversation();
                int messageType = 7;
                defContactRequestConv.messageType = messageType;
                defContactRequestConv.content = getString(R.string.social_home_conv_empty_tip);
                // The local id equals the type, which is how showDeleteDialog recognises the type
                // 7 placeholder by id 7.
                long localConvId = messageType;
                defContactRequestConv.id = localConvId;
                defContactRequestConv.unreadCount = 0;
                defContactRequestConv.direction = 3;
                conversations.add(defContactRequestConv);
            }else if (type==8){
                Conversation defContactRequestConv = new Conversation();
                int messageType = 8;
                defContactRequestConv.messageType = messageType;
                defContactRequestConv.content = getString(R.string.social_home_conv_empty_tip);
                long localConvId = messageType;
                defContactRequestConv.id = localConvId;
                defContactRequestConv.unreadCount = 0;
                defContactRequestConv.direction = 3;
                conversations.add(defContactRequestConv);
            }
        }
        // With no placeholder built, the database is not touched and the loader starts at once.
        if (conversations.size() > 0) {

            Logz.tag(LOG_TAG).i("create default conversation size:%s ", conversations.size());
            //创建默认的会话数据
            RxDB.runTask(new RxDB.DBTask<Boolean>() {

                @Override
                public Boolean doTask() {
                    //写入db
                    for (Conversation conversation : conversations) {
                        if (conversation != null) {
                            ChatDbManager.getInstance().replaceConversation(conversation);
                        }
                    }
                    return true;
                }

                // The loader starts whether the write failed or succeeded, so the list is shown
                // either way.
                @Override
                public void onFail() {
                    super.onFail();
                    initLoader();
                }

                @Override
                public void onSucceed(Boolean result) {
                    super.onSucceed(result);
                    initLoader();
                }
            });
        } else {
            initLoader();
        }
    }

    /**
     * Adds an empty FrameLayout header with a fixed id, then places the follow-user fragment from
     * the live module service into it through a child transaction; the id must be set and the
     * header attached for the transaction to find its container.
     */
    private void addFollowUserBar() {
        FrameLayout followUserBar = new FrameLayout(getActivity());
        followUserBar.setId(R.id.social_id_follow_user_container);
        listView.addHeaderView(followUserBar);
        followUserFragment = ActionStats.ModuleServices.liveModuleService.getLiveFollowUserBar();
        FragmentTransaction childTransaction = getChildFragmentManager().beginTransaction();
        childTransaction.add(R.id.social_id_follow_user_container, followUserFragment);
        childTransaction.commit();
        TaskExecutor.defaultExecutor.execute(new Runnable() {
            @Override
            public void run() {
                followUserFragment.refresh();
            }
        });
    }

    /**
     * Adds the intimacy view as a list header and has it load its data through the default
     * TaskExecutor.
     */
    private void addIntimacyHeader() {
        intimacyView = new ChatIntimacyValueView(getContext());
        listView.addHeaderView(intimacyView);
        TaskExecutor.defaultExecutor.execute(new Runnable() {
            @Override
            public void run() {
                intimacyView.loadData();
            }
        });
    }

    /**
     * ListView shows headers in the order they are added, so the follow bar comes first, then the
     * intimacy view, then the guide header, all below any header from getHeaderView.
     */
    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        addFollowUserBar();
        addIntimacyHeader();
        addGuideHeader();
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * The guide header opens ConversationActivity when clicked, and updateCursor later binds it to
     * each loaded cursor.
     */
    private void addGuideHeader() {
        conversationHeader = new ConversationGuideHeader();

        listView.addHeaderView(conversationHeader.createView(listView.getContext(), view -> {
            startActivity(ConversationActivity.intentFor(listView.getContext()));
        }));
    }

    /**
     * 校验是否存在默认的会话数据，不存在则创建
     */
    private void checkDefaultConversations() {
        // Order matters: missing types are passed on in this order, 8 before 7.
        int[] types = {8, 7};
        //查询指定类型的会话是否存在
        RxDB.loadData(new RxDB.RxGetDBDataListener<List<Conversation>>() {

            @Override
            public List<Conversation> getData() {
                return loadConversations();
            }

            @Override
            public void onSucceed(List<Conversation> cacheCons) {
                if (cacheCons == null || cacheCons.isEmpty()) {
                    //直接创建所有默认会话
                    Logz.tag(LOG_TAG).i("create all default conversation");
                    createDefaultConversations(types);
                } else {
                    //只创建缺少的类型
                    List<Integer> result = new ArrayList<>();
                    for (int type : types) {
                        boolean isNewType = true;
                        for (Conversation conversation : cacheCons) {
                            // There is no break, so the scan goes on after a match, but the flag
                            // stays false and the outcome is the same.
                            if (conversation != null && conversation.messageType == type) {
                                isNewType = false;
                            }
                        }
                        if (isNewType) {
                            result.add(type);
                        }
                    }
                    if (result.size() > 0) {
                        //创建默认会话
                        int[] newTypes = new int[result.size()];
                        for (int i = 0, size = newTypes.length; i < size; i++) {
                            newTypes[i] = result.get(i);
                        }
                        createDefaultConversations(newTypes);
                    } else {
                        //不创建
                        Logz.tag(LOG_TAG).i("create default nothing... ");
                        // Even when nothing is missing, the loader must still be started here.
                        initLoader();
                    }
                }
            }

            @Override
            public void onFail() {

            }

            @Nullable
            private List<Conversation> loadConversations() {
                return ChatDbManager.getInstance().getConversationsByTypes(types);
            }

        });
    }

    /**
     * Builds new callbacks on each call. initLoader is used the first time; if a loader with this
     * id already exists, restartLoader is used instead, so a second call, such as after the
     * default rows are written, reloads from the database rather than reusing the old cursor. The
     * elapsed time is logged.
     */
    private void initLoader() {
        long timeStarted = System.currentTimeMillis();
        Logz.tag(LOG_TAG).i("create default conversation finish,onLoaderInit now!!! ");
        loaderManager = getActivity().getSupportLoaderManager();
        LoaderManager.LoaderCallbacks<Cursor> loaderManagerCallBacks = new LoaderManager.LoaderCallbacks<Cursor>() {
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                return createCursorLoader();
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor c) {
                // The callbacks are registered only under getLoaderId, and the id is checked again
                // before the cursor is used.
                if (loader.getId() == getLoaderId()) {
                    //加载完毕
                    updateCursor(c);
                    onCursorLoaded();
                    // Runs after the cursor swap and the subclass hook, so the list is refreshed
                    // against the new data.
                    adapter.updateListView(listView, false);
                }
            }


            @Override
            public void onLoaderReset(Loader<Cursor> loader) {
                Logz.d("onLoaderReset");
            }
        };
        Loader<Cursor> loader = loaderManager.getLoader(getLoaderId());
        if (loader == null) {
            loaderManager.initLoader(getLoaderId(), null, loaderManagerCallBacks);
        } else {
            loaderManager.restartLoader(getLoaderId(), null, loaderManagerCallBacks);
        }
        Logz.d("BaseConversationsFragment onActivityCreated need time.....%s", System.currentTimeMillis() - timeStarted);
    }

    /**
     * onViewCreated runs before this in the fragment lifecycle, so listView and adapter already
     * exist when loads begin to finish.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initLoader();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means layout params declared on the layout root are not
        // applied.
        return inflater.inflate(getLayoutId(), null);
    }

    /**
     * Closes the adapter's cursor if it is still open, then destroys the loader in the activity's
     * manager so it does not keep delivering cursors to this fragment.
     */
    @Override
    public void onDestroy() {
        if (adapter.getCursor() != null && !adapter.getCursor().isClosed()) {
            adapter.getCursor().close();
        }
        loaderManager.destroyLoader(getLoaderId());
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        listView.setVerticalScrollBarEnabled(false);
    }

    private void updateCursor(Cursor cursor) {
        // An empty or null cursor is also handed to the adapter, so rows from the previous
        // cursor are not kept; the guide header is cleared.
        if (cursor == null || cursor.getCount() == 0) {
            if (conversationHeader != null) {
                conversationHeader.bindCursor(null);
            }
        } else {
            if (conversationHeader != null) {
                conversationHeader.bindCursor(cursor);
            }
        }
        adapter.changeCursor(cursor);
    }

    /**
     * The deletion runs only after the user confirms in the dialog; nickName fills the message
     * text.
     */
    protected void showDeleteDialog(final Conversation conversation, String nickName) {
        showConfirmDialog(getResources().getString(R.string.delete_conversation), getString(R.string.delete_conversation_msg, nickName),
                getString(R.string.cancel), getString(R.string.confirm), new Runnable() {
                    @Override
                    public void run() {
                        // The type 7 placeholder row is identified by its id, and deleting it
                        // removes every conversation of type 7, remotely through
                        // deleteConversationsByType and locally, rather than only this row.
                        if (conversation.id == 7L) {
                            deleteConversationsByType(new int[]{7});
                            // deleteConversationsByType reads the type 7 rows before it starts its
                            // background task, so the remote clear still gets them even though
                            // this loop deletes them locally straight away.
                            for (Conversation typeConv : ChatDbManager.getInstance().getConversationsByTypes(new int[]{7})) {
                                if (typeConv != null) {
                                    ChatDbManager.getInstance().deleteConversation(typeConv.id);
                                }
                            }
                        } else {
                            //根据会话类型来判定是否需要删除融云会话
                            int type = conversation.messageType;
                            // Type 5 maps to a group and types 6 and 7 to private Rong
                            // conversations; every other type is removed only from the local
                            // database.
                            if (type == 5 || type == 7 || type == 6) {
                                clearRongConversations(new Conversation[]{conversation});
                            }
                            //直接清除数据
                            ChatDbManager.getInstance().deleteConversation(conversation.id);
                        }
                    }
                });
    }

    /**
     * Maps each messageType to a Rong conversation type, 5 to GROUP and 6 or 7 to PRIVATE, and
     * skips the rest. The target id is the conversation id as a string, so messageType 6 with id
     * 12345 removes PRIVATE "12345".
     */
    protected void clearRongConversations(Conversation... conversations) {
        if (conversations.length > 0) {
            for (Conversation conversation : conversations) {
                long convId = conversation.id;
                ConversationType longConversationType = ConversationType.NONE;
                int type = conversation.messageType;
                switch (type) {
                    case 5:
                        longConversationType = ConversationType.GROUP;
                        break;
                    case 6:
                    case 7:
                        longConversationType = ConversationType.PRIVATE;
                        break;
                    default:
                        break;
                }
                if (longConversationType != ConversationType.NONE) {
                    RongConversationHelper.removeConversation(longConversationType, String.valueOf(convId));
                }
            }
        }
    }

    /**
     * The adapter starts with no cursor and gets one only on the first finished load.
     */
    private void bindViews(View view) {
        listView = view.findViewById(R.id.conversations_list_view);
        emptyView = view.findViewById(R.id.empty_conversations_view);

        View headerView = getHeaderView();
        if (headerView != null) {
            listView.addHeaderView(headerView);
        } else {
            listView.setEmptyView(emptyView);
        }

        adapter = new ConversationCursorAdapter(getActivity(), null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows added through addHeaderView(View) have no data, so getItem returns
                // null for them and a tap on a header is ignored; for list rows it returns the
                // cursor moved to that row.
                Cursor cursor = (Cursor) parent.getAdapter().getItem(position);
                if (cursor != null) {
                    Conversation conversation = ChatDbManager.toConversation(cursor);
                    if (conversation != null) {
                        onConversationClick(conversation);
                    }
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Cursor cursor = (Cursor) parent.getAdapter().getItem(position);
                if (cursor != null) {
                    Conversation conversation = ChatDbManager.toConversation(cursor);
                    if (conversation != null) {
                        onConversationLongClick(conversation);
                    }
                }
                // Returning true consumes every long press, including presses on headers, so no
                // click follows it.
                return true;
            }
        });
    }

    /**
     * 根据逻辑类型清除会话
     */
    protected void deleteConversationsByType(int... typeList) {
        //查询指定类型的会话
        List<Conversation> conversations = ChatDbManager.getInstance().getConversationsByTypes(typeList);
        new AsyncTask<Conversation, Void, Void>() {

            @Override
            protected void onPreExecute() {
                showProgressDialog("", false, null);
            }

            @Override
            protected Void doInBackground(Conversation... params) {
                clearRongConversations(params);
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                dismissProgressDialog();
            }
        }.execute(conversations.toArray(new Conversation[conversations.size()]));
    }

}
