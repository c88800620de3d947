/*
 * Creates and caches one mocker per class, keyed by class name in a ConcurrentHashMap. getMocker
 * returns it only while ApplicationUtils.enabled and the local enabled flag are both true, and
 * otherwise returns null.
 */
package com.dorvinia.cylavik.common.base.router.mock;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MockerHelper {
    public static MockerHelper instance = new MockerHelper();

    //是否开启mock
    private boolean enabled = true;
    private Map mockers = new ConcurrentHashMap();

    public IMocker getMocker(Class mockerClass){
        MethodTracer.i(55285);
        if (ApplicationUtils.enabled) {

            if(! enabled){
                MethodTracer.o(55285);
                return null;
            }
            if (mockers.containsKey(mockerClass.getName())) {
               IMocker cached = (IMocker)mockers.get(mockerClass.getName());
                MethodTracer.o(55285);
                return cached;
            } else {
                // The mocker is built through its no-arg constructor. Any exception, including a
                // ClassCastException when the class is not an IMocker, is logged; nothing is
                // cached and null is returned, so the next call tries again.
                try {
                    IMocker mocker = (IMocker) mockerClass.newInstance();
                    mockers.put(mockerClass.getName(), mocker);
                    MethodTracer.o(55285);
                    return mocker;
                } catch (Exception e) {
                    Logz.e(e);
                }
            }
        }
        MethodTracer.o(55285);
        return null;
    }
}
