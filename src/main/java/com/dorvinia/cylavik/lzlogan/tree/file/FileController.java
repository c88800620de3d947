/*
 * Manages a day-based rolling log written through a LoganProtocolHandler, whose active file is
 * logDir/<start-of-day millis>. writeLog rolls over at the day boundary, splits an oversized file,
 * and writes only when free space allows. Splitting flushes the file, copies it to shared storage
 * through uploadFile, empties it, and removes the oldest copy when the day exceeds its file limit.
 * A FileRecord implementation such as ExternalScopedRecorder lists each day's copies and supplies
 * the next index. cleanUp flushes, deletes expired copies and cache files, then uploads files left
 * over from earlier days.
 */
package com.dorvinia.cylavik.lzlogan.tree.file;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.dianping.logan.Logan;
import com.dianping.logan.protocol.LoganProtocol;
import com.dianping.logan.protocol.LoganProtocolHandler;
import com.dianping.logan.util.LoganUtil;
import com.zentezo.component.basetool.common.TextUtils;
import com.zentezo.component.basetool.io.FileUtils;
import com.zentezo.component.externalscoped.BaseResponse;
import com.zentezo.component.externalscoped.ExternalScopedCompact;
import com.zentezo.component.externalscoped.FileInfo;
import com.zentezo.component.externalscoped.FileRequest;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.lzlogan.utils.FileDisposeUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Pattern;

import kotlin.Unit;

public class FileController {

    /**
     * Per-day index of copied log files. Each copy is a Record with an index, a file name and a
     * Uri, and a day is passed as a millisecond time within that day.
     */
    public interface FileRecord {

        void removeDayRecord(long timeMillis);

        @Nullable
        TreeSet<Record> readRecordOnDay(long timeMillis);

        boolean addRecordOnDay(Record record, long timeMillis);

        int getLatestIndexOnDay(long timeMillis);

        Record makeRecord(int index, String fileName, Uri uri);

        @Nullable
        String[] getRecordDays();

        void removeRecordOnDay(Record record, long timeMillis);

        /**
         * uploadFile names each new copy with the latest index plus one, and trimRecordsOnDay
         * removes the first record of the set.
         */
        abstract class Record {
            public abstract String getFileName();

            public abstract Uri getUri();

            public abstract int getIndex();
        }

    }

    /**
     * Rebuilds records from the files actually present in the Download folder, so the add and
     * remove methods keep no state and every read queries storage again.
     */
    public static class ExternalScopedRecorder implements FileRecord {

        private final Context context;

        private final String folder;

        /**
         * Accepts bucket names of the form four digits, dash, two digits, dash, two digits.
         */
        private final Pattern dayPattern = Pattern.compile("^\\d{4}-{1}\\d{2}-{1}\\d{2}$");

        /**
         * Accepts names made of digit groups joined by dashes, then an underscore and an index,
         * optionally followed by a space and a parenthesised number, as in "<date>_3 (2)".
         */
        private final Pattern fileNamePattern = Pattern.compile("^(\\d)*-(\\d)*-(\\d)*_(\\d)*(\\s\\((\\d)*\\))?");

        public ExternalScopedRecorder(Context context, String folder) {
            this.context = context;
            this.folder = folder;
        }

        @Override
        public void removeDayRecord(long timeMillis) {
            // do nothing
        }

