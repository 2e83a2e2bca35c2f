/*
 * Uploads pending report files on the tracking background thread. pending gathers records of the
 * three known types from the activity database. upload posts each file's bytes to the stats host
 * plus the record's URL, and only on HTTP 200 deletes both the file and its database row. A report
 * that fails every attempt stays for a later dispatch, and nothing is sent when no stats host is
 * configured.
 */
package com.fennelin.sdk.tracking.common;

import android.content.Context;

import com.fennelin.AppConfig;
import com.fennelin.activity.report.ActivityDatabase;
import com.fennelin.sdk.tracking.model.ReportRecord;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 把已保存的报告文件上传到统计服务器（地址为 setting.properties 中的 statsHost，即 AppConfig 的 STATS_HOST，加上报告的 url），
 * 服务器接收后删除该报告，被拒绝或失败的留待下次上传
 */
public final class Dispatcher {
    private static final String TAG = Dispatcher.class.getName();
    /** 报告的类型：0 设备信息，3 页面访问，100 分享 */
    private static final String[] TYPES = { "0", "3", "100" };

    public static void dispatch(Context context) {
        dispatch(context, 1);
    }

    static void dispatch(final Context context, final int attempts) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                upload(context, attempts);
            }
        });
    }

    static List<ReportRecord> pending(Context context) {
        // Runs before the static getReportsByType calls below, which take no context.
        ActivityDatabase.getInstance(context);
        List<ReportRecord> reports = new ArrayList<ReportRecord>();
        for (String type : TYPES) {
            List<ReportRecord> list = ActivityDatabase.getReportsByType(type);
            // A type with no result list is skipped.
            if (list != null) {
                reports.addAll(list);
            }
        }
        return reports;
    }

    private static void upload(Context context, int attempts) {
        String host = AppConfig.getString("STATS_HOST");
        if (host == null) {
            return;
        }
        for (ReportRecord report : pending(context)) {
            // attempts is a retry count for each report: with 1, as dispatch(context) passes, each
            // report is tried once per run; with 0 nothing is posted.
            for (int i = 0; i < attempts; i++) {
                if (post(host + report.getUrl(), new File(report.getPath()))) {
                    new File(report.getPath()).delete();
                    ActivityDatabase.getInstance(context).deleteReport(report.getId());
                    break;
                }
            }
        }
    }

    /** 服务器答复200即为已接收 */
    private static boolean post(String url, File file) {
        HttpURLConnection conn = null;
        try {
            // The whole file is read into memory before the connection opens; a missing file
            // throws here and is caught below.
            byte[] body = new byte[(int) file.length()];
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            try {
                in.readFully(body);
            } finally {
                in.close();
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();
            // Any status other than 200, including other 2xx codes, counts as failure and keeps
            // the report.
            return conn.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (IOException e) {
            CommonUtil.logException(TAG, url, e);
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
