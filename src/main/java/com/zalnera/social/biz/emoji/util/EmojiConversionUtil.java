/*
 * Turns emoji characters inside text into inline bitmap spans and builds paged emoji lists for a
 * picker, all from one lazily created shared instance. loadEmojis reads the emoji string array and
 * resolves each entry to a drawable id. It fills the name-to-id map that drawEmoji reads and the
 * emojiList that buildPage slices into pages. convertEmojis copies the text into a builder and
 * scans it, and drawEmoji looks each candidate up in the map and sets an image span over its one
 * or two chars. Until loadEmojis has run the map is empty, so conversion returns plain text;
 * getPages starts loading when no pages exist yet.
 */
package com.zalnera.social.biz.emoji.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.social.biz.emoji.bean.Emoji;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.utils.DrawableCache;
import com.dorvinia.cylavik.common.base.views.widget.VerticalImageSpan;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EmojiConversionUtil {
    /**
     * Created on the first getInstance call and returned by every later call, so the map, lists
     * and page count below belong to that one object.
     */
    private static EmojiConversionUtil instance;
    /**
     * Number of emoji slots on each picker page before the delete entry is appended.
     */
    private int pageSize = 20;
    /**
     * Keys are names such as emoji_d83d_de00 and values are drawable ids, including 0 for entries
     * whose drawable was not found; drawEmoji skips a null or 0 id.
     */
    private HashMap emojiIds = new HashMap();
    /**
     * Only emojis whose drawable exists, kept in string-array order; buildPage slices pages from
     * this list.
     */
    private List emojiList = new ArrayList();
    public int pageCount;
    /**
     * Each element is a list built by buildPage, filled by loadEmojis.
     */
    public List pages = new ArrayList();


    private EmojiConversionUtil() {
    }

    public static EmojiConversionUtil getInstance() {
        MethodTracer.i(27317);
        if (instance == null) instance = new EmojiConversionUtil();
        EmojiConversionUtil emojiConversionUtil = instance;
        MethodTracer.o(27317);
        return emojiConversionUtil;
    }

    /**
     * Converts with size 0, which is passed unchanged to DrawableCache.getScaledBitmap.
     */
    public SpannableStringBuilder toSpannable(CharSequence text) {
        MethodTracer.i(27318);
        SpannableStringBuilder spannableStringBuilder = convertEmojis(text, 0);
        MethodTracer.o(27318);
        return spannableStringBuilder;
    }

    /**
     * Returns a new builder holding a copy of text with image spans set; null or empty text gives
     * an empty builder. The scan steps one char at a time, so after a surrogate pair the low half
     * is tested next as sur1, but values from 0xDC00 up match no branch and nothing is drawn
     * twice.
     */
    public SpannableStringBuilder convertEmojis(CharSequence text, int size) {
        MethodTracer.i(27319);
        SpannableStringBuilder spanText = new SpannableStringBuilder();
        if (text != null && text.length() > 0) {
            spanText.append(text);
            int i = 0;
            // Surrogate pairs in the emoji blocks, plus single symbols in 0x2000-0x3000
            // (except curly quotes and the ellipsis) and 0x3100-0x31EF.
            while (i + 1 < text.length()) {
                char sur1 = text.charAt(i);
                char sur2 = text.charAt(i + 1);
                if (sur1 == 0xD83C) {
                    if (sur2 >= 0xDC04 && sur2 <= 0xDFFF) {
                        char[] code = new char[]{sur1, sur2};
                        drawEmoji(i, code, size, spanText);
                    }
                } else if (sur1 == 0xD83D) {
                    if (sur2 >= 0xDC00 && sur2 <= 0xDECF) {
                        char[] code = new char[]{sur1, sur2};
                        drawEmoji(i, code, size, spanText);
                    }
                } else {
                    if (sur1 >= 0x2000 && sur1 <= 0x3000 && sur1 != 0x201c && sur1 != 0x201d && sur1 != 0x2026 || sur1 >= 0x3100 && sur1 <= 0x31EF) {
                        char[] code = new char[]{sur1};
                        drawEmoji(i, code, size, spanText);
                    }
                }
                i += 1;
            }
            // The loop stops once i + 1 reaches the length, leaving i on the last char, which has
            // no partner, so only the single-char test applies; a one-char text skips the loop and
            // is tested here with i = 0.
            if (i == text.length() - 1) {
                char sur1 = text.charAt(i);
                if (sur1 >= 0x2000 && sur1 <= 0x3000 && sur1 != 0x201c && sur1 != 0x201d && sur1 != 0x2026 || sur1 >= 0x3100 && sur1 <= 0x31EF) {
                    char[] code = new char[]{sur1};
                    drawEmoji(i, code, size, spanText);
                }
            }
        }

        SpannableStringBuilder spannableStringBuilder = spanText;
        MethodTracer.o(27319);
        return spannableStringBuilder;
    }

    /**
     * Builds the lowercase hex face name from the code, so {0xD83D, 0xDE00} gives emoji_d83d_de00,
     * then spans chars i up to i + code.length with the scaled bitmap. Each early return calls
     * MethodTracer.o first so the entry and exit marks stay paired.
     */
    private void drawEmoji(int i, char[] code, int size, SpannableStringBuilder spanText) {
        MethodTracer.i(27321);
        String faceName = "";
        if (code.length == 1) {
            faceName = "emoji_" + Integer.toHexString(code[0]);
        } else if (code.length == 2) {
            faceName = "emoji_" + Integer.toHexString(code[0]) + "_" + Integer.toHexString(code[1]);
        }

        // Only codes of one or two chars get a name; any other length leaves it empty and nothing
        // is drawn.
        if (TextUtils.isEmpty(faceName)) {
            MethodTracer.o(27321);
            return;
        }

        // Keeps setSpan from receiving a start index outside the builder.
        if (i >= spanText.length() || i < 0) {
            MethodTracer.o(27321);
            return;
        }
        Integer resId = (Integer) emojiIds.get(faceName);
        if (resId != null && resId != 0) {
            Bitmap bitmap = DrawableCache.getInstance().getScaledBitmap(resId, size);

            // A null bitmap leaves the chars as plain text.
            if (bitmap != null) {
                // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the span's start join it, while
                // text inserted at its end stays outside.
                spanText.setSpan(new VerticalImageSpan(ApplicationContext.getAppContext(),
                        bitmap), code.length == 1 ? i : i, i + (code.length == 1 ? 1 : 2), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        MethodTracer.o(27321);
    }

    /**
     * Synchronized on the instance, so concurrent calls do not interleave their map and list
     * updates. Reading stops at the first empty array entry, and an exception from resolving or
     * building pages is logged, keeping whatever was added before it.
     */
    public synchronized void loadEmojis() {
        MethodTracer.i(27322);
        String[] emojis = ApplicationContext.getAppContext().getResources().getStringArray(R.array.emoji);
        if (emojis == null) {
            MethodTracer.o(27322);
            return;
        }
        try {
            int id;
            for (int i = 0; i < emojis.length; i++) {
                String face = emojis[i];
                if (TextUtils.isEmpty(face)) {
                    break;
                }
                String faceName = "emoji_" + face;
                // getIdentifier returns 0 when the app package has no drawable of that name.
                id = ApplicationContext.getAppContext().getResources().getIdentifier(faceName, "drawable", ApplicationContext.getAppContext().getPackageName());
                emojiIds.put(faceName, id);
                if (id != 0) {
                    Emoji emoji = new Emoji();
                    emoji.setId(id);
                    emoji.setUtf16(face);
                    emoji.setFaceName(faceName);
                    emojiList.add(emoji);
                }
            }
            // Integer division happens before the 0.1 is added, so 45 loaded emojis give
            // ceil(2 + 0.1) = 3 pages and 40 give ceil(2.1) = 3. The count comes from emojiList,
            // the emojis that pages are built from.
            pageCount = (int) Math.ceil(emojiList.size() / pageSize + 0.1);
            for (int i = 0; i < pageCount; i++) {
                pages.add(buildPage(i));
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(27322);
    }

    private List buildPage(int page) {
        MethodTracer.i(27323);
        // Page p covers emojiList indices from p*20 up to p*20+20, clamped to the list size. With
        // 45 emojis, page 2 takes indices 40 to 44, gets 15 blank Emoji and then the delete entry,
        // 21 in all. Because pageCount is size/20 + 1, the last start index never passes the size,
        // so subList stays in range; with exactly 40, page 2 is 20 blanks plus delete.
        int startIndex = page * pageSize;
        int endIndex = startIndex + pageSize;
        List pageList = new ArrayList();
        if (emojiList != null && endIndex > emojiList.size())
            endIndex = emojiList.size();
        PPLogUtil.logFormatted("EmojiConversionUtil getData startIndex=%s,endIndex=%s", startIndex, endIndex);
        pageList.addAll(emojiList.subList(startIndex, endIndex));
        // Pad the page with empty slots, then append the delete button.
        if (pageList.size() < pageSize) {
            for (int i = pageList.size(); i < pageSize; i++) {
                pageList.add(new Emoji());
            }
        }
        // subList gives at most pageSize items and padding fills the rest, so this holds on every
        // page and each one ends with the delete entry.
        if (pageList.size() == pageSize) {
            Emoji emoji = new Emoji();
            emoji.setId(R.drawable.face_del_icon);
            pageList.add(emoji);
        }
        MethodTracer.o(27323);
        return pageList;
    }

    /**
     * Rebuilds the characters from an underscore-separated hex string, so d83d_de00 gives two
     * chars, and covers all of them with the given imageSpan; an empty face gives null. A part
     * that is not hex makes Integer.parseInt throw NumberFormatException, which this method does
     * not catch.
     */
    public SpannableString createEmojiSpan(Context context, ImageSpan imageSpan, String face) {
        MethodTracer.i(27320);
        if (TextUtils.isEmpty(face)) {
            MethodTracer.o(27320);
            return null;
        }
        String[] faces = face.split("_");
        char[] faceChars = new char[faces.length];
        for (int i = 0; i < faces.length; i++) {
            faceChars[i] = (char) Integer.parseInt(faces[i], 16);
        }
        SpannableString spannableString = new SpannableString(new String(faceChars));
        spannableString.setSpan(imageSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString spannableString1 = spannableString;
        MethodTracer.o(27320);
        return spannableString1;
    }

    /**
     * The first call with no pages runs loadEmojis; later calls return the same list object.
     */
    public List getPages() {
        MethodTracer.i(27324);
        if (pages == null || pages.isEmpty()) {
            loadEmojis();
        }
        List list = pages;
        MethodTracer.o(27324);
        return list;
    }

    /**
     * Holds only an enabled flag that starts as true.
     */
    public static class DanmaStringInfo {
        public boolean enabled = true;
    }
}
