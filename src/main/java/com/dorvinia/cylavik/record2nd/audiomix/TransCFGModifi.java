/*
 * Holds one RecordEditFile reference, initially null, and defines no methods.
 */
package com.dorvinia.cylavik.record2nd.audiomix;

/**
 * 修改CFG文件
 */
public class TransCFGModifi {
    private RecordEditFile recordEditFile = null;

}
