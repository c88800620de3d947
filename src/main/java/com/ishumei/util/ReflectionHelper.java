/*
 * Static reflection helpers that locate fields and methods by name and then read or call them.
 * Lookups go through findField and findMethod, which try public members, then declared ones, and
 * recurse into superclasses until one matches or the chain ends. The invoke helpers pass the found
 * Method to PrivacyMethodProcessor.invoke, while invokeWithArray calls Method.invoke itself.
 * Checked reflection exceptions escape unchecked through @SneakyThrows instead of being declared.
 */
package com.ishumei.util;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import lombok.SneakyThrows;
import zalnera.kotlin.util.PrivacyMethodProcessor;

public class ReflectionHelper {
    /**
     * Passes null as the parameter types, which getMethod and getDeclaredMethod treat as an empty
     * array, so only a no-argument method named methodName is found.
     */
    public static Object invokeMethod(Object obj, String methodName) {
        MethodTracer.i(58457);
        Object result = PrivacyMethodProcessor.invoke(obj, findMethod(obj.getClass(), methodName, null));
        MethodTracer.o(58457);
        return result;
    }

    /**
     * parameterTypes must match the declared signature exactly for the lookup to succeed; args are
     * forwarded unchanged.
     */
    public static Object invokeMethodWithArgs(Object obj, String methodName,
            Class[] parameterTypes, Object[] args) {
        MethodTracer.i(58461);
        Object result = PrivacyMethodProcessor.invoke(obj, findMethod(obj.getClass(), methodName, parameterTypes), args);
        MethodTracer.o(58461);
        return result;
    }

    /**
     * The field is looked up from obj's runtime class, so fields declared in any of its
     * superclasses can be reached too.
     */
    public static Object getFieldValueByName(Object obj, String fieldName) {
        MethodTracer.i(58464);
        Object result = getFieldValue(obj, findField(obj.getClass(), fieldName));
        MethodTracer.o(58464);
        return result;
    }

    @SneakyThrows
    public static Object getFieldValue(Object obj, Field field) {
        MethodTracer.i(58465);
        // Turned on before get so private or protected fields can be read; for a static field,
        // Field.get ignores obj.
        field.setAccessible(true);
        Object result = field.get(obj);
        MethodTracer.o(58465);
        return result;
    }

    // Tries public fields, then declared fields, then walks up the superclass chain.
    @SneakyThrows
    public static Field findField(Class<?> clazz, String name) {
        MethodTracer.i(58466);
        Field field;
        try {
            try {
                field = clazz.getField(name);
            } catch (NoSuchFieldException e) {
                field = clazz.getDeclaredField(name);
            }
        } catch (NoSuchFieldException ex) {
            // A class with no superclass, such as Object or an interface, means the name was found
            // nowhere in the chain, so the last NoSuchFieldException propagates; o is called first
            // so it still pairs with the i call on this exit.
            if (clazz.getSuperclass() == null) {
                MethodTracer.o(58466);
                throw ex;
            }
            field = findField(clazz.getSuperclass(), name);
        }
        MethodTracer.o(58466);
        return field;
    }

    // Tries public methods, then declared methods, then walks up the superclass chain.
    @SneakyThrows
    public static Method findMethod(Class<?> clazz, String name, Class[] paramTypes) {
        MethodTracer.i(58458);
        Method method;
        try {
            try {
                method = clazz.getMethod(name, paramTypes);
            } catch (NoSuchMethodException e) {
                method = clazz.getDeclaredMethod(name, paramTypes);
            }
        } catch (NoSuchMethodException ex) {
            if (clazz.getSuperclass() == null) {
                MethodTracer.o(58458);
                throw ex;
            }
            method = findMethod(clazz.getSuperclass(), name, paramTypes);
        }
        MethodTracer.o(58458);
        return method;
    }

    /**
     * Class.forName loads and initializes the named class, and throws ClassNotFoundException if it
     * cannot be found.
     */
    public static Field[] getDeclaredFieldsByName(String clazzName) throws ClassNotFoundException {
        MethodTracer.i(58459);
        Field[] fields = getDeclaredFields(Class.forName(clazzName));
        MethodTracer.o(58459);
        return fields;
    }

    /**
     * Returns only fields declared directly on c, of any access level; inherited fields are not
     * included.
     */
    public static Field[] getDeclaredFields(Class c) {
        MethodTracer.i(58460);
        Field[] declaredFields = c.getDeclaredFields();
        MethodTracer.o(58460);
        return declaredFields;
    }

    public static Object invokeStaticMethod(String clazz, String methodName,
            Class[] parameterTypes, Object[] args)
            throws ClassNotFoundException {
        MethodTracer.i(58462);
        // null is given as the receiver because a static method has none.
        Object result = PrivacyMethodProcessor.invoke(null, findMethod(Class.forName(clazz), methodName, parameterTypes), args);
        MethodTracer.o(58462);
        return result;
    }

    @SneakyThrows
    public static Object invokeWithArray(Object target, Method method, Object... args) {
        MethodTracer.i(58463);
        // setAccessible lets non-public methods be called; an exception thrown by the method
        // itself arrives wrapped in InvocationTargetException and is rethrown unchecked.
        method.setAccessible(true);
        Object result = method.invoke(target, args);
        MethodTracer.o(58463);
        return result;
    }
}
