/*
 * Lists feedback categories and opens the problem screen for the one the user taps. preInit reads
 * the optional feedback text, contact and source from the launching Intent. initData parses a
 * category list and a category-id-to-problems map from the JSON that FeedbackUtil returns.
 * initView builds the list, shows the official contact and queues a background log upload. A
 * category click starts UserOtherFeedBackActivity for result, passing that category's problems and
 * the carried text, contact and source; a result marked as a successful commit closes this screen
 * as well.
 */
package com.zentezo.zalnera.user.other.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.user.other.adapter.UserOtherFeedBackTypeAdapter;
import com.luojilab.router.facade.annotation.RouteNode;
import com.zalnera.base.utils.safeToast.SafeToast;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.commonbusiness.base.models.bean.FeedbackCategory;
import com.dorvinia.cylavik.commonbusiness.base.models.bean.FeedbackProblem;
import com.dorvinia.cylavik.commonbusiness.base.utils.FeedbackUtil;
import com.dorvinia.cylavik.commonbusiness.base.utils.SharedPreferencesUtils;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import zalnera.kotlin.util.PrivacyMethodProcessor;

@RouteNode(path = "/FeedBackTypeActivity")
public class UserOtherFeedBackTypeActivity extends BaseActivity implements UserOtherFeedBackTypeAdapter.OnItemClickListener {
    public static final String EXTRA_KEY_CONTENT = "content";
    public static final String EXTRA_KEY_CONTACT = "contact";
    private static String EXTRA_KEY_FROM_WHERE = "fromwhere";

    private RecyclerView recyclerView;
    private List<FeedbackCategory> categories = null;
    private Map<Integer, List<FeedbackProblem>> problemsByCategory = null;
    private String feedbackContent;
    private String feedbackContact;
    private TextView contactView;

    /**
     * Overwritten in preInit with the Intent extra, or with 0 when the extra is absent, so -1
     * lasts only until then.
     */
    private int source = -1;

    /**
     * Carries only the source, so preInit later reads null for content and contact.
     */
    public static Intent intentFor(Context context, int fromwhere) {
        MethodTracer.i(34633);
        IntentBuilder builder = new IntentBuilder(context, UserOtherFeedBackTypeActivity.class);
        builder.withExtra(EXTRA_KEY_FROM_WHERE, fromwhere);
        Intent intent = builder.build();
        MethodTracer.o(34633);
        return intent;
    }

    public static Intent intentFor(Context context, String feedbackContent, String feedbackContact, int fromwhere) {
        MethodTracer.i(34634);
        IntentBuilder builder = new IntentBuilder(context, UserOtherFeedBackTypeActivity.class);
        builder.withExtra(EXTRA_KEY_CONTENT, feedbackContent);
        builder.withExtra(EXTRA_KEY_CONTACT, feedbackContact);
        builder.withExtra(EXTRA_KEY_FROM_WHERE, fromwhere);
        Intent intent = builder.build();
        MethodTracer.o(34634);
        return intent;
    }

    @Override
    protected void preInit(Bundle savedInstance) {
        MethodTracer.i(34635);
        super.preInit(savedInstance);
        // Missing string extras come back as null and are passed unchanged to the problem screen.
        feedbackContent = getIntent().getStringExtra(EXTRA_KEY_CONTENT);
        feedbackContact = getIntent().getStringExtra(EXTRA_KEY_CONTACT);
        source = getIntent().getIntExtra(EXTRA_KEY_FROM_WHERE, 0);
        MethodTracer.o(34635);
    }

