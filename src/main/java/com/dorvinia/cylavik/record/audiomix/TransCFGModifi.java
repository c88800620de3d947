/*
 * Holds a single private RecordEditFile field, initialised to null.
 */
package com.dorvinia.cylavik.record.audiomix;

public class TransCFGModifi {
    private RecordEditFile recordEditFile = null;
}
