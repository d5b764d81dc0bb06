#ifndef AUDIO_OUTPUT_H
#define AUDIO_OUTPUT_H

#include <stdint.h>

/* Fills `frames` mono 16-bit frames of the next burst. */
typedef void (*render_callback)(int16_t *buffer, int frames, void *user);

typedef struct audio_output audio_output;

/* Opens a stream of the given rate and burst size; NULL when it can't be opened. */
audio_output *audio_output_open(int sample_rate, int frames_per_burst, render_callback render,
                                void *user);
/* Starts pulling bursts (again); 1 when the stream is running. */
int audio_output_start(audio_output *output);
int audio_output_is_running(audio_output *output);
/* Stops the stream and frees it. */
void audio_output_close(audio_output *output);

#endif
