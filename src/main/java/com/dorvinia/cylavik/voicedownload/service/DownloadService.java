/*
 * Runs queued audio downloads in a bound Android service: clients queue, pause and query downloads
 * through the binder, which hands the work to one background thread. Each run takes an item from
 * the queue and prepares its target file. It then resumes with an HTTP Range request, following
 * redirects, and streams bytes into the file after checking that the body looks like audio.
 * Progress flows through onProgress into shared counters that getDownloadingData and the callback
 * notifications read. Per-connection CDN timing and per-download stats are reported as each
 * request ends. After a run that took an item with a path, alertDownload is posted back to the
 * main looper so the next queued item starts.
 */
package com.dorvinia.cylavik.voicedownload.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dorvinia.cylavik.itnet.services.coreservices.CoreServiceProxy;
import com.dorvinia.cylavik.itnet.services.coreservices.connpool.InAddress;
import com.dorvinia.cylavik.itnet.util.HostResolver;
import com.dorvinia.cylavik.network.cdn.CdnConnectionInfo;
import com.dorvinia.cylavik.network.cdn.CdnHostCache;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.NetworkUtils;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.http.PlatformHttpUtils;
import com.dorvinia.cylavik.sdk.platformtools.utils.audio.AudioFrameUtils;
import com.dorvinia.cylavik.voicedownload.CdnUrlResolver;
import com.dorvinia.cylavik.voicedownload.DownloadStat;
import com.dorvinia.cylavik.voicedownload.DownloadingData;
import com.dorvinia.cylavik.voicedownload.IDownloader;
import com.dorvinia.cylavik.voicedownload.IDownloaderCallback;
import com.dorvinia.cylavik.voicedownload.RequestStat;
import com.dorvinia.cylavik.voicedownload.model.Download;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeoutException;

/**
 * Apart from the binder, the service holds only the client callback and a connected flag that
 * limits the downloadFinished callback to once per bind.
 */
public class DownloadService extends Service {

	private DownloadBinder binder;
	/**
	 * Shared with the binder; every notification helper returns early while it is null, and CDN
	 * URL resolution in openDownloadConnection only runs when it is set.
	 */
	private IDownloaderCallback callback;

	/**
	 * Set on each bind and cleared by notifyDownloadFinished, so downloadFinished is sent at most
	 * once per bind.
	 */
	private boolean connected = false;

	@Override
	public void onCreate() {
		super.onCreate();
		// The handler uses the main looper, so the follow-up alertDownload posted at the end of
		// each run executes on the main thread, not on the download thread.
		binder = new DownloadBinder(getMainLooper());
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		connected = true;
		return binder.asBinder();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing the callback turns later notifications from a still-running download thread
		// into no-ops.
		callback = null;
	}

	/**
	 * Holds all download state; the queue-changing calls and onProgress synchronize on this
	 * instance, while the worker thread reads and writes the other progress fields directly.
	 */
	@NBSInstrumented
	private class DownloadBinder extends IDownloader.Stub {

		// 标志下载是否启动:true下载暂停; false下载启动
		private boolean paused = true;
		// 是否需要启动下载service去通知
		private boolean needNotify;
		// 当前下载的节目id:-1目前没有下载
		private long currentProgramId;
		// 正在下载Download的实例对象
		private Download currentDownload;
		// 当前下载的连接
		private HttpURLConnection currentConnection;
		// key URLConnection : value CdnConnectionInfo,保存一次下载中所有URLConnection的信息，以便于上报CDN情况
		private HashMap<URLConnection, CdnConnectionInfo> cdnStats = new HashMap<URLConnection, CdnConnectionInfo>();

