/*
 * Reads static fields of a class reached through reflection and returns their lowercased names
 * with their values as strings, behind a lazily created shared instance. Any exception stops
 * collection and returns the entries gathered so far.
 */
package com.ishumei.info;

import com.ishumei.util.ReflectionHelper;
import com.ishumei.util.StringDecoder;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.lang.reflect.Field;
import java.util.HashMap;

public class BuildInfo {
    private static BuildInfo instance;

    public static BuildInfo getInstance() {
        MethodTracer.i(59463);
        if (instance == null) {
            synchronized (BuildInfo.class) {
                if (instance == null) {
                    instance = new BuildInfo();
                }
            }
        }
        BuildInfo buildInfo = instance;
        MethodTracer.o(59463);
        return buildInfo;
    }

    public HashMap<String, String> getBuildFields() {
        MethodTracer.i(59464);
        HashMap<String, String> buildFields = new HashMap();
        try {
            // Static fields of an encoded class name, kept only when listed in the encoded name list
            Field[] fields = ReflectionHelper.getDeclaredFieldsByName(StringDecoder.decode("9e919b8d90969bd1908cd1bd8a96939b"));
            String wantedNames = StringDecoder.decode("9d909e8d9bd392909b9a93d39d8d9e919bd3929e918a999e9c8b8a8d9a8dd3999691989a8d8f8d96918bd39c8f8aa09e9d96d39c8f8aa09e9d96cd");
            for (Field f : fields) {
                f.setAccessible(true);
                String fieldName = f.getName().toLowerCase();
                // This is a substring test against the whole decoded list, so a lowercased name
                // matches when it appears anywhere in it, not only as a full entry.
                if (wantedNames.contains(fieldName)) {
                    // Passing null reads the field as static; a null value throws in toString and
                    // ends the loop early.
                    buildFields.put(fieldName, f.get(null).toString());
                }
            }
        } catch (Exception e) {
        }
        MethodTracer.o(59464);
        return buildFields;
    }
}
