/*
 * Places the stretch column at two fifths of the width, for example column 40 of a 100-pixel
 * bitmap, with less padding on the left than the right.
 */
package com.dorvinia.cylavik.common.base.utils.nineParsers.parsers;

public class ChatLeftBubbleNineParser extends ChatBubbleNineParser {

    @Override
    int getDivX(int maxW) {
        return (int)((maxW * 2) / 5.0f);
    }

    @Override
    int getDivY(int maxH) {
        return (int)(maxH/2.0f);
    }

    @Override
    int getPaddingLeft(int maxW) {
        return (int)(maxW * 2.3/10);
    }

    @Override
    int getPaddingRight(int maxW) {
        return (int)(maxW * 4.3/10);
    }
}
