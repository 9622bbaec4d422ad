/*
 * Wraps a single access token string, set at construction and serializable through JsonTag.
 */
package com.evnotra.mindfulness.entity;

public class AccessToken implements JsonTag {
    private final String access_token;

    public AccessToken(String token) {
        access_token = token;
    }
}
