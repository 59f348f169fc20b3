/*
 * CompletableDeferred built on JobSupport: complete and completeExceptionally both finish the job
 * through makeCompleting, await and getCompleted cast the stored state back to T, and the object
 * serves as its own onAwait select clause. The constructor links it to the given parent job.
 */
package kotlinx.coroutines

import kotlinx.coroutines.selects.SelectClause1
import kotlinx.coroutines.selects.SelectInstance

private class CompletableDeferredImpl<T>(parent: Job?) : JobSupport(true), CompletableDeferred<T>, SelectClause1<T> {
    init {
        initParentJob(parent)
    }

    override val onAwait: SelectClause1<T> get() = this

    override fun completeExceptionally(e: Throwable): Boolean = makeCompleting(CompletedExceptionally(e))
    override fun complete(value: T): Boolean = makeCompleting(value)
    override suspend fun await(): T = awaitInternal() as T
    override fun getCompleted(): T = getCompletedInternal() as T
    override fun <R> registerSelectClause1(select: SelectInstance<R>, block: suspend (T) -> R) =
        registerSelectClause1Internal(select, block)
    override val onCancelComplete: Boolean get() = true
}
