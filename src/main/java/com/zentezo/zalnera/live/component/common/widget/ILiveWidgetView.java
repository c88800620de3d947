/*
 * Contract for views that display a LiveWidget handed to them through setData.
 */
package com.zentezo.zalnera.live.component.common.widget;

import com.zentezo.zalnera.live.service.common.bean.LiveWidget;

interface ILiveWidgetView {
    void setData(LiveWidget widget);
}
