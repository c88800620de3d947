/*
 * Holds one process-wide pair of path strings, applyPath and refPath, behind a lazily created
 * singleton; callers set and read them through plain accessors with no locking.
 */
package com.zentezo.zalnera.live.service.common.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 记录跳转入口路径
 */
public class CobubApplyPathUtil {
    private String applyPath;
    private String refPath;

    private static CobubApplyPathUtil instance;
    public static CobubApplyPathUtil getInstance() {
        MethodTracer.i(20109);
        // The outer check skips the lock once the instance exists, and the inner check stops two
        // racing threads from both constructing it.
        if (null == instance) {
            synchronized (CobubApplyPathUtil.class) {
                if (null == instance) {
                    instance = new CobubApplyPathUtil();
                }
            }
        }
        MethodTracer.o(20109);
        return instance;
    }

    public String getApplyPath() {
        return applyPath;
    }

    public String getRefPath() {
        return refPath;
    }

    public void setApplyPath(String applyPath) {
        this.applyPath = applyPath;
    }

    public void setRefPath(String refPath) {
        this.refPath = refPath;
    }
}
