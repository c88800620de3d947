/*
 * Event that starts with an empty raw list. It extends raw BaseEvent, so getData() returns Object.
 */
package com.dorvinia.cylavik.common.base.events;

import java.util.ArrayList;
import java.util.List;

// 请求关系链成功后发送
public class QueryRelationShipSuccessEvent extends BaseEvent {
    public List relationShips;
    public QueryRelationShipSuccessEvent(){
        relationShips = new ArrayList();
    }
}
