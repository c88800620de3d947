package com.zentezo.component.mushroomso;

/**
 * Output holder that the MushRoomSOAPI calls fill with the bytes they produce.
 */
public class OutputResult {

    public byte[] data = new byte[0];

    public byte[] getData() {
        return data;
    }
}
