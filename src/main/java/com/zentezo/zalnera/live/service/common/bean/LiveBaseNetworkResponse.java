package com.zentezo.zalnera.live.service.common.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import org.jetbrains.annotations.Nullable;

import kotlin.Metadata;

@Metadata(d1 = "\u00000\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0010\u000b\n\0\n\u0002\u0010\u0002\n\0\b\u0016\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0015\u001a\u00020\u0016J\u0006\u0010\u0017\u001a\u00020\u0018R\u001c\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0096\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\bR\u001c\u0010\t\u001a\u0004\u0018\u00010\nX\u0096\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000eR\u001a\u0010\u000f\u001a\u00020\u0010X\u0096\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0011\u0010\u0012\"\u0004\b\u0013\u0010\u0014\u00a8\u0006\u0019", d2 = {"Lcom/zentezo/zalnera/live/service/common/bean/LiveBaseNetworkResponse;", "", "()V", "performanceId", "", "getPerformanceId", "()Ljava/lang/String;", "setPerformanceId", "(Ljava/lang/String;)V", "prompt", "Lcom/zentezo/zalnera/live/service/common/bean/LivePromptBean;", "getPrompt", "()Lcom/zentezo/zalnera/live/service/common/bean/LivePromptBean;", "setPrompt", "(Lcom/zentezo/zalnera/live/service/common/bean/LivePromptBean;)V", "rcode", "", "getRcode", "()I", "setRcode", "(I)V", "hasPrompt", "", "showPrompt", "", "live_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public class LiveBaseNetworkResponse {
    @Nullable
    private LivePromptBean prompt;
    private int rcode = -999;
    @Nullable
    private String performanceId = "";

    @Nullable
    public String getPerformanceId() {
        return this.performanceId;
    }

    @Nullable
    public LivePromptBean getPrompt() {
        return this.prompt;
    }

    public int getRcode() {
        return this.rcode;
    }

    public final boolean hasPrompt() {
        MethodTracer.i(74957);
        boolean z = getPrompt() != null;
        MethodTracer.o(74957);
        return z;
    }

    public void setPerformanceId(@Nullable String performanceId) {
        this.performanceId = performanceId;
    }

    public void setPrompt(@Nullable LivePromptBean prompt) {
        this.prompt = prompt;
    }

    public void setRcode(int rcode) {
        this.rcode = rcode;
    }

    public final void showPrompt() {
        MethodTracer.i(74960);
        LivePromptBean prompt = getPrompt();
        if (prompt != null) {
            prompt.showPrompt();
        }
        MethodTracer.o(74960);
    }
}
