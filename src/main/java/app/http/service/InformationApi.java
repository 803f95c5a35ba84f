/*
 * Declares Retrofit queries for information entries and for the list of information types. The
 * entries are paged and can be filtered by title and type. Null filters are left out of the query
 * string, and Defaults lets callers omit them by setting bits in a mask.
 */
package app.http.service;

import com.ixvevex.app.http.response.InformationResponse;
import com.ixvevex.app.http.response.InformationTypeResponse;

import io.galvafen.http.gg.response.HttpPaginationDTO;
import io.galvafen.http.gg.response.HttpResponse;
import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface InformationApi {

    @NotNull
    CompanionObject Companion = CompanionObject.INSTANCE;

    /**
     * 查询公共展示信息分页
     */
    @GET("api/information/page")
    @NotNull
    Observable<HttpResponse<HttpPaginationDTO<List<InformationResponse>, String>>> getInformationPage(@Query("page") int page,
            @Query("size") int size, @Query("title") @Nullable String title, @Query("type") @Nullable Integer type);

    /**
     * 查询公共展示信息类型列表
     */
    @GET("api/informationType/list")
    @NotNull
    Observable<HttpResponse<List<InformationTypeResponse>>> getInformationTypeList();

    final class CompanionObject {
        public static final CompanionObject INSTANCE = new CompanionObject();
    }

    /**
     * 带默认参数的调用，mask 中置位的参数使用默认值
     */
    final class Defaults {
        /**
         * Mask bits follow parameter position, so bits 1 and 2 (page, size) have no effect, and
         * only bit 4 (title) and bit 8 (type) reset a filter to null. Example: mask 12 requests
         * page and size with no filter. A non-null marker throws.
         */
        public static Observable getInformationPageDefault(InformationApi api, int page, int size, String title, Integer type, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getInformationPage");
            }
            return api.getInformationPage(page, size, (mask & 4) != 0 ? null : title, (mask & 8) != 0 ? null : type);
        }
    }
}
