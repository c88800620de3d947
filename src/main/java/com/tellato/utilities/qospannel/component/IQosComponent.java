package com.tellato.utilities.qospannel.component;

import java.util.HashMap;

/**
 * One link of the QoS panel's chain: it takes the QoS events it knows, writes its lines of the
 * panel text, and hands both on to the next link.
 */
public interface IQosComponent {

    /** Sets the next link and returns it, so links can be chained. */
    IQosComponent addNext(IQosComponent component);

    IQosComponent getNext();

    void getQosStr(StringBuffer str);

    void parseQos(String eventName, HashMap<String, Object> map);
}
