/*
 * Stand-in for the device's sound card (the phone's low-latency output stream), which this machine
 * does not have. Like the real stream it pulls one burst of mixed frames from the engine at the
 * pace of the sample rate, on its own thread; then it plays nothing and drops the frames.
 */
#include "audio_output.h"

#include <pthread.h>
#include <stdlib.h>
#include <time.h>

struct audio_output {
    int sample_rate;
    int frames_per_burst;
    render_callback render;
    void *user;
    int16_t *buffer;
    pthread_t thread;
    pthread_mutex_t lock;
    int running;
};

static int is_running(audio_output *output) {
    pthread_mutex_lock(&output->lock);
    int running = output->running;
    pthread_mutex_unlock(&output->lock);
    return running;
}

static void *pull_bursts(void *arg) {
    audio_output *output = arg;
    long burst_ns = 1000000000L * output->frames_per_burst / output->sample_rate;
    struct timespec next;
    clock_gettime(CLOCK_MONOTONIC, &next);
    while (is_running(output)) {
        output->render(output->buffer, output->frames_per_burst, output->user);
        next.tv_nsec += burst_ns;
        while (next.tv_nsec >= 1000000000L) {
            next.tv_nsec -= 1000000000L;
            next.tv_sec++;
        }
        clock_nanosleep(CLOCK_MONOTONIC, TIMER_ABSTIME, &next, NULL);
    }
    return NULL;
}

audio_output *audio_output_open(int sample_rate, int frames_per_burst, render_callback render,
                                void *user) {
    if (sample_rate <= 0 || frames_per_burst <= 0 || render == NULL) return NULL;
    audio_output *output = calloc(1, sizeof(audio_output));
    if (output == NULL) return NULL;
    output->buffer = calloc((size_t) frames_per_burst, sizeof(int16_t));
    if (output->buffer == NULL) {
        free(output);
        return NULL;
    }
    output->sample_rate = sample_rate;
    output->frames_per_burst = frames_per_burst;
    output->render = render;
    output->user = user;
    pthread_mutex_init(&output->lock, NULL);
    return output;
}

int audio_output_start(audio_output *output) {
    pthread_mutex_lock(&output->lock);
    if (!output->running) {
        output->running = 1;
        if (pthread_create(&output->thread, NULL, pull_bursts, output) != 0) output->running = 0;
    }
    int running = output->running;
    pthread_mutex_unlock(&output->lock);
    return running;
}

int audio_output_is_running(audio_output *output) {
    return is_running(output);
}

void audio_output_close(audio_output *output) {
    pthread_mutex_lock(&output->lock);
    int was_running = output->running;
    output->running = 0;
    pthread_mutex_unlock(&output->lock);
    if (was_running) pthread_join(output->thread, NULL);
    pthread_mutex_destroy(&output->lock);
    free(output->buffer);
    free(output);
}
