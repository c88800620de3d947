/*
 * Base screen for a conversation list backed by a database cursor. onCreate inflates the layout,
 * binds views, adds a header container and a ConversationAdapter, then starts the subclass's
 * DBCursorLoader under getLoaderId. Each finished load with that ID swaps its cursor into the
 * adapter and calls onConversationsLoaded. Clicks and long clicks rebuild a Conversation from the
 * row's cursor and hand it to the subclass. Deleting removes storage rows and, for chat-type
 * conversations, clears their stored messages through MessageStateHelper; one path does this on a
 * background task behind a progress dialog.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.activitys;

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dorvinia.cylavik.common.base.events.PushEventTracker;
import com.dorvinia.cylavik.common.base.models.bean.Conversation;
import com.dorvinia.cylavik.common.base.models.preferences.SexPreferences;
import com.dorvinia.cylavik.common.base.views.activitys.NeedLoginOrRegisterActivity;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.managers.notification.NotificationSettingsHelper;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.socialbusiness.R;
import com.dorvinia.cylavik.socialbusiness.message.base.helpers.MessageStateHelper;
import com.dorvinia.cylavik.socialbusiness.message.models.db.ConversationStorage;
import com.dorvinia.cylavik.socialbusiness.message.models.db.DBCursorLoader;
import com.dorvinia.cylavik.socialbusiness.message.views.adapters.ConversationAdapter;

import java.util.List;

/**
 * 会话界面-基类
 */
@NBSInstrumented
public abstract class BaseConversationsActivity extends NeedLoginOrRegisterActivity {
  /**
   * Set in onCreate and used again in onDestroy to drop the loader.
   */
  LoaderManager loaderManager;

  @BindView(R.id.header) Header header;
  @BindView(R.id.conversations_list_view) ListView conversationsListView;
  ConversationAdapter conversationsAdapter;
  @BindView(R.id.empty_conversations_view) FrameLayout emptyConversationsView;

  //push提示部分
  protected LinearLayout headerContainer;
  /**
   * Optional push-reminder bar. It is null when the layout has no such view, and closePush checks
   * for that.
   */
  View pushSwitchTips;


  /**
   * 加载器 ID
   */
  protected abstract int getLoaderId();

  /**
   * 创建 Loader
   */
  protected abstract DBCursorLoader createLoader();

  protected abstract int getLayoutResId();

  /**
   * Receives a Conversation rebuilt from the tapped row. Header rows and rows that fail to convert
   * never reach it.
   */
  protected abstract void onConversationClick(Conversation conversation);

  protected abstract void onConversationLongClick(Conversation conversation);

  protected abstract void markAllAsRead();

