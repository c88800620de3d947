/*
 * Event that hands a ConfigLiveNativeWidgetParam to BaseEvent as its payload and adds no state of
 * its own.
 */
package com.dorvinia.cylavik.livebusiness.common.base.events;

import com.dorvinia.cylavik.common.base.events.BaseEvent;
import com.zentezo.zalnera.live.service.common.bean.ConfigLiveNativeWidgetParam;

public class ConfigLiveNativeWidgetEvent extends BaseEvent<ConfigLiveNativeWidgetParam> {

    public ConfigLiveNativeWidgetEvent(ConfigLiveNativeWidgetParam data) {
        super(data);
    }
}
