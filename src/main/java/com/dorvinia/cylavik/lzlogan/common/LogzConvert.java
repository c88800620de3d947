package com.dorvinia.cylavik.lzlogan.common;

import com.dorvinia.cylavik.lzlogan.parser.ArrayParser;
import com.dorvinia.cylavik.lzlogan.parser.DefaultParserMap;
import com.dorvinia.cylavik.lzlogan.parser.IParser;

/**
 * Turns a logged object into text: arrays through ArrayParser, a class registered in
 * DefaultParserMap through its parser, anything else through toString.
 */
public class LogzConvert {

    public static String objectToString(Object object) {
        return objectToString(object, 0);
    }

    @SuppressWarnings("unchecked")
    public static String objectToString(Object object, int childLevel) {
        if (object == null) {
            return "null";
        }
        IParser parser = object.getClass().isArray()
                ? ArrayParser.getInstance()
                : (IParser) DefaultParserMap.parsers.get(object.getClass());
        return parser != null ? parser.parseString(object) : object.toString();
    }
}
