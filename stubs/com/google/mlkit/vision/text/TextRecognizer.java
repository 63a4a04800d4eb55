// Stand-in for ML Kit's TextRecognizer (text-recognition is not served).
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

public interface TextRecognizer {

    Task<Text> process(InputImage image);

    /** ML Kit's recognizer is Closeable; the stand-in holds no detector to release. */
    default void close() {
    }
}
