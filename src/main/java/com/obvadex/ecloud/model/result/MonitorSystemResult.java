/*
 * Holds chart series under data: one timestamp list and five float lists (max upload, max
 * download, cpu, memory use, on_terminal). The series are separate lists linked only by position,
 * so values pair with timestamps by index. Elements are boxed Float, so a JSON null becomes a null
 * element and unboxing it throws.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import java.util.List;

public class MonitorSystemResult extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<String> timestamp;
        private List<Float> max_upload;
        private List<Float> max_download;
        private List<Float> cpu;
        private List<Float> memory_use;
        private List<Float> on_terminal;

        public List<String> getTimestamp() {
            return timestamp;
        }

        public List<Float> getMax_upload() {
            return max_upload;
        }

        public List<Float> getMax_download() {
            return max_download;
        }

        public List<Float> getCpu() {
            return cpu;
        }

        public List<Float> getMemory_use() {
            return memory_use;
        }

        public List<Float> getOn_terminal() {
            return on_terminal;
        }
    }
}
