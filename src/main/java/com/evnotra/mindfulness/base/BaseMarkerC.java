/*
 * An empty abstract class with no fields or methods, usable only as a supertype.
 */
package com.evnotra.mindfulness.base;

public abstract class BaseMarkerC {
}
