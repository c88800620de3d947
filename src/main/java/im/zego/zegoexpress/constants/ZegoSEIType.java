/*
 * Maps the SEI message kinds to the integer codes 0 and 1 and back, using the same lookup pattern
 * as ZegoRoomStreamListType.
 */
package im.zego.zegoexpress.constants;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * SEI消息的类型
 */
public enum ZegoSEIType {

    /** ZEGO定义的SEI信息，只限Express内部接口处理 */
    ZEGO_DEFINED(0),

    /** 自定义的SEI信息，只限用户通过接口处理 */
    USER_UNREGISTER(1);

    private int value;

    private ZegoSEIType(int value) {
        this.value = value;
    }

    public static ZegoSEIType getZegoSEIType(int value) {
        // Every exit from this method calls MethodTracer.o with the id 92443 that was passed to
        // MethodTracer.i, so each entry trace has a matching exit trace.
        MethodTracer.i(92443);
        try {
            if(ZEGO_DEFINED.value == value) {
                MethodTracer.o(92443);
                return ZEGO_DEFINED;
            } else if(USER_UNREGISTER.value == value) {
                MethodTracer.o(92443);
                return USER_UNREGISTER;
            }
        } catch (Exception e) {
            MethodTracer.o(92443);
            throw new RuntimeException("The enumeration cannot be found");
        }
        MethodTracer.o(92443);
        // Reached for any code other than 0 or 1, for example -1, so callers must handle null.
        return null;
    }

    public int value() {
        return this.value;
    }
}
