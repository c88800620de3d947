/*
 * Maps a TYPE to an INinePatchChunkParser and asks it to turn a bitmap into a NinePatchDrawable.
 * Parsers are looked up in a static map first, created by the switch on a miss, and then stored
 * for reuse, so each TYPE normally has one parser shared across calls and threads. Callers such as
 * NineDrawableTool pass an already scaled bitmap and get null back when no parser exists for the
 * type.
 */
package com.dorvinia.cylavik.common.base.utils.nineParsers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.NinePatchDrawable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.nineParsers.parsers.CenterDivXNineParser;
import com.dorvinia.cylavik.common.base.utils.nineParsers.parsers.ChatLeftBubbleNineParser;
import com.dorvinia.cylavik.common.base.utils.nineParsers.parsers.ChatRightBubbleNineParser;
import com.dorvinia.cylavik.common.base.utils.nineParsers.parsers.INinePatchChunkParser;
import com.dorvinia.cylavik.common.base.utils.nineParsers.parsers.LiveBarrageNineParser;
import com.dorvinia.cylavik.common.base.utils.nineParsers.parsers.LiveCommentBubbleNineParser;
import com.dorvinia.cylavik.common.base.utils.nineParsers.parsers.LiveEnterRoomNineParser;
import com.dorvinia.cylavik.common.base.utils.nineParsers.parsers.VipBubbleNineParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NinePathSupport {

    public enum TYPE {
        COMMENT_BUBBLE, LIVE_BARRAGE, ENTER_ROOM_NOICE, CHAT_LEFT_BUBBLE, CHAT_RIGHT_BUBBLE, CENTER_DIV_X, VIP_BUBBLE;
    }

    /**
     * Parsers are created lazily, one per TYPE, and then reused. The map is a ConcurrentHashMap,
     * since it is reached from Rx worker threads.
     */
    private static Map parserCache = new ConcurrentHashMap<>();

    /**
     * A null type throws NullPointerException at containsKey, since ConcurrentHashMap rejects null
     * keys. The lookup and the later put are separate steps, so two threads that miss at the same
     * time can each create a parser; the later put replaces the earlier one.
     */
    public static NinePatchDrawable createNinePatchDrawable(TYPE type, Context context, Bitmap bitmap) {
        MethodTracer.i(55938);
        INinePatchChunkParser parser = null;

        if (parserCache != null && parserCache.containsKey(type)) {
            parser = (INinePatchChunkParser) parserCache.get(type);
        } else {
            switch (type) {
                case COMMENT_BUBBLE:
                    parser = new LiveCommentBubbleNineParser();
                    break;
                case LIVE_BARRAGE:
                    parser = new LiveBarrageNineParser();
                    break;
                case ENTER_ROOM_NOICE:
                    parser = new LiveEnterRoomNineParser();
                    break;
                case CHAT_LEFT_BUBBLE:
                    parser = new ChatLeftBubbleNineParser();
                    break;
                case CHAT_RIGHT_BUBBLE:
                    parser = new ChatRightBubbleNineParser();
                    break;
                case CENTER_DIV_X:
                    parser = new CenterDivXNineParser();
                    break;
                case VIP_BUBBLE:
                    parser = new VipBubbleNineParser();
                    break;

                default:
                    break;

            }
            // Only a created parser is stored, since ConcurrentHashMap also rejects null values.
            if (parser != null) {
                parserCache.put(type, parser);
            }
        }

        // When no parser was found the method returns null instead of a drawable, so callers must
        // handle a null result.
        if (parser != null) {
            NinePatchDrawable ninePatchDrawable = parser.toNinePatchDrawable(context, bitmap);
            MethodTracer.o(55938);
            return ninePatchDrawable;
        } else {
            MethodTracer.o(55938);
            return null;
        }


    }
}
