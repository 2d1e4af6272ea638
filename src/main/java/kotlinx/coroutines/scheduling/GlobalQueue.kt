/*
 * A lock-free task queue for multiple consumers that can remove the first task of a given mode.
 */
package kotlinx.coroutines.scheduling

import kotlinx.coroutines.internal.LockFreeTaskQueue

/**
 * 多线程安全队列
 */
open class GlobalQueue : LockFreeTaskQueue<Task>(singleConsumer = false) {

    fun removeFirstWithModeOrNull(mode: TaskMode): Task? = removeFirstOrNullIf { it.mode == mode }

}
