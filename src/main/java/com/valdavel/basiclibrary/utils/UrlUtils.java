/*
 * Turns a stored image path into a full URL for web views, adding the image base URL from
 * ApiEndpoints only to values that are not already absolute.
 */
package com.valdavel.basiclibrary.utils;

import com.valdavel.basiclibrary.http.ApiEndpoints;

/**
 * 统一url问题处理
 */
public class UrlUtils {
    /**
     *处理webView 图片域名问题
     * 1.url==null
     * 2.url不含有http
     */
    public static String resolveUrl(String oldUrl) {
        // Null becomes an empty string; values starting with http, which includes https, or with
        // file pass through unchanged.
        if(oldUrl==null){
            return "";
        }else if (oldUrl.startsWith("http")||oldUrl.startsWith("file")) {
            return oldUrl;
        } else {
            if (oldUrl.contains("@")) {
                return  oldUrl;
            }
            // Any other value gets imageBaseUrl plus a slash, so "img/a.jpg" becomes imageBaseUrl
            // + "/img/a.jpg".
            return String.format("%s%s", ApiEndpoints.imageBaseUrl+"/", oldUrl);
        }
    }
}
