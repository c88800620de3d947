/*
 * Estimates a device performance score and caches it both in memory and as JSON in a file. The
 * inputs are big-core CPU max frequency, CPU vendor, 64-bit ABI support, a native CPU factor,
 * total RAM and screen width. A process-wide instance from getInstance needs a context and file
 * path through init before getScoreInfo returns anything. getScoreInfo tries its in-memory copy
 * first, then the file, then measures the device and writes the file. ScoreInfo carries the
 * measured inputs and the score, converts to and from JSON, and getScoreInfo hands out copies of
 * it.
 */
package com.tellato.device;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.Logging;

import com.zentezo.component.tekiapm.utils.CpuUtils;
import com.zentezo.component.tekiapm.utils.DeviceUtil;

//  DeviceScore
//      根据 CPU 频率与厂商、内存大小和屏幕宽度估算设备分数，
//      结果会缓存到 init 时传入的文件中
public class DeviceScore {
    private static final String TAG = "DeviceScore";

    /**
     * Prefix and version are written into the file and checked on read. A file with other values
     * is ignored and the score is recomputed, so changing the version discards every existing
     * cache.
     */
    private static final String STORE_FILE_DATA_PREFIX =
            "deviceData";
    private static final String STORE_FILE_DATA_VERSION =
            "1.1";

    /**
     * Lower bounds of the calDiskFactor tiers, compared against diskSize with strict greater-than
     * tests.
     */
    private static final long DISK_1TB =
            900000000000L;
    private static final long DISK_512GB = 450000000000L;
    private static final long DISK_256GB = 200000000000L;
    private static final long DISK_128GB = 100000000000L;
    private static final long DISK_64GB = 50000000000L;

    /**
     * Created lazily by getInstance. The instance and the context are static, while the init flag,
     * cache and path belong to each instance.
     */
    private static DeviceScore mInstance;
    private boolean mIsInited = false;
    /**
     * Stays null until a file read or device measurement succeeds, so a failed attempt is retried
     * on the next getScoreInfo call.
     */
    private ScoreInfo mStoreScoreInfo;
    private String mStoreFilePath;

    /**
     * Static, so it is set by the first init of whichever instance, and it is used for the memory,
     * disk and width queries.
     */
    private static Context mApplictionContext;

    public DeviceScore() {}

    /**
     * Synchronized so concurrent first calls create a single instance; the public constructor
     * still allows separate instances with their own init state.
     */
    synchronized public static DeviceScore getInstance() {
        MethodTracer.i(76304);
        if (mInstance == null) {
            mInstance = new DeviceScore();
        }

        DeviceScore instance = mInstance;
        MethodTracer.o(76304);
        return instance;
    }

    // 非线程安全
    private ScoreInfo getScoreInfoFromDevice() {
        // Returns null as soon as the frequency, memory info or width is negative or missing,
        // while disk size is stored unchecked. Exceptions thrown here reach getScoreInfo, which
        // catches them.
        MethodTracer.i(76305);
        ScoreInfo info = new ScoreInfo();

        info.cpuFreq = CpuUtils.INSTANCE.getBigCpuMaxFreq();
        if (info.cpuFreq < 0) {
            Logging.e(TAG, "getScoreInfoFromDevice get cpu freq failed:" + info.cpuFreq);
            MethodTracer.o(76305);
            return null;
        }

        ActivityManager.MemoryInfo appMemoryInfo = DeviceUtil.INSTANCE.getAppMemoryInfo(mApplictionContext);
        if (appMemoryInfo == null || appMemoryInfo.totalMem < 0) {
            Logging.e(TAG, "getScoreInfoFromDevice getAppMemoryInfo failed");
            MethodTracer.o(76305);
            return null;
        }
        info.memSize = appMemoryInfo.totalMem;

        // 磁盘大小只做记录，不参与算分
        info.diskSize = DeviceUtil.INSTANCE.getDiskTotalSpace(mApplictionContext);

        info.widthPixel = DeviceUtil.INSTANCE.getWidthPixel(mApplictionContext);
        if (info.widthPixel < 0) {
            Logging.e(TAG, "getScoreInfoFromDevice get pixel failed:" + info.widthPixel);
            MethodTracer.o(76305);
            return null;
        }

        info.cpuVendorType = CpuUtils.INSTANCE.getCpuVendorType();

        // For example, CPU score 65 and memory score 37 with width 1440 (factor 1.1) give
        // (65+37)*1.1 = 112.2, which rounds to 112.
        info.score = calDeviceScore(calCpuScore(info.cpuFreq, info.cpuVendorType),
                calMemoryScore(info.memSize), calDisplayFactor(info.widthPixel));
        Logging.log(Logging.Severity.LS_INFO, TAG, "getScoreInfoFromDevice info:" + info);

        MethodTracer.o(76305);
        return info;
    }

