/*
 * Groups zlib-style constants with two checksum-combining helpers that forward to Adler32Combine
 * and Crc32Combine, wrapping each call in MethodTracer.i and MethodTracer.o under a per-method id.
 * The constants cover flush modes, result codes, compression levels and strategies, and
 * WrapperType names the stream wrapper formats.
 */
package com.wbtech.ums.common.gzip;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class JZlib {
  private static final String VERSION = "1.1.0";

  public static String getVersion() {
    return VERSION;
  }

  /**
   * The result is held in l so that MethodTracer.o(31039) runs after the combine call and before
   * the return.
   */
  public static long adler32Combine(long adler1, long adler2, long len2) {
    com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(31039);
    long l = Adler32Combine.combine(adler1, adler2, len2);
    com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(31039);
    return l;
  }
  
  /**
   * Same pattern as adler32Combine, traced under id 31040.
   */
  public static long crc32Combine(long crc1, long crc2, long len2) {
    com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(31040);
    long l = Crc32Combine.combine(crc1, crc2, len2);
    com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(31040);
    return l;
  }
  
  /**
   * Window size given as a base-2 logarithm: 15 means a 32 KB window (2^15 bytes).
   */
  public static final int MAX_WBITS = 15;
  public static final int DEF_WBITS = 15;
  
  public static final int Z_NO_FLUSH = 0;
  public static final int Z_PARTIAL_FLUSH = 1;
  public static final int Z_SYNC_FLUSH = 2;
  public static final int Z_FULL_FLUSH = 3;
  public static final int Z_FINISH = 4;
  
  public static enum WrapperType {
    NONE, ZLIB, GZIP, ANY;
  }
  
  public static final WrapperType W_NONE = WrapperType.NONE;
  public static final WrapperType W_ZLIB = WrapperType.ZLIB;
  public static final WrapperType W_GZIP = WrapperType.GZIP;
  public static final WrapperType W_ANY = WrapperType.ANY;
  
  public static final int Z_OK = 0;
  public static final int Z_STREAM_END = 1;
  public static final int Z_NEED_DICT = 2;
  public static final int Z_NO_COMPRESSION = 0;
  public static final int Z_BEST_COMPRESSION = 9;
  /**
   * -1 lies outside the 0..9 level range and asks for the library's default level.
   */
  public static final int Z_DEFAULT_COMPRESSION = -1;
  public static final int Z_BEST_SPEED = 1;
  public static final int Z_FILTERED = 1;
  public static final int Z_HUFFMAN_ONLY = 2;
  public static final int Z_DEFAULT_STRATEGY = 0;
  public static final byte Z_BINARY = 0;
  public static final byte Z_ASCII = 1;
  public static final byte Z_UNKNOWN = 2;
  /**
   * Every error code is negative, while Z_OK, Z_STREAM_END and Z_NEED_DICT are 0 or above, so ret
   * < 0 marks failure.
   */
  public static final int Z_ERRNO = -1;
  public static final int Z_STREAM_ERROR = -2;
  public static final int Z_DATA_ERROR = -3;
  public static final int Z_MEM_ERROR = -4;
  public static final int Z_BUF_ERROR = -5;
  public static final int Z_VERSION_ERROR = -6;
}
