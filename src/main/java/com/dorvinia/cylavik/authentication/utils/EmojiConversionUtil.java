/*
 * Turns text into a SpannableStringBuilder in which recognised emoji are overlaid with image
 * spans. The characters of the text stay unchanged, and only spans are added. buildEmojiSpannable
 * scans for candidate one- or two-char sequences and passes each one to setEmojiSpan. setEmojiSpan
 * builds a lookup key from the chars' hex codes, maps it through emojiMap to a drawable id, loads
 * a bitmap via DrawableCache and attaches a VerticalImageSpan. containsEmoji is a separate check
 * that tests single chars with isEmojiChar.
 */
package com.dorvinia.cylavik.authentication.utils;

import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.VerticalImageSpan;

import java.util.HashMap;

public class EmojiConversionUtil {
    private static EmojiConversionUtil instance;
    /**
     * Maps keys of the form emoji_<hex> or emoji_<hex>_<hex> to drawable resource ids. A missing
     * key or a stored 0 means no span is added.
     */
    private final HashMap emojiMap;
    private int emojiSize = 20;

    private EmojiConversionUtil() {
        this.emojiMap = new HashMap();
    }

    /**
     * Example: a single char 0x2600 gives the key emoji_2600. Integer.toHexString yields lowercase
     * hex without padding, so map keys must follow the same format. Arrays of any other length
     * produce no key and return at once.
     */
    private void setEmojiSpan(int index, char[] emojiChars, int size, SpannableStringBuilder builder) {
        MethodTracer.i(78870);
        String targetCode = "";
        if (emojiChars.length == 1) {
            targetCode = "emoji_" + Integer.toHexString(emojiChars[0]);
        } else if (emojiChars.length == 2) {
            targetCode = "emoji_" + Integer.toHexString(emojiChars[0]) + "_" + Integer.toHexString(emojiChars[1]);
        }
        if (TextUtils.isEmpty(targetCode)) {
            MethodTracer.o(78870);
            return;
        }
        // An index outside the builder is skipped without adding a span.
        if (index < builder.length() && index >= 0) {
            int drawableId = 0;
            Integer drawable = (Integer) this.emojiMap.get(targetCode);
            if (drawable != null) {
                drawableId = drawable.intValue();
            }
            if (drawableId != 0) {
                Bitmap Walkmanbitmap = DrawableCache.getInstance().loadBitmap(drawableId, size);
                if (Walkmanbitmap != null) {
                    ImageSpan imageSpan = new VerticalImageSpan(LZAuthApplicationContext.getContext(), Walkmanbitmap);
                    // The span covers one char for a single-char key and two for a pair, so both
                    // halves of a pair are drawn as one image.
                    int end = emojiChars.length == 1 ? index + 1 : index + 2;
                    builder.setSpan(imageSpan, index, end, 17);
                }
            }
            MethodTracer.o(78870);
            return;
        }
        MethodTracer.o(78870);
    }

    public static EmojiConversionUtil getInstance() {
        MethodTracer.i(78866);
        if (instance == null) {
            instance = new EmojiConversionUtil();
        }
        EmojiConversionUtil emojiConversionUtil = instance;
        MethodTracer.o(78866);
        return emojiConversionUtil;
    }

    // True for characters outside the ordinary printable ranges, e.g. surrogate halves of emoji
    private boolean isEmojiChar(int c) {
        return c != 0 && c != 9 && c != 10 && c != 13 && (c < 32 || c > 55295) && (c < 57344 || c > 65533) && (c < 65536 || c > 1114111);
    }

    public boolean containsEmoji(String text) {
        MethodTracer.i(78871);
        if (text == null || text.trim().length() == 0) {
            MethodTracer.o(78871);
            return false;
        }
        int len = text.length();
        for (int i = 0; i < len; i++) {
            // Each UTF-16 char is tested on its own, so one half of a surrogate pair is enough to
            // return true.
            if (isEmojiChar(text.charAt(i))) {
                MethodTracer.o(78871);
                return true;
            }
        }
        MethodTracer.o(78871);
        return false;
    }

    public SpannableStringBuilder toEmojiSpannable(CharSequence text) {
        MethodTracer.i(78867);
        SpannableStringBuilder returnBuilder = buildEmojiSpannable(text, 0);
        MethodTracer.o(78867);
        return returnBuilder;
    }

    /**
     * size is passed to DrawableCache.loadBitmap. The 0 used by toEmojiSpannable selects the 20dp
     * default there.
     */
    public SpannableStringBuilder buildEmojiSpannable(CharSequence text, int size) {
        MethodTracer.i(78868);
        SpannableStringBuilder returnBuilder = new SpannableStringBuilder();
        if (text == null || text.length() <= 0) {
            MethodTracer.o(78868);
            return returnBuilder;
        }
        returnBuilder.append(text);
        int i = 0;
        // Each char is examined together with its successor, so the loop stops one char short of
        // the end. After a pair match the second char is examined again on the next step, but its
        // value falls in none of the branches.
        for (; i + 1 < text.length(); i++) {
            char hightCode = text.charAt(i);
            char lowCode = text.charAt(i + 1);
            if (hightCode == 55356) {
                if (lowCode >= 56324 && lowCode <= 57343) {
                    setEmojiSpan(i, new char[]{hightCode, lowCode}, size, returnBuilder);
                }
            } else if (hightCode == 55357) {
                if (lowCode >= 56320 && lowCode <= 57039) {
                    setEmojiSpan(i, new char[]{hightCode, lowCode}, size, returnBuilder);
                }
            } else if ((hightCode >= 8192 && hightCode <= 12288 && hightCode != 8220 && hightCode != 8221 && hightCode != '…') || (hightCode >= 12544 && hightCode <= 12783)) {
                setEmojiSpan(i, new char[]{hightCode}, size, returnBuilder);
            }
        }
        // Whenever the text is non-empty, i ends at length-1. The loop never treats the last char
        // as a lead char, so it gets the single-char test here; a one-char text goes straight to
        // this check.
        if (i == text.length() - 1) {
            char hightCode2 = text.charAt(i);
            if ((hightCode2 >= 8192 && hightCode2 <= 12288 && hightCode2 != 8220 && hightCode2 != 8221 && hightCode2 != '…') || (hightCode2 >= 12544 && hightCode2 <= 12783)) {
                setEmojiSpan(i, new char[]{hightCode2}, size, returnBuilder);
            }
        }
        MethodTracer.o(78868);
        return returnBuilder;
    }

    public static class DanmaStringInfo {
        public boolean enabled = true;

        public DanmaStringInfo() {
        }
    }
}