        @Nullable
        @Override
        public TreeSet<Record> readRecordOnDay(long timeMillis) {
            // A day can be stored under two date formats. The US-format folder is queried first,
            // the second only when the two strings differ, and both results are merged.
            String dateUS = LoganUtil.formatDateUs(timeMillis);
            String sFormat = LoganUtil.formatDate(timeMillis);
            BaseResponse queryResponse = ExternalScopedCompact.queryFolder(context, folder + "/" + dateUS, "Download");
            List<FileInfo> fileInfoList = new ArrayList<>();
            if (queryResponse.isSuccess()) {
                List<FileInfo> data = (List<FileInfo>) queryResponse.getData();
                if (data != null) {
                    fileInfoList.addAll(data);
                }
            }
            if (!dateUS.equals(sFormat)) {
                BaseResponse sQueryResponse = ExternalScopedCompact.queryFolder(context, folder + "/" + sFormat, "Download");
                if (sQueryResponse.isSuccess()) {
                    List<FileInfo> sData = (List<FileInfo>) sQueryResponse.getData();
                    if (sData != null) {
                        fileInfoList.addAll(sData);
                    }
                }
            }
            // Null rather than an empty set means that neither folder returned any files.
            if (fileInfoList.isEmpty()) {
                return null;
            }
            // Records are ordered by index only, so two files with the same index count as one and
            // only the first added is kept.
            TreeSet<Record> records = new TreeSet<>((o1, o2) -> {
                try {
                    return o1.getIndex() - o2.getIndex();
                } catch (Exception e) {
                    return 0;
                }
            });

            for (FileInfo fileInfo : fileInfoList) {
                String bucketName = fileInfo.getBucketName();
                String fileName = fileInfo.getName();
                // A file is kept only if both its bucket and file name are non-empty and match the
                // two patterns; anything else in the folder is ignored.
                if (!TextUtils.isEmpty(bucketName) && !TextUtils.isEmpty(fileName)) {
                    if (this.dayPattern.matcher(bucketName).find() && this.fileNamePattern.matcher(fileName).find()) {
                        records.add(new ScopedRecord(fileName, fileInfo.getUri()));
                    }
                }
            }

            return records;
        }

        @Override
        public boolean addRecordOnDay(Record record, long timeMillis) {
            return true;
        }

        @Override
        public int getLatestIndexOnDay(long timeMillis) {
            TreeSet<Record> records = readRecordOnDay(timeMillis);
            // Gives 0 when there are no records, so the first copy of a day gets index 1 in
            // uploadFile.
            return records == null || records.isEmpty() ? 0 : records.last().getIndex();
        }

        @Override
        public Record makeRecord(int index, String fileName, Uri uri) {
            return new ScopedRecord(index, fileName, uri);
        }

        @Nullable
        @Override
        public String[] getRecordDays() {
            // Day names are the bucket names of non-empty files. The set removes duplicates, and
            // the order of the returned array is unspecified.
            BaseResponse fileRecordResponse = ExternalScopedCompact.queryFolder(context, folder, "Download", true);
            if (!fileRecordResponse.isSuccess()) {
                return null;
            }
            List<FileInfo> data = (List<FileInfo>) fileRecordResponse.getData();
            if (data == null) {
                return null;
            } else {
                HashSet<String> fileDaySet = new HashSet<>();
                for (FileInfo fileInfo : data) {
                    if (fileInfo.getBucketName() != null && fileInfo.getLength() > 0) {
                        fileDaySet.add(fileInfo.getBucketName());
                    }
                }
                return fileDaySet.toArray(new String[0]);
            }
        }

        @Override
        public void removeRecordOnDay(Record record, long timeMillis) {
            // do nothing
        }
    }

    /**
     * Record whose index comes either from the caller or from the number after the underscore in
     * the file name.
     */
    public static class ScopedRecord extends FileRecord.Record {

        private int index;

        private final String fileName;

        private final Uri uri;

        public ScopedRecord(String fileName, Uri uri) {
            this.fileName = fileName;
            this.uri = uri;
            try {
                // A name such as "<date>_4" gives index 4.
                this.index = Integer.parseInt(fileName.split("_")[1]);
            } catch (Exception exception) {
                // For "<date>_3 (2)" the plain parse fails on the space. The part after the
                // underscore then splits into "3" and "(2)", giving index 3 + 2 = 5. If this also
                // fails, the index stays 0.
                try {
                    String[] split = fileName.split("_")[1].split(" ");
                    if (split.length == 2) {
                        this.index = Integer.parseInt(split[0]) + Integer.parseInt(split[1].replace("(", "").replace(")", ""));
                    } else {
                        this.index = 0;
                    }
                } catch (Exception ignore) {
                }
                // The warning is logged whenever the plain parse fails, even when the fallback
                // produced an index.
                Logz.tag("LoganTask").w("illegal file name " + fileName);
            }
        }

