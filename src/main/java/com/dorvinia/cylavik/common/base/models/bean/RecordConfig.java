/*
 * Holds recording constants: default file paths under the app's record directory, time limits in
 * milliseconds, and a fixed array of wave heights. The two paths are computed once, when the class
 * is first loaded, from AppStoragePaths.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.dorvinia.cylavik.common.base.models.paths.AppStoragePaths;

public class RecordConfig {
    /**
     * The directory string is joined to the file name as it is, so the path contains a separator
     * only if getRecordDir ends with one.
     */
    public static final String DEFAULT_RECORD_PATH = (AppStoragePaths.getInstance().getRecordDir() + "recording.aac");
    public static final String DEFAULT_RECORD_VOICE_PATH = (AppStoragePaths.getInstance().getRecordDir() + "recording_speech.aac");
    /**
     * 3600000 ms is one hour.
     */
    public static final long MAX_RECORD_MILLISECOND = 3600000;
    /**
     * 5000 ms, five seconds, stored as a float.
     */
    public static final float MIN_CUT_ENABLE_MILLISECOND = 5000.0f;
    public static final int MIN_RECORD_AUDITION_MILLISECOND = 2000;
    /**
     * 3000 ms is three seconds; the audition minimum above, 2000 ms, is two seconds.
     */
    public static final int MIN_RECORD_MILLISECOND = 3000;
    /**
     * Not final, so any code can change this 1000 ms value at run time.
     */
    public static long SEND_MESSAGE_DELAY = 1000;
    /**
     * 20000 ms is twenty seconds.
     */
    public static final int WAVE_DISPLAY_MSEC = 20000;

    /**
     * Builds a new array on every call, so a caller can change its copy without affecting others.
     * All values lie between about 0.057 and 0.565.
     */
    public static double[] virtualWavePoints() {
        return new double[]{0.223784d, 0.189122d, 0.212066d, 0.203685d, 0.348497d, 0.25867d, 0.291453d, 0.241894d, 0.231673d, 0.259296d, 0.203832d, 0.202712d, 0.166464d, 0.269467d, 0.215428d, 0.180372d, 0.143115d, 0.13742d, 0.269268d, 0.256893d, 0.436232d, 0.418998d, 0.312245d, 0.236318d, 0.23008d, 0.277981d, 0.219666d, 0.172705d, 0.20788d, 0.236854d, 0.190278d, 0.317194d, 0.287641d, 0.232794d, 0.280564d, 0.24316d, 0.203818d, 0.173268d, 0.215651d, 0.19753d, 0.20973d, 0.338785d, 0.295602d, 0.285817d, 0.231329d, 0.179502d, 0.203997d, 0.188734d, 0.17154d, 0.216868d, 0.218136d, 0.230143d, 0.281339d, 0.218563d, 0.250417d, 0.196605d, 0.162713d, 0.133019d, 0.160354d, 0.130871d, 0.11185d, 0.08496d, 0.073231d, 0.242812d, 0.231217d, 0.278245d, 0.233967d, 0.274243d, 0.219777d, 0.200555d, 0.190289d, 0.182229d, 0.244562d, 0.345592d, 0.402333d, 0.352642d, 0.313409d, 0.239284d, 0.307744d, 0.25583d, 0.34528d, 0.270655d, 0.318613d, 0.256973d, 0.227036d, 0.222819d, 0.288326d, 0.444647d, 0.354788d, 0.348391d, 0.313512d, 0.357235d, 0.297358d, 0.368382d, 0.321755d, 0.279188d, 0.338129d, 0.275434d, 0.306407d, 0.256752d, 0.346873d, 0.357206d, 0.295949d, 0.232713d, 0.200964d, 0.244904d, 0.353511d, 0.295869d, 0.235922d, 0.313977d, 0.343514d, 0.292869d, 0.271621d, 0.395971d, 0.335673d, 0.271217d, 0.291753d, 0.263066d, 0.282916d, 0.217634d, 0.244709d, 0.296085d, 0.288255d, 0.274168d, 0.25793d, 0.509571d, 0.415169d, 0.306182d, 0.37086d, 0.309468d, 0.305631d, 0.256288d, 0.24689d, 0.257713d, 0.323729d, 0.259519d, 0.28605d, 0.279866d, 0.337977d, 0.31603d, 0.252725d, 0.207785d, 0.168982d, 0.193674d, 0.19536d, 0.15944d, 0.168814d, 0.128466d, 0.13021d, 0.195109d, 0.252343d, 0.206781d, 0.234177d, 0.207569d, 0.165535d, 0.123852d, 0.125175d, 0.096543d, 0.118364d, 0.085282d, 0.079764d, 0.067449d, 0.067023d, 0.057736d, 0.057071d, 0.282183d, 0.497293d, 0.341824d, 0.423421d, 0.383751d, 0.309122d, 0.509503d, 0.400583d, 0.422062d, 0.472433d, 0.480177d, 0.430458d, 0.356662d, 0.241483d, 0.450835d, 0.32494d, 0.228849d, 0.503666d, 0.445909d, 0.379066d, 0.330765d, 0.34991d, 0.545811d, 0.445968d, 0.417689d, 0.452136d, 0.564757d, 0.497214d, 0.366569d, 0.260372d, 0.53546d, 0.489635d, 0.535292d, 0.415826d, 0.27286d};
    }
}
