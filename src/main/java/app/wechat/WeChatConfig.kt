package app.wechat

/**
 * WeChat config
 */
class WeChatConfig {
    /**
     * Shared state; WeChatInstallChecker reports code -3 while isInitialized is false.
     */
    companion object {
        /**
         * Initialized wechat
         */
        @JvmStatic
        var isInitialized = false

        /**
         * Wechat auth id
         */
        @JvmStatic
        internal var appId: String = ""
    }
}
