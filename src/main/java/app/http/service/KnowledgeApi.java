/*
 * Declares Retrofit endpoints for knowledge entries: detail by string id, a paged search filtered
 * by title, type and tags, the type list, and a like toggle sent as PUT. For the tags list,
 * Retrofit repeats the tags query parameter once per element, and a null list omits it. Defaults
 * fills in the paged search arguments from a mask.
 */
package app.http.service;

import com.ixvevex.app.http.response.LikeRecordCourseResponse;
import com.ixvevex.app.http.response.WikiResponse;
import com.ixvevex.app.http.response.WikiTypeResponse;

import io.galvafen.http.gg.response.HttpPaginationDTO;
import io.galvafen.http.gg.response.HttpResponse;
import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface KnowledgeApi {

    @NotNull
    CompanionObject Companion = CompanionObject.INSTANCE;

    /**
     * 根据id查询知识信息
     */
    @GET("api/knowledge/detail/{id}")
    @NotNull
    Observable<HttpResponse<WikiResponse>> getKnowledgeDetail(@Path("id") @NotNull String id);

    /**
     * 分页查询知识
     */
    @GET("api/knowledge/page")
    @NotNull
    Observable<HttpResponse<HttpPaginationDTO<List<WikiResponse>, String>>> getKnowledgePage(@Query("page") int page,
            @Query("size") int size, @Query("title") @Nullable String title, @Query("type") @Nullable Integer type,
            @Query("tags") @Nullable List<String> tags);

    /**
     * 查询知识类型列表
     */
    @GET("api/knowledgeType/list")
    @NotNull
    Observable<HttpResponse<List<WikiTypeResponse>>> getKnowledgeTypeList();

    /**
     * 点赞/取消点赞知识
     */
    @PUT("api/likeRecord/knowledge/{id}")
    @NotNull
    Observable<HttpResponse<LikeRecordCourseResponse>> putKnowledgeLikeRecord(@Path("id") @NotNull String id);

    final class CompanionObject {
        public static final CompanionObject INSTANCE = new CompanionObject();
    }

    /**
     * 带默认参数的调用，mask 中置位的参数使用默认值
     */
    final class Defaults {
        /**
         * Bits 4, 8 and 0x10 match the third, fourth and fifth parameters and replace title, type
         * and tags with null; page and size always pass through. Example: mask 0x18 keeps the
         * title filter but drops type and tags. A non-null marker throws
         * UnsupportedOperationException.
         */
        public static Observable getKnowledgePageDefault(KnowledgeApi api, int page, int size, String title, Integer type, List tags, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getKnowledgePage");
            }
            return api.getKnowledgePage(page, size, (mask & 4) != 0 ? null : title, (mask & 8) != 0 ? null : type,
                    (mask & 0x10) != 0 ? null : tags);
        }
    }
}
