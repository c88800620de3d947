/*
 * Routes named events on the main thread to observers registered per string key. The map holds one
 * HashSet of observers per key, so an observer is stored once per key however often it is added.
 * postNotification and postNotificationWithData queue a runnable on the main handler; when it runs
 * it copies that key's current set and calls onNotify on each copy entry. removeObservers(Context)
 * drops, under every key, each observer whose context is the given one, and removeObserver drops
 * one observer from one key. getRoomCount reads the "updateMessageState" set to count live-room
 * observers.
 */
package com.dorvinia.cylavik.common.managers.notification;

import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class NotificationCenter {
    // 每个NotificationObserver key对应一个HashSet存储相应的Obserber
    private HashMap observers = new HashMap();

    public static NotificationCenter getInstance() {
        return NotificationCenterHolder.getInstance();
    }

    private NotificationCenter() {
    }

    private static abstract class NotificationCenterHolder {
        private final static NotificationCenter instance = new NotificationCenter();

        static NotificationCenter getInstance() {
            return instance;
        }
    }

    /**
     * 开始监听事件 每个事件对应一个HashSet<NotificationObserver>
     *
     * @param key
     * @param notificationObserver
     */
    public void addObserver(String key, NotificationObserver notificationObserver) {
        MethodTracer.i(58383);
        // A null or empty key, or a null observer, is ignored rather than stored.
        if (TextUtils.isNullOrEmpty(key) || notificationObserver == null) {
            MethodTracer.o(58383);
            return;
        }
        // 如果没有Observer
        if (!observers.containsKey(key)) {
            // The set for a key is created on first use and is never removed, even when it later
            // becomes empty.
            observers.put(key, new HashSet<>());
        }
        // 如果没有响应的NotificationObserver则添加
        if (observers.get(key) != null && !((HashSet) observers.get(key)).contains(notificationObserver)) {
            ((HashSet) observers.get(key)).add(notificationObserver);
        }
        MethodTracer.o(58383);
    }

    /**
     * Counts observers under "updateMessageState" whose runtime simple class name is exactly
     * "LiveStudioActivity", and returns 0 when that key was never registered. With
     * ApplicationUtils.enabled set and two such observers, it shows the toast "count=2". It also
     * logs the count.
     */
    public int getRoomCount() {
        MethodTracer.i(58388);
        int roomCount = 0;
        if (observers.containsKey("updateMessageState")) {
            HashSet observerSet = (HashSet) observers.get("updateMessageState");
            if (observerSet != null) {
                Iterator it = observerSet.iterator();
                while (it.hasNext()) {
                    NotificationObserver item = (NotificationObserver) it.next();
                    if ("LiveStudioActivity".equals(item.getClass().getSimpleName())) {
                        roomCount++;
                    }
                }
                if (roomCount >= 2) {
                    if (ApplicationUtils.enabled) {
                        ShowUtils.showToast(ApplicationContext.getAppContext(), "count=" + roomCount);
                    }
                }
            }
        }
        Logz.d("NotificationCenter  roomCount=" + roomCount);
        MethodTracer.o(58388);
        return roomCount;
    }

    /**
     * 发起NotificationRunnable，通知
     *
     * @param a_key
     */
    public void postNotification(String a_key) {
        MethodTracer.i(58386);
        postNotificationWithData(a_key, null);
        MethodTracer.o(58386);
    }

    public void postNotificationWithData(String a_key, Object a_obj) {
        MethodTracer.i(58387);
        // Delivery is asynchronous: the observer set is read when the runnable runs on the main
        // thread, not at post time. An observer added between post and run is therefore notified,
        // and one removed in between is not. A null data object is passed through unchanged.
        ApplicationUtils.mainHandler.post(new NotificationRunnable(a_key, a_obj));
        MethodTracer.o(58387);
    }

    /**
     * 出现在有context的页面
     */
    public void removeObservers(Context context) {
        MethodTracer.i(58385);
        Logz.d("removeObserver context");
        if (context == null) {
            MethodTracer.o(58385);
            return;
        }
        // Both the map and each set are copied before iterating, so removeObserver can change the
        // real collections inside the loop without a ConcurrentModificationException.
        HashMap observersClone = new HashMap(observers);
        Iterator keys = observersClone.keySet().iterator();
        String key;
        while (keys.hasNext()) {
            key = (String) keys.next();
            Iterator valusIt = new HashSet((HashSet) observersClone.get(key)).iterator();
            while (valusIt.hasNext()) {
                NotificationObserver notificationObserver = (NotificationObserver) valusIt.next();
                if (notificationObserver != null) {
                    // Matches by reference identity, so only the exact Context instance given
                    // counts, not an equal one.
                    if (context == notificationObserver.getObserverContext()) {
                        removeObserver(key, notificationObserver);
                    }
                }
            }
        }

        MethodTracer.o(58385);
    }

    public void removeObserver(String key, NotificationObserver a_observer) {
        MethodTracer.i(58384);
        // A missing key is ignored. Removing the last observer leaves an empty set under the key.
        if (observers.get(key) != null)
            ((HashSet) observers.get(key)).remove(a_observer);
        MethodTracer.o(58384);
    }

    // ==============================================NotificationRunnable=========================

    private class NotificationRunnable implements Runnable {
        private String key;
        private Object data;

        public NotificationRunnable(String a_key, Object a_obj) {
            key = a_key;
            data = a_obj;
        }

        /**
         * A missing or empty set for the key means no observer is called and nothing is logged.
         */
        @Override
        public void run() {
            MethodTracer.i(58382);
            HashSet observerSet = null;
            if (observers.get(key) != null && !((HashSet) observers.get(key)).isEmpty())
                try {
                    // Iterating a copy lets an observer add or remove observers, including itself,
                    // from inside onNotify without breaking this loop.
                    observerSet = new HashSet((HashSet) observers.get(key));
                } catch (Exception e) {
                }
            if (observerSet != null) {
                Iterator it = observerSet.iterator();
                while (it.hasNext()) {
                    NotificationObserver notificationObserver = (NotificationObserver) it.next();
                    Logz.d("NotificationCenter key=%s,obj=%s,notificationObserver=%s", key, data, notificationObserver);
                    notificationObserver.onNotify(key, data);
                }
            }
            MethodTracer.o(58382);
        }
    }


}
