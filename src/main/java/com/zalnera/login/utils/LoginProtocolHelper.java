/*
 * Builds the clickable consent text for the login screens. Each builder loads strings from
 * resources, finds the agreement phrases inside the full text, and attaches click spans that open
 * a web page whose title and URL also come from resources. buildHomeProtocolText and
 * buildDialogProtocolText map an operator code to an extra clause name and URL, then delegate to
 * buildProtocolText; the two differ only in the template and the trailing tip text. Every click
 * goes through openWebPage into startWebViewActivity, which launches the host module's web view
 * screen. Failed span lookups are caught and logged, so a missing phrase loses its link rather
 * than the text.
 */
package com.zalnera.login.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.PPClickableSpan;
import com.zalnera.login.R;
import com.zalnera.login.common.log.LoginLogServiceProvider;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.PPResUtil;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

public class LoginProtocolHelper {

    /**
     * Links the first occurrence of the protocol phrase inside the face-verification privacy
     * sentence. If the phrase is absent, indexOf gives -1 and setSpan rejects the negative range.
     * The catch logs this and the sentence is returned without a link.
     */
    public static SpannableStringBuilder buildFacePrivacySpan() {
        MethodTracer.i(29698);
        String regexString = PPResUtil.getString4(R.string.login_user_phone_rebind_face_verify_privacy);
        String agreement = PPResUtil.getString4(R.string.login_user_phone_rebind_face_verify_privacy_protocol);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder().append(regexString);
        try {
            int start = regexString.indexOf(agreement);
            int end = start + agreement.length();
            PPClickableSpan privacySpan = new PPClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    MethodTracer.i(29693);
                    // Uses the clicked view's context so the page opens from the current screen,
                    // while the title and URL are read through the application context.
                    openWebPage(widget.getContext(), ApplicationContext.getAppContext().getResources().getString(R.string.login_user_bind_phone_face_verify_title_protocol), ApplicationContext.getAppContext().getResources().getString(R.string.login_user_bind_phone_face_verify_protocol_url));
                    MethodTracer.o(29693);
                }
            };
            spannableStringBuilder.setSpan(privacySpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            LoginLogServiceProvider.get().getRebindPhone()
                    .e("点击人脸识别协议异常e=" + e.getMessage());
        }

