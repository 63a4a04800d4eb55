package com.obvadex.ecloud.util;

import com.obvadex.ecloud.model.AboutTelrotecBean;

/**
 * Keeps the last version/about answer for the screens that show upgrade hints and download the
 * new package.
 */
public class AboutTelrotecUtils {
    private static AboutTelrotecUtils instance;

    private AboutTelrotecBean aboutTelrotecBean;

    public static synchronized AboutTelrotecUtils getInstance() {
        if (instance == null) {
            instance = new AboutTelrotecUtils();
        }
        return instance;
    }

    public AboutTelrotecBean getAboutTelrotecBean() {
        return aboutTelrotecBean;
    }

    public void setAboutTelrotecBean(AboutTelrotecBean aboutTelrotecBean) {
        this.aboutTelrotecBean = aboutTelrotecBean;
    }
}
