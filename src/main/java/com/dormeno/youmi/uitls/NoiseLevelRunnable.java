package com.dormeno.youmi.uitls;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

/**
 * Records until isGetVoiceRunning turns false, then stops and frees the recorder.
 */
final class NoiseLevelRunnable implements Runnable {
    Context context;

    final AudioRecordUtils audioRecordUtils;

    NoiseLevelRunnable(AudioRecordUtils audioRecordUtils) {
        this.audioRecordUtils = audioRecordUtils;
    }

    public final void run() {
        // Drops samples left over from any earlier run before recording starts.
        this.audioRecordUtils.noiseList.clear();
        this.audioRecordUtils.mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, this.audioRecordUtils.SAMPLE_RATE_IN_HZ, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, this.audioRecordUtils.BUFFER_SIZE);
        AudioRecord audioRecord = this.audioRecordUtils.mAudioRecord;
        if (audioRecord != null) {

            // A recorder that can't start (e.g. not initialised) records nothing: the loop is
            // skipped and the recorder freed below.
            try {
                audioRecord.startRecording();
            } catch (IllegalStateException ignore) {
                this.audioRecordUtils.isGetVoiceRunning = false;
            }

            short[] buffer = new short[this.audioRecordUtils.BUFFER_SIZE];

            while(this.audioRecordUtils.isGetVoiceRunning) {
                int r = audioRecord.read(buffer, 0, this.audioRecordUtils.BUFFER_SIZE);
                long v = 0L;
                if (r > 0) {
                    // sum of squared samples over the r samples read
                    for (int i = 0; i < r; ++i) {
                        short s = buffer[i];
                        // s * s always fits in an int, since at most 32768 squared is
                        // 1,073,741,824.
                        v += s *s ;
                    }

                    // Mean square converted to dB. For example, if every sample is ±100 and r
                    // equals the buffer size, v / r is 10000, log10 gives 4, and the result is 40
                    // dB. v / r is integer division, and a v of 0 gives -Infinity.
                    double db = Math.log10(v / r) * 10.0D;
                    this.audioRecordUtils.noiseList.add(db);
                    Log.e("Constants.TAG", "\u5206\u8d1d\u503c:" + db);
                }
            }

            // Stopping runs only while the recorder is in the recording state; it is always freed.
            if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                try {
                    audioRecord.stop();
                }catch (IllegalStateException ignore) {

                }
            }
            audioRecord.release();
            // Cleared so that startRecordNoise can begin a new run.
            this.audioRecordUtils.mAudioRecord = null;
        }

    }
}