        MethodTracer.o(29698);
        return spannableStringBuilder;
    }


    /**
     * For operator "CM", "CU" or "CT" the matching clause name and URL are chosen. Any other
     * value, including null, leaves both empty, so the template is filled with an empty name and
     * no clause link is added. This home variant appends the register tips after the linked text.
     */
    public static SpannableStringBuilder buildHomeProtocolText(String operator) {
        MethodTracer.i(29694);
        final Context context = ApplicationContext.getApplication();

        String clauseName = "";
        String clauseUrl = "";
        // Calling equals on the literal keeps a null operator from throwing.
        if ("CM".equals(operator)) {
            clauseName = PPResUtil.getString4(R.string.login_phone_operator_cm_authentication_clause);
            clauseUrl = context.getResources().getString(R.string.login_component_operator_clause_cm_url);
        } else if ("CU".equals(operator)) {
            clauseName = PPResUtil.getString4(R.string.login_phone_operator_cu_authentication_clause);
            clauseUrl = context.getResources().getString(R.string.login_component_operator_clause_cu_url);
        } else if ("CT".equals(operator)) {
            clauseName = PPResUtil.getString4(R.string.login_phone_operator_ct_authentication_clause);
            clauseUrl = context.getResources().getString(R.string.login_component_operator_clause_ct_url);
        }

        // clauseName is passed twice: once formatted into the template, and once so
        // buildProtocolText can find and link that same substring.
        SpannableStringBuilder spannableStringBuilder = buildProtocolText(
                context.getResources().getString(R.string.login_login_protocol_home_tip_template, clauseName),
                context.getResources().getString(R.string.login_login_protocol_user_quote),
                context.getResources().getString(R.string.login_login_protocol_private_quote),
                clauseName,
                clauseUrl,
                context.getResources().getString(R.string.login_login_protocol_register_tips)
        );

        MethodTracer.o(29694);
        return spannableStringBuilder;
    }

    /**
     * Wraps contentStr and links the first occurrence of userQuote and of privateQuote. It also
     * links clauseName, but only when both clauseName and clauseUrl are non-empty. The spans are
     * set in that order inside one try, so a missing userQuote makes the exception skip the
     * privacy and clause links too. A missing clauseName is tolerated by the explicit index check
     * instead. extraText is appended after all spans are placed, so it never carries a link.
     */
    public static SpannableStringBuilder buildProtocolText(String contentStr, String userQuote, String privateQuote, String clauseName, String clauseUrl, String extraText) {
        MethodTracer.i(29696);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder().append(contentStr);

        PPClickableSpan userSpan = new PPClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                MethodTracer.i(29690);
                openWebPage(widget.getContext(), ApplicationContext.getAppContext().getResources().getString(R.string.component_oauth_lizhi_agreement), ApplicationContext.getAppContext().getResources().getString(R.string.component_oauth_lizhi_agreement_url));
                MethodTracer.o(29690);
            }
        };
        PPClickableSpan privacySpan = new PPClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                MethodTracer.i(29691);
                openWebPage(widget.getContext(), ApplicationContext.getAppContext().getResources().getString(R.string.component_oauth_policy_privacy), ApplicationContext.getAppContext().getResources().getString(R.string.component_oauth_policy_privacy_url));
                MethodTracer.o(29691);
            }
        };
        PPClickableSpan clauseSpan = new PPClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                MethodTracer.i(29692);
                if (!TextUtils.isEmpty(clauseName) && !TextUtils.isEmpty(clauseUrl)) {
                    openWebPage(widget.getContext(), clauseName, clauseUrl);
                }
                MethodTracer.o(29692);
            }
        };

        try {
            // indexOf returns -1 when a quote is not in contentStr. The resulting negative range
            // makes setSpan throw, which the catch below logs.
            int userStart = contentStr.indexOf(userQuote);
            int userEnd = userStart + userQuote.length();
            int privateStart = contentStr.indexOf(privateQuote);
            int privateEnd = privateStart + privateQuote.length();

            spannableStringBuilder.setSpan(userSpan, userStart, userEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(privacySpan, privateStart, privateEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (!TextUtils.isEmpty(clauseName) && !TextUtils.isEmpty(clauseUrl)) {
                int clauseStart = contentStr.indexOf(clauseName);
                // Unlike the two quotes, a clause name missing from the text is skipped quietly
                // instead of reaching the catch.
                if (clauseStart >= 0) {
                    int clauseEnd = clauseStart + clauseName.length();
                    spannableStringBuilder.setSpan(clauseSpan, clauseStart, clauseEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (Exception e) {
            Logz.e(e);
        } finally {
            // Runs in finally so the tip is appended even when a span lookup failed. An empty
            // string appends nothing, which the dialog variant relies on.
            if (!extraText.isEmpty()) {
                spannableStringBuilder.append(extraText);
            }
        }

        MethodTracer.o(29696);
        return spannableStringBuilder;
    }


    /**
     * Uses the same operator mapping as buildHomeProtocolText, but with the dialog template and no
     * trailing text. Example: operator "CT" fills the dialog template with the CT clause name and
     * links that name to the CT clause URL.
     */
    public static SpannableStringBuilder buildDialogProtocolText(String operator) {
        MethodTracer.i(29695);
        final Context context = ApplicationContext.getApplication();

        String clauseName = "";
        String clauseUrl = "";
        if ("CM".equals(operator)) {
            clauseName = PPResUtil.getString4(R.string.login_phone_operator_cm_authentication_clause);
            clauseUrl = context.getResources().getString(R.string.login_component_operator_clause_cm_url);
        } else if ("CU".equals(operator)) {
            clauseName = PPResUtil.getString4(R.string.login_phone_operator_cu_authentication_clause);
            clauseUrl = context.getResources().getString(R.string.login_component_operator_clause_cu_url);
        } else if ("CT".equals(operator)) {
            clauseName = PPResUtil.getString4(R.string.login_phone_operator_ct_authentication_clause);
            clauseUrl = context.getResources().getString(R.string.login_component_operator_clause_ct_url);
        }

        SpannableStringBuilder spannableStringBuilder = buildProtocolText(
                context.getResources().getString(R.string.login_login_protocol_dialog_tip_template, clauseName),
                context.getResources().getString(R.string.login_login_protocol_user_quote),
                context.getResources().getString(R.string.login_login_protocol_private_quote),
                clauseName,
                clauseUrl,
                ""
        );

        MethodTracer.o(29695);
        return spannableStringBuilder;
    }

    /**
     * Asks the host module service for the web view intent and also sets "title" and "url" extras
     * on it. Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so
     * the flag is added only in that case. A click from a view inside an Activity launches into
     * the existing task.
     */
    private static void startWebViewActivity(Context context, String title, String url) {
        MethodTracer.i(29697);
        Intent intent = ModuleServiceUtil.HostService.hostModuleService.getWebViewActivityIntent(context, title, url);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        MethodTracer.o(29697);
    }

    /**
     * Single entry point used by every click span in this class.
     */
    static void openWebPage(Context context, String title, String url) {
        startWebViewActivity(context, title, url);
    }

}
