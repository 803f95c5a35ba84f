// Stand-in for the VideoProcessor library (com.hw.videoprocessor), not the library itself.
package com.hw.videoprocessor.util;

/** Progress of a VideoProcessor run, 0.0 .. 1.0; 1.0 means done. */
public interface VideoProgressListener {
    void onProgress(float progress);
}
