/*
 * Parses JSON into an object of the given class with the app's shared Gson.
 */
package net.telvilin.zhanwang.common.utils;

import net.telvilin.zhanwang.AppClient;

/**
 * Json 转 Bean
 */
public class GsonUtil {

    private GsonUtil() {
    }

    public static <T> T getBean(String json, Class<T> clz) {
        return AppClient.mGson.fromJson(json, clz);
    }
}
