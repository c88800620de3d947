/*
 * Builds styled trend text. It makes a clickable icon-font "view image" label, either alone or
 * appended to content, and replaces each occurrence of an action URL with the action's title
 * carrying an ActionSpan. The colors are read from the application's resources once, when the
 * class loads, so ApplicationContext must be available before first use. The builder methods catch
 * exceptions and fall back to the input text or an empty string. TouchableSpan is a nested
 * clickable span that opens a user's profile.
 */
package com.zentezo.zalnera.trend.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.zalnera.base.widgets.span.ActionSpan;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.IconFontUtil;
import com.dorvinia.cylavik.commonbusiness.base.utils.SpanUtil;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import kotlin.text.StringsKt;

import org.json.JSONObject;

/**
 * 动态内容文字处理
 */
public class TrendContentTextUtil {

    /**
     * Resolved to a color int once at class load; later theme or configuration changes are not
     * picked up.
     */
    private static final int primaryColor = ApplicationContext.getAppContext().getResources().getColor(R.color.nb_primary);
    /**
     * appendViewImageSpan passes this resource id to appendClickable, while buildViewImageSpan
     * passes its color argument through unchanged.
     */
    private static final int primaryColorRes = R.color.nb_primary;
    private static final int colorBlack5;
    private static final int colorBlack30;

    static {
        colorBlack5 = ApplicationContext.getAppContext().getResources().getColor(R.color.color_000000_5);
        colorBlack30 = ApplicationContext.getAppContext().getResources().getColor(R.color.color_000000_30);
    }

    /**
     * The text a card shows for a forwarded trend (type 9): the trend's content, empty when it has
     * none. The text view and trend id are the caller's; nothing more is drawn into the text.
     */
    public static CharSequence buildContentText(com.zentezo.zalnera.trend.bean.TrendInfo trendInfo, TextView textView, long trendId) {
        CharSequence content = trendInfo == null ? null : trendInfo.getContent();
        return content == null ? "" : content;
    }

    public static CharSequence buildViewImageSpan(int color) {
        MethodTracer.i(40109);
        try {
            SpanUtil.SpanBuilder spanBuilder = new SpanUtil.SpanBuilder();
            // The leading private-use character only renders as a glyph through the icon-font
            // typeface given here.
            spanBuilder.appendClickable("\ue90c查看图片", IconFontUtil.getIconFontTypeface(), color, null);
            CharSequence text = spanBuilder.getText();
            MethodTracer.o(40109);
            return text;
        } catch (Exception e) {
            MethodTracer.o(40109);
            return "";
        }
    }

    public static CharSequence appendViewImageSpan(CharSequence content,TextView textView,boolean hasImage, View.OnClickListener clickListener) {
        MethodTracer.i(40108);
        // Without an image the same content object is returned untouched.
        if (!hasImage) {
            MethodTracer.o(40108);
            return content;
        }
        try {
            // Seeding the builder with the content places the label after it.
            SpanUtil.SpanBuilder spanBuilder = new SpanUtil.SpanBuilder(content);
            spanBuilder.appendClickable("\ue90c查看图片", IconFontUtil.getIconFontTypeface(), primaryColorRes, clickListener);
            CharSequence text = spanBuilder.getText();
            MethodTracer.o(40108);
            return text;
        } catch (Exception e) {
            MethodTracer.o(40108);
            // On failure the caller still gets its original content, just without the label.
            return content;
        }
    }

    /**
     * 对 text 中的 url 应用 ActionSpan，替换为 action 的 title（无 title 则显示原 url）。
     *
     * @param text          原始文本
     * @param actionJson    Action JSON 字符串
     * @return 带 ActionSpan 的文本
     */
    public static CharSequence applyActionSpans(CharSequence text, String actionJson) {
        MethodTracer.i(40107);
        // A null or empty action string leaves the text as it was.
        if (actionJson == null || actionJson.isEmpty()) {
            MethodTracer.o(40107);
            return text;
        }
        try {
            JSONObject json = new JSONObject(actionJson);
            Action action = Action.parseJson(json, "");
            // An action with no URL has nothing to match in the text, so the text is returned
            // unchanged.
            if (TextUtils.isEmpty(action.url)) {
                MethodTracer.o(40107);
                return text;
            }

            // A SpannableStringBuilder passed in is edited in place and returned; any other
            // CharSequence is copied first, so the caller's object stays unchanged.
            SpannableStringBuilder builder = text instanceof SpannableStringBuilder
                    ? (SpannableStringBuilder) text : new SpannableStringBuilder(text);
            String url = action.url;
            String displayText = TextUtils.isEmpty(action.title) ? url : action.title;

            int start = 0;
            while (true) {
                // Search is case-sensitive and starts from start, so it continues from the last
                // replacement.
                int idx = StringsKt.indexOf((CharSequence) builder, url, start, false);
                if (idx < 0) {
                    break;
                }
                SpannableString spannedDisplay = new SpannableString(displayText);
                spannedDisplay.setSpan(new ActionSpan(actionJson), 0, spannedDisplay.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.replace(idx, idx + url.length(), spannedDisplay);
                // Resuming after the inserted title keeps it from being searched again; with a
                // title that contains the URL, restarting at idx would match forever. For example,
                // a 20-character URL at index 4 replaced by a 4-character title resumes the search
                // at 8.
                start = idx + spannedDisplay.length();
            }
            MethodTracer.o(40107);
            return builder;
        } catch (Exception ignored) {
            MethodTracer.o(40107);
            return text;
        }
    }

    /**
     * Clickable span for a user reference: tapping opens that user's profile, and drawing sets a
     * color and an optional background.
     */
    public static class TouchableSpan extends ClickableSpan {

        private boolean hasBackground;
        private int textColor;
        private int backgroundColor;
        private long userId, sourceId;

        public TouchableSpan(int textColor, int backgroundColor, long userId) {
            this.textColor = textColor;
            this.backgroundColor = backgroundColor;
            this.userId = userId;
        }

        public TouchableSpan(int textColor, int backgroundColor, long userId, long sourceId) {
            this.textColor = textColor;
            this.backgroundColor = backgroundColor;
            this.userId = userId;
            this.sourceId = sourceId;
        }

        @Override
        public void onClick(View widget) {
            MethodTracer.i(40102);
            // A user id of zero or below makes the tap do nothing.
            if (userId > 0) {
                Context context = widget.getContext();
                ModuleServiceUtil.HostService.hostModuleService
                        .startUserPlusActivity(context, userId);
            }
            MethodTracer.o(40102);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            MethodTracer.i(40103);
            // super first applies the link color and underline; both are then overridden, and a
            // textColor of -1 keeps that link color.
            super.updateDrawState(ds);
            if (textColor != -1) {
                ds.setColor(textColor);
            }
            // The background color is painted only while hasBackground is true; otherwise the
            // background is cleared to transparent.
            ds.bgColor = hasBackground ? backgroundColor : Color.TRANSPARENT;
            ds.setUnderlineText(false);
            MethodTracer.o(40103);
        }

    }
}
