// Stand-in for the VideoProcessor library (com.hw.videoprocessor), not the library itself.
// VideoProcessor: a builder for re-encoding a video. There is no codec here: process() copies the
// input file to the output path (creating its folder), reports the copied share through the
// progress listener (values below 1.0) and finally exactly 1.0, and throws (IOException /
// IllegalArgumentException) when the input is missing or a path is not set. The bitrate is kept
// only. The app (io/galvafen/utils/Videos.kt) calls processor(context), input(path),
// output(path), bitrate(bps), progressListener(listener) and process().
package com.hw.videoprocessor;

import android.content.Context;

import com.hw.videoprocessor.util.VideoProgressListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class VideoProcessor {
    private VideoProcessor() {
    }

    public static Processor processor(Context context) {
        return new Processor(context);
    }

    public static final class Processor {
        private final Context context;
        private String input;
        private String output;
        private int bitrate;
        private VideoProgressListener listener;

        Processor(Context context) {
            this.context = context;
        }

        /** Input video path. */
        public Processor input(String inputPath) {
            this.input = inputPath;
            return this;
        }

        /** Output video path. */
        public Processor output(String outputPath) {
            this.output = outputPath;
            return this;
        }

        /** Target bitrate in bits per second (kept only). */
        public Processor bitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public Processor progressListener(VideoProgressListener listener) {
            this.listener = listener;
            return this;
        }

        /** Runs on the calling thread: copies input to output, then reports 1.0. */
        public void process() throws IOException {
            if (input == null || output == null) {
                throw new IllegalArgumentException("input and output paths must be set");
            }
            File in = new File(input);
            if (!in.isFile()) {
                throw new FileNotFoundException("no input video: " + input);
            }
            File out = new File(output);
            if (in.getCanonicalFile().equals(out.getCanonicalFile())) {
                throw new IllegalArgumentException("output must differ from input: " + output);
            }
            File dir = out.getAbsoluteFile().getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create folder " + dir);
            }
            long total = in.length();
            long done = 0;
            byte[] buffer = new byte[64 * 1024];
            try (InputStream is = new FileInputStream(in); OutputStream os = new FileOutputStream(out)) {
                int n;
                while ((n = is.read(buffer)) > 0) {
                    os.write(buffer, 0, n);
                    done += n;
                    float share = (float) done / total;
                    if (listener != null && done < total && share < 1.0f) {
                        listener.onProgress(share);
                    }
                }
            }
            if (listener != null) {
                listener.onProgress(1.0f);
            }
        }
    }
}
