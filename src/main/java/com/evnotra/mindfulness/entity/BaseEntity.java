/*
 * Empty abstract class with no fields or methods, so subclasses inherit nothing from it.
 */
package com.evnotra.mindfulness.entity;

public abstract class BaseEntity {
}
