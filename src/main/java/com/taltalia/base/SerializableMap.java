package com.taltalia.base;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Carries a filter map through an Intent extra or a fragment argument as one Serializable. A new
 * one holds an empty map, so screens can clear and read it before any filter is set.
 */
public class SerializableMap implements Serializable {

    private Map<String, Object> map = new HashMap<String, Object>();

    public Map<String, Object> getMap() {
        return map;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }
}
