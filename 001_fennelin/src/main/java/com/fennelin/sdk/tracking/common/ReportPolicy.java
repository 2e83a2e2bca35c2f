/*
 * One shared instance counts pending reports through Dispatcher, records when each report type was
 * last produced under the key reported_<type> in common_prefs, and starts an upload with a limit
 * on attempts per report.
 */
package com.fennelin.sdk.tracking.common;

import android.content.Context;

/**
 * 何时上传报告：记下每类报告最后一次生成的时间，按需安排上传
 */
public final class ReportPolicy {
    private static final ReportPolicy instance = new ReportPolicy();

    public static ReportPolicy getInstance() {
        return instance;
    }

    /** 已保存、尚未上传的报告文件数 */
    public int getSavedCount(Context context) {
        return Dispatcher.pending(context).size();
    }

    public void markReported(Context context, int type) {
        context.getSharedPreferences("common_prefs", Context.MODE_PRIVATE).edit()
                .putLong("reported_" + type, System.currentTimeMillis()).commit();
    }

    /** 上传已保存的报告，每个报告最多尝试 attempts 次 */
    public void schedule(Context context, int attempts) {
        Dispatcher.dispatch(context, attempts);
    }
}
