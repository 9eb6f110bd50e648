/*
 * Holds one page of related courses along with its total and page counts.
 */
package com.taltatia.bean;

import java.util.List;

public class RelatedCourseData {

    public String InfoCount;// 相关课程总数
    public List<RelatedCourseInfo> InfoList;// 课程列表
    public String PageCount;// 分页总数

}
