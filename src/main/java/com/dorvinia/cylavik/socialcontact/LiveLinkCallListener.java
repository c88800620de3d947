package com.dorvinia.cylavik.socialcontact;

import com.dorvinia.cylavik.audio.AudioSpeakerInfo;

/**
 * 直播-连麦业务回调处理
 */
public interface LiveLinkCallListener {
	/**
	 * 链接已断开。
	 */
	void onConnectionInterrupt();

	/**
	 * 本人成功加入频道后回调
	 */
	void onJoinChannelSuccess(long channel);

	/**
	 * 其他用户成功加入频道后回调
	 */
	void onOtherJoinChannelSuccess(long uid, String username);

	/**
	 * 用户离开频道后回调
	 */
	void onOtherUserOffline(long uid, String username);

	/**
	 * 退出频道
	 */
	void onLeaveChannelSuccess();

	/**
	 * 麦克风被禁回调
	 */
	void onUserMuteAudio(long uid, String username, boolean muted);

	/**
	 * 核心报错 回调
	 */
	void onError(int err);

	/**
	 * 实时音视频回调信息
	 *
	 * @param uid       用户ID
	 * @param username  用户名
	 * @param lastmileq 到网络连接已呈现的网络质量
	 * @param rxQuality 上行网络质量
	 */
	void onNetworkQuality(long uid, String username, int lastmileq, int rxQuality);

	/**
	 * 在连麦的时候回调。
	 * @param audioVolumeInfo 提示有关谁讲话和他们的音量的信息 数组。
	 * @param totalVolume 混合后的总音量
	 */
	void onAudioVolumeIndication(AudioSpeakerInfo[] audioVolumeInfo, int totalVolume);

	/**
	 * 获得SyncInfo数据
	 *
	 * @param data sideinfo数据
	 */
	void onReceiveSyncInfo(byte[] data);

	/**
	 * 音效文件播放完毕
	 */
	void onAudioEffectFinished();

	/**
	 * 同步信息延时回调
	 *
	 * @param index 延时时长
	 */
	void onRecvSideInfoDelay(int index);

	/**
	 * 录音权限被禁止
	 */
	void onRecordPermissionProhibited();

	/**
	 * 引擎初始化错误
	 */
	void onEngineInitError();

	/**
	 * 引擎频道错误
	 */
	void onEngineChannelError();

	/**
	 * 引擎Key错误
	 */
	void onEngineKeyError();

	/**
	 * 引擎发言错误
	 */
	void onEngineSpeakError();
}
