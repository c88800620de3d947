/*
 * Keeps a JSON document of local live-audio settings in memory and mirrors each change into a
 * file. open reads the file as UTF-8 and parses it, and accepts it only when its configName and
 * version fields match fixed values. load keeps only the path, so every getter returns its default
 * until a setter creates the document. Per-app settings sit under appId, then a role key, and
 * scenarios sit one level further down under a scene key. Each setter compares against the current
 * value, edits the tree in place and rewrites the whole file, and all public methods touch
 * configJson only while holding lock.
 */
package com.dorvinia.cylavik.liveinteractive.internal;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.BaseRoleType;
import com.dorvinia.cylavik.audio.BaseSceneType;
import com.dorvinia.cylavik.audio.JsonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveLocalConfigs {
  /**
   * Guards configJson. Setters call the matching getter inside their own synchronized block, which
   * works because Java monitors are reentrant.
   */
  private final Object lock = new Object();
  private final String configFilePath;
  /**
   * Stays null after load until a setter runs, and holds the parsed file contents after open. The
   * first write on a null document replaces it with a fresh object.
   */
  private JSONObject configJson;

  private LiveLocalConfigs(String configFilePath, JSONObject configJson) {
    this.configFilePath = configFilePath;
    this.configJson = configJson;
  }

  /**
   * Builds an instance without reading the file. The first setter that changes a value then
   * creates or overwrites the file, which will hold only the keys set since, plus the markers.
   */
  public static LiveLocalConfigs load(String configFilePath) {
    MethodTracer.i(85430);
    LiveLocalConfigs liveLocalConfigs = new LiveLocalConfigs(configFilePath, null);
    MethodTracer.o(85430);
    return liveLocalConfigs;
  }

  /**
   * open a config file
   */
  public static LiveLocalConfigs open(String configFilePath) {
    MethodTracer.i(85429);
    // Every failure in this method returns null, so callers must check for it. A missing file is
    // logged at info level as a normal case, while the other failures log errors.
    if (configFilePath == null || configFilePath.isEmpty()) {
      AVLog.error("LiveLocalConfigs", "configFilePath involid");
      MethodTracer.o(85429);
      return null;
    }
    File file = new File(configFilePath);
    if (!file.exists()) {
      AVLog.info("LiveLocalConfigs", "config file not exist");
      MethodTracer.o(85429);
      return null;
    }

    String jsonData = null;
    try {
      try (FileReader fileReader = new FileReader(configFilePath);
          FileInputStream stream = new FileInputStream(configFilePath);
          Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {

        // Collects the file one char at a time through the UTF-8 reader, giving the full text.
        StringBuilder sb = new StringBuilder();
        int ch;
        while ((ch = reader.read()) != -1) {
          sb.append((char) ch);
        }
        jsonData = sb.toString();
      }
    } catch (IOException e) {
      AVLog.error("LiveLocalConfigs", "read file:" + configFilePath + " failed:" + e);
      MethodTracer.o(85429);
      return null;
    }

    // A null result is treated as a parse failure.
    JSONObject jsonObject = JsonUtils.parseObject(jsonData);
    if (jsonObject == null) {
      AVLog.error("LiveLocalConfigs", "parse json data:" + jsonData + " failed");
      MethodTracer.o(85429);
      return null;
    }

    // Both marker fields must match exactly the values that saveToFile stamps, so a file this
    // class wrote is accepted again. A missing field reads as "" and is rejected.
    String configName = jsonObject.optString("configName", "");
    if (!configName.equals("doremeLocalConfig")) {
      AVLog.error("LiveLocalConfigs", "configName is volid");
      MethodTracer.o(85429);
      return null;
    }

    String version = jsonObject.optString("version", "");
    if (!version.equals("1.0")) {
      AVLog.error("LiveLocalConfigs", "version is volid");
      MethodTracer.o(85429);
      return null;
    }

    LiveLocalConfigs liveLocalConfigs = new LiveLocalConfigs(configFilePath, jsonObject);
    MethodTracer.o(85429);
    return liveLocalConfigs;
  }

  /**
   * is open ScreenAudio in normal audio mode
   */
  public boolean isOpenScreenAudioOnNormalAudioMode() {
    MethodTracer.i(85431);
    // Stays false both when no document exists and when the key is absent.
    boolean result = false;
    synchronized (lock) {
      if (configJson != null) {
        result = configJson.optBoolean("isOpenScreenAudioOnNormalAudioMode", false);
      }
    }
    MethodTracer.o(85431);
    return result;
  }

  /**
   * set config is open screenaudio on normal audio mode
   */
  public void setOpenScreenAudioOnNormalAudioMode(boolean isOpen) {
    MethodTracer.i(85432);
    synchronized (lock) {
      // Skips the write when nothing changes. For example, setting false on an empty document
      // returns here because the getter also yields false, so no file is created.
      boolean config = isOpenScreenAudioOnNormalAudioMode();
      if (config == isOpen) {
        MethodTracer.o(85432);
        return;
      }
      AVLog.info(
          "LiveLocalConfigs",
          "update IsOpenScreenAudioOnNormalAudioMode config:" + config + " -> " + isOpen);
      // Creates the document lazily when the instance came from load.
      if (configJson == null) {
        configJson = new JSONObject();
      }
      try {
        configJson.put("isOpenScreenAudioOnNormalAudioMode", isOpen);
      } catch (JSONException e) {
        AVLog.error("LiveLocalConfigs", "JSONException:" + e);
        MethodTracer.o(85432);
        return;
      }
      // Rewrites the whole file on each change.
      saveToFile();
    }
    MethodTracer.o(85432);
  }

  /**
   * set camera smooth strength
   */
  public void setCameraSmoothStrength(float smoothStrength) {
    MethodTracer.i(85436);
    synchronized (lock) {
      // Compares floats exactly. Setting 0.0f on an empty document is a no-op, because the getter
      // already reports 0.0f.
      float config = getCameraSmoothStrength();
      if (smoothStrength == config) {
        MethodTracer.o(85436);
        return;
      }
      AVLog.info(
          "LiveLocalConfigs", "update CameraSmoothValue config:" + config + " -> " + smoothStrength);
      if (configJson == null) {
        configJson = new JSONObject();
      }
      try {
        configJson.put("cameraSmoothStrength", smoothStrength);
      } catch (JSONException e) {
        AVLog.error("LiveLocalConfigs", "JSONException:" + e);
        MethodTracer.o(85436);
        return;
      }
      saveToFile();
    }
    MethodTracer.o(85436);
  }

  /**
   * return CameraSmoothValue config
   */
  public float getCameraSmoothStrength() {
    MethodTracer.i(85434);
    synchronized (lock) {
      if (configJson == null) {
        MethodTracer.o(85434);
        return 0.0f;
      }
      // optDouble yields a double, which is narrowed back to float. An absent or unconvertible
      // value gives the 0.0 default.
      float strength = (float) configJson.optDouble("cameraSmoothStrength", 0.0f);
      MethodTracer.o(85434);
      return strength;
    }
  }

  /**
   * get scene config
   */
  public String getSceneConfig(
      String appId,
      BaseRoleType roleType,
      BaseSceneType sceneType) {
    // Walks appId, then the role key, then the scene key, then "scenario", and returns null if any
    // level is missing. getSceneKey throws IllegalArgumentException for a scene type outside its
    // four cases.
    MethodTracer.i(85437);
    synchronized (lock) {
      if (configJson == null) {
        MethodTracer.o(85437);
        return null;
      }
      JSONObject roleObject = getRoleObject(configJson, appId, roleType);
      if (roleObject == null) {
        MethodTracer.o(85437);
        return null;
      }
      JSONObject sceneObject = roleObject.optJSONObject(getSceneKey(sceneType));
      if (sceneObject == null) {
        MethodTracer.o(85437);
        return null;
      }
      String scenario = sceneObject.optString("scenario", null);
      MethodTracer.o(85437);
      return scenario;
    }
  }

  /**
   * Callback that updateRoleObject hands the role object to, so each setter supplies only its own
   * field edits.
   */
  private interface JsonObjectRunnable {
    /**
     * 对JSONObject执行操作
     *
     * @param jsonObject 需要操作的json
     */
    public abstract void onJsonObject(JSONObject jsonObject);
  }

  /**
   * Returns null when either the app or the role level is missing. appId is used directly as a
   * top-level key, alongside the configName and version markers.
   */
  private JSONObject getRoleObject(JSONObject configJson,
      String appId,
      BaseRoleType roleType) {
    MethodTracer.i(85445);
    JSONObject appObject = configJson.optJSONObject(appId);
    if (appObject == null) {
      MethodTracer.o(85445);
      return null;
    }
    JSONObject object = appObject.optJSONObject(getRoleKey(roleType));
    if (object == null) {
      MethodTracer.o(85445);
      return null;
    }
    MethodTracer.o(85445);
    return object;
  }

  /**
   * Get-or-create: the existing app and role objects are reused when present and fresh ones are
   * made otherwise. The callback then edits the role object, and both objects are put back so that
   * new branches get attached. For example, setSdkType("a", audience, 2) on an empty document
   * yields {"a":{"audience":{"sdkType":2}}}.
   */
  private void updateRoleObject(JSONObject configJson,
      String appId,
      BaseRoleType roleType,
      JsonObjectRunnable runnable) {
    MethodTracer.i(85446);
    try {
      JSONObject appObject = new JSONObject();
      JSONObject roleObject = new JSONObject();
      // A top-level value under appId that is not an object reads as null here, so a fresh object
      // replaces it below.
      JSONObject object = configJson.optJSONObject(appId);
      if (null != object) {
        appObject = object;
        JSONObject jsonObject = object.optJSONObject(getRoleKey(roleType));
        if (null != jsonObject) {
          roleObject = jsonObject;
        }
      }

      // The callback edits the role object before it is attached, so its changes land in the same
      // instance that the next lines put into the tree.
      runnable.onJsonObject(roleObject);

      appObject.put(getRoleKey(roleType), roleObject);
      configJson.put(appId, appObject);
    } catch (JSONException e) {
      AVLog.error("LiveLocalConfigs", "JSONException:" + e);
      MethodTracer.o(85446);
      return;
    }
    MethodTracer.o(85446);
  }

  /**
   * set scene config
   */
  public void setSceneConfig(
      String appId,
      BaseRoleType roleType,
      BaseSceneType sceneType,
      String sceneConfig) {
    MethodTracer.i(85438);
    synchronized (lock) {
      String config = getSceneConfig(appId, roleType, sceneType);
      // A stored null never counts as equal, so setting null always proceeds. org.json's put with
      // a null value removes the "scenario" key, leaving an empty scene object.
      if (config != null && config.equals(sceneConfig)) {
        MethodTracer.o(85438);
        return;
      }
      AVLog.info(
          "LiveLocalConfigs",
          "updateSceneConfig appid:"
              + appId
              + " sceneType:"
              + sceneType
              + " roleType:"
              + roleType
              + " sceneConfig:"
              + sceneConfig);
      if (configJson == null) {
        configJson = new JSONObject();
      }

      updateRoleObject(
          configJson,
          appId,
          roleType,
          jsonObject -> {
            MethodTracer.i(85449);
            // Reuses an existing scene object so that only "scenario" is replaced inside it.
            JSONObject sceneObject = jsonObject.optJSONObject(getSceneKey(sceneType));
            if (null == sceneObject) {
              sceneObject = new JSONObject();
            }
            try {
              sceneObject.put("scenario", sceneConfig);
              jsonObject.put(getSceneKey(sceneType), sceneObject);
            } catch (JSONException e) {
              AVLog.error("LiveLocalConfigs", "JSONException:" + e);
            }
            MethodTracer.o(85449);
          });

      saveToFile();
    }
    MethodTracer.o(85438);
  }

  /**
   * get sdkType config
   */
  public int getSdkType(String appId, BaseRoleType roleType) {
    MethodTracer.i(85439);
    synchronized (lock) {
      if (configJson == null) {
        MethodTracer.o(85439);
        // -1 stands for a missing document, a missing role object and an absent key alike, so a
        // stored -1 cannot be told apart from these.
        return -1;
      }
      JSONObject roleObject = getRoleObject(configJson, appId, roleType);
      if (roleObject == null) {
        MethodTracer.o(85439);
        return -1;
      }
      int result = roleObject.optInt("sdkType", -1);
      MethodTracer.o(85439);
      return result;
    }
  }

  /**
   * set sdktype config
   */
  public void setSdkType(String appId, BaseRoleType roleType, int sdkType) {
    MethodTracer.i(85440);
    synchronized (lock) {
      // Setting -1 where nothing is stored is a no-op, because the getter already reports -1.
      int config = getSdkType(appId, roleType);
      if (config == sdkType) {
        MethodTracer.o(85440);
        return;
      }
      AVLog.info(
          "LiveLocalConfigs",
          "updateSdkType appid:" + appId + " roleType:" + roleType + " sdkType:" + sdkType);
      if (configJson == null) {
        configJson = new JSONObject();
      }

      updateRoleObject(
          configJson,
          appId,
          roleType,
          jsonObject -> {
            MethodTracer.i(85448);
            try {
              jsonObject.put("sdkType", sdkType);
            } catch (JSONException e) {
              AVLog.error("LiveLocalConfigs", "JSONException:" + e);
            }
            MethodTracer.o(85448);
          });

      saveToFile();
    }
    MethodTracer.o(85440);
  }

  /**
   * get communicateModel config
   */
  public String getCommunicateModel(String appId, BaseRoleType roleType) {
    MethodTracer.i(85441);
    synchronized (lock) {
      if (configJson == null) {
        MethodTracer.o(85441);
        return null;
      }
      JSONObject roleObject = getRoleObject(configJson, appId, roleType);
      if (roleObject == null) {
        MethodTracer.o(85441);
        return null;
      }
      // Returns null when the key is absent.
      String result = roleObject.optString("communicateModel", null);
      MethodTracer.o(85441);
      return result;
    }
  }

  /**
   * set communicateModel config
   */
  public void setCommunicateModel(
      String appId, BaseRoleType roleType, String communicateModel) {
    MethodTracer.i(85442);
    synchronized (lock) {
      String config = getCommunicateModel(appId, roleType);
      // As with scenarios, a null current value never matches, so a null argument always leads to
      // a write.
      if (config != null && config.equals(communicateModel)) {
        MethodTracer.o(85442);
        return;
      }
      AVLog.info(
          "LiveLocalConfigs",
          "updateCommunicateModel appid:"
              + appId
              + " roleType:"
              + roleType
              + " communicateModel:"
              + communicateModel);
      if (configJson == null) {
        configJson = new JSONObject();
      }

      updateRoleObject(
          configJson,
          appId,
          roleType,
          jsonObject -> {
            MethodTracer.i(85447);
            try {
              jsonObject.put("communicateModel", communicateModel);
            } catch (JSONException e) {
              AVLog.error("LiveLocalConfigs", "JSONException:" + e);
            }
            MethodTracer.o(85447);
          });

      saveToFile();
    }
    MethodTracer.o(85442);
  }

  /**
   * write to config file
   */
  private void saveToFile() {
    MethodTracer.i(85443);
    // An instance without a path keeps its changes in memory only.
    if (configFilePath == null || configFilePath.isEmpty()) {
      MethodTracer.o(85443);
      return;
    }
    // An empty document is never written, so no file is created holding only the markers.
    if (configJson == null || configJson.length() <= 0) {
      MethodTracer.o(85443);
      return;
    }

    try {
      // Stamps the markers that open checks, so a rewritten file passes open's validation.
      configJson.put("configName", "doremeLocalConfig");
      configJson.put("version", "1.0");
    } catch (JSONException e) {
      AVLog.error("LiveLocalConfigs", "updateToFile JSONException:" + e);
      MethodTracer.o(85443);
      return;
    }

    try {
      // Overwrites the whole file. A write failure is only logged, so the in-memory document keeps
      // the change.
      try (FileWriter fileWriter = new FileWriter(configFilePath)) {
        fileWriter.write(configJson.toString());
      }
    } catch (IOException e) {
      AVLog.error("LiveLocalConfigs", "write config file failed:" + e);
    }
    MethodTracer.o(85443);
  }

  /**
   * Maps each of the four scene types to a key of the same name. Any other value falls through to
   * the exception, which leaves the calling getter or setter. A null sceneType makes the switch
   * itself throw NullPointerException.
   */
  private String getSceneKey(BaseSceneType sceneType) {
    MethodTracer.i(85444);
    switch (sceneType) {
      case auto:
        MethodTracer.o(85444);
        return "auto";
      case communication:
        MethodTracer.o(85444);
        return "communication";
      case entertainment:
        MethodTracer.o(85444);
        return "entertainment";
      case media:
        MethodTracer.o(85444);
        return "media";
    }
    IllegalArgumentException illegalArgumentException =
        new IllegalArgumentException("unknow scenetype:" + sceneType);
    MethodTracer.o(85444);
    throw illegalArgumentException;
  }

  private String getRoleKey(BaseRoleType roleType) {
    // Every role other than audience, and a null roleType, maps to "broadcaster", so all such
    // roles share one branch.
    return roleType == BaseRoleType.audience ? "audience" : "broadcaster";
  }
}
