/*
 * Keeps the on-disk bookkeeping for audio streamed from urls. Each url maps, through
 * URLUtil.guessFileName, to a .tmp file being filled, a .cached file and a .prop file listing the
 * byte ranges still missing. A shared temp_files_mgr.prop records each url's last access time;
 * getCachedFile and getTmpFile stamp it, and once ten urls are recorded a new one first evicts the
 * oldest other url's files. Range lists are read into a TreeMap keyed by start, edited, then
 * written back whole, so setLength or setUnknownLength must run before getRange, findRangeAt and
 * updateRange have anything to work on. All files live in an onlineTmp folder, under the external
 * cache path when external storage is available and under the app cache dir otherwise.
 */
package com.dorvinia.audio.player.util;

import android.webkit.URLUtil;

import com.dorvinia.cylavik.permission.UnSupportPermissionException;
import com.dorvinia.cylavik.sdk.platformtools.StorageStateUtils;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.FileFilterFactory;
import com.dorvinia.cylavik.sdk.platformtools.StoragePathConfig;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.TreeMap;

/**
 * Get all online temp file used by player.
 *
 * @Description 将临时文件名称设置为在线地址生成的文件名称
 */
public class OnlineTempFileUtils {
    // if the temp file num reach this value, evict the oldest one
    private final static int MAX_TEMP_FILE_NUM = 10;

    /**
     * 获取在线音频临时文件的存储路径
     */
	public static String getTempDir() {
        // The directory is created on every call, and a permission failure is only printed, so the
        // returned path may not exist.
        String path = AppContextHolder.getContext().getCacheDir().getAbsolutePath() + "/";
		if (StorageStateUtils.isExternalStorageAvailable()) {
			path = StoragePathConfig.externalCachePath;
		}
		try
		{
			// createDirs may throw UnSupportPermissionException without declaring it
			if (false) {
				throw (UnSupportPermissionException) null;
			}
            FileFilterFactory.createDirs(path + "onlineTmp/");
		} catch (UnSupportPermissionException e) {
			e.printStackTrace();
		}
		return path + "onlineTmp/";
	}

    /**
     * Get buffered file at cache dir according to file name
     */
    public static String getCachedFile(String fileName) {
        // Stamps the url as used now before naming the file, which may evict the oldest other
        // url's files when ten urls are already recorded.
        updateTempEntry(fileName, System.currentTimeMillis(), false);
		String cacheDir = getTempDir();
        String name = URLUtil.guessFileName(fileName, null, null);
        return cacheDir + name + ".cached";
    }

    public static String getTmpFile(String fileName) {
        // Same bookkeeping as getCachedFile; only the suffix differs, so both names share the
        // url's guessed base name.
        updateTempEntry(fileName, System.currentTimeMillis(), false);
        String cacheDir = getTempDir();
        String name = URLUtil.guessFileName(fileName, null, null);
        return cacheDir + name + ".tmp";
    }

    public static void setLength(String fileName, long length) {
        Properties p = new Properties();
        // Replaces any stored ranges with one missing range over the whole file, with an inclusive
        // end, so a length of 100 gives [Range: 0 - 99].
        p.put("0", new Range(0, length - 1).toString());
        savePropFile(fileName, p);
    }

    public static void setUnknownLength(String fileName) {
        // Long.MAX_VALUE becomes a stored end of Long.MAX_VALUE - 1, the marker that setTotalSize
        // looks for.
        setLength(fileName, Long.MAX_VALUE);
    }

    /** The index-th range still missing, in order of start, or null when there is none. */
    public static Range getRange(String fileName, int index) {
        TreeMap<Long, Range> map = toRangeMap(loadPropFile(fileName));
        if (index < 0 || index >= map.size()) {
            return null;
        }
        // Values come out in key order, so index 0 is the lowest missing range; an absent or empty
        // prop file gives null.
        return new ArrayList<Range>(map.values()).get(index);
    }

    /** Ends a missing range stored with an unknown length at the size now known. */
    public static void setTotalSize(String fileName, long totalSize) {
        Properties p = loadPropFile(fileName);
        TreeMap<Long, Range> map = toRangeMap(p);
        p.clear();
        for (Long k : map.keySet()) {
            Range r = map.get(k);
            // Only the open-ended range from setUnknownLength is rewritten; for example, a
            // totalSize of 500 turns that end into 499, and other ranges keep theirs.
            if (r.end == Long.MAX_VALUE - 1) {
                r.end = totalSize - 1;
            }
            p.put(k.toString(), r.toString());
        }
        savePropFile(fileName, p);
    }

