package com.norsatec.common_lib.bean.classInfor;

/**
 * Body of the paged course query: class type, subject (seriesId), teacher (orderBy) and 1-based
 * page; null filters are left out.
 */
public class QueryCourseBody {
    private Integer classId;
    private Integer seriesId;
    private Integer orderBy;
    private int pageNum;

    public QueryCourseBody(Integer classId, Integer seriesId, Integer orderBy, int pageNum) {
        this.classId = classId;
        this.seriesId = seriesId;
        this.orderBy = orderBy;
        this.pageNum = pageNum;
    }
}
