/*
 * Computes MD5 digests of strings and writes byte arrays as lowercase hex, two characters per
 * byte.
 */
package com.misalia.gamelibrary.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CFMDUtil {
  /**
   * 获取指定字符串的MD5值
   *
   * @param str 需要获取MD5的字符串
   * @return 指定字符串的MD5值
   */
  public static String MD5(String str) {
    MethodTracer.i(99878);
    // 结果字符串缓冲区
    StringBuffer resultStr = new StringBuffer();
    try {
      // 初始化MessageDigest对象
      MessageDigest md5Instance = MessageDigest.getInstance("MD5");
      // 将指定字符串的字节数组送入对象中,生成摘要的字节数组
      byte[] md = md5Instance.digest(str.getBytes());
      resultStr.append(bytesToHexString(md));
    } catch (NoSuchAlgorithmException e) {
      // If MD5 is unavailable, the error is logged and an empty string is returned.
      CFL.error("CFMDUtil", e.toString());
    }

    // 返回生成的MD5字符串
      MethodTracer.o(99878);
    return resultStr.toString();
  }

  /**
   * 字节数组转16进制字符串
   * @param bArr 字节数组
   * @return 16进制字符串，数组为null时返回空字符串
   */
  public static String bytesToHexString(byte[] bArr) {
    MethodTracer.i(99879);
    if (bArr == null) {
      MethodTracer.o(99879);
      return "";
    }

    StringBuffer sb = new StringBuffer();

    for (byte b : bArr) {
      // Masking undoes sign extension: byte -1 becomes 255, written "ff"; values below 16, such as
      // 10, get a leading zero and give "0a".
      int temp = b & 0xFF;
      if (temp < 0x10) {
        sb.append("0");
      }
      sb.append(Integer.toHexString(temp));
    }

    String res = sb.toString();
    MethodTracer.o(99879);
    return res;
  }
}
