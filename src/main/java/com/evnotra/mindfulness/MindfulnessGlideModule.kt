/*
 * Sends every Glide load of a GlideUrl through one OkHttp client that uses the platform's default
 * certificates and runs ProgressInterceptor on each request. registerComponents builds that client
 * and installs it as the only GlideUrl-to-InputStream loader, and each OkHttpGlideLoader wraps
 * every URL in an OkHttpFetcher. The fetcher enqueues an asynchronous call. Its OkHttpCallback
 * writes the response body and stream back onto the fetcher, so cleanup can close them when Glide
 * is done.
 */
package com.evnotra.mindfulness

import android.content.Context
import android.util.Log
import com.evnotra.mindfulness.util.ProgressInterceptor
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.util.ContentLengthInputStream
import java.io.IOException
import java.io.InputStream
import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

@GlideModule
class MindfulnessGlideModule : AppGlideModule() {
    /**
     * This client serves every GlideUrl load. Certificates are checked against the platform's
     * default trust store.
     */
    private fun createClient(): OkHttpClient {
        val sslContext = SSLContext.getInstance("SSL")
        sslContext.init(null, createTrustManagers(), SecureRandom())
        // The trust manager passed here comes from a second createTrustManagers call. Indexing [0]
        // requires the default factory to yield at least one X509TrustManager, or this line
        // throws.
        return OkHttpClient.Builder()
            .sslSocketFactory(sslContext.socketFactory, createTrustManagers()[0])
            .addInterceptor(ProgressInterceptor())
            .build()
    }

    /**
     * 系统默认的证书校验
     */
    private fun createTrustManagers(): Array<X509TrustManager> {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        // Initialising the default factory with a null KeyStore loads the system CA set, and
        // filterIsInstance drops any trust manager that is not an X509TrustManager.
        return factory.trustManagers.filterIsInstance<X509TrustManager>().toTypedArray()
    }

    /**
     * 不解析 AndroidManifest 中声明的 GlideModule
     */
    override fun isManifestParsingEnabled(): Boolean {
        // Returning false stops Glide from scanning the manifest for older-style module
        // declarations, so only annotated modules such as this one apply.
        return false
    }

    /**
     * replace removes every loader already registered for GlideUrl to InputStream, so all URL
     * image loads use the client built here instead of Glide's default network stack.
     */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {

        //注册自定义的加载器
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpGlideLoader.Factory(
            createClient()
        ))
    }

    /**
     * 自定义数据加载器
     */
    class OkHttpGlideLoader(private val client: Call.Factory) : ModelLoader<GlideUrl, InputStream> {
        override fun buildLoadData(model: GlideUrl, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream> {
            return createLoadData(model, width, height, options)
        }

        fun createLoadData(model: GlideUrl, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream> {
            // The GlideUrl is also the source Key, so its key identity decides which loads Glide
            // treats as the same cached image.
            return ModelLoader.LoadData(model, OkHttpFetcher(client, model))
        }

        override fun handles(model: GlideUrl): Boolean {
            return handlesUrl(model)
        }

        fun handlesUrl(url: GlideUrl): Boolean {
            return true
        }

        class Factory(private val client: Call.Factory?) : ModelLoaderFactory<GlideUrl, InputStream> {

            override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> {
                // client must be non-null when Glide builds the loader; a null client throws here
                // rather than at load time.
                return OkHttpGlideLoader(client!!)
            }

            override fun teardown() {}
        }
    }

    class OkHttpFetcher(private val client: Call.Factory, private val model: GlideUrl) : DataFetcher<InputStream> {

        companion object {
            private const val TAG = "OkHttpFetcher"
        }

        /**
         * OkHttpCallback writes stream and response on OkHttp's callback thread, and cleanup reads
         * them. Both stay null if the call fails before a response arrives.
         */
        var stream: InputStream? = null
        var response: ResponseBody? = null
        /**
         * Volatile so that cancel, which Glide may call from another thread, sees the call stored
         * by loadData. A cancel that runs before loadData finds null and does nothing.
         */
        @Volatile
        private var call: Call? = null

        override fun cancel() {
            call?.cancel()
        }

        override fun cleanup() {
            try {
                if (stream != null) {
                    stream!!.close()
                }
            } catch (e: IOException) {
            }
            if (response != null) {
                response!!.close()
            }
        }

        override fun getDataSource(): DataSource {
            return DataSource.REMOTE
        }

        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {

            // Accept-Encoding identity asks for an uncompressed body, so contentLength matches the
            // bytes ContentLengthInputStream reads.
            val requestBuilder = Request
                .Builder()
                .url(model.toStringUrl())
                .addHeader("Accept-Encoding", "identity")
            // The model's headers are added after Accept-Encoding, and addHeader appends. A model
            // that supplies its own Accept-Encoding therefore adds a second value rather than
            // replacing the first.
            for ((key, value) in model.headers) {
                requestBuilder.addHeader(key, value)
            }
            val request = requestBuilder.build()

            call = client.newCall(request)
            call!!.enqueue(OkHttpCallback(callback, this))
        }

        override fun getDataClass(): Class<InputStream> {
            return InputStream::class.java
        }

        class OkHttpCallback(
            private val callback: DataFetcher.DataCallback<in InputStream>,
            private val fetcher: OkHttpFetcher
        ) : Callback {

            override fun onFailure(call: Call, e: IOException) {
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    Log.d(TAG, "OkHttp failed to obtain result", e)
                }
                callback.onLoadFailed(e)
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is stored before the status check, so cleanup closes it on both the
                // success path and the error path.
                fetcher.response = response.body()
                if (response.isSuccessful) {
                    // OkHttp reports -1 when the length is unknown. That value is passed to
                    // ContentLengthInputStream unchanged.
                    val contentLength: Long = fetcher.response!!.contentLength()
                    fetcher.stream =
                        ContentLengthInputStream.obtain(fetcher.response!!.byteStream(), contentLength)
                    callback.onDataReady(fetcher.stream)
                } else {
                    // For a non-2xx status, the HTTP message and code (for example 404) are
                    // wrapped in an HttpException, and the body is left for cleanup to close.
                    callback.onLoadFailed(HttpException(response.message(), response.code()))
                }
            }
        }
    }
}
