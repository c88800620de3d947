/*
 * Static helpers that pass each seat-state query to the matching function on the
 * ISimpleStateHelper companion. Each call is wrapped in MethodTracer enter/exit markers with its
 * own id, and the class keeps no state of its own.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget.simpleseat;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 提供一些共用的组件方法达到重用效果
 */
public abstract class SimpleSeatHelper {
    /**
     * 头像组件模块
     */
    public static int getAvatarWidgetModule(ISimpleStateHelper stateHelper) {
        // The i/o tracer calls use the same id and bracket the delegate call, so they must stay
        // paired if the body ever gains an early return.
        MethodTracer.i(8205);
        int widgetModuleSize = ISimpleStateHelper.Companion.getAvatarWidgetModule(stateHelper);
        MethodTracer.o(8205);
        return widgetModuleSize;
    }

    /**
     * 是否合唱布局
     */
    public static boolean isChorusLayout(ISimpleStateHelper stateHelper) {
        MethodTracer.i(8206);
        boolean chorusLayout = ISimpleStateHelper.Companion.isChorusLayout(stateHelper);
        MethodTracer.o(8206);
        return chorusLayout;
    }

    /**
     * 是否是首页预览模式
     */
    public static boolean isHomePreviewMode(ISimpleStateHelper stateHelper) {
        MethodTracer.i(8203);
        boolean homePreviewMode = ISimpleStateHelper.Companion.isHomePreviewMode(stateHelper);
        MethodTracer.o(8203);
        return homePreviewMode;
    }

    /**
     * 是否首页预加载
     */
    public static boolean isHomePreload(ISimpleStateHelper stateHelper) {
        MethodTracer.i(8204);
        boolean homePreload = ISimpleStateHelper.Companion.isHomePreload(stateHelper);
        MethodTracer.o(8204);
        return homePreload;
    }
}
