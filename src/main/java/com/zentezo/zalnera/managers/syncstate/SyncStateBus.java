/*
 * Routes sync-state results from the network wrapper to subscriber methods annotated with
 * SubscriberSync. register scans an object's public one-argument annotated methods, files the
 * wrapped subscriber under each annotation value in subscribersByValue, keeps its methods in
 * methodsBySubscriber and records it by class in subscriberByClass. The listener set in the
 * constructor hands each incoming value and result to notifySubscribers, which invokes the methods
 * whose annotation value matches. unregister removes an object from all three maps, while send and
 * requestSync pass outgoing requests to the network wrapper.
 */
package com.zentezo.zalnera.managers.syncstate;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.managers.syncstate.apt.SubscriberSync;
import com.zentezo.zalnera.managers.syncstate.model.ISyncStateResult;
import com.zentezo.zalnera.managers.syncstate.model.SyncSubscriber;
import com.zentezo.zalnera.managers.syncstate.model.syncparam.ISyncParam;
import com.zentezo.zalnera.managers.syncstate.network.wrapper.SyncStateBusNetwork;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 注册订阅者使用
 */
public class SyncStateBus {

    private static final String TAG = "SyncStateBus";

    /**
     * Its notify listener, set in the constructor, is the only path into notifySubscribers in this
     * class.
     */
    private SyncStateBusNetwork network = new SyncStateBusNetwork();

    /**
     * Maps a boxed annotation value to a CopyOnWriteArrayList of SyncSubscriber; a subscriber with
     * several methods for one value is listed once because of the contains check.
     */
    final Map subscribersByValue = new HashMap<>();
    /**
     * Keyed by SyncSubscriber, which shows no equals override, so keys match by identity and each
     * register call adds a new key even for an object already registered.
     */
    final Map methodsBySubscriber = new HashMap<>();
    /**
     * Holds the last subscriber registered for each class, so isRegistered answers per class, not
     * per instance.
     */
    final Map subscriberByClass = new HashMap<>();

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed bus.
     */
    private static volatile SyncStateBus instance;

    /**
     * The constructor is public, so a bus built here has its own network wrapper and maps,
     * separate from the singleton.
     */
    public SyncStateBus() {
        network.setNotifyListener(new SyncStateBusNetwork.SyncStateBusNetworkNotifyListenter(){

            @Override
            public void onSyncStateNotify(int syncValue, ISyncStateResult result) {
                MethodTracer.i(577);
                notifySubscribers(syncValue, result);
                MethodTracer.o(577);
            }
        });
    }

    /**
     * Returns false only when either argument is null; otherwise it adds the subscriber to the
     * list for the annotation value, creating the list if needed, and returns true.
     */
    private boolean addSubscriberForValue(SubscriberSync subscribe, SyncSubscriber subscriber){// 添加订阅 ---参数：注解,订阅者
        MethodTracer.i(585);
        List subcribers = null;
        if (subscribe == null || subscriber == null) {
            MethodTracer.o(585);
            return false;
        }
        int syncState = subscribe.value();
        subcribers = (List) subscribersByValue.get(syncState);
        if (subcribers == null) {// 为订阅列表初始化添加订阅对象
            subcribers = new CopyOnWriteArrayList<>();
        }
        // 同一订阅者只加入一次，避免重复回调
        if (!subcribers.contains(subscriber)) {
            subcribers.add(subscriber);
        }
        subscribersByValue.put(syncState,subcribers);
        MethodTracer.o(585);
        return true;
    }

