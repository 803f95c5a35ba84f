/*
 * Declares Retrofit endpoints for user records: paged course learning records, browsing history,
 * like records, messages and own replies. It also covers deleting and posting replies, district
 * lookups and version info. All paths begin with "/", so they resolve from the host root of the
 * base URL. Paged results use HttpPaginationDTO with Object as its second type argument, unlike
 * the String used in the other interfaces. Defaults supplies mask-driven fallbacks for the type
 * filters and for the version flag.
 */
package app.http.service;

import com.ixvevex.app.http.request.ReplyCommentsRequest;
import com.ixvevex.app.http.response.BrowsingHistoryResponse;
import com.ixvevex.app.http.response.CourseLearnRecordResponse;
import com.ixvevex.app.http.response.DistrictResponse;
import com.ixvevex.app.http.response.GetVersionResponse;
import com.ixvevex.app.http.response.MessageResponse;
import com.ixvevex.app.http.response.MyCollectionResponse;
import com.ixvevex.app.http.response.MyReplyCommentsResponse;

import io.galvafen.http.gg.response.HttpPaginationDTO;
import io.galvafen.http.gg.response.HttpResponse;
import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserApi {

    @NotNull
    CompanionObject Companion = CompanionObject.INSTANCE;

    /**
     * 分页获取课程学习记录
     */
    @GET("/api/courseLearnRecord/page")
    @NotNull
    Observable<HttpResponse<HttpPaginationDTO<List<CourseLearnRecordResponse>, Object>>> courseLearnRecord(@Query("page") int page,
            @Query("size") int size);

    /**
     * 删除回复
     */
    @DELETE("/api/reply/{id}")
    @NotNull
    Observable<HttpResponse<Object>> deleteComments(@Path("id") long id);

    /**
     * 获取厅级地理区域
     */
    @GET("/api/supplier/district/district")
    @NotNull
    Observable<HttpResponse<List<DistrictResponse>>> getArea(@Query("cityId") @NotNull String cityId,
            @Query("provinceId") @NotNull String provinceId);

    /**
     * 分页获取历史记录
     */
    @GET("/api/checkRecord/page")
    @NotNull
    Observable<HttpResponse<HttpPaginationDTO<List<BrowsingHistoryResponse>, Object>>> getBrowsingHistory(@Query("page") int page,
            @Query("size") int size, @Query("type") @Nullable Integer type);

    /**
     * 分页查询点赞记录
     */
    @GET("/api/likeRecord/page")
    @NotNull
    Observable<HttpResponse<HttpPaginationDTO<List<MyCollectionResponse>, Object>>> getCollection(@Query("page") int page,
            @Query("size") int size, @Query("type") @Nullable Integer type);

    /**
     * 获取全部地理区域
     */
    @GET("/api/supplier/district")
    @NotNull
    Observable<HttpResponse<List<DistrictResponse>>> getDistrict();

    /**
     * 查询当前登录用户消息列表
     */
    @GET("/api/message")
    @NotNull
    Observable<HttpResponse<HttpPaginationDTO<List<MessageResponse>, Object>>> getMessage(@Query("page") int page,
            @Query("size") int size);

    /**
     * 获取版本信息
     */
    @GET("/api/version/{type}")
    @NotNull
    Observable<HttpResponse<GetVersionResponse>> getVersion(@Path("type") boolean type);

    /**
     * 获取用户回复列表
     */
    @GET("/api/reply/myReply/page")
    @NotNull
    Observable<HttpResponse<HttpPaginationDTO<List<MyReplyCommentsResponse>, Object>>> myReplyComments(@Query("page") int page,
            @Query("size") int size);

    /**
     * 对回复进行回复
     */
    @POST("/api/reply/reply")
    @NotNull
    Observable<HttpResponse<Object>> replyComments(@Body @NotNull ReplyCommentsRequest request);

    /**
     * Empty class whose single INSTANCE is what the Companion constant holds.
     */
    final class CompanionObject {
        public static final CompanionObject INSTANCE = new CompanionObject();
    }

    /**
     * 带默认参数的调用，mask 中置位的参数使用默认值
     */
    final class Defaults {
        /**
         * Only bit 4, the third parameter, matters: it sends type as null, so the history page is
         * not filtered by type. Example: mask 4 with page 1 and size 20 sends just those two query
         * parameters.
         */
        public static Observable getBrowsingHistoryDefault(UserApi api, int page, int size, Integer type, int mask, Object marker) {
            // A non-null marker throws UnsupportedOperationException, so every caller must pass
            // null.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getBrowsingHistory");
            }
            return api.getBrowsingHistory(page, size, (mask & 4) != 0 ? null : type);
        }

        /**
         * Same scheme as getBrowsingHistoryDefault, applied to the like-record page: bit 4 drops
         * the type filter, while page and size are always passed.
         */
        public static Observable getCollectionDefault(UserApi api, int page, int size, Integer type, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCollection");
            }
            return api.getCollection(page, size, (mask & 4) != 0 ? null : type);
        }

        /**
         * Bit 1 replaces type with false, so the path becomes "/api/version/false"; without it,
         * the given boolean is inserted into the path as "true" or "false".
         */
        public static Observable getVersionDefault(UserApi api, boolean type, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getVersion");
            }
            return api.getVersion((mask & 1) != 0 ? false : type);
        }
    }
}
