/*
 * Holds process-wide app configuration as a lazily created singleton whose public fields start at
 * built-in defaults and are overwritten by parsing a config JSON object. The constructor picks a
 * per-process preference store and calls reload. reload reads a few scalar values at once, then
 * parses the stored extend_json string on an Rx scheduler thread and notifies a completion
 * listener if one is set. update parses a JSON string passed in directly, without storing it. Both
 * paths bump a generation counter under the instance lock, so a slower stored-config parse cannot
 * overwrite values from a later update or reload.
 */
package com.dorvinia.cylavik.sdk.platformtools.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.Ln;
import com.dorvinia.cylavik.sdk.platformtools.SharedPreferencesUtils;
import com.dorvinia.cylavik.sdk.platformtools.TextUtils;
import com.dorvinia.cylavik.sdk.platformtools.http.UrlReplace;
import com.dorvinia.cylavik.sdk.platformtools.utils.MmkvSharedPreferences;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用配置
 */
public class AppConfig {
	public static boolean enabled = true;

	/**
	 * 配置的文件路径
	 */
	public static final String configFilePath;
	/**
	 * Evaluated once, when the class is first initialized; a later change to the setting it reads
	 * is not picked up here.
	 */
	private static boolean useSharedPrefs = SharedPreferencesUtils.isAppDnsClosed();

	public static long retryIntervalSeconds = 3L;
	static{
		// Built from the app context's files directory during class initialization, so if
		// getAppContext returns null the resulting NullPointerException fails initialization of
		// the whole class.
		configFilePath = ApplicationContext.getAppContext().getFilesDir() + "/app.cfg";
	}

	/**
	 * Pairs a JSBridge rule type with a URL pattern; parseJsBridge builds one only when the type
	 * is non-empty, while urlPattern may be null.
	 */
	private static class UrlRule {

		public String type;
		public String urlPattern;

		public UrlRule(String type, String urlPattern) {
			this.type = type;
			this.urlPattern = urlPattern;
		}
	}

	/**
	 * 页面ID替换配置
	 */
	public static class ReplacePageId{
		public int oldId;
		public int newId;

		public ReplacePageId(int oldId, int newId) {
			this.oldId = oldId;
			this.newId = newId;
		}

		/**
		 * Both keys are required: getInt throws JSONException when either is missing or unreadable
		 * as a number, and parseReplacePageIds catches that per element.
		 */
		public static ReplacePageId fromJson2(JSONObject json) throws JSONException {
			MethodTracer.i(74024);
			ReplacePageId replacePageId = new ReplacePageId(json.getInt("oldId"), json.getInt("newId"));
			MethodTracer.o(74024);
			return replacePageId;
		}

