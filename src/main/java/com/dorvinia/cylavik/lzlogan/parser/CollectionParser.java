/*
 * Formats a collection as a header line with its runtime class name and size, then one line per
 * element in iteration order.
 */
package com.dorvinia.cylavik.lzlogan.parser;

import com.dorvinia.cylavik.lzlogan.common.LogzConstant;
import com.dorvinia.cylavik.lzlogan.common.LogzConvert;

import java.util.Collection;

public class CollectionParser implements IParser<Collection> {

    @Override
    public String parseString(Collection object) {
        String className = object.getClass().getName();
        StringBuilder builder = new StringBuilder(String.format("%s size = %d" + LogzConstant.LINE_SEPARATOR, className, object.size()));
        if (!object.isEmpty()) {
            int pos = 0;
            for (Object value : object) {
                // Each element becomes [index]: followed by the LogzConvert text at level 1, and
                // every element but the last gets a trailing comma, so two elements give
                // "[0]:...," then "[1]:...". An empty collection yields only the header.
                String format = String.format("[%d]:%s%s", pos,
                        LogzConvert.objectToString(value, 1),
                        pos < object.size() - 1 ? "," + LogzConstant.LINE_SEPARATOR : LogzConstant.LINE_SEPARATOR);
                builder.append(format);
                pos++;
            }
        }
        return builder.toString();
    }
}
