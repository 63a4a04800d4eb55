// Stand-in for ML Kit's ChineseTextRecognizerOptions (text-recognition-chinese is not served).
package com.google.mlkit.vision.text.chinese;

public class ChineseTextRecognizerOptions {

    private ChineseTextRecognizerOptions() {
    }

    public static class Builder {

        public ChineseTextRecognizerOptions build() {
            return new ChineseTextRecognizerOptions();
        }
    }
}
