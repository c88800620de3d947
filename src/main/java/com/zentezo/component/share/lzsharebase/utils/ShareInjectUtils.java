/*
 * Reflection helpers that find a class by name, find a public method on a class, and call a
 * one-String-argument method given class and method names. Failures of the checked reflection
 * exceptions are logged through ShareLogzUtil and end in a null result or no action, so callers
 * need no try blocks. getClassByName logs a missing class as a warning, and invokeStaticMethod
 * builds on it, so an absent class ends the call quietly after that warning.
 */
package com.zentezo.component.share.lzsharebase.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class ShareInjectUtils {

    private ShareInjectUtils() {
    }

    /**
     * 获取相应名称的Class文件
     * @param className
     * @return
     */
    public static Class<?> getClassByName(String className){
        MethodTracer.i(65301);
        Class<?> classByName = null;
        try {
            // Class.forName also initializes the class, so its static initializers run on the
            // first successful lookup.
            classByName = Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            ShareLogzUtil.logW("没有检测到代理：" +e.getMessage());
            MethodTracer.o(65301);
            return null;
        }
        MethodTracer.o(65301);
        return classByName;
    }

    /**
     * 获取相应名称的methodname
     * @param cls
     * @param methodName
     * @param parameterTypes
     * @return
     */
    public static Method getMethodByName(Class<?> cls,String methodName,Class<?> ... parameterTypes){
        MethodTracer.i(65302);
        Method method = null;
        if (cls == null){
            MethodTracer.o(65302);
            return null;
        }
        try {
            // getMethod finds only public methods, inherited ones included, and the parameter
            // types must match exactly; no parameter types means a method with no arguments.
            method = cls.getMethod(methodName, parameterTypes);
        }
        catch (NoSuchMethodException e) {
            ShareLogzUtil.logE(e);
            MethodTracer.o(65302);
            return null;
        }
        MethodTracer.o(65302);
        return method;
    }

    /**
     * 执行static方法
     * @param className
     * @param methodName
     */
    public static void invokeStaticMethod(String className,String methodName,String arg){
        MethodTracer.i(65303);
        try {
            Class<?> cls = getClassByName(className);
            // getClassByName has already logged the warning, so nothing more is logged here.
            if (cls == null) {
                MethodTracer.o(65303);
                return;
            }
            // Only a public method taking exactly one String is matched.
            Method method = cls.getMethod(methodName, String.class);
            // A static method is invoked without creating an instance of the class; an instance
            // method (the IShareInject classes) on a new instance made through the no-argument
            // constructor.
            Object target = Modifier.isStatic(method.getModifiers()) ? null : cls.newInstance();
            // An exception thrown inside the called method arrives wrapped in
            // InvocationTargetException and is logged, not rethrown.
            method.invoke(target,arg);
        }
        catch (IllegalAccessException  | InvocationTargetException | NoSuchMethodException | InstantiationException e) {
            ShareLogzUtil.logE(e);
        }
        MethodTracer.o(65303);
    }

}
