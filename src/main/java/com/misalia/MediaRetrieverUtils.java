package com.misalia;

import android.media.MediaMetadataRetriever;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/** The Class MediaRetrieverUtils. */
public abstract class MediaRetrieverUtils {
  /**
   * Sets the data source.
   *
   * @param param the media metadata retriever
   * @param paramStreamMediaDataSource the stream media data source
   */
  public static void setDataSource(MediaMetadataRetriever param,
      StreamMediaDataSource paramStreamMediaDataSource) {
    MethodTracer.i(141826);
    // Uses the MediaDataSource overload, which needs API level 23 or later.
    param.setDataSource(paramStreamMediaDataSource);
    MethodTracer.o(141826);
  }
}
