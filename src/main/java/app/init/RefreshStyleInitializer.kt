/*
 * An initializer with no settings that sets static default creators on SmartRefreshLayout, so
 * every layout gets a ClassicsHeader and a ClassicsFooter.
 */
package app.init

import android.app.Application
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import initializer.Initializer
import initializer.InitializerFactory

/**
 * Gives every SmartRefreshLayout the classic pull header and load-more footer.
 */
class RefreshStyleInitializer private constructor() : Initializer {

    override fun initialize(application: Application) {
        // Each creator builds a new header or footer from the layout's context; the second lambda
        // argument, the layout, is ignored.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
    }

    companion object : InitializerFactory<RefreshStyleInitializer> {
        override fun createInitializer(parameter: Map<String, Any>) = RefreshStyleInitializer()
    }
}
