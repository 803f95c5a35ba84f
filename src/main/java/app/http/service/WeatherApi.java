/*
 * Declares one Retrofit query that fetches the weather condition for a position, sending latitude
 * and longitude as strings in the query string; the path has no leading slash, so it is appended
 * to the base URL's path.
 */
package app.http.service;

import com.ixvevex.app.http.response.WeatherConditionResponse;

import io.galvafen.http.gg.response.HttpResponse;
import io.reactivex.rxjava3.core.Observable;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WeatherApi {

    @NotNull
    CompanionObject Companion = CompanionObject.INSTANCE;

    /**
     * 获取天气状况
     */
    @GET("api/supplier/moji/condition")
    @NotNull
    Observable<HttpResponse<WeatherConditionResponse>> getMojiCondition(@Query("latitude") @NotNull String latitude,
            @Query("longitude") @NotNull String longitude);

    final class CompanionObject {
        public static final CompanionObject INSTANCE = new CompanionObject();
    }
}
