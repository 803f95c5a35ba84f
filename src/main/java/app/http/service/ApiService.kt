package app.http.service

import com.ixvevex.app.http.request.AddCalendarEventRequest
import com.ixvevex.app.http.response.CalendarRecordResponse
import com.ixvevex.app.http.response.CalendarTaskDatesResponse
import com.ixvevex.app.http.response.MaterialResponse
import com.ixvevex.app.http.response.MaterialTypeResponse
import com.ixvevex.app.http.response.ShedResponse
import com.ixvevex.app.http.response.TaskResponse
import io.galvafen.http.gg.response.HttpPaginationDTO
import io.galvafen.http.gg.response.HttpResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Planting calendar: farm tasks by day, the user's farm records, greenhouses and materials. Dates
 * are "yyyy-MM-dd", months "yyyy-M". (Kotlin, so callers may name the arguments.)
 */
interface ApiService {
    /** 有农事任务或记录的日期 */
    @GET("api/farmerTask/dates")
    fun getCalendarTaskDates(@Query("yearMonth") yearMonth: String): Observable<HttpResponse<CalendarTaskDatesResponse>>

    /** 某天的农事任务 */
    @GET("api/farmerTask/list")
    fun getFarmerTaskList(@Query("date") date: String): Observable<HttpResponse<List<TaskResponse>>>

    /** 农事任务详情 */
    @GET("api/farmerTask/{id}")
    fun getFarmerTaskDetail(@Path("id") id: String): Observable<HttpResponse<TaskResponse>>

    /** 某天的农事记录 */
    @GET("api/agriculturalWork/list")
    fun getFarmRecordList(@Query("date") date: String): Observable<HttpResponse<List<CalendarRecordResponse>>>

    /** 农事记录详情 */
    @GET("api/agriculturalWork/{id}")
    fun getFarmRecordDetail(@Path("id") recordId: String): Observable<HttpResponse<CalendarRecordResponse>>

    /** 新增农事记录 */
    @POST("api/agriculturalWork")
    fun addCalendarEvent(@Body request: AddCalendarEventRequest): Observable<HttpResponse<CalendarRecordResponse>>

    /** 用户的温室 */
    @GET("api/userShed/list")
    fun getCalendarEventSheds(): Observable<HttpResponse<List<ShedResponse>>>

    /** 农资类型 */
    @GET("api/material/types")
    fun getCalendarEventMaterialTypes(): Observable<HttpResponse<List<MaterialTypeResponse>>>

    /** 分页查询农资，typeId 为 MaterialTypeResponse.code */
    @GET("api/material/page")
    fun getCalendarEventMaterials(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("type") typeId: String,
        @Query("keyword") keyword: String?
    ): Observable<HttpResponse<HttpPaginationDTO<List<MaterialResponse>, String>>>
}
