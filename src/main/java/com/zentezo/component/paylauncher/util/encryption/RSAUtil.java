/*
 * Generates RSA key pairs as Base64 strings and encrypts or decrypts with them. createKeys yields
 * X.509 public and PKCS#8 private keys in Base64 on one line, and getPublicKey and getPrivateKey
 * turn those strings back into key objects for the four string methods. The string methods turn
 * text into bytes with the platform default charset and pass them through rsaSplitCodec, which
 * cuts input longer than one RSA block into blocks; ciphertext travels as Base64. The two
 * byte-array methods take raw DER public key bytes and run a single doFinal, so their input must
 * fit in one block.
 */
package com.zentezo.component.paylauncher.util.encryption;

import android.util.Base64;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

public class RSAUtil {

    /**
     * Returns a map with exactly the keys "publicKey" and "privateKey"; keySize is in bits, such
     * as 2048, and a size the provider rejects throws from initialize.
     */
    public static Map<String, String> createKeys(int keySize) throws NoSuchAlgorithmException {
        MethodTracer.i(67718);
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(keySize);
        KeyPair keyPair = kpg.generateKeyPair();
        // NO_WRAP keeps each key on one line, which matches the NO_WRAP decoding in getPublicKey
        // and getPrivateKey.
        String publicKey = Base64.encodeToString(keyPair.getPublic().getEncoded(), Base64.NO_WRAP);
        String privateKey = Base64.encodeToString(keyPair.getPrivate().getEncoded(), Base64.NO_WRAP);
        Map<String, String> keyMap = new HashMap<>();
        keyMap.put("publicKey", publicKey);
        keyMap.put("privateKey", privateKey);
        MethodTracer.o(67718);
        return keyMap;
    }

    /**
     * Takes the public key as raw X.509 bytes, not Base64. Mode 2 is Cipher.DECRYPT_MODE, and the
     * whole input goes through one doFinal with no splitting.
     */
    public static byte[] decryptByPublicKey(byte[] data, byte[] publicKey) throws Exception {
        MethodTracer.i(67726);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey key = keyFactory.generatePublic(new X509EncodedKeySpec(publicKey));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(2, key);
        byte[] decrypted = cipher.doFinal(data);
        MethodTracer.o(67726);
        return decrypted;
    }

    public static byte[] encryptByPublicKey(byte[] data, byte[] publicKey) throws Exception {
        MethodTracer.i(67722);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey key = keyFactory.generatePublic(new X509EncodedKeySpec(publicKey));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // Mode 1 is Cipher.ENCRYPT_MODE. With PKCS#1 padding, a 2048-bit key accepts at most 245
        // input bytes here, because nothing is split.
        cipher.init(1, key);
        byte[] encrypted = cipher.doFinal(data);
        MethodTracer.o(67722);
        return encrypted;
    }

