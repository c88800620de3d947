/*
 * Logs SDK messages to an optional external logger, to Android's log and to one text file per day
 * under the app's files directory in CFGames/Logs, and gathers those files for upload. setContext
 * must run first: it stores the context that every file path is built from and deletes day files
 * older than three days. debug, warn and error queue their file writes on a single background
 * thread, so lines land in call order. stopLogFile ends that thread, and the next write starts a
 * new one. createUploadFile merges the day files into LogFile.log, and readTxtFile reads back
 * recent lines.
 */
package com.misalia.gamelibrary.utils;

import android.content.Context;
import android.util.Log;

import com.misalia.gamelibrary.CFGameSDK;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lombok.SneakyThrows;

public class CFL {
  private static String TAG = "CFL";
  /**
   * Set only by setContext; writeLogToFile skips the write while it is null, while the other
   * path-building methods use it directly.
   */
  private static Context myContext;

  /**
   * Shared by isValidLine to parse line timestamps in the same pattern that getCurrentTime writes.
   */
  private static final SimpleDateFormat dateFormat =
    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
  /**
   * Three days in milliseconds: 3 * 24 * 60 * 60 * 1000 = 259,200,000, which fits in int before it
   * is widened to long.
   */
  private static final long DAYS_TO_KEEP = 3 * 24 * 60 * 60 * 1000;

  /**
   * A single worker thread, so queued writes run one at a time in the order they were submitted;
   * performWriteToFile and stopLogFile are synchronized on the class while they read or replace
   * it.
   */
  private static ExecutorService executorService = Executors.newSingleThreadExecutor();

