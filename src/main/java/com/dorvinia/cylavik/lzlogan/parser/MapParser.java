/*
 * Formats a map as a line with its class name, then one "key -> value" line per entry in key-set
 * iteration order. Both the key and the value are converted by LogzConvert at level 1.
 */
package com.dorvinia.cylavik.lzlogan.parser;

import com.dorvinia.cylavik.lzlogan.common.LogzConstant;
import com.dorvinia.cylavik.lzlogan.common.LogzConvert;

import java.util.Iterator;
import java.util.Map;

public class MapParser implements IParser<Map> {

    @Override
    public String parseString(Map object) {
        String className = object.getClass().getName();
        StringBuilder builder = new StringBuilder();
        builder.append(className).append(LogzConstant.LINE_SEPARATOR);
        Iterator iterator = object.keySet().iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            String format = "%s -> %s" + LogzConstant.LINE_SEPARATOR;

            Object value = object.get(next);
            if (value != null) {
                // String values are wrapped in double quotes and Character values in single
                // quotes, so the text "1" and the number 1 print differently. Keys are never
                // quoted, and null values pass through unchanged.
                if (value instanceof String) {
                    value = "\"" + value + "\"";
                } else if (value instanceof Character) {
                    value = "'" + value + "'";
                }
            }
            builder.append(String.format(format, LogzConvert.objectToString(next, 1), LogzConvert.objectToString(value, 1)));
        }

        return builder.toString();
    }
}