    /**
     * Decodes a Base64 PKCS#8 string such as the privateKey from createKeys. Malformed Base64
     * makes Base64.decode throw IllegalArgumentException, and a malformed key throws
     * InvalidKeySpecException.
     */
    public static RSAPrivateKey getPrivateKey(String privateKey) throws NoSuchAlgorithmException, InvalidKeySpecException {
        MethodTracer.i(67720);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.NO_WRAP));
        RSAPrivateKey key = (RSAPrivateKey) keyFactory.generatePrivate(pkcs8EncodedKeySpec);
        MethodTracer.o(67720);
        return key;
    }

    public static RSAPublicKey getPublicKey(String publicKey) throws NoSuchAlgorithmException, InvalidKeySpecException {
        MethodTracer.i(67719);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(Base64.decode(publicKey, Base64.NO_WRAP));
        RSAPublicKey key = (RSAPublicKey) keyFactory.generatePublic(x509EncodedKeySpec);
        MethodTracer.o(67719);
        return key;
    }

    /**
     * Expects Base64 ciphertext made of whole modulus-sized blocks, as publicEncrypt produces. The
     * decrypted bytes become text through the platform default charset.
     */
    public static String privateDecrypt(String data, RSAPrivateKey privateKey) throws Exception {
        MethodTracer.i(67723);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        String decrypted = new String(rsaSplitCodec(cipher, Cipher.DECRYPT_MODE, Base64.decode(data, Base64.NO_WRAP),
                privateKey.getModulus().bitLength()));
        MethodTracer.o(67723);
        return decrypted;
    }

    public static String privateEncrypt(String data, RSAPrivateKey privateKey) throws Exception {
        MethodTracer.i(67724);
        // Uses the bare "RSA" transformation, so padding follows the provider's default for that
        // name.
        Cipher cipher = Cipher.getInstance("RSA");
        cipher.init(Cipher.ENCRYPT_MODE, privateKey);
        String encrypted = Base64.encodeToString(
                rsaSplitCodec(cipher, Cipher.ENCRYPT_MODE, data.getBytes(), privateKey.getModulus().bitLength()),
                Base64.NO_WRAP);
        MethodTracer.o(67724);
        return encrypted;
    }

    public static String publicDecrypt(String data, RSAPublicKey publicKey) throws Exception {
        MethodTracer.i(67725);
        Cipher cipher = Cipher.getInstance("RSA");
        cipher.init(Cipher.DECRYPT_MODE, publicKey);
        String decrypted = new String(rsaSplitCodec(cipher, Cipher.DECRYPT_MODE, Base64.decode(data, Base64.NO_WRAP),
                publicKey.getModulus().bitLength()));
        MethodTracer.o(67725);
        return decrypted;
    }

    public static String publicEncrypt(String data, RSAPublicKey publicKey) throws Exception {
        MethodTracer.i(67721);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        String encrypted = Base64.encodeToString(
                rsaSplitCodec(cipher, Cipher.ENCRYPT_MODE, data.getBytes(), publicKey.getModulus().bitLength()),
                Base64.NO_WRAP);
        MethodTracer.o(67721);
        return encrypted;
    }

    /**
     * 分段进行加解密
     */
    private static byte[] rsaSplitCodec(Cipher cipher, int opmode, byte[] datas, int keySize) throws RuntimeException {
        MethodTracer.i(67727);
        // Block size comes from the key length in bits. For a 2048-bit key, decryption reads
        // 256-byte blocks and encryption takes 256 - 11 = 245 bytes per block.
        int maxBlock = 0;  //最大块
        if (opmode == Cipher.DECRYPT_MODE) {
            maxBlock = keySize / 8;
        } else {
            // PKCS#1 padding takes 11 bytes of each block
            maxBlock = keySize / 8 - 11;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] buff;
        int i = 0;
        try {
            try {
                // Example: 600 bytes encrypted with a 2048-bit key go in as 245, 245 and 110
                // bytes, giving three 256-byte blocks, 768 bytes in all. Empty input skips the
                // loop and returns an empty array.
                while (datas.length > offSet) {
                    if (datas.length - offSet > maxBlock) {
                        //可以调用以下的doFinal（）方法完成加密或解密数据：
                        buff = cipher.doFinal(datas, offSet, maxBlock);
                    } else {
                        buff = cipher.doFinal(datas, offSet, datas.length - offSet);
                    }
                    out.write(buff, 0, buff.length);
                    i++;
                    // offSet is recomputed from the block count instead of being added to, so
                    // every block except the last starts at a multiple of maxBlock.
                    offSet = i * maxBlock;
                }
            } catch (Exception e) {
                // Any cipher failure, such as a wrong-length block or bad padding on decrypt, is
                // rethrown as a RuntimeException whose message includes maxBlock, and the cause is
                // kept.
                RuntimeException exception = new RuntimeException("加解密阀值为[" + maxBlock + "]的数据时发生异常", e);
                MethodTracer.o(67727);
                throw exception;
            }
        } catch (Throwable t) {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            MethodTracer.o(67727);
            throw t;
        }
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Closing a ByteArrayOutputStream has no effect on its contents, so the result is read
        // after close.
        byte[] resultDatas = out.toByteArray();
        MethodTracer.o(67727);
        return resultDatas;

    }
}
