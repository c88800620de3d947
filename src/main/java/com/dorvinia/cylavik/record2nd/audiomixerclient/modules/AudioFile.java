/*
 * Holds audio format values (44100 Hz, 2 channels, buffer size 2048) and a RandomAccessFile field,
 * plus an empty nested frame class and a private frame list, with no methods.
 */
package com.dorvinia.cylavik.record2nd.audiomixerclient.modules;

import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public class AudioFile
{
    public int sampleRate = 44100;
    public final int channelCount = 2;
    public final int bufferSize = 2048;
    public RandomAccessFile file = null;


    public class AudioFileFrame
    {
    }

    private List frames = new ArrayList();

}
