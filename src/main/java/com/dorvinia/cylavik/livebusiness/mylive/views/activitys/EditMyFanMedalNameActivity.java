/*
 * Lets the user rename their fan medal and returns the new name to the caller as an activity
 * result. The starting name comes from the launch intent and the last saved naming rule comes from
 * local storage, so the screen is filled before any server reply arrives. initData sends an opType
 * 0 request to load the current name and rule, and the confirm button sends an opType 1 request
 * with the trimmed input. onUpdateData handles both replies by opType: 0 refreshes the field and
 * caches the rule, while 1 returns the name with RESULT_OK and closes the screen.
 */
package com.dorvinia.cylavik.livebusiness.mylive.views.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseWrapperActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.utils.EggStatUtils;
import com.dorvinia.cylavik.livebusiness.mylive.presenters.MyFanMedalPresenter;
import com.dorvinia.cylavik.livebusiness.mylive.component.EditMyFanMedalNameComponent;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

/**
 * 编辑粉丝勋章
 */
@NBSInstrumented
public class EditMyFanMedalNameActivity extends BaseWrapperActivity implements EditMyFanMedalNameComponent.IView {

    /**
     * Used both as the launch extra holding the current name and as the result extra holding the
     * saved name.
     */
    public static final String NAME ="EDIT_MY_FAN_MEDAL_NAME";
    /**
     * Local storage key under which the rule text from the last opType 0 reply is saved through
     * EggStatUtils.
     */
    private static String ruleSpKey = "EDIT_MY_FAN_NAME_SP_RULE_KEY";
    public NBSTraceUnit _nbs_trace;
    private String originalName;

    @BindView(R.id.et_my_fan_medal)
    EditText editText;
    @BindView(R.id.myliveEdHeader)
    Header myliveEdHeader;

    @BindView(R.id.rule_info)
    TextView tvRuleInfo;
    private MyFanMedalPresenter presenter;

    public static Intent intentFor(Context context, String name) {
        Intent intent = new Intent(context, EditMyFanMedalNameActivity.class);
        intent.putExtra(NAME, name);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        // On API 19 and above the status bar is made translucent before super.onCreate runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_my_fan_medal_name;
    }

    /**
     * Reads the name passed by intentFor; a missing intent or extra leaves originalName null.
     */
    @Override
    protected void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
        Intent intent = getIntent();
        if(intent != null) {
            originalName = intent.getStringExtra(NAME);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        if(myliveEdHeader != null) {
            myliveEdHeader.setTitle(getResources().getString(R.string.mylive_edit_name));
        }
        // fillEditText calls length() on the name, so a null originalName is passed as empty.
        fillEditText(originalName == null ? "" : originalName);
        showRuleInfo(EggStatUtils.getString(ruleSpKey));
    }

    /**
     * Empty or null text leaves the previous rule on screen.
     */
    private void showRuleInfo(String info){
        if(!TextUtils.isEmpty(info) && tvRuleInfo != null){
            tvRuleInfo.setText(info);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The presenter is created only when absent, so the confirm handler reuses this instance.
        if(presenter == null) {
            presenter = new MyFanMedalPresenter(this);
        }
        // An empty name with opType 0 asks for the current data; case 0 of onUpdateData handles
        // the opType 0 reply.
        presenter.requestEditMyFanMedalName("", 0);
    }


    @Override
    protected void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        myliveEdHeader.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        myliveEdHeader.setRightButton1OnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The presenter is created again if initData has not run yet.
                if(presenter == null){
                    presenter= new MyFanMedalPresenter(EditMyFanMedalNameActivity.this);
                }
                String name = "";
                if(editText != null) {
                    // Input is trimmed, so input of only spaces counts as empty: "  " shows the
                    // toast and sends nothing.
                    name = editText.getText().toString().trim();
                }
                if(name.isEmpty()){
                    ToastUtils.showShortToast(EditMyFanMedalNameActivity.this, getResources().getString(R.string.mylive_edit_medal_name));
                }else {
                    // opType 1 marks a save; case 1 of onUpdateData turns the reply into the
                    // activity result.
                    presenter.requestEditMyFanMedalName(name, 1);
                    SoftKeyboardUtil.hideSoftKeyboardForActivity(EditMyFanMedalNameActivity.this, true);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter can still be null here if neither initData nor the confirm button created
        // it.
        if(presenter != null){
            presenter.onDestroy();
        }
    }

    @Override
    public void onUpdateData(int opType, LZLiveBusinessPtlbuf.ResponseEditMyFanMedalName response) {
        switch (opType) {
            case 0: {
                // init正确情况下传回个人信息
                if(response != null && response.hasName()) {
                    if(editText != null) {
                        fillEditText(response.getName());
                    }
                }
                if(response != null && response.hasEditNameRule()){
                    String rule = response.getEditNameRule();
                    // The rule is cached before it is shown, so the next time the screen opens
                    // initView can display it before a reply arrives.
                    EggStatUtils.putString(ruleSpKey, rule);
                    showRuleInfo(rule);
                }
                break;
            }
            case 1:{
                // 回传页面结果
                Intent intent = new Intent();
                // The result carries the field's trimmed text at the time of the reply, under the
                // same NAME key used to launch the screen.
                intent.putExtra(NAME,editText.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
                break;
            }
        }
    }

    /**
     * Places the cursor after the last character; name must not be null because its length is
     * read.
     */
    private void fillEditText(String name) {
        if(editText != null) {
            editText.setText(name);
            editText.setSelection(name.length());
        }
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
