package app.http.service;

import com.ixvevex.app.http.request.InterestedCourseTypeRequest;
import com.ixvevex.app.http.request.LearnRecordRequest;
import com.ixvevex.app.http.response.CourseDetailResponse;
import com.ixvevex.app.http.response.CourseResponse;
import com.ixvevex.app.http.response.CourseTypeResponse;
import com.ixvevex.app.http.response.LikeRecordCourseResponse;
import com.ixvevex.app.http.response.TeacherResponse;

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

/**
 * Classroom: course types and interests, course pages, details, teachers, likes and learning
 * records.
 */
public interface CourseService {
    /**
     * 课程类型列表，isSelect 为当前用户的兴趣
     */
    @GET("api/courseType/list")
    @NotNull
    Observable<HttpResponse<List<CourseTypeResponse>>> getCourseType();

    /**
     * 保存感兴趣的课程类型
     */
    @POST("api/courseType/interested")
    @NotNull
    Observable<HttpResponse<Object>> postInterestedCourseType(@Body @NotNull InterestedCourseTypeRequest request);

    /**
     * 分页查询课程，按类型 id（重复 typeIds=）或关键字过滤
     */
    @GET("api/course/page")
    @NotNull
    Observable<HttpResponse<HttpPaginationDTO<List<CourseResponse>, String>>> getCoursePage(@Query("typeIds") @Nullable List<String> typeIds,
            @Query("page") int page, @Query("size") int size, @Query("keyword") @Nullable String keyword);

    /**
     * 课程详情
     */
    @GET("api/course/detail/{id}")
    @NotNull
    Observable<HttpResponse<CourseDetailResponse>> getCourseDetail(@Path("id") long id);

    /**
     * 讲师详情
     */
    @GET("api/teacher/{id}")
    @NotNull
    Observable<HttpResponse<TeacherResponse>> getTeacherDetail(@Path("id") long id);

    /**
     * 点赞/取消点赞课程
     */
    @PUT("api/likeRecord/course/{id}")
    @NotNull
    Observable<HttpResponse<LikeRecordCourseResponse>> sumbitLike(@Path("id") long courseId);

    /**
     * 提交学习时长
     */
    @POST("api/courseLearnRecord")
    @NotNull
    Observable<HttpResponse<Object>> sumbitLearnRecord(@Body @NotNull LearnRecordRequest request);

    /**
     * 记录一次播放
     */
    @POST("api/course/play")
    @NotNull
    Observable<HttpResponse<Object>> sumbitCoursePlay(@Query("courseId") long courseId, @Query("directoryId") long directoryId);
}
