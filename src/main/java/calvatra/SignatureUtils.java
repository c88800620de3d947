/*
 * Static helpers for requests: they classify simple value types, resolve a reflective Type to its
 * raw class, serialize objects to JSON, check connectivity and build a pre-signed PUT URL for an
 * object in a storage bucket. No state is shared between them. Only buildSignedUrl depends on
 * another member: it calls urlEncode for every query key and value after computing an HMAC-SHA1
 * signature over a canonical string. On every normal return, each method closes its tracer entry
 * call with an exit call that carries the same id.
 */
package calvatra;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dtf.face.utils.MiscUtil;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignatureUtils {
    /**
     * Returns true for primitive classes, String, the eight boxed wrapper types and Void.
     * void.class also counts, because Class.isPrimitive reports it as primitive. Any other class,
     * such as BigDecimal or Object, gives false, and a null argument fails at the isPrimitive
     * call.
     */
    public static boolean isSimpleType(Class<?> clazz) {
        MethodTracer.i(116409);
        if(clazz.isPrimitive()) {
            MethodTracer.o(116409);
            return true;
        }
        if(clazz.equals(String.class)) {
            MethodTracer.o(116409);
            return true;
        }
        if(clazz.equals(Integer.class)) {
            MethodTracer.o(116409);
            return true;
        }
        if(clazz.equals(Long.class)) {
            MethodTracer.o(116409);
            return true;
        }
        if(clazz.equals(Double.class)) {
            MethodTracer.o(116409);
            return true;
        }
        if(clazz.equals(Float.class)) {
            MethodTracer.o(116409);
            return true;
        }
        if(clazz.equals(Boolean.class)) {
            MethodTracer.o(116409);
            return true;
        }
        if(clazz.equals(Short.class)) {
            MethodTracer.o(116409);
            return true;
        }
        if(clazz.equals(Character.class)) {
            MethodTracer.o(116409);
            return true;
        }
        if(clazz.equals(Byte.class)) {
            MethodTracer.o(116409);
            return true;
        }
        if(clazz.equals(Void.class)) {
            MethodTracer.o(116409);
            return true;
        }
        MethodTracer.o(116409);
        return false;
    }

    /**
     * Resolves a Type to the class it erases to. A Class returns itself, and a ParameterizedType
     * such as Map<String, List<Integer>> recurses on its raw type to give Map.class. A type
     * variable, wildcard or generic array type ends in IllegalArgumentException.
     */
    public static Class<?> getRawClass(Type type) {
        MethodTracer.i(116410);
        if(type instanceof Class) {
            Class<?> clazz = (Class<?>)type;
            MethodTracer.o(116410);
            return clazz;
        }
        if(type instanceof ParameterizedType) {
            Type rawType = ((ParameterizedType)type).getRawType();
            Class<?> clazz = getRawClass(rawType);
            MethodTracer.o(116410);
            return clazz;
        }
        IllegalArgumentException ex = new IllegalArgumentException("TODO");
        MethodTracer.o(116410);
        throw ex;
    }

    /**
     * Hands the object to JsonSerializer2 and returns its result unchanged.
     */
    public static String toJsonString(Object object) {
        MethodTracer.i(116408);
        String s = JsonSerializer2.serialize(object);
        MethodTracer.o(116408);
        return s;
    }

    /**
     * Scans every network the ConnectivityManager reports and returns true at the first non-null
     * entry that is both available and connected or connecting. A null array, or no such entry,
     * gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        MethodTracer.i(116407);
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
        if (networkInfos == null) {
            MethodTracer.o(116407);
            return false;
        }
        for (NetworkInfo info : networkInfos) {
            if (info != null && info.isAvailable()) {
                if (info.isConnectedOrConnecting()) {
                    MethodTracer.o(116407);
                    return true;
                }
            }
        }
        MethodTracer.o(116407);
        return false;
    }

    /**
     * Builds a time-limited PUT URL. It signs a canonical string with the secret, then appends the
     * signature and credentials as an encoded query to a host formed from the bucket name plus the
     * endpoint host.
     */
    public static String buildSignedUrl(String accessKeyId ,
                                        String accessKeySecret ,
                                        String token,
                                        String endPoint,
                                        String bucketName,
                                        String objectKey,
                                        Date expire) throws UnsupportedEncodingException,
            URISyntaxException,
            InvalidKeyException, NoSuchAlgorithmException {
        MethodTracer.i(116411);
        // Expiry is sent in whole seconds. Integer division truncates, so a Date at 90,500 ms
        // gives "90".
        String expiration = String.valueOf(expire.getTime()/1000);

        // The string to sign has these newline-separated parts: PUT, two empty fields, the expiry,
        // then /bucket/objectKey with the security token as a subresource. Any change to this
        // layout changes the resulting signature.
        String plainText = "PUT\n\n\n"
                + expiration
                + "\n/" + bucketName
                + "/" + objectKey
                + "?security-token=" + token;
        byte[] key = accessKeySecret.getBytes("UTF-8");

        // The HMAC-SHA1 key is the UTF-8 bytes of the secret. The raw digest is passed through
        // MiscUtil.c to become the text placed in the query.
        SecretKeySpec signingKey = new SecretKeySpec(key, "HmacSHA1");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(signingKey);
        byte[] rawHmac = mac.doFinal(plainText.getBytes("UTF-8"));
        String signature = MiscUtil.c(rawHmac);

        // LinkedHashMap keeps insertion order, so the query always lists Expires, OSSAccessKeyId,
        // Signature and security-token in that sequence.
        Map<String, String> value = new LinkedHashMap<String, String>();
        value.put("Expires", expiration);
        value.put("OSSAccessKeyId", accessKeyId);
        value.put("Signature", signature);
        value.put("security-token", token);

        boolean first = true;
        String query = "";
        if(value.isEmpty()) {
            query = null;
        } else {
            StringBuilder result = new StringBuilder();
            Iterator iterator = value.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry)iterator.next();
                String k = entry.getKey();
                String v = entry.getValue();
                // The & separator goes only between entries, never before the first. A key whose
                // value is null is written alone, without an equals sign.
                if(!first) {
                    result.append("&");
                } else {
                    first = false;
                }

                result.append(urlEncode(k, "utf-8"));
                if(v != null) {
                    result.append("=");
                    result.append(urlEncode(v, "utf-8"));
                }
            }

            query = result.toString();
        }

        URI uriResult = new URI(endPoint);
        String scheme = uriResult.getScheme();
        String ossUrl = String.format("%s://", scheme);

        String host = uriResult.getHost();

        ossUrl = ossUrl + new StringBuffer().append(bucketName).append(".").append(host).toString();
        ossUrl = ossUrl + (uriResult.getPort() != -1?String.format(":%s", new Object[]{Integer.valueOf(uriResult.getPort())}):"");
        ossUrl = ossUrl + uriResult.getPath();
        URI uri = new URI(ossUrl);
        String urlPath = uri.toString();
        // This slash check keeps objectKey a separate path segment even when the endpoint has no
        // path, so .../p becomes .../p/key. objectKey itself is appended without encoding, and the
        // query follows after a question mark.
        if(!urlPath.endsWith("/")) {
            urlPath = urlPath + "/";
        }

        urlPath = urlPath + objectKey + "?" + query;
        MethodTracer.o(116411);
        return urlPath;
    }

    /**
     * Encodes with URLEncoder, then rewrites certain characters in the result. For example, "a b*"
     * first becomes "a+b*" and then "a%20b%2A". A null value yields an empty string rather than an
     * exception.
     */
    public static String urlEncode(String value, String encoding) throws UnsupportedEncodingException {
        MethodTracer.i(116412);
        if(value == null) {
            MethodTracer.o(116412);
            return "";
        } else {
            value = URLEncoder.encode(value, encoding);
            value = value.replace("+", "%20");
            value = value.replace("*", "%2A");
            value = value.replace("~", "%7E");
            value = value.replace("/", "%2F");
            MethodTracer.o(116412);
            return value;
        }
    }
}
