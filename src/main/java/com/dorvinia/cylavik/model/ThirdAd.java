package com.dorvinia.cylavik.model;

/**
 * A third-party ad, as ThirdAdCache holds it by ad id.
 */
public class ThirdAd {
}
