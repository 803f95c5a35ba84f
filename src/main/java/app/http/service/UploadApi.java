/*
 * Declares three upload calls: getUpload fetches parameters for a directory and file suffix,
 * getUploadDriver fetches a list of strings, and upload posts a multipart form to a URL given per
 * call via @Url, which replaces the base URL when absolute. Each map key becomes a part name, and
 * the file part must carry its own name because @Part is given none. The result of upload is Unit
 * rather than HttpResponse, so no wrapped body is read.
 */
package app.http.service;

import com.ixvevex.app.http.response.UploadParameterResponse;

import io.galvafen.http.gg.response.HttpResponse;
import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import kotlin.Unit;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface UploadApi {
    @NotNull
    CompanionObject Companion = CompanionObject.INSTANCE;

    /**
     * 获取上传参数
     */
    @GET("/api/supplier/cos/upload")
    @NotNull
    Observable<HttpResponse<UploadParameterResponse>> getUpload(@Query("dir") @NotNull String dir,
            @Query("suffix") @NotNull String suffix);

    /**
     * 获取文件读取token
     */
    @GET("/api/supplier/upload/driver")
    @NotNull
    Observable<HttpResponse<List<String>>> getUploadDriver();

    //上传文件到指定地址
    @Multipart
    @POST
    @NotNull
    Observable<Unit> upload(@Url @NotNull String url, @PartMap @NotNull Map<String, RequestBody> multipartPart,
            @Part @NotNull MultipartBody.Part file);

    final class CompanionObject {
        public static final CompanionObject INSTANCE = new CompanionObject();
    }
}
