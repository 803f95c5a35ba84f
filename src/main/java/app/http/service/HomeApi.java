/*
 * Declares Retrofit endpoints for the banner list, paged expert users, keyword search and
 * recording a share. Paths starting with "/" resolve against the host root of the base URL, while
 * "api/banner/..." resolves relative to the base URL's path, so both reach the same prefix only
 * when the base URL has no path segment. shareRecord sends type and typeId as query parameters on
 * a POST with no body.
 */
package app.http.service;

import com.ixvevex.app.http.response.BannerResponse;
import com.ixvevex.app.http.response.ExpertsUserResponse;
import com.ixvevex.app.http.response.SearchAllResponse;

import io.galvafen.http.gg.response.HttpPaginationDTO;
import io.galvafen.http.gg.response.HttpResponse;
import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HomeApi {
    @NotNull
    CompanionObject Companion = CompanionObject.INSTANCE;

    /**
     * 查询轮播图列表
     */
    @GET("api/banner/list")
    @NotNull
    Observable<HttpResponse<List<BannerResponse>>> getBannerList();

    /**
     * 获取专家用户
     */
    @GET("/api/user/experts")
    @NotNull
    Observable<HttpResponse<HttpPaginationDTO<List<ExpertsUserResponse>, Object>>> getExpertsUser(@Query("page") int page,
            @Query("size") int size);

    /**
     * 搜索
     */
    @GET("api/banner/search")
    @NotNull
    Observable<HttpResponse<SearchAllResponse>> searchAll(@Query("keyword") @NotNull String keyword);

    /**
     * 分享记录
     * type
     * typeId
     */
    @POST("/api/shareRecord")
    @NotNull
    Observable<HttpResponse<Object>> shareRecord(@Query("type") int type, @Query("typeId") long typeId);

    final class CompanionObject {
        public static final CompanionObject INSTANCE = new CompanionObject();
    }
}
