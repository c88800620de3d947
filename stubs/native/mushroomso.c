/*
 * Stand-in for the native "mushroomso" library (the payload cipher behind
 * com.zentezo.component.mushroomso.MushRoomSOAPI, which MushRoom uses to encrypt auth requests
 * and decrypt their answers), which is not in the tree and has no build for the JVM host. The real
 * library's cipher is the maker's; this one is a plain keyed cipher of its own, and the server
 * stand-in (standin.LoopbackHttpServer, "mushroom") does the matching work:
 *   secret  = the spore (public key) of the index used, or the sign key (index "0") while no spore
 *             is held;
 *   seed    = FNV-1a 64 of secret, 0, hypha, 0, the timestamp in decimal;
 *   data    = plain XOR the splitmix64 stream from seed (8 bytes a step, little-endian);
 *   cap     = FNV-1a 64 of the plain bytes, starting from seed, as 16 hex digits.
 * Headers: msr-v 1, msr-i index, msr-y hypha (16 random hex digits), msr-s cap, msr-t ms time.
 * A wrong cap answers InvalidCap (1), an unknown index InvalidSporeIndex (5).
 * Built by the pom (antrun, gcc) into target/native/libmushroomso.so.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/time.h>

#define MAX_SPORES 32
#define MAX_TEXT 512

typedef struct {
    char index[MAX_TEXT];
    char spore[MAX_TEXT];
    int valid;
} spore_t;

typedef struct {
    char sign[MAX_TEXT];
    spore_t spores[MAX_SPORES];
    int count;
} engine_t;

static uint64_t fnv(uint64_t h, const unsigned char *p, size_t n) {
    for (size_t i = 0; i < n; i++) {
        h ^= p[i];
        h *= 0x100000001b3ULL;
    }
    return h;
}

static uint64_t seed_of(const char *secret, const char *hypha, long long ts) {
    char t[32];
    unsigned char zero = 0;
    uint64_t h = 0xcbf29ce484222325ULL;
    h = fnv(h, (const unsigned char *) secret, strlen(secret));
    h = fnv(h, &zero, 1);
    h = fnv(h, (const unsigned char *) hypha, strlen(hypha));
    h = fnv(h, &zero, 1);
    snprintf(t, sizeof t, "%lld", ts);
    return fnv(h, (const unsigned char *) t, strlen(t));
}

static void xor_stream(uint64_t state, unsigned char *p, size_t n) {
    for (size_t i = 0; i < n; i += 8) {
        state += 0x9E3779B97F4A7C15ULL;
        uint64_t z = state;
        z = (z ^ (z >> 30)) * 0xBF58476D1CE4E5B9ULL;
        z = (z ^ (z >> 27)) * 0x94D049BB133111EBULL;
        z ^= z >> 31;
        for (size_t k = 0; k < 8 && i + k < n; k++) {
            p[i + k] ^= (unsigned char) (z >> (8 * k));
        }
    }
}

static void copy_jstring(JNIEnv *env, jstring s, char *out) {
    out[0] = 0;
    if (s == NULL) return;
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    snprintf(out, MAX_TEXT, "%s", c);
    (*env)->ReleaseStringUTFChars(env, s, c);
}

static const char *secret_of(engine_t *e, const char *index) {
    if (strcmp(index, "0") == 0) return e->sign[0] ? e->sign : NULL;
    for (int i = 0; i < e->count; i++) {
        if (e->spores[i].valid && strcmp(e->spores[i].index, index) == 0) return e->spores[i].spore;
    }
    return NULL;
}

static void set_bytes(JNIEnv *env, jobject output, const char *p, size_t n) {
    jbyteArray a = (*env)->NewByteArray(env, (jsize) n);
    (*env)->SetByteArrayRegion(env, a, 0, (jsize) n, (const jbyte *) p);
    jclass c = (*env)->GetObjectClass(env, output);
    (*env)->SetObjectField(env, output, (*env)->GetFieldID(env, c, "data", "[B"), a);
}

/* the held spores as "index=spore\n" lines: what the app caches and hands back */
static void put_spores(JNIEnv *env, engine_t *e, jobject output) {
    char buf[MAX_SPORES * (2 * MAX_TEXT + 2)];
    size_t n = 0;
    for (int i = 0; i < e->count; i++) {
        if (e->spores[i].valid) {
            n += (size_t) snprintf(buf + n, sizeof buf - n, "%s=%s\n", e->spores[i].index, e->spores[i].spore);
        }
    }
    set_bytes(env, output, buf, n);
}

