/*
 * Mirrors the left bubble: the stretch column sits at three fifths of the width, for example
 * column 60 of 100 pixels, and the wider padding is on the left.
 */
package com.dorvinia.cylavik.common.base.utils.nineParsers.parsers;

public class ChatRightBubbleNineParser extends ChatBubbleNineParser {

    @Override
    int getDivX(int maxW) {
        return (int)((maxW * 3) / 5.0f);
    }

    @Override
    int getDivY(int maxH) {
        return (int)(maxH/2.0f);
    }

    @Override
    int getPaddingLeft(int maxW) {
        return (int)(maxW * 4.3/10);
    }

    @Override
    int getPaddingRight(int maxW) {
        return (int)(maxW * 2.3/10);
    }
}
