/*
 * Builds the protobuf request head from static client settings plus the current login state.
 * buildHead reads the user id and session token on each call, so the head follows login and
 * logout. It also signs the head with an MD5 over the app key, device id, user id and clock. init
 * and setSessionFlag change static fields that every later head uses.
 */
package com.dorvinia.cylavik.network;

import com.zentezo.component.basetool.algorithm.Md5Util;
import com.dorvinia.cylavik.sdk.platformtools.UniqId;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.DeviceIdUtil;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.common.base.utils.PPConst;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;

public class PBHelper {

	private static int platformCode = PPConst.getBuildCode();
	private static String appVersion = PPConst.osVersion;
	private static String appKey = PPConst.channel;
	/**
	 * Default session flag written into each head until setSessionFlag replaces it.
	 */
	private static int sessionFlag = 0xa69cb0;
    /**
     * Not changed in this class, so heads carry net type 0.
     */
    private static int netType = 0;
	private static String extraInfo = "";
	/**
	 * Overwritten by each buildHead: 0 when logged out, else the logged-in user id.
	 */
	private static long userId = -1;
	private static String token = null;
	private static int appId = 0;

	/** 创建一个head */
	public static LZModelsPtlbuf.head buildHead() {
		MethodTracer.i(52034);
		LZModelsPtlbuf.head.Builder builder = LZModelsPtlbuf.head.newBuilder();

		long uniqId = UniqId.nextId();

		int status = ApplicationUtils.enabled ? 1 : 0;

		String deviceId = DeviceIdUtil.getDeviceId();

		Long uuid = null;
		String session = null;
		// Reset before the login check so a logout clears the previous user's id.
		userId = 0;
		long uid = LoginUserInfoUtil.getUserId();
		// Only a positive id counts as logged in; otherwise the uid and session fields are left
		// unset on the head.
		if (uid > 0) {
			uuid = Long.valueOf(uid);
			userId = uid;
			session = LoginUserInfoUtil.getSessionToken();
		}

		// 头部的各字段的组装赋值
		builder.setUniqId(uniqId);
		builder.setStatus(status);
		builder.setDeviceId(deviceId);
		if (uuid != null) {
			builder.setUid(uuid);
		}
		if (!TextUtils.isNullOrEmpty(session)) {
			builder.setSession(session);
		}
		// The signed text is a plain concatenation with no separators: appKey "ch", deviceId "d1",
		// uid 42 and clock 1000 give MD5 of "chd1421000"; a logged-out user contributes "0".
		builder.setSign(Md5Util.getMD5String(appKey + deviceId + (uid > 0 ? uid : 0) + System.currentTimeMillis()));
		builder.setSessionFlag(PBHelper.sessionFlag);
		builder.setNetType(PBHelper.netType);
		// An appId of 0 means init has not run, so the field is left out.
		if (appId != 0) {
			builder.setAppId(appId);
		}
		// Platform, APP 版本号，平台码
		builder.setPlatformCode(platformCode);
		// Optional string fields are set only when non-null and non-empty.
		if (!TextUtils.isNullOrEmpty(appVersion)) {
			builder.setAppVersion(appVersion);
		}
		if (!TextUtils.isNullOrEmpty(appKey)) {
			builder.setAppKey(appKey);
		}
		if (!TextUtils.isNullOrEmpty(extraInfo)) {
			builder.setExtraInfo(extraInfo);
		}
		if (!TextUtils.isNullOrEmpty(token)) {
			builder.setToken(token);
		}

		LZModelsPtlbuf.head head = builder.build();
		MethodTracer.o(52034);
		return head;
	}

	/** Sets the app id carried by every head built from now on. */
	public static void init(int appId) {
		PBHelper.appId = appId;
	}

	/** The request's time: the client's clock in milliseconds. */
	public static long getTimestamp() {
		return System.currentTimeMillis();
	}

	/** The app id set by init (0 until then). */
	public static int getAppId() {
		return appId;
	}

	public static void setSessionFlag(int sessionFlag) {
		PBHelper.sessionFlag = sessionFlag;
	}

}
