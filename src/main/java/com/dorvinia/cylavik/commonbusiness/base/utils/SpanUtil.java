/*
 * Builds styled text for a TextView. SpanBuilder owns one SpannableStringBuilder. Append methods
 * add text and cover exactly the appended range with a span, while insertImage and setStyle work
 * on positions already in the text. The decor methods search the current plain text for a seed and
 * color the matches. Each of these returns the same builder for chaining. applyTo passes the text
 * to a TextView and then clears and drops it, so the builder can't be used again.
 * ColorAndTypeFaceClickableSpan is the clickable span appendClickable uses; it draws in a color
 * resource, with an optional typeface and no underline.
 */
package com.dorvinia.cylavik.commonbusiness.base.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.widgets.span.ActionSpan;
import com.zalnera.base.widgets.span.CustomTypefaceSpan;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

public class SpanUtil {
    public static class SpanBuilder {

        private SpannableStringBuilder text;

        public SpanBuilder() {
            text = new SpannableStringBuilder("");
        }

        public SpanBuilder(CharSequence text) {
            this.text = new SpannableStringBuilder(text);
        }

        /**
         * Matches are found in a String copy of the current text and their start and exclusive end
         * are handed to callback; with ignoreCase both sides are upper-cased first. Only decorWith
         * calls it, always with ignoreCase false.
         */
        private SpanBuilder applyDecor(String seed, boolean ignoreCase, Which which, DecorCallback callback) {
            MethodTracer.i(51476);
            String plain = getPlainText();
            if (ignoreCase) {
                seed = seed.toUpperCase();
                plain = plain.toUpperCase();
            }
            switch (which) {
                case FIRST: {
                    int indexOf = plain.indexOf(seed);
                    // No match leaves the text unchanged. An empty seed is found at 0, so FIRST
                    // then calls decor(0, 0), an empty range.
                    if (indexOf == -1) break;
                    callback.decor(indexOf, indexOf + seed.length());
                    break;
                }
                case LAST: {
                    // Example: seed "o" in "Hello world" is found last at 7, so decor(7, 8) is
                    // called.
                    int indexOf = plain.lastIndexOf(seed);
                    if (indexOf == -1) break;
                    callback.decor(indexOf, indexOf + seed.length());
                    break;
                }
                case ALL: {
                    // An empty seed would be found at the same index forever, since the search
                    // advances by seed.length(), which is 0.
                    if (seed.isEmpty()) break;
                    int indexOf = plain.indexOf(seed, 0);
                    while (indexOf != -1) {
                        callback.decor(indexOf, indexOf + seed.length());
                        // The search resumes after each match, so matches never overlap: "aa" in
                        // "aaaa" decorates 0 to 2 and 2 to 4, not 1 to 3.
                        indexOf = plain.indexOf(seed, indexOf + seed.length());
                    }
                    break;
                }
            }
            MethodTracer.o(51476);
            return this;
        }

