/*
 * Lists feedback categories parsed from the stored feedback options and, on a tap, opens
 * FeedBackActivity for that category. It passes along the category's matching problems, the
 * prefilled content and contact from the launch intent, and the entry source. onCreate must read
 * the extras and parse the config before building views, because the adapter takes the parsed
 * category list. When the form reports success through its result intent, this screen finishes
 * too. The screen also shows a cached contact that copies to the clipboard on tap, and queues a
 * background log upload on creation.
 */
package com.dorvinia.cylavik.activities.settings;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zentezo.zalnera.sdk.log.LogHelper;
import com.luojilab.router.facade.annotation.RouteNode;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activities.adapters.FeedBackTypeAdapter;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.commonbusiness.common.models.feedback.FeedBackUtil;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.commonbusiness.base.models.bean.FeedbackCategory;
import com.dorvinia.cylavik.commonbusiness.base.models.bean.FeedbackProblem;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.sdk.platformtools.TriggerExecutor;
import com.dorvinia.cylavik.sdk.platformtools.thread.ThreadPoolHelper;
import com.dorvinia.cylavik.sdk.platformtools.thread.TriggerExecutorRunner;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;
import com.dorvinia.cylavik.util.CacheUtils;
import com.dorvinia.cylavik.util.FeedbackConfigUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 反馈类型页面
 */
@RouteNode(path = "/FeedBackTypeActivity")
@NBSInstrumented
public class FeedBackTypeActivity extends BaseActivity implements FeedBackTypeAdapter.OnItemClickListener, ITNetSceneEnd {

    /**
     * Request code given to startActivityForResult in onItemClick; onActivityResult reacts only to
     * this code.
     */
    public static final int FEEDBACK_COMMIT_SUSSECE = 4103;
    public static final String EXTRA_KEY_CONTENT = "content";
    public static final String EXTRA_KEY_CONTACT = "contact";

    /**
     * Extra key and value read from the form's result intent: only a value equal to SUSSECE closes
     * this screen, while a missing extra reads as 0 and keeps it open.
     */
    public static String COMMIT_RESULT = "commit_result";
    public static int SUSSECE = 1;

    /**
     * Extra key for the entry source: both intentFor overloads write it, and readIntentExtras
     * reads it back with a default of 0.
     */
    private static String fromWhereKey = "fromwhere";
    //反馈入口，1 截帧分享，2 我的页面，3 设置页
    public static int SCREENSHOT = 1;
    public static int MYACTIVITY = 2;
    public static int SETTING = 3;
    /**
     * Further entry sources continue the numbering above; this class never branches on them and
     * only forwards and reports sourceType.
     */
    public static int NO_NETWORK = 4;
    public static int PAGEACTION = 5;
    public static int LOGIN = 6;

    public NBSTraceUnit _nbs_trace;

    private String feedbackContent;
    private String feedbackContact;

    private RecyclerView typeRecyclerView;
    private TextView contactView;
    /**
     * Both stay null until loadFeedbackConfig parses the options; problemsByCategory is keyed by
     * the category cid that onItemClick looks up.
     */
    private List<FeedbackCategory> feedbackCategories = null;
    private Map<Integer, ArrayList<FeedbackProblem>> problemsByCategory = null;
    /**
     * Holds -1 only until readIntentExtras runs, which stores 0 when the launching intent carried
     * no source.
     */
    private int sourceType = -1;
    /**
     * Pixel size of 1 dp at this screen's density, computed in loadFeedbackConfig.
     */
    private int oneDpInPixels;


    /**
     * Launches without prefilled text, so feedbackContent and feedbackContact read back as null
     * and are forwarded to the form as null.
     */
    public static Intent intentFor(Context context, int fromWhere) {
        IntentBuilder intentBuilder = new IntentBuilder(context, FeedBackTypeActivity.class);
        intentBuilder.putExtra(fromWhereKey, fromWhere);
        return intentBuilder.build();
    }

