package app.http.service;

import com.ixvevex.app.http.request.AuthAuditRequest;
import com.ixvevex.app.http.request.BindPhoneCheckRequest;
import com.ixvevex.app.http.request.BindPhoneRequest;
import com.ixvevex.app.http.request.CheckAuthRequest;
import com.ixvevex.app.http.request.ForgetPasswordRequest;
import com.ixvevex.app.http.request.LogInRequest;
import com.ixvevex.app.http.request.PhoneCodeRequest;
import com.ixvevex.app.http.request.RegisterPhoneRequest;
import com.ixvevex.app.http.request.UpdatePasswordRequest;
import com.ixvevex.app.http.request.UserInformationRequest;
import com.ixvevex.app.http.request.UserRegisterRequest;
import com.ixvevex.app.http.request.VxLoginRequest;
import com.ixvevex.app.http.response.AuthAuditResponse;
import com.ixvevex.app.http.response.BindPhoneCheckResponse;
import com.ixvevex.app.http.response.UserInformationResponse;
import com.ixvevex.app.http.response.UserProfessionsResponse;

import io.galvafen.http.gg.response.HttpResponse;
import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;

/**
 * Accounts: login, registration, SMS codes, passwords, profile and identity audit. Passwords are
 * sent as AesCipher hex; login and bind answers carry the token.
 */
public interface AccountService {
    /**
     * 手机号密码登录
     */
    @POST("api/user/login")
    @NotNull
    Observable<HttpResponse<UserInformationResponse>> logIn(@Body @NotNull LogInRequest request);

    /**
     * 微信登录
     */
    @POST("api/user/vxLogin")
    @NotNull
    Observable<HttpResponse<UserInformationResponse>> vxLogin(@Body @NotNull VxLoginRequest request);

    /**
     * 获取短信验证码
     */
    @POST("api/user/phoneCode")
    @NotNull
    Observable<HttpResponse<Object>> getPhoneCode(@Body @NotNull PhoneCodeRequest request);

    /**
     * 注册
     */
    @POST("api/user/register")
    @NotNull
    Observable<HttpResponse<Object>> userRegister(@Body @NotNull UserRegisterRequest request);

    /**
     * 检查手机号是否已有密码账号
     */
    @POST("api/user/bindPhone/check")
    @NotNull
    Observable<HttpResponse<BindPhoneCheckResponse>> bindPhoneCheck(@Body @NotNull BindPhoneCheckRequest request);

    /**
     * 绑定手机号
     */
    @POST("api/user/bindPhone")
    @NotNull
    Observable<HttpResponse<UserInformationResponse>> bindPhoneBind(@Body @NotNull BindPhoneRequest request);

    /**
     * 忘记密码
     */
    @PUT("api/user/forgetPassword")
    @NotNull
    Observable<HttpResponse<Object>> forgetPassword(@Body @NotNull ForgetPasswordRequest request);

    /**
     * 修改密码
     */
    @PUT("api/user/password")
    @NotNull
    Observable<HttpResponse<Object>> updatePassword(@Body @NotNull UpdatePasswordRequest request);

    /**
     * 职业列表
     */
    @GET("api/user/professions")
    @NotNull
    Observable<HttpResponse<List<UserProfessionsResponse>>> getUserProfessions();

    /**
     * 修改用户信息
     */
    @PUT("api/user")
    @NotNull
    Observable<HttpResponse<Object>> changeUserInformation(@Body @NotNull UserInformationRequest request);

    /**
     * 用户详情
     */
    @GET("api/user/detail")
    @NotNull
    Observable<HttpResponse<UserInformationResponse>> getUserDetail();

    /**
     * 身份认证审核结果，未提交时 data 为空
     */
    @GET("api/authAudit")
    @NotNull
    Observable<HttpResponse<AuthAuditResponse>> getAuthAudit();

    /**
     * 身份认证短信校验
     */
    @POST("api/authAudit/check")
    @NotNull
    Observable<HttpResponse<Object>> checkAuth(@Body @NotNull CheckAuthRequest request);

    /**
     * 提交身份认证
     */
    @POST("api/authAudit")
    @NotNull
    Observable<HttpResponse<Object>> submitAuthAudit(@Body @NotNull AuthAuditRequest request);

    /**
     * 退出登录
     */
    @POST("api/user/logout")
    @NotNull
    Observable<HttpResponse<Object>> authLogout();

    /**
     * 注销账号
     */
    @DELETE("api/user")
    @NotNull
    Observable<HttpResponse<Object>> deletedAccount();

    /**
     * 上报推送注册id
     */
    @POST("api/user/registrationId")
    @NotNull
    Observable<HttpResponse<Object>> userRegisterPhone(@Body @NotNull RegisterPhoneRequest request);
}
