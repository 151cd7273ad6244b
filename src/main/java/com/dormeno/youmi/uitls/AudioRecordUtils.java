package com.dormeno.youmi.uitls;

import android.media.AudioFormat;
import android.media.AudioRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Samples microphone loudness on a background thread into noiseList, one dB value per buffer read.
 * hasEnoughNoise judges the collected samples.
 */
public final class AudioRecordUtils {
    public final int SAMPLE_RATE_IN_HZ = 8000;
    public final int BUFFER_SIZE;
    public List<Double> noiseList;

    public AudioRecord mAudioRecord;
    private List<Double> realNoiseList;
    public volatile boolean isGetVoiceRunning;

    /**
     * Ignored while a recorder already exists.
     */
    public final void startRecordNoise() {
        if (this.mAudioRecord == null) {
            this.isGetVoiceRunning = true;
            this.getNoiseLevel();
        }

    }

    /**
     * Only clears the flag, also when the worker has not made its recorder yet. The worker sees
     * this on its next loop pass, then stops and frees the recorder.
     */
    public final void stopRecordNoise() {
        this.isGetVoiceRunning = false;

    }

    private final void getNoiseLevel() {
        Executors.newCachedThreadPool().execute(new NoiseLevelRunnable(this));
    }

    // true when more than two recorded samples exceed 55 dB
    public final boolean hasEnoughNoise() {
        int loudCount = 0;
        try {
            // Works on a copy because the worker thread may be appending to noiseList. Any
            // exception while copying or counting resets the count to 0, which gives false.
            this.realNoiseList.clear();
            this.realNoiseList.addAll(this.noiseList);
            for (Double noise : this.realNoiseList) {
                try {
                    if (noise > 55.0D) {
                        ++loudCount;
                    }
                } catch (Exception ignore) {

                }
            }
        }catch (Exception ignore) {
            loudCount = 0;
        }

        return loudCount > 2;
    }

    public AudioRecordUtils() {
        // Returns a size in bytes, which the worker then uses as a count of shorts.
        this.BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        this.noiseList = Collections.synchronizedList(new ArrayList<Double>());
        this.realNoiseList = new ArrayList<>();
    }


}
