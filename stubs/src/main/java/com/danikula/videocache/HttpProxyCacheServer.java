package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula.videocache), which no registry
 * here serves. There is no local proxy and nothing is downloaded: getProxyUrl hands back the original
 * url, or the cached file's uri when the cache directory already holds the file the name generator
 * names. Listeners are kept, and told 100% at once for a url that is already cached.
 */
public class HttpProxyCacheServer {
    private final File cacheRoot;
    private final FileNameGenerator fileNameGenerator;
    private final Map<String, List<CacheListener>> listeners = new HashMap<>();

    private HttpProxyCacheServer(Builder builder) {
        cacheRoot = builder.cacheRoot;
        fileNameGenerator = builder.fileNameGenerator;
    }

    private File cacheFile(String url) {
        return new File(cacheRoot, fileNameGenerator.generate(url));
    }

    public boolean isCached(String url) {
        return cacheFile(url).exists();
    }

    public String getProxyUrl(String url, boolean allowCachedFileUri) {
        if (allowCachedFileUri && isCached(url)) {
            return Uri.fromFile(cacheFile(url)).toString();
        }
        return url;
    }

    public void registerCacheListener(CacheListener cacheListener, String url) {
        List<CacheListener> list = listeners.get(url);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(url, list);
        }
        if (!list.contains(cacheListener)) {
            list.add(cacheListener);
        }
        if (isCached(url)) {
            cacheListener.onCacheAvailable(cacheFile(url), url, 100);
        }
    }

    public void unregisterCacheListener(CacheListener cacheListener, String url) {
        List<CacheListener> list = listeners.get(url);
        if (list != null) {
            list.remove(cacheListener);
        }
    }

    public void shutdown() {
        listeners.clear();
    }

    public static final class Builder {
        private File cacheRoot;
        private FileNameGenerator fileNameGenerator = url -> String.valueOf(url.hashCode());

        public Builder(Context context) {
            cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            cacheRoot = file;
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator fileNameGenerator) {
            this.fileNameGenerator = fileNameGenerator;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
