/*
 * Plain pair of public fields: a pattern and its replacement.
 */
package com.dorvinia.cylavik.sdk.platformtools.http;

public class UrlReplace {
    public String pattern;
    public String to;
}
