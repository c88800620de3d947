/*
 * Holds a value plus a flag saying whether any config source set it.
 */
package com.dorvinia.cylavik.dore.codecConfiger;

public class Common {
    public static class ConfigValue<T> {
        public ConfigValue() {
            mIsSetted = false;
        }

        public T mValue;
        public boolean mIsSetted;
    }
}
