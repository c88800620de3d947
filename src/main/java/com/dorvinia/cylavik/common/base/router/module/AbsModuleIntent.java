package com.dorvinia.cylavik.common.base.router.module;

import android.content.Context;
import android.os.Bundle;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.router.LZRouterNav;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.config.MyBundle;

public abstract class AbsModuleIntent {

    private final Context context;

    /**
     * Subclasses write into this in their constructors; buildBundle hands its bundle to the
     * router.
     */
    protected MyBundle extras = new MyBundle();

    public AbsModuleIntent(Context context) {
        this.context = context;
    }

    public Bundle buildBundle() {
        MethodTracer.i(55290);
        Bundle bundle = extras.getBundle();
        MethodTracer.o(55290);
        return bundle;
    }

    public String buildUrl() {
        MethodTracer.i(55291);
        String url = "lzfm://" + getModuleName() + "/" + getActivityName();
        MethodTracer.o(55291);
        return url;
    }

    protected abstract String getModuleName();

    protected abstract String getActivityName();

    public void start() {
        MethodTracer.i(55292);
        ModuleServiceUtil.loadModuleService(getModuleName());
        LZRouterNav.getInstance().openUri2(context, buildUrl(), buildBundle());
        MethodTracer.o(55292);
    }

    public void startForResult(int requestCode) {
        MethodTracer.i(55294);
        ModuleServiceUtil.loadModuleService(getModuleName());
        LZRouterNav.getInstance().openUriWithRequestCode(context, buildUrl(), buildBundle(), requestCode);
        MethodTracer.o(55294);
    }
}
