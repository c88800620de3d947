/*
 * Turns byte counts into size strings or whole units, and reads memory figures from the Java
 * runtime, the Android ActivityManager and a CPU frequency file. The formatters pick a unit by
 * comparing against the UNIT_ constants, each 1024 times the one before, then divide as doubles.
 * The whole-unit helpers use long division and truncate. The CPU frequency is read once and kept
 * in a static field for later calls.
 */
package com.zentezo.component.basetool.common;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * 用于获取虚拟机的内存的工具类
 * 
 */
public class MemoryUtil {
	private static final String TAG = "MemoryUtil";
	public final static long UNIT_B = 1;
	public final static long UNIT_KB = UNIT_B * 1024;
	public final static long UNIT_MB = UNIT_KB * 1024;
	public final static long UNIT_GB = UNIT_MB * 1024;

	
	public static String formatByteToMB(long byteSize) {
		// Below 1 MB the "0.00" pattern keeps the leading zero, so 524288 bytes prints "0.50MB",
		// while 1572864 bytes prints "1.50MB".
		if (byteSize < UNIT_MB) {
			DecimalFormat maxFormat = new DecimalFormat("0.00");
			return maxFormat.format(byteSize / 1024. / 1024.) + "MB";
		} else {
			DecimalFormat maxFormat = new DecimalFormat("#.00");
			return maxFormat.format(byteSize / 1024. / 1024.) + "MB";
		}
	}

	public static String formatFileSize(long byteSize) {
        // Two decimals in the largest unit that fits, e.g. 1536 bytes is under UNIT_MB and prints
        // "1.50KB".
        NumberFormat format = new DecimalFormat("#.00");
		if (byteSize < UNIT_KB) {
			return format.format((double) byteSize) + "B";
		} else if (byteSize < UNIT_MB) {
			return format.format(byteSize / 1024.) + "KB";
		} else if (byteSize < UNIT_GB) {
			return format.format(byteSize / 1024. / 1024.) + "MB";
		} else {
			return format.format(byteSize / 1024. / 1024. / 1024.) + "GB";
		}

	}

    public static String formatFileSizeNoB(long byteSize) {
        // One decimal and one-letter units, so 1536 bytes prints "1.5K".
        NumberFormat format = new DecimalFormat("#.0");
        if (byteSize < UNIT_KB) {
            return format.format((double) byteSize) + "B";
		} else if (byteSize < UNIT_MB) {
		    return format.format(byteSize / 1024.) + "K";
        } else if (byteSize < UNIT_GB) {
            return format.format(byteSize / 1024. / 1024.) + "M";
        } else {
            return format.format(byteSize / 1024. / 1024. / 1024.) + "G";
        }
    }

	public static String[] getSizeForSlim(float size){
		// Value and unit come back as separate strings; below 1 GB the value is rounded to a whole
		// number, so 3000 gives {"3", "KB"}.
		String[] values = new String[] {"", ""};
		NumberFormat format = new DecimalFormat("#");
		if(size < 1024){
			values[0] = format.format(size);
			values[1] = "B";
		}else if(size < 1024*1024){
			values[0] = format.format(size/1024.);
			values[1] = "KB";
		}else if(size < 1024*1024*1024){
			values[0] = format.format(size/1024./1024.);
			values[1] = "MB";
		}else{
			format = new DecimalFormat("#.00");
			values[0] = format.format(size/1024./1024./1024.);
			values[1] = "GB";
		}
		return values;
	}
	public static long getKByte(long byteSize) {
		return byteSize / UNIT_KB;
	}
	public static long getMByte(long byteSize) {
		return byteSize / UNIT_MB;
	}
	public static long getGByte(long byteSize) {
		return byteSize / UNIT_GB;
	}	
	
	public static double getRealMByte(long byteSize) {
		long mSize = getMByte(byteSize);
		byteSize = byteSize % UNIT_MB;
		
		// The KB remainder is divided by 1000, so 1572864 bytes is 1 MB plus 512 KB and returns
		// 1.512.
		return mSize + getKByte(byteSize)/1000.;
	}
	
	public static String getShowByte(long byteSize) {
		long num = getMByte(byteSize);

		if (num > 0) {
			num = getGByte(byteSize);
			String res;
			if (num > 0) {
				byteSize = byteSize % UNIT_GB;
				// Keeps one truncated tenth from the leftover MB: 1610612736 bytes leaves 512 MB
				// and shows "1.5G"; a zero tenth is dropped, so exactly 2 GB shows "2G".
				long num1 = (long) ((getMByte(byteSize) / 1024f) * 10.0);
				res = num + (num1>0 ? ("." + num1) : "") + "G" ;

			} else {
				num = getMByte(byteSize);
				byteSize = byteSize % UNIT_MB;
				// Same step one unit down: 315097088 bytes (300 MB plus 512 KB) shows "300.5M".
				long num1 = (long) ((getKByte(byteSize)  / 1024f) * 10.0);

				res = num + (num1>0 ? ("." + num1) : "") + "M";

			}

			return res;
		} else {
			// 不足 1M 时固定显示为 500M
			return "500M";
		}
	}
	
	/**
	 * 获取当前虚拟机已使用的内存
	 * 
	 * @return 返回当前虚拟机已使用的内存，以字节为单位
	 */
	public static long getCurrentUseMemory() {
		// Heap the runtime has already claimed minus its free part; room it could still grow into,
		// up to maxMemory, is not counted.
		return Runtime.getRuntime().totalMemory()
				- Runtime.getRuntime().freeMemory();
	}
	
	

	/**
	 * 获取虚拟机的剩余内存数
	 * 
	 * @return 返回虚拟机的剩余内存，以字节为单位
	 */
	public static long getOSFreeMemory() {
		return Runtime.getRuntime().freeMemory();
	}

	/**
	 * 获取虚拟机最大可供使用的内存数
	 * 
	 * @return 返回虚拟机最大可供使用的内存数，已字节为单位
	 */
	public static long getMaxMemory() {
		return Runtime.getRuntime().maxMemory();
	}

	/**
	 * -1 means not read yet; afterwards it holds the parsed value or 0, so a failed read is not
	 * retried.
	 */
	private static int CPU_MAX_FREQ = -1;

	/**
	 * 获取手机cpu的最大频率
	 * @return 0 表示获取失败.
	 */
	public static int getCpuMaxFreq() {
		if(CPU_MAX_FREQ == -1) {
			int freq = 0;
			try {
				// Only the first line of the file is parsed; a missing file, an empty line or
				// non-numeric text ends with freq still 0 through the catch.
				BufferedReader bufferedReader = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));
				String line = bufferedReader.readLine();
				if (!(null==line)) {
					line = line.trim();
					if (!"".equals(line.trim())) {
						freq = Integer.valueOf(line.trim());
					}

				}
				bufferedReader.close();
			}catch (Exception ex){

			}

			CPU_MAX_FREQ = freq;
		}

		return CPU_MAX_FREQ;
	}

	/**
	 * 手机是否到达低内存，低内存
	 * 
	 * @return true表示低内存
	 */
	public static boolean isLowMemory(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);
		return mi.lowMemory;
	}

	public static long getAvailMemory(Context context) {// 获取android当前可用内存大小

		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);

		// availMem covers the whole device, unlike the heap figures above, which cover only this
		// process's runtime.
		return mi.availMem;
	}

	public static void statics() {
	}
}
