/*
 * One thread serves every task in submission order, so a disconnect queued after a connect never
 * starts before that connect finishes.
 */
package threading

import java.util.concurrent.Executors

/**
 * Runs blocking work, such as socket connects and disconnects, off the main thread, one task at a
 * time.
 */
object TaskRunner {
    private val executor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun execute(task: Runnable) {
        executor.execute(task)
    }
}
