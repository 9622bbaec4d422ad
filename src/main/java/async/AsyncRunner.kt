package async

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs small jobs, such as database reads and writes, off the main thread.
 */
object AsyncRunner {

    private val executor: ExecutorService by lazy { Executors.newCachedThreadPool() }

    fun runAsync(block: () -> Unit) {
        executor.execute(block)
    }
}
