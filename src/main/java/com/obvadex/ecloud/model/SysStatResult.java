/*
 * Wraps a system status response. Data holds a Sysstat with version info, CPU and temperature
 * lists, memory and traffic, and an AcStatus with AP counts. Every field has a getter only, so it
 * keeps the value it was filled with or its default. Any link in a chain such as
 * getData().getSysstat().getMemory() can therefore be null.
 */
package com.obvadex.ecloud.model;

import com.obvadex.ecloud.base.BaseBean;
import java.io.Serializable;
import java.util.List;

public class SysStatResult extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Verinfo implements Serializable and holds only a String and an int, so it can be serialized
     * on its own.
     */
    public static class Verinfo implements Serializable {
        private String version;
        /**
         * is_enterprise is an int, not a boolean, so test it against a number.
         */
        private int is_enterprise;

        public String getVersion() {
            return version;
        }

        public int getIs_enterprise() {
            return is_enterprise;
        }
    }

    public static class Data {
        private Sysstat sysstat;
        private AcStatus ac_status;

        public Sysstat getSysstat() {
            return sysstat;
        }

        public AcStatus getAc_status() {
            return ac_status;
        }

        public static class Sysstat {
            private Verinfo verinfo;
            /**
             * cpu and cputemp are lists of Strings, so each entry must be parsed before numeric
             * use.
             */
            private List<String> cpu;
            private Memory memory;
            private List<String> cputemp;
            private Stream stream;

            public Verinfo getVerinfo() {
                return verinfo;
            }

            public List<String> getCpu() {
                return cpu;
            }

            public Memory getMemory() {
                return memory;
            }

            public List<String> getCputemp() {
                return cputemp;
            }

            public Stream getStream() {
                return stream;
            }

            public static class Memory {
                /**
                 * used is a String, not a number, so parse it before any calculation.
                 */
                private String used;

                public String getUsed() {
                    return used;
                }
            }

            public static class Stream {
                /**
                 * upload and download are longs, read separately.
                 */
                private long upload;
                private long download;

                public long getUpload() {
                    return upload;
                }

                public long getDownload() {
                    return download;
                }
            }
        }

        public static class AcStatus {
            /**
             * ap_online is an int but ap_count is a String, so ap_count must be parsed before the
             * two are compared. For example, ap_count "8" becomes 8, which is then compared with
             * ap_online 5.
             */
            private int ap_online;
            private String ap_count;

            public int getAp_online() {
                return ap_online;
            }

            public String getAp_count() {
                return ap_count;
            }
        }
    }
}