    /**
     * 通过SubscriberSync这个注解，找到订阅类所有订阅方法的集合
     * @param subscriber 订阅者
     * @param subscriberClazz 订阅类
     * @return 订阅方法集合
     */
    private List findSyncMethods(SyncSubscriber subscriber, Class subscriberClazz){
        MethodTracer.i(583);
        // 获取所有公共方法(包括继承的)
        Method[] methods = subscriberClazz.getMethods();
        // Registration in subscribersByValue happens during this scan, before registerMethods
        // runs; e.g. methods annotated 12289 and 12291 add the subscriber to both value lists and
        // both methods are returned.
        List syncMethodList = new ArrayList();
        for (Method method : methods) {
            // An exception while inspecting one method skips that method silently and the loop
            // goes on.
            try {
                // Bit 1 is Modifier.PUBLIC; getMethods already returns only public methods,
                // inherited ones included.
                if (method.getAnnotations() == null || !method.isAnnotationPresent(SubscriberSync.class) || (method.getModifiers() & 1) == 0) {
                    continue;
                }
                Class<?>[] paramTypes = method.getParameterTypes();// 筛选参数 1个参数
                // notifySubscribers calls each method with exactly one argument, the result; the
                // parameter type is not checked here, so a mismatched type surfaces as an invoke
                // error caught there.
                if (paramTypes.length != 1) {
                    continue;
                }
                SubscriberSync subscribe = method.getAnnotation(SubscriberSync.class);// 获取注解
                if (subscribe == null) {
                    continue;
                }
                Class<?> eventType = paramTypes[0];// 获取方法参数类型
                if (addSubscriberForValue(subscribe, subscriber)) {// 添加当前订阅者到注解值所对应的订阅者集合
                    syncMethodList.add(method);// 将当前订阅方法添加到集合中
                }
            } catch (Exception e) {
            }
        }
        MethodTracer.o(583);
        return syncMethodList;
    }



    /**
     * Lazily creates the shared bus; the second null check inside the lock stops two threads from
     * each building one.
     */
    public static SyncStateBus getInstance() {
        MethodTracer.i(578);
        if (null == instance) {
            synchronized (SyncStateBus.class) {
                if (null == instance)
                    instance = new SyncStateBus();
            }
        }
        MethodTracer.o(578);
        return instance;
    }

    /**
     * 注册订阅者的方法
     * @param subscriber 订阅者
     * @param syncMethodList 订阅方法集合
     */
    private void registerMethods(SyncSubscriber subscriber, List<Method> syncMethodList) {
        MethodTracer.i(582);
        // Appends to any list already stored for this subscriber instead of replacing it.
        List<Method> methods = (List) methodsBySubscriber.get(subscriber);// 通过订阅者，获取订阅者的方法集合
        if (methods == null) {
            methods = new CopyOnWriteArrayList<Method>();
        }
        for (Method method : syncMethodList) {
            methods.add(method);
        }
        methodsBySubscriber.put(subscriber, methods);
        MethodTracer.o(582);
    }


    /**
     * Removes the wrapper from every value list it appears in and counts those lists; List.remove
     * matches by equals, which is identity for SyncSubscriber.
     */
    private void unregisterSubscriber(SyncSubscriber subscriber){

        MethodTracer.i(588);
        int count = 0;
        String nameTag = "nullname";
        if (subscriber.getTarget() != null) {
            nameTag = subscriber.getTarget().getClass().getSimpleName();
        }
        // Only the inner lists change during this loop, so iterating the map's entry set is
        // unaffected; emptied lists stay in the map.
        for (Map.Entry entry : (Set<Map.Entry>) subscribersByValue.entrySet()) {
            List<SyncSubscriber> list = (List<SyncSubscriber>) entry.getValue();


            if (list == null || list.isEmpty() || !list.remove(subscriber)) {
                continue;
            }
            count++;
        }
        String result = String.format("%s,ustUnregisterSubscribe result: %d", new Object[]{nameTag, Integer.valueOf(count)});
        MethodTracer.o(588);
    }

