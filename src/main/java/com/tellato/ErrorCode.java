/*
 * Holds the engine error codes as plain int constants, so they can be compared directly or used as
 * switch cases. They fall in separate ranges: 0 to 10 general, 100 to 109 signalling, 200 to 206
 * ADM, 400 to 402 RPS and 800 to 802 engine.
 */
package com.tellato;

/**
 * <p> 错误码
 * <p/>
 */
public class ErrorCode {
    public static final int ERR_OK = 0;// 成功
    public static final int ERR_FAILED = 1;// 未指定失败
    public static final int ERR_NO_NETWORK = 2;// 无网络
    public static final int ERR_INVALID_CHANNELID = 3;// 无效的频道
    public static final int ERR_JOIN_FAILED = 4;// 加入频道失败
    public static final int ERR_VERSION_NOT_SUPPORT = 5;// 版本号不支持
    public static final int ERR_NULL_OBJECT = 6;// 空对象
    public static final int ERR_INVALID_PARAMETER = 7;// 无效参数
    public static final int ERR_REJOIN_MANY_TIMES = 8;// 多次重复加入
    public static final int ERR_LEAVE_MANY_TIMES = 9;// 多次退出频道
    public static final int ERR_NOT_INIT = 10;//未初始化

    //信令相关的错误
    public static final int ERR_SIGNAL_FAIL = 100;// 信令失败
    /**
     * Signalling codes continue upward from ERR_SIGNAL_FAIL, which is 100, so a new signalling
     * code belongs inside this block's range.
     */
    public static final int ERR_SIGNAL_KEEP_ALIVE_ERROR = 101;// 信令保活连接失败
    public static final int ERR_SIGNAL_CREATE_SESSION = 102;// 创建session失败
    public static final int ERR_SIGNAL_PUB_CREATE_HANDLE = 103;// 创建上行handle失败
    public static final int ERR_SIGNAL_CREATE_ROOM = 104;// 创建房间失败
    public static final int ERR_SIGNAL_JOIN_ROOM = 105;// 进入房间失败
    public static final int ERR_SIGNAL_SUB_CREATE_HANDLE = 106;
    public static final int ERR_SIGNAL_UNIFY_CREATE = 107;
    public static final int ERR_SIGNAL_NO_SUCH_ROOM = 108;
    public static final int ERR_SIGNAL_DTLS_TIMEOUT = 109;//dtls连接超时

    //引擎相关错误
    public static final int ERR_PC_ERROR = 800;//PcError
    /**
     * The 800 block is declared before the lower RPS and ADM blocks, so the order of the file does
     * not follow the numeric order of the codes.
     */
    public static final int ERR_PC_CREATE_SDP = 801;//createSdp失败
    public static final int ERR_PC_SET_SDP = 802;//设置sdp失败

    //RPS相关错误
    public static final int ERR_RPS_INIT = 400;//RPS初始化失败
    public static final int ERR_RPS_SEND =401;//RPS发送失败
    public static final int ERR_RPS_ADD =402;//添加rps失败

    //ADM相关错误
    public static final int ERR_ADM_INIT_RECORDING = 200;//初始化录音设备失败
    public static final int ERR_ADM_START_RECORDING = 201;//开始录音失败
    public static final int ERR_ADM_RUNTIME_RECORDING_ERROR = 202;//录音出现错误
    public static final int ERR_ADM_INIT_AUDIOTRACK = 203;//初始化音频播放失败
    public static final int ERR_ADM_START_AUDIOTRACK = 204;//开始播放失败
    public static final int ERR_ADM_RUNTIME_AUDIOTRACK_ERROR = 205;//播放错误
    public static final int ERR_ADM_RECORD_IS_SILENCE = 206;//录音为静音
}
