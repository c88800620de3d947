/*
 * Fetches the user's own lives when the screen opens and then forwards to one of two screens,
 * finishing itself in every path. onCreate registers this activity as the listener for network op
 * 372, shows a cancellable progress dialog and sends a GetMyLivesScene. The result arrives in end,
 * which either passes the response to handleMyLives or shows a failure dialog whose button
 * finishes the activity. handleMyLives opens the live studio when the first returned live has
 * state 1, and the live info screen otherwise. onDestroy removes the listener added in onCreate,
 * and the remaining lifecycle overrides only wrap their super calls with NBS instrumentation.
 */
package com.dorvinia.cylavik.livebusiness.mylive.views.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorvinia.cylavik.common.base.views.activitys.NeedLoginOrRegisterActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.utils.EggStatUtils;
import com.dorvinia.cylavik.livebusiness.mylive.managers.cache.BulletinCache;
import com.dorvinia.cylavik.livebusiness.mylive.models.network.scenes.GetMyLivesScene;
import com.dorvinia.cylavik.livebusiness.mylive.models.network.responses.GetMyLivesResponse;
import com.dorvinia.cylavik.livebusiness.mylive.models.bean.MyLive;
import com.dorvinia.cylavik.livebusiness.mylive.models.bean.OpenLiveConfig;
import com.dorvinia.cylavik.network.NetSceneManager;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.protocol.LZLivePtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

@NBSInstrumented
public class ReadOrWriteLiveListActivity extends NeedLoginOrRegisterActivity implements ITNetSceneEnd {
    public NBSTraceUnit _nbs_trace;
    /**
     * The request in flight, kept so that a new load or a cancelled dialog can cancel it.
     */
    private GetMyLivesScene myLivesScene;
    private Header header;

    public static Intent intentFor(Context context) {
        IntentBuilder builder = new IntentBuilder(context, ReadOrWriteLiveListActivity.class);
        return builder.build();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) { NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_or_write_live_list,false);
        // The listener is registered before the request is sent, so the op 372 response cannot
        // arrive before anyone is listening.
        NetSceneManager.getSceneQueue().addSceneEndListener(372, this);
        initHeader();
        initHeaderClick();
        // Cancelling the dialog cancels the pending request and leaves the screen, because without
        // the result there is nothing to show.
        showProgressDialog("", true, new Runnable() {
            @Override
            public void run() {
                removeNetSceneListener();
                finish();
            }
        });
        loadMyLives();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener so that end is no longer called on this activity after it is
        // destroyed.
        NetSceneManager.getSceneQueue().removeSceneEndListener(372, this);
    }

    private void initHeader() {
        header = findViewById(R.id.header);
    }

    private void initHeaderClick() {
        header.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void loadMyLives() {
        // Any earlier request is cancelled first, so at most one GetMyLivesScene from this
        // activity is outstanding at a time.
        removeNetSceneListener();
        myLivesScene = new GetMyLivesScene(3);
        NetSceneManager.getSceneQueue().send(myLivesScene);
    }

    /**
     * Cancels the pending request on the scene queue rather than unregistering the listener;
     * before the first load myLivesScene is null and nothing happens.
     */
    private void removeNetSceneListener() {
        if (myLivesScene != null) {
            NetSceneManager.getSceneQueue().cancel(myLivesScene);
        }
    }

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        Logger.debug(" end errType=%s,errCode=%s,scene=%s", errType, errCode, scene);
        if (scene != null) {
            // Only op 372 is handled here; any other op that reaches this listener is ignored.
            switch (scene.getOp()) {
                case 372:
                    // The progress dialog is dismissed on success and on failure alike.
                    dismissProgressDialog();
                    GetMyLivesScene myLivesScene = (GetMyLivesScene) scene;
                    // Success needs errType 0 or 4, errCode below 246, and a parsed response that
                    // carries rcode; any other outcome falls through to the failure dialog. For
                    // example, errType 0 with errCode 246 goes straight to
                    // showRequestFailedDialog.
                    if ((errType == 0 || errType == 4) && errCode < 246) {
                        LZLivePtlbuf.ResponseMyLives responseMyLives = ((GetMyLivesResponse) myLivesScene.reqResp.getResponse()).pbResp;
                        if (responseMyLives != null && responseMyLives.hasRcode()) {
                            handleMyLives(responseMyLives);
                            // This break skips the failure dialog below.
                            break;
                        }
                    }
                    showRequestFailedDialog();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The header's left button also ends up here, so it closes the activity in the same way.
        super.onBackPressed();
        finish();
    }

    private void handleMyLives(LZLivePtlbuf.ResponseMyLives responseMyLives) {
        // Only the first entry of the list is considered; an empty list leaves myLive null.
        MyLive myLive = null;
        if (responseMyLives.getMyLivesCount() != 0) {
            myLive = new MyLive(responseMyLives.getMyLives(0));
        }
        // A first live with state 1 selects the studio. A missing live, a missing live.live, or
        // any other state such as 0 or 2 goes to the info screen together with the server config.
        if (myLive == null
                || myLive.live == null
                || myLive.live.state != 1) {

            OpenLiveConfig config = OpenLiveConfig.from(responseMyLives.getConfig());
            // The bulletin is cached only when both the config and its bulletin are present;
            // otherwise the cache is left unchanged.
            if (config != null && config.bulletin != null) {
                BulletinCache.save(config.bulletin);
            }
            openLiveInfo(myLive, config);
        } else {
            openLiveStudio(myLive);
        }
    }

    private void showRequestFailedDialog() {
        // The dialog's button action finishes the activity, so a failed load ends this screen once
        // it is confirmed.
        showDialog(getString(R.string.read_or_write_live_info_dialog_title),
                getString(R.string.read_or_write_live_info_dialog_request_live_info_failed),
                getString(R.string.read_or_write_live_info_dialog_ok),
                new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, false);
    }

    private void openLiveInfo(MyLive myLive, OpenLiveConfig openLiveConfig) {
        // Both forwarding methods finish this screen before starting the next one, so this list
        // screen is not kept open beneath it.
        finish();
        startActivity(ReadOrWriteLiveInfoActivity.intentFor(this, myLive, openLiveConfig));
    }

    private void openLiveStudio(MyLive myLive) {
        finish();
        // The studio gets only the live id, together with false and the current egg stat value.
        startActivity(MyLiveStudioActivity.intentFor(this, myLive.live.id, false,EggStatUtils.getStatValue()));
    }
    
    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event){
       NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
       return super.onKeyDown(keyCode, event);
    }
    

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

     @Override
     protected void onStart() {
         NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }



}
