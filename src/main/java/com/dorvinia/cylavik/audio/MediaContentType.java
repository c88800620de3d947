/*
 * Names the source of a media stream's content, with a string name for logs and an integer code
 * that fromValue maps back.
 */
package com.dorvinia.cylavik.audio;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public enum MediaContentType {
    unknow("unknow", -1),
    mic("mic", 0),
    screen("screen", 1),
    camera("camera", 2),
    player("player", 3);

    private final String mName;
    private final int mValue;

    private MediaContentType(String name, int value) {
        this.mName = name;
        this.mValue = value;
    }

    public String getName() {
        return mName;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Example: fromValue(2) returns camera, while a code with no match, such as 8, returns unknow,
     * the same result as -1.
     */
    public static MediaContentType fromValue(int value) {
        MethodTracer.i(73160);
        final MediaContentType[] values = values();
        for (MediaContentType contentType : values) {
            if (contentType.getValue() == value) {
                MethodTracer.o(73160);
                return contentType;
            }
        }
        MethodTracer.o(73160);
        return unknow;
    }
}
