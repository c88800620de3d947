/*
 * Plain data holder grouping a Live, an action and originAction, a type code, adid and badge text;
 * it has no logic.
 */
package com.dorvinia.cylavik.livebusiness.common.models.bean;

import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;

public class LiveMedia {
    public int type;
    public long adid;
    public Live live;
    public Action action;
    public Action originAction;
    public String badgeText;
}
