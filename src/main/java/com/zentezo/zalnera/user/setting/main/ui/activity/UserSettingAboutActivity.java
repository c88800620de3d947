/*
 * Drives the about screen. It shows a version line and a paragraph whose policy phrases are
 * clickable links to in-app web pages. It also shows an underlined filing-number link handed to an
 * external viewer, a logo long-press that toasts the channel, a market rating entry, a privacy
 * re-consent entry and a live-room agreement link. initView inflates the layout and binds the
 * header, version and policies views. initListener then wires every handler and builds both link
 * sets, so it relies on those views already being bound. All in-app pages go through openWebView,
 * which asks the host module service for a web-view intent.
 */
package com.zentezo.zalnera.user.setting.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.user.ui.other.activity.PrivacyDialogActivity;
import com.dorvinia.cylavik.common.base.utils.PPClickableSpan;
import com.zalnera.common.utils.PPChannelProvider;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.PPMobileUtils;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.managers.ActivityTaskManager;
import com.dorvinia.cylavik.cdn.util.HttpRedirectUtils;
import com.dorvinia.cylavik.commonbusiness.base.utils.PrivacyUtil;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.util.List;

/**
 * 关于页
 */
public class UserSettingAboutActivity extends BaseActivity {
    // 服务协议
    public static final String URL_PROTOCOL = HttpRedirectUtils.applyUrlReplacements("https://static.app.example/static/rule/service_agreement.html");
    // 隐私条款
    public static final String URL_PRIVACY = HttpRedirectUtils.applyUrlReplacements("https://static.app.example/static/rule/privacy.html");
    // PP应用改进计划
    public static final String URL_IMPROVE_PLAN = HttpRedirectUtils.applyUrlReplacements("https://static.app.example/static/rule/improvement_plan.html");
    // 投诉指导原则
    public static final String URL_COMPLAINT = HttpRedirectUtils.applyUrlReplacements("https://static.app.example/static/rule/complaints_guidelines.html");
    // 儿童与未成年人个人信息处理规则
    public static final String URL_TEENAGER = HttpRedirectUtils.applyUrlReplacements("https://static.app.example/static/rule/child_privacy.html");
    // 直播间协议
    public static final String URL_OPEN_LIVE = HttpRedirectUtils.applyUrlReplacements("https://static.app.example/static/rule/liveroom-agreement.html");
    // 备案号超链接
    public static final String URL_BEI_AN = HttpRedirectUtils.applyUrlReplacements("https://beian.miit.gov.cn/");

    Header header;
    TextView versionText;
    TextView policiesContent;
    TextView beianContent;

    int tapCount = 0;

    /**
     * Builds the launch intent through IntentBuilder, so callers never name this class in an
     * Intent themselves.
     */
    public static Intent intentFor(Context context) {
        MethodTracer.i(34839);
        Intent intent = new IntentBuilder(context, UserSettingAboutActivity.class).build();
        MethodTracer.o(34839);
        return intent;
    }

