package com.evnotra.mindfulness.service;

/**
 * An empty abstract base that declares no members for subclasses.
 */
public abstract class BaseService {
}
