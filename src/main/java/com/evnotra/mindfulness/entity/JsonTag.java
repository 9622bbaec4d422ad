/*
 * Marker interface that adds no methods; implementing it only makes a type Serializable.
 */
package com.evnotra.mindfulness.entity;

import java.io.Serializable;

public interface JsonTag extends Serializable {
}
