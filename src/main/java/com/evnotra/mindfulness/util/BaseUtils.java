/*
 * Declares an abstract base class that has no members.
 */
package com.evnotra.mindfulness.util;

public abstract class BaseUtils {
}
