/*
 * Base link of a chain in which each component keeps one successor and, unless overridden,
 * forwards report building and event parsing to it, stopping where the successor is null.
 */
package com.tellato.utilities.qospannel.component;

import java.util.HashMap;

public class BasicComponent implements IQosComponent {
    private IQosComponent next;
    public BasicComponent(){}

    @Override
    public IQosComponent addNext(IQosComponent component) {
        next = component;
        return next;
    }

    @Override
    public IQosComponent getNext() {
        return next;
    }

    @Override
    public void getQosStr(StringBuffer str) {
        if(next != null) {
            next.getQosStr(str);
        }
    }

    @Override
    public void parseQos(String eventName, HashMap<String, Object> map) {
        if(next != null)
            next.parseQos(eventName,map);
    }
}
