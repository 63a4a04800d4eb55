// Stand-in for ML Kit's TextRecognition (text-recognition is not served): there is no recognition model here,
// so every image completes with an empty Text.
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions;

import java.util.Collections;

public class TextRecognition {

    public static TextRecognizer getClient(ChineseTextRecognizerOptions options) {
        return image -> Tasks.forResult(new Text("", Collections.emptyList()));
    }
}
