/*
 * Wraps the speed-test engine for the inspection flow. It reads the speed URL, client IP and
 * server list from SpeedTestServerManager once at construction. It then hands out runnables for a
 * ping check, a download stream and an upload stream, which all share one SpeedTestConfig. Each
 * stream records its latest speed in a field and reports a formatted result through
 * NetworkDetectionComplete when it finishes, and the upload completion also signals that the whole
 * test is done. clearTask aborts whichever streams have been created.
 */
package com.telrotec.tool.inspect.util;

import com.telrotec.tool.tachometer.SpeedTestServerManager;
import com.telrotec.tool.tachometer.core.Downloader;
import com.telrotec.tool.tachometer.core.Pinger;
import com.telrotec.tool.tachometer.core.SpeedTestConfig;
import com.telrotec.tool.tachometer.core.TestSpeedStream;
import com.telrotec.tool.tachometer.core.Uploader;
import com.telrotec.tool.tachometer.core.model.SpeedTestModel;
import com.telrotec.tool.utils.SpeedTestUtils;

import java.util.List;

/**
 * @Description: 网络速度检测类
 **/
public class NetworkDetection {
    /**
     * The ping and upload callbacks check this for null, but the download completion calls it
     * directly, so setComplete must be called before the download stream finishes.
     */
    private NetworkDetectionComplete complete;
    private List<SpeedTestModel> serverList;
    /**
     * Overwritten on every speed update and read once the matching stream completes.
     */
    private double ulLastSpeed;
    private double dlLastSpeed;
    private TestSpeedStream<Uploader> ulStream;
    private TestSpeedStream<Downloader> dlStream;
    private SpeedTestConfig config = new SpeedTestConfig();
    private String ip = "";
    private String speedUrl;

    public NetworkDetection() {
        this.speedUrl = SpeedTestServerManager.getInstance().getSpeedUrl();
        this.ip = SpeedTestServerManager.getInstance().getIp();
        this.serverList = SpeedTestServerManager.getInstance().getAllServers();
    }

    public void setComplete(NetworkDetectionComplete complete) {
        this.complete = complete;
    }

    /**
     * Pings the server from getServer(0). When the count the pinger reports equals the configured
     * ping count, the listener is told the server connection failed. Progress text is ignored.
     */
    public Runnable pingTest() {
        return new Pinger(config, getServer(0), new Pinger.OnPingListener() {
            @Override
            public void onProgress(String progressInfo) {
            }

            @Override
            public void onComplete(int count) {
                if (count == config.getPingCount() && complete != null) {
                    complete.connServerFailed();
                }
            }
        });
    }

    public Runnable dlTest() {
        // The returned runnable is also kept in dlStream so clearTask can abort it; calling dlTest
        // again replaces that reference.
        return dlStream = new TestSpeedStream<Downloader>(config.getDlTestLine()) {
            @Override
            protected Downloader[] getTesterList() {
                // Creates one Downloader per test line, each given a server by getServer; with
                // four or fewer lines, every downloader uses server 0.
                int dlTestLine = config.getDlTestLine();
                Downloader[] downloaders = new Downloader[dlTestLine];
                for (int i = 0; i < dlTestLine; i++) {
                    SpeedTestModel server = getServer(i);
                    downloaders[i] = new Downloader(server, config, this);
                }
                return downloaders;
            }

            @Override
            protected long getTestDuration() {
                return config.getDlDuration();
            }

            @Override
            public void onUpdateSpeed(double speed) {
                dlLastSpeed = speed;
            }

            @Override
            public void onTestComplete() {
                // The unit string is passed to getFinalSpeed and also appended to the text given
                // to the listener.
                String speed = SpeedTestUtils.getFinalSpeed(dlLastSpeed, "MB/s");
                complete.downloadComplete(ip, speed + "MB/s", dlLastSpeed);
            }

        };
    }

    public Runnable ulTest() {
        return ulStream = new TestSpeedStream<Uploader>(config.getUlTestLine()) {
            @Override
            protected Uploader[] getTesterList() {
                int ulTestLine = config.getUlTestLine();
                Uploader[] uploaders = new Uploader[ulTestLine];
                for (int i = 0; i < ulTestLine; i++) {
                    SpeedTestModel server = getServer(i);
                    uploaders[i] = new Uploader(server, config, this);
                }
                return uploaders;
            }

            @Override
            protected long getTestDuration() {
                return config.getUlDuration();
            }

            @Override
            public void onUpdateSpeed(double speed) {
                ulLastSpeed = speed;
            }

            @Override
            public void onTestComplete() {
                // Aborts the upload stream before reporting; the listener then gets uploadComplete
                // followed by testComplete, in that order.
                abort();
                String speed = SpeedTestUtils.getFinalSpeed(ulLastSpeed, "MB/s");
                if (complete != null) {
                    complete.uploadComplete(speed + "MB/s", ulLastSpeed);
                    complete.testComplete();
                }

            }
        };
    }

    /**
     * Index 0–3 maps to server 0. After that the index alternates: 4 → 0, 5 → 1, 6 → 0. With a
     * single server every index maps to server 0. An empty list yields null.
     */
    public SpeedTestModel getServer(int index) {
        if (serverList == null || serverList.size() == 0) {
            return null;
        }
        //前4次都使用第一个服务器
        if (index < 4) {
            return serverList.get(0);
        }
        // Math.min caps the rotation at the first two servers, even when the list holds more.
        index = (index - 4) % Math.min(2, serverList.size());
        return serverList.get(index);
    }

    /**
     * Only streams that have already been created are aborted; the pinger from pingTest is not
     * kept here and is not stopped.
     */
    public void clearTask() {
        if (dlStream != null) {
            dlStream.abort();
        }
        if (ulStream != null) {
            ulStream.abort();
        }
    }

    public boolean isServerEmpty() {
        return serverList == null || serverList.size() == 0;
    }


    public interface NetworkDetectionComplete {
        void connServerFailed();

        void downloadComplete(String ip, String downloadSpeed, double dlSpeed);

        void uploadComplete(String uploadSpeed, double ulSpeed);

        void testComplete();
    }
}