    /**
     * Content and contact are not shown here; they are kept and handed unchanged to
     * FeedBackActivity when a category is picked.
     */
    public static Intent intentFor(Context context, String content,String contact,int fromWhere) {
        IntentBuilder intent = new IntentBuilder(context, FeedBackTypeActivity.class);
        intent.putExtra(EXTRA_KEY_CONTENT, content);
        intent.putExtra(EXTRA_KEY_CONTACT, contact);
        intent.putExtra(fromWhereKey, fromWhere);

        return intent.build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing brackets the whole creation, so it starts before super and ends after the views
        // are set up.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_type, false);
        readIntentExtras();
        // Must come before initViews: the adapter is constructed with feedbackCategories, and
        // running initViews first would give it null.
        loadFeedbackConfig();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void readIntentExtras() {
        feedbackContent = getIntent().getStringExtra(EXTRA_KEY_CONTENT);
        feedbackContact = getIntent().getStringExtra(EXTRA_KEY_CONTACT);
        sourceType = getIntent().getIntExtra(fromWhereKey, 0);
    }

    private void initViews() {
        contactView = findViewById(R.id.feeback_contact);
        typeRecyclerView = findViewById(R.id.feedback_type_recyclerview);
        ((Header) findViewById(R.id.header)).setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The keyboard is hidden before finishing so it does not stay open over the
                // previous screen.
                hideSoftKeyboard();
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        FeedBackTypeAdapter adapter = new FeedBackTypeAdapter(feedbackCategories);
        adapter.setOnItemClickListener(this);
        typeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        typeRecyclerView.setAdapter(adapter);
        showContactInfo();
        scheduleLogUpload();
    }

    private void showContactInfo() {
        // The contact shown comes from the cache, not from the contact extra passed in the intent.
        final String contact = CacheUtils.getFeedbackContact();
        if (TextUtils.isEmpty(contact)) {
            contactView.setVisibility(View.GONE);
        } else {
            contactView.setVisibility(View.VISIBLE);
            contactView.setText(contact);
            contactView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    String number=contact;
                    // Copies the text after the first colon, so "QQ:12345" copies "12345" and
                    // "a:b:c" copies "b". With no colon, or a trailing one as in "Tel:", split
                    // yields fewer than two parts and the whole contact is copied.
                    String[] replaceNumber = contact.split(":");
                    if (replaceNumber != null && replaceNumber.length >= 2) {
                        number = replaceNumber[1];
                    }
                    // Covers an empty middle part, e.g. "a::b" splits to ["a","","b"], so the full
                    // contact is copied instead of nothing.
                    if (TextUtils.isEmpty(number))
                        number = contact;
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Label", number);
                    cmb.setPrimaryClip(clip);
                    Toast.makeText(FeedBackTypeActivity.this, getResources().getString(R.string.clip_success), Toast.LENGTH_SHORT).show();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    private void scheduleLogUpload() {
        // Runs on the background scheduler so preparing and sending logs stays off the main
        // thread; any exception is logged and never reaches the UI.
        TriggerExecutorRunner.submit(new TriggerExecutor() {
            @Override
            public boolean execute() {
                try {
                    LogHelper.prepare();
                    Logz.send(System.currentTimeMillis(), 16, false, false);
                } catch (Exception e) {
                    Logz.e(e);
                }
                return false;
            }
        }, ThreadPoolHelper.backgroundScheduler());
    }

    private void loadFeedbackConfig() {
        Gson gson = new Gson();
        JSONObject options = FeedbackConfigUtil.getFeedbackOptions(this);
        // optString yields an empty string when a key is absent, so the parsed values may end up
        // null; onItemClick therefore null-checks problemsByCategory.
        String config = options.optString("category");
        Type categoryType = new TypeToken<List<FeedbackCategory>>() {
        }.getType();
        feedbackCategories = (List) (!(gson instanceof Gson) ? gson.fromJson(config, categoryType)
                : NBSGsonInstrumentation.fromJson((Gson) gson, config, categoryType));
        config = options.optString("problem");
        // Gson reads the JSON object's keys as Integer category ids, which lets the map be looked
        // up directly with item.cid.
        Type problemType = new TypeToken<Map<Integer, List<FeedbackProblem>>>() {
        }.getType();
        problemsByCategory = (Map) (!(gson instanceof Gson) ? gson.fromJson(config, problemType)
                : NBSGsonInstrumentation.fromJson((Gson) gson, config, problemType));
        oneDpInPixels = DensityUtils.dpToPx(this, 1.0F);
    }

    /**
     * Left empty: network scene results are ignored by this screen.
     */
    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onItemClick(View itemView, int position, final FeedbackCategory item) {
        if (item != null) {
            // Problems are picked by the tapped category's cid, and null is passed when the map is
            // missing or has no entry for it.
            startActivityForResult(FeedBackActivity.intentFor(this, item, problemsByCategory != null ? problemsByCategory.get(item.cid) : null, feedbackContent, feedbackContact,sourceType)
                    , FEEDBACK_COMMIT_SUSSECE);
        }
        // The click event is reported even when item is null, because this block sits outside the
        // null check.
        try {
            JSONObject params = new JSONObject();
            params.put("source",sourceType);
            UmsAgent.onEvent(this, "EVENT_PUBLIC_FEEDBACK_CLICK_CATEGORY",
                    !(params instanceof JSONObject) ? params.toString()
                            : NBSJSONObjectInstrumentation.toString((JSONObject) params));
        } catch (JSONException e) {
            // Only params.put can throw here; the failure is printed and the event is skipped.
            e.printStackTrace();
        }
    }

    @Override
    public void onItemLongClick(View itemView, int position, FeedbackCategory item) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleanup happens after super.onDestroy, once the screen is already being torn down.
        FeedBackUtil.clearBitmaps(this, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are ignored after the super call.
        switch (requestCode) {
            case FEEDBACK_COMMIT_SUSSECE:
                if (data != null) {
                    int commitResult = data.getIntExtra(COMMIT_RESULT, 0);
                    if (commitResult == SUSSECE) {
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This and the lifecycle overrides below only wrap the super call with tracing hooks and
        // add no behaviour of their own.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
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