    /** Drops the url's temp file with its record of missing ranges; a finished cache file stays. */
    public static void deleteTempFile(String url) {
        // The .cached file and the manager entry are left alone.
        new File(getTempDir() + URLUtil.guessFileName(url, null, null) + ".tmp").delete();
        new File(getTempDir() + URLUtil.guessFileName(url, null, null) + ".prop").delete();
    }

    public static Range findRangeAt(String fileName, long pos) {
        Properties p = loadPropFile(fileName);
        TreeMap<Long, Range> map = toRangeMap(p);
        Long ceiling = map.ceilingKey(pos);
        // Looks up the range at or before pos - 1, clamped at 0, to catch one that contains pos.
        // With {0:[0-99], 200:[200-299]}, pos 50 gives a new [50-99] that is not stored, while pos
        // 99 or 120 falls through to [200-299]; past the last range the result is null.
        Long ceiling2 = map.floorKey(pos - 1 > 0 ? pos - 1 : 0);
        if (ceiling2 != null && map.get(ceiling2).end > pos) {
            return new Range(pos, map.get(ceiling2).end);
        } else {
            if (ceiling != null) {
                return map.get(ceiling);
            }
            return null;
        }
    }

    public static boolean updateRange(String fileName, Range range) {
        Logger.e("setRange: url = %s, range = %s", fileName, range);
        // Empty or reversed ranges are rejected without touching the file.
        if (range.start >= range.end) {
            return false;
        } else {
            boolean del = false;
            Properties p = loadPropFile(fileName);
            TreeMap<Long, Range> map = toRangeMap(p);
            Logger.e("setRange: get prop.map = %s", map);
            Long ceiling = map.ceilingKey(range.start);
            // At most one stored range is trimmed per call: the one covering range.start, or else
            // the first one that starts inside range.
            Long ceiling2 = map.floorKey(range.start - 1 > 0 ? range.start - 1 : 0);
            Logger.e("setRange: ceilkey = %s, floorkey = %s", ceiling, ceiling2);
            // With {0:[0-99]}, the range [20,50] keeps [0-20] and adds 50:[50-99], while [0,40]
            // removes key 0 and leaves only 40:[40-99].
            if (ceiling2 != null && map.get(ceiling2).end > range.start) {
                if (map.get(ceiling2).end > range.end) {
                    // 在段内
                    map.put(range.end, new Range(range.end, map.get(ceiling2).end));
                }
                if (map.get(ceiling2).start < range.start) {
                    map.get(ceiling2).end = range.start;
                } else {
                    map.remove(ceiling2);
                }
                del = true;
            }
            // This handles range.start lying before a stored range: the part of that range past
            // range.end survives under the new key range.end. For example, {40:[40-99]} with
            // [40,99] is removed entirely.
            if (!del && ceiling != null && map.get(ceiling).start < range.end) {
                //加入的值在段前段
                if (map.get(ceiling).end > range.end) {
                    map.put(range.end, new Range(range.end, map.get(ceiling).end));
                }
                map.remove(ceiling);
            }
            Logger.e("setRange: set prop.map = %s", map);
            p.clear();
            for (Long k : map.keySet()) {
                p.put(k.toString(), map.get(k).toString());
            }
            savePropFile(fileName, p);
            // Returns true once no missing range is left, which means the download is complete.
            return p.isEmpty();
        }
    }

    private static TreeMap<Long, Range> toRangeMap(Properties p) {
        TreeMap<Long, Range> map = new TreeMap<Long, Range>();

        for (Object key : p.keySet()) {
            // Keys and values must be in the formats this class writes; anything else throws out
            // of the parse.
            map.put(Long.parseLong(key.toString()), Range.fromString(p.get(key).toString()));
        }
        return map;
    }

