/*
 * Streams PCM audio to a speech-recognition server over an OkHttp WebSocket and reports the
 * recognized text through AsrCallback. Each frame is a 4-byte header, a 4-byte sequence, a 4-byte
 * size and a gzip payload. startRecognize opens the socket, and on open the listener sends a JSON
 * configuration frame. After that, each binary reply from the server triggers the next 200 ms
 * audio chunk, so the upload is paced by the server's replies. When the audio source runs dry, a
 * closing packet with a negated sequence goes out, and the session ends on the server's
 * last-flagged reply, an error reply, a socket failure or the reply that follows the closing
 * packet. Most callbacks and all heartbeat starts run on the UI thread, while started, webSocket
 * and audioSource are shared with the socket thread and torn down by stopRecognize.
 */
package asr;

import audio.AudioSource;

import common.HeartbeatReporter;
import common.LogTags;
import common.SdkConfig;

import android.os.SystemClock;
import android.text.TextUtils;

import com.zentezo.component.tekiapm.http.okhttp.TekiOkHttp;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import net.HttpLogInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONArray;
import org.json.JSONObject;

import tech.renlefen.base.utils.BytesUtils;
import tech.renlefen.gip.base.ThreadUtils;
import tech.renlefen.gip.logger.SudLogger;
import tech.renlefen.logger.LogUtils;

import util.IdUtils;

public class DoubaoAsrClient {

    public final String logTag = LogTags.build(DoubaoAsrClient.class, new StringBuilder("SudGIP "));

    /**
     * Lets startRecognize and stopRecognize each do their work only once per session, and is
     * checked again before a reply sends more audio.
     */
    public boolean started;
    /**
     * Socket of the current session; stopRecognize closes it and sets it to null.
     */
    public WebSocket webSocket;
    /**
     * Audio source of the current session. The listener reads the same object through
     * params.audioSource, and stopRecognize releases it and sets it to null.
     */
    public AudioSource audioSource;
    /**
     * Listener of the newest socket; onSessionEnd compares itself against this to ignore close
     * events from an earlier socket.
     */
    public AsrSocketListener socketListener;
    /**
     * Together with accessToken and deviceId, copied from the params in startRecognize and handed
     * to each new HeartbeatReporter.
     */
    public long startTimestamp;
    public final SdkConfig config;
    /**
     * Created in startSession on the UI thread and dropped by releaseHeartbeat; null while no
     * session is reporting.
     */
    public HeartbeatReporter heartbeat;
    public String accessToken;
    public String deviceId;

    /**
     * Last text passed on by parseResponse, used to drop repeated partial results; stopRecognize
     * clears it, so a new session starts with no earlier text.
     */
    public String lastText;

    public DoubaoAsrClient(SdkConfig config) {
        this.config = config;
    }

    /**
     * Posted by stopRecognize so the heartbeat is released on the UI thread, the same thread that
     * creates it in startSession.
     */
    private void releaseHeartbeatOnUi() {
        MethodTracer.i(111451);
        releaseHeartbeat();
        MethodTracer.o(111451);
    }

    /**
     * Runs on the UI thread; logs the result and passes it unchanged to the callback.
     */
    private void notifyResult(boolean containDefinite, String text, String payloadStr, AsrCallback listener) {
        MethodTracer.i(111450);
        LogUtils.file("DoubaoAsrClient", "===>onText definite:" + containDefinite + " text:" + text + " payloadStr:" + payloadStr);
        listener.onResult(containDefinite, text, payloadStr);
        MethodTracer.o(111450);
    }

