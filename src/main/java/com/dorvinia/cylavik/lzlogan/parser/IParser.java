package com.dorvinia.cylavik.lzlogan.parser;

/**
 * Formats one kind of logged object as text.
 */
public interface IParser<T> {
    String parseString(T object);
}