  /**
   * Rewrites LogFile.log with the contents of every console_ file in the log directory, each
   * framed by a start marker line and an end marker line.
   */
  public static void createUploadFile() {
    MethodTracer.i(99801);

    String filesDir = myContext.getFilesDir().getAbsolutePath();
    String logdir = filesDir + "/CFGames/Logs";
    File outputFile = new File(logdir, "LogFile.log");
    try {
      // If CFGames/Logs does not exist yet, createNewFile throws and the method returns without
      // merging anything.
      if (!outputFile.exists()) {
        outputFile.createNewFile();
      }

    } catch (IOException e) {
      e.printStackTrace();
      MethodTracer.o(99801);
      return;
    }

    System.out.println("开始遍历");
    // 创建File对象，表示CFGames目录
    File dir = new File(filesDir, "CFGames/Logs");
    File[] files;
    // 判断目录是否存在
    if (dir.exists()) {
      System.out.println("目录存在");
      // 获取目录下所有文件
      files = dir.listFiles();
      if (files.length > 0) {
        System.out.println("文件存在");
        // FileWriter without append truncates LogFile.log, so each call rebuilds it from scratch;
        // the files are merged in listFiles order, which is not sorted.
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(outputFile))) {
          // 遍历文件
          for (File file : files) {
            System.out.println("读取文件");
            // 判断文件是否为文件且以console_开头
            if (file.isFile() && file.getName().startsWith("console_")) {
              // 写入自定义内容
              writer.write("----- Start of " + file.getName() + " -----\n");

              // 读取文件内容并写入outputFile
              BufferedReader reader = new BufferedReader(new FileReader(file));
              try {
                String line;
                while ((line = reader.readLine()) != null) {
                  writer.write(line + "\n");
                }
              } finally {
                reader.close();
              }
              writer.write("----- End of " + file.getName() + " -----\n");
            }
          }
        } catch (IOException e) {
          System.err.println("读取文件失败: " + e.getMessage());
        }
      }
    }
    MethodTracer.o(99801);
  }

  /**
   * Forwards to the external logger if one is set and appends to the day file, without writing to
   * Android's log.
   */
  public static void debug(String TAG, String content) {
    MethodTracer.i(99792);
    if (CFGameSDK.gCFLogger != null) {
      CFGameSDK.gCFLogger.onDebug(TAG, content);
    }
    performWriteToFile(TAG, content);
    MethodTracer.o(99792);
  }

  /**
   * Reports to the external logger, Android's error log and the day file, in that order.
   */
  public static void error(String TAG, String content) {
    MethodTracer.i(99795);
    if (CFGameSDK.gCFLogger != null) {
      CFGameSDK.gCFLogger.onError(TAG, content);
    }
    Log.e(TAG, content);
    performWriteToFile(TAG, content);
    MethodTracer.o(99795);
  }

  /**
   * Current local time at second precision, in the same pattern as dateFormat, so isValidLine can
   * parse it back.
   */
  private static String getCurrentTime() {
    MethodTracer.i(99804);
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    String res = sdf.format(new Date());
    MethodTracer.o(99804);
    return res;
  }

  /**
   * Builds CFGames/Logs/console_yyyy-MM-dd.log for today's date, creating the directory and an
   * empty file if they are missing. It returns the absolute path even when file creation failed,
   * so callers check exists themselves.
   */
  public static String getLogFilePath() {
    MethodTracer.i(99800);
    // 获取应用程序的内部存储目录
    String filesDir = myContext.getFilesDir().getAbsolutePath();
    File dir = new File(filesDir, "CFGames/Logs");
    if (!dir.exists()) {
      dir.mkdirs();
    }

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    String fileName = "console_" + sdf.format(new Date()) + ".log";
    String filePath = dir.getAbsolutePath() + "/" + fileName;

    File logFile = new File(filePath);

    try {
      if (!logFile.exists()) {
        logFile.createNewFile();
      }
    } catch (IOException e) {
      e.printStackTrace();
    }

    String res = logFile.getAbsolutePath();
    MethodTracer.o(99800);
    return res;
  }

  /**
   * Returns the merged file's path only after createUploadFile has produced it; otherwise it
   * returns an empty string.
   */
  public static String getUploadFilePath() {
    MethodTracer.i(99802);
    String filesDir = myContext.getFilesDir().getAbsolutePath();
    String resultPath = filesDir + "/CFGames/Logs/LogFile.log";
    File outputFile = new File(resultPath);
    MethodTracer.o(99802);
    if (outputFile.exists()) {
      return resultPath;
    }
    return "";
  }

  /**
   * Unlike the other levels, info only reaches the external logger; nothing goes to Android's log
   * or to the day file.
   */
  public static void info(String TAG, String content) {
    MethodTracer.i(99793);
    if (CFGameSDK.gCFLogger != null) {
      CFGameSDK.gCFLogger.onInfo(TAG, content);
    }
    MethodTracer.o(99793);
  }

  /**
   * True when the line's timestamp, the text before the first " - ", is at most DAYS_TO_KEEP
   * before now. Example: a line stamped exactly 72 hours ago gives a difference of 259,200,000 and
   * is kept, while one a second older is dropped. Lines without a parsable timestamp, such as
   * continuation lines, are kept.
   */
  private static boolean isValidLine(String line) throws ParseException {
    MethodTracer.i(99805);
    try {
      String timestampStr = line.split(" - ")[0].trim();
      Date logDate = dateFormat.parse(timestampStr);
      // Now is formatted and parsed back so that both sides are cut to whole seconds before
      // subtracting.
      long currentTimeMillis = dateFormat.parse(getCurrentTime()).getTime();
      long logTimeMillis = logDate.getTime();
      boolean res = (currentTimeMillis - logTimeMillis) <= DAYS_TO_KEEP;
      MethodTracer.o(99805);
      return res;
    } catch (Exception e) {
      System.out.println("Exception :" + e);
      MethodTracer.o(99805);
      return true;
    }
  }

  /**
   * Queues the write instead of doing it on the caller's thread. If stopLogFile has cleared the
   * executor, a new one is created so logging resumes.
   */
  private static synchronized void performWriteToFile(String TAG, String content) {
    MethodTracer.i(99796);
    if (executorService != null) {
      executorService.submit(
        () -> {
          MethodTracer.i(99807);
          writeLogToFile(TAG, content);
          MethodTracer.o(99807);
        });
    } else {
      executorService = Executors.newSingleThreadExecutor();
      executorService.submit(
        () -> {
          MethodTracer.i(99806);
          writeLogToFile(TAG, content);
          MethodTracer.o(99806);
        });
    }
    MethodTracer.o(99796);
  }

  @SneakyThrows
  public static String readTxtFile(String path) {
    MethodTracer.i(99799);
    StringBuilder result = new StringBuilder();
    FileInputStream fis = null;
    InputStreamReader isr = null;
    BufferedReader br = null;

    try {
      fis = new FileInputStream(path);
      isr = new InputStreamReader(fis);
      br = new BufferedReader(isr);
      String line;
      while ((line = br.readLine()) != null) {
        try {
          // Only lines judged valid, that is at most DAYS_TO_KEEP old, are collected, one per
          // line.
          if (isValidLine(line)) {
            result.append(line).append("\n");
          }
        } catch (ParseException e) {
          MethodTracer.o(99799);
          throw new RuntimeException(e);
        }
      }
    } catch (IOException e) {
      Log.e(TAG, "Error reading file: ", e);
    } finally {
      if (br != null) br.close();
      if (isr != null) isr.close();
      if (fis != null) fis.close();
    }
    String res = result.toString().trim();
    MethodTracer.o(99799);
    return res;
  }

  /**
   * Deletes log-directory files whose name, after its first eight characters (the length of
   * "console_"), parses as a yyyy-MM-dd date before the cutoff. parse reads only the leading date,
   * so console_ names with a .log tail still parse; LogFile.log yields "log", fails to parse and
   * is kept.
   */
  private static void removeOldLog() {
    MethodTracer.i(99803);
    String filesDir = myContext.getFilesDir().getAbsolutePath();
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    Calendar calendar = Calendar.getInstance();
    // The cutoff is now minus three days, while file dates parse to midnight. Example: called at
    // 15:00 on day 10, the cutoff is 15:00 on day 7, so day 7's file is deleted and day 8's is
    // kept.
    calendar.add(Calendar.DAY_OF_YEAR, -3);
    Date threeDaysAgo = calendar.getTime();
    File dir = new File(filesDir, "CFGames/Logs");
    File[] files;
    if (dir.exists()) {
      files = dir.listFiles();
      if (files.length > 0) {
        for (File file : files) {
          try {
            String dateStr = file.getName().substring(8); // 去掉前缀 "console_"
            Date fileDate = dateFormat.parse(dateStr);
            if (fileDate.before(threeDaysAgo)) {
              file.delete();
            }
          } catch (ParseException e) {
            // 忽略无法解析的文件
          }
        }
      }
    }
    MethodTracer.o(99803);
  }

  /**
   * Must be called before any method that builds a log path; it also prunes old day files each
   * time it runs.
   */
  public static void setContext(Context context) {
    MethodTracer.i(99791);
    myContext = context;
    removeOldLog();
    MethodTracer.o(99791);
  }

  /**
   * shutdown lets writes that are already queued finish but accepts no new ones; clearing the
   * field makes the next performWriteToFile start a fresh executor.
   */
  public static synchronized void stopLogFile() {
    MethodTracer.i(99797);
    if (executorService != null) {
      executorService.shutdown();
      executorService = null;
    }
    MethodTracer.o(99797);
  }

  public static void warn(String TAG, String content) {
    MethodTracer.i(99794);
    if (CFGameSDK.gCFLogger != null) {
      CFGameSDK.gCFLogger.onWarn(TAG, content);
    }
    Log.w(TAG, content);
    performWriteToFile(TAG, content);
    MethodTracer.o(99794);
  }

  /**
   * Runs on the executor thread. It appends one line shaped "time - [TAG] :content" to today's
   * file, the shape that isValidLine splits on " - ".
   */
  private static void writeLogToFile(String TAG, String content) {
    MethodTracer.i(99798);
    if (myContext == null) {
      Log.w("CFL", "context is null");
      MethodTracer.o(99798);
      return;
    }

    File logFile = new File(getLogFilePath());

    if (logFile.exists()) {
      StringBuilder message = new StringBuilder();
      message.append(getCurrentTime()).append(" - [").append(TAG).append("] :").append(content).append("\n");

      BufferedWriter writer = null;

      try {
        // The true flag appends, so earlier lines of the day are kept.
        FileWriter fileWriter = new FileWriter(logFile, true); // Append to the file
        writer = new BufferedWriter(fileWriter);
        writer.write(message.toString());
      } catch (IOException e) {
        e.printStackTrace();
      } finally {
        try {
          if (writer != null) {
            writer.close();
          }
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    MethodTracer.o(99798);
  }
}
