/*
 * Declares the Retrofit endpoints for the community area: circles, dynamics, their replies and
 * likes. Each returns an RxJava Observable of the server's HttpResponse wrapper. Retrofit builds
 * the implementation from the annotations, substituting @Path values into the URL and adding
 * @Query values as query parameters, leaving out any that are null. The nested Defaults class lets
 * callers run the paged and recommend queries with some arguments left out: a bit mask picks which
 * ones fall back to a default before the call is forwarded to the interface method.
 */
package app.http.service;

import com.ixvevex.app.http.request.CommentRequest;
import com.ixvevex.app.http.request.DynamicRequest;
import com.ixvevex.app.http.request.ReplyCommentRequest;
import com.ixvevex.app.http.response.CircleDetailResponse;
import com.ixvevex.app.http.response.CommentsResponse;
import com.ixvevex.app.http.response.DynamicResponse;
import com.ixvevex.app.http.response.LikeRecordCourseResponse;

import io.galvafen.http.gg.response.HttpPaginationDTO;
import io.galvafen.http.gg.response.HttpResponse;
import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CommunityApi {

    /**
     * Constant pointing at the single CompanionObject instance, which holds no state.
     */
    @NotNull
    CompanionObject Companion = CompanionObject.INSTANCE;

    /**
     * 对动态进行回复
     */
    @POST("api/reply/replyDynamic")
    @NotNull
    Observable<HttpResponse<CommentsResponse>> commentDynamic(@Body @NotNull CommentRequest request);

    /**
     * 根据id查询圈子信息
     */
    @GET("api/circle/{id}")
    @NotNull
    Observable<HttpResponse<CircleDetailResponse>> getCircleDetail(@Path("id") int id);

    /**
     * 分页查询动态回复
     */
    @GET("api/reply/page")
    @NotNull
    Observable<HttpResponse<HttpPaginationDTO<List<CommentsResponse>, String>>> getCommentPage(@Query("dynamicId") @Nullable Integer dynamicId,
            @Query("page") int page, @Query("size") int size);

    /**
     * 根据id查询动态信息
     */
    @GET("api/dynamic/detail/{id}")
    @NotNull
    Observable<HttpResponse<DynamicResponse>> getDynamicDetail(@Path("id") int id);

    /**
     * 分页查询广场动态
     */
    @GET("api/dynamic/page")
    @NotNull
    Observable<HttpResponse<HttpPaginationDTO<List<DynamicResponse>, String>>> getDynamicPage(@Query("circleId") @Nullable Integer circleId,
            @Query("keyword") @Nullable String keyword, @Query("page") int page, @Query("size") int size);

    /**
     * 分页查询知识圈
     */
    @GET("api/circle/page")
    @NotNull
    Observable<HttpResponse<HttpPaginationDTO<List<CircleDetailResponse>, String>>> getKnowledgePage(@Query("name") @Nullable String name,
            @Query("page") int page, @Query("size") int size);

    /**
     * 获取推荐动态
     */
    @GET("api/dynamic/recommend")
    @NotNull
    Observable<HttpResponse<List<DynamicResponse>>> getRecommendDynamicPage(@Query("circleId") @Nullable Integer circleId,
            @Query("keyword") @Nullable String keyword, @Query("num") int num);

    /**
     * 发布动态
     */
    @POST("api/dynamic")
    @NotNull
    Observable<HttpResponse<Object>> releaseDynamic(@Body @NotNull DynamicRequest request);

    /**
     * 对回复进行回复
     */
    @POST("api/reply/reply")
    @NotNull
    Observable<HttpResponse<CommentsResponse>> replyComment(@Body @NotNull ReplyCommentRequest request);

    /**
     * 点赞/取消点赞动态
     */
    @PUT("api/likeRecord/dynamic/{id}")
    @NotNull
    Observable<HttpResponse<LikeRecordCourseResponse>> submitLike(@Path("id") long id);

    /**
     * Empty class whose only instance backs the Companion constant.
     */
    final class CompanionObject {
        public static final CompanionObject INSTANCE = new CompanionObject();
    }

    /**
     * 带默认参数的调用，mask 中置位的参数使用默认值
     */
    final class Defaults {
        /**
         * Bit 1 of mask replaces circleId with null and bit 2 replaces keyword with null, while
         * page and size are always passed through. Example: mask 3 sends only page and size,
         * because Retrofit drops null query values; mask 0 passes every argument unchanged.
         */
        public static Observable getDynamicPageDefault(CommunityApi api, Integer circleId, String keyword, int page, int size, int mask, Object marker) {
            // A non-null marker is rejected with UnsupportedOperationException, so callers must
            // pass null here.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDynamicPage");
            }
            return api.getDynamicPage((mask & 1) != 0 ? null : circleId, (mask & 2) != 0 ? null : keyword, page, size);
        }

        /**
         * Bit 1 of mask sends name as null, so the circle page request carries only page and size;
         * any other bits are ignored.
         */
        public static Observable getKnowledgePageDefault(CommunityApi api, String name, int page, int size, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getKnowledgePage");
            }
            return api.getKnowledgePage((mask & 1) != 0 ? null : name, page, size);
        }

        /**
         * The three low mask bits follow the argument order: bit 1 clears circleId, bit 2 clears
         * keyword, and bit 4 replaces num with 5. Example: mask 4 with num 20 requests 5
         * recommendations for the given circleId and keyword.
         */
        public static Observable getRecommendDynamicPageDefault(CommunityApi api, Integer circleId, String keyword, int num, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRecommendDynamicPage");
            }
            return api.getRecommendDynamicPage((mask & 1) != 0 ? null : circleId, (mask & 2) != 0 ? null : keyword,
                    (mask & 4) != 0 ? 5 : num);
        }
    }
}