    private int calDeviceScore(int cpuScore, int memSocre, float displayFactor) {
        MethodTracer.i(76309);
        // Rounding happens after the display factor is applied, so the factor scales the summed
        // CPU and memory scores.
        int score = Math.round((cpuScore + memSocre) * displayFactor);
        MethodTracer.o(76309);
        return score;
    }

    private float calDisplayFactor(int pixels) {
        float displayFactor = 1;
        // Comparisons are strict: width 1400 gives 1.0, 1000 gives 0.8, and 800 or less gives 0.7.
        if (pixels > 1400) {
            displayFactor = 1.1f;
        } else if (pixels > 1000) {
            displayFactor = 1f;
        } else if (pixels > 800) {
            displayFactor = 0.8f;
        } else {
            displayFactor = 0.7f;
        }

        return displayFactor;
    }

    private float calDiskFactor(long diskSize) {
        float diskFactor = 1;

        // For example, diskSize 300e9 gives 1.0, while a value exactly equal to DISK_256GB falls
        // to 0.8.
        if (diskSize > DISK_1TB) {
            diskFactor = 1.2f;
        } else if (diskSize > DISK_512GB) {
            diskFactor = 1.1f;
        } else if (diskSize > DISK_256GB) {
            diskFactor = 1.0f;
        } else if (diskSize > DISK_128GB) {
            diskFactor = 0.8f;
        } else if (diskSize > DISK_64GB) {
            diskFactor = 0.7f;
        } else {
            diskFactor = 0.5f;
        }

        return diskFactor;
    }

    private int calCpuScore(long cpufreq, CpuUtils.CpuVendorType vendorType) {
        MethodTracer.i(76308);
        float vendorFactor = 1f;

        // Vendors not listed, such as OTHER, which reset uses, fall to default and get 0.7. A null
        // vendor throws NullPointerException at this switch.
        switch (vendorType) {
            case QUALCOMM:
                vendorFactor = 1.3f;
                break;
            case MEDIATEK:
                vendorFactor = 1.1f;
                break;
            case HISILICON:
            case UNISOC:
                vendorFactor = 0.8f;
                break;
            case SAMSUNG:
            case UNKNOWN:
                vendorFactor = 1.0f;
                break;
            default:
                vendorFactor = 0.7f;
                break;
        }

        float bitSystemFactor = 1.0f;
        // A device reporting no 64-bit ABI in Build.SUPPORTED_64_BIT_ABIS gets half the CPU score.
        if (Build.SUPPORTED_64_BIT_ABIS.length <= 0) {
            // 不支持 64 位的设备分数减半
            bitSystemFactor = 0.5f;
        } else {
            bitSystemFactor = 1f;
        }

        // The native factor multiplies straight into the score. Example: cpufreq 3,200,000 gives
        // 3200 by long division, minus 1000 is 2200, and /2200*50 is 50. Multiplied by 1.0
        // (64-bit), 1.3 (Qualcomm) and a factor of 1.0, that gives 65. A cpufreq below 1,000,000
        // gives a negative score, and the int cast truncates toward zero.
        float cpufactor = nativeGetCpuDetailFactor();

        // 基础性能算分：频率/1000 超出 1000 的部分，每 2200 计 50 分，再乘各因子
        int score =
                (int) ((cpufreq / 1000 - 1000) / 2200f * 50f * bitSystemFactor * vendorFactor *
                        cpufactor);
        MethodTracer.o(76308);
        return score;
    }

    private int calMemoryScore(long memSize) {
        // memSize is totalMem in bytes, so 8e9 scores 50 and 6e9 gives 37.5, truncated to 37.
        // There is no upper cap.
        return (int) (memSize / 8e9f * 50f);
    }

