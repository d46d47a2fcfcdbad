// Stand-in for OkGo 3.x (com.lzy.net:okgo), which no registry serves: a set of request
// parameters (the app only creates one).
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {
    public final Map<String, String> urlParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        urlParamsMap.put(key, value);
    }
}
