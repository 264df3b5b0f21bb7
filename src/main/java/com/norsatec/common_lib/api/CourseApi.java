/*
 * Retrofit declarations for the course catalogue: series, classes, filter conditions, the paged
 * course list and search, the study history, play info and the upload of play records. The paged
 * calls return PageInforBean, and callers use its isMore to decide whether to ask for the next
 * page. Each Observable sends its request on subscription.
 */
package com.norsatec.common_lib.api;

import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;
import com.norsatec.common_lib.bean.classInfor.ClassInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.bean.classInfor.ClassSeriesInfor;
import com.norsatec.common_lib.bean.classInfor.QueryCourseBody;
import com.norsatec.common_lib.bean.playvideo.CourseVideoInfor;
import com.norsatec.common_lib.bean.playvideo.EndPlayDto;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Catalogue, search, study record and playback requests.
 */
public interface CourseApi {
    @GET("api/course/series")
    Observable<ComRespose<List<ClassSeriesInfor>>> getClassSeriesByClientCode(@Query("clientCode") String clientCode);

    /**
     * The classId parameter is a boxed Integer: Retrofit leaves a Query out of the URL when its
     * value is null, so this filter is optional.
     */
    @GET("api/course/classes")
    Observable<ComRespose<List<ClassInforBean>>> findAllClass(@Query("clientCode") String clientCode,
                                                              @Query("memberId") String memberId,
                                                              @Query("classId") Integer classId);

    /**
     * Here classId is a primitive int, so it is always sent.
     */
    @GET("api/course/conditions")
    Observable<ComRespose<List<BaseConditionInfor>>> getClassConditionForArt(@Query("classId") int classId);

    @POST("api/course/list")
    Observable<ComRespose<PageInforBean<ClassRecordsBean>>> queryCourseList(@Body QueryCourseBody body);

    /**
     * A null classId leaves the parameter out of the URL.
     */
    @GET("api/course/experience")
    Observable<ComRespose<List<ClassRecordsBean>>> getCompanyVideo(@Query("classId") Integer classId);

    /**
     * A null keyword or page is left out of the URL.
     */
    @GET("api/course/search")
    Observable<ComRespose<PageInforBean<ClassRecordsBean>>> searchCourse(@Query("keyword") String keyword,
                                                                         @Query("page") Integer page);

    /**
     * The page is a primitive and is always sent.
     */
    @GET("api/course/studyRecord")
    Observable<ComRespose<PageInforBean<ClassRecordsBean>>> getStudyRecord(@Query("page") int page);

    @GET("api/course/playInfo")
    Observable<ComRespose<CourseVideoInfor>> getPlayInfo(@Query("courseId") Integer courseId);

    /**
     * Records read through EndPlayInforManager.getPendingEndPlayDtos go here. After the upload
     * succeeds, pass the same objects to markUpdated; it then flags only the rows that did not
     * change since they were read.
     */
    @POST("api/course/playRecords")
    Observable<ComRespose<Object>> uploadPlayRecords(@Body List<EndPlayDto> records);
}
