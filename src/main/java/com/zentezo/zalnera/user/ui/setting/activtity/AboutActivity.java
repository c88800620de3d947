/*
 * Shows the app's About screen: a version line, a policy paragraph with tappable links, and
 * buttons for the store page, the live-room agreement and resetting the privacy agreement.
 * ButterKnife fills the view fields and wires the click handlers through
 * AboutActivity_ViewBinding, so onCreate must bind before it uses those fields. Each policy link
 * and button ends in openWebView, which starts a web view activity with a URL and a title. The
 * logo has two hidden gestures: three quick taps open the network checker, and a long press shows
 * the channel in a toast.
 */
package com.zentezo.zalnera.user.ui.setting.activtity;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.network.checker.NetCheckerActivity;
import com.zentezo.zalnera.user.ui.other.activity.PrivacyDialogActivity;
import com.zentezo.zalnera.user.util.ClickableTextSpan;
import com.zalnera.common.utils.PPChannelProvider;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.managers.ActivityStackManager;
import com.dorvinia.cylavik.commonbusiness.base.utils.AgreementHelper;
import com.dorvinia.cylavik.commonbusiness.base.utils.WebUrlHelper;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.AppConfig2;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.DeviceAppInfo;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;

import java.util.List;

public class AboutActivity extends BaseActivity {
    /**
     * Each policy URL is passed through WebUrlHelper.resolve once, when the class loads, and later
     * goes to openWebView together with a matching title string.
     */
    public static final String URL_COMPLAINT = WebUrlHelper.resolve("https://rules.example/static/rule/complaints_guidelines.html");
    public static final String URL_IMPROVE_PLAN = WebUrlHelper.resolve("https://rules.example/static/rule/improvement_plan.html");
    public static final String URL_OPEN_LIVE = WebUrlHelper.resolve("https://rules.example/static/rule/liveroom-agreement.html");
    public static final String URL_PRIVACY = WebUrlHelper.resolve("https://rules.example/static/rule/privacy.html");
    public static final String URL_PROTOCOL = WebUrlHelper.resolve("https://rules.example/static/rule/service_agreement.html");
    public static final String URL_TEENAGER = WebUrlHelper.resolve("https://rules.example/static/rule/child_privacy.html");
    /**
     * Counts recent logo taps for onLogoClick; logoClickSeq tags each queued reset so that only
     * the reset from the latest tap can clear this count.
     */
    int logoClickCount = 0;
    private int logoClickSeq = 0;
    /**
     * ButterKnife.bind fills these view fields in onCreate; they are null before that and again
     * after the binding's unbind.
     */
    @BindView(6908)
    Header mHeader;
    @BindView(7766)
    LinearLayout mLlPrivacyReset;
    @BindView(6913)
    TextView mVersionTextView;
    @BindView(8572)
    TextView tvPoliciesContent;

    /**
     * IntentBuilder builds the launch intent with no extras, so the screen needs no input from the
     * caller.
     */
    public static Intent intentFor(Context context) {
        MethodTracer.i(86721);
        Intent intent = new IntentBuilder(context, AboutActivity.class).build();
        MethodTracer.o(86721);
        return intent;
    }

