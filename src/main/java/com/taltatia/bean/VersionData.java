/*
 * Response wrapper with a result string, an error message and a list of VersionsInfo entries.
 */
package com.taltatia.bean;

import java.util.List;

public class VersionData {
    public String Result;
    public String ErrorMsg;
    public List<VersionsInfo> Data;
}
