package io.galvafen

/**
 * The outcome of a permission request: [isOk] when every one of [permissions] is granted.
 */
data class PermissionResult(val isOk: Boolean, val permissions: List<String>)
