package com.danikula.videocache.file;

/** Stand-in for AndroidVideoCache's FileNameGenerator: the cache file name for a url. */
public interface FileNameGenerator {
    String generate(String url);
}