    @Override
    protected void initView() {
        MethodTracer.i(34636);
        setContentView(R.layout.user_other_activity_feedback_type);
        contactView = findViewById(R.id.feeback_contact);
        // The adapter built below receives the categories reference the field holds when initView
        // runs; a later reassignment of the field is not seen by the adapter.
        recyclerView = findViewById(R.id.feedback_type_recyclerview);

        Header header = findViewById(R.id.header);
        header.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(34631);
                CobraClickReport.startTrace(v);
                SoftKeyboardUtil.hideSoftKeyboard(UserOtherFeedBackTypeActivity.this);
                finish();
                CobraClickReport.reportSafely(0);
                MethodTracer.o(34631);
            }
        });

        // 2.使用适配器
        UserOtherFeedBackTypeAdapter adapter = new UserOtherFeedBackTypeAdapter(categories);
        // 3.设置监听
        adapter.setOnItemClickListener(this);
        // 4.设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 5.设置数据
        recyclerView.setAdapter(adapter);
        initContactView();

        // Runs on every initView, so each build of this screen queues one upload.
        pushLogToServer();
        MethodTracer.o(34636);
    }


    /**
     * A null or empty contact hides the view and installs no click handler.
     */
    private void initContactView() {
        MethodTracer.i(34637);
        String contact = SharedPreferencesUtils.getOfficialContact();
        if (TextUtils.isEmpty(contact)) {
            contactView.setVisibility(View.GONE);
            MethodTracer.o(34637);
            return;
        }
        contactView.setVisibility(View.VISIBLE);
        contactView.setText(contact);
        contactView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(34632);
                CobraClickReport.startTrace(v);
                // 只复制冒号后面的联系方式
                String copyString = contact;
                // Only the piece after the first colon is copied, and only when that piece is
                // non-empty. Example: Phone:12345 copies 12345, a:b:c copies b, and a::b has an
                // empty second piece so the whole string is copied. Text with no colon is copied
                // whole.
                String[] strs = contact.split(":");
                if (strs != null && strs.length >= 2) {
                    copyString = strs[1];
                }
                if (TextUtils.isEmpty(copyString)) {
                    copyString = contact;
                }
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                PrivacyMethodProcessor.setPrimaryClip(cmb, ClipData.newPlainText("Label", copyString));
                SafeToast.show(UserOtherFeedBackTypeActivity.this, getResources().getString(R.string.user_setting_user_clip_success), Toast.LENGTH_SHORT);
                CobraClickReport.reportSafely(0);
                MethodTracer.o(34632);
            }
        });
        MethodTracer.o(34637);
    }

    private void pushLogToServer() {
        MethodTracer.i(34638);
        // The upload and the send run off the calling thread. Any exception from either is logged
        // through Logz.e and not rethrown, so a failed upload does not reach the UI.
        MyTaskExecutor.INSTANCE.execute(() -> {
            MethodTracer.i(34643);
            try {
                ModuleServiceUtil.HostService.hostModuleService.pushAppLogToServer();
                Logz.send(System.currentTimeMillis(), 16, false, false);
            } catch (Exception e) {
                Logz.e(e);
            }
            MethodTracer.o(34643);
        });
        MethodTracer.o(34638);
    }

    @Override
    protected void initData() {
        MethodTracer.i(34639);
        Gson gson = new Gson();
        JSONObject feedbackData = FeedbackUtil.getFeedbackData(this);
        // optString returns an empty string for a missing key, and Gson turns empty input into
        // null, so either field can be null after this. The adapter's item count and the map check
        // in onItemClick both handle null.
        categories = gson.fromJson(feedbackData.optString("category"), new TypeToken<List<FeedbackCategory>>() {
        }.getType());
        // Gson turns the JSON object's string keys into Integer keys, which onItemClick looks up
        // with category.cid.
        problemsByCategory = gson.fromJson(feedbackData.optString("problem"), new TypeToken<Map<Integer, List<FeedbackProblem>>>() {
        }.getType());
        MethodTracer.o(34639);
    }

    public static int SUSSECE = 1;
    public static int SETTING = 3;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent datas) {
        MethodTracer.i(34642);
        super.onActivityResult(requestCode, resultCode, datas);

        // Only the request code is checked and resultCode is ignored. The screen closes only when
        // the returned data carries COMMIT_RESULT equal to SUSSECE; missing data, or a missing
        // extra read as 0, keeps it open.
        switch (requestCode) {
            case FEEDBACK_COMMIT_SUSSECE:
                if (datas != null && datas.getIntExtra(COMMIT_RESULT, 0) == SUSSECE) {
                    finish();
                }
                break;
            default:
                break;
        }
        MethodTracer.o(34642);
    }


    /**
     * Request code for the problem screen started in onItemClick; onActivityResult matches on it.
     */
    public static final int FEEDBACK_COMMIT_SUSSECE = 0x1007;
    public static String COMMIT_RESULT = "commit_result";

    @Override
    public void onItemClick(View view, int position, FeedbackCategory category) {
        MethodTracer.i(34640);
        if (category != null) {
            // The cast assumes Gson built an ArrayList for the map values. A category with no
            // problems, or a config with no problem map, passes null.
            startActivityForResult(UserOtherFeedBackActivity.intentFor(this, category, problemsByCategory != null ? (ArrayList<FeedbackProblem>) problemsByCategory.get(category.cid) : null, feedbackContent, feedbackContact, source), FEEDBACK_COMMIT_SUSSECE);

        }

        // 上报反馈分类点击事件
        try {
            // The click event is reported even when category is null, tagged with the source read
            // in preInit.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("source", source);
            UmsAgent.onEvent(UserOtherFeedBackTypeActivity.this, "EVENT_PUBLIC_FEEDBACK_CLICK_CATEGORY", jsonObject.toString());
        } catch (JSONException e) {
            // A JSONException here is only printed, so the event is skipped and the click still
            // completes.
            e.printStackTrace();
        }
        MethodTracer.o(34640);
    }

    @Override
    public void onItemLongClick(View view, int position, FeedbackCategory category) {

    }

    @Override
    protected void onDestroy() {
        MethodTracer.i(34641);
        super.onDestroy();
        MethodTracer.o(34641);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