static void add_spore(engine_t *e, const char *index, const char *spore) {
    if (e->count < MAX_SPORES) {
        spore_t *s = &e->spores[e->count++];
        snprintf(s->index, MAX_TEXT, "%s", index);
        snprintf(s->spore, MAX_TEXT, "%s", spore);
        s->valid = 1;
    }
}

#define API(ret, name) JNIEXPORT ret JNICALL Java_com_zentezo_component_mushroomso_MushRoomSOAPI_##name

API(jlong, createNative)(JNIEnv *env, jobject self) {
    return (jlong) (intptr_t) calloc(1, sizeof(engine_t));
}

API(void, disposeNative)(JNIEnv *env, jobject self, jlong ref) {
    free((void *) (intptr_t) ref);
}

API(jint, setupMushroomSO)(JNIEnv *env, jobject self, jlong ref, jobject context, jstring key) {
    engine_t *e = (engine_t *) (intptr_t) ref;
    copy_jstring(env, key, e->sign);
    return e->sign[0] ? 0 : -1;
}

API(jboolean, setPublicSpores)(JNIEnv *env, jobject self, jlong ref, jobjectArray spores, jobject output) {
    engine_t *e = (engine_t *) (intptr_t) ref;
    char index[MAX_TEXT], spore[MAX_TEXT];
    e->count = 0;
    jsize n = (*env)->GetArrayLength(env, spores);
    for (jsize i = 0; i < n; i++) {
        jobject info = (*env)->GetObjectArrayElement(env, spores, i);
        jclass c = (*env)->GetObjectClass(env, info);
        copy_jstring(env, (jstring) (*env)->GetObjectField(env, info,
                (*env)->GetFieldID(env, c, "index", "Ljava/lang/String;")), index);
        copy_jstring(env, (jstring) (*env)->GetObjectField(env, info,
                (*env)->GetFieldID(env, c, "spore", "Ljava/lang/String;")), spore);
        add_spore(e, index, spore);
    }
    put_spores(env, e, output);
    return JNI_TRUE;
}

API(jboolean, setIncreasedPublicSpores)(JNIEnv *env, jobject self, jlong ref, jbyteArray saved) {
    engine_t *e = (engine_t *) (intptr_t) ref;
    jsize n = (*env)->GetArrayLength(env, saved);
    char *text = calloc(1, (size_t) n + 1);
    (*env)->GetByteArrayRegion(env, saved, 0, n, (jbyte *) text);
    e->count = 0;
    for (char *line = strtok(text, "\n"); line; line = strtok(NULL, "\n")) {
        char *eq = strchr(line, '=');
        if (eq) {
            *eq = 0;
            add_spore(e, line, eq + 1);
        }
    }
    free(text);
    return e->count > 0 ? JNI_TRUE : JNI_FALSE;
}

API(jboolean, invalidatePublicSpore)(JNIEnv *env, jobject self, jlong ref, jstring index, jobject output) {
    engine_t *e = (engine_t *) (intptr_t) ref;
    char i[MAX_TEXT];
    copy_jstring(env, index, i);
    for (int k = 0; k < e->count; k++) {
        if (strcmp(e->spores[k].index, i) == 0) e->spores[k].valid = 0;
    }
    put_spores(env, e, output);
    return JNI_TRUE;
}

API(jboolean, hasValidatePublicSpore)(JNIEnv *env, jobject self, jlong ref) {
    engine_t *e = (engine_t *) (intptr_t) ref;
    for (int k = 0; k < e->count; k++) {
        if (e->spores[k].valid) return JNI_TRUE;
    }
    return JNI_FALSE;
}

