/*
 * Lets the user edit a live room's bulletin text and submit it for a given live id. onCreate reads
 * the id from the launch intent, creates the presenter and asks it for the locally stored
 * bulletin; onBulletinStringResponse puts any text it receives into the field. Confirming checks
 * the text's byte length, shows a progress dialog and sends the edit request. onEditSuccess closes
 * both the dialog and the screen, while onEditFail closes only the dialog so the user can try
 * again. The remaining lifecycle overrides wrap the superclass calls with instrumentation hooks.
 */
package com.dorvinia.cylavik.livebusiness.mylive.views.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseWrapperActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.FixBytesEditText;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.mylive.presenters.BulletinPresenter;
import com.dorvinia.cylavik.livebusiness.mylive.component.EditBulletinComponent;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

/**
 * 编辑直播间中的公告日志
 */
@NBSInstrumented
public class EditBulletinActivity extends BaseWrapperActivity implements EditBulletinComponent.IView{

    /**
     * Intent extra key for the live id; intentFor writes it and onCreate reads it.
     */
    public static final String LIVE_ID ="liveId";
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.et_bulletin)
    FixBytesEditText mBulletinEt;

    private long liveId;

    EditBulletinComponent.IPresenter presenter;

    @BindView(R.id.tv_cancle)
    TextView mCancleTv;

    @BindView(R.id.tv_sure)
    TextView mSureTv;

    /**
     * Builds the launch intent, so the extra key always matches the one onCreate reads.
     */
    public static Intent intentFor(Context context, long liveId) {
        Intent intent = new Intent(context, EditBulletinActivity.class);
        intent.putExtra(LIVE_ID, liveId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_editbullet;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        // On API 21 and above the content is laid out behind the status and navigation bars and
        // both bars are made transparent. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for
        // setStatusBarColor and setNavigationBarColor to take effect. All of this runs before
        // super.onCreate.
        if(Build.VERSION.SDK_INT >= 21){
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS|WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(
             View.SYSTEM_UI_FLAG_LAYOUT_STABLE
             | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
             | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

             window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
             window.setStatusBarColor(Color.TRANSPARENT);
             window.setNavigationBarColor(Color.TRANSPARENT);
        }
        super.onCreate(savedInstanceState);
        // Without extras, or without the key, liveId stays 0 and is still sent as is when the user
        // confirms.
        if( null != getIntent().getExtras()){
            liveId = getIntent().getExtras().getLong(LIVE_ID ,0);
        }
        // The bound views are used right after super.onCreate, so this code relies on the base
        // class having set the layout from getLayoutId and bound the fields by then.
        mBulletinEt.setShowLeftWords(false);
        presenter = new BulletinPresenter(this);
        presenter.getLocalBulletin();

        if(mCancleTv != null) {
            mCancleTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        if(mSureTv != null) {
            mSureTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    String bulletin = mBulletinEt.getEditableText().toString();
                    // An over-long bulletin only shows a toast; no dialog appears and no request
                    // is sent.
                    if (isBulletinValid(bulletin)) {
                        // In the code here the dialog is dismissed only by onEditSuccess or
                        // onEditFail.
                        showProgressDialog("", true, null);
                        presenter.requestEditBulletin(liveId, bulletin);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }
    /**
     * Rejects text longer than 12000 bytes in the platform default charset, which is UTF-8 on
     * Android. For example, 12000 ASCII characters pass, while 4001 Chinese characters at three
     * bytes each make 12003 bytes and fail. Empty text passes.
     */
    private boolean isBulletinValid(String bulletin) {
        boolean flag = true;
        if (!StringUtils.isEmpty(bulletin) && bulletin != null && bulletin.getBytes().length > 12000) {
            ToastUtils.showToast(this, getString(R.string.read_or_write_live_info_toast_title_info_too_more));
            flag = false;
        }
        return flag;
    }
    @Override
    public void onBulletinStringResponse(String bulletin) {
        // An empty result leaves the field unchanged; otherwise the cursor is placed after the
        // last character.
        if (!StringUtils.isEmpty(bulletin)) {
            mBulletinEt.setText(bulletin);
            mBulletinEt.setSelection(bulletin.length());
        }
    }

    @Override
    public void onEditSuccess() {
        dismissProgressDialog();
        finish();
    }

    @Override
    public void onEditFail() {
        dismissProgressDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Each lifecycle override brackets the superclass call with instrumentation begin and end
     * hooks and adds no behaviour of its own.
     */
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
