package com.taltalia.model;

/**
 * The older screens' name for com.taltalia.base.SerializableMap.
 */
public class SerializableMap extends com.taltalia.base.SerializableMap {
}
