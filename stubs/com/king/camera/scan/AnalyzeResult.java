// Stand-in for ZXingLite camera-scan's AnalyzeResult (its AAR's dependencies are not served).
package com.king.camera.scan;

public class AnalyzeResult<T> {

    private final T result;

    public AnalyzeResult(T result) {
        this.result = result;
    }

    public T getResult() {
        return result;
    }
}
