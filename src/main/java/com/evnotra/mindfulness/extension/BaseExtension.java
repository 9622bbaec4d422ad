/*
 * Empty abstract class with no members, so extending it adds no behavior.
 */
package com.evnotra.mindfulness.extension;

public abstract class BaseExtension {
}