        public ScopedRecord(int index, String fileName, Uri uri) {
            this.index = index;
            this.fileName = fileName;
            this.uri = uri;
        }

        @Override
        public String getFileName() {
            return fileName;
        }

        @Override
        public Uri getUri() {
            return uri;
        }

        @Override
        public int getIndex() {
            return index;
        }

    }

    /**
     * Matches names made only of digits, the form of the per-day active log files in logDir.
     */
    private final Pattern numericPattern = Pattern.compile("^\\d+$");

    private final Context context;

    private final boolean autoSplit;

    private final String logDir;

    private final String cacheDir;

    private final String remoteDir;

    /**
     * Starts at 0, so the first writeLog call always runs the free-space check.
     */
    private long lastCheckTime;

    /**
     * Stays false until that first check, and writeLog drops the line while it is false.
     */
    private boolean canWrite;

    private final int maxFilesPerDay;

    /**
     * Retention window in milliseconds. Copies from days before currentDay minus this value are
     * deleted by cleanUp.
     */
    private final long retentionMillis;

    private final long maxFileSize;

    private final long expireMillis;

    /**
     * Start-of-day millis of the day being written, which is also the file name of the active log
     * in logDir.
     */
    private long currentDay;

    private final FileRecord recorder;

    private final LoganProtocolHandler loganHandler;

    public FileController(Context context, boolean splitFile, int maxFilesOnDay, long maxSaveTime, long maxFileSize,
                   String logDir, String remoteDir, long expireTime, String cacheDir, FileRecord iCoordinator, LoganProtocol loganProtocol) {

        this.context = context;
        this.maxFilesPerDay = maxFilesOnDay;
        this.retentionMillis = maxSaveTime;
        this.recorder = iCoordinator;
        this.loganHandler = loganProtocol;
        this.maxFileSize = maxFileSize;
        this.logDir = logDir;
        this.remoteDir = remoteDir;
        this.expireMillis = expireTime;
        this.cacheDir = cacheDir;
        this.autoSplit = splitFile;

        // The handler is opened under the start-of-day millis, matching the logDir/<currentDay>
        // path that the other methods read.
        currentDay = LoganUtil.getTodayStartMillis();
        loganProtocol.logan_open(String.valueOf(currentDay));
    }

    private void deleteExpiredRecords() {
        String[] recordDays = recorder.getRecordDays();
        if (recordDays == null || recordDays.length == 0) return;
        // Example: with a retention of 7 days (604800000 ms), a day parsed as 8 days before
        // currentDay falls below limitDay, so every copy of that day is deleted.
        long limitDay = currentDay - retentionMillis;
        for (String recordDay : recordDays) {
            if (recordDay == null) continue;
            final long currentDayMillis = LoganUtil.parseDate(recordDay);
            if (currentDayMillis < limitDay) {
                TreeSet<FileRecord.Record> recordOnDay = this.recorder.readRecordOnDay(currentDayMillis);
                if (recordOnDay != null) {
                    for (FileRecord.Record record : recordOnDay) {
                        // The callback ignores the delete result, so removeDayRecord runs even if
                        // a delete did not succeed.
                        ExternalScopedCompact.delete(this.context, record.getUri(), response -> Unit.INSTANCE);
                        Logan.h(record.getFileName(), record.getUri().toString());
                    }
                    recorder.removeDayRecord(currentDayMillis);
                }
            }

        }
    }

