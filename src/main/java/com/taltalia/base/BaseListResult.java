/*
 * Marker base class: JsonCallbackViewRequest wraps a response array in a data field for its direct
 * subclasses.
 */
package com.taltalia.base;

public class BaseListResult {
}