    /**
     * Called on the socket thread with a decoded result payload. Reads result.text and the
     * definite flag of the first utterance, and ignores a payload that has no result object.
     * Delivery is posted to the UI thread; parse errors are only logged.
     */
    public final void parseResponse(AsrCallback listener, String payloadStr) {
        MethodTracer.i(111455);
        try {
            JSONObject root = new JSONObject(payloadStr);
            JSONObject jsonObject = root.optJSONObject("result");
            if (jsonObject == null) {
                MethodTracer.o(111455);
                return;
            }
            String text = jsonObject.optString("text");
            JSONArray utterances = jsonObject.optJSONArray("utterances");
            boolean containDefinite = false;
            if (utterances != null && utterances.length() > 0) {
                containDefinite = utterances.getJSONObject(0).optBoolean("definite");
            }
            // Empty or repeated text is dropped unless it is definite. For example, "hi" is
            // delivered, a second "hi" that is not definite is dropped, and a later "hi" marked
            // definite is delivered.
            if (TextUtils.isEmpty(text) || text.equals(lastText)) {
                if (!containDefinite) {
                    MethodTracer.o(111455);
                    return;
                }
            }
            // Set on the socket thread before the post, so the next reply is compared against this
            // text even if the UI callback has not run yet.
            lastText = text;
            // An effectively final copy, because the lambda may only capture effectively final
            // locals.
            boolean finalContainDefinite = containDefinite;
            ThreadUtils.postUITask(() -> {
                notifyResult(finalContainDefinite, text, payloadStr, listener);
            });
        } catch (Exception e) {
            LogUtils.file("DoubaoAsrClient", "parserResponse error:" + LogUtils.getErrorInfo(e));
        }
        MethodTracer.o(111455);
    }

    // ==================== 公开接口 ====================

    public void startRecognize(AsrParams param, AsrCallback listener) {
        // Starts a session at most once until stopRecognize runs; a second call while started
        // returns without touching the running socket. The connection opens asynchronously, and
        // results arrive later through the listener.
        MethodTracer.i(111452);
        if (started) {
            MethodTracer.o(111452);
            return;
        }
        SudLogger.d(logTag, "startRecognize");
        LogUtils.file("DoubaoAsrClient", "startRecognize");
        // Set before the socket exists so the error path below can tear down through
        // stopRecognize, which does nothing unless started is true.
        started = true;
        startTimestamp = param.startTimestamp;
        accessToken = param.accessToken;
        deviceId = param.uid;
        audioSource = param.audioSource;

        String wsUrl = param.url;
        String appKey = param.appKey;
        String accessKey = param.accessKey;
        String resourceId = param.resourceId;

        Request request;
        // If building the request fails, for example on a malformed url, the listener hears of it
        // directly on the calling thread rather than through a UI post.
        try {
            request = new Request.Builder()
                    .url(wsUrl)
                    .header("X-Api-App-Key", appKey)
                    .header("X-Api-Access-Key", accessKey)
                    .header("X-Api-Resource-Id", resourceId)
                    .header("X-Api-Connect-Id", UUID.randomUUID().toString())
                    .build();
        } catch (Exception e) {
            LogUtils.file("DoubaoAsrClient", "发生了异常：" + LogUtils.getErrorInfo(e));
            listener.onError(e);
            stopRecognize();
            MethodTracer.o(111452);
            return;
        }

        HttpLogInterceptor httpLoggingInterceptor = new HttpLogInterceptor();
        httpLoggingInterceptor.level = 3;
        ((HttpLogInterceptor.TagLogger) httpLoggingInterceptor.logger).tag = "DoubaoHttpLoggingInterceptor";

        // Each session builds its own client, with a 50 s connect timeout and 100 s read and write
        // timeouts.
        OkHttpClient client = TekiOkHttp.newBuilder()
                .connectTimeout(50, TimeUnit.SECONDS)
                .addInterceptor(httpLoggingInterceptor)
                .readTimeout(100, TimeUnit.SECONDS)
                .writeTimeout(100, TimeUnit.SECONDS)
                .build();

        // Stored before newWebSocket so this socket's onSessionEnd matches it; a later
        // startRecognize replaces it.
        socketListener = new AsrSocketListener(param, listener);
        webSocket = client.newWebSocket(request, socketListener);
        MethodTracer.o(111452);
    }

    /**
     * Runs one socket. It sends the configuration frame on open, decodes each server reply and
     * answers it with the next audio packet, and turns close, failure and error replies into
     * stopRecognize plus a callback. The network callbacks run on OkHttp's thread, and any work
     * that touches the callback or the heartbeat is posted to the UI thread.
     */
    public class AsrSocketListener extends WebSocketListener {
        public AsrParams params;
        public AsrCallback listener;
        /**
         * Decoded state of the latest reply. A reply of an unrecognized type leaves code as the
         * previous reply set it, and onDoubaoError reads it later on the UI thread.
         */
        public final ResponseState response = new ResponseState();
        /**
         * Once set together with finalPacketSent, the reading branch below is no longer reached.
         */
        public boolean audioFinished;  // 标记是否音频已读完
        /**
         * Once set, the next reply that is neither an error nor last-flagged ends the session
         * through onAudioFinished.
         */
        public boolean finalPacketSent; // 是否已发送最后一个包

