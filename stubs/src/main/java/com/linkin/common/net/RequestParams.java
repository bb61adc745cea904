package com.linkin.common.net;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for an outside library's request parameters, which no registry serves: the form pairs of
 * a request, in the order they were added.
 */
public class RequestParams {
    private final List<Map.Entry<String, String>> params = new ArrayList<>();

    public void add(String key, String value) {
        params.add(new AbstractMap.SimpleImmutableEntry<>(key, value));
    }

    public List<Map.Entry<String, String>> getParams() {
        return params;
    }
}
