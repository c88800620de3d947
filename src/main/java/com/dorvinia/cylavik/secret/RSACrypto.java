/*
 * Turns Base64-encoded X.509 public keys into PublicKey objects, reading them from a string, a
 * stream or a file path. It then uses such a key with RSA/ECB/PKCS1Padding to encrypt a UTF-8
 * string into Base64 text, or to decrypt Base64 ciphertext block by block. The file overload
 * delegates to the stream overload, which accepts PEM text by dropping dash-prefixed lines. The
 * two cipher methods return null instead of throwing, both for a null key and for any failure.
 */
package com.dorvinia.cylavik.secret;

import android.util.Base64;
import android.util.Log;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 提供了 RSA 算法的公钥加密/公钥解密算法。
 */
public class RSACrypto {

    private static final String ALGORITHM = "RSA";

    /**
     * 加载用 base64 字符串保存的公钥
     *
     * @param filePath 密钥字符串的文件路径
     * @param algorithm 加密方式
     * @return 公钥，加载失败时为 null
     */
    public static PublicKey getPublicKey(String filePath, String algorithm) {
        MethodTracer.i(87214);
        PublicKey publicKey = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(filePath);
            // Any exception from opening or parsing is caught below and leaves publicKey null, so
            // callers must check the result.
            publicKey = getPublicKey(fis, algorithm);
        } catch (Exception e) {
            Log.e("", "load rsa public key file err!");
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (Exception e) {
                Log.e("", "load rsa public key file close err!");
            }
            MethodTracer.o(87214);
        }
        return publicKey;
    }

    public static PublicKey getPublicKeyFromX509(String algorithm,
            String publicKeyString) throws NoSuchAlgorithmException, Exception {
        MethodTracer.i(87213);
        // The string must be the Base64 of DER SubjectPublicKeyInfo bytes without PEM header
        // lines; decoding and key-spec errors propagate to the caller.
        byte[] decodedKey = Base64.decode(publicKeyString, Base64.DEFAULT);
        X509EncodedKeySpec x509 = new X509EncodedKeySpec(decodedKey);
        KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
        PublicKey result = keyFactory.generatePublic(x509);
        MethodTracer.o(87213);
        return result;
    }

    /**
     * 将 base64 编码后的公钥字符串转成 PublicKey 实例
     *
     * @param inPut public key input stream
     * @param algorithm 加密方式
     * @return 公钥
     * @throws Exception
     */
    public static PublicKey getPublicKey(InputStream inPut,
            String algorithm) throws Exception {
        MethodTracer.i(87215);
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(inPut));
            String readLine = null;
            StringBuilder sb = new StringBuilder();
            // The kept lines are joined with a '\r' separator, which lies outside the Base64
            // alphabet and is skipped by the Android decoder, so a multi-line PEM body decodes as
            // one value.
            while ((readLine = br.readLine()) != null) {
                // Lines starting with '-' are skipped so PEM header and footer lines are not fed
                // to the Base64 decoder. Empty lines are skipped as well.
                if (readLine.isEmpty() || readLine.charAt(0) == '-') {
                    continue;
                } else {
                    sb.append(readLine);
                    sb.append('\r');
                }
            }

            byte[] encodedKey = Base64.decode(sb.toString(), Base64.DEFAULT);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(encodedKey);
            KeyFactory factory = KeyFactory.getInstance(algorithm);
            return factory.generatePublic(keySpec);
        } catch (Exception e) {
            MethodTracer.o(87215);
            throw new Exception("READ PUBLIC KEY ERROR:", e);
        } finally {
            // The caller's stream is closed here whether parsing succeeded or not, so it cannot be
            // read again afterwards.
            if (inPut != null) {
                try {
                    inPut.close();
                } catch (IOException e) {
                    MethodTracer.o(87215);
                    throw new Exception("INPUT STREAM CLOSE ERROR:", e);
                }
            }
            MethodTracer.o(87215);
        }
    }

    /**
     * 用 public key 加密数据
     *
     * @param publicKey 公钥
     * @param src 待加密数据
     * @return base64 编码的密文，失败时为 null
     */
    public static String encryptByPublic(PublicKey publicKey, String src) {
        MethodTracer.i(87216);
        if (publicKey == null) {
            MethodTracer.o(87216);
            return null;
        }

        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // The whole input goes through a single doFinal, so with PKCS#1 v1.5 padding it must
            // fit in the modulus size minus 11 bytes, e.g. 256 - 11 = 245 UTF-8 bytes for a
            // 2048-bit key; longer input throws and the method returns null.
            byte[] secret = cipher.doFinal(src.getBytes("UTF-8"));
            String result = new String(Base64.encode(secret, Base64.NO_WRAP));
            MethodTracer.o(87216);
            return result;
        } catch (Exception e) {
            MethodTracer.o(87216);
            return null;
        }
    }

    /**
     * 用 public key 解密数据
     *
     * @param publicKey 公钥
     * @param src base64 编码的密文
     * @return 明文，失败时为 null
     */
    public static String decryptByPublic(PublicKey publicKey, String src) {
        MethodTracer.i(87217);
        if (publicKey == null) {
            MethodTracer.o(87217);
            return null;
        }

        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, publicKey);

            InputStream ins = new ByteArrayInputStream(Base64.decode(src, Base64.DEFAULT));
            ByteArrayOutputStream writer = new ByteArrayOutputStream();
            //将需要解密的内容，按密钥模长字节数拆开解密
            byte[] buf = new byte[(((RSAPublicKey) publicKey).getModulus().bitLength() + 7) / 8];
            int bufl;
            while ((bufl = ins.read(buf)) != -1) {
                byte[] block = null;
                // A full read reuses buf directly. A short final read, say 100 of 256 bytes, is
                // copied into an exact-length array so doFinal does not see stale bytes from the
                // previous block.
                if (buf.length == bufl) {
                    block = buf;
                } else {
                    block = new byte[bufl];
                    for (int i = 0; i < bufl; i++) {
                        block[i] = buf[i];
                    }
                }
                // Each block is decrypted by its own doFinal, and the plaintext pieces are
                // concatenated in order before one UTF-8 decode at the end.
                writer.write(cipher.doFinal(block));
            }
            String result = new String(writer.toByteArray(), "utf-8");
            MethodTracer.o(87217);
            return result;
        } catch (Exception e) {
            MethodTracer.o(87217);
            return null;
        }
    }
}
