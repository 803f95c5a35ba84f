/*
 * Declares Retrofit endpoints for live rooms addressed by a string id: detail, online count,
 * push-stream address and stopping. It also lists rooms in pages, both all rooms and the rooms
 * currently live, and fetches one recommended room. The push-stream and stop calls are sent as PUT
 * requests with no body. Every id is substituted into the path, so Retrofit URL-encodes it.
 * Because stopLive's payload type is Void, only the wrapper's own fields carry information.
 */
package app.http.service;

import com.ixvevex.app.http.response.LiveResponse;

import io.galvafen.http.gg.response.HttpPaginationDTO;
import io.galvafen.http.gg.response.HttpResponse;
import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LiveApi {

    @NotNull
    CompanionObject Companion = CompanionObject.INSTANCE;

    /**
     * 直播间id获取信息
     */
    @GET("api/live/details/{id}")
    @NotNull
    Observable<HttpResponse<LiveResponse>> getLiveDetail(@Path("id") @NotNull String id);

    /**
     * 获取人数
     */
    @GET("api/live/online/{id}")
    @NotNull
    Observable<HttpResponse<Integer>> getLiveOnline(@Path("id") @NotNull String id);

    /**
     * 分页查询直播间
     */
    @GET("api/live/page")
    @NotNull
    Observable<HttpResponse<HttpPaginationDTO<List<LiveResponse>, String>>> getLivePage(@Query("page") int page,
            @Query("size") int size);

    /**
     * 分页查询直播中的直播间
     */
    @GET("api/live/page/start")
    @NotNull
    Observable<HttpResponse<HttpPaginationDTO<List<LiveResponse>, String>>> getLivePageStart(@Query("page") int page,
            @Query("size") int size);

    /**
     * 直播间id获取推流地址
     */
    @PUT("api/live/push-stream/{id}")
    @NotNull
    Observable<HttpResponse<String>> getLivePushStream(@Path("id") @NotNull String id);

    /**
     * 获取推荐直播间
     */
    @GET("api/live/recommend")
    @NotNull
    Observable<HttpResponse<LiveResponse>> getLiveRecommend();

    /**
     * 停止直播接口
     */
    @PUT("api/live/stop/{id}")
    @NotNull
    Observable<HttpResponse<Void>> stopLive(@Path("id") @NotNull String id);

    final class CompanionObject {
        public static final CompanionObject INSTANCE = new CompanionObject();
    }
}
