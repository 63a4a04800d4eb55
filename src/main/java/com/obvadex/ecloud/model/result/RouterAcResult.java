/*
 * Models nested router statistics as public fields. Data holds ac_status, a list of WiFiMap
 * key/float pairs, a Terminal with TerminalData and Score lists, and a Quality that has a list of
 * Map entries and a timestamp list.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;

import java.util.List;

public class RouterAcResult extends BaseBean {

    /**
     * This nested Map has the same simple name as java.util.Map, so an unqualified Map inside this
     * class means this type.
     */
    public class Map {
        public String key;
        public List<Float> value;
    }

    public class WiFi {
        public List<Map> wifi;
    }

    public class WiFiMap {
        public String key;
        public float value;
    }

    public class Score {
        public float score;
        /**
         * level starts with a fixed default string, which stays in place unless it is replaced.
         */
        public String level = "优秀";
        public String color;
    }

    public class TerminalData {
        public String level;
        public int color;
        public float connSuccessCount;
        public float connCount;
        public String timestamp;
    }

    public class Terminal {
        public List<TerminalData> data;
        public List<Score> score;
    }

    public class Quality {
        public List<Map> data;
        public List<String> timestamp;
    }

    public class Data {
        public int ac_status;
        public List<WiFiMap> wifi;
        public Terminal terminal;
        public Quality quality;
    }

    public Data data;

}