        /**
         * Sequence of the last frame sent: 1 for the configuration frame, then raised by one for
         * each audio packet and negated on the closing one.
         */
        public int sequence;

        /**
         * Audio format announced in the configuration frame. chunkSize is built from literal
         * numbers rather than these fields: 0.2 s × 16000 samples/s × 2 bytes = 6400 bytes.
         */
        public int sampleRate = 16000;
        public int bitsPerSample = 16;
        public int numChannels = 1;
        // 每包 200ms 的 16k/16bit 单声道音频字节数
        public int chunkSize = (int) (200 * 1.0F / 1000.0F * 16000 * 2);

        /**
         * Filled by onMessage for each reply with the error code, the error text and whether the
         * server flagged the reply as last.
         */
        public class ResponseState {
            public int code;
            public String message;
            public boolean isLast;
        }

        public AsrSocketListener(AsrParams param, AsrCallback listener) {
            this.params = param;
            this.listener = listener;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            // Runs once the upgrade succeeds; the X-Tt-Logid response header is only logged. The
            // session start is posted to the UI thread, and the configuration frame is then sent
            // without waiting for that post to run.
            MethodTracer.i(111411);
            String logId = response.header("X-Tt-Logid");
            LogUtils.file("DoubaoAsrClient", "===> onOpen" + "," + "X-Tt-Logid:" + logId);
            SudLogger.d(logTag, "===> onOpen" + "," + "X-Tt-Logid:" + logId);
            ThreadUtils.postUITask(AsrSocketListener.this::startSession);

            // A JSON failure is only logged, and whatever was put into the object so far is still
            // sent.
            JSONObject fullClientRequest = new JSONObject();
            try {
                JSONObject user = new JSONObject();
                user.put("uid", params.uid);
                JSONObject audio = new JSONObject();
                audio.put("format", "pcm");
                audio.put("sample_rate", sampleRate);
                audio.put("bits", bitsPerSample);
                audio.put("channel", numChannels);

                audio.put("language", params.language);
                audio.put("codec", "raw");
                JSONObject request = new JSONObject();
                request.put("model_name", params.modelName);
                request.put("enable_punc", true);
                request.put("result_type", "single");

                fullClientRequest.put("user", user);
                fullClientRequest.put("audio", audio);
                fullClientRequest.put("request", request);

            } catch (Exception e) {
                LogUtils.file("DoubaoAsrClient", "doubao asr json error:" + LogUtils.getErrorInfo(e));
            }
            String payloadStr = fullClientRequest.toString();
            LogUtils.file("DoubaoAsrClient", "payloadStr:" + payloadStr);
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            byte[] fullClientPayload = payloadStr.getBytes();
            byte[] payloadZipped = DoubaoAsrClient.this.gzipCompress(fullClientPayload, fullClientPayload.length);

            // 构建 full client request 包
            byte[] header = DoubaoAsrClient.this.buildHeader((byte) 0b0001, (byte) 0b0001, (byte) 0b0001, (byte) 0b0001, (byte) 0x00);
            // The header bytes come out as 0x11, 0x11 (type 1, flags 1), 0x11 (serialization 1,
            // gzip 1) and 0x00.
            byte[] payloadSize = DoubaoAsrClient.this.intToBytes(payloadZipped.length);
            // Restarts the numbering for this socket, so the first audio packet goes out as 2.
            sequence = 1;
            byte[] sequenceBytes = DoubaoAsrClient.this.intToBytes(sequence);

            // Frame layout is header, then sequence, then payload size, then the gzipped JSON; for
            // example, a 120-byte compressed payload gives a 132-byte frame.
            byte[] msg = new byte[header.length + sequenceBytes.length + payloadSize.length + payloadZipped.length];
            System.arraycopy(header, 0, msg, 0, header.length);
            System.arraycopy(sequenceBytes, 0, msg, header.length, sequenceBytes.length);
            System.arraycopy(payloadSize, 0, msg, header.length + sequenceBytes.length, payloadSize.length);
            System.arraycopy(payloadZipped, 0, msg, header.length + sequenceBytes.length + payloadSize.length, payloadZipped.length);
            webSocket.send(ByteString.of(msg));
            MethodTracer.o(111411);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            // Text frames only go to the base listener, and no audio is sent in answer to them.
            MethodTracer.i(111412);
            super.onMessage(webSocket, text);
            MethodTracer.o(111412);
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            // Decodes each binary reply and then answers it. An error stops the session, a
            // last-flagged reply ends it, and any other reply gets the next audio packet, so one
            // chunk goes up per server reply.
            MethodTracer.i(111413);
            byte[] responseBytes = bytes.toByteArray();
            // An empty frame skips decoding and is treated below as error code -1.
            if (responseBytes != null && responseBytes.length != 0) {
                byte protocolVersionByte0 = responseBytes[0];
                byte messageTypeByte1 = responseBytes[1];
                // Byte 1 holds the message type in its high nibble and the flags in its low
                // nibble, and flags of 0b0011 mark the server's last reply; for example, 0x93 is
                // type 0b1001 with the last flag set.
                int messageType = (messageTypeByte1 >> 4) & 0x0F;
                response.isLast = (messageTypeByte1 & 0x0F) == 0b0011;
                // Only the low nibble of byte 2 is used as the compression method, and 1 means
                // gzip.
                int messageCompression = responseBytes[2] & 0x0F;
                byte reservedByte = responseBytes[3];

                byte[] intBuf = new byte[4];
                // Bytes 4 to 7 are read as the code, which only the error branch uses.
                System.arraycopy(responseBytes, 4, intBuf, 0, 4);
                int code = BytesUtils.bytesToInt(intBuf);

                // Bytes 8 to 11 are read as the size, but the payload is taken as every byte from
                // index 12 to the end.
                System.arraycopy(responseBytes, 8, intBuf, 0, 4);
                int payloadMsgSize = BytesUtils.bytesToInt(intBuf);

                byte[] payloadMsg = new byte[responseBytes.length - 12];
                System.arraycopy(responseBytes, 12, payloadMsg, 0, payloadMsg.length);

                // Type 0b1001 is passed to parseResponse as a result and clears any earlier error
                // state.
                if (messageType == 0b1001) {
                    String payloadStr;
                    if (messageCompression == 0b0001) {  // gzip 压缩
                        byte[] dst;
                        // An empty gzip payload gives an empty string without opening a stream.
                        if (payloadMsg.length == 0) {
                            dst = new byte[0];
                        } else {
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            ByteArrayInputStream bis = new ByteArrayInputStream(payloadMsg);
                            GZIPInputStream gzipIS = null;
                            try {
                                gzipIS = new GZIPInputStream(bis);
                                // The buffer is sized from the compressed bytes still unread, and
                                // decoded data is copied out through it until read returns no
                                // bytes. On an IOException, the bytes decoded so far are kept.
                                byte[] buffer = new byte[bis.available()];
                                int len;
                                while ((len = gzipIS.read(buffer)) > 0) {
                                    bos.write(buffer, 0, len);
                                }
                                bos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                if (gzipIS != null) {
                                    try {
                                        gzipIS.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            dst = bos.toByteArray();
                        }
                        // Decoded with the platform default charset.
                        payloadStr = new String(dst);
                    } else {
                        payloadStr = new String(payloadMsg);
                    }
                    parseResponse(listener, payloadStr);
                    response.code = 0;
                    response.message = null;

                } else if (messageType == 0b1011) {  // 服务端反馈ACK
                    // Acknowledgements carry no result; they clear the error state and still lead
                    // to the next audio packet below.
                    response.code = 0;
                    response.message = null;
                    String payloadStr = new String(payloadMsg);

                } else if (messageType == 0b1111) {  // 服务端返回错误
                    String payloadStr = new String(payloadMsg);
                    SudLogger.d(logTag, "doubao error code:" + code + "  msg:" + payloadStr);
                    LogUtils.file("DoubaoAsrClient", "doubao error code:" + code + "  msg:" + payloadStr);

                    // Stored so that onDoubaoError can build its exception later on the UI thread.
                    response.code = code;
                    response.message = payloadStr;
                }
            } else {
                // An empty frame forces the error path with code -1 and clears the last flag.
                response.code = -1;
                response.message = null;
                response.isLast = false;
            }

            // An error takes priority over the last flag.
            if (response.code != 0) {
                ThreadUtils.postUITask(AsrSocketListener.this::onDoubaoError);
                MethodTracer.o(111413);
                return;
            } else if (response.isLast) {
                SudLogger.d(logTag, "服务器返回了最后一个包，关闭asr识别");
                LogUtils.file("DoubaoAsrClient", "服务器返回了最后一个包，关闭asr识别");

                // A last-flagged reply ends the session through stopRecognize on the UI thread.
                ThreadUtils.postUITask(AsrSocketListener.this::stopSession);
                MethodTracer.o(111413);
                return;
            } else {
                // The reply that follows the closing packet ends the session.
                if (finalPacketSent) {
                    SudLogger.d(logTag, "已经发了最后一个包，不再发送数据包");
                    LogUtils.file("DoubaoAsrClient", "已经发了最后一个包，不再发送数据包");
                    ThreadUtils.postUITask(AsrSocketListener.this::onAudioFinished);
                    MethodTracer.o(111413);
                    return;
                }

                if (audioFinished) {
                    sendAudioPacket(webSocket, new byte[chunkSize], chunkSize, true);
                    finalPacketSent = true;
                    MethodTracer.o(111413);
                    return;
                }

                // Reads from the session's audio source, the same object that stopRecognize
                // releases.
                AudioSource source = params.audioSource;
                byte[] audioBuffer = new byte[chunkSize];
                int readLen = 0;
                // Each takeBuffer call appends at offset readLen until the 6400-byte chunk is
                // full. An exception stops the filling and keeps what was read, so a failure
                // before the first byte counts as end of audio.
                while (readLen < chunkSize) {
                    try {
                        readLen += source.buffer.takeBuffer(audioBuffer, readLen);
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
                // The source is exhausted, so the closing packet goes out now and the server's
                // reply ends the session.
                if (readLen <= 0) {
                    SudLogger.d(logTag, "===>read len <= 0,exit");
                    audioFinished = true;
                    // The closing packet is a full chunk of zeros, 6400 bytes, sent with a negated
                    // sequence.
                    sendAudioPacket(webSocket, new byte[chunkSize], chunkSize, true);
                    finalPacketSent = true;
                    MethodTracer.o(111413);
                    return;
                }

                // After stopRecognize, a late reply sends nothing, and the chunk just taken from
                // the source is dropped.
                if (!started) {
                    MethodTracer.o(111413);
                    return;
                }

                // Only the bytes actually read are compressed, so a short chunk at the end of the
                // source goes out at its real length.
                sendAudioPacket(webSocket, audioBuffer, readLen, false);
            }
            MethodTracer.o(111413);
        }

        private void startSession() {
            // Runs on the UI thread after the socket opens. Releases any earlier heartbeat, starts
            // a new one with a fresh session id and schedules its first report 10 seconds later,
            // then tells the callback the session has started.
            MethodTracer.i(111409);
            releaseHeartbeat();
            heartbeat = new HeartbeatReporter(startTimestamp, "volc", deviceId, accessToken, config);
            // Locks on the reporter, as releaseHeartbeat does, so setting and clearing its running
            // flag cannot interleave.
            synchronized (heartbeat) {
                if (!heartbeat.running) {
                    heartbeat.running = true;
                    heartbeat.count = 0;
                    heartbeat.sessionId = IdUtils.toId(UUID.randomUUID().toString());
                    heartbeat.startTime = SystemClock.elapsedRealtime();
                    // Removing any pending report first leaves a single scheduled task.
                    heartbeat.handler.removeCallbacks(heartbeat.reportTask);
                    heartbeat.handler.postDelayed(heartbeat.reportTask, 10000);
                }
            }
            listener.onStart();
            MethodTracer.o(111409);
        }

        private void onDoubaoError() {
            // Reads code and message when it runs on the UI thread, then reports the error and
            // stops; onClose may follow through onSessionEnd once the socket reports it has
            // closed.
            MethodTracer.i(111408);
            listener.onError(new RuntimeException("doubao error code:" + response.code + "  msg:" + response.message));
            stopRecognize();
            MethodTracer.o(111408);
        }

        private void onAudioFinished() {
            // Ends the session once the reply to the closing packet has arrived.
            MethodTracer.i(111405);
            stopRecognize();
            MethodTracer.o(111405);
        }

        private void stopSession() {
            // Ends the session after the server's last-flagged reply.
            MethodTracer.i(111406);
            stopRecognize();
            MethodTracer.o(111406);
        }

        private void onSessionEnd() {
            // Runs on the UI thread after the socket closes. If startRecognize has since created a
            // newer listener, this one returns without touching the new session's heartbeat or
            // calling onClose.
            MethodTracer.i(111403);
            if (socketListener != AsrSocketListener.this) {
                MethodTracer.o(111403);
                return;
            }
            releaseHeartbeat();
            listener.onClose();
            MethodTracer.o(111403);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            // Answers the server's close with the same code and reason, so the close handshake
            // completes and onClosed follows.
            MethodTracer.i(111414);
            super.onClosing(webSocket, code, reason);
            webSocket.close(code, reason);
            LogUtils.file("DoubaoAsrClient", "===> onClosing：" + " code:" + code + " reason:" + reason);
            SudLogger.d(logTag, "===> onClosing：" + " code:" + code + " reason:" + reason);
            MethodTracer.o(111414);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            // onClose is delivered from here, not from stopRecognize.
            MethodTracer.i(111415);
            super.onClosed(webSocket, code, reason);
            LogUtils.file("DoubaoAsrClient", "===> onClosed：" + " code:" + code + " reason:" + reason);
            SudLogger.d(logTag, "===> onClosed：" + " code:" + code + " reason:" + reason);
            ThreadUtils.postUITask(AsrSocketListener.this::onSessionEnd);
            MethodTracer.o(111415);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            // A failed or broken connection is reported on the UI thread through onError, which
            // also stops the session; response is null when there was no HTTP reply.
            MethodTracer.i(111416);
            super.onFailure(webSocket, t, response);
            LogUtils.file("DoubaoAsrClient", "===> onFailure：" + " Throwable:" + t.getMessage() + " Response:" + (response != null ? response.toString() : "null"));
            SudLogger.d(logTag, "===> onFailure：" + " Throwable:" + t.getMessage() + " Response:" + (response != null ? response.toString() : "null"));
            ThreadUtils.postUITask(() -> AsrSocketListener.this.onError(t));
            MethodTracer.o(111416);
        }

        private void onError(Throwable t) {
            // Reports the throwable to the callback first, then tears the session down.
            MethodTracer.i(111402);
            listener.onError(t);
            stopRecognize();
            MethodTracer.o(111402);
        }

        /**
         * 发送音频包（二进制），正确拼装协议头+序列号+长度+数据，并处理最后一包(negSeq)
         * @param ws 对应的WebSocket
         * @param audioData 原始音频数据（未gzip）
         * @param lengthToSend 本次要发送的数据长度（可小于audioData.length）
         * @param isLastAudioPacket 是否最后一包
         */
        public final boolean sendAudioPacket(WebSocket ws, byte[] audioData, int lengthToSend, boolean isLastAudioPacket) {
            // sequence is raised before use, and for the closing packet the new value is negated;
            // for example, after frames 1 to 5 the closing packet goes out as -6, bytes FF FF FF
            // FA. Header byte 1 is 0x21 for a normal packet and 0x23 for the closing one. Returns
            // the result of ws.send, which is false when OkHttp could not queue the frame.
            MethodTracer.i(111417);
            sequence++;
            if (isLastAudioPacket) {
                sequence = -sequence;
            }

            int messageTypeSpecificFlags = isLastAudioPacket ? 0b11 : 0b01;  // 0b11=negSeq, 0b01=posSeq

            byte[] audioDataHeader = DoubaoAsrClient.this.buildHeader((byte) 0b0010, (byte) messageTypeSpecificFlags,
                    (byte) 0b0001, (byte) 0b0001, (byte) 0x00);

            byte[] audioDataSeq = DoubaoAsrClient.this.intToBytes(sequence);

            // Only lengthToSend bytes are compressed; a length of zero gives an empty payload and
            // a size field of 0.
            byte[] audioDataZipped = DoubaoAsrClient.this.gzipCompress(audioData, lengthToSend);

            byte[] audioDataSize = DoubaoAsrClient.this.intToBytes(audioDataZipped.length);

            int totalLen = audioDataHeader.length + audioDataSeq.length + audioDataSize.length + audioDataZipped.length;
            byte[] fullAudioMsg = new byte[totalLen];

            int offset = 0;
            System.arraycopy(audioDataHeader, 0, fullAudioMsg, offset, audioDataHeader.length);
            offset += audioDataHeader.length;
            System.arraycopy(audioDataSeq, 0, fullAudioMsg, offset, audioDataSeq.length);
            offset += audioDataSeq.length;
            System.arraycopy(audioDataSize, 0, fullAudioMsg, offset, audioDataSize.length);
            offset += audioDataSize.length;
            System.arraycopy(audioDataZipped, 0, fullAudioMsg, offset, audioDataZipped.length);

            boolean success = ws.send(ByteString.of(fullAudioMsg));

            MethodTracer.o(111417);
            return success;
        }
    }

    public void stopRecognize() {
        // A second call while not started returns at once. The socket is closed with the normal
        // code 1000 and the audio source is released on the calling thread, while the heartbeat
        // release is posted to the UI thread; onClose arrives later from onSessionEnd.
        MethodTracer.i(111453);
        if (!started) {
            MethodTracer.o(111453);
            return;
        }

        SudLogger.d(logTag, "stopRecognize");
        LogUtils.file("DoubaoAsrClient", "stopRecognize");
        ThreadUtils.postUITask(DoubaoAsrClient.this::releaseHeartbeatOnUi);
        // Cleared before the socket closes, so a reply handled after this point sends no more
        // audio.
        started = false;
        if (webSocket != null) {
            webSocket.close(1000, "stopRecognize");
            webSocket = null;
        }
        if (audioSource != null) {
            audioSource.release();
            audioSource = null;
        }
        lastText = null;
        MethodTracer.o(111453);
    }

    public final void releaseHeartbeat() {
        // Does nothing when there is no reporter. Under the reporter's lock, a running reporter is
        // marked stopped, its pending report is removed and one final report is sent; the field is
        // then cleared so a repeated call returns at once.
        MethodTracer.i(111456);
        if (heartbeat == null) {
            MethodTracer.o(111456);
            return;
        }
        synchronized (heartbeat) {
            if (heartbeat.running) {
                heartbeat.running = false;
                heartbeat.handler.removeCallbacks(heartbeat.reportTask);
                heartbeat.report();
            }
        }
        heartbeat = null;
        MethodTracer.o(111456);
    }

    // ==================== 辅助方法 ====================

    public byte[] buildHeader(byte messageType, byte messageTypeSpecificFlags,
                              byte serializeMethod, byte compressionMethod, byte reservedData) {
        // Packs two 4-bit values into each byte. Byte 0 is always 0x11, byte 1 is the type then
        // the flags, byte 2 is the serialization then the compression, and byte 3 is the reserved
        // value. Each nibble argument must be 0 to 15, or it spills into the neighbouring bits;
        // for example, (2, 3, 1, 1, 0) gives 11 23 11 00.
        byte[] header = new byte[4];
        header[0] = (0b0001 << 4) | (0b0001 & 0x0F);
        header[1] = (byte) ((messageType << 4) | messageTypeSpecificFlags);
        header[2] = (byte) ((serializeMethod << 4) | compressionMethod);
        header[3] = reservedData;
        return header;
    }

    public byte[] intToBytes(int value) {
        // Most significant byte first: 300 becomes 00 00 01 2C and -6 becomes FF FF FF FA.
        return new byte[]{
                (byte) ((value >> 24) & 0xFF),
                (byte) ((value >> 16) & 0xFF),
                (byte) ((value >> 8) & 0xFF),
                (byte) (value & 0xFF)
        };
    }

    public byte[] gzipCompress(byte[] data, int length) {
        // Compresses the first length bytes of data; null data or a zero length returns an empty
        // array instead of an empty gzip stream.
        MethodTracer.i(111454);
        if (data == null || length == 0) {
            MethodTracer.o(111454);
            return new byte[0];
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        GZIPOutputStream gzipOS = null;
        try {
            gzipOS = new GZIPOutputStream(bos);
            gzipOS.write(data, 0, length);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (gzipOS != null) {
                try {
                    // Closing finishes the gzip stream and writes its trailer, which must happen
                    // before bos is read.
                    gzipOS.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        MethodTracer.o(111454);
        // After a write error, whatever bytes were produced so far are still returned.
        return bos.toByteArray();
    }
}
