/*
 * A wallet screen showing the logged-in user's coin balance from the local session. The header's
 * left action closes the screen and its right action opens the transaction record list. Recharge
 * launches RechargeActivity for result 18888, and when it returns the balance is re-read from the
 * session. A result for request code 6999 instead registers this activity for command 128 and
 * sends a CoinRequestScene. end() re-reads the balance when that scene finishes acceptably, and
 * onDestroy removes the command 128 listener.
 */
package com.dorvinia.cylavik.activities.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zentezo.zalnera.managers.ZalneRaManager;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activities.wallet.view.HeaderView;
import com.dorvinia.cylavik.common.base.tracker.PushEventTracker;
import com.dorvinia.cylavik.common.base.views.activitys.NeedLoginOrRegisterActivity;
import com.dorvinia.cylavik.common.netwoker.scene.CoinRequestScene;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionDBHelper;

@NBSInstrumented
public class MyCoinActivity extends NeedLoginOrRegisterActivity implements ITNetSceneEnd {
    public NBSTraceUnit _nbs_trace;

    /**
     * Builds an Intent that targets this activity and carries no extras.
     */
    public static Intent intentFor(Context context){
        IntentBuilder intentBuilder = new IntentBuilder(context,MyCoinActivity.class);
        return intentBuilder.build();
    }



    private HeaderView headerView;
    private TextView allCoinText;
    private TextView rechargeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycoin,false);
        UmsAgent.onEvent(this, "EVENT_MY_COIN");

        // Views are looked up by hand after setContentView; reading them before the layout is set
        // would return null.
        headerView = (HeaderView)findViewById(R.id.header);
        allCoinText = (TextView)findViewById(R.id.my_all_coin_tv);
        rechargeText = (TextView)findViewById(R.id.recharge_tv);


        headerView.setTitle(R.string.my_setting_coin);

        headerView.setRightTv(R.string.my_coin_notes);
        // The first listener serves the header's back action and the second serves the right-hand
        // notes text.
        headerView.setOnClickListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                UmsAgent.onEvent(MyCoinActivity.this, "EVENT_MY_COIN_RECORD");
                startActivity(DealingSlipActivity.intentFor(MyCoinActivity.this));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        rechargeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                UmsAgent.onEvent(MyCoinActivity.this, "EVENT_RANK_OPEN_RECHARGE_CENTER", PushEventTracker.getEventLabel(4), 1);
                Intent intent = RechargeActivity.intentFor(MyCoinActivity.this, 0L, 0);
                // RechargeActivity.intentFor can hand back null, and then nothing is launched.
                if (intent != null) {
                    // 18888 is the request code that onActivityResult matches to refresh the
                    // balance afterwards.
                    startActivityForResult(intent, 18888);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The balance is filled once from the session at creation; later updates come through
        // onActivityResult and end().
        refreshCoinBalance();
        ZalneRaManager.getInstance().requestUpdate();
        NBSAppInstrumentation.activityCreateEndIns();
    }




    /**
     * Reads the cached coin count from the session and formats it for display. If there is no
     * session helper or the user is not logged in, the text is left as it is, so the label keeps
     * its previous or layout value.
     */
    private void refreshCoinBalance() {
        SessionDBHelper mSessionDBHelper = LzSession.getUserHelper();
        if (mSessionDBHelper != null && mSessionDBHelper.isLoggedIn()) {
            allCoinText.setText(StringUtils.formatNumber(mSessionDBHelper.getCoinCount()));
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addNetSceneEndListener call in onActivityResult; removal runs for command
        // 128 even when that call never happened.
        CylaVikCore.getNetSceneQueue().removeNetSceneEndListener(128, this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The listener is added before the scene is sent, so end() is already registered when the
        // scene finishes.
        if (requestCode == 6999) {
            CylaVikCore.getNetSceneQueue().addNetSceneEndListener(128, this);
            CylaVikCore.getNetSceneQueue().send(new CoinRequestScene(2));
        } else if (requestCode == 18888) {
            refreshCoinBalance();
        }
    }

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        // A null scene cannot be matched to a command, so it is ignored.
        if (scene != null) {
            switch (scene.getCmdId()) {
                case 128:
                    if (scene instanceof CoinRequestScene) {
                        // Refreshes only for errType 0 or 4 with errCode below 246. For example,
                        // errType 0 with errCode 0 refreshes, while errType 4 with errCode 246 or
                        // errType 1 with any errCode does not.
                        if ((errType == 0 || errType == 4) && errCode < 246) {
                            refreshCoinBalance();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press with the NBS agent, then keeps the default key handling and its
        // return value.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Each lifecycle override brackets super with the NBS agent's begin and end calls, so the
        // base class work falls inside the timed span.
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
        // Stop is reported to the NBS state monitor before the base class runs; no end call
        // follows.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
