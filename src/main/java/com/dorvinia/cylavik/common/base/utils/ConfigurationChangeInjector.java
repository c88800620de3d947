/*
 * Copies values kept across an activity configuration change back into fields marked with
 * RetainOnConfigurationChange. restoreRetainedFields expects getLastNonConfigurationInstance to
 * return a map from field name to value, so whatever retained it must have used those keys. Fields
 * are collected from the object's class and every superclass and keyed by name. Each annotated
 * field with an entry in the map is then set by reflection.
 */
package com.dorvinia.cylavik.common.base.utils;

import android.app.Activity;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationChangeInjector {

    /**
     * 收集类及其所有父类声明的 Field
     */
    private static List collectDeclaredFields(List fieldList, Class type) {

        MethodTracer.i(55415);
        Collections.addAll(fieldList, type.getDeclaredFields());
        if (type.getSuperclass() != null) {
            // Recursion climbs until Object, whose superclass is null, so private fields declared
            // in parent classes are included.
            fieldList = collectDeclaredFields(fieldList, type.getSuperclass());
        }
        MethodTracer.o(55415);
        return fieldList;
    }

    /**
     * 获取需要 保存的  filed
     */
    private static Map getAnnotatedFields(Object target, Class annotation) {
        MethodTracer.i(55417);
        Iterable<Field> allFields = getAllFields(target);
        Map fields = new LinkedHashMap();
        for (Field field : allFields) {
            if (field.getAnnotation(annotation) != null) {
                // Fields are keyed by simple name in class-then-superclass order. If a subclass
                // and a parent both annotate a field with the same name, the parent's field, put
                // later, replaces the subclass's.
                fields.put(field.getName(), field);
            }
        }
        MethodTracer.o(55417);
        return fields;
    }


    private static Iterable getAllFields(Object target) {
        MethodTracer.i(55416);
        List allFields = collectDeclaredFields(new ArrayList(), target.getClass());
        MethodTracer.o(55416);
        return allFields;
    }

    /**
     * 恢复原数据
     */
    @SuppressWarnings({"unchecked", "PMD.AvoidCatchingGenericException"})
    public static void restoreRetainedFields(Activity activity) {
        MethodTracer.i(55420);
        try {
            // A retained instance that is not a Map throws ClassCastException, which is logged,
            // and no field is touched.
            Map<String, Object> retainedFields =
                    (Map<String, Object>) activity.getLastNonConfigurationInstance();
            if ((retainedFields != null && !retainedFields.isEmpty())) {
                restoreFields(activity, retainedFields, RetainOnConfigurationChange.class);
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(55420);
    }

    /**
     * 设置数据到新的实例中,只处理你加了 注解的 Field
     */
    private static void restoreFields(Object instance, Map<String, Object> retainedFields, Class annotation) {
        MethodTracer.i(55419);
        Set<Map.Entry<String, Field>> entries = getAnnotatedFields(instance, annotation).entrySet();
        for (Map.Entry<String, Field> entry : entries) {
            try {
                String key = entry.getKey();
                // Fields without a saved entry keep their current value, while an entry holding
                // null still sets the field to null.
                if (retainedFields.containsKey(key)) {
                    Field field = entry.getValue();
                    Object retainedValue = retainedFields.get(entry.getKey());
                    // Accessibility is turned back off afterwards only if it was off before.
                    boolean accessible = field.isAccessible();
                    if (!accessible) {
                        field.setAccessible(true);
                    }
                    field.set(instance, retainedValue);
                    if (!accessible) {
                        field.setAccessible(false);
                    }
                }
            } catch (IllegalAccessException e) {
                Logz.e(e);
            }
        }
        MethodTracer.o(55419);
    }

    /**
     * Runtime retention is required because getAnnotation reads the marker by reflection at run
     * time.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface RetainOnConfigurationChange {
    }

}