    private ScoreInfo getScoreFromStoreFile() {
        MethodTracer.i(76306);
        String configStr = null;

        // Reads the whole file as UTF-8 one char at a time. A missing file throws IOException and
        // returns null, like any other read error.
        try (Reader reader = new InputStreamReader(new FileInputStream(mStoreFilePath),
                StandardCharsets.UTF_8)) { // 文件不存在时会抛出异常
            StringBuilder builder = new StringBuilder();
            int ch = 0;
            while ((ch = reader.read()) != -1) {
                builder.append((char) ch);
            }
            configStr = builder.toString();
        } catch (IOException e) {
            Logging.e(TAG,
                    "getScoreFromStoreFile read file:" + mStoreFilePath + " failed:" + e);
            MethodTracer.o(76306);
            return null;
        }

        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(configStr);
        } catch (JSONException e) {
            Logging.e(TAG,
                    "getScoreFromStoreFile parse json data:" + configStr + " failed:" + e);
            MethodTracer.o(76306);
            return null;
        }

        // Checks run as prefix, then version, then presence of scoreInfo. Any mismatch returns
        // null, so getScoreInfo measures the device again.
        if (!jsonObject.optString("prefix", "").equals(STORE_FILE_DATA_PREFIX)) {
            Logging.e(TAG, "getScoreFromStoreFile store file data involid");
            MethodTracer.o(76306);
            return null;
        } else if (!jsonObject.optString("version", "").equals(STORE_FILE_DATA_VERSION)) {
            Logging.e(TAG, "getScoreFromStoreFile store file version involid");
            MethodTracer.o(76306);
            return null;
        } else if (!jsonObject.has("scoreInfo")) {
            Logging.e(TAG, "getScoreFromStoreFile without score data");
            MethodTracer.o(76306);
            return null;
        }

        ScoreInfo info = new ScoreInfo();
        try {
            // Keys absent from the stored object keep their reset values, so a cached entry
            // without score yields -1.
            info.fromJson(jsonObject.getJSONObject("scoreInfo"));
        } catch (JSONException e) {
            Logging.e(TAG, "getScoreFromStoreFile JSONException:" + e);
            MethodTracer.o(76306);
            return null;
        }

