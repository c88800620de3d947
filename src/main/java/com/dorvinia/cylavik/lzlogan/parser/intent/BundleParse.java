/*
 * Formats a Bundle as its class name with an opening brace, then one "'key' => value" line per
 * key, with the value converted by LogzConvert, and finally a closing brace.
 */
package com.dorvinia.cylavik.lzlogan.parser.intent;

import android.os.Bundle;

import com.dorvinia.cylavik.lzlogan.common.LogzConstant;
import com.dorvinia.cylavik.lzlogan.common.LogzConvert;
import com.dorvinia.cylavik.lzlogan.parser.IParser;

import java.util.Set;

public class BundleParse implements IParser<Bundle> {

    @Override
    public String parseString(Bundle object) {
        StringBuilder builder = null;
        if (object != null) {
            String className = object.getClass().getName();
            builder = new StringBuilder(className + " {" + LogzConstant.LINE_SEPARATOR);
            Set<String> keySet = object.keySet();
            for (String key : keySet) {
                builder.append(String.format("'%s' => %s " + LogzConstant.LINE_SEPARATOR, key, LogzConvert.objectToString(object.get(key), 1)));
            }
            builder.append("}");
        }
        // A null bundle gives null rather than an empty string.
        return builder == null ? null : builder.toString();
    }
}
