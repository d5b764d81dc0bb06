/*
 * The piano's sound engine behind pl.weldevo.pianos.player.SoundsManager.
 *
 * Sounds 14-20 (the UI clicks and stars) and 21-108 (one per piano key, by MIDI number) are read
 * from the app's assets as "sounds/<number>.wav" (mono 16-bit PCM) through the AssetManager that
 * nativeOnCreate is handed. Playing a sound starts a voice; the output stream pulls bursts of the
 * voices mixed at its own sample rate.
 */
#include <jni.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#include "audio_output.h"

#define FIRST_SOUND 14
#define LAST_SOUND 108
#define SOUNDS_COUNT (LAST_SOUND - FIRST_SOUND + 1)
#define MAX_VOICES 32
#define SOUND_PATH "sounds/%d.wav"

typedef struct {
    int16_t *frames;
    int count;
    int rate;
} sample;

typedef struct {
    const sample *sample;
    double position;
} voice;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static sample samples[SOUNDS_COUNT];
static voice voices[MAX_VOICES];
static int next_voice;
static audio_output *output;
static int output_rate;
static jobject asset_manager;
static int ready;
/* Raised by nativeOnDestroy, so that a load still running then keeps nothing. */
static int generation;

static uint32_t le32(const uint8_t *p) {
    return p[0] | p[1] << 8 | p[2] << 16 | (uint32_t) p[3] << 24;
}

static uint16_t le16(const uint8_t *p) {
    return (uint16_t) (p[0] | p[1] << 8);
}

/* Reads a RIFF/WAVE file of mono 16-bit PCM; 0 when it is anything else. */
static int parse_wav(const uint8_t *data, size_t size, sample *out) {
    if (size < 12 || memcmp(data, "RIFF", 4) != 0 || memcmp(data + 8, "WAVE", 4) != 0) return 0;
    int rate = 0;
    size_t offset = 12;
    while (offset + 8 <= size) {
        const uint8_t *chunk = data + offset;
        uint32_t length = le32(chunk + 4);
        if (length > size - offset - 8) return 0;
        if (memcmp(chunk, "fmt ", 4) == 0) {
            if (length < 16 || le16(chunk + 8) != 1 || le16(chunk + 10) != 1 ||
                le16(chunk + 22) != 16) return 0;
            rate = (int) le32(chunk + 12);
        } else if (memcmp(chunk, "data", 4) == 0) {
            if (rate <= 0 || length < 2) return 0;
            out->count = (int) (length / 2);
            out->frames = malloc((size_t) out->count * sizeof(int16_t));
            if (out->frames == NULL) return 0;
            for (int i = 0; i < out->count; i++) out->frames[i] = (int16_t) le16(chunk + 8 + 2 * i);
            out->rate = rate;
            return 1;
        }
        offset += 8 + length + (length & 1);
    }
    return 0;
}

/* The whole asset as bytes, through AssetManager.open and InputStream.read; NULL when it fails. */
static uint8_t *read_asset(JNIEnv *env, jobject assets, const char *path, size_t *size) {
    jclass assets_class = (*env)->GetObjectClass(env, assets);
    jmethodID open = (*env)->GetMethodID(env, assets_class, "open",
                                         "(Ljava/lang/String;)Ljava/io/InputStream;");
    jstring name = (*env)->NewStringUTF(env, path);
    jobject stream = (*env)->CallObjectMethod(env, assets, open, name);
    (*env)->DeleteLocalRef(env, name);
    (*env)->DeleteLocalRef(env, assets_class);
    if ((*env)->ExceptionCheck(env) || stream == NULL) {
        (*env)->ExceptionClear(env);
        return NULL;
    }
    jclass stream_class = (*env)->FindClass(env, "java/io/InputStream");
    jmethodID read = (*env)->GetMethodID(env, stream_class, "read", "([B)I");
    jmethodID close = (*env)->GetMethodID(env, stream_class, "close", "()V");
    jbyteArray chunk = (*env)->NewByteArray(env, 8192);
    uint8_t *data = NULL;
    size_t length = 0;
    int failed = 0;
    for (;;) {
        jint got = (*env)->CallIntMethod(env, stream, read, chunk);
        if ((*env)->ExceptionCheck(env)) {
            (*env)->ExceptionClear(env);
            failed = 1;
            break;
        }
        if (got < 0) break;
        uint8_t *grown = realloc(data, length + (size_t) got + 1);
        if (grown == NULL) {
            failed = 1;
            break;
        }
        data = grown;
        (*env)->GetByteArrayRegion(env, chunk, 0, got, (jbyte *) data + length);
        length += (size_t) got;
    }
    (*env)->CallVoidMethod(env, stream, close);
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
    (*env)->DeleteLocalRef(env, chunk);
    (*env)->DeleteLocalRef(env, stream);
    (*env)->DeleteLocalRef(env, stream_class);
    if (failed || data == NULL) {
        free(data);
        return NULL;
    }
    *size = length;
    return data;
}

/* The output stream's callback: adds up the playing voices, each resampled to the output rate. */
static void render(int16_t *buffer, int frames, void *user) {
    (void) user;
    pthread_mutex_lock(&lock);
    for (int i = 0; i < frames; i++) {
        int32_t sum = 0;
        for (int v = 0; v < MAX_VOICES; v++) {
            voice *playing = &voices[v];
            if (playing->sample == NULL) continue;
            const sample *s = playing->sample;
            int index = (int) playing->position;
            double part = playing->position - index;
            int16_t after = index + 1 < s->count ? s->frames[index + 1] : 0;
            sum += (int32_t) (s->frames[index] * (1 - part) + after * part);
            playing->position += (double) s->rate / output_rate;
            if (playing->position >= s->count) playing->sample = NULL;
        }
        buffer[i] = (int16_t) (sum > INT16_MAX ? INT16_MAX : sum < INT16_MIN ? INT16_MIN : sum);
    }
    pthread_mutex_unlock(&lock);
}