        MethodTracer.o(76306);
        return info;
    }

    private void writeScoreInfoToFile(ScoreInfo info) {
        MethodTracer.i(76307);
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("prefix", STORE_FILE_DATA_PREFIX);
            jsonObject.put("version", STORE_FILE_DATA_VERSION);
            jsonObject.put("scoreInfo", info.toJson());
        } catch (JSONException e) {
            Logging.e(TAG, "writeScoreInfoToFile JSONException:" + e);
            MethodTracer.o(76307);
            return;
        }

        // FileWriter replaces earlier content. A write error is only logged, and the computed
        // result is still kept in memory and returned.
        try (Writer writer = new FileWriter(mStoreFilePath)) {
            writer.write(jsonObject.toString());
        } catch (IOException e) {
            Logging.e(TAG, "writeScoreInfoToFile write config file failed:" + e);
        }

        MethodTracer.o(76307);
    }

    public ScoreInfo getScoreInfo() {
        MethodTracer.i(76311);

        // Before init this returns null, which getScore turns into -1 and getScoreInfoString into
        // an empty string.
        if (!mIsInited) {
            Logging.e(TAG, "getScoreInfo without inited");
            MethodTracer.o(76311);
            return null;
        }

        if (mStoreScoreInfo != null) {
            // Handing out a copy keeps callers from changing the cached fields.
            ScoreInfo info = mStoreScoreInfo.clone_2();
            MethodTracer.o(76311);
            return info;
        }

        // Only a freshly measured result is written back; a result loaded from the file is not
        // rewritten.
        mStoreScoreInfo = getScoreFromStoreFile();

        if (mStoreScoreInfo == null) {
            try {
                mStoreScoreInfo = getScoreInfoFromDevice();
            } catch (Exception e) {
                Logging.e(TAG, "getScoreInfoFromDevice exception:" + e);
                mStoreScoreInfo = null;
            }

            if (mStoreScoreInfo == null) {
                Logging.e(TAG, "getScoreInfo getScoreInfoFromDevice failed");
                MethodTracer.o(76311);
                return null;
            }

            writeScoreInfoToFile(mStoreScoreInfo);
        }

        Logging.log(Logging.Severity.LS_INFO, TAG, "getScoreInfo info:" + mStoreScoreInfo);
        ScoreInfo info = mStoreScoreInfo.clone_2();
        MethodTracer.o(76311);
        return info;
    }

    public int getScore() {
        MethodTracer.i(76312);
        ScoreInfo info = getScoreInfo();
        int score = info == null ? -1 : info.score;
        MethodTracer.o(76312);
        return score;
    }

    public String getScoreInfoString() {
        MethodTracer.i(76313);
        ScoreInfo info = getScoreInfo();
        String string = info == null ? "" : info.toString();
        MethodTracer.o(76313);
        return string;
    }

    synchronized public void init(Context context, String storeFilePath) {
        MethodTracer.i(76310);
        // Only the first call takes effect; later calls with another context or path are logged
        // and ignored.
        if (mIsInited) {
            Logging.e(TAG, "init already inited");
            MethodTracer.o(76310);
            return;
        }

        mApplictionContext = context;
        mStoreFilePath = storeFilePath;
        mIsInited = true;
        MethodTracer.o(76310);
    }

    private native static float nativeGetCpuDetailFactor();

    /**
     * Being an inner class, each instance belongs to a DeviceScore instance. -1 in a numeric field
     * and OTHER as vendor mean unset.
     */
    public class ScoreInfo {
        public long cpuFreq;
        public CpuUtils.CpuVendorType cpuVendorType;

        public long memSize;
        public long diskSize;
        public int widthPixel;

        public int score;

        public ScoreInfo() { reset(); }

        @Override protected Object clone() {
            MethodTracer.i(76264);
            ScoreInfo info =  clone_2();
            MethodTracer.o(76264);
            return info;
        }

        public JSONObject toJson() throws JSONException {
            MethodTracer.i(76260);
            JSONObject info = new JSONObject();
            info.put("cpuFreq", cpuFreq);
            // The vendor is stored by enum name so that fromJson can restore it with valueOf.
            info.put("cpuVendorType", cpuVendorType.name());
            info.put("memSize", memSize);
            info.put("widthPixel", widthPixel);
            info.put("diskSize", diskSize);
            info.put("score", score);

            MethodTracer.o(76260);
            return info;
        }

        public void fromJson(JSONObject info) throws JSONException {
            MethodTracer.i(76261);
            // Resetting first stops fields from an earlier load surviving when the JSON lacks
            // their keys.
            reset();

            if (info.has("cpuFreq")) {
                cpuFreq = info.getLong("cpuFreq");
            }

            if (info.has("cpuVendorType")) {
                cpuVendorType = CpuUtils.CpuVendorType.valueOf(info.getString("cpuVendorType"));
            }

            if (info.has("memSize")) {
                memSize = info.getLong("memSize");
            }

            if (info.has("widthPixel")) {
                widthPixel = info.getInt("widthPixel");
            }

            if (info.has("diskSize")) {
                diskSize = info.getLong("diskSize");
            }

            if (info.has("score")) {
                score = info.getInt("score");
            }
            MethodTracer.o(76261);
        }

        public void reset() {
            cpuFreq = -1;
            cpuVendorType = CpuUtils.CpuVendorType.OTHER;
            memSize = -1;
            widthPixel = -1;
            diskSize = -1;
            score = -1;
        }

        @Override public String toString() {
            MethodTracer.i(76263);
            String string = "cpu:(freq:" + cpuFreq + ",vendor:" + cpuVendorType + ")" +
                    " memSize:" + memSize + " widthPixel:" + widthPixel + " diskSize:" + diskSize +
                    " score:" + score;
            MethodTracer.o(76263);
            return string;
        }

        /**
         * Builds a new object with every field copied; clone delegates to this method.
         */
        protected ScoreInfo clone_2() {
            MethodTracer.i(76262);
            ScoreInfo info = new ScoreInfo();
            info.cpuFreq = this.cpuFreq;
            info.memSize = this.memSize;
            info.widthPixel = this.widthPixel;
            info.diskSize = this.diskSize;
            info.score = this.score;
            info.cpuVendorType = this.cpuVendorType;
            MethodTracer.o(76262);
            return info;
        }
    }
}