API(jboolean, increasePayload)(JNIEnv *env, jobject self, jlong ref, jbyteArray host, jint type,
        jobject info, jobject output) {
    engine_t *e = (engine_t *) (intptr_t) ref;
    const char *index = "0";
    for (int k = e->count - 1; k >= 0; k--) {
        if (e->spores[k].valid) {
            index = e->spores[k].index;
            break;
        }
    }
    const char *secret = secret_of(e, index);
    if (secret == NULL) return JNI_FALSE;

    char hypha[17], cap[17];
    uint64_t r = 0;
    FILE *f = fopen("/dev/urandom", "rb");
    if (f == NULL || fread(&r, sizeof r, 1, f) != 1) r = (uint64_t) (intptr_t) &r ^ (uint64_t) rand();
    if (f) fclose(f);
    snprintf(hypha, sizeof hypha, "%016llx", (unsigned long long) r);
    struct timeval tv;
    gettimeofday(&tv, NULL);
    long long ts = (long long) tv.tv_sec * 1000 + tv.tv_usec / 1000;

    jsize n = (*env)->GetArrayLength(env, host);
    unsigned char *data = malloc((size_t) n + 1);
    (*env)->GetByteArrayRegion(env, host, 0, n, (jbyte *) data);
    uint64_t seed = seed_of(secret, hypha, ts);
    snprintf(cap, sizeof cap, "%016llx", (unsigned long long) fnv(seed, data, (size_t) n));
    xor_stream(seed, data, (size_t) n);
    set_bytes(env, output, (const char *) data, (size_t) n);
    free(data);

    jclass c = (*env)->GetObjectClass(env, info);
    (*env)->SetObjectField(env, info, (*env)->GetFieldID(env, c, "cap", "Ljava/lang/String;"),
            (*env)->NewStringUTF(env, cap));
    (*env)->SetObjectField(env, info, (*env)->GetFieldID(env, c, "hypha", "Ljava/lang/String;"),
            (*env)->NewStringUTF(env, hypha));
    (*env)->SetObjectField(env, info, (*env)->GetFieldID(env, c, "keyIndex", "Ljava/lang/String;"),
            (*env)->NewStringUTF(env, index));
    (*env)->SetLongField(env, info, (*env)->GetFieldID(env, c, "timestamp", "J"), ts);
    (*env)->SetIntField(env, info, (*env)->GetFieldID(env, c, "version", "I"), 1);
    return JNI_TRUE;
}

API(jint, reduceData)(JNIEnv *env, jobject self, jlong ref, jbyteArray host, jobject info, jobject output) {
    engine_t *e = (engine_t *) (intptr_t) ref;
    char index[MAX_TEXT], hypha[MAX_TEXT], cap[MAX_TEXT], want[17];
    jclass c = (*env)->GetObjectClass(env, info);
    copy_jstring(env, (jstring) (*env)->GetObjectField(env, info,
            (*env)->GetFieldID(env, c, "keyIndex", "Ljava/lang/String;")), index);
    copy_jstring(env, (jstring) (*env)->GetObjectField(env, info,
            (*env)->GetFieldID(env, c, "hypha", "Ljava/lang/String;")), hypha);
    copy_jstring(env, (jstring) (*env)->GetObjectField(env, info,
            (*env)->GetFieldID(env, c, "cap", "Ljava/lang/String;")), cap);
    long long ts = (*env)->GetLongField(env, info, (*env)->GetFieldID(env, c, "timestamp", "J"));
    const char *secret = secret_of(e, index);
    if (secret == NULL) return 5;
    if (hypha[0] == 0 || cap[0] == 0) return 4;

    jsize n = (*env)->GetArrayLength(env, host);
    unsigned char *data = malloc((size_t) n + 1);
    (*env)->GetByteArrayRegion(env, host, 0, n, (jbyte *) data);
    uint64_t seed = seed_of(secret, hypha, ts);
    xor_stream(seed, data, (size_t) n);
    snprintf(want, sizeof want, "%016llx", (unsigned long long) fnv(seed, data, (size_t) n));
    int result = strcmp(want, cap) == 0 ? 0 : 1;
    if (result == 0) set_bytes(env, output, (const char *) data, (size_t) n);
    free(data);
    return result;
}