static void clear_voices(void) {
    memset(voices, 0, sizeof(voices));
    next_voice = 0;
}

JNIEXPORT void JNICALL
Java_pl_weldevo_pianos_player_SoundsManager_nativeOnCreate(JNIEnv *env, jobject thiz,
                                                           jobject assets, jint sample_rate,
                                                           jint frames_per_burst) {
    (void) thiz;
    audio_output *opened = audio_output_open(sample_rate, frames_per_burst, render, NULL);
    pthread_mutex_lock(&lock);
    audio_output *old = output;
    if (asset_manager != NULL) (*env)->DeleteGlobalRef(env, asset_manager);
    asset_manager = (*env)->NewGlobalRef(env, assets);
    clear_voices();
    output = opened;
    output_rate = sample_rate;
    pthread_mutex_unlock(&lock);
    /* Closed outside the lock: its thread may be waiting for the lock in render. */
    if (old != NULL) audio_output_close(old);
    if (opened != NULL) audio_output_start(opened);
}

JNIEXPORT void JNICALL
Java_pl_weldevo_pianos_player_SoundsManager_nativeLoadSounds(JNIEnv *env, jobject thiz) {
    (void) thiz;
    pthread_mutex_lock(&lock);
    jobject assets = asset_manager != NULL ? (*env)->NewGlobalRef(env, asset_manager) : NULL;
    int loading = generation;
    pthread_mutex_unlock(&lock);
    if (assets == NULL) return;

    int loaded = 0;
    for (int id = FIRST_SOUND; id <= LAST_SOUND; id++) {
        pthread_mutex_lock(&lock);
        int present = samples[id - FIRST_SOUND].frames != NULL;
        pthread_mutex_unlock(&lock);
        if (present) {
            loaded++;
            continue;
        }
        char path[32];
        snprintf(path, sizeof(path), SOUND_PATH, id);
        size_t size = 0;
        uint8_t *data = read_asset(env, assets, path, &size);
        sample read = {0};
        int parsed = data != NULL && parse_wav(data, size, &read);
        free(data);
        if (!parsed) {
            fprintf(stderr, "native-lib: no sound in assets/%s\n", path);
            continue;
        }
        pthread_mutex_lock(&lock);
        if (generation == loading && samples[id - FIRST_SOUND].frames == NULL) {
            samples[id - FIRST_SOUND] = read;
            loaded++;
        } else {
            free(read.frames);
        }
        pthread_mutex_unlock(&lock);
    }
    (*env)->DeleteGlobalRef(env, assets);

    pthread_mutex_lock(&lock);
    if (generation == loading) ready = loaded == SOUNDS_COUNT;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jboolean JNICALL
Java_pl_weldevo_pianos_player_SoundsManager_nativeIsReady(JNIEnv *env, jobject thiz) {
    (void) env;
    (void) thiz;
    pthread_mutex_lock(&lock);
    int is_ready = ready;
    pthread_mutex_unlock(&lock);
    return is_ready ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL
Java_pl_weldevo_pianos_player_SoundsManager_nativePlayMidiSound(JNIEnv *env, jobject thiz,
                                                                jint id) {
    (void) env;
    (void) thiz;
    pthread_mutex_lock(&lock);
    int playing = output != NULL && audio_output_is_running(output);
    if (playing && id >= FIRST_SOUND && id <= LAST_SOUND &&
        samples[id - FIRST_SOUND].frames != NULL) {
        /* The oldest voice makes way when all are busy. */
        int free_voice = next_voice;
        for (int v = 0; v < MAX_VOICES; v++) {
            int candidate = (next_voice + v) % MAX_VOICES;
            if (voices[candidate].sample == NULL) {
                free_voice = candidate;
                break;
            }
        }
        voices[free_voice].sample = &samples[id - FIRST_SOUND];
        voices[free_voice].position = 0;
        next_voice = (free_voice + 1) % MAX_VOICES;
    }
    pthread_mutex_unlock(&lock);
    return playing ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL
Java_pl_weldevo_pianos_player_SoundsManager_nativeOnStart(JNIEnv *env, jobject thiz) {
    (void) env;
    (void) thiz;
    pthread_mutex_lock(&lock);
    int running = output != NULL && audio_output_start(output);
    pthread_mutex_unlock(&lock);
    return running ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT void JNICALL
Java_pl_weldevo_pianos_player_SoundsManager_nativeOnDestroy(JNIEnv *env, jobject thiz) {
    (void) thiz;
    pthread_mutex_lock(&lock);
    audio_output *old = output;
    output = NULL;
    pthread_mutex_unlock(&lock);
    if (old != NULL) audio_output_close(old);

    pthread_mutex_lock(&lock);
    clear_voices();
    for (int i = 0; i < SOUNDS_COUNT; i++) free(samples[i].frames);
    memset(samples, 0, sizeof(samples));
    if (asset_manager != NULL) (*env)->DeleteGlobalRef(env, asset_manager);
    asset_manager = NULL;
    ready = 0;
    generation++;
    pthread_mutex_unlock(&lock);
}