    private void deleteFile(File file) {
        String fileName = file.getName();
        String filePath = file.getAbsolutePath();
        file.delete();
        Logan.h(fileName, filePath);
    }

    /**
     * Expired day copies are removed before the cache directory is scanned.
     */
    private void cleanDirectory() {
        deleteExpiredRecords();
        File cacheDirectory = new File(cacheDir);
        if (cacheDirectory.exists() && cacheDirectory.isDirectory()) {
            File[] files = cacheDirectory.listFiles();
            if (files != null && files.length > 0) {
                for (File cacheFile : files) {
                    if ((Logan.g(cacheFile.getName(), cacheFile.getAbsolutePath()) >= 4)) {
                        deleteFile(cacheFile);
                        cacheFile.delete();
                    }
                }
            }
        }
    }

    private boolean isWithinCurrentDay() {
        long currentTimeMillis = System.currentTimeMillis();
        // True only strictly inside the 86400000 ms (24 hours) after currentDay. From the next
        // midnight on it is false, and writeLog rolls over to the new day.
        return (currentDay < currentTimeMillis) && (currentDay + 86400000L) > currentTimeMillis;
    }

    private void flushAndSplit(File activeLogFile) {
        // Flushing first makes the length check and the copy include buffered lines.
        loganHandler.logan_flush();
        // An empty file is deleted instead of uploaded, so no empty copies are recorded.
        if (activeLogFile.length() == 0) {
            activeLogFile.delete();
            return;
        }

        // If the upload fails, the file is left untouched, so its lines are kept for a later
        // split.
        if (!uploadFile(activeLogFile, currentDay)) {
            Logz.tag("LoganTask").w("日志切片失败");
            return;
        }

        // Truncates the file in place only after a successful copy; the path stays the same for
        // further writes.
        try (FileWriter writer = new FileWriter(activeLogFile)) {
            writer.write("");
            writer.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Trimming runs after the new copy exists, so the day's count includes it.
        trimCurrentDay();
    }

    private void recoverLogFiles() {
        File logDir = new File(this.logDir);
        if (!logDir.exists()) {
            logDir.mkdirs();
            return;
        }
        File[] files = logDir.listFiles();
        recorder.getRecordDays();
        if (files != null) {
            for (File file : files) {
                // Today's active file is skipped; files from earlier days are uploaded under their
                // own day and deleted once the upload succeeds.
                if (file.isDirectory() || file.getName().equals(String.valueOf(currentDay))) continue;

                if (file.length() == 0) {
                    file.delete();
                    return;
                }

                // Only all-digit names are parsed as day millis. A file is deleted only after its
                // upload succeeds, so a failed one is tried again on the next cleanUp.
                if (this.numericPattern.matcher(file.getName()).find()) {
                    if (uploadFile(file, Long.parseLong(file.getName()))) {
                        file.delete();
                    }
                }
            }
        }
    }

    /**
     * Order matters: buffered lines are flushed first, then expired copies and cache files are
     * deleted, then files from earlier days are uploaded.
     */
    public void cleanUp() {
        loganHandler.logan_flush();
        cleanDirectory();
        recoverLogFiles();
    }

    public void flush() {
        loganHandler.logan_flush();
    }

    public String[] getRecordDays() {
        return this.recorder.getRecordDays();
    }

    public TreeSet getRecordsOnDay(long dayMillis) {
        return this.recorder.readRecordOnDay(dayMillis);
    }

    public boolean splitTodayFile() {
        // Looks up the file for today's start millis rather than currentDay. The method returns
        // true whenever that file exists, whatever the split outcome.
        File todayFile = new File(logDir + File.separator + LoganUtil.getTodayStartMillis());
        if (todayFile.exists()) {
            flushAndSplit(todayFile);
            return true;
        }
        return false;
    }

    public void trimCurrentDay() {
        this.trimRecordsOnDay(this.currentDay);
    }

    /**
     * Only the lowest-index record is removed per call: with a limit of 5 and 7 records, one is
     * deleted and 6 remain.
     */
    public void trimRecordsOnDay(long targetDay) {
        TreeSet<FileRecord.Record> recordOnDay = this.recorder.readRecordOnDay(targetDay);
        if (recordOnDay != null && recordOnDay.size() > maxFilesPerDay) {
            FileRecord.Record record = recordOnDay.pollFirst();
            // 删除远程文件
            ExternalScopedCompact.delete(this.context, record.getUri(), response -> Unit.INSTANCE);
            Logan.h(record.getFileName(), record.getUri().toString());
            this.recorder.removeRecordOnDay(record, targetDay);
        }
    }

    public boolean uploadFile(File file, long day) {
        // Example: if the highest index recorded for the day is 3, the copy is named "<US date>_4"
        // inside remoteDir/<US date>.
        int index = recorder.getLatestIndexOnDay(day) + 1;
        String dateUS = LoganUtil.formatDateUs(day);
        String fileName = dateUS + "_" + index;

        Uri remoteUri = null;
        FileRequest fileRequest = new FileRequest(remoteDir + File.separator + dateUS, fileName);
        // When the shared-storage copy fails, the file is copied into a "log" folder under app
        // storage instead. The external files dir is used when available and the internal files
        // dir otherwise.
        BaseResponse response = ExternalScopedCompact.copy(context, Uri.fromFile(file), fileRequest);
        if (response.isSuccess()) {
            remoteUri = (Uri) response.getData();
        } else {
            File baseDir = context.getExternalFilesDir("log");
            if (baseDir == null) {
                baseDir = new File(context.getFilesDir(), "log");
                baseDir.mkdirs();
            }

            File destFile = new File(baseDir + File.separator + dateUS, fileName);
            // The index rises until the name is free, so an existing "<date>_4" makes the copy
            // "<date>_5", and the record gets that index.
            while (destFile.exists()) {
                index++;
                fileName = dateUS + "_" + index;
                destFile = new File(baseDir + File.separator + dateUS, fileName);
            }
            destFile.getParentFile().mkdirs();
            try (FileInputStream inputStream = new FileInputStream(file); FileOutputStream outputStream = new FileOutputStream(destFile)) {
                destFile.createNewFile();
                FileUtils.copyFile(inputStream, outputStream);
                remoteUri = Uri.fromFile(destFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // remoteUri is null when both copies failed, or when the shared copy succeeded without
        // returning a Uri.
        if (remoteUri == null) {
            return false;
        }

        FileRecord.Record record = recorder.makeRecord(index, fileName, remoteUri);
        // With ExternalScopedRecorder this returns true once a copy exists.
        return recorder.addRecordOnDay(record, day);
    }

    public void writeLog(String log) {
        // The old day's file is split before currentDay changes, so it is uploaded and trimmed
        // under the day it belongs to.
        if (!isWithinCurrentDay()) {
            loganHandler.logan_flush();

            File todayFile = new File(logDir + File.separator + currentDay);
            flushAndSplit(todayFile);

            currentDay = LoganUtil.getTodayStartMillis();
            Logz.tag("LoganTask").i("logz new day : " + currentDay);
            loganHandler.logan_open(String.valueOf(currentDay));
        }
        File todayFile = new File(logDir + File.separator + currentDay);
        // Size splitting runs only when autoSplit is set, and exceptions from the split are caught
        // so that the line is still written.
        if (todayFile.length() >= maxFileSize && autoSplit) {
            try {
                flushAndSplit(todayFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // re-check free space at most once a minute
        if ((System.currentTimeMillis() - lastCheckTime) > 60000L) {
            canWrite = FileDisposeUtils.hasEnoughSpace(logDir, expireMillis);
            // lastCheckTime is updated only when the free-space check runs.
            lastCheckTime = System.currentTimeMillis();
        }
        if (canWrite) {
            loganHandler.logan_write(log);
        }
    }


}
