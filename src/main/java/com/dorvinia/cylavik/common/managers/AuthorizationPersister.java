/*
 * Keeps each third-party platform's authorization data in a per-account properties file under the
 * app's files directory, and keeps it in step with the platform objects from the share manager.
 * Every read-modify-write goes through editProperties, which loads the file, hands the Properties
 * to a HandleProp callback and rewrites the file only when that callback returns true. On a login
 * notification, loadDataToShareSDK imports saved data into platforms and drops accounts that have
 * no saved entry. On logout, every valid platform account is removed. A separate fixed-name file
 * holds one-shot boolean flags that takeBooleanFlag reads and clears.
 */
package com.dorvinia.cylavik.common.managers;

import android.content.Context;

import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionDBHelper;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.dorvinia.cylavik.share.ShareManagerHolder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.share.base.platforms.interfs.IThirdPlatformManager;
import com.dorvinia.cylavik.share.base.platforms.interfs.ThirdPlatform;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Properties;

/**
 * 用于将分享sdk的各个平台数据保存到文件，并且读入到sdk中
 */
public class AuthorizationPersister implements NotificationObserver {
    /**
     * Volatile is needed for the double-checked locking below, so other threads never see a partly
     * built instance.
     */
    private static volatile AuthorizationPersister instance = null;
    private IThirdPlatformManager platformManager = null;

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static AuthorizationPersister getInstance() {
        if (instance == null) {
            synchronized (AuthorizationPersister.class) {
                if (instance == null) {
                    instance = new AuthorizationPersister();
                }
            }
        }
        return instance;
    }

    /**
     * The platform manager is captured once here and reused by the instance methods that read
     * platforms from it.
     */
    private AuthorizationPersister() {
        platformManager = ShareManagerHolder.getPlatformManager();
    }

    /**
     * 将授权数据加载到sdk中，
     * 
     * @param platformId
     *            已绑定但文件中没有授权数据时，需要保留并写回授权数据的平台id
     */
    public void loadDataToShareSDK(int platformId) {
        final ThirdPlatform[] allPlatforms = platformManager.getPlatforms();
        final int id = platformId;
        editProperties(new HandleProp() {
            @Override
            public boolean handleProp(Properties prop) {
                Logger.error("[loadDataToShareSDK] prop size = %s", prop.size());
                ThirdPlatform retPlatform = null;
                for (ThirdPlatform platform : allPlatforms) {
                    // Entries are keyed by the platform id as a decimal string, and the value is
                    // that platform's exported data string.
                    String propValue = (String) prop.get(String.valueOf(platform.getId()));
                    if (propValue != null) {
                        // Saved data is imported only into platforms that are not already valid,
                        // so a live authorization is not overwritten from the file.
                        if (!platform.isValid()) {
                            platform.importData(propValue); // 载入用户授权数据
                        }
                    } else {
                        if (platform.isValid()) {
                            // A valid platform with no saved entry is kept only when its id
                            // matches the argument. For example, loadDataToShareSDK(6) with
                            // platform 6 valid and missing from the file keeps it and writes its
                            // export back, while any other such platform loses its account.
                            if (platform.getId() == id) {
                                retPlatform = platform;
                            } else {
                                // prop内没有保存该第三方授权信息，移除该平台的账号
                                platform.removeAccount(null, false, false);
                            }
                        }
                    }
                }
                boolean isFlushFile = false;
                if (retPlatform != null) { // 更新该平台的授权数据
                    final String propValue = retPlatform.exportData();

                    // put returns the previous value. Because this platform had no entry, that
                    // value is null, so the comparison is true and the file is rewritten.
                    isFlushFile = !propValue.equals(prop.put(String.valueOf(id), propValue));
                }
                return isFlushFile;
            }
        }, null);
    }

    /**
     * 删除授权数据
     */
    public void removePlatformData(final ThirdPlatform platform) {
        // Entries are removed only for platforms that are no longer valid. A still-valid platform
        // keeps its saved data.
        if (platform == null || platform.isValid()) {
            return;
        }
        editProperties(new HandleProp() {
            @Override
            public boolean handleProp(Properties prop) {
                // Returning false when the key is absent avoids rewriting an unchanged file.
                if (prop.containsKey(String.valueOf(platform.getId()))) {
                    prop.remove(String.valueOf(platform.getId()));
                    return true;
                }
                return false;
            }
        }, null);
    }

    /**
     * 保存第三方授权数据到文件
     */
    public void savePlatformData(final ThirdPlatform platform) {
        if (platform == null || !platform.isValid()) {
            return;
        }
        File filePro = null;
        // 未登录时，平台1、6、24的授权数据按其第三方用户id单独保存
        final SessionDBHelper helper = LzSession.getUserHelper();
        // When no one is logged in and the platform id is 1, 6 or 24, the data goes to a file
        // named after the platform's user id. Otherwise filePro stays null and editProperties
        // falls back to the default file.
        if (!helper.isLoggedIn()
                && (platform.getId() == 1
                        || platform.getId() == 6 || platform.getId() == 24)) {
            filePro = getPropFile(String.valueOf(platform.getUserId()));
        }
        editProperties(new HandleProp() {
            @Override
            public boolean handleProp(Properties prop) {
                final String propValue = platform.exportData();
                boolean isFlushFile = false;
                // The file is rewritten only when the new export differs from the stored string.
                // Storing the same string twice makes equals true, so the second call writes
                // nothing.
                if (!propValue.equals(prop.put(String.valueOf(platform.getId()), propValue))) {
                    isFlushFile = true;
                }
                return isFlushFile;
            }
        }, filePro);
    }

