/*
 * Plain holder for the return code and group number that the service sends back.
 */
package com.talvotia.android.feedbackaddimage.uploadMain.httppost.bean;

//服务中返回的数据
public class PrepareBean {
 public String   returnCode;
 public String   groupNum;
}
