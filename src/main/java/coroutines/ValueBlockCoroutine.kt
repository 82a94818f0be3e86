package coroutines

import kotlinx.coroutines.CoroutineScope

// Wraps a suspending block and its argument into a coroutine body that runs the block with that argument
internal fun valueBlockCoroutine(block: suspend (Any?) -> Any?, value: Any?): suspend CoroutineScope.() -> Any? = { block(value) }
