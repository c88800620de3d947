/*
 * Holds a live-room manager's user id, name and portrait. It is built from protocol messages one
 * at a time through create, in bulk through createList, or from plain values. createListDemo fills
 * a list with one fixed sample manager repeated.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.ArrayList;
import java.util.List;

public class LiveManagerInfo {
    public String name;
    public String portrait;
    public long userId;

    public static LiveManagerInfo create(LZModelsPtlbuf.liveManagerInfo managerInfo) {
        MethodTracer.i(86901);
        LiveManagerInfo liveManagerInfo = new LiveManagerInfo(managerInfo);
        MethodTracer.o(86901);
        return liveManagerInfo;
    }

    /**
     * A null input gives a new empty list rather than null; a null element becomes a manager with
     * default fields through the message constructor.
     */
    public static List<LiveManagerInfo> createList(List<LZModelsPtlbuf.liveManagerInfo> managerInfos) {
        MethodTracer.i(86902);
        if (managerInfos == null) {
            ArrayList<LiveManagerInfo> emptyList = new ArrayList<>();
            MethodTracer.o(86902);
            return emptyList;
        }
        // Sized to the input so the list does not regrow while filling.
        ArrayList<LiveManagerInfo> result = new ArrayList<>(managerInfos.size());
        for (LZModelsPtlbuf.liveManagerInfo info : managerInfos) {
            result.add(create(info));
        }
        MethodTracer.o(86902);
        return result;
    }

    public String getName() {
        return this.name;
    }

    public String getPortrait() {
        return this.portrait;
    }

    public long getUserId() {
        return this.userId;
    }

    public LiveManagerInfo(long userId, String name, String portrait) {
        this.userId = userId;
        this.name = name;
        this.portrait = portrait;
    }

    /**
     * A null message leaves every field at its default (0 or null), and absent fields are skipped,
     * so a partial message gives a partial object.
     */
    public LiveManagerInfo(LZModelsPtlbuf.liveManagerInfo managerInfo) {
        if (managerInfo != null) {
            if (managerInfo.hasUserId()) {
                this.userId = managerInfo.getUserId();
            }
            if (managerInfo.hasName()) {
                this.name = managerInfo.getName();
            }
            if (managerInfo.hasPortrait()) {
                this.portrait = managerInfo.getPortrait();
            }
        }
    }

    /**
     * A count of 3 gives three equal entries with user id 1; a negative count makes the ArrayList
     * constructor throw IllegalArgumentException.
     */
    public static List<LiveManagerInfo> createListDemo(int count) {
        MethodTracer.i(86900);
        ArrayList<LiveManagerInfo> result = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            result.add(new LiveManagerInfo(1L, "我是测试管理员", "https://gss3.bdstatic" + ".com/-Po3dSag_xI4khGkpoWK1HF6hhy/baike/w%3D268%3Bg%3D0/sign=8142ca8468224f4a5799741531ccf76f/c83d70cf3bc79f3dcb655892bfa1cd11738b298f.jpg"));
        }
        MethodTracer.o(86900);
        return result;
    }
}
