/*
 * Enum that pairs each volume type with a fixed int code and offers a lookup that turns a code
 * back into its constant.
 */
package im.zego.zegoexpress.constants;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public enum ZegoVolumeType {
    /**  Local user  */
    LOCAL(0),
    /**  Remote user  */
    REMOTE(1);

    private ZegoVolumeType(int value) {
        this.value = value;
    }

    private int value;
    public int value() {
        return this.value;
    }

    /**
     * Compares the code with each constant's value in turn. 0 gives LOCAL and 1 gives REMOTE. Any
     * other code, such as 2 or -1, falls through to the final return null instead of throwing.
     */
    public static ZegoVolumeType getZegoVolumeType(int type) {
        MethodTracer.i(90709);
        try {
            if (ZegoVolumeType.LOCAL.value() == type) {
                ZegoVolumeType localZegoRoomState = ZegoVolumeType.LOCAL;
                MethodTracer.o(90709);
                return localZegoRoomState;
            }else if (ZegoVolumeType.REMOTE.value() == type) {
                ZegoVolumeType remoteZegoRoomState = ZegoVolumeType.REMOTE;
                MethodTracer.o(90709);
                return remoteZegoRoomState;
            }
        } catch (Exception e) {
            RuntimeException exception = new RuntimeException("The enumeration cannot be found");
            MethodTracer.o(90709);
            throw exception;
        }
        MethodTracer.o(90709);
        return null;
    }
}
