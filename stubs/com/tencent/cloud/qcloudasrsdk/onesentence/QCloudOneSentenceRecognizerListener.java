// Stand-in for the Tencent Cloud one-sentence ASR SDK (com.tencent.cloud.qcloudasrsdk.onesentence),
// not the SDK itself.
// QCloudOneSentenceRecognizerListener: recording start/stop and the recognition result (the
// service's JSON text, or an exception) of the stand-in QCloudOneSentenceRecognizer.
package com.tencent.cloud.qcloudasrsdk.onesentence;

public interface QCloudOneSentenceRecognizerListener {
    void didStartRecord();

    void didStopRecord();

    void recognizeResult(QCloudOneSentenceRecognizer recognizer, String result, Exception exception);
}
