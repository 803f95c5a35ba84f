package service

import app.http.service.KnowledgeApi
import http.RetrofitHolder

/**
 * The wiki endpoints (KnowledgeApi) over the app's Retrofit client; the wiki page takes an optional
 * title keyword, type and tags.
 */
class WikiServiceImpl private constructor(api: KnowledgeApi) : KnowledgeApi by api {

    fun getKnowledgePageWithDefaults(
        page: Int,
        size: Int,
        title: String? = null,
        typeId: Int? = null,
        tags: List<String>? = null
    ) = getKnowledgePage(page, size, title, typeId, tags)

    companion object {
        fun get() = WikiServiceImpl(RetrofitHolder.retrofit.create(KnowledgeApi::class.java))
    }
}
