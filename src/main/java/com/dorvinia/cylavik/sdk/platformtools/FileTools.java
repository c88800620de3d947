/*
 * Resolves the app's files and cache directories, preferring the external paths from
 * CylaVikExternalPath when an SD card is mounted, and computes SHA-1 digests of strings.
 */
package com.dorvinia.cylavik.sdk.platformtools;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileTools {
	private static String filesPath = null;
	private static String cachePath = null;
	
	/**
	 * Reads the filesPath stored by getFilesPath, so that method must run first; before it, the
	 * concatenation yields "nullupload/".
	 */
	public static String getUploadPath() {
		MethodTracer.i(68452);
		String uploadPath = filesPath+"upload/";
		MethodTracer.o(68452);
		return uploadPath;
	}

	public static String getFilesPath() {
		MethodTracer.i(68450);
		cachePath = ApplicationContext.getAppContext().getCacheDir().getAbsolutePath() + "/";
		filesPath = ApplicationContext.getAppContext().getFilesDir().getAbsolutePath() + "/";
		if(Util.isSdCardMounted()){
			cachePath = CylaVikExternalPath.cachesPath;
			filesPath = CylaVikExternalPath.filesPath;
		}
		MethodTracer.o(68450);
		return filesPath;
	}
	
	public static byte[] sha1(String key) throws UnsupportedEncodingException, NoSuchAlgorithmException{
		MethodTracer.i(68449);
		// Encodes the key as UTF-8 and returns its 20-byte SHA-1 digest.
		byte[] bkey = key.getBytes("utf-8");
		MessageDigest md = MessageDigest.getInstance("sha1");
		md.update(bkey);
		byte[] unit = md.digest();
		MethodTracer.o(68449);
		return unit;
	}
}