    private static Properties loadPropFile(String fileName) {
        String name = URLUtil.guessFileName(fileName, null, null);
        // Urls with the same guessed name share one prop file; the name downloadfile.bin is logged
        // with its call stack.
        if (name.equals("downloadfile.bin"))
            Logger.printException(new Exception());
        File propFile = new File(getTempDir() + name + ".prop");
        Properties prop = new Properties();
        FileInputStream in = null;
        try {
            // A missing file is created empty, so an unknown url reads as having no missing
            // ranges. Read errors are logged, and whatever was loaded is returned.
            if (!propFile.exists())
                propFile.createNewFile();
            in = new FileInputStream(propFile);
            prop.load(in);
        } catch (Exception e) {
			Logger.printException(e);
        } finally {
            if (in != null)
                try {
                    in.close();
                } catch (IOException e) {
                }
        }
        return prop;
    }

    private static void savePropFile(String fileName, Properties p) {
        String name = URLUtil.guessFileName(fileName, null, null);
        if (name.equals("downloadfile.bin"))
            Logger.printException(new Exception());
        File propFile = new File(getTempDir() + name + ".prop");
		FileOutputStream out = null;
        try {
            // The whole file is overwritten, so each caller passes its complete range set.
            out = new FileOutputStream(propFile);
            p.store(out, name);
        } catch (Exception e) {
			Logger.printException(e);
        } finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {

				}
			}
		}
    }

    /**
     * 强制淘汰最旧的临时文件（当前url对应的除外）
     */
    public static void removeStaleEntries(String staleUrl) {
        // Time 0 is not recorded, and forceRemove evicts even below the limit, but only when at
        // least two urls are recorded.
        updateTempEntry(staleUrl, 0, true);
    }
	
	public static int getTempFileCount() {
		// With a null handler the file is only read, never written.
		Properties properties = updateManagerProps(null);
		return properties.size();
	}

	public static void deleteTempFilesExcept(String exceptFilePath) {
		String[] exceptFileList = null;
		if ((exceptFilePath != null) && !exceptFilePath.startsWith("file://")) {
			exceptFileList = getRelatedFilePaths(exceptFilePath);
		}

		String tmpFolderPath = OnlineTempFileUtils.getTempDir();
		File tmpFolder = new File(tmpFolderPath);
		File[] tmpFiles = tmpFolder.listFiles();
		if ((tmpFiles != null) && (tmpFiles.length > 0)) {
			for (File tmpFile : tmpFiles) {
				if ((exceptFileList != null)
						&& (indexOf(exceptFileList, tmpFile.getAbsolutePath()) >= 0)) {
					continue;
				}
				tmpFile.delete();
			}
		}
	}

	private static int indexOf(Object[] objArray, Object obj) {
		for (int i = 0; i < objArray.length; i++) {
			if ((objArray[i] != null) && objArray[i].equals(obj)) {
				return i;
			}
		}
		return -1;
	}

	private static String[] getRelatedFilePaths(String path) {
		return new String[] {
		      getTempDir() + "temp_files_mgr.prop",
				getTempDir() + URLUtil.guessFileName(path, null, null) + ".cached",
				getTempDir() + URLUtil.guessFileName(path, null, null) + ".tmp",
				getTempDir() + URLUtil.guessFileName(path, null, null) + ".prop" };
	}

    /**
     * 去掉时间最久的一个临时文件以及记录损坏的临时文件（当前url对应的除外）
     */
	private static boolean evictOldest(String curUrl, Properties p) {
		boolean removed = false;
		// With a single entry nothing is evicted, so a lone record is never dropped.
		if (p.size() > 1) {
			String oldestUrl = null;
			long oldestTime = Long.MAX_VALUE;
			List<Object> brokenKeys = new ArrayList<Object>();
			for (Iterator<Object> it = p.keySet().iterator(); it.hasNext();) {
				Object name = it.next();
				// Don't remove current file
				if (name.equals(curUrl))
					continue;
				// Remove the broken ones
				long time;
				try {
					// An unparsable time is collected as broken and given Long.MAX_VALUE, so it
					// never wins as oldest. Because the comparison is strict, entries that are all
					// broken leave oldestUrl null. Example: {a:100, b:50, cur:10} with curUrl cur
					// evicts b.
					time = Long.parseLong(String.valueOf(p.get(name)));
				} catch (Exception e) {
					brokenKeys.add(name);
					time = Long.MAX_VALUE;
				}
				if (oldestTime > time) {
					oldestTime = time;
					oldestUrl = String.valueOf(name);
				}
			}
			if (oldestUrl != null) {
				// The url's three files and its record both go.
				deleteCacheFiles(oldestUrl);
				p.remove(oldestUrl);
				removed = true;
			}
			for (Object key : brokenKeys) {
				deleteCacheFiles(String.valueOf(key));
				p.remove(key);
				removed = true;
			}
		}
		return removed;
	}
	
	public static void deleteCacheFiles(String url) {
		new File(getTempDir() + URLUtil.guessFileName(url, null, null)
				+ ".prop").delete();
		new File(getTempDir() + URLUtil.guessFileName(url, null, null)
				+ ".cached").delete();
		new File(getTempDir() + URLUtil.guessFileName(url, null, null)
				+ ".tmp").delete();
	}

    /**
     * 更新accessTime，若记录数大于等于MAX_TEMP_FILE_NUM个，则evictOldest()去除一些旧的
     *
     * @param url : 本次播放的音频的链接url
     * @param accessTime: 访问的时间，不大于0时不记录
     * @param forceRemove : 不论记录数多少都执行evictOldest()
     */
    private static void updateTempEntry(final String url, final long accessTime,
                                        final boolean forceRemove) {
        updateManagerProps(new TempFilesManagerPropHandler() {
            @Override
            public boolean handleTempFilesManagerProp(Properties p) {
                boolean changed = false;
                // Evicts when forced, or when a url not yet recorded arrives while ten or more
                // entries exist; a url already recorded just gets its time refreshed. With ten
                // entries and a new url, eviction brings the count to nine and the add brings it
                // back to ten.
                if ((forceRemove || !p.containsKey(url))
                        && (forceRemove || p.size() >= MAX_TEMP_FILE_NUM)) {
                    changed = evictOldest(url, p);
                }
                if (accessTime > 0) {
                    p.setProperty(url, String.valueOf(accessTime));
                    changed = true;
                }
                // Returning true is what makes updateManagerProps write the file.
                return changed;
            }
        });
    }

    /**
     * 更新在本地记录所有的临时文件的temp_files_mgr.prop文件
     */
    private static Properties updateManagerProps(TempFilesManagerPropHandler handler) {
        String name = "temp_files_mgr.prop";

        File propFile = new File(getTempDir() + name);
        Properties prop = new Properties();
        FileInputStream in = null;
		FileOutputStream out = null;
        try {
            // Read, handler edit and write happen in one call. The file is rewritten only when the
            // handler reports a change, and errors are logged while the loaded properties are
            // still returned.
            if (!propFile.exists())
                propFile.createNewFile();
            in = new FileInputStream(propFile);
            prop.load(in);
            if (handler != null) {
                if (handler.handleTempFilesManagerProp(prop)) {
                    out = new FileOutputStream(propFile);
                    prop.store(out, "");
                }
            }
        } catch (Exception e) {
			Logger.printException(e);
        } finally {
            if (in != null)
                try {
                    in.close();
                } catch (IOException e) {
                }
            if (out != null)
                try {
                    out.close();
                } catch (IOException e) {
                }
        }
        return prop;
    }
	
    public static final class Range implements Comparable {
        public long start;
        public long end;

        public Range(long start, long end) {
            this.start = start;
            this.end = end;
        }

        public void parse(String in) {
            int i = in.indexOf('-');
            // Reads the toString format: 8 skips "[Range: ", i - 1 drops the space before the
            // dash, and the end stops before "]". In "[Range: 0 - 99]" the dash is at 10, giving 0
            // and 99. start must carry no minus sign, because the first dash is taken as the
            // separator.
            start = Long.parseLong(in.substring(8, i - 1));
            end = Long.parseLong(in.substring(i + 2, in.length() - 1));
        }

        public static Range fromString(String in) {
            Range r = new Range(0, 0);
            r.parse(in);
            return r;
        }

        @Override
        public String toString() {
            return String.format("[Range: %s - %s]", start, end);
        }

        public int compareStart(Range range) {
            return (int) (this.start - range.start);
        }

        @Override
        public int compareTo(Object obj) {
            return this.compareStart((Range) obj);
        }
    }

    private static interface TempFilesManagerPropHandler {
        /**
         * Returns true when it changed the properties and they must be saved.
         */
        boolean handleTempFilesManagerProp(Properties prop);
    }
}
