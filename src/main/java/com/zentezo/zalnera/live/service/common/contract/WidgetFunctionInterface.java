/*
 * Receives the screen areas of web widgets that respond to clicks and of those that respond to
 * slides.
 */
package com.zentezo.zalnera.live.service.common.contract;

import com.dorvinia.cylavik.common.base.models.bean.live.WidgetArea;

import java.util.List;

public interface WidgetFunctionInterface {

    public void setClickWidgetsAreas(List<WidgetArea> webWidgets) ;

    public void setSlideWidgetsAreas(List<WidgetArea> slideWidgetAreas) ;
}
