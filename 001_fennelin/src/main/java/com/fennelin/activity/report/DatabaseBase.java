package com.fennelin.activity.report;

/**
 * 统计数据库的基类
 */
public abstract class DatabaseBase {
}
