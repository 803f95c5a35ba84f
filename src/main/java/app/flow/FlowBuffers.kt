/*
 * Buffers a Flow with a given capacity and overflow policy, using the flow's own fusion when it
 * supports it and otherwise wrapping it in a channel-based operator. The file-level suppressions
 * give access to internal coroutine classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalCoroutinesApi::class)

package app.flow

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.internal.ChannelFlowOperatorImpl
import kotlinx.coroutines.flow.internal.FusibleFlow

/**
 *
 * 创建缓冲区
 */
public fun <T> Flow<T>.buffer(
    bufferSize: Int = Channel.BUFFERED,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
): Flow<T> {
    // 校准参数
    require(bufferSize >= 0 || bufferSize == Channel.BUFFERED || bufferSize == Channel.CONFLATED) { "Buffer size should be non-negative, BUFFERED, or CONFLATED, but was $bufferSize" }
    require(bufferSize != Channel.CONFLATED || onBufferOverflow == BufferOverflow.SUSPEND) { "CONFLATED capacity cannot be used with non-default onBufferOverflow" }
    // 转换参数
    var capacity = bufferSize
    var overflow = onBufferOverflow
    // CONFLATED
    if (bufferSize == Channel.CONFLATED) {
        // CONFLATED becomes capacity 0 with DROP_OLDEST, which the channel treats as conflated and
        // which keeps only the latest value.
        capacity = 0
        overflow = BufferOverflow.DROP_OLDEST
    }
    // A fusible flow merges the new settings into its existing channel setup instead of adding a
    // second buffer.
    return if (this is FusibleFlow) {
        fuse(capacity = capacity, onBufferOverflow = overflow)
    } else {
        ChannelFlowOperatorImpl(this, capacity = capacity, onBufferOverflow = overflow)
    }
}
