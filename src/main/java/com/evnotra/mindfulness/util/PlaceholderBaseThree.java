/*
 * Empty abstract class with no members; subclasses inherit only from Object.
 */
package com.evnotra.mindfulness.util;

public abstract class PlaceholderBaseThree {
}