    /**
     * 读取属性文件交给handle处理，handle返回true时写回文件；filePro为空时使用当前账号的文件
     */
    public static void editProperties(HandleProp handle, File filePro) {
        FileInputStream in = null;
        FileOutputStream fos = null;
        try {
            Properties prop = new Properties();
            if (filePro == null) {
                filePro = getDefaultPropFile();
            }
            in = new FileInputStream(filePro);

            // getPropFile creates a missing file, so a first load reads an empty file and yields
            // empty Properties.
            prop.load(in);
            if (handle.handleProp(prop)) {
                // The output stream is opened only after the handler asks for a write, because
                // opening it truncates the file.
                fos = new FileOutputStream(filePro);

                prop.store(fos, "");
            }
        } catch (Exception e) {
            // Any failure, including one thrown by a handler, is logged and swallowed, so callers
            // get no error signal. A failure before store leaves the file unchanged.
            Logger.exception(e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {

                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {

                }
            }
        }
    }

    private static File getDefaultPropFile() {
        final SessionDBHelper helper = LzSession.getUserHelper();
        // 已登录时按当前账号生成文件名，未登录时为0
        
        int authType = 0;
        // When logged out, the name stays 0L, which gives authorization_0.prop.
        Serializable propName = 0L;
        if (helper.isLoggedIn()) {
            // If the value under key 22 is 0, the logged-in uid names the file. Otherwise the
            // string under key 12 is used, with "0" as its default.
            authType = (Integer) helper.getValueOrDefault(22, 0);
            propName = (authType == 0 ? helper.getLoggedInUid() : (String) helper.getValueOrDefault(12, "0"));
        }
        return getPropFile(String.valueOf(propName));
    }

    private static File getPropFile(String propName) {
        File fileDir = new File(AppContextHolder.getContext().getFilesDir(), "CylaVik/authorization");
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        // For example, propName "123" gives authorization_123.prop in the CylaVik/authorization
        // directory.
        File filePro = new File(fileDir, "authorization_" + propName + ".prop");
        if (!filePro.exists()) {
            try {
                // A failed create is only logged. The later FileInputStream then throws, and
                // editProperties logs that error too.
                filePro.createNewFile();
            } catch (IOException e) {
                Logger.exception(e);
            }
        }
        return filePro;
    }

    public interface HandleProp {
        /**
         * 当返回true 重新写入文件
         */
        public boolean handleProp(Properties prop);
    }

    /**
     * The key is stored as a decimal string, and the callback file is always rewritten.
     */
    public static void putBooleanFlag(final int key, final boolean value) {
        editProperties(new HandleProp() {
            @Override
            public boolean handleProp(Properties prop) {
                prop.setProperty(String.valueOf(key), String.valueOf(value));
                return true;
            }
        }, getCallbackPropFile());
    }

    public static boolean takeBooleanFlag(final int key) {
        // A one-element array lets the anonymous handler pass its result out. If editProperties
        // fails before the handler runs, the result stays false.
        final boolean[] value = new boolean[1];
        editProperties(new HandleProp() {
            @Override
            public boolean handleProp(Properties prop) {
                // A missing key reads as false. The key is then removed, so a second call returns
                // false until the flag is put again.
                value[0] = Boolean.parseBoolean(prop.getProperty(String.valueOf(key),
                        String.valueOf(false)));
                prop.remove(String.valueOf(key));
                return true;
            }
        }, getCallbackPropFile());
        return value[0];
    }

    /**
     * The directory is the same as the authorization files, but the name is fixed, so these flags
     * do not depend on the logged-in account.
     */
    private static File getCallbackPropFile() {
        File fileDir = new File(AppContextHolder.getContext().getFilesDir(),
                "CylaVik/authorization");
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        File filePro = new File(fileDir, "authorization_can_callback.prop");
        if (!filePro.exists()) {
            try {
                filePro.createNewFile();
            } catch (IOException e) {
                Logger.exception(e);
            }
        }
        return filePro;
    }

    @Override
    public void onNotify(String key, Object value) {
        if ("notifiLoginOk".equals(key)) {
            final SessionDBHelper helper = LzSession.getUserHelper();
            // After login, the value under key 22 is passed as the platform id whose authorization
            // must be kept. If no one is logged in, 0 is passed.
            loadDataToShareSDK(helper.isLoggedIn() ? (Integer) helper.getValueOrDefault(22, 0) : 0);
        } else if ("notifiLogOutOk".equals(key)) {
            removeAllAccounts();
        }
    }

    private void removeAllAccounts() {
        // The platforms are fetched fresh from the holder, and a null or empty array removes
        // nothing.
        ThirdPlatform[] platforms = ShareManagerHolder.getPlatformManager().getPlatforms();
        if (platforms != null && platforms.length > 0) {
            for (ThirdPlatform platform : platforms) {
                if (platform.isValid()) {
                    platform.removeAccount(null, false, false);
                }
            }
        }
    }

    @Override
    public Context getObserverContext() {
        return null;
    }

}
