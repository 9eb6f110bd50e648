/*
 * Holds one related course's details as strings; ISLOOK_YES and ISLOOK_NO name the "1" and "0"
 * values for IsLook.
 */
package com.taltatia.bean;

public class RelatedCourseInfo {

    public static final String ISLOOK_YES = "1";
    public static final String ISLOOK_NO = "0";

    public String CourseBoxId;// 课程编号
    public String CourseBoxName;// 课程名称
    public String Description;// 课程简介
    public String Image;
    public String IsLook;
    public String Percent;
    public String PublishDate;

}
