// Stand-in for the Tencent Cloud one-sentence ASR SDK (com.tencent.cloud.qcloudasrsdk.onesentence),
// not the SDK itself.
// QCloudOneSentenceRecognizer: a microphone stand-in. It "hears" the phrase set with
// setHeardPhrase(String) (or, when none is set, the System property qcloud.asr.phrase; else
// silence, an empty result). recognizeWithRecorder() starts "recording" and calls didStartRecord;
// stopRecognizeWithRecorder() calls didStopRecord and then recognizeResult with the service's
// result JSON:
//   {"Response":{"Result":"<phrase>","AudioDuration":<ms recorded>,"RequestId":"<uuid>"}}
// setDefaultParams' filterPunc is applied (0 keep, 1 drop the sentence-final punctuation,
// 2 drop all punctuation). Blank credentials give recognizeResult(this, null, exception).
// Callbacks run on the calling thread.
package com.tencent.cloud.qcloudasrsdk.onesentence;

import android.app.Activity;
import android.os.SystemClock;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class QCloudOneSentenceRecognizer {
    private static volatile String heardPhrase;

    private final Activity activity;
    private final String appId;
    private final String secretId;
    private final String secretKey;
    private QCloudOneSentenceRecognizerListener callback;
    private int filterDirty;
    private int filterModal;
    private int filterPunc;
    private int convertNumMode = 1;
    private String hotwordId;
    private String customizationId;
    private boolean recording;
    private long recordStartedAt;
    private boolean audioServiceBound = true;

    public QCloudOneSentenceRecognizer(Activity activity, String appId, String secretId, String secretKey) {
        this.activity = activity;
        this.appId = appId;
        this.secretId = secretId;
        this.secretKey = secretKey;
    }

    /** Sets what the microphone stand-in hears from now on (null = fall back to qcloud.asr.phrase). */
    public static void setHeardPhrase(String phrase) {
        heardPhrase = phrase;
    }

    public void setCallback(QCloudOneSentenceRecognizerListener callback) {
        this.callback = callback;
    }

    /**
     * Recognition options: filterDirty, filterModal, filterPunc (0 keep, 1 drop the final
     * punctuation, 2 drop all), convertNumMode, hotwordId, customizationId.
     */
    public void setDefaultParams(int filterDirty, int filterModal, int filterPunc, int convertNumMode,
                                 String hotwordId, String customizationId) {
        this.filterDirty = filterDirty;
        this.filterModal = filterModal;
        this.filterPunc = filterPunc;
        this.convertNumMode = convertNumMode;
        this.hotwordId = hotwordId;
        this.customizationId = customizationId;
    }

    /** Starts recording (ignored while recording) and calls didStartRecord. */
    public void recognizeWithRecorder() {
        if (recording) {
            return;
        }
        recording = true;
        audioServiceBound = true;
        recordStartedAt = SystemClock.uptimeMillis();
        QCloudOneSentenceRecognizerListener l = callback;
        if (l != null) {
            l.didStartRecord();
        }
    }

    /** Stops recording (ignored when not recording): didStopRecord, then recognizeResult. */
    public void stopRecognizeWithRecorder() {
        if (!recording) {
            return;
        }
        recording = false;
        long durationMs = Math.max(0L, SystemClock.uptimeMillis() - recordStartedAt);
        QCloudOneSentenceRecognizerListener l = callback;
        if (l == null) {
            return;
        }
        l.didStopRecord();
        if (isBlank(appId) || isBlank(secretId) || isBlank(secretKey)) {
            l.recognizeResult(this, null, new IllegalArgumentException("appId, secretId and secretKey must not be blank"));
            return;
        }
        String json;
        try {
            JSONObject response = new JSONObject();
            response.put("Result", filter(currentPhrase()));
            response.put("AudioDuration", durationMs);
            response.put("RequestId", UUID.randomUUID().toString());
            json = new JSONObject().put("Response", response).toString();
        } catch (JSONException e) {
            l.recognizeResult(this, null, e);
            return;
        }
        l.recognizeResult(this, json, null);
    }

    /** Releases the microphone; a later recognizeWithRecorder binds it again. */
    public void unBindAudioAudioService() {
        recording = false;
        audioServiceBound = false;
    }

    private static String currentPhrase() {
        String p = heardPhrase;
        if (p == null) {
            p = System.getProperty("qcloud.asr.phrase");
        }
        return p == null ? "" : p;
    }

    private String filter(String phrase) {
        if (filterPunc == 2) {
            return phrase.replaceAll("\\p{P}", "");
        }
        if (filterPunc == 1) {
            return phrase.replaceAll("\\p{P}+$", "");
        }
        return phrase;
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
