/*
 * Maps the stream-list pull modes to the integer codes 0 and 1 and back: getZegoRoomStreamListType
 * turns a code into a constant, and value() returns a constant's code.
 */
package im.zego.zegoexpress.constants;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * SDK内部用来主动拉取流列表的类型
 * 
 */
public enum ZegoRoomStreamListType {

    /** SDK内部会主动拉取拉流列表的信息 */
    PLAY(0),

    /**  SDK内部会主动拉取所有流列表（拉流列表+推流列表）的信息 */
    ALL(1);

    private int value;

    private ZegoRoomStreamListType(int value) {
        this.value = value;
    }

    /**
     * Checks the code against PLAY first, then ALL; any other code, such as 2, falls through and
     * yields null rather than an exception.
     */
    public static ZegoRoomStreamListType getZegoRoomStreamListType(int value) {
        MethodTracer.i(90797);
        try {
            if(PLAY.value == value) {
                MethodTracer.o(90797);
                return PLAY;
            } else if(ALL.value == value) {
                MethodTracer.o(90797);
                return ALL;
            }
        } catch (Exception e) {
            MethodTracer.o(90797);
            throw new RuntimeException("The enumeration cannot be found");
        }
        MethodTracer.o(90797);
        return null;
    }

    public int value() {
        return this.value;
    }
}