  protected abstract void clearAllConversations();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getLayoutResId(), false);
    ButterKnife.bind(BaseConversationsActivity.this);

    header.setLeftButtonOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        onBackPressed();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    header.setRightButtonOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        showMoreOptions();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The container is always added as a list header, before the adapter is set, so a subclass
    // view sits above the rows.
    headerContainer = new LinearLayout(this);
    headerContainer.setOrientation(LinearLayout.VERTICAL);
    View headerView = getHeaderView();
    if (headerView != null) {
      headerContainer.addView(headerView);
    } else {
      // The empty view is set only when no header view is supplied. A screen with its own header
      // therefore never has the list swapped for the empty view.
      conversationsListView.setEmptyView(emptyConversationsView);
    }
    conversationsListView.addHeaderView(headerContainer);

    // Starts with no cursor, so rows appear only once the first load finishes.
    conversationsAdapter = new ConversationAdapter(this, null);
    conversationsListView.setAdapter(conversationsAdapter);

    loaderManager = getSupportLoaderManager();


    /** 加载本地会话列表数据 */
    LoaderManager.LoaderCallbacks<Cursor> callbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
      @Override public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return createLoader();
      }

      @Override
      public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        handleLoadFinished(loader, data);
      }

      @Override
      public void onLoaderReset(Loader<Cursor> loader) {
        Logz.d((Object) "onLoaderReset");
      }

      public void handleLoadFinished(Loader<Cursor> loader, Cursor data) {
        // The ID check ignores results from any other loader that shares these callbacks.
        if (loader.getId() == getLoaderId()) {
          updateCursor(data);
          onConversationsLoaded();
        }
      }
    };

    Loader loader = loaderManager.getLoader(getLoaderId());
    // If a loader with this ID already exists, restartLoader replaces it with a new one from
    // createLoader, bound to this activity's callbacks. Otherwise initLoader creates it.
    if (loader == null) {
      loaderManager.initLoader(getLoaderId(), null, callbacks);
    } else {
      loaderManager.restartLoader(getLoaderId(), null, callbacks);
    }
    //push tips 提示部分
    pushSwitchTips = findViewById(R.id.ll_push_switch_tips);
  }

  protected void onConversationsLoaded() {
  }


  private void updateCursor(Cursor cursor) {
    // Null results are ignored, so the previously shown cursor stays in place.
    if (cursor == null) {
      return;
    }
    // changeCursor closes the cursor it replaces.
    conversationsAdapter.changeCursor(cursor);
  }

  protected View getHeaderView() {
    return null;
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onDestroy() {
    // The adapter's cursor is closed before the loader is destroyed.
    if (conversationsAdapter.getCursor() != null && !conversationsAdapter.getCursor().isClosed()) {
      conversationsAdapter.getCursor().close();
    }

    loaderManager.destroyLoader(getLoaderId());
    super.onDestroy();
  }

  protected void showMoreOptions() {
    final String[] options = getResources().getStringArray(R.array.message_more_options);
    Dialog dialog = CommonDialog.createListDialog(this, getResources().getString(R.string.radio_list_item_more), options, new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        // Choices are matched by their label text, so the array entries must equal these two
        // strings. Any other option does nothing.
        if (options[which].equals(getResources().getString(R.string.message_more_options_read))) {
          markAllAsRead();
        } else if (options[which].equals(getResources().getString(R.string.message_more_options_clear))) {
          clearAllConversations();
        }
      }
    });
    new SafeDialog(this, dialog).showSafely();
  }

  public void showDeleteConfirmDialog(final Conversation conversation, String conversationName) {
    showPosiNaviDialog(getResources().getString(R.string.delete_conversation),
        getString(R.string.delete_conversation_msg, conversationName),
        getString(R.string.cancel), getString(R.string.confirm), new Runnable() {
          @Override
          public void run() {
            // Conversation ID 7 goes through deleteConversations, which clears messages on a
            // background task. For other IDs, messages are cleared synchronously only for message
            // types 5, 6 and 7, and then the row is deleted.
            if (conversation.id == 7L) {
              deleteConversations(new int[]{7});
            } else {
              if (conversation.messageType == 5 || conversation.messageType == 7 || conversation.messageType == 6) {
                clearConversationMessages(conversation);
              }
              ConversationStorage.getInstance().deleteConversation(conversation.id);
            }
          }
        });
  }

  protected void clearConversationMessages(Conversation... conversations) {
    // Empty input does nothing. For example, messageType 5 with id 42 clears the GROUP
    // conversation "42". Type 6 or 7 maps to PRIVATE, and any other type stays NONE and is
    // skipped.
    if (conversations.length > 0) {
      for (Conversation conversation : conversations) {
        long targetId = conversation.id;
        io.rong.imlib.model.Conversation.ConversationType type = io.rong.imlib.model.Conversation.ConversationType.NONE;
        switch (conversation.messageType) {
          case 7:
          case 6:
            type = io.rong.imlib.model.Conversation.ConversationType.PRIVATE;
            break;
          case 5:
            type = io.rong.imlib.model.Conversation.ConversationType.GROUP;
            break;
        }

        if (type != io.rong.imlib.model.Conversation.ConversationType.NONE) {  //只有目前非NONE才需要清除
          MessageStateHelper.clearMessages(type, String.valueOf(targetId));
        }
      }
    }
  }

  protected void deleteConversations(int... ids) {
    // Rows are deleted on the calling thread first. Only the conversations returned as removed are
    // passed to the task for message clearing.
    List<Conversation> removed = ConversationStorage.getInstance().deleteConversations(ids);
    new AsyncTask<Conversation, Void, Void>() {
      // The progress dialog is shown before the background work starts and is dismissed in
      // onPostExecute on the main thread.
      @Override protected void onPreExecute() {
        showProgressDialog("", false, null);
      }

      @Override
      protected Void doInBackground(Conversation... params) {
        return clearInBackground(params);
      }

      @Override protected void onPostExecute(Void aVoid) {
        onClearDone(aVoid);
      }

      protected Void clearInBackground(Conversation... conversations) {
        clearConversationMessages(conversations);
        return null;
      }

      protected void onClearDone(Void param) {
        dismissProgressDialog();
      }
    }.execute(removed.toArray(new Conversation[removed.size()]));
  }


  /**
   * 会话列表 item的点击事件
   */
  @OnItemClick(R.id.conversations_list_view)
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    NBSActionInstrumentation.onItemClickEnter(view, position, this);
    // Reading the item through the list's own adapter keeps positions aligned with the header row.
    // A null item, or a row that does not convert, is skipped.
    Cursor cursor = (Cursor) parent.getAdapter().getItem(position);
    if (null != cursor) {
      Conversation conversation = ConversationStorage.fromCursor(cursor);
      if (null != conversation) {
        onConversationClick(conversation);
      }
    }
    NBSActionInstrumentation.onItemClickExit();
  }

  @OnItemLongClick(R.id.conversations_list_view)
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    Cursor cursor = (Cursor) parent.getAdapter().getItem(position);
    if (null != cursor) {
      Conversation conversation = ConversationStorage.fromCursor(cursor);
      if (null != conversation) {
        onConversationLongClick(conversation);
      }
    }
    // Returning true consumes the long press, so it does not also count as a click.
    return true;
  }

  //=================推送提示条通知部分START===================
  public void openPush(View v) {
    // Opens the system notification settings and records the reminder tap.
    NotificationSettingsHelper.openNotificationSettings(this);
    PushEventTracker.track("EVENT_PUSH_REMINDER_BEGIN");
  }

  public void closePush(View v) {
    if (pushSwitchTips != null) {
      // Hiding the bar also stores the preference so it can stay hidden later. Nothing happens if
      // the layout has no tips view.
      pushSwitchTips.setVisibility(View.GONE);
      SexPreferences.setShowPushTips(false);
      PushEventTracker.track("EVENT_PUSH_REMINDER_CLOSE");
    }
  }
  //==============推送提示条通知部分END=======================
}
