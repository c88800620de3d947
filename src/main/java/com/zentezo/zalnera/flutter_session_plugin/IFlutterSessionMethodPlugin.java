package com.zentezo.zalnera.flutter_session_plugin;

import org.jetbrains.annotations.NotNull;

import java.util.Map;

import kotlin.Metadata;

@Metadata(d1 = {"\u0000\u0014\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0010$\n\u0002\u0010\u000e\n\u0000\bf\u0018\u00002\u00020\u0001J\u0014\u0010\u0002\u001a\u000e\u0012\u0004\u0012\u00020\u0004\u0012\u0004\u0012\u00020\u00010\u0003H&¨\u0006\u0005"}, d2 = {"Lcom/zentezo/zalnera/flutter_session_plugin/IFlutterSessionMethodPlugin;", "", "getSessionId", "", "", "flutter_session_plugin_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public interface IFlutterSessionMethodPlugin {
    @NotNull
    Map<String, Object> getSessionId();
}
