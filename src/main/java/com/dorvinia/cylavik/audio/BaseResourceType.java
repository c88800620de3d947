package com.dorvinia.cylavik.audio;

/**
 * Where a KTV media player resource comes from: the copyrighted-music service or a local file.
 */
public enum BaseResourceType {
    RESOURCE_TYPE_COPYRIGHT,
    RESOURCE_TYPE_LOCAL
}
