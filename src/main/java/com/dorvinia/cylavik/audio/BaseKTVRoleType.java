/*
 * Names the karaoke roles with integer codes: guest 0 through chorusSinger 3. fromValue turns a
 * code back into a role and falls back to guest for any code that does not match.
 */
package com.dorvinia.cylavik.audio;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public enum BaseKTVRoleType {


    guest("guest", 0),
    soloSinger("soloSinger", 1),
    leaderSinger("leaderSinger", 2),
    chorusSinger("chorusSinger",3);

    private final String mName;

    private final int mValue;

    private BaseKTVRoleType(String name, int value) {
        mName = name;
        mValue = value;
    }

    public String getName() {
        return mName;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * fromValue(2) gives leaderSinger; fromValue(4) or any negative code returns guest.
     */
    public static BaseKTVRoleType fromValue(int value) {
        MethodTracer.i(70591);
        for (BaseKTVRoleType ktvRoleType : BaseKTVRoleType.values()) {
            if (ktvRoleType.getValue() == value) {
                MethodTracer.o(70591);
                return ktvRoleType;
            }
        }
        BaseKTVRoleType baseKTVRoleType = guest;
        MethodTracer.o(70591);
        return baseKTVRoleType;
    }
}
