/*
 * Static helpers that act on the BaseAudioManagerStrategy passed in, through its audioManager and
 * events; the one field, defaultRoute, is shared by every strategy. getDevices maps the listed
 * devices through routeOf. The current route comes from the SCO state, then wired presence, then
 * the speakerphone flag. Device-added and device-removed callbacks and broadcasts all go through
 * notifyDevices, which turns the speaker off while a wired or Bluetooth device is listed, restores
 * the default route otherwise, then reports to events.
 */
package audiostrategy;

import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import com.dorvinia.cylavik.audio.BaseAudioRouterType;
import com.dorvinia.cylavik.utilities.audiomanager.AudioManagerImpl;
import com.dorvinia.cylavik.utilities.audiomanager.base.BaseAudioManagerStrategy;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The built-in device strategy's behaviour behind BaseAudioManagerStrategy: it reads the output
 * devices and the speaker/SCO state through the strategy's IAudioManager, routes to the speaker
 * unless a peripheral is plugged, and tells the strategy's events when devices come and go.
 */
public final class StrategyDelegate {
    /**
     * Only compared with the speaker value in restoreSpeakerPhoneOut, so any other stored route
     * means the speakerphone is off.
     */
    private static int defaultRoute = BaseAudioRouterType.speaker.getValue();

    private StrategyDelegate() {
    }

    /**
     * Any device type not listed here becomes others, which getDevices drops.
     */
    private static BaseAudioRouterType routeOf(int type) {
        switch (type) {
            case AudioDeviceInfo.TYPE_BUILTIN_EARPIECE:
                return BaseAudioRouterType.handset;
            case AudioDeviceInfo.TYPE_BUILTIN_SPEAKER:
                return BaseAudioRouterType.speaker;
            case AudioDeviceInfo.TYPE_WIRED_HEADSET:
            case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
            case AudioDeviceInfo.TYPE_USB_HEADSET:
                return BaseAudioRouterType.wiredEarphone;
            case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
            case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
                return BaseAudioRouterType.bluetooth;
            default:
                return BaseAudioRouterType.others;
        }
    }

    public static BaseAudioRouterType[] getDevices(BaseAudioManagerStrategy strategy) {
        // The set keeps one entry per route, in first-seen order: a wired headset plus a USB
        // headset give one wiredEarphone. A null device array gives an empty result.
        Set<BaseAudioRouterType> routes = new LinkedHashSet<>();
        AudioDeviceInfo[] devices = strategy.audioManager.getDevices();
        if (devices != null) {
            for (AudioDeviceInfo info : devices) {
                BaseAudioRouterType route = routeOf(info.getType());
                if (route != BaseAudioRouterType.others) {
                    routes.add(route);
                }
            }
        }
        return routes.toArray(new BaseAudioRouterType[0]);
    }

    public static boolean currentIsWireHeadPhone(BaseAudioManagerStrategy strategy) {
        for (BaseAudioRouterType route : getDevices(strategy)) {
            if (route == BaseAudioRouterType.wiredEarphone) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasBluetooth(BaseAudioManagerStrategy strategy) {
        for (BaseAudioRouterType route : getDevices(strategy)) {
            if (route == BaseAudioRouterType.bluetooth) {
                return true;
            }
        }
        return false;
    }

    /** Bluetooth while SCO is on, else a wired headset, else the speaker or the earpiece. */
    public static int obtainCurrentDeviceIndex(BaseAudioManagerStrategy strategy) {
        // SCO is checked first, so with SCO on and a wired headset plugged in the answer is
        // bluetooth; an A2DP device alone, with SCO off, does not count here.
        if (strategy.audioManager.isBluetoothScoOn()) {
            return BaseAudioRouterType.bluetooth.getValue();
        }
        if (currentIsWireHeadPhone(strategy)) {
            return BaseAudioRouterType.wiredEarphone.getValue();
        }
        return strategy.audioManager.isSpeakerphoneOn()
                ? BaseAudioRouterType.speaker.getValue() : BaseAudioRouterType.handset.getValue();
    }

    public static String obtainCurrentDevice(BaseAudioManagerStrategy strategy) {
        return BaseAudioRouterType.fromValue(obtainCurrentDeviceIndex(strategy)).getName();
    }

    private static void notifyDevices(BaseAudioManagerStrategy strategy) {
        // Example: A2DP headphones connected, SCO off, nothing wired: peripheral is true and the
        // speaker is turned off. The route reported is handset, since obtainCurrentDeviceIndex
        // sees neither SCO nor a wired device.
        boolean peripheral = currentIsWireHeadPhone(strategy) || hasBluetooth(strategy);
        if (!peripheral) {
            restoreSpeakerPhoneOut(strategy);
        } else {
            strategy.audioManager.setSpeakerphone(false);
        }
        if (strategy.events != null) {
            strategy.events.onAudioDeviceChanged(peripheral);
            // Computed after the speaker change above, so it reflects the route just set.
            strategy.events.onAudioRouteChanged(obtainCurrentDeviceIndex(strategy));
        }
    }

    public static void onAudioDevicesAdded(BaseAudioManagerStrategy strategy, AudioDeviceInfo[] devices) {
        // The device array is not read; the state is read again from the audio manager.
        notifyDevices(strategy);
    }

    public static void onAudioDevicesRemoved(BaseAudioManagerStrategy strategy, AudioDeviceInfo[] devices) {
        notifyDevices(strategy);
    }

    public static void onReceive(BaseAudioManagerStrategy strategy, Intent intent) {
        notifyDevices(strategy);
    }

    public static void prepareResourceOutsideRoom(BaseAudioManagerStrategy strategy) {
        // Marks the strategy as outside a room and switches to communication mode before the
        // devices are checked.
        strategy.isOutsideRoom(true);
        strategy.audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        notifyDevices(strategy);
    }

    public static void releaseResourceOutsideRoom(BaseAudioManagerStrategy strategy) {
        strategy.isOutsideRoom(false);
        // Unlike prepareResourceOutsideRoom, no device check or event follows.
        strategy.audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    /** The default route (speaker unless set otherwise) when no peripheral is in use. */
    public static void restoreSpeakerPhoneOut(BaseAudioManagerStrategy strategy) {
        // Leaves the speaker untouched while a wired device is listed or SCO is on.
        if (currentIsWireHeadPhone(strategy) || strategy.audioManager.isBluetoothScoOn()) {
            return;
        }
        strategy.audioManager.setSpeakerphone(defaultRoute == BaseAudioRouterType.speaker.getValue());
    }

    public static void setDefaultAudioRoute(BaseAudioManagerStrategy strategy, int route) {
        // Stored in the shared field before it is applied, so it also holds for later restores by
        // other strategies.
        defaultRoute = route;
        restoreSpeakerPhoneOut(strategy);
    }

    public static void setEnableSpeakerphone(BaseAudioManagerStrategy strategy, AudioManagerImpl.SpeakerSourceType sourceType) {
        // sourceType is not used; only the default route decides.
        restoreSpeakerPhoneOut(strategy);
    }

    public static void setMode(BaseAudioManagerStrategy strategy, int mode) {
        strategy.audioManager.setMode(mode);
    }

    public static void setSpeakerphone(BaseAudioManagerStrategy strategy, boolean isOn) {
        strategy.audioManager.setSpeakerphone(isOn);
    }
}
