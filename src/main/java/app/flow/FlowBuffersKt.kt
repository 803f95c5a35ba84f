@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalCoroutinesApi::class)

package app.flow

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow as ValueFlow
import kotlinx.coroutines.flow.internal.ChannelFlowOperatorImpl as BufferedFlowOperator
import kotlinx.coroutines.flow.internal.FusibleFlow as Fusible

/**
 *
 * 创建缓冲区
 */
public fun <T> ValueFlow<T>.buffer(
    bufferSize: Int = -2,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
): ValueFlow<T> {
    // 校准参数
    require(bufferSize >= 0 || bufferSize == -2 || bufferSize == -1) { "Buffer size should be non-negative, BUFFERED, or CONFLATED, but was $bufferSize" }
    // CONFLATED sets its own overflow policy, so only the default SUSPEND may come with it.
    require(bufferSize != -1 || onBufferOverflow == BufferOverflow.SUSPEND) { "CONFLATED capacity cannot be used with non-default onBufferOverflow" }
    // 转换参数
    var capacity = bufferSize
    var overflow = onBufferOverflow
    // CONFLATED
    if (bufferSize == -1) {
        // CONFLATED (-1) becomes capacity 0 with DROP_OLDEST, so only the latest value is kept.
        capacity = 0
        overflow = BufferOverflow.DROP_OLDEST
    }
    // Fusible flows merge the buffer settings instead of gaining another wrapper.
    return if (this is Fusible) {
        fuse(capacity = capacity, onBufferOverflow = overflow)
    } else {
        BufferedFlowOperator(this, capacity = capacity, onBufferOverflow = overflow)
    }
}
