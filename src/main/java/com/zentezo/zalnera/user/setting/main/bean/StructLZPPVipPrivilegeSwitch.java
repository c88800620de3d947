/*
 * Converts VIP privilege switch records between the protobuf message type and this plain bean,
 * either one at a time or as a list, and can also build a bean straight from a type code and an
 * open flag. The bean is a mutable pair: which switch it is, with the known codes listed as
 * constants, and whether that switch is on. Reading a message copies only the fields the message
 * reports as present. Writing a message always sets both fields.
 */
package com.zentezo.zalnera.user.setting.main.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;

import java.util.ArrayList;
import java.util.List;

public class StructLZPPVipPrivilegeSwitch {
    // 状态隐身开关
    public static final int STATE_STEALTH_SWITCH = 1;
    // 进房隐身开关
    public static final int ENTER_THE_HOUSE_STEALTH_SWITCH = 2;
    // 贡献值隐身开关
    public static final int CONTRIBUTION_STEALTH_SWITCH = 3;
    // 彩色昵称开关
    public static final int COLORFUL_NICKNAME_SWITCH = 4;
    // 个人资料特效开关
    public static final int PROFILE_EFFECT_SWITCH = 5;

    /**
     * Holds one of the codes above when set. Nothing here restricts the value, and it stays 0 when
     * the source message omits the field.
     */
    public int switchType;
    public boolean switchOpen;

    /**
     * Absent fields keep their Java defaults, so a message with neither field set gives switchType
     * 0 and switchOpen false.
     */
    public static StructLZPPVipPrivilegeSwitch from(ZalneRaBusiness.structLZPPVipPrivilegeSwitch pb) {
        MethodTracer.i(34825);
        StructLZPPVipPrivilegeSwitch result = new StructLZPPVipPrivilegeSwitch();
        if (pb.hasSwitchType()) {
            result.switchType = pb.getSwitchType();
        }
        if (pb.hasSwitchOpen()) {
            result.switchOpen = pb.getSwitchOpen();
        }
        MethodTracer.o(34825);
        return result;
    }

    /**
     * A null or empty input gives a new empty list rather than null. Otherwise each element is
     * converted in order, so the output has the same size and order as the input.
     */
    public static List<StructLZPPVipPrivilegeSwitch> from(List<ZalneRaBusiness.structLZPPVipPrivilegeSwitch> pbList) {
        MethodTracer.i(34826);
        List<StructLZPPVipPrivilegeSwitch> result = new ArrayList<>();
        if (pbList == null || pbList.isEmpty()) {
            MethodTracer.o(34826);
            return result;
        }
        for (ZalneRaBusiness.structLZPPVipPrivilegeSwitch pb : pbList) {
            StructLZPPVipPrivilegeSwitch value = from(pb);
            result.add(value);
        }
        MethodTracer.o(34826);
        return result;
    }

    /**
     * Both setters run even for default values, so a bean read from a message with missing fields
     * comes back as a message whose fields are present, holding 0 and false.
     */
    public static ZalneRaBusiness.structLZPPVipPrivilegeSwitch from(StructLZPPVipPrivilegeSwitch value) {
        MethodTracer.i(34827);
        ZalneRaBusiness.structLZPPVipPrivilegeSwitch.Builder builder = ZalneRaBusiness.structLZPPVipPrivilegeSwitch.newBuilder();
        builder.setSwitchOpen(value.switchOpen);
        builder.setSwitchType(value.switchType);
        ZalneRaBusiness.structLZPPVipPrivilegeSwitch result = builder.build();
        MethodTracer.o(34827);
        return result;
    }

    public static StructLZPPVipPrivilegeSwitch from(int switchType, boolean switchOpen) {
        MethodTracer.i(34828);
        StructLZPPVipPrivilegeSwitch result = new StructLZPPVipPrivilegeSwitch();
        result.switchOpen = switchOpen;
        result.switchType = switchType;
        MethodTracer.o(34828);
        return result;
    }
}
