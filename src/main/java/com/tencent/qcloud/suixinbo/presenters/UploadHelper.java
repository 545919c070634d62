package com.tencent.qcloud.suixinbo.presenters;

/**
 * 上传（封面等）的助手。IssueHeraldFragment 留着一个该类型的字段，但从不创建、也不调用它，
 * 所以这里没有成员。
 */
public class UploadHelper {
}
