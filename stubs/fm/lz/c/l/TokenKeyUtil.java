package fm.lz.c.l;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * Stand-in for the app's native token library (fm.lz.c.l, a JNI library that no registry serves),
 * which the long link's channel registration (ChannelRegValidator) calls.
 * getCertInfo answers the SHA-256 digest of the app's first signing certificate (empty when the
 * package has none). tokenGen answers null: the token algorithm and its keys live in the native
 * library and are not here, so a registration that needs a token fails (rcode 6) and grants nothing.
 */
public final class TokenKeyUtil {

    private TokenKeyUtil() {
    }

    public static byte[] getCertInfo(Context context, String extra, int type) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return new byte[0];
            }
            return MessageDigest.getInstance("SHA-256").digest(signatures[0].toByteArray());
        } catch (Exception e) {
            return new byte[0];
        }
    }

    public static byte[] tokenGen(Context context, String text, int keyId) {
        return null;
    }
}