    /**
     * 通知订阅
     * @param syncState 同步状态
     */
    private void notifySubscribers(int syncState, ISyncStateResult result) {
        MethodTracer.i(584);
        // syncState is boxed to Integer here, matching the keys stored by addSubscriberForValue.
        List syncList = (List) subscribersByValue.get(syncState);// 通过状态获取订阅者集合，按 “@SubscriberSync(value)” 进行分组
        if (syncList == null || syncList.isEmpty()) {
            MethodTracer.o(584);
            return;
        }
        // The value lists are CopyOnWriteArrayList, so this loop runs over a snapshot and removals
        // made during a callback do not disturb it.
        for (SyncSubscriber subscriber : (List<SyncSubscriber>) syncList) {
            List methodList = (List) methodsBySubscriber.get(subscriber);// 通过订阅者，获取方法集合。 --- 一对多关系
            if (methodList == null || methodList.isEmpty()) {
                continue;
            }
            for (Method method : (List<Method>) methodList) {
                // A subscriber's method list holds methods for all its values, so the annotation
                // is checked again; e.g. with methods for 12289 and 12291, a notification for
                // 12291 invokes only the second.
                SubscriberSync subscriberSync = method.getAnnotation(SubscriberSync.class);// 通过方法获取注解。
                if (subscriberSync != null
                        && subscriberSync.value() == syncState
                        && subscriber.hasTarget()
                        ) {
                    try {

                        // An exception from invoke, including one thrown inside the subscriber
                        // method, is printed and the remaining methods and subscribers still run.
                        method.invoke(subscriber.getTarget(), result);
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            }
        }
        MethodTracer.o(584);
    }

    /**
     * Returns true when any object of the target's class is still recorded in subscriberByClass; a
     * null target gives false.
     */
    public boolean isRegistered(Object target){
        MethodTracer.i(587);
        if (target == null) {
            MethodTracer.o(587);
            return false;
        }
        boolean isRegistered = false;
        try {
            Class targetClazz = target.getClass();
            isRegistered = subscriberByClass.get(targetClazz) != null;
            if (isRegistered) {
                Logz.d("%s isRegistered %s", targetClazz.getSimpleName(), Boolean.TRUE);
                MethodTracer.o(587);
                return true;
            }
        }
        catch (Exception e){
            Logz.e(e);
        }
        Logz.d("%s isRegistered %s", target.getClass().getSimpleName(), Boolean.valueOf(isRegistered));
        MethodTracer.o(587);
        return isRegistered;
    }

    /**
     * Passes one parameter to the network wrapper; exceptions are logged and not rethrown.
     */
    public void send(ISyncParam syncParam){

        MethodTracer.i(580);
        try {
            network.sendSyncScene(syncParam);
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(580);
    }

    /**
     * Passes the scene codes to the network wrapper; exceptions are logged and not rethrown.
     */
    public void requestSync(int... sceneCodes){
        MethodTracer.i(579);
        try {
            network.sendSyncScenes(sceneCodes);
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(579);
    }

    /**
     * A null subscriber throws at getClass, which is caught and logged; an object with no matching
     * methods is not added to any map.
     */
    public void register(Object subscriber) {// 注册订阅者  目标：找到订阅类的订阅方法集合
        MethodTracer.i(581);
        try {
            Class subscriberClazz = subscriber.getClass();
            SyncSubscriber subscribe = SyncSubscriber.create(subscriber);// 创建订阅者对象
            List syncMethodList = findSyncMethods(subscribe, subscriberClazz);// 通过类 订阅者 获取方法集合
            syncMethodList.size();
            if (!syncMethodList.isEmpty()) {
                // Overwrites any earlier subscriber of the same class.
                subscriberByClass.put(subscriberClazz, subscribe);// 记录订阅类与订阅者
                synchronized (this) {
                    registerMethods(subscribe, syncMethodList);// 注册订阅者方法。
                }
            }
        }
        catch (Exception e){
            Logz.e(e);
        }
        MethodTracer.o(581);
    }

    /**
     * Finds the first wrapper whose target is this exact object; if the object was registered
     * twice, each call removes one wrapper.
     */
    public void unregister(Object subscriber){
        MethodTracer.i(586);
        try {
            Class subscriberClazz = subscriber.getClass();
            String classSimpleName = subscriberClazz.getSimpleName();
            // The subscriber is looked up by its target, so only this object is unregistered; the
            // class entry is dropped only when it belongs to this object.
            SyncSubscriber findSubscribe = null;
            for (Object key : methodsBySubscriber.keySet()) {
                if (((SyncSubscriber) key).getTarget() == subscriber) {
                    findSubscribe = (SyncSubscriber) key;
                    break;
                }
            }
            if (findSubscribe != null && subscriberByClass.get(subscriberClazz) == findSubscribe) {
                subscriberByClass.remove(subscriberClazz);
            }
            if(findSubscribe!=null){
                List<Method> findMethods = (List<Method>) methodsBySubscriber.remove(findSubscribe);
                String.format("%s,remove subscriber result : %d", classSimpleName, Integer.valueOf(findMethods == null ? 0 : findMethods.size()));
                synchronized (this) {
                    unregisterSubscriber(findSubscribe);
                }
            }
            subscribersByValue.size();
        }
        catch (Exception e){
            Logz.e(e);
        }
        MethodTracer.o(586);
    }



}
