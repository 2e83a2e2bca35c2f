/*
 * Two distinct static monitors: holding one does not exclude code that holds the other.
 */
package com.fennelin.tracking;

/**
 * 统计数据的锁：LOCK 管数据库的打开与关闭，DB_LOCK 管会话记录的写入
 */
public final class DbLocks {
    public static final Object LOCK = new Object();
    public static final Object DB_LOCK = new Object();
}
