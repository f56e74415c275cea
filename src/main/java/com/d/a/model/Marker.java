package com.d.a.model;

/**
 * Common base type for objects that tweens can target.
 */
public interface Marker {
}
