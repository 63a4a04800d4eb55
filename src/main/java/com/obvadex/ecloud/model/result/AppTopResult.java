/*
 * Turns a map of app names to counts into a sorted list of AppTopBean, and records the largest
 * count and the total as side effects in maxProgress and allNum.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.AppTopBean;
import com.obvadex.ecloud.util.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppTopResult extends BaseBean {
    public Data data;

    public class Data{
        public AppData data;
    }

    public class AppData{
        public int maxProgress;
        public int allNum;
        public HashMap<String,Integer> app_times;

        /**
         * Adds into maxProgress and allNum without resetting them, so a second call counts
         * everything again: counts 3 and 5 give allNum 8 after one call and 16 after two. The list
         * is ordered by AppTopBean's compareTo through Collections.sort. A null app_times, or a
         * null count being unboxed, throws NullPointerException.
         */
        public List<AppTopBean> getTopList(){
            List<AppTopBean> appTopBeans = new ArrayList<>();

            for(Map.Entry<String,Integer> entry : app_times.entrySet()){
                if(maxProgress < entry.getValue()){
                    maxProgress = entry.getValue();
                }

                allNum += entry.getValue();

                AppTopBean appTopBean = new AppTopBean();
                appTopBean.name = entry.getKey();
                appTopBean.num = entry.getValue();
                appTopBeans.add(appTopBean);
            }

            LogUtils.i("maxProgress = "+maxProgress);

            Collections.sort(appTopBeans);

            return appTopBeans;
        }
    }

}
