/*
 * Stand-in for the native "policy" library (the config client behind
 * com.zentezo.component.policytower.ConfigNative), which is not in the tree and
 * has no build for the JVM host. The real library fetches each module's config
 * from the config server and keeps it on the device; that server can't be had
 * here, so this one holds no config: every
 * module answers "no config" (null), as a fresh install does before its first
 * fetch, and no change is ever reported back to Java.
 * Built by the pom (antrun, gcc) into target/native/libpolicy.so.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>

JNIEXPORT jlong JNICALL Java_com_zentezo_component_policytower_ConfigNative_init(
        JNIEnv *env, jclass cls, jstring path, jstring ver_code, jstring ver_name,
        jstring host_app_id, jstring app_id, jstring app_env, jstring itnet_version) {
    /* a distinct non-zero handle per tower: PolicyTower takes 0 for "not initialised" */
    return (jlong) (intptr_t) malloc(1);
}

JNIEXPORT void JNICALL Java_com_zentezo_component_policytower_ConfigNative_setServerHost(
        JNIEnv *env, jclass cls, jlong ptr, jstring host) {
}

JNIEXPORT void JNICALL Java_com_zentezo_component_policytower_ConfigNative_setRecheckInternal(
        JNIEnv *env, jclass cls, jlong ptr, jlong time) {
}

JNIEXPORT void JNICALL Java_com_zentezo_component_policytower_ConfigNative_start(
        JNIEnv *env, jclass cls, jlong ptr, jstring device_id, jstring channel) {
}

JNIEXPORT void JNICALL Java_com_zentezo_component_policytower_ConfigNative_updateConfig(
        JNIEnv *env, jclass cls, jlong ptr) {
}

JNIEXPORT jstring JNICALL Java_com_zentezo_component_policytower_ConfigNative_getConfigJson(
        JNIEnv *env, jclass cls, jlong ptr, jstring module_name) {
    return NULL;
}

JNIEXPORT void JNICALL Java_com_zentezo_component_policytower_ConfigNative_clear(
        JNIEnv *env, jclass cls, jlong ptr, jstring module_name) {
}

JNIEXPORT void JNICALL Java_com_zentezo_component_policytower_ConfigNative_clearAll(
        JNIEnv *env, jclass cls, jlong ptr) {
}
