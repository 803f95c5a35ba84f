package io.galvafen.http.gg.response.paging

/**
 * A screen with a paged list; RequestTransformers.lifecycleTransformer(this) keeps its pageHelper
 * in step with each page's answer.
 */
interface IPagingHandler {
    val pageHelper: PagingHelper
}
