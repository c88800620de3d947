/*
 * Builds JSON request bodies, encoded as UTF-8 bytes, for the order, pre-order and Google purchase
 * confirmation calls. The two Google methods encrypt the purchase JSON with a new AES key made on
 * each call and send that key encrypted with RSA under the embedded public key. Each method
 * catches its own exceptions, logs them and returns an empty array instead of throwing.
 */
package com.zentezo.component.paylauncher.request

import com.zentezo.component.paylauncher.PayLauncher
import com.zentezo.component.paylauncher.util.PayLauncherLog
import com.zentezo.component.paylauncher.util.encryption.AesUtil
import com.zentezo.component.paylauncher.util.encryption.Base64
import com.zentezo.component.paylauncher.util.encryption.RSAUtil
import org.json.JSONException
import org.json.JSONObject

object RawBodyFactory {

    const val TAG = "RawBodyFactory"
    /**
     * Base64 text that is decoded into raw key bytes before each RSA encryption.
     */
    const val PUBLIC_KEY =
        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAhV1ft6Shd0MJbtYcgpF5VPkCh1Ph2I0/C30twtWhWYnXbRYshZB0ZG5UwKMzdJHU8zwoQpZfPuJMffN+EKA+wQ9J+ZMyXRS2WYkqpdULsO6LJLpHQqSQ/kI5VaD11EFjOhetfa3vbyKf+UNsJ2RFQC9kATey1HTEFmeOtQo+Djtsa6mRZy0IlQur7jX3ChJ6xXOy6Qc2C6sKDA/hmML0lhbR+/kLj0ZcAvJpmzPA0VAUj3SC0Af2LbPDGOlB4cyb5a7JVINvEFnMOcrTl0OvBhKpwoGq0NMo+nFZqG2oeHeCT9v/Yv+yq3JYIlMCQC/bz47hii3fDuk7PdnBvin1CQIDAQAB"
    private const val GOOGLE_SUBS_CHANNEL = "google_subs"

    fun getRawOrderBody(appId: String?, orderId: String?): ByteArray? {
        // org.json's put with a null value removes the key, so a null appId or orderId is left out
        // of the JSON instead of being written as null.
        val jsonObj = JSONObject()
        return try {
            jsonObj.put("payAppId", appId)
            jsonObj.put("orderId", orderId)
            jsonObj.toString().toByteArray()
        } catch (ex: JSONException) {
            PayLauncherLog.e(TAG, "error when getRawOrderBody", ex)
            ByteArray(0)
        }
    }

    /**
     * Null channel, goodsId, param or planId are left out of the JSON for the same put-with-null
     * reason; quantity is stored as a JSON number.
     */
    fun getPreOrderRawBody(
        channel: String?,
        goodsId: String?,
        quantity: Int,
        param: String?,
        planId: String?,
        payAppId: String,
        dataPoint: String,
        deviceId: String,
        source: String,
        extra: String
    ): ByteArray {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("payAppId", payAppId)
            jsonObject.put("channel", channel)
            jsonObject.put("dataPoint", dataPoint)
            jsonObject.put("device", deviceId)
            jsonObject.put("goodsId", goodsId)
            jsonObject.put("goodsQuantity", quantity)
            jsonObject.put("param", param)
            jsonObject.put("source", source)
            jsonObject.put("planId", planId)
            jsonObject.put("extra", extra)
            PayLauncherLog.d(TAG, jsonObject.toString())
            // The success path returns here, so execution reaches the empty-array return below
            // only after a JSONException.
            return jsonObject.toString().toByteArray()
        } catch (e: JSONException) {
            PayLauncherLog.w(TAG, "getPreOrderRawBody error: $e")
        }
        return ByteArray(0)
    }

    /**
     * Encrypts purchaseJson so the receipt never appears in the body in plain form. The caller's
     * transactionId and optional tradeOrderId go alongside it in clear text.
     */
    fun getGoogleIapRawBody(
        appId: String?,
        purchaseJson: String,
        tradeOrderId: String?,
        transactionId: String?
    ): ByteArray {
        val jsonObj = JSONObject()
        return try {
            // A new key is made on every call, so each body carries its own key. It must exist
            // before both the "extra" and "masterKey" steps, which must use the same key.
            val masterKey = AesUtil.generateKey(128)
            jsonObj.put("payAppId", appId)
            jsonObj.put("deviceId", PayLauncher.Register.deviceId)
            PayLauncherLog.d(TAG, "extra加密前明文：$purchaseJson")
            // "extra" holds the Base64 text of the AES ciphertext of purchaseJson.
            jsonObj.put("extra", Base64.encodeBase64String(AesUtil.AESEncode(masterKey, purchaseJson)))
            // "masterKey" holds the Base64 text of the AES key after RSA encryption with the
            // decoded PUBLIC_KEY.
            jsonObj.put(
                "masterKey", Base64.encodeBase64String(
                    RSAUtil.encryptByPublicKey(
                        masterKey,
                        Base64.decodeBase64(PUBLIC_KEY)
                    )
                )
            )
            // Sent as a string value, not a JSON number.
            jsonObj.put("receiptType", "2")
            if (tradeOrderId != null) {
                jsonObj.put("orderId", tradeOrderId)
            }
            // Written with no check, but a null transactionId is still left out because of put's
            // null behavior.
            jsonObj.put("transactionId", transactionId)

            PayLauncherLog.d(TAG, "getGoogleIapRawBody " + jsonObj.toString())
            jsonObj.toString().toByteArray()
        } catch (ex: Exception) {
            PayLauncherLog.e(TAG, "error when getGoogleIapRawBody", ex)
            ByteArray(0)
        }
    }

    /**
     * Uses the same encryption steps as getGoogleIapRawBody. It sets channel to "google_subs"
     * instead of receiptType and always sends the non-null googleOrderId as transactionId.
     */
    fun getGoogleSubscribeConfirmBody(
        appId: String?,
        purchaseJson: String,
        tradeOrderId: String?,
        googleOrderId: String
    ): ByteArray {
        val jsonObj = JSONObject()
        return try {
            val masterKey = AesUtil.generateKey(128)
            jsonObj.put("payAppId", appId)
            jsonObj.put("deviceId", PayLauncher.Register.deviceId)
            PayLauncherLog.d(TAG, "extra加密前明文：$purchaseJson")
            jsonObj.put("extra", Base64.encodeBase64String(AesUtil.AESEncode(masterKey, purchaseJson)))
            jsonObj.put(
                "masterKey", Base64.encodeBase64String(
                    RSAUtil.encryptByPublicKey(
                        masterKey,
                        Base64.decodeBase64(PUBLIC_KEY)
                    )
                )
            )
            jsonObj.put("channel", GOOGLE_SUBS_CHANNEL)
            if (tradeOrderId != null) {
                jsonObj.put("orderId", tradeOrderId)
            }
            // googleOrderId is non-null, so transactionId is always present in this body.
            jsonObj.put("transactionId", googleOrderId)

            PayLauncherLog.d(TAG, "getGoogleIapRawBody " + jsonObj.toString())

            jsonObj.toString().toByteArray()

        } catch (ex: Exception) {
            // Returns an empty array on any failure, the same contract as the other builders in
            // this object.
            PayLauncherLog.e(TAG, "error when getGoogleIapRawBody", ex)
            ByteArray(0)
        }
    }
}
