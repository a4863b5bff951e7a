/*
 * Pairs an integer code and a name with a params map that starts empty; getParams returns that
 * live map, so callers fill it in place.
 */
package com.example.cartoon360.mainpage;

import java.util.HashMap;
import java.util.Map;

public class BridgeMessage {
    private int code;
    private String name;
    private Map<String, Object> params = new HashMap<>();

    public BridgeMessage(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public int getCode() {
        return code;
    }
}
