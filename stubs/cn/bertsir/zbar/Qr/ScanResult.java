// Stand-in for ZBar's ScanResult (unserved library): the decoded content of a scanned code.
package cn.bertsir.zbar.Qr;

public class ScanResult {

    private final String content;

    public ScanResult(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
