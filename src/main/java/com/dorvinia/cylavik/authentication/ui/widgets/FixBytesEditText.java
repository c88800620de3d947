/*
 * An edit text that counts its text in bytes against maxBytes plus an extraBytes allowance, and
 * draws the remaining bytes divided by three as a "words left" counter at the visible bottom-right
 * corner, grey when zero or more and red below zero. Right padding is reserved so the text never
 * runs under the counter. A TextWatcher registered on attach takes a snapshot of the text before
 * each edit, recomputes leftWords after it and informs the listener. When beyondStayBefore is set,
 * an edit that goes over the limit is replaced by the snapshot and the over-input listener is
 * called instead. After each edit the watcher can also resize unicode emoji with a size span of
 * its own.
 */
package com.dorvinia.cylavik.authentication.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.authentication.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.widget.IFixBytesEditText;

/**
 * 有修正计数的 edittext
 */
public class FixBytesEditText extends AppCompatEditText implements IFixBytesEditText {

    /**
     * The limit in bytes; 300 bytes gives 100 words at three bytes a word. It comes from the
     * "maxBytes" XML attribute or from setMaxBytes.
     */
    private int maxBytes = 300;
    /**
     * Starts as the full word count for the limit. It is recomputed by the watcher and by
     * setTextAndLeftWords.
     */
    private int leftWords = maxBytes / 3;
    /**
     * Gap between the counter and the right edge; it is also part of the right padding.
     */
    private int rightMargin;
    private int bottomMargin;
    /**
     * Added to maxBytes wherever the limit is applied, so a positive value raises the allowance.
     */
    private int extraBytes = 0;
    private boolean showLeftWords = true;
    /**
     * When true, the counter is drawn only while leftWords is zero or below.
     */
    private boolean showLeftWordsWhenLessThanZero = false;
    private final Paint textPaint = new Paint();
    /** When set, an edit that goes over maxBytes is undone: the text stays as it was before. */
    private boolean beyondStayBefore = false;
    /**
     * The text as it stood before the current edit, put back when beyondStayBefore undoes an
     * overflow.
     */
    private CharSequence textBefore = "";
    /**
     * Set while the snapshot is written back, because that setText re-enters the watcher. It keeps
     * the snapshot from being overwritten and the listeners from firing for the restore.
     */
    private boolean restoring = false;
    private OnLeftWordChangeListener onLeftWordChangeListener;
    private OnOverInputTipListener onOverInputTipListener;
    /**
     * A ratio of 1 means emoji keep their normal size and no spans are added.
     */
    private float unicodeEmojiSpanSizeRatio = 1f;

    /** The size span this view puts on each unicode emoji; others' spans are left alone. */
    private static final class EmojiSizeSpan extends RelativeSizeSpan {
        EmojiSizeSpan(float proportion) {
            super(proportion);
        }
    }

    /** Told the words left (maxBytes / 3 less the text's share) after each change. */
    public interface OnLeftWordChangeListener {
        void onLeftWordChange(int leftWords);
    }

    /** Told when an edit would go over the limit and was undone (see setBeyondStayBefore). */
    public interface OnOverInputTipListener {
        void onOverInputTip();
    }

    public FixBytesEditText(Context context) {
        this(context, null);
    }

