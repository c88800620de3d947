package com.dorvinia.cylavik.record.simplerecord;

/**
 * Which noise suppression {@link NsProcessor} runs: the older speex processing or XAPM.
 */
public enum NsProcessorType {
    SPEEX,
    XAPM
}