        public SpanBuilder appendAction(String text, String action, int color) {
            MethodTracer.i(51472);
            ActionSpan span = new ActionSpan(action);
            span.setTextColor(color);
            SpanBuilder spanBuilder = appendSpan(text, span, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            MethodTracer.o(51472);
            return spanBuilder;
        }

        public SpanBuilder appendSpan(String text, Object span, int flag) {
            MethodTracer.i(51461);
            // start is the length before the append and end the length after, e.g. "ab" plus "cd"
            // spans 2 to 4; EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge outside
            // the span.
            int start = this.text.length();
            this.text.append(text);
            int end = this.text.length();
            this.text.setSpan(span, start, end, flag);
            MethodTracer.o(51461);
            return this;
        }

        public SpanBuilder appendClickable(String text, Typeface tf, @ColorRes int colorId, View.OnClickListener clickListener) {
            MethodTracer.i(51463);
            // colorId is a color resource id, which the span resolves to a color each time it
            // draws. A null clickListener makes the click do nothing.
            SpanBuilder spanBuilder = appendSpan(text, new ColorAndTypeFaceClickableSpan(colorId, tf) {
                @Override
                public void onClick(@NonNull View widget) {
                    MethodTracer.i(51446);
                    if (clickListener != null) clickListener.onClick(widget);
                    MethodTracer.o(51446);
                }
            }, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            MethodTracer.o(51463);
            return spanBuilder;
        }

        public SpanBuilder appendColor(String text, int color) {
            MethodTracer.i(51462);
            SpanBuilder spanBuilder = appendSpan(text, new ForegroundColorSpan(color), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            MethodTracer.o(51462);
            return spanBuilder;
        }

        public SpanBuilder appendImage(Context context, int resourceId) {
            MethodTracer.i(51525);
            SpanBuilder spanBuilder = insertImage(context, resourceId, text.length());
            MethodTracer.o(51525);
            return spanBuilder;
        }

        public SpanBuilder appendText(CharSequence text) {
            MethodTracer.i(51460);
            this.text.append(text);
            MethodTracer.o(51460);
            return this;
        }

        public SpanBuilder appendTypeface(String text, Typeface typeface) {
            MethodTracer.i(51474);
            SpanBuilder spanBuilder;
            // The TypefaceSpan(Typeface) constructor exists only from API 28, so older versions
            // use CustomTypefaceSpan.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                spanBuilder = appendSpan(text, new CustomTypefaceSpan(typeface), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                MethodTracer.o(51474);
                return spanBuilder;
            } else {
                spanBuilder = appendSpan(text, new TypefaceSpan(typeface), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                MethodTracer.o(51474);
                return spanBuilder;
            }
        }

        public SpannableStringBuilder getText() {
            // Returns the live builder, not a copy, so the caller's edits change what applyTo
            // sets.
            return text;
        }

        public String getPlainText() {
            MethodTracer.i(51532);
            String s = text.toString();
            MethodTracer.o(51532);
            return s;
        }

        public SpanBuilder insertImage(Context context, int resourceId, int where) {
            MethodTracer.i(51526);
            // A single space is inserted as the image's placeholder, so the text grows by one and
            // everything from where onward shifts right; where must lie between 0 and the current
            // length.
            text.insert(where, " ");
            text.setSpan(new ImageSpan(context, resourceId), where, where + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            MethodTracer.o(51526);
            return this;
        }

        public SpanBuilder setStyle(int style, int start, int end) {
            MethodTracer.i(51515);
            text.setSpan(new StyleSpan(style), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            MethodTracer.o(51515);
            return this;
        }

        public SpanBuilder decorLast(String seed, @ColorInt int color) {
            MethodTracer.i(51513);
            SpanBuilder spanBuilder = decorWith(seed, color, Which.LAST);
            MethodTracer.o(51513);
            return spanBuilder;
        }

        public SpanBuilder decorWith(String seed, @ColorInt int color, Which which) {
            MethodTracer.i(51512);
            // Matching is case-sensitive; each match gets its own ForegroundColorSpan.
            SpanBuilder spanBuilder = applyDecor(seed, false, which, new DecorCallback() {
                @Override
                public void decor(int start, int end) {
                    MethodTracer.i(51448);
                    text.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    MethodTracer.o(51448);
                }
            });
            MethodTracer.o(51512);
            return spanBuilder;
        }

        public void applyTo(TextView textView) {
            MethodTracer.i(51533);
            textView.setText(text);
            // After this text is null, so any further call on this builder throws
            // NullPointerException.
            text.clearSpans();
            text.clear();
            text = null;
            MethodTracer.o(51533);
        }

        private interface DecorCallback {
            void decor(int start, int end);
        }
    }

    /**
     * Subclasses supply onClick. color is passed to ContextCompat.getColor, so it must hold a
     * color resource id.
     */
    public abstract static class ColorAndTypeFaceClickableSpan extends ClickableSpan {
        private int color;
        private Typeface typeface;

        public ColorAndTypeFaceClickableSpan(@ColorInt int color) {
            this.color = color;
        }

        public ColorAndTypeFaceClickableSpan(@ColorInt int color, Typeface typeface) {
            this.color = color;
            this.typeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            MethodTracer.i(51445);
            // Without a typeface the paint keeps its current one; the color is resolved on each
            // draw and underlining is always turned off.
            if (typeface != null) {
                tp.setTypeface(typeface);
            }
            tp.setColor(ContextCompat.getColor(ApplicationContext.getAppContext(), color));
            tp.setUnderlineText(false);
            MethodTracer.o(51445);
        }
    }

    /**
     * Picks which matches applyDecor decorates: the first, the last, or every non-overlapping one.
     */
    public enum Which {
        FIRST,
        LAST,
        ALL
    }
}
