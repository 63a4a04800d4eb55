/*
 * Nests user-label weights two levels deep at data.data.user_label as six float categories, and
 * isEmpty reports whether all six are zero.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;

public class AppChartResult extends BaseBean {
    public Data data;

    public class Data{
        public AppData data;
    }

    public class AppData{
        public UserLabel user_label;
    }

    public class UserLabel{
        public float movie;
        public float shopping;
        public float game;
        public float IM;
        public float travel;
        public float sport;

        /**
         * True only if every one of the six floats is exactly 0f. A small nonzero value such as
         * 0.001f makes it false, and so does NaN in any field, because NaN == 0f is false.
         */
        public boolean isEmpty(){
            return movie == 0f
                    && shopping == 0f
                    && IM == 0f
                    && game == 0f
                    && travel == 0f
                    && sport == 0f;
        }
    }
}
