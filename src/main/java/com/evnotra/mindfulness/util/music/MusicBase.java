/*
 * Empty abstract base type that declares no fields or methods.
 */
package com.evnotra.mindfulness.util.music;

public abstract class MusicBase {
}
