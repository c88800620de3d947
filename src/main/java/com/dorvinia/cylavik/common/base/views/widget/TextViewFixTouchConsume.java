/*
 * Makes a text view report a touch as consumed only when it lands on a clickable span, so taps on
 * plain text can reach parent views. onTouchEvent clears linkTouched, lets the TextView run its
 * movement method, then returns linkTouched while fixTouch is on. The nested
 * FixLinkMovementMethod, when installed on this view, hit-tests the touch against ClickableSpans,
 * fires or highlights the link, and sets linkTouched. In the shown code it is the only place that
 * sets the flag true, so if it is not installed and fixTouch is on, the view returns false for
 * every touch.
 */
package com.dorvinia.cylavik.common.base.views.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;

@SuppressLint("ViewConstructor")
public class TextViewFixTouchConsume extends AppCompatTextView {
    /**
     * Set by FixLinkMovementMethod during super.onTouchEvent and read right after it, so it is
     * only meaningful for the event being handled.
     */
    boolean linkTouched;
    /**
     * True by default, which makes onTouchEvent return linkTouched instead of the TextView's own
     * result.
     */
    boolean fixTouch = true;

    public TextViewFixTouchConsume(Context context) {
        super(context);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MethodTracer.i(100257);
        // Reset before dispatch so that a link hit from an earlier event cannot make this one look
        // consumed.
        linkTouched = false;
        boolean res = super.onTouchEvent(event);
        // With fixTouch on, the view reports the event consumed only when a link was touched, so
        // taps on plain text reach parent views. Otherwise the
        // normal TextView result is returned while fixTouch is off.
        boolean toRet = fixTouch ? linkTouched : res;
        MethodTracer.o(100257);
        return toRet;
    }

    /**
     * 将TEXTVIEW中的HTML标签的文本释放出来，以去掉标签，但需要标签中的文本时使用
     *
     * @param _html 原始
     */

    public void setTextViewHTML(String _html) {
        MethodTracer.i(100258);
        // Html.fromHtml turns tags into spans and keeps their text; for example an anchor tag
        // becomes a URLSpan, which is a ClickableSpan that FixLinkMovementMethod can hit-test. The
        // copy into a SpannableStringBuilder gives setText a Spannable holding those spans.
        CharSequence sequence = Html.fromHtml(_html);
        SpannableStringBuilder ssb = new SpannableStringBuilder(sequence);
        setText(ssb);
        MethodTracer.o(100258);
    }

    public static class FixLinkMovementMethod extends LinkMovementMethod {
        static FixLinkMovementMethod instance;

        /**
         * Created lazily on the first call and returned unchanged afterwards, so all callers share
         * one instance.
         */
        public static FixLinkMovementMethod getInstance() {
            MethodTracer.i(98428);
            if (instance == null) {
                instance = new FixLinkMovementMethod();
            }
            FixLinkMovementMethod retInstance = instance;
            MethodTracer.o(98428);
            return retInstance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer,
                                    MotionEvent event) {
            MethodTracer.i(98429);
            int action = event.getAction();

            // Only down and up are hit-tested against links; moves and all other actions go
            // straight to Touch for scrolling.
            if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Converts view coordinates to layout coordinates: total padding covers the
                // padding plus any compound drawables, and the scroll offset is added back. For
                // example, a tap at x 50 with 16 total left padding and scrollX 20 gives layout x
                // 54.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                // Maps the point to a line and then to the nearest character offset on that line;
                // getSpans over the empty range off..off returns the spans touching that offset.
                int off = layout.getOffsetForHorizontal(line, x);

                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

                if (link.length != 0) {
                    // Down highlights the whole link by selecting its span range, and up fires
                    // onClick; when links overlap, only the first span returned is used.
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(widget);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(buffer,
                                buffer.getSpanStart(link[0]),
                                buffer.getSpanEnd(link[0]));
                    }
                    // Only this view type carries the flag; any other TextView using this method
                    // just gets the true return.
                    if (widget instanceof TextViewFixTouchConsume) {
                        ((TextViewFixTouchConsume) widget).linkTouched = true;
                        // 用于描述这个控件在点击链接的时候是否应该拦截事件

                    }
                    MethodTracer.o(98429);
                    return true;
                } else {
                    // A touch outside any link leaves linkTouched unset on that view, so with
                    // fixTouch on the event is not consumed and reaches parent views.
                    if (widget instanceof TextViewFixTouchConsume) {
                        ((TextViewFixTouchConsume) widget).linkTouched = false;
                    }
                    // Clears any highlight left by an earlier down on a link. Touch still gets the
                    // event for scrolling, but its result is dropped and false is returned.
                    Selection.removeSelection(buffer);
                    Touch.onTouchEvent(widget, buffer, event);
                    MethodTracer.o(98429);
                    return false;
                }
            } else {
                boolean topTouchResult = Touch.onTouchEvent(widget, buffer, event);
                MethodTracer.o(98429);
                return topTouchResult;
            }
        }
    }
}
