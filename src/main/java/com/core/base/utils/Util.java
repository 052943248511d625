package com.core.base.utils;

import com.core.base.global.Constant;

public class Util {
    /**
     * Makes a site-relative address full against IMAGE_HOST; a full one stays as it is.
     */
    public static String launchUrl(String url) {
        if (StringUtils.isEmpty(url) || url.startsWith("http")) {
            return url;
        }
        return Constant.IMAGE_HOST + (url.startsWith("/") ? "" : "/") + url;
    }
}