		// 当前下载的位置
		private int currentPosition;
		// 当前下载的文件大小
		private int totalSize;
		// 当前下载一共下载的字节数
		private int bytesDownloaded;
		// 上一次刷新下载通知条时间
		private long lastRefreshTime;
		// 开始时间
		private long startTime;
		// 下载队列
		private LinkedList<Download> downloadQueue = new LinkedList<Download>();
		// 下载成功的队列
		private Set<Long> finishedIds = new HashSet<Long>();
		// 下载错误的队列
		private Set<Long> failedIds = new HashSet<Long>();
		// 下载线程
		private DownloadThread downloadThread;
		// 单线程池
		private Executor executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
			// The single-thread executor creates its worker here, and the factory stores it in
			// downloadThread under the executor lock so alertDownload and each run can check its
			// done flag.
			@Override
			public Thread newThread(Runnable r) {
				synchronized (executor) {
					downloadThread = new DownloadThread(r);
					return downloadThread;
				}
			}
		});
		/**
		 * Application context, used to start the notify service and to read the network type.
		 */
		private Context context;
		// 处理UI线程Handle
		private Handler handler;

		private DownloadBinder(Looper looper) {
			context = AppContextHolder.getContext();
			handler = new Handler(looper);
		}

		/**
		 * Download线程类
		 */
		private class DownloadThread extends Thread {

			/**
			 * Stays false from the moment a run starts until that run's finally block;
			 * alertDownload submits a new task only when the thread is null or done.
			 */
			private boolean done = false;

			public boolean isDone() {
				return done;
			}

			private void setDone(boolean done) {
				this.done = done;
			}

			private DownloadThread(Runnable r) {
				super(r, "DownloadThread");
			}

			@Override
			public synchronized void start() {
				// Resetting done here makes a freshly created worker count as busy before its
				// first task sets the flag itself.
				done = false;
				super.start();
			}
		}

		/**
		 * 解析URL的域名,填充Host和解析之后的ip
		 * @param url
		 * @param stat
		 */
		private void resolveHost(String url, DownloadStat stat) {
			// Takes the host name of the first resolved address and keeps that address; if
			// resolution yields nothing, it falls back to the host parsed from the URL string.
			InAddress[] adds = HostResolver.resolve(url, false);
			if (adds != null && adds.length > 0) {
				stat.host = adds[0].getAddr().getHostName();
				stat.inAddress = adds[0];
			} else {
				stat.host = PlatformHttpUtils.getHost(url);
			}
		}

		/**
		 * 下载是使用线程去异步处理开启对咱的URL-Connection进行下载
		 *
		 * @throws RemoteException
		 */
		@Override
		public synchronized void alertDownload() throws RemoteException {
			Logger.d("[alertDownload] mDownloadThread.isAlive = %s",
					downloadThread != null ? downloadThread.isDone() : false);
			// Only one task is queued at a time: a call made while the worker is mid-run just
			// logs, and the run's finally block reposts alertDownload to pick up the remaining
			// items.
			if (downloadThread == null || downloadThread.isDone()) {
				executor.execute(new Runnable() {
					// 正在下载Download的实例对象
					private Download download = null;

					// 下载开始
					@Override
					public void run() {
						synchronized (executor) {
							// Marks the worker busy under the same lock the thread factory uses to
							// publish downloadThread.
							downloadThread.setDone(false);
						}
						Logger.d("[alertDownload] mDownloadThread run = %s", downloadThread);
						Logger.d("[alertDownload] set dd and d start to null.");
						download = null;
						Logger.d("[alertDownload] set dd and d end to null.");
						DownloadStat stat = null;
						try {
							// -1 means no item was taken; it stays -1 when the queue is empty or
							// the item has no path, and that stops the repost in finally.
							currentProgramId = -1;
							Logger.d("alex before mExecutor.execute pollDownload download size = %s",
									downloadQueue.size());
							download = pollDownload();
							if (download == null) {
								return;
							}
							Logger.d("alex after mExecutor.execute pollDownload download size = %s",
									downloadQueue.size());
							Logger.d("[alertDownload] d = %s", download.toString());
							paused = false;
							needNotify = true;
							download.downloadStatus = 2;

							if (download.downloadPath != null) {
								File downloadFile = new File(download.downloadPath);
								// An existing file is treated as a partial download: its length
								// becomes currentSize, and the request later resumes from that
								// byte.
								if (downloadFile.exists()) {
									download.currentSize = (int) downloadFile.length();
									Logger.d("[alertDownload] file has been download!");
								} else {
									download.currentSize = 0;
									try {
										downloadFile.createNewFile();
									} catch (IOException e) {
										// The outer catch matches the "create file err." prefix
										// and sends the create-file notification instead of the
										// generic error.
										throw new IOException(
												"create file err. file = " + downloadFile.getAbsolutePath(), e);
									}
								}
								// alert downloading data
								bytesDownloaded = 0;
								startTime = System.currentTimeMillis();
								onProgress(0, download);

								currentProgramId = download.id;

								currentDownload = download;
								// prepare cdn stat
								stat = new DownloadStat();
								fillDownloadStat(download, stat);
								if (download.realDownloadUrl != null) {
									// Replaces the first numbered cdn host label with plain
									// "cdn.", so "cdn12.host" becomes "cdn.host".
									download.realDownloadUrl = download.realDownloadUrl.replaceFirst("cdn\\d+\\.", "cdn.");
								}
								Logger.d("[alertDownload] check before download file d = %s",
										download.toString());
								// Makes up to four passes. An exception on pass 0 or 1 is logged
								// and retried; one on pass 2 or 3 goes to the outer catch. A pass
								// that ends without completing or throwing, such as a stream that
								// closes early, starts the next pass from the updated currentSize.
								for (int retry = 0; retry < 4; retry ++) {
									if (paused) {
										break;
									}
									Logger.d("IDownloaderOnAIDL download url = %s", download.realDownloadUrl);
									try {
										// 文件下载
										if (download.currentSize == download.size && download.size > 0) {
											notifyDownloadEvent(download, false);
											return;
										} else if (download.currentSize > download.size) {
											download.currentSize = 0;
											onProgress(0, download);
										}
										notifyDownloadEvent(download, false);
										Logger.d("IDownloaderOnAIDL download mPaused=%s", paused);
										if (download.realDownloadUrl != null) {
											// Requests only while the size is unknown (0) or bytes
											// remain, and while not paused.
											if ((download.size == 0 || download.size > 0 && download.currentSize < download.size) && !paused) {
												openDownloadConnection(download, stat);
												// handleResponse may have set size from
												// Content-Length, so this equality is the usual
												// completion check after one connection.
												if (download.currentSize == download.size){
													notifyDownloadEvent(download, false);
													return;
												}
											}
										}
									} catch (Exception e) {
										Logger.e(e, "mira retry = %s", retry);
										if (retry >= 2) {
											throw e;
										}
									}
								}
							}
						} catch (Exception e) {
							// Flags the whole-download stat as failed, then sends one notification
							// chosen by the message text: disk full, file creation failure, or a
							// generic error that carries the URL.
							markCdnError(e, stat);
							String errMsg = e.getMessage();
							boolean processed = false;
							if (errMsg != null) {
								if (errMsg.contains("No space left on device")) {
									notifyNoSpace();
									processed = true;
								} else if (errMsg.contains("create file err.")) {
									notifyCreateFileError();
									processed = true;
								}
							}
							if (!processed) {
								notifyDownloadError(download != null ? download.realDownloadUrl : null);
							}
							Logger.e(e, "downloading program id = %s", download != null ? download.id : "error id");
							paused = true;

							if (download != null) {
								// Failed items of fromType 0 feed the failure summary shown when
								// the queue drains.
								addToFailed(download);
							}
						} finally {
							Logger.d("[alertDownload] download thread finished... ");
							//刷新最后状态进度
							if (download != null) {
								// Sends the final state once more, after the error path may have
								// set paused.
								notifyDownloadEvent(download, false);
							}
							if (stat != null) {
								// startTime was last reset by handleResponse when streaming began,
								// if a response was streamed, so this cost covers that span rather
								// than the whole run.
								stat.costTime = (int) (System.currentTimeMillis() - startTime);
								if (CoreServiceProxy.getService() != null) {
									CoreServiceProxy.getService().watch(10301, -1, null, stat);
								}
							}
							synchronized (executor) {
								// done is set before the repost so that the posted alertDownload
								// sees an idle worker and submits the next task.
								downloadThread.setDone(true);
							}
							// 轮循递归检查下是否有任务,如果有任务下载
							if (currentProgramId != -1) {
								// The next item is started through the main-thread handler, so
								// this run reaches its end before alertDownload checks the worker
								// again.
								handler.post(new Runnable() {
									@Override
									public void run() {
										try {
											alertDownload();
										} catch (RemoteException e) {
											e.printStackTrace();
										}
									}
								});
							}
						}
					}

				});
			} else {
				Logger.d("[alertDownload] return because download thread is alive.");
			}
		}

		/**
		 * 打开对于URL的下载连接
		 * @param d
		 * @param downloadStat
		 * @throws Exception
		 */
		private void openDownloadConnection(final Download d, final DownloadStat downloadStat) throws Exception {
			// resolve host and set range
			resolveHost(d.realDownloadUrl, downloadStat);
			final Map<String, String> requestProperties = new HashMap<String, String>();
			Logger.i("Range = %s - %s", d.currentSize, "##");
			// Resume request: with currentSize 5000 the header is "bytes=5000-", which asks for
			// everything from that byte on.
			requestProperties.put("Range", "bytes=" + d.currentSize + "-");
			// requestStat times this one connection, while downloadStat covers the whole download
			// across retries.
			final RequestStat requestStat = new RequestStat();
			fillDownloadStat(d, requestStat);
			resolveHost(d.realDownloadUrl, requestStat);
			// 请求Url开始记录
			final long requestStartTime = System.currentTimeMillis();
			Logger.d("downloadingData replace before  cdn  d.realDownloadUrl = %s ", d.realDownloadUrl);
			String urlStr = "";
			// Without a callback urlStr stays empty; with one, the CDN resolver produces the URL
			// actually requested.
			if (callback != null) {
				//cdn调度
				urlStr = CdnUrlResolver.resolve(d.realDownloadUrl);
				Logger.i("downloadingData urlStr=%s", urlStr);
			}
			// For fromType 2 the extension of the original URL is appended to the resolved
			// URL.
			if (d.fromType == 2) {
				// The last dot anywhere in the real URL is used, so a URL ending ".mp3" gets
				// ".mp3" appended to the resolved URL.
				int index = d.realDownloadUrl.lastIndexOf(".");
				if (index != -1) {
					urlStr = urlStr + d.realDownloadUrl.substring(index);
				}
			}
			try {
				// Uses a 60 s connect timeout and a 30 s read timeout; the listener handles both
				// the final response and redirects.
				requestUrl(urlStr, true, PlatformHttpUtils.getUserAgent("downloader"), requestProperties, null, 60 * 1000, 30 * 1000, new PlatformHttpUtils.OnUrlConnectionOpenListener() {
					@Override
					public void onUrlConnnectionOpen(HttpURLConnection connection) throws Exception {
						CdnConnectionInfo cdnInfo = cdnStats.get(connection);
						if (cdnInfo != null) {
							// Records the requested range on this connection's CDN record, with -1
							// as the end of an open-ended range.
							cdnInfo.rangeStart = d.currentSize;
							cdnInfo.rangeEnd = -1;
						}
						int code = connection.getResponseCode();
						String location = connection.getHeaderField("location");
						// A 3xx with a Location header is followed by a new request with the same
						// headers and this same listener, so a redirect chain recurses until a
						// non-redirect response reaches handleResponse.
						if (code >= 300 && code < 400 && location != null) {
							requestUrl(location, true, PlatformHttpUtils.getUserAgent("downloader"), requestProperties, null, 60 * 1000, 30 * 1000, this);
							return;
						}
						handleResponse(connection, d, downloadStat, requestStat);
					}
				});
			} catch (Exception e) {
				markCdnError(e, requestStat);
				// requestStat.startTime was set by fillDownloadStat just before the request.
				requestStat.costTime = (int) (System.currentTimeMillis() - requestStat.startTime);
				throw e;
			} finally {
				// report download event
				requestStat.totalTime = (int) (System.currentTimeMillis() - requestStat.startTime);
				// The byte count is download-wide since the item started, not just this request;
				// speed is bytes per millisecond, so 600000 bytes over 2000 ms gives 300.
				requestStat.downloadedBytes = bytesDownloaded;
				long now = System.currentTimeMillis();
				requestStat.speed = (int) (now - requestStartTime > 0 ?
						1.0f * bytesDownloaded / (now - requestStartTime) : 0);
				if (CoreServiceProxy.getService() != null) {
					CoreServiceProxy.getService().watch(10302, -1, null, requestStat);
				}
			}
		}

		/**
		 * 填充下载状态数据信息
		 * @param d
		 * @param stat
		 * @return
		 */
		private DownloadStat fillDownloadStat(Download d, DownloadStat stat) {
			// Resets startTime and errorFlag, so each stat must be filled before its request
			// begins.
			stat.startTime = System.currentTimeMillis();
			// 1: wifi, 3: mobile, -1: no network
			stat.netType = NetworkUtils.isWifi(context) ? 1 :
					NetworkUtils.isMobileNetwork(context) ? 3 :
							-1;
			stat.format = d.format;
			stat.programId = d.id;
			stat.errorFlag = 0;
			return stat;
		}

		/**
		 * 处理http下载请求的响应的文件信息
		 * @param connection
		 * @param d
		 * @param stat
		 * @param requestStat
		 * @throws Exception
		 */
		private void handleResponse(HttpURLConnection connection, Download d, DownloadStat stat, RequestStat requestStat) throws Exception {
			int code = connection.getResponseCode();
			requestStat.costTime = (int) (System.currentTimeMillis() - requestStat.startTime);
			Logger.i("code = %s", code);
			stat.responseCode = code;
			requestStat.responseCode = code;
			final String contentType = connection.getContentType();
			Logger.i("handleDownloadingResponse contentType = %s", contentType);
			// A 2xx streams into the file; any other code records errorType 4 and throws an
			// IOException, which counts against the retry loop.
			if (code >= 200 && code < 300) {
				InputStream is = null;
				RandomAccessFile fos = null;
				try {
					// Stored so that pauseDownload can disconnect it from another thread and
					// unblock a pending read.
					currentConnection = connection;
					// resolve size
					if (code == 200 && d.currentSize > 0) {
						d.currentSize = 0;
					}
					int length = connection.getContentLength();
					Logger.d("currentSize = %s, length = %s, size = %s", d.currentSize, length, totalSize);
					if (length > 0) {
						// update size if needed
						if (length > 100 && totalSize != d.currentSize + length) {
							d.size = d.currentSize + length;
							notifyDownloadEvent(d, false);
						}
						is = connection.getInputStream();
						// Opened read-write without truncation, so the bytes before currentSize
						// are kept and writing resumes at that offset.
						fos = new RandomAccessFile(d.downloadPath, "rw");
						fos.seek(d.currentSize);
						byte[] buf = new byte[4096];
						int bytesToRead = buf.length;
						int bytesRead;
						startTime = System.currentTimeMillis();
						// realPos is the offset where this response started; it tells a brand-new
						// file (0) from a resume.
						long realPos = d.currentSize;
						boolean hasCheck = false;
						boolean checkOK = false;
						long rt = 0;
						while (d.currentSize < d.size && !paused) {
							bytesRead = is.read(buf);
							if (bytesRead < 0) {
								break;
							}
							if (bytesRead > 0) {
								// fill the rest of the buffer while the stream has data
								while (bytesRead < bytesToRead) {
									int count = is.read(buf, bytesRead, bytesToRead - bytesRead);
									if (count <= 0) {
										break;
									}
									bytesRead += count;
								}
								// Content sniffing runs once per response. An audio content type
								// passes at once; otherwise the first 10 bytes of the file are
								// checked for an ID3 tag or an audio frame header. At offset 0
								// those bytes come from this buffer; when resuming they are read
								// back from disk.
								if (!hasCheck) {
									Logger.i("IDownloaderOnAIDL start 10 bytes = %s, contentType = %s",
											new String(Arrays.copyOfRange(buf, 0, 10)), contentType);
									hasCheck = true;
									if (contentType != null && contentType.startsWith("audio")) {
										checkOK = true;
									} else {
										if (realPos == 0) {
											//check first bytes for an "ID3" tag header
											if (buf[0] == 0x49 && buf[1] == 0x44 && buf[2] == 0x33) {
												// search and prepare id3 info.
												byte[] id3Header = buf;
												// Reads the ID3v2 tag size from bytes 6 to 9, each
												// carrying 7 bits: bytes 0, 0, 2, 1 give 2*128 + 1 =
												// 257, so audio frames should begin at byte 267,
												// after the 10-byte header.
												rt = (id3Header[6] << 21) + (id3Header[7] << 14) + (id3Header[8] << 7) + id3Header[9];
											} else {
												if (AudioFrameUtils.checkFrameHead(buf, 10)) {
													checkOK = true;
												}
											}
										} else {
											byte[] id3Header = readFileHeader(fos);
											if (id3Header != null && id3Header.length >= 10 && id3Header[0] == 0x49
													&& id3Header[1] == 0x44 && id3Header[2] == 0x33) {
												rt = (id3Header[6] << 21) + (id3Header[7] << 14) + (id3Header[8] << 7) + id3Header[9];
											} else {
												if (AudioFrameUtils.checkFrameHead(id3Header, 10)) {
													checkOK = true;
												}
											}
										}
									}
								}
								// Once the data passes the end of the tag, frame sync is checked
								// at the first byte after it; with rt 257, currentSize 0 and 4096
								// bytes read, the check starts at buffer index 267.
								if (!checkOK && d.currentSize + bytesRead > rt + 10) {
									if (d.currentSize >= rt) {
										checkOK = AudioFrameUtils.checkFrameSync(buf);
									} else {
										checkOK = AudioFrameUtils.checkFrameSync(
												Arrays.copyOfRange(buf, (int) (rt + 10 - d.currentSize), bytesRead));
									}
									if (!checkOK) {
										// When the download started inside the tag region, a
										// failed check truncates the file so no rejected bytes
										// remain; the thrown exception goes to the retry loop.
										if (realPos <= rt) {
											// 新文件，未通过校验文件不保存
											fos.setLength(0);
										}
										throw new Exception("err redirect url");
									}
								}
								// Bytes are written only after the audio check has passed or while
								// still inside the tag region; onProgress then advances
								// currentSize by the same amount the file pointer moved.
								if (checkOK || d.currentSize <= rt) {
									fos.write(buf, 0, bytesRead);
									onProgress(bytesRead, d);
								}
							}
						}
						Logger.d("[alertDownload] paused = " + paused + ", currentSize = " + d.currentSize + ", d.size = " + d.size);
					} else {
						// A 2xx with no positive Content-Length is rejected the same way as a
						// failed content check.
						throw new Exception("err redirect url");
					}
				} catch(Exception e){
					// Errors while paused come from pauseDownload disconnecting the stream, so
					// they are swallowed and the run ends as a pause.
					if (!paused) {
						throw e;
					}
				} finally {
					try {
						if (fos != null) {
							fos.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// The CDN record for this connection gets the download-wide byte count before
				// reportCdnEvent removes it.
				CdnConnectionInfo info = cdnStats.get(connection);
				if (info != null) {
					info.downloadedBytes = bytesDownloaded;
				}
			} else {
				stat.errorType = 4;
				requestStat.errorType = 4;
				throw new IOException("the response code is error. code = " + code);
			}
		}

		/**
		 * Reads the first 10 bytes of the file and restores the file pointer, so the next write
		 * still lands at the resume offset; it returns null on an I/O error.
		 */
		private byte[] readFileHeader(RandomAccessFile fos) {
			byte header[] = null;
			try {
				long filePos = fos.getFilePointer();
				header = new byte[10];
				fos.seek(0);
				fos.read(header);
				fos.seek(filePos);
			} catch (IOException e) {
				Logger.printStackTrace(e);
				header = null;
			}
			return header;
		}

		/**
		 * 发送请求开启并处理返回URL
		 * @param urlStr 请求的URL地址
		 * @param isGet 是否为get方式请求
		 * @param userAgent user agent
		 * @param headerMap 请求头信息
		 * @param postMap 请求Post数据
		 * @param connectTimeout 连接超时
		 * @param readTimeout 读数据超时
		 * @param listener Connection返回监听
		 * @throws Exception
		 */
		private void requestUrl(final String urlStr, final boolean isGet, final String userAgent,
								final Map<String, String> headerMap, final Map<String, String> postMap,
								final int connectTimeout, final int readTimeout, final PlatformHttpUtils.OnUrlConnectionOpenListener listener)
				throws Exception {
			HttpURLConnection connection = null;
			try {
				// connections
				connection = (HttpURLConnection) NBSInstrumentation.openConnection(new URL(urlStr).openConnection());
				// Each connection gets its own CDN record, which is filled at request, response
				// and end, then removed and broadcast in finally.
				createCdnStat(connection);

				connection.setDoInput(true);
				connection.setAllowUserInteraction(true);
				if (isGet) {
					connection.setRequestMethod("GET");
				} else {
					connection.setRequestMethod("POST");
					connection.setDoOutput(true);
				}

				if (!StringUtils.isEmpty(userAgent)) {
					connection.setRequestProperty("User-agent", userAgent);
				}
				if (connectTimeout > 0) {
					connection.setConnectTimeout(connectTimeout);
				}
				if (readTimeout > 0) {
					connection.setReadTimeout(readTimeout);
				}
				// headers
				if (headerMap != null && headerMap.size() > 0) {
					for (String key : headerMap.keySet()) {
						connection.setRequestProperty(key, headerMap.get(key));
					}
				}

				// The request time is stamped before connect; markCdnResponse calls
				// getResponseCode, which waits for the status line.
				markCdnRequest(connection, headerMap);
				// make request
				connection.connect();
				// get response
				markCdnResponse(connection);

				// handle post parameters
				if (postMap != null && postMap.size() > 0) {
					// Both callers in this class pass a null postMap, so this branch doesn't run
					// here; when it does, pairs are joined as "a=1&b=2" with the trailing '&'
					// removed.
					StringBuilder sb = new StringBuilder();
					for (final String key : postMap.keySet()) {
						sb.append(key).append('=').append(postMap.get(key)).append('&');
					}
					sb.deleteCharAt(sb.length() - 1);
					connection.getOutputStream().write(sb.toString().getBytes());
				}


				if (listener != null) {
					listener.onUrlConnnectionOpen(connection);
				}
				// The end reason tells a user pause from normal completion; finally copies it
				// again before reporting.
				if (paused) {
					markCdnEnd(connection, "byUser");
				} else {
					markCdnEnd(connection, "byEnd");
				}

			} catch (Exception e) {
				Logger.printStackTrace(e);
				CdnConnectionInfo info = connection != null ? cdnStats.get(connection) : null;
				// Negative codes go into the CDN record only while no HTTP status is recorded: -1
				// socket timeout, -2 other socket error, -4 disk full, -3 other I/O error, -5
				// TimeoutException. SocketException is an IOException, so the order of these
				// checks matters.
				if (e instanceof SocketTimeoutException) {
					if (info != null) {
						if (info.responseCode == 0) {
							info.responseCode = -1;
						}
					}
				} else if (e instanceof SocketException) {
					if (info != null) {
						if (info.responseCode == 0) {
							info.responseCode = -2;
						}
					}
				} else if (e instanceof IOException) {
					String msg = e.getMessage();
					if (msg != null && msg.contains("No space left on device")) {
						if (info != null) {
							if (info.responseCode == 0) {
								info.responseCode = -4;
							}
						}
					} else {
						if (info != null) {
							if (info.responseCode == 0) {
								info.responseCode = -3;
							}
						}
					}
				} else if (e instanceof TimeoutException) {
					if (info != null) {
						if (info.responseCode == 0) {
							info.responseCode = -5;
						}
					}
				}
				if (info != null) {
					info.endTime = System.currentTimeMillis();
					info.endReason = "byException";
				}
				throw e;
			} finally {
				// Disconnect and report happen for every opened connection, including each hop of
				// a redirect chain, once its listener has returned.
				if (connection != null) {
					markCdnEnd(connection,
							(connection != null ? cdnStats.get(connection) : null).endReason);
					connection.disconnect();
					reportCdnEvent(connection);
				}
			}
		}

		private void notifyDownloadEvent(Download d, boolean exception) {
			// A positive size that has been reached counts as finished; otherwise the status
			// changes only when paused is set. The intent goes to the notify service only while
			// needNotify is true, and pauseDownload can turn that off.
			if (!exception && d != null) {
				if (d.currentSize == d.size && d.size > 0) {
					addToFinished(d);
					d.downloadStatus = 8;
				} else {
					if (paused) {
						d.downloadStatus = 4;
					}
				}
			}
			if (needNotify) {
				Intent intent = new Intent();
				intent.setClassName(context.getPackageName(),
						"com.dorvinia.cylavik.boot.NotifyReceiver$NotifyService");
				intent.putExtra("notify_option_type", 3);
				intent.putExtra("program_id", d.id);
				intent.putExtra("exception", exception || d == null);
				intent.putExtra("type", 1);
				if (d != null) {
					intent.putExtra("download", d);
				}
				context.startService(intent);
			}
		}

		private void notifyNoSpace() {
			// Each notify helper sends an explicit intent to the notify service with option type
			// 3; the type extra selects the case.
			Intent intent = new Intent();
			intent.setClassName(context.getPackageName(),
					"com.dorvinia.cylavik.boot.NotifyReceiver$NotifyService");
			intent.putExtra("notify_option_type", 3);
			intent.putExtra("type", 2);
			context.startService(intent);
		}

		private void notifyDownloadError(String url) {
			Intent intent = new Intent();
			intent.setClassName(context.getPackageName(),
					"com.dorvinia.cylavik.boot.NotifyReceiver$NotifyService");
			intent.putExtra("notify_option_type", 3);
			intent.putExtra("type", 3);
			intent.putExtra("url", url);
			context.startService(intent);
		}

		private void notifyCreateFileError() {
			Intent intent = new Intent();
			intent.setClassName(context.getPackageName(),
					"com.dorvinia.cylavik.boot.NotifyReceiver$NotifyService");
			intent.putExtra("notify_option_type", 3);
			intent.putExtra("type", 4);
			context.startService(intent);
		}

		/**
		 * Only fromType 0 items count toward the finished and failed summaries.
		 */
		private void addToFinished(Download d) {
			if (d.fromType == 0) {
				finishedIds.add(d.id);
			}
		}

		private void addToFailed(Download d) {
			if (d.fromType == 0) {
				failedIds.add(d.id);
			}
		}

		private void removeFromFailed(Download d) {
			// Queuing an item again clears its earlier failure, so the summary won't count it.
			if (failedIds.contains(d.id)) {
				failedIds.remove(d.id);
			}
		}

		/**
		 * 根据callback通知Service成功更新一个下载文件
		 * @param item
		 */
		private void notifyNewDownload(Download item) {
			// Items of fromType 1 get no notification; the queue size passed is taken after the
			// item was polled.
			if (callback == null) {
				return;
			}
			try {
				Logger.i("Download showNewDownloadNotification");
				if (item.fromType != 1) {
					callback.showNewDownloadNotification(item, downloadQueue.size());
					lastRefreshTime = System.currentTimeMillis();
					Logger.i("showNewDownloadNotification mLastRefreshDownloadingNotification = %s", lastRefreshTime);
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

		/**
		 * 根据callback通知Service更新知道下载的消息
		 */
		private void refreshDownloadingNotification() {
			if (callback == null) {
				return;
			}
			try {
				if (this.currentDownload != null) {
					Logger.d("Download refreshDownloadingNotification mDownload.name=%s", currentDownload.name);
				}
				if (currentDownload != null && currentDownload.fromType != 1) {
					// Speed in bytes per second: 300000 bytes after 2000 ms gives 150000.
					float velocity = 1f * bytesDownloaded / (System.currentTimeMillis() - startTime) * 1000;
					callback.refreshDownloadingNotification(currentDownload.name, velocity, currentPosition,
							totalSize, downloadQueue.size());
					lastRefreshTime = System.currentTimeMillis();
					Logger.d("refreshDownloadingNotification mLastRefreshDownloadingNotification = %s", lastRefreshTime);
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

		/**
		 * 根据callback通知Service更新知道下载的消息
		 */
		private void refreshDownloadSuccessNotification() {
			if (callback == null) {
				return;
			}
			try {
				Logger.i("Download refreshDownloadSuccessNotification");
				callback.refreshDownloadSuccessNotification(finishedIds.size());
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

		/**
		 * 根据callback通知Service下载失败的更新消息
		 */
		private void refreshDownloadFailedNotification() {
			if (callback == null) {
				return;
			}
			try {
				Logger.i("Download refreshDownloadFailedNotification");
				callback.refreshDownloadFailedNotification(failedIds.size());
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

		/**
		 * 下载进度变动,通知
		 * @param delta
		 * @param d
		 */
		public synchronized void onProgress(int delta, Download d) {
			// The only place that advances currentSize, so the write offset, progress counters and
			// completion checks move together; notifications are limited to one per 1.5 s since
			// the last refresh.
			this.bytesDownloaded += delta;
			this.currentPosition = d.currentSize += delta;
			this.totalSize = d.size;
			if (System.currentTimeMillis() - lastRefreshTime > 1500) {
				refreshDownloadingNotification();
			}
		}

		/**
		 * 下载完成最后校验
		 */
		public void notifyDownloadFinished() {
			// Fires only with a live binder, a bind not yet reported, a callback and an empty
			// queue.
			if (isBinderAlive() && connected && callback != null
					&& downloadQueue != null && downloadQueue.size() <= 0) {
				try {
					Logger.i("Download downloadFinished");
					connected = false;
					callback.downloadFinished();
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}

		private void createCdnStat(URLConnection connection) {
			CdnConnectionInfo info = new CdnConnectionInfo();
			cdnStats.put(connection, info);
			info.url = connection.getURL().toString();
			info.type = "download";
		}

		/**
		 * Removes the record before broadcasting, so each connection reports at most once and the
		 * map does not grow across requests.
		 */
		protected void reportCdnEvent(URLConnection connection) {
			CdnConnectionInfo info = cdnStats.get(connection);
			if (info != null) {
				cdnStats.remove(connection);
				try {
					Logger.i("Download reportCDNEvent broadCast");
					Intent intent = new Intent();
					intent.setAction("com.dorvinia.cylavik.rds.eventservice");
					intent.putExtra("rdsEventService", info.toEventParams());
					DownloadService.this.sendBroadcast(intent);
				} catch (Exception e) {
					Logger.i("Download reportCDNEvent error");
					Logger.printStackTrace(e);
				}
			}
		}

		protected void markCdnEnd(HttpURLConnection connection, String reason) {
			CdnConnectionInfo info = cdnStats.get(connection);
			if (info != null) {
				info.endTime = System.currentTimeMillis();
				info.endReason = reason;
			}
		}

		protected void markCdnRequest(HttpURLConnection connection, Map<String, String> params) {
			CdnConnectionInfo info = cdnStats.get(connection);
			if (info != null) {
				info.requestTime = System.currentTimeMillis();
				// The network label is "WIFI", or the operator followed by the network subtype.
				info.network = NetworkUtils.isWifi(AppContextHolder.getContext()) ?
						"WIFI" :
						NetworkUtils.getOperator() + " " + NetworkUtils.getNetworkSubtype();
			}
		}

		protected void markCdnResponse(HttpURLConnection connection) {
			CdnConnectionInfo info = cdnStats.get(connection);
			if (info != null) {
				info.responseTime = System.currentTimeMillis();
				try {
					// A failure here is only logged and leaves responseCode at 0, so a later
					// exception in requestUrl can still fill in a negative code.
					info.responseCode = connection.getResponseCode();
					info.ip = InetAddress.getByName(connection.getURL().getHost()).getHostAddress();
				} catch (IOException e) {
					Logger.printStackTrace(e);
				}
			}
		}

		private void markCdnError(Exception e, DownloadStat stat) {
			if (stat != null) {
				stat.errorFlag = 1;
				// Both branches set errorType 3; only responseCode differs: -1 for a
				// TimeoutException and 3 otherwise.
				if (e instanceof TimeoutException) {
					stat.errorType = 3;
					stat.responseCode = -1;
				} else {
					stat.errorType = 3;
					stat.responseCode = 3;
				}
			}
		}

		/**
		 * 获取下载列表中的选中某个节目的service里的下载信息
		 * @param pid
		 * @return
		 * @throws RemoteException
		 */
		@Override
		public DownloadingData getDownloadingData(long pid) throws RemoteException {
			DownloadingData d = new DownloadingData();
			// Sizes and speed are filled only for the program currently downloading, with speed in
			// bytes per millisecond; programId always reports the current one, -1 when idle, so
			// callers can detect a mismatch.
			if (pid == currentProgramId) {
				d.currentSize = currentPosition;
				if (totalSize > 0) {
					if (totalSize != d.totalSize) {
						d.totalSize = totalSize;
					}
				}
				d.speed = 1f * bytesDownloaded / (System.currentTimeMillis() - startTime);
				d.downloading = !paused;
			}
			d.programId = currentProgramId;
			return d;
		}

		/**
		 * 将某个节目加入service的下载队列
		 * @param download
		 * @throws RemoteException
		 */
		@Override
		public synchronized void addToDownload(Download download) throws RemoteException {
			Logger.d("alex add download");
			// An id that is already queued is ignored. The item now downloading has left the
			// queue, so its id can be queued again. Queuing alone starts nothing; alertDownload
			// does that.
			for (int i = 0; i < downloadQueue.size(); i++) {
				Download download2 = downloadQueue.get(i);
				Logger.d("alex add download download.name=%s", download2.name);
				if (download2.id == download.id) {
					Logger.d("alex add download the same id download.name=%s", download2.name);
					return;
				}
			}
			Logger.d("alex befroe add download size = %s download.name=%s", downloadQueue.size(), download.name);
			downloadQueue.add(download);
			Logger.d("alex after add download size = %s  download.name=%s", downloadQueue.size(), download.name);
			removeFromFailed(download);
			refreshDownloadingNotification();
		}

		/**
		 * 是否清除某个节目在ervice中下载信息
		 * @param download
		 * @throws RemoteException
		 */
		@Override
		public synchronized void removeFromDownload(Download download) throws RemoteException {
			int pos = -1;
			for (int i = 0; i < downloadQueue.size(); i++) {
				if (downloadQueue.get(i).id == download.id) {
					pos = i;
					break;
				}
			}
			if (pos >= 0) {
				Logger.i("alex remove download index = %s download.name=%s", pos, download.name);
				downloadQueue.remove(pos);
			}
			// Removing the item in progress does not stop it; it only tries the finished callback,
			// which needs an empty queue.
			if (currentDownload != null && download != null && currentDownload.id == download.id) {
				notifyDownloadFinished();
			}
			Logger.d("alex current download siZe = %s ", downloadQueue.size());
		}

		/**
		 * 停止进行下载
		 * @param pId 下载节目的id
		 * @param needNotify 此时是否需要进行Service进行一次通知更新
		 */
		@Override
		public synchronized void pauseDownload(long pId, boolean needNotify) throws RemoteException {
			// Only the current program can be paused. The disconnect runs on a new thread so this
			// binder call doesn't wait on network I/O, and the paused flag makes handleResponse
			// treat the resulting read error as a pause.
			if (currentProgramId == pId) {
				paused = true;
				this.needNotify = needNotify;
				new Thread() {
					@Override
					public void run() {
						if (currentConnection != null) {
							try {
								currentConnection.disconnect();
							} catch (Exception e) {
								Logger.printStackTrace(e);
							}
						}
					}
				}.start();
			}
		}

		/**
		 * 设置下载回调
		 * @param callback
		 * @throws RemoteException
		 */
		@Override
		public void setDownloadCallback(IDownloaderCallback callback) throws RemoteException {
			DownloadService.this.callback = callback;
		}

		/**
		 * 获取当前是否暂停下载
		 * @return
		 * @throws RemoteException
		 */
		@Override
		public boolean isPaused() throws RemoteException {
			return paused;
		}

		/**
		 * 获取当前下载队列的完成标识
		 * @return
		 * @throws RemoteException
		 */
		@Override
		public boolean isDownloadQueueEmpty() throws RemoteException {
			boolean isHasNoTaskRunning;
			// True when no worker exists or the worker is between runs; the result also needs an
			// empty queue.
			isHasNoTaskRunning = downloadThread != null && !downloadThread.isDone() ? false : true;
			boolean isThrdeNull = downloadThread == null;
			if (isThrdeNull) {
				Logger.d("thread == null");
			} else {
				Logger.d("alex mDownloadThread.isDone() = %s isHasNoTaskRunning = %s  thread = %s",
						downloadThread.isDone(), isHasNoTaskRunning, isThrdeNull);
			}
			return isHasNoTaskRunning && downloadQueue.isEmpty();
		}

		@Override
		public void saveValidCdnHost(String host, List<String> validHosts) throws RemoteException {
			// Stores the hosts, then tries the finished callback.
			CdnHostCache.saveValidHosts(host, validHosts);
			notifyDownloadFinished();
		}

		@Override
		public void savePValidCdnHost(String pHost, List<String> pValidHosts) throws RemoteException {
			CdnHostCache.savePValidHosts(pHost, pValidHosts);
			notifyDownloadFinished();
		}

		/**
		 * 从下载列表中进行获取一个下载
		 * @return
		 */
		private synchronized Download pollDownload() {
			Download download = downloadQueue.poll();
			// On an empty queue, cancels the notification, shows one summary (failures take
			// precedence over successes), clears both sets and tries the finished callback.
			if (download == null && downloadQueue.size() <= 0) {
				NotificationManager notificationManager = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
				notificationManager.cancel(3841);
				// popup notification
				if (failedIds.size() > 0) {
					refreshDownloadFailedNotification();
				} else if (finishedIds.size() > 0) {
					refreshDownloadSuccessNotification();
				}
				// clear
				failedIds.clear();
				finishedIds.clear();
				// notify finished
				notifyDownloadFinished();
			} else if (download != null) {
				notifyNewDownload(download);
			}
			return download;
		}

	}
}