    public FixBytesEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(ViewUtils.dpToPxWithContext(context, 12));
        textPaint.setColor(Color.rgb(170, 170, 170));
        rightMargin = ViewUtils.dpToPxWithContext(context, 16);
        bottomMargin = ViewUtils.dpToPxWithContext(context, 5);
        // The right padding is the margin plus the width of "100", so a three-digit counter fits
        // beside the text.
        setPadding(getPaddingLeft(), getPaddingTop(), rightMargin + (int) textPaint.measureText("100"), getPaddingBottom());
        if (attrs != null) {
            // A null namespace reads an unprefixed maxBytes attribute, falling back to 300 when it
            // is absent.
            maxBytes = attrs.getAttributeIntValue(null, "maxBytes", 300);
            leftWords = maxBytes / 3;
        }
    }

    @Override
    public int getLeftWordsCount() {
        return leftWords;
    }

    public int getMaxBytes() {
        return maxBytes;
    }

    /**
     * The longest start of the text that fits in maxBytes (counted as the input counts them, with
     * the extraBytes allowance), cut between whole characters.
     */
    public String cutToMaxBytes(String text) {
        if (text == null) {
            return "";
        }
        // Each whole code point is added while the running byte total stays within the limit.
        // Example under UTF-8, Android's default charset, with a limit of 4 and text "aé€": a
        // makes 1, é makes 3, € would make 6, so the result is "aé".
        int limit = maxBytes + extraBytes;
        int bytes = 0;
        int end = 0;
        while (end < text.length()) {
            // Stepping by code point keeps a surrogate pair (most emoji) together, so a cut never
            // splits one.
            int next = text.offsetByCodePoints(end, 1);
            bytes += text.substring(end, next).getBytes().length;
            if (bytes > limit) {
                break;
            }
            end = next;
        }
        return text.substring(0, end);
    }

    @Override
    protected void onAttachedToWindow() {
        MethodTracer.i(74633);
        super.onAttachedToWindow();
        // Counting starts only once the view is attached. Text set before that is counted only
        // through setTextAndLeftWords.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Skipped during a restore, so the snapshot keeps the pre-overflow text.
                if (!restoring) {
                    textBefore = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                MethodTracer.i(74599);
                // The bytes left, which are negative when the text is over the limit.
                int left = maxBytes - s.toString().getBytes().length + extraBytes;
                // Java division truncates toward zero, so subtracting 3 from a negative
                // non-multiple makes the later division by 3 round down. For example, -1 becomes
                // -4 and gives -1 word instead of 0; -4 becomes -7 and gives -2; -3 stays -3 and
                // gives -1.
                if (left < 0 && (left % 3) != 0) {
                    left = left - 3;
                }
                // The nested setText runs this method again with restoring set, which recomputes
                // leftWords for the old text without calling the word listener or undoing again.
                // The caret is then moved to the end.
                if (left < 0 && beyondStayBefore && !restoring) {
                    restoring = true;
                    setText(textBefore);
                    setSelection(textBefore.length());
                    restoring = false;
                    if (onOverInputTipListener != null) {
                        onOverInputTipListener.onOverInputTip();
                    }
                    MethodTracer.o(74599);
                    return;
                }
                leftWords = left / 3;
                if (onLeftWordChangeListener != null && !restoring) {
                    onLeftWordChangeListener.onLeftWordChange(leftWords);
                }
                // The counter color is chosen here and used on the next onDraw.
                if (leftWords >= 0) {
                    textPaint.setColor(Color.rgb(170, 170, 170));
                } else {
                    textPaint.setColor(Color.RED);
                }
                MethodTracer.o(74599);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With the default ratio of 1 the text's spans are not touched.
                if (unicodeEmojiSpanSizeRatio != 1f) {
                    sizeUnicodeEmojis(s);
                }
            }
        });
        MethodTracer.o(74633);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        MethodTracer.i(74634);
        super.onDraw(canvas);
        if (showLeftWords) {
            // Drawn when the less-than-zero mode is off, or when it is on and leftWords is zero or
            // below.
            if (!showLeftWordsWhenLessThanZero || leftWords <= 0) {
                String leftWordsStr = String.valueOf(leftWords);
                float strWidth = textPaint.measureText(leftWordsStr);
                // Adding the scroll offsets converts to content coordinates, so the counter stays
                // at the visible corner while the text scrolls.
                float startPos = canvas.getWidth() + getScrollX() - rightMargin - strWidth;
                // The baseline sits bottomMargin above the visible bottom.
                int y = canvas.getHeight() + getScrollY() - bottomMargin;
                canvas.drawText(leftWordsStr, startPos, y, textPaint);
            }
        }
        MethodTracer.o(74634);
    }

    public void setBeyondStayBefore(boolean beyondStayBefore) {
        this.beyondStayBefore = beyondStayBefore;
    }

    public void setOnLeftWordChangeListener(OnLeftWordChangeListener listener) {
        this.onLeftWordChangeListener = listener;
    }

    public void setOnOverInputTipListener(OnOverInputTipListener listener) {
        this.onOverInputTipListener = listener;
    }

    /** The right padding kept for the counter besides the margin: the width of "100". */
    public int getDefaultCountPadding() {
        return (int) textPaint.measureText("100");
    }

    /** The most words the text takes: maxBytes / 3. */
    @Override
    public int getMaxWordsCount() {
        return maxBytes / 3;
    }

    /**
     * The new allowance takes effect on the next text change; leftWords is not recomputed here.
     */
    public void setExtraBytes(int extraBytes) {
        this.extraBytes = extraBytes;
    }

    @Override
    public void setMarginRight(int rightMargin) {
        MethodTracer.i(74636);
        this.rightMargin = rightMargin;
        // Refreshes the reserved padding and redraws so the counter moves at once.
        setPadding(getPaddingLeft(), getPaddingTop(), rightMargin + (int) textPaint.measureText("100"), getPaddingBottom());
        invalidate();
        MethodTracer.o(74636);
    }

    /**
     * set max bytes of the edit text.
     */
    public void setMaxBytes(int maxBytes) {
        this.maxBytes = maxBytes;
        // Resets the counter to the full word count, regardless of the current text, until the
        // next change.
        leftWords = maxBytes / 3;
    }

    /**
     * 设置右边边距
     */
    public void setRightMargin(int margin) {
        MethodTracer.i(74631);
        rightMargin = margin;
        setPadding(getPaddingLeft(), getPaddingTop(), margin + (int) textPaint.measureText("100"), getPaddingBottom());
        MethodTracer.o(74631);
    }

    @Override
    public void setUnicodeEmojiSpanSizeRatio(float ratio) {
        unicodeEmojiSpanSizeRatio = ratio;
        // Applies the ratio to the existing text at once instead of waiting for the next edit.
        Editable text = getText();
        if (text != null) {
            sizeUnicodeEmojis(text);
        }
    }

    /** Emoji are the code points outside the basic plane and the other symbols (So). */
    private void sizeUnicodeEmojis(Editable s) {
        // Clears this view's own spans first, so repeated runs do not stack and a new ratio
        // replaces the old one. Spans of other types are kept.
        for (EmojiSizeSpan span : s.getSpans(0, s.length(), EmojiSizeSpan.class)) {
            s.removeSpan(span);
        }
        for (int i = 0; i < s.length(); ) {
            int codePoint = Character.codePointAt(s, i);
            int end = i + Character.charCount(codePoint);
            // Picks code points above U+FFFF and "other symbol" characters such as U+2600.
            if (Character.isSupplementaryCodePoint(codePoint) || Character.getType(codePoint) == Character.OTHER_SYMBOL) {
                // Exclusive bounds keep text typed next to an emoji from taking on its size.
                s.setSpan(new EmojiSizeSpan(unicodeEmojiSpanSizeRatio), i, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i = end;
        }
    }

    public void setShowLeftWords(boolean showLeftWords) {
        this.showLeftWords = showLeftWords;
    }

    /**
     * when true, left words are shown only while they are not greater than zero
     */
    @Override
    public void setShowLeftWordsWhenLessThanZero(boolean showLeftWordsWhenLessThanZero) {
        this.showLeftWordsWhenLessThanZero = showLeftWordsWhenLessThanZero;
    }

    public void setTextAndLeftWords(CharSequence text) {
        MethodTracer.i(74632);
        if (text == null) {
            MethodTracer.o(74632);
            return;
        }
        setText(text);
        // Repeats the watcher's rounding directly, so the count is right even before the watcher
        // exists. Example: maxBytes 300 and ten 3-byte characters leave 270 bytes, which gives 90.
        leftWords = maxBytes - text.toString().getBytes().length + extraBytes;
        if (leftWords < 0 && (leftWords % 3) != 0) {
            leftWords = leftWords - 3;
        }
        leftWords /= 3;
        MethodTracer.o(74632);
    }

}
