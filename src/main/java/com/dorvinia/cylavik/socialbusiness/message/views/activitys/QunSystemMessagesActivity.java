/*
 * Lists the current session user's group system messages from the local database, newest first,
 * and lets the user open a sender's profile or act on a message. A cursor loader supplies rows to
 * QunSystemMessageAdapter, which turns each row into a QunSystemMessage and passes it to a
 * QunSystemMessageViewHolder. Clicks on a row come back to the activity; a type 2 message sends a
 * join request through the network scene queue. The activity listens for finished scenes under key
 * 1539 from onCreate until onDestroy and only reacts to its own pending join scene. Resuming or
 * stopping the screen marks all these messages read and cancels notification 24577.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.activitys;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.models.bean.social.msg.QunSystemMessage;
import com.dorvinia.cylavik.common.base.router.builder.user.UserProfileRouter;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.utils.TimeFormatUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.network.NetSceneManager;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.protocol.LZSNSBusinessPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager;
import com.dorvinia.cylavik.sdk.platformtools.ui.DensityUtils;
import com.dorvinia.cylavik.socialbusiness.R;
import com.dorvinia.cylavik.socialbusiness.R2;
import com.dorvinia.cylavik.socialbusiness.message.models.network.scenes.NetSceneJoinOrExitQun;
import com.dorvinia.cylavik.socialbusiness.message.models.network.responses.JoinOrExitQunResponse;
import com.dorvinia.cylavik.socialbusiness.message.models.db.DBCursorLoader;
import com.dorvinia.cylavik.socialbusiness.message.models.db.GroupCountStorage;
import com.dorvinia.cylavik.socialbusiness.message.models.db.QunSystemMessageDb;

@NBSInstrumented
public class QunSystemMessagesActivity extends BaseActivity implements ITNetSceneEnd {

    public NBSTraceUnit _nbs_trace;

    @BindView(R2.id.header)
    Header                 header;
    @BindView(R2.id.qun_system_message_list_view)
    ListView               qunSystemMessageListView;
    //adapter
    private QunSystemMessageAdapter messageAdapter;
    //loader
    private LoaderManager        loaderManager;
    //加入群scene
    private NetSceneJoinOrExitQun joinQunScene;


    /**
     * No extras are added, because the screen takes everything from the session and the database.
     */
    public static Intent intentFor(Context context) {
        return new IntentBuilder(context, QunSystemMessagesActivity.class).build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qun_system_messages,false);
        // Binding has to follow setContentView, since header and the list view are looked up in
        // that layout.
        ButterKnife.bind(this);

        header.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The header's left button acts the same as the system back key.
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The adapter starts with no cursor, so the list stays empty until the loader delivers its
        // first result.
        messageAdapter = new QunSystemMessageAdapter(this, null);
        qunSystemMessageListView.setAdapter(messageAdapter);

        loaderManager = getSupportLoaderManager();
        // Loader id 1 must match the case in onLoadFinished, otherwise the loaded cursor is never
        // shown.
        loaderManager.initLoader(1, null, new LoaderManager.LoaderCallbacks<Cursor>(){
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                QunSystemMessageDb qunSystemMessageDb = QunSystemMessageDb.getInstance();
                return new DBCursorLoader(QunSystemMessagesActivity.this, qunSystemMessageDb,
                        QunSystemMessageDb.getQueryTables(), QunSystemMessageDb.getQueryColumns(),
                        "session_id="+SessionManager.getInstance().getSessionUid()+" AND qun_id = qun._id AND from_user_id = users.id", null, "time DESC");
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
                switch (loader.getId()) {
                    case 1:
                        // changeCursor swaps in the new cursor and closes the old one, then the
                        // list redraws from the new rows.
                        updateCursor(data);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {
            }
        });

        // Registration under 1539 must be undone with the same key in onDestroy so that end()
        // stops being called after the screen is gone.
        NetSceneManager.getSceneQueue().addSceneEndListener(1539, this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void updateCursor(Cursor cursor) {
        messageAdapter.changeCursor(cursor);
    }

    private void openUserProfile(QunSystemMessage qunSystemMessage) {
        // Opens the sender's profile using the user id carried in the message.
        new UserProfileRouter(this, qunSystemMessage.fromUser.userId).startActivity();
    }

    /**
     * Follows the labels set in bindData: type 1 logs an analytics event and opens the sender's
     * profile, type 2 logs an event and asks to join the message's group; any other type does
     * nothing.
     */
    private void handleOptionClick(QunSystemMessage qunSystemMessage) {
        switch (qunSystemMessage.type) {
            case 1:
                UmsAgent.c(this, "EVENT_GROUP_RECOMMEND_CLICK");
                new UserProfileRouter(this, qunSystemMessage.fromUser.userId).startActivity();
                break;
            case 2:
                UmsAgent.c(this, "EVENT_ACCEPT_GROUP_INVITE");
                sendJoinQunScene(qunSystemMessage.qun.id);
                break;
        }
    }

    /**
     * 发送请求加入群
     */
    public void sendJoinQunScene(long quId) {
        // Only one join request is in flight at a time; further clicks are ignored until end()
        // clears joinQunScene. The progress dialog is shown after the scene is queued and closed
        // in end().
        if (joinQunScene == null) {
            joinQunScene = new NetSceneJoinOrExitQun(quId, 1);
            NetSceneManager.getSceneQueue().send(joinQunScene);
            showProgressDialog("", true, null);
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Runs on both resume and stop so that messages which arrive while the screen is open are
        // also marked read and their notification removed.
        QunSystemMessageDb.getInstance().markAllRead();
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(24577);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
        QunSystemMessageDb.getInstance().markAllRead();
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(24577);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate.
        NetSceneManager.getSceneQueue().removeSceneEndListener(1539, this);
        super.onDestroy();
    }

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        // Compares by identity, so scenes of the same kind sent from elsewhere are ignored here.
        if (scene == joinQunScene) {
            dismissProgressDialog();
            // The response is read only when errType is 0 or 4 and errCode is below 246; in every
            // other case the dialog just closes and no message is shown.
            if (errType == 0 || errType == 4) {
                if (errCode < 246) {
                    LZSNSBusinessPtlbuf.ResponseJoinOrExitQun response = ((JoinOrExitQunResponse) ((NetSceneJoinOrExitQun) joinQunScene).reqResp
                            .getResponse()).pbResp;
                    switch (response.getRcode()) {
                        case 0:
                            // Rebinds the visible rows, so bindData reads the role again from
                            // GroupCountStorage and the button can switch to its already-joined
                            // state.
                            messageAdapter.notifyDataSetChanged();
                            break;
                        case 1:
                            // The count from the response is formatted into the failure text.
                            showDialog(getString(R.string.join_qun_failed_title),
                                    getString(R.string.join_qun_failed_lichi_not_enough, response.getCount()));
                            break;
                        default:
                            // Any other result code shows the server's reason as a toast, but only
                            // when the reason is not empty.
                            if (!StringUtils.isEmpty(response.getReason())) {
                                ToastUtils.showToast(this, response.getReason());
                            }
                            break;
                    }
                }
            }
            // Cleared on every outcome of this scene, so a new join request can be sent again.
            joinQunScene = null;
        }
    }

    @NBSInstrumented
    class QunSystemMessageViewHolder {
        @BindView(R2.id.portrait_image_view)
        ImageView portraitImageView;
        @BindView(R2.id.name_view)
        TextView  nameView;
        @BindView(R2.id.time_view)
        TextView  timeView;
        @BindView(R2.id.content_view)
        TextView  contentView;
        @BindView(R2.id.option_btn)
        TextView  optionBtn;

        /**
         * Set by bindData; it stays null until the first bind, and clicks made before then are
         * ignored.
         */
        private QunSystemMessage message;
        private View             itemView;

        public QunSystemMessageViewHolder() {
            itemView = View.inflate(QunSystemMessagesActivity.this,
                    R.layout.view_qun_system_message_list_item, null);
            // The tag lets the adapter's bindView get this holder back from a recycled row view.
            itemView.setTag(this);
            // Every row is given a minimum height of 72 dp, converted to pixels for the current
            // screen density.
            itemView.setMinimumHeight(DensityUtils.dpToPx(QunSystemMessagesActivity.this,72.0f));
            ButterKnife.bind(this, itemView);
        }

        public void bindData(QunSystemMessage qunSystemMessage) {
            message = qunSystemMessage;

            // The portrait gets corners rounded by 4 dp.
            ImageLoaderOptions options = new ImageLoaderOptions.Builder()
                    .roundCorner(DensityUtils.dpToPxSystem(4.0f))
                    .build();
            LZImageLoader.getInstance().displayImage(qunSystemMessage.fromUser.portrait.thumb.file, portraitImageView, options);
            nameView.setText(qunSystemMessage.fromUser.name);
            timeView.setText(TimeFormatUtils.formatTime(QunSystemMessagesActivity.this, qunSystemMessage.time));
            contentView.setText(qunSystemMessage.content);
            // The white text color is reset on every bind because a recycled row may still have
            // the grey color from the already-joined state.
            optionBtn.setTextColor(getResources().getColor(R.color.color_ffffff));
            switch (qunSystemMessage.type) {
                case 1:
                    optionBtn.setVisibility(View.VISIBLE);
                    optionBtn.setBackgroundResource(R.drawable.lizhi_orange_btn_corner2dp_selector);
                    optionBtn.setText(R.string.see_qun_system_message);
                    optionBtn.setEnabled(true);
                    break;
                case 2:
                    optionBtn.setVisibility(View.VISIBLE);
                    // The user's role in this group comes from local storage: role 0 or 4 shows
                    // the green accept button, and any other role shows a disabled, grey "already
                    // joined" label with no background.
                    int role = GroupCountStorage.getInstance().getRole(qunSystemMessage.qun.id, SessionManager.getInstance().getSessionUid());
                    if (role != 0 && role != 4) {
                        optionBtn.setBackgroundDrawable(null);
                        optionBtn.setText(R.string.already_joined_qun);
                        optionBtn.setTextColor(getResources().getColor(R.color.color_8066625b));
                        optionBtn.setEnabled(false);
                    } else {
                        optionBtn.setBackgroundResource(R.drawable.btn_green_selector);
                        optionBtn.setText(R.string.accept_qun_system_message);
                        optionBtn.setEnabled(true);
                    }
                    break;
                default:
                    // INVISIBLE rather than GONE, so the button still takes up its space and rows
                    // keep the same layout.
                    optionBtn.setVisibility(View.INVISIBLE);
                    break;

            }

        }

        @OnClick({R2.id.portrait_image_view, R2.id.option_btn})
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            // The exit hook is also called on this early return, so every instrumentation enter
            // has a matching exit.
            if (message == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            int viewId = view.getId();
            if (viewId == R.id.portrait_image_view) {

                openUserProfile(message);

            } else if (viewId == R.id.option_btn) {

                handleOptionClick(message);

            }
            NBSActionInstrumentation.onClickEventExit();
        }

    }

    class QunSystemMessageAdapter extends CursorAdapter {

        public QunSystemMessageAdapter(Context context, Cursor cursor) {
            // Passing false turns off automatic requery; new data arrives only through the loader
            // and changeCursor.
            super(context, cursor, false);
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            // Inflation happens in the holder's constructor, which also sets the tag that bindView
            // reads.
            QunSystemMessageViewHolder viewHolder = new QunSystemMessageViewHolder();
            return viewHolder.itemView;
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            // Each bind creates a new QunSystemMessage and fills it from the cursor's current row
            // before handing it to the holder.
            QunSystemMessage qunSystemMessage = new QunSystemMessage();
            QunSystemMessageDb.readFromCursor(qunSystemMessage, cursor);
            QunSystemMessageViewHolder viewHolder = (QunSystemMessageViewHolder) view.getTag();
            viewHolder.bindData(qunSystemMessage);
        }
    }

    /**
     * This and the following lifecycle overrides only surround the super calls with
     * instrumentation hooks.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

}
