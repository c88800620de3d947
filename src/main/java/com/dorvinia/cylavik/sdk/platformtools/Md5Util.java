/*
 * Computes MD5 digests of files and byte arrays and renders them as lowercase hexadecimal strings.
 * Every hashing method passes its digest to bytesToHex, which walks the bytes through appendHex
 * and the hexDigits table. getFileMd5 streams the file in 1 KB chunks and returns null on any
 * failure, which checkFileMd5 treats as a mismatch. getFileMd5ByMap memory-maps the file instead
 * and lets exceptions reach the caller.
 */
package com.dorvinia.cylavik.sdk.platformtools;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
	/**
	 * 把一个字节转换为两位16进制字符并追加到sb。
	 */
	private static void appendHex(byte b, StringBuilder sb) {
		MethodTracer.i(70794);
		// Masking with 0xf0 before shifting stops negative bytes from sign-extending; example:
		// byte 0xAB (-85) gives high 10 and low 11, appending "ab".
		int high = (b & 0xf0) >> 4;
		int low = b & 0x0f;
		char highChar = hexDigits[high];
		char lowChar = hexDigits[low];
		sb.append(highChar);
		sb.append(lowChar);
		MethodTracer.o(70794);
	}

	/**
	 * Lowercase table, so each byte becomes exactly two lowercase characters and an MD5 digest
	 * always becomes 32.
	 */
	private static char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6',
			'7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	public static String bytesToHex(byte[] bytes) {
		MethodTracer.i(70791);
		// A null array throws at bytes.length; an empty array yields an empty string.
		String ret = bytesRangeToHex(bytes, 0, bytes.length);
		MethodTracer.o(70791);
		return ret;
	}

	/**
	 * 将字节数组转换为16进制字符串。
	 * @param buffer			字节数组
	 * @param rangeStart		开始位置
	 * @param rangeLength		长度
	 * @return 16进制字符串
	 */
	private static String bytesRangeToHex(byte[] buffer, int rangeStart, int rangeLength) {
		MethodTracer.i(70792);
		// Capacity is exact at two characters per byte; the range is not validated beyond normal
		// array bounds checks.
		StringBuilder sb = new StringBuilder(rangeLength * 2);
		int rangeEnd = rangeStart + rangeLength;
		for (int i = rangeStart; i < rangeEnd; ++i) {
			appendHex(buffer[i], sb);
		}
		String ret = sb.toString();
		MethodTracer.o(70792);
		return ret;
	}

	/**
	 * 校验Md5值是否正确
	 *
	 * @param filePath 文件的存储路径
	 * @param md5      需要校验的Md5字符串
	 */
	public static boolean checkFileMd5(String filePath , String md5) {
		MethodTracer.i(70797);
		String fileMd5String = getFileMd5(filePath);
		Logz.d("checkFileMd5 method ,fileMd5String  is %s", fileMd5String);
		// A null result from getFileMd5, such as for a missing or unreadable file, returns false
		// here before any comparison.
		if(TextUtils.isEmpty(fileMd5String)) {
			MethodTracer.o(70797);
			return false;
		}
		// Case-sensitive comparison against the lowercase digest: an expected value in uppercase
		// does not match, and a null md5 returns false.
		if (fileMd5String.equals(md5)) {
			MethodTracer.o(70797);
			return true;
		}
		MethodTracer.o(70797);
		return false;
	}

	/**
	 * 获取该路径对应文件的Md5字符串,其过程仍是用MessageDigest
	 */
	public static String getFileMd5(String filePath) {
		MethodTracer.i(70798);
		InputStream inputStream = null;
		String fileMd5String = null;
		try {
			inputStream = new FileInputStream(filePath);
			byte[] buffer = new byte[1024];
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			int numRead = 0;
			// read returns -1 at end of stream, which ends the loop; reads of zero bytes are
			// skipped by the numRead > 0 check.
			while (numRead != -1) {
				numRead = inputStream.read(buffer);
				if (numRead > 0) {
					md5.update(buffer, 0, numRead);
				}
			}
			// An empty file still produces the 32-character digest of empty input.
			fileMd5String = bytesToHex(md5.digest());
			return fileMd5String;
		} catch (Exception e) {
			return null;
		} finally {
			// Close failures are swallowed so they cannot replace the value being returned.
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (Exception ignored) {
			}
			MethodTracer.o(70798);
		}
	}

	/**
	 * Hashes the whole array in one digest call; NoSuchAlgorithmException goes to the caller.
	 */
	public static String getBytesMd5(byte[] bytes) throws NoSuchAlgorithmException {
		MethodTracer.i(70788);
	    byte[] uniqueKey = bytes;
	    byte[] hash = null;

        MessageDigest digest = MessageDigest.getInstance("MD5");
        hash = digest.digest(uniqueKey);

        String keyStr = bytesToHex(hash);
		MethodTracer.o(70788);
		return keyStr;
	}

	/**
	 * Maps the whole file at once and throws on failure instead of returning null. The stream is
	 * closed even if hashing throws.
	 */
	public static String getFileMd5ByMap(File file) throws IOException, NoSuchAlgorithmException {
		MethodTracer.i(70786);
	    MessageDigest digest = MessageDigest.getInstance("MD5");
	    FileInputStream in = new FileInputStream(file);
	    try {
	        // The mapped length is file.length() at this moment, so bytes appended later are not
	        // hashed.
	        MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());

	        digest.update(byteBuffer);
	    } finally {
	        in.close();
	    }
		// The digest is finished after close; its input was already consumed by update from the
		// mapped buffer.
		String fileMd5String = bytesToHex(digest.digest());
		Logz.d("fileMd5String  is %s,the file path is %s", fileMd5String, file.getAbsolutePath());
		MethodTracer.o(70786);
		return fileMd5String;
	}

}
