/*
 * Holds one sound level paired with its timestamp for solo SEI.
 */
package com.dorvinia.cylavik.rtczego.EngineAdapter;

/**
 * 独唱SEI电平信息类
 */
public class SoloSEISoundLevelInfo {
    public long timestamp;
    public int soundLevel;
}
