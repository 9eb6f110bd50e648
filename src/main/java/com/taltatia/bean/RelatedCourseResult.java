/*
 * Wraps a related-course response: result and error message strings, a time string and the course
 * data pages.
 */
package com.taltatia.bean;

import java.util.List;

public class RelatedCourseResult {

    public List<RelatedCourseData> Data;
    public String ErrorMsg;
    public String Result;
    public String Time;

}