    @Override
    protected void initView() {
        MethodTracer.i(34840);
        setContentView(R.layout.user_setting_activity_about);
        header = findViewById(R.id.about_header);
        versionText = findViewById(R.id.about_tv_version);
        policiesContent = findViewById(R.id.tv_policies_content);
        // The line reads as "v", the version name, " build ", the version code, " : ", and the
        // commit hash that the bridge service reports, all concatenated into one string.
        String versionInfo = "v" + PPMobileUtils.getVersionName(this) + " build " + PPMobileUtils.getVersionCode(this) + " : " + ModuleServiceUtil.HostService.connectBridgeService.getGitCommitSha();
        versionText.setText(versionInfo);
        MethodTracer.o(34840);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        MethodTracer.i(34841);
        // The base listener setup runs before this screen adds its own handlers.
        super.initListener();
        header.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(34829);
                CobraClickReport.startTrace(v);
                finish();
                CobraClickReport.reportSafely(0);
                MethodTracer.o(34829);
            }
        });
        setupBeianLink();

        setupPolicyLinks();
        // Returning true consumes the long press, so the logo does not also get a regular click.
        findViewById(R.id.about_logo).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                MethodTracer.i(34831);
                CobraClickReport.startTrace(view);
                ShowUtils.showToast(UserSettingAboutActivity.this, PPChannelProvider.INSTANCE.getChannel(UserSettingAboutActivity.this));
                CobraClickReport.reportSafely(1);
                MethodTracer.o(34831);
                return true;
            }
        });
        // The rating, privacy and live-agreement entries receive their taps through
        // OnLizhiClickListener's onNoDoubleClick hook rather than a plain onClick.
        findViewById(R.id.about_mark).setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                MethodTracer.i(34832);
                openMarketScore();
                MethodTracer.o(34832);
            }
        });
        findViewById(R.id.ll_privacy_reset).setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                MethodTracer.i(34833);
                showPrivacyDialog();
                MethodTracer.o(34833);

            }
        });
        findViewById(R.id.about_open_live).setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                MethodTracer.i(34834);
                openLiveAgreement();
                MethodTracer.o(34834);
            }
        });
        MethodTracer.o(34841);
    }

    /**
     * Binds the filing view here rather than in initView, so it is only valid once initListener
     * has run.
     */
    private void setupBeianLink() {
        MethodTracer.i(34847);
        beianContent = findViewById(R.id.tv_beian_content);
        // setFlags replaces the paint's whole flag set with just underline, which drops
        // anti-aliasing; the next line turns it back on.
        beianContent.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);  //下划线
        beianContent.getPaint().setAntiAlias(true);  //抗锯齿
        beianContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(34830);
                CobraClickReport.startTrace(v);
                // The address is opened with a generic VIEW intent, so whichever app handles web
                // links shows it, not the in-app web view.
                Uri uri = Uri.parse(URL_BEI_AN);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                CobraClickReport.reportSafely(0);
                MethodTracer.o(34830);
            }
        });
        MethodTracer.o(34847);
    }

    /**
     * Makes four phrases inside one long string resource clickable. Each phrase is found with
     * indexOf, and its span covers the range from that index to the index plus the phrase length.
     * For example, a phrase of length 4 found at index 10 gets the span [10, 14). Only the first
     * occurrence of each phrase is linked.
     */
    private void setupPolicyLinks() {
        MethodTracer.i(34845);
        String allStr = getString(R.string.user_setting_about_privacy_content);
        String improvePlan = getString(R.string.user_setting_pp_app_improvement_pro);
        String privacy = getString(R.string.user_setting_about_privacy);
        String agreement = getString(R.string.user_setting_about_agreement);
        String complaint = getString(R.string.complaint);
        PPClickableSpan improvePlanSpan = new PPClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                MethodTracer.i(34835);
                // The page title uses the improve_plan string, which differs from the phrase
                // string used to locate the span.
                openUrlPage(UserSettingAboutActivity.this, URL_IMPROVE_PLAN, getString(R.string.improve_plan));
                MethodTracer.o(34835);
            }
        };
        PPClickableSpan privacySpan = new PPClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                MethodTracer.i(34836);
                openUrlPage(UserSettingAboutActivity.this, URL_PRIVACY, getString(R.string.user_setting_about_privacy));
                MethodTracer.o(34836);
            }
        };
        PPClickableSpan agreementSpan = new PPClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                MethodTracer.i(34837);
                openUrlPage(UserSettingAboutActivity.this, URL_PROTOCOL, getString(R.string.user_setting_about_agreement));
                MethodTracer.o(34837);
            }
        };
        PPClickableSpan complaintSpan = new PPClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                MethodTracer.i(34838);
                openUrlPage(UserSettingAboutActivity.this, URL_COMPLAINT, getString(R.string.complaint));
                MethodTracer.o(34838);
            }
        };
        // 设置文本及添加超链接
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder()
                .append(allStr);
        // If any phrase does not appear in the full text, indexOf returns -1 and setSpan throws.
        // The catch then logs the error, and both the movement method and setText are skipped, so
        // the view keeps whatever text the layout gave it.
        try {
            int improvePlanStart = allStr.indexOf(improvePlan);
            int improvePlanEnd = improvePlanStart + improvePlan.length();
            int privacyStart = allStr.indexOf(privacy);
            int privacyEnd = privacyStart + privacy.length();
            int agreementStart = allStr.indexOf(agreement);
            int agreementEnd = agreementStart + agreement.length();
            int complaintStart = allStr.indexOf(complaint);
            int complaintEnd = complaintStart + complaint.length();
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps each span from growing if text is later inserted at
            // its edges.
            stringBuilder.setSpan(improvePlanSpan, improvePlanStart, improvePlanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(privacySpan, privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(agreementSpan, agreementStart, agreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(complaintSpan, complaintStart, complaintEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod, taps on the text are not dispatched to the
            // ClickableSpans, so the links would not respond.
            policiesContent.setMovementMethod(LinkMovementMethod.getInstance());
            policiesContent.setText(stringBuilder);
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(34845);
    }

    private void openWebView(String url, String title) {
        MethodTracer.i(34846);
        this.startActivity(ModuleServiceUtil.HostService.hostModuleService.getWebViewActivityIntent(this, url, title));
        MethodTracer.o(34846);
    }

    /**
     * A static entry point that the anonymous spans call with the enclosing activity, which then
     * routes to the private openWebView.
     */
    static void openUrlPage(UserSettingAboutActivity activity, String url, String title) {
        activity.openWebView(url, title);
    }

    /**
     * Does nothing unless privacy consent has already been given. Even then it only starts the
     * dialog when the task manager finds no PrivacyDialogActivity, so repeated taps do not stack a
     * second dialog.
     */
    void showPrivacyDialog() {
        MethodTracer.i(34843);
        if (PrivacyUtil.isPrivacyAgreed()) {
            List findActivities = ActivityTaskManager.getInstance().findActivities(PrivacyDialogActivity.class);
            if (findActivities == null || findActivities.isEmpty()) {
                PrivacyDialogActivity.start(this, 2);
            }
        }
        MethodTracer.o(34843);
    }

    /**
     * The analytics event is recorded before the market check, so it counts every tap, whether or
     * not a market opens.
     */
    void openMarketScore() {
        MethodTracer.i(34842);
        UmsAgent.d(this, "EVENT_SETTING_SCORE");
        boolean isMarketAvailable = PPMobileUtils.isMarketAvailable();
        if (isMarketAvailable) {
            try {
                // The market URI is built from this app's own package name. Any exception thrown
                // by startActivity is logged, and no message is shown to the user.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ApplicationContext.getPackageName()));
                startActivity(intent);
            } catch (Exception e) {
                Logz.e(e);
            }
        } else {
            // When no market app is available, the user sees a toast instead and no intent is
            // sent.
            String msg = getString(R.string.device_has_no_market_app);
            ShowUtils.showToast(this, msg);
        }
        MethodTracer.o(34842);
    }

    void openLiveAgreement() {
        MethodTracer.i(34844);
        openWebView(URL_OPEN_LIVE, getString(R.string.user_setting_about_open_live_agreement));
        MethodTracer.o(34844);
    }
}
