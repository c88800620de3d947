/*
 * Identifies one started transaction by its class's simple name and a caller-given name.
 */
package com.dorvinia.cylavik.sdk.platformtools.db.analyse;

public class TransModel {
    public TransModel(Class className, String name) {
        this.className = className.getSimpleName();
        this.name = name;
    }

    public String className;
    public String name;
}