    @OnClick({7766})
    void onAgreementReset() {
        MethodTracer.i(86725);
        // The tap does nothing unless AgreementHelper allows a reset; the activity-stack lookup
        // stops repeated taps from opening a second PrivacyDialogActivity over one that is already
        // showing.
        if (AgreementHelper.canResetAgreement()) {
            List<Activity> activities = ActivityStackManager.getInstance().findActivities(PrivacyDialogActivity.class);
            if (activities == null || activities.isEmpty()) {
                PrivacyDialogActivity.start(this, 2);
            }
            MethodTracer.o(86725);
            return;
        }
        MethodTracer.o(86725);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        MethodTracer.i(86722);
        super.onCreate(bundle);
        setContentView(R.layout.activity_about, false);
        // Binding has to follow setContentView so the views exist; it fills the fields read on the
        // next lines and attaches the click handlers.
        ButterKnife.bind(this);
        // Shows text such as "v<name> build <code> : <sha>", built from the package version name
        // and code plus the commit value from the host bridge service.
        this.mVersionTextView.setText("v" + DeviceAppInfo.getVersionName(this) + " build " + DeviceAppInfo.getVersionCode(this) + " : " + ModuleServiceUtil.HostService.connectBridgeService.getGitCommitSha());
        // The header's back button closes the screen and then reports the view with the time
        // finish() took.
        this.mHeader.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodTracer.i(90996);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                AboutActivity.this.finish();
                CobraClickReport.reportSafely(view, SystemClock.elapsedRealtime() - elapsedRealtime, 0);
                MethodTracer.o(90996);
            }
        });
        // Must run after ButterKnife.bind because it writes into tvPoliciesContent.
        setupPolicyLinks();
        // Returning true consumes the long press, so releasing it is not also delivered as a
        // click, and a long press never counts toward the three-tap gesture on the same logo.
        findViewById(R.id.about_logo).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                MethodTracer.i(86580);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                ToastUtils.showLongToast(AboutActivity.this, PPChannelProvider.Companion.getChannel(AboutActivity.this));
                CobraClickReport.reportSafely(view, SystemClock.elapsedRealtime() - elapsedRealtime, 1);
                MethodTracer.o(86580);
                return true;
            }
        });
        MethodTracer.o(86722);
    }

    @OnClick({6909})
    void onLogoClick() {
        MethodTracer.i(86724);
        // Three logo clicks open NetCheckerActivity. Each earlier click queues a reset 500 ms
        // later, which only runs if no newer click came in between. So each click must follow the
        // previous one within 500 ms.
        int clickCount = this.logoClickCount + 1;
        this.logoClickCount = clickCount;
        if (clickCount == 3) {
            startActivity(new Intent(this, NetCheckerActivity.class));
            // The count goes back to 0 right away, so a fourth click starts a new sequence. A
            // reset still queued from the second click can also land later and harmlessly set it
            // to 0 again.
            this.logoClickCount = 0;
        } else {
            final int seq = ++this.logoClickSeq;
            AppConfig2.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (seq == AboutActivity.this.logoClickSeq) {
                        AboutActivity.this.logoClickCount = 0;
                    }
                }
            }, 500);
        }
        MethodTracer.o(86724);
    }

    @OnClick({6910})
    void onMark() {
        MethodTracer.i(86723);
        com.wbtech.ums.e_2.a(this, "EVENT_SETTING_SCORE");
        // The store link uses this app's own package name; the try block logs a failed
        // startActivity, for example when no activity accepts the intent, so the screen does not
        // crash.
        if (DeviceAppInfo.hasMarketApp()) {
            try {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + AppContextHolder.getPackageName())));
            } catch (Exception e) {
                Logz.e(e);
            }
        } else {
            // With no store app, the user only sees a toast and nothing is started.
            ToastUtils.showShortToast(this, getString(R.string.device_has_no_market_app));
        }
        MethodTracer.o(86723);
    }

    @OnClick({6911})
    void onOpenLive() {
        MethodTracer.i(86726);
        // Opens the live-room agreement in the web view, titled with the open_live_agreement
        // string.
        openWebView(URL_OPEN_LIVE, getString(R.string.open_live_agreement));
        MethodTracer.o(86726);
    }

    /**
     * Links four phrases inside the about_privacy_content string, each to its own policy page, by
     * finding where each phrase first appears and covering that range with a clickable span. Only
     * the first occurrence of each phrase becomes a link.
     */
    private void setupPolicyLinks() {
        MethodTracer.i(86727);
        String string = getString(R.string.about_privacy_content);
        String string2 = getString(R.string.pp_app_improvement_pro);
        String string3 = getString(R.string.privacy);
        String string4 = getString(R.string.agreement);
        String string5 = getString(R.string.complaint);
        ClickableTextSpan d1 = new ClickableTextSpan() {
            @Override
            public void onClick(@NonNull View view) {
                MethodTracer.i(83530);
                AboutActivity aboutActivity = AboutActivity.this;
                aboutActivity.openWebView(AboutActivity.URL_IMPROVE_PLAN, aboutActivity.getString(R.string.improve_plan));
                MethodTracer.o(83530);
            }
        };
        ClickableTextSpan e1 = new ClickableTextSpan() {
            @Override
            public void onClick(@NonNull View view) {
                MethodTracer.i(86640);
                AboutActivity aboutActivity = AboutActivity.this;
                aboutActivity.openWebView(AboutActivity.URL_PRIVACY, aboutActivity.getString(R.string.privacy));
                MethodTracer.o(86640);
            }
        };
        ClickableTextSpan f1 = new ClickableTextSpan() {
            @Override
            public void onClick(@NonNull View view) {
                MethodTracer.i(84514);
                AboutActivity aboutActivity = AboutActivity.this;
                aboutActivity.openWebView(AboutActivity.URL_PROTOCOL, aboutActivity.getString(R.string.agreement));
                MethodTracer.o(84514);
            }
        };
        ClickableTextSpan g1 = new ClickableTextSpan() {
            @Override
            public void onClick(@NonNull View view) {
                MethodTracer.i(84164);
                AboutActivity aboutActivity = AboutActivity.this;
                aboutActivity.openWebView(AboutActivity.URL_COMPLAINT, aboutActivity.getString(R.string.complaint));
                MethodTracer.o(84164);
            }
        };
        SpannableStringBuilder append = new SpannableStringBuilder().append(string);
        try {
            // Each span covers [indexOf, indexOf + length); for example, with content "See Privacy
            // here" and phrase "Privacy", the span covers [4, 11). If a phrase is missing, indexOf
            // gives -1 and setSpan throws, so the catch only logs and the text view keeps its
            // layout text with no links.
            int indexOf = string.indexOf(string2);
            int length = string2.length() + indexOf;
            int indexOf2 = string.indexOf(string3);
            int length2 = string3.length() + indexOf2;
            int indexOf3 = string.indexOf(string4);
            int length3 = string4.length() + indexOf3;
            int indexOf4 = string.indexOf(string5);
            int length4 = string5.length() + indexOf4;
            append.setSpan(d1, indexOf, length, 33);
            append.setSpan(e1, indexOf2, length2, 33);
            append.setSpan(f1, indexOf3, length3, 33);
            append.setSpan(g1, indexOf4, length4, 33);
            // LinkMovementMethod is what passes touches to the clickable spans; without it the
            // links would show but taps would do nothing.
            this.tvPoliciesContent.setMovementMethod(LinkMovementMethod.getInstance());
            this.tvPoliciesContent.setText(append);
        } catch (Exception e2) {
            Logz.e(e2);
        }
        MethodTracer.o(86727);
    }

    /**
     * Asks the web view service for an activity intent that carries the page URL and the title,
     * then starts it.
     */
    private void openWebView(String str, String str2) {
        MethodTracer.i(86728);
        startActivity(AppHolder.ActionAndLiveServices.webViewService.getWebViewActivityIntent(this, str, str2));
        MethodTracer.o(86728);
    }

    @Override
    public void onBackPressed() {
        MethodTracer.i(86730);
        // The back press is reported only after the default handling, which finishes the screen.
        super.onBackPressed();
        CobraClickReport.reportOnBackPressed();
        MethodTracer.o(86730);
    }
}