		@Override
		public String toString() {
			MethodTracer.i(74025);
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("oldId", oldId);
				jsonObject.put("newId", newId);
			} catch (JSONException e) {
				Ln.debugThrowable(e);
			}
			String toString = jsonObject.toString();
			MethodTracer.o(74025);
			return toString;
		}
	}

	/**
	 * Hook called last by parseExtendJson, after every built-in key, with the whole parsed object
	 * and the instance's resolverParams so extra keys can be stored there.
	 */
	public interface AppConfigParamResolver {
		/***
		 * 解析参数
		 * @param json 配置数据
		 * @param configParams 配置参数
		 */
		void execute(JSONObject json, SparseArray<Object> configParams);
	}

	/**
	 * Per-process store opened in the constructor; reload reads config_id, time_stamp, flag and
	 * extend_json from it, and nothing in this class writes to it.
	 */
	private SharedPreferences sharedPreferences;
	/**
	 * Set only by reload from config_id, and timeStamp from time_stamp, each 0 when the key is
	 * absent.
	 */
	public long configId;
	public int timeStamp;
	/**
	 * Last JSBridge object seen, kept after parseJsBridge has turned it into rules.
	 */
	private JSONObject jsBridgeJson;

	/**
	 * reload overwrites this with the stored flag, falling back to this same value when the key is
	 * absent.
	 */
	public long flag = 0x200;
	/**
	 * 图片尺寸区域
	 */
	public int imageSizeSection = 40;
	/**
	 * Set from webp.minWidth keys 2G, 3G, 4G and wifi; each key is optional and an absent one
	 * keeps the current value.
	 */
	public int minWidth2G = 160;
	public int minWidth3G = 640;
	public int minWidth4G = 640;
	public int minWidthWifi = 640;

	/**
	 * Maps a special rule's name to its UrlRule and is cleared and refilled on each JSBridge
	 * parse; a ConcurrentHashMap rejects null keys and values, which parseJsBridge avoids by
	 * requiring a non-empty name and always putting a new rule.
	 */
	public Map specialRules = new ConcurrentHashMap();

	/** *************** 第三方组件 ***************************** */
	public int eguanEnable = 1;
	/**
	 * Each enable switch here and each launch-in-main-thread value below changes only when its
	 * thirdParty entry has the matching key; a config without the key keeps the previous value,
	 * not the default.
	 */
	public int bugsnagEnable = 1;
	public int adMasterEnable = 1;
	public int talkingDataEnable = 1;
	public int tingyunEnable = 1;
	public int cobubEnable = 1;
	public int umengEnable = 1;
	public int irmonitorEnable = 1;
	public int netWatchDogEnable = 1;
	public int rdsEnable = 1;
	/**
	 * maxCacheSize, host and enableDiagnosis come from thirdParty.analysis.rds next to its enable
	 * switch.
	 */
	public long rdsMaxCacheSize = 0;
	public String rdsHost = "";
	public int rdsEnableDiagnosis = 0;
	public int rongCloudEnable = 1;
	/**
	 * Starts at 0, unlike the other switches; isX5Enabled tests for exactly 1, so any other value,
	 * such as 2, reads as disabled.
	 */
	public int x5Enable = 0;
	public int xiaomiEnable = 1;
	public int huaweiEnable = 1;
	public int bqmmEnable = 1;
	public int iFlyEnable = 1;
	public int werewolfEnable = 1; // 狼人杀游戏开关
	/**
	 * Stays null until a config has webView.appScheme.android.
	 */
	public String webviewAppScheme;//h5支持的Scheme
	/**
	 * Read from the top-level barrageTimeArea key.
	 */
	public long barrageTimeArea = 3000L;//弹幕时间区域
	/**
	 * JSBridge的全局规则
	 */
	private UrlRule globalRule = null;

	/**
	 * 第三方AppDns的host列表
	 */
	private List appdnsUrls;

	/**
	 * Holds the urlReplace entries as UrlReplace objects deserialized by Gson.
	 */
	private List urlReplaceList = new LinkedList();
	/**
	 * 新老页面Id替换
	 */
	private ReplacePageId replacePageIds[] = new ReplacePageId[]
			{
					new ReplacePageId(3011, 3012),
			};

	/** *********** 主页默认展示Tab选项 ******************* */
	public int defaultIndex = 4;

	/**
	 * Unlike most fields, reset to 0 on each parse of a non-empty config whose authentication
	 * object lacks checkPoint or which has no authentication key.
	 */
	public long checkPoint;
	/**
	 * 认证相关
	 */
	private int authConfigLevel0 ;
	/**
	 * Filled from authentication.ver["1"], an array of objects keyed "0", "1" and "2"; all three
	 * start at 0 and keep their last value when a later config omits them.
	 */
	private int authConfigLevel1 ;
	private int authConfigLevel2 ;
	/**
	 * 认证配置的key
	 */
	private static final String TAG_JOIN_GROUP_EXTEND_JSON =  "authentication";

	/************************判断是否要在主线程启动 **********************************/
	/**默认：是(1)
	 * 是否eguan要在主线程启动*/
	public int eguanLaunchInMainThread = 1;

	/**默认：是(1)
	 * 是否bugsnag要在主线程启动*/
	public int bugsnagLaunchInMainThread = 1;

	/**默认：否(0)
	 * 是否RDS要在主线程启动*/
	public int rdsLaunchInMainThread = 0;

	/**默认：是(1)
	 * 是否tingyun要在主线程启动*/
	public int tingyunLaunchInMainThread = 1;

	/**默认：否(0)
	 * 是否umeng要在主线程启动*/
	public int umengLaunchInMainThread = 0;

	/**默认：是(1)
	 * 是否cobub要在主线程启动*/
	public int cobubLaunchInMainThread = 1;

	/**默认：否(0)
	 * 是否irmonitor要在主线程启动*/
	public int irmonitorLaunchInMainThread = 0;

	/**默认：否(0)
	 * 是否x5要在主线程启动*/
	public int x5LaunchInMainThread = 0;

	/**默认：否(0)
	 * 是否rongCloud要在主线程启动*/
	public int rongCloudLaunchInMainThread = 0;

	/**默认：否(0)
	 * 是否talkingData要在主线程启动*/
	public int talkingDataLaunchInMainThread = 0;

	/**默认：否(0)
	 * 是否bqmm要在主线程启动*/
	public int bqmmLaunchInMainThread = 0;

	/**默认：是(1)
	 * 是否ad要在主线程启动*/
	public int adLaunchInMainThread = 1;

	/**默认：是(1)
	 * 是否so要在主线程启动*/
	public int soLaunchInMainThread = 1;

	/**默认：否(0)
	 * 是否jni要在主线程启动*/
	public int jniLaunchInMainThread = 0;

	/**默认：否(0)
	 * 是否emoji要在主线程启动*/
	public int emojiLaunchInMainThread = 0;

	/**
	 * Output area for the AppConfigParamResolver; parseExtendJson never clears it, so entries
	 * persist across parses unless the resolver replaces them.
	 */
	public SparseArray resolverParams = new SparseArray();
	/**日志级别*/
	public String logLevel = "I";            /**是否存入*/
	/**
	 * These log settings, with logLevel above, come from thirdParty.component.logz keys level,
	 * save, upload, fileSize, fileNum, third and crashUpload.
	 */
	public int logSave = 1;        /**是否上传*/
	public int logUpload = 1;              /**单个日志文件大小*/
	public int logFileSize = 2048;              /**日志文件个数*/
	public int logFileNum = 10;         /**是否输出第三方log*/
	public int logThird = 1;       /**是否崩溃时上传*/
	public int logCrashUpload = 0;

	private static final String TAG = "AppConfig";
	/**
	 * Guarded by the class lock taken in getInstance.
	 */
	private static AppConfig instance;
	/**
	 * Invoked from the reload pipeline's success consumer on a scheduler thread, not the caller's,
	 * and read there without locking.
	 */
	private IConfigParseComplete parseCompleteListener;
	/** Bumped by update() and reload(); guarded by this instance. */
	private int parseGeneration;
	/**
	 * Consulted at the end of each parse; when null the resolver step is skipped.
	 */
	private AppConfigParamResolver paramResolver;

	private AppConfig() {

		String processName = ApplicationContext.getProcessName();
		String spName = ApplicationContext.getPreferencesName() + "_" + "AppConfig";
		try {
			// Only the push, tp and player subprocesses get their own store name, with dots
			// replaced by underscores; any other process keeps the dotted name. For a preferences
			// name a.b, process pkg:push gives a_b_push_AppConfig, while the main process uses
			// a.b_AppConfig.
			if ((ApplicationContext.getPackageName() + ":push").equals(processName)) {
				spName = ApplicationContext.getPreferencesName() + "_" + "push_"+"AppConfig";
				spName = spName.replace(".", "_");
			} else if ((ApplicationContext.getPackageName() + ":tp").equals(processName)) {
				spName = ApplicationContext.getPreferencesName() + "_" + "tp_"+"AppConfig";
				spName = spName.replace(".", "_");
			} else if ((ApplicationContext.getPackageName() + ":player").equals(processName)) {
				spName = ApplicationContext.getPreferencesName() + "_" + "player_"+"AppConfig";
				spName = spName.replace(".", "_");
			}
		} catch (Exception e) {
			// On failure spName keeps whatever value it last had, normally the default name.
			Ln.debugThrowable(e);
		}
		Ln.debug("spname=%s", spName);
		// Opened before reload, which reads from it straight away.
		sharedPreferences = MmkvSharedPreferences.openMmkv(spName,Context.MODE_PRIVATE);
		// Starts the asynchronous parse, so fields read right after construction may still hold
		// defaults until the completion listener fires.
		reload();
	}

	/**
	 * Synchronized on the class, so concurrent first callers build only one instance; the
	 * constructor, and so the start of the first reload, runs while that lock is held.
	 */
	public static final synchronized AppConfig getInstance() {
		MethodTracer.i(74415);
		if (instance == null) {
			instance = new AppConfig();
		}
		AppConfig appConfig = instance;
		MethodTracer.o(74415);
		return appConfig;
	}

	/***
	 * 解析配置
	 * @param extendJson 配置字符串
	 * @return
	 */
	private boolean parseExtendJson(String extendJson) {
		// Returns false only when a non-empty string is not a JSON object; a null or empty string
		// skips all parsing and returns true with every field unchanged. Each key group sits in
		// its own try block, so a bad value under one key is caught and the remaining keys still
		// apply.
		MethodTracer.i(74421);
		long time = System.currentTimeMillis();
		JSONObject extentJsonObject = null;
		if (!TextUtils.isNullOrEmpty(extendJson)) {
			try {
				extentJsonObject = new JSONObject(extendJson);
			} catch (JSONException e) {
				Ln.debugThrowable(e);
				extentJsonObject = null;
			}
			if (extentJsonObject == null) {
				MethodTracer.o(74421);
				return false;
			}

			try {
				if (extentJsonObject.has("imageSizeSection")) {
					imageSizeSection = extentJsonObject.getInt("imageSizeSection");
				}
			} catch (Exception e) {
				Ln.debugThrowable(e);
			}

			try {
				// Replaces the page id pairs only when the array is non-empty; an empty array
				// keeps the current pairs, initially 3011 to 3012.
				if (extentJsonObject.has("replacePageIds")) {
					JSONArray replaceIds = extentJsonObject.getJSONArray("replacePageIds");
					parseReplacePageIds(replaceIds);
				}
			} catch (Exception e) {
				Ln.debugThrowable(e);
			}

			try {
				if (extentJsonObject.has("exFlag")) {
					exFlag = extentJsonObject.getLong("exFlag");
				}
			} catch (Exception e) {
				Ln.debugThrowable(e);
			}
			try {
				if (extentJsonObject.has("barrageTimeArea")) {
					barrageTimeArea = extentJsonObject.getLong("barrageTimeArea");
				}
			} catch (Exception e) {
				Ln.debugThrowable(e);
			}
			try {
				// For {"webp":{"minWidth":{"2G":200}}} only minWidth2G becomes 200; if a later key
				// such as 3G fails to read, values already set in this block stay set.
				if (extentJsonObject.has("webp")){
					JSONObject jsonWebp = extentJsonObject.getJSONObject("webp");
					if (jsonWebp.has("minWidth")){
						JSONObject jsonMinWidth = jsonWebp.getJSONObject("minWidth");
						if (jsonMinWidth.has("2G")){
							minWidth2G = jsonMinWidth.getInt("2G");
						}
						if (jsonMinWidth.has("3G")){
							minWidth3G = jsonMinWidth.getInt("3G");
						}
						if (jsonMinWidth.has("4G")){
							minWidth4G = jsonMinWidth.getInt("4G");
						}
						if (jsonMinWidth.has("wifi")){
							minWidthWifi = jsonMinWidth.getInt("wifi");
						}
					}
				}
			} catch (Exception e) {
				Ln.debugThrowable(e);
			}
			try {
				if(extentJsonObject.has("myIpUrl")){
					myIpUrl = extentJsonObject.getString("myIpUrl");
				}
			} catch (Exception e) {
				Ln.debugThrowable(e);
			}
			try {
				if (extentJsonObject.has("serverUrl")) {
					// serverHost is the host part alone, so a url carrying a port and path yields
					// just the host name; if URI.create throws, serverHost keeps its earlier
					// value.
					serverUrl = extentJsonObject.getString("serverUrl");
					serverHost = java.net.URI.create(serverUrl).getHost();
				}
			} catch (Exception e) {
				Ln.debugThrowable(e);
			}
			/**
			 *
			 * 认证相关配置参数
			 */
			try{
				if(extentJsonObject.has(TAG_JOIN_GROUP_EXTEND_JSON)){
					Ln.error("authentication=="+extentJsonObject.toString());
					JSONObject jsonObject = extentJsonObject.getJSONObject(TAG_JOIN_GROUP_EXTEND_JSON);
					if(jsonObject.has("ver")){
						JSONObject versionJSONObject = jsonObject.getJSONObject("ver");
						if(versionJSONObject.has("1")){
							JSONArray jsonArray = versionJSONObject.getJSONArray("1");
							if(jsonArray!=null&&jsonArray.length()>0){
								// Later array elements override earlier ones for the same key:
								// [{"0":1},{"0":2,"1":5}] ends with level 0 at 2 and level 1 at 5,
								// while level 2 is left unchanged.
								for(int i=0;i<jsonArray.length();i++){
									if(jsonArray.getJSONObject(i)!=null&&jsonArray.getJSONObject(i).has("0")){
										authConfigLevel0 = jsonArray.getJSONObject(i).getInt("0");
										Ln.error("mAuthConfigLevel_0=="+authConfigLevel0);
									}
									if(jsonArray.getJSONObject(i)!=null&&jsonArray.getJSONObject(i).has("1")){
										authConfigLevel1 = jsonArray.getJSONObject(i).getInt("1");
										Ln.error("mAuthConfigLevel_1=="+authConfigLevel1);
									}
									if(jsonArray.getJSONObject(i)!=null&&jsonArray.getJSONObject(i).has("2")){
										authConfigLevel2 = jsonArray.getJSONObject(i).getInt("2");
										Ln.error("mAuthConfigLevel_2=="+authConfigLevel2);
									}
								}
							}
						}
					}
				}
			} catch (Exception e) {
				Ln.debugThrowable(e);
			}

			/**
			 *
			 * 认证相关 END
			 */
			/**
			 *
			 * checkPoint
			 * BEGIN
			 */
			try{

				// Read separately from the block above, so a failure in the ver array does not
				// stop checkPoint from being set or reset.
				if(extentJsonObject.has(TAG_JOIN_GROUP_EXTEND_JSON)){
					JSONObject jsonObject = extentJsonObject.getJSONObject(TAG_JOIN_GROUP_EXTEND_JSON);
					if(jsonObject.has("checkPoint")){
						checkPoint = jsonObject.getLong("checkPoint");
					} else {
						checkPoint = 0;
					}
				} else {
					checkPoint = 0;
				}
			} catch (Exception e) {
				Ln.debugThrowable(e);

			}

			/**
			 * checkPoint
			 * END
			 */
			//第三方SDK开关配置
			try {
				// A thirdParty key that is not an object throws at once and skips every
				// third-party switch for this parse.
				if (extentJsonObject.has("thirdParty")) {
					JSONObject jsonThird = extentJsonObject.getJSONObject("thirdParty");
					// This inner try covers only ad, local and analysis; a failure there still
					// lets push, component and game be read.
					try {
						if (jsonThird.has("ad")) {
							JSONObject jsonAd = jsonThird.getJSONObject("ad");
							if (jsonAd.has("admaster")) {
								JSONObject jsonAdmaster = jsonAd.getJSONObject("admaster");
								if (jsonAdmaster.has("launchInMainThread")) {
									adLaunchInMainThread = jsonAdmaster.getInt("launchInMainThread");
								}
								if (jsonAdmaster.has("enable")) {
									adMasterEnable = jsonAdmaster.getInt("enable");
								}
							}
						}

						if (jsonThird.has("local")){
							JSONObject jsonLocal = jsonThird.getJSONObject("local");
							if (jsonLocal.has("so")){
								JSONObject jsonSo = jsonLocal.getJSONObject("so");
								if (jsonSo.has("launchInMainThread")){
									soLaunchInMainThread = jsonSo.getInt("launchInMainThread");
								}
							}
							if (jsonLocal.has("jni")){
								JSONObject jsonJni = jsonLocal.getJSONObject("jni");
								if (jsonJni.has("launchInMainThread")){
									jniLaunchInMainThread = jsonJni.getInt("launchInMainThread");
								}
							}
							if (jsonLocal.has("emoji")){
								JSONObject jsonEmoji = jsonLocal.getJSONObject("emoji");
								if (jsonEmoji.has("launchInMainThread")){
									emojiLaunchInMainThread = jsonEmoji.getInt("launchInMainThread");
								}
							}
						}

						if (jsonThird.has("analysis")) {
							JSONObject jsonAnalysis = jsonThird.getJSONObject("analysis");
							try {
								if (jsonAnalysis.has("eguan")) {
									JSONObject jsonEguan = jsonAnalysis.getJSONObject("eguan");
									if (jsonEguan.has("enable")) {
										eguanEnable = jsonEguan.getInt("enable");
									}
									if (jsonEguan.has("launchInMainThread")) {
										eguanLaunchInMainThread = jsonEguan.getInt("launchInMainThread");
									}
								}
								if (jsonAnalysis.has("bugsnag")) {
									JSONObject jsonBugsnag = jsonAnalysis.getJSONObject("bugsnag");
									if (jsonBugsnag.has("enable")) {
										bugsnagEnable = jsonBugsnag.getInt("enable");
									}
									if (jsonBugsnag.has("launchInMainThread")) {
										bugsnagLaunchInMainThread = jsonBugsnag.getInt("launchInMainThread");
									}
								}
								if (jsonAnalysis.has("talkingData")) {
									JSONObject jsonTD = jsonAnalysis.getJSONObject("talkingData");
									if (jsonTD.has("launchInMainThread")) {
										talkingDataLaunchInMainThread = jsonTD.getInt("launchInMainThread");
									}
									if (jsonTD.has("enable")) {
										talkingDataEnable = jsonTD.getInt("enable");
									}
								}
								if (jsonAnalysis.has("tingyun")) {
									JSONObject jsonTingyun = jsonAnalysis.getJSONObject("tingyun");
									if (jsonTingyun.has("launchInMainThread")) {
										tingyunLaunchInMainThread = jsonTingyun.getInt("launchInMainThread");
									}
									if (jsonTingyun.has("enable")) {
										tingyunEnable = jsonTingyun.getInt("enable");
									}
								}
								if (jsonAnalysis.has("umeng")) {
									JSONObject jsonUmeng = jsonAnalysis.getJSONObject("umeng");
									if (jsonUmeng.has("launchInMainThread")) {
										umengLaunchInMainThread = jsonUmeng.getInt("launchInMainThread");
									}
									if (jsonUmeng.has("enable")) {
										umengEnable = jsonUmeng.getInt("enable");
									}
								}
								if (jsonAnalysis.has("cobub")) {
									JSONObject jsonCobub = jsonAnalysis.getJSONObject("cobub");
									if (jsonCobub.has("launchInMainThread")) {
										cobubLaunchInMainThread = jsonCobub.getInt("launchInMainThread");
									}
									if (jsonCobub.has("enable")) {
										cobubEnable = jsonCobub.getInt("enable");
									}
								}
								if (jsonAnalysis.has("irmonitor")) {
									JSONObject jsonIrm = jsonAnalysis.getJSONObject("irmonitor");
									if (jsonIrm.has("launchInMainThread")) {
										irmonitorLaunchInMainThread = jsonIrm.getInt("launchInMainThread");
									}
									if (jsonIrm.has("enable")) {
										irmonitorEnable = jsonIrm.getInt("enable");
									}
								}
							} catch (Exception e) {
								Ln.debugThrowable(e);
							}
							try {
								if (jsonAnalysis.has("netWatchDog")) {
									JSONObject jsonNwd = jsonAnalysis.getJSONObject("netWatchDog");
									if (jsonNwd.has("enable")) {
										netWatchDogEnable = jsonNwd.getInt("enable");
									}
								}
							} catch (Exception e) {
								Ln.debugThrowable(e);
							}
							try {
								if (jsonAnalysis.has("rds")) {
									JSONObject jsonRds = jsonAnalysis.getJSONObject("rds");
									if (jsonRds.has("enable")) {
										rdsEnable = jsonRds.getInt("enable");
									}
									if (jsonRds.has("maxCacheSize")) {
										rdsMaxCacheSize = jsonRds.getLong("maxCacheSize");
									}
									if (jsonRds.has("host")) {
										rdsHost = jsonRds.getString("host");
									}

									if (jsonRds.has("enableDiagnosis")) {
										rdsEnableDiagnosis = jsonRds.getInt("enableDiagnosis");
									}

									if (jsonRds.has("launchInMainThread")) {
										rdsLaunchInMainThread = jsonRds.getInt("launchInMainThread");
									}

								}
							} catch (Exception e) {
								Ln.debugThrowable(e);
							}
						}

					} catch (Exception e) {
						Ln.debugThrowable(e);
					}

					// Outside the inner try blocks: if push is not an object, the outer catch
					// takes over and component and game are skipped.
					if (jsonThird.has("push")) {
						JSONObject jsonPush = jsonThird.getJSONObject("push");

						try {
							if (jsonPush.has("xiaomi")) {
								JSONObject jsonXiaomi = jsonPush.getJSONObject("xiaomi");
								if (jsonXiaomi.has("enable")) {
									xiaomiEnable = jsonXiaomi.getInt("enable");
								}
							}
						} catch (Exception e) {
							Ln.debugThrowable(e);
						}

						try {
							if (jsonPush.has("huawei")) {
								JSONObject jsonHuawei = jsonPush.getJSONObject("huawei");
								if (jsonHuawei.has("enable")) {
									huaweiEnable = jsonHuawei.getInt("enable");
								}
							}
						} catch (Exception e) {
							Ln.debugThrowable(e);
						}
					}

					try {
						if (jsonThird.has("component")) {
							JSONObject jsonComponent = jsonThird.getJSONObject("component");

							try {
								if (jsonComponent.has("rongCloud")) {
									JSONObject jsonRongCloud = jsonComponent.getJSONObject("rongCloud");
									if (jsonRongCloud.has("enable")) {
										rongCloudEnable = jsonRongCloud.getInt("enable");
									}
									if (jsonRongCloud.has("launchInMainThread")) {
										rongCloudLaunchInMainThread = jsonRongCloud.getInt("launchInMainThread");
									}
								}
							} catch (Exception e) {
								Ln.debugThrowable(e);
							}

							try {
								if (jsonComponent.has("x5")) {
									JSONObject jsonX5 = jsonComponent.getJSONObject("x5");
									if (jsonX5.has("enable")) {
										x5Enable = jsonX5.getInt("enable");
									}
									if (jsonX5.has("launchInMainThread")) {
										x5LaunchInMainThread = jsonX5.getInt("launchInMainThread");
									}
								}
							} catch (Exception e) {
								Ln.debugThrowable(e);
							}
							
							try {
								if (jsonComponent.has("bqmm")) {
									JSONObject jsonBqmm = jsonComponent.getJSONObject("bqmm");
									if (jsonBqmm.has("enable")) {
										bqmmEnable = jsonBqmm.getInt("enable");
									}
									if (jsonBqmm.has("launchInMainThread")) {
										bqmmLaunchInMainThread = jsonBqmm.getInt("launchInMainThread");
									}
								}
							} catch (Exception e) {
								Ln.debugThrowable(e);
							}

							try {
								if (jsonComponent.has("iFly")) {
									JSONObject json = jsonComponent.getJSONObject("iFly");
									if (json.has("enable")) {
										iFlyEnable = json.getInt("enable");
									}
								}
							} catch (Exception e) {
								Ln.debugThrowable(e);
							}
							try {
								if (jsonComponent.has("logz")) {
									JSONObject json = jsonComponent.getJSONObject("logz");
									if (json.has("level")) {
										logLevel = json.getString("level");
									}

									if (json.has("save")) {
										logSave = json.getInt("save");
									}

									if (json.has("upload")) {
										logUpload = json.getInt("upload");
									}

									if (json.has("fileSize")) {
										logFileSize = json.getInt("fileSize");
									}
									if (json.has("fileNum")) {
										logFileNum = json.getInt("fileNum");
									}

									if(json.has("third")){
										logThird = json.getInt("third");
									}

									if(json.has("crashUpload")){
										logCrashUpload = json.getInt("crashUpload");
									}
								}

							} catch (Exception e) {
								Ln.debugThrowable(e);
							}
						}
					} catch (Exception e) {
						Ln.debugThrowable(e);
					}
					// Any read error here reaches the outer catch, which is harmless because game
					// is the last group.
					if (jsonThird.has("game")) {
						JSONObject json = jsonThird.getJSONObject("game");
						if (json.has("werewolf")) {// 狼人杀游戏开关
							JSONObject jsonObject = json.getJSONObject("werewolf");
							if (jsonObject.has("enable")) {
								werewolfEnable = jsonObject.getInt("enable");

							}
						}
					}
				}

			} catch (Exception e) {
				Ln.debugThrowable(e);
			}

			try {
				if (extentJsonObject.has("urlReplace")) {
					// Clearing comes before parsing, so a urlReplace array Gson cannot read leaves
					// the old list empty instead of keeping its entries; a successful parse
					// installs a new list object.
					urlReplaceList.clear();
					Gson gson = new Gson();
					JSONArray urlReplaceJsonArray = extentJsonObject.getJSONArray("urlReplace");
					//noinspection unchecked
				urlReplaceList = (List) gson.fromJson(urlReplaceJsonArray.toString(), new TypeToken<List<UrlReplace>>(){}.getType());
				}
			} catch (Exception e) {
				Ln.debugThrowable(e);
			}
			
			try {
				if (extentJsonObject.has("JSBridge")) {
					jsBridgeJson = extentJsonObject.getJSONObject("JSBridge");
					// Rebuilds specialRules and possibly globalRule from the new object.
					parseJsBridge(jsBridgeJson);
				}
			} catch (Exception e) {
				Ln.debugThrowable(e);
			}
			//解析h5支持的Scheme
			try {
				if (extentJsonObject.has("webView")) {//h5相关配置
					JSONObject jsonWeb = extentJsonObject.getJSONObject("webView");
					if (jsonWeb.has("appScheme")){
						JSONObject jsonSchemeSupport= jsonWeb.getJSONObject("appScheme");
						if (jsonSchemeSupport.has("android")){
							webviewAppScheme = jsonSchemeSupport.getString("android");
							Ln.debug("webviewAppSchemeJson=%s", webviewAppScheme);
						}
					}
				}
			} catch (Exception e) {
				Ln.debugThrowable(e);
			}

			//解析第三方AppDns的host列表
			try {
				// Unlike most fields, appdnsUrls becomes null when appdnsHttp or its urls key is
				// absent, so an older host list is not carried over.
				if (extentJsonObject.has("appdnsHttp")) {
					JSONObject jsonAppdns = extentJsonObject.getJSONObject("appdnsHttp");
					if (jsonAppdns.has("urls")) {//第三方AppDns的url列表
						JSONArray appdnsUrlsJsonArray = jsonAppdns.getJSONArray("urls");
						//noinspection unchecked
						appdnsUrls = (List) new Gson().fromJson(appdnsUrlsJsonArray.toString(), new TypeToken<List<String>>(){}.getType());
					} else {
						appdnsUrls = null;
					}
				} else {
					appdnsUrls = null;
				}

			} catch (Exception e) {
				Ln.debugThrowable(e);
			}

			//解析首页默认Tab选项
			try {
				if (extentJsonObject.has("homePageTab")) {
					JSONObject jsHomeTab = extentJsonObject.getJSONObject("homePageTab");
					if (jsHomeTab.has("defaultIndex")) {
						// Replaced only when homePageTab.defaultIndex exists; otherwise the
						// current index, initially 4, stays.
						defaultIndex = jsHomeTab.getInt("defaultIndex");
					}
				}
			} catch (Exception e) {
				Ln.debugThrowable(e);
			}

			try {
				if (paramResolver != null) {
					// Runs last, so the resolver sees the object after all built-in keys have been
					// applied; its exceptions are caught like any other key group's.
					paramResolver.execute(extentJsonObject, resolverParams);
				}
			}catch (Exception e) {
				Ln.debugThrowable(e);
			}

		}
		// Reached after a successful parse and also for a null or empty string, where nothing was
		// parsed.
		Ln.debug("effectFromLocal time=%s", System.currentTimeMillis() - time);
		MethodTracer.o(74421);
		return true;
	}

	/**
	 * A null argument does nothing and keeps existing rules; otherwise special rules are always
	 * rebuilt from scratch.
	 */
	private void parseJsBridge(JSONObject jsBridge) throws JSONException {
		MethodTracer.i(74439);
		if (jsBridge != null) {
			/**每次都重新设定*/
			specialRules.clear();
			if (jsBridge.has("global")) {
				JSONObject jsonGlobal = jsBridge.getJSONObject("global");
				if (jsonGlobal != null) {
					String typeStr = null;
					if (jsonGlobal.has("type")) {
						typeStr = jsonGlobal.getString("type");
					}
					String urlPattern = null;
					if (jsonGlobal.has("urlPattern")) {
						urlPattern = jsonGlobal.getString("urlPattern");
					}
					// globalRule is replaced only when the new type is non-empty; a JSBridge
					// object without a usable global type keeps the previous global rule.
					if (!TextUtils.isNullOrEmpty(typeStr)) {
						globalRule = new UrlRule(typeStr, urlPattern);
					}
				}
			}
			if (jsBridge.has("special")) {
				JSONArray jsonSpecial = jsBridge.getJSONArray("special");
				if (jsonSpecial != null && jsonSpecial.length() > 0) {
					int specialCount = jsonSpecial.length();
					for (int i = 0; i < specialCount; i++) {
						JSONObject specialItem = jsonSpecial.getJSONObject(i);
						if (specialItem != null) {
							String nameStr = null;
							if (specialItem.has("name")) {
								nameStr = specialItem.getString("name");
							}
							String typeStr = null;
							if (specialItem.has("type")) {
								typeStr = specialItem.getString("type");
							}
							String urlPattern = null;
							if (specialItem.has("urlPattern")) {
								urlPattern = specialItem.getString("urlPattern");
							}
							// Items missing a name or type are dropped; when two items share a
							// name, the later one wins because put overwrites.
							if (!TextUtils.isNullOrEmpty(nameStr) && !TextUtils.isNullOrEmpty(typeStr)) {
								UrlRule rule = new UrlRule(typeStr, urlPattern);
								specialRules.put(nameStr, rule);
							}
						}
					}
				}
			}
		}
		MethodTracer.o(74439);
	}

	/**
	 * 解析新老Id替换
	 * @param json
	 */
	private void parseReplacePageIds(JSONArray json) {
		// Builds a new array sized to the JSON array and swaps it in only at the end; an element
		// that fails to parse leaves its slot null.
		MethodTracer.i(74434);
		if (json != null && json.length() > 0) {
			ReplacePageId[] replacePageIds=new ReplacePageId[json.length()];
			for (int i = 0; i <json.length() ; i++) {
				try {
					ReplacePageId replacePageId=ReplacePageId.fromJson2(json.getJSONObject(i));
					replacePageIds[i]=replacePageId;
				} catch (JSONException e) {
					Ln.debugThrowable(e);
				}
			}
			this.replacePageIds=replacePageIds;
		}
		MethodTracer.o(74434);
	}

	



	/** Takes the app's config JSON handed over from the app's process (the itnet2 service's setAppConfig). */
	public synchronized void update(String extendJson) {
		// Bumping the generation first makes any reload whose parse step has not yet run skip the
		// stored config. The string is parsed on the caller's thread while holding the instance
		// lock; it is not written to the store and the listener is not called.
		parseGeneration++;
		parseExtendJson(extendJson);
	}

	public synchronized void reload() {
		MethodTracer.i(74420);
		// These three values are read synchronously on the calling thread, before the asynchronous
		// part starts.
		configId = sharedPreferences.getLong("config_id", 0);
		timeStamp = sharedPreferences.getInt("time_stamp", 0);
		flag = sharedPreferences.getLong("flag", 0x200);
		// Captured before scheduling, then compared with parseGeneration under the same lock when
		// the parse step runs.
		final int generation = ++parseGeneration;

	//异步解析本地缓存的配置，完成后回调
		Observable.just("extend_json")
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.computation())
				.map(new Function<String, Boolean>() {
					@Override
					public Boolean apply(String extendJson) {
						// Runs on a computation scheduler thread because observeOn comes before
						// map; subscribeOn only moves the emission of the key to an io thread.
						MethodTracer.i(73607);
						String extendJsonString = sharedPreferences.getString("extend_json", "");
						Ln.debug("method:effectFromLocal extendJson=%s", extendJsonString);
						// A parse result of false (unreadable JSON) still reaches the success
						// consumer, so the completion listener is notified whether or not any
						// field changed.
						// The stored config is skipped when update() or a later reload() has run
						// since this reload began, so older values never replace newer ones.
						Boolean _boolean;
						// The lock is the same monitor used by update and reload, so this parse
						// never interleaves with either.
						synchronized (AppConfig.this) {
							_boolean = generation == parseGeneration && parseExtendJson(extendJsonString);
						}
						MethodTracer.o(73607);
						return _boolean;
					}
				}).subscribe(new Consumer<Boolean>() {
			@Override
			public void accept(Boolean val) {
				MethodTracer.i(73557);
				// Called for both true and false results; only an exception thrown out of the map
				// step goes to the error consumer instead.
				if(parseCompleteListener != null){
					parseCompleteListener.onAppConfigParse();
				}
				MethodTracer.o(73557);
			}
		}, new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) {
				MethodTracer.i(73601);
				// The failed reload is only logged, and the completion listener is not called for
				// it.
				Log.e(TAG, throwable.getMessage());
				MethodTracer.o(73601);
			}
		});

		MethodTracer.o(74420);
	}
	/**
	 * Returns the live list; a caller holding a list from an earlier call sees it emptied by the
	 * next urlReplace parse, not replaced.
	 */
	public List getUrlReplaceList() {
		return urlReplaceList;
	}
	public String myIpUrl;
	/** The app server's url and its host, from the config's serverUrl; null until a config names one. */
	public String serverUrl;
	public String serverHost;
	public long exFlag;

	/**
	 * True only when x5Enable is exactly 1.
	 */
	public boolean isX5Enabled(){
    	return x5Enable == 1;
	}

}
