package com.dorvinia.cylavik.common.base.utils.cobub;

import android.icu.text.Transliterator;
import android.os.Build;

/**
 * Turns Chinese characters into their pinyin, without tones or spaces, for report tags; other
 * characters stay as they are. The platform's transliteration exists from Android 10; before it
 * the text is returned unchanged.
 */
public class CharacterParser {

    private static final CharacterParser INSTANCE = new CharacterParser();

    private Transliterator hanToAscii;

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    public synchronized String convert(String text) {
        if (text == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return text;
        }
        if (hanToAscii == null) {
            hanToAscii = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        StringBuilder pinyin = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            String character = new String(Character.toChars(codePoint));
            if (Character.UnicodeScript.of(codePoint) == Character.UnicodeScript.HAN) {
                pinyin.append(hanToAscii.transliterate(character).trim());
            } else {
                pinyin.append(character);
            }
            i += Character.charCount(codePoint);
        }
        return pinyin.toString();
    }
}
