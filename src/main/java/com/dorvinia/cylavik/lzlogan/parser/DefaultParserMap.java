/*
 * Static class-to-parser registry, filled once when the class loads with one Bundle parser and one
 * Map parser.
 */
package com.dorvinia.cylavik.lzlogan.parser;

import android.os.Bundle;

import com.dorvinia.cylavik.lzlogan.parser.intent.BundleParse;

import java.util.HashMap;
import java.util.Map;

public class DefaultParserMap {

    public static Map parsers = new HashMap<Class, IParser>();

    static {
        parsers.put(Bundle.class, new BundleParse());
        parsers.put(Map.class, new MapParser());
    }
}
