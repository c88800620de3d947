/*
 * Keeps net check beans in a copy-on-write list, so threads can iterate it while others add
 * entries.
 */
package com.zentezo.component.itnet.probe.module;

import com.zentezo.component.itnet.diagnosis.entity.ApiGetNetCheckBean;

import java.io.Serializable;
import java.util.concurrent.CopyOnWriteArrayList;

public class CheckList implements Serializable {
    public CopyOnWriteArrayList<ApiGetNetCheckBean> netCheckList = new CopyOnWriteArrayList<>();
}
