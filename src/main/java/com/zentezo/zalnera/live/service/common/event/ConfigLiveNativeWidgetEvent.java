/*
 * Event wrapping a ConfigLiveNativeWidgetParam; the constructor passes the parameter straight to
 * the base event as its value.
 */
package com.zentezo.zalnera.live.service.common.event;

import com.zentezo.zalnera.live.service.common.bean.ConfigLiveNativeWidgetParam;
import com.dorvinia.cylavik.common.base.events.BaseEvent;

public class ConfigLiveNativeWidgetEvent extends BaseEvent<ConfigLiveNativeWidgetParam> {
    public ConfigLiveNativeWidgetEvent(ConfigLiveNativeWidgetParam value) {
        super(value);
    }
}
