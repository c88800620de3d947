/*
 * Keeps CDN speed-test results for the current process in static lists and in text files under the
 * app files directory. Each file holds a version header line followed by result lines, which
 * getSpeedMap splits as host---->speed. The static block picks file names from the process name,
 * the two save methods update memory and disk, and getSortedCdnVersion reloads the main results.
 * getSortedCdnHosts orders the parsed hosts through CDNChecker, and getFastestCdn picks one,
 * preferring domain hosts unless the best falls below a threshold.
 */
package com.dorvinia.cylavik.cdn.checker;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.cdn.CDNChecker;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.Ln;
import com.dorvinia.cylavik.sdk.platformtools.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CdnProfileUtils {
    private static String cacheDirPath;
    private static String processName;
    private static String cdnFileName;
    private static String sortedCdnHeader;
    private static String picCdnFileName;
    private static String picSortedCdnHeader;

    /**
     * Raw result lines for the main file; getSpeedMap parses them and readCdnFile refills them
     * from disk.
     */
    public static List<String> speedResults = new ArrayList<>();
    //检测cdn排序结果对应的版本更新时间
    public static long speedResultTime = -1;
    public static List<String> picSpeedResults = new ArrayList<>();

    static {
        cacheDirPath = ApplicationContext.getAppContext().getFilesDir() + "/cdn_cfg";
        processName = ApplicationContext.getProcessName();

        Ln.debug("CdnProfileUtils mProcessName = %s", processName);
        String packageName = ApplicationContext.getPackageName();
        // Only the main, :push and :player processes get file names. In any other process they
        // stay unset, so getSortedCdnVersion returns null and both save methods return early.
        if (packageName.equals(processName)) {
            cdnFileName = "cdn_host_main.cfg";
            picCdnFileName = "pic_cdn_host_main.cfg";
        } else if ((packageName + ":push").equals(processName)) {
            cdnFileName = "cdn_host_push.cfg";
            picCdnFileName = "pic_cdn_host_push.cfg";
        } else if ((packageName + ":player").equals(processName)) {
            cdnFileName = "cdn_host_player.cfg";
            picCdnFileName = "pic_cdn_host_player.cfg";
        }
    }

    public static List<String> getSortedCdnHosts() {
        MethodTracer.i(58624);
        List<String> cdnHosts = new ArrayList<>();
        // An empty list triggers a load from the main file. That load only happens while no header
        // is held in memory, so after a save with an empty result list nothing is reloaded.
        if (speedResults.isEmpty()) {
            getSortedCdnVersion();
        }
        Map<String, Float> speedMap = getSpeedMap();
        // Hosts follow whatever order CDNChecker.sortCdnsBySpeed returns; a null or empty answer
        // yields an empty list, never null.
        List<CDNChecker.CdnInfo> speedCdnsList = CDNChecker.sortCdnsBySpeed(speedMap, new ArrayList<>(speedMap.keySet()));
        if (speedCdnsList != null && !speedCdnsList.isEmpty()) {
            for (CDNChecker.CdnInfo cdnInfo : speedCdnsList) {
                cdnHosts.add(cdnInfo.host);
            }
        }
        MethodTracer.o(58624);
        return cdnHosts;
    }

    /**
     * Removes every ignored host from the caller's own map, then picks the fastest non-IP host.
     * Returns an empty string when nothing remains.
     */
    public static String getFastestCdn(Map<String, Float> speedMap, float threThold, List<String> ignoreCdns) {
        MethodTracer.i(58622);
        Ln.debug("CdnProfileUtils getSpeedCdn speedMap = %s", speedMap);
        Ln.debug("CdnProfileUtils getSpeedCdn ignoreCdns = %s", ignoreCdns);
        if (ignoreCdns != null && ignoreCdns.size() > 0) {
            for (String ignoreCdn : ignoreCdns) {
                speedMap.remove(ignoreCdn);
            }
        }
        Ln.debug("CdnProfileUtils getSpeedCdn remove ignoreCdns speedMap = %s", speedMap);
        String speedCdn = null;
        if (speedMap.size() > 0) {
            List<String> ipCdns = new ArrayList<>();
            Set<String> keys = speedMap.keySet();
            for (String key : keys) {
                // IP hosts are set aside here and only compete in the fallback step below.
                if (isIpCdn(key)) {
                    Ln.debug("CdnProfileUtils getSpeedCdn key match ip key = %s", key);
                    ipCdns.add(key);
                    continue;
                }

                if (speedCdn != null) {
                    float keySpeed = speedMap.get(key);
                    float cdnSpeed = speedMap.get(speedCdn);
                    Ln.debug("CdnProfileUtils getSpeedCdn keySpeed = [%s = %s], cdnSpeed = [%s = %s]", key, keySpeed, speedCdn, cdnSpeed);
                    // The comparison is strictly greater, so on equal speeds the host met first in
                    // the map's iteration order is kept.
                    if (keySpeed > cdnSpeed) {
                        speedCdn = key;
                    }
                } else {
                    speedCdn = key;
                }
            }

            // fall back to ip cdns when the best domain cdn is below the threshold
            float tempSpeed = TextUtils.isEmpty(speedCdn) ? 0 : speedMap.get(speedCdn);
            if (tempSpeed < threThold && ipCdns.size() > 0) {
                for (String ipCdn : ipCdns) {
                    // The baseline is re-read on each pass, so the fastest IP overall wins.
                    float maxSpeed = TextUtils.isEmpty(speedCdn) ? 0 : speedMap.get(speedCdn);
                    float ipSpeed = speedMap.get(ipCdn);
                    if (ipSpeed > maxSpeed) {
                        speedCdn = ipCdn;
                    }
                }
            }
            Ln.debug("CdnProfileUtils getSpeedCdn speedCdn = %s, speed = %s", speedCdn, speedMap.get(speedCdn));
            MethodTracer.o(58622);
            return speedCdn;
        }
        MethodTracer.o(58622);
        return "";
    }

    /**
     * Cdn host 对应的速度
     */
    public synchronized static Map<String, Float> getSpeedMap() {
        MethodTracer.i(58623);
        Map<String, Float> speedMap = new HashMap<>();
        if (speedResults != null && speedResults.size() > 0) {
            String[] hostSpeedArray;
            for (String speedResultLine : speedResults) {
                hostSpeedArray = speedResultLine.split("---->");
                String speedStr;
                if (hostSpeedArray.length == 2) {
                    speedStr = hostSpeedArray[1];
                } else {
                    speedStr = "0";
                }
                speedMap.put(hostSpeedArray[0], Float.valueOf(speedStr));
            }
        }
        Ln.debug("CdnProfileUtils getSpeedMap map = %s", speedMap);
        MethodTracer.o(58623);
        return speedMap;
    }

    public static boolean isIpCdn(String cdnHost) {
        MethodTracer.i(58621);
        boolean result = cdnHost != null && cdnHost.matches("http://(\\d{1,3}\\.){3}(\\d{1,3})(:\\d{1,5})?/");
        MethodTracer.o(58621);
        return result;
    }

    /**
     * get previous sorted cdn results
     *
     * @return cdn Version
     */
    public synchronized static String getSortedCdnVersion() {
        MethodTracer.i(58618);
        // While no header is held in memory, each call reads the file again and returns its first
        // line. The header field is set only by saveSortedCdnResults.
        if (TextUtils.isEmpty(sortedCdnHeader)) {
            if (!TextUtils.isEmpty(cdnFileName)) {
                File externFile = new File(cacheDirPath, cdnFileName);
                String result = readCdnFile(externFile, speedResults);
                MethodTracer.o(58618);
                return result;
            } else {
                MethodTracer.o(58618);
                return null;
            }
        } else {
            String str = sortedCdnHeader;
            MethodTracer.o(58618);
            return str;
        }
    }

    private synchronized static String readCdnFile(File externFile, List<String> speedResults) {
        MethodTracer.i(58617);
        String sortedVersion = null;
        BufferedReader br = null;
        try {
            if (externFile.exists()) {
                br = new BufferedReader(new FileReader(externFile));
                sortedVersion = br.readLine();
                // The list is cleared only after the header line is read, so a missing file leaves
                // it untouched. On an error, the lines read so far stay in the list and the
                // exception is logged.
                speedResults.clear();
                String line;
                while ((line = br.readLine()) != null) {
                    speedResults.add(line);
                }
            }
        } catch (Exception e) {
            Ln.errorThrowable(e);
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    Ln.errorThrowable(e);
                }
            }
            MethodTracer.o(58617);
        }
        return sortedVersion;
    }

    public static String replaceCdnHost(String sourceHost, String newHost) {
        MethodTracer.i(58620);
        if (TextUtils.isEmpty(sourceHost)) {
            MethodTracer.o(58620);
            return null;
        }
        if (TextUtils.isEmpty(newHost)) {
            MethodTracer.o(58620);
            return sourceHost;
        }

        if (!newHost.startsWith("http")) {
            newHost = "http://" + newHost;
        }

        if (!newHost.endsWith("/")) {
            newHost += "/";
        }

        URI url = URI.create(sourceHost);
        String oldHost = url.getScheme() + "://" + url.getHost() + (url.getPort() > 0 ? ":" + url.getPort() : "") + "/";
        // replaceFirst reads oldHost as a regex. If the source has no slash after the host,
        // nothing matches and the source comes back unchanged.
        String index = sourceHost.replaceFirst(oldHost, newHost);

        MethodTracer.o(58620);
        return index;
    }

    private synchronized static void writeCdnFile(File externFile, String version, List<String> speedResults) {
        MethodTracer.i(58613);
        PrintWriter pw = null;
        try {
            //create directory if not exist
            if (!externFile.getParentFile().exists()) {
                if (!externFile.getParentFile().mkdirs()) {
                    // When the folder can't be created nothing is written, but the finally block
                    // still runs.
                    return;
                }
            }
            pw = new PrintWriter(externFile);
            pw.println(version);
            if (speedResults != null && speedResults.size() > 0) {
                for (String speedResult : speedResults) {
                    pw.println(speedResult);
                }
            }
        } catch (Exception e) {
            Ln.errorThrowable(e);
        } finally {
            if (pw != null) {
                pw.close();
            }
            MethodTracer.o(58613);
        }
    }

    public synchronized static void saveIpSpeedResults(String headerVersion, List<String> speedResultList) {
        MethodTracer.i(58616);
        // A missing picture file name or an empty version skips both the memory and the disk
        // update.
        if (TextUtils.isEmpty(picCdnFileName) || TextUtils.isEmpty(headerVersion)) {
            MethodTracer.o(58616);
            return;
        }
        picSortedCdnHeader = headerVersion;
        picSpeedResults.clear();
        if (speedResultList != null && speedResultList.size() > 0) {
            picSpeedResults.addAll(speedResultList);
        }
        // The given lines are written as they are, so a null or empty list leaves a header-only
        // file.
        writeCdnFile(new File(cacheDirPath, picCdnFileName), headerVersion, speedResultList);
        MethodTracer.o(58616);
    }

    public synchronized static void saveSortedCdnResults(String headerVersion, List<CDNChecker.CdnInfo> speedResultList) {
        MethodTracer.i(58615);
        if (TextUtils.isEmpty(cdnFileName) || TextUtils.isEmpty(headerVersion)) {
            Logz.d("writeSortedCdn null");
            MethodTracer.o(58615);
            return;
        }
        // Once the header is set, getSortedCdnVersion returns it without touching the file.
        sortedCdnHeader = headerVersion;
        speedResults.clear();
        speedResultTime = System.currentTimeMillis();
        if (speedResultList != null && speedResultList.size() > 0) {
            for (CDNChecker.CdnInfo speedResult : speedResultList) {
                speedResults.add(CDNChecker.formatCdnInfo(speedResult));
            }
            // The refresh runs only for a non-empty list. It reads back through getSortedCdnHosts,
            // which now finds speedResults filled and skips the file load, and the reentrant class
            // lock lets the nested synchronized calls proceed.
            AudioCdnBuilder.refresh();
        }
        Logz.d("写入测速结果，当前版本号 %s", speedResultTime);
        writeCdnFile(new File(cacheDirPath, cdnFileName), headerVersion, CDNChecker.toCdnStrings(speedResultList));
        MethodTracer.o(58615);
    }
}
