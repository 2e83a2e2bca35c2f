/*
 * Writes an encoded payload to a uniquely named file in the app's files directory and, once the
 * file is written, inserts a report row in ActivityDatabase. Type 100 is recorded as TYPE_SHARE
 * and every other type as TYPE_LOG. The path is fixed when the object is built, so each instance
 * writes a single file. saveToTempFile writes to a separate type-7 path and adds no report row.
 */
package com.fennelin.tracking.storage;

import android.content.Context;

import com.fennelin.sdk.tracking.common.CommonUtil;
import com.fennelin.sdk.tracking.common.SdkConfig;
import com.fennelin.sdk.tracking.model.ReportRecord;
import com.fennelin.activity.report.ActivityDatabase;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * 该类用于上报统计数据
 */
public class ReportSender {

    private static final String TAG = ReportSender.class.getName();
    String filePath;
    Context appContext;

    public ReportSender(Context appContext, int type) {
        filePath = buildFilePath(appContext, type);
        this.appContext = appContext;
    }

    private static String buildFilePath(Context appContext, int type) {
        StringBuffer sb = new StringBuffer();
        // For type 0 this gives a path like <filesDir>/user_log_0_<5 UUID chars>_<millis>. The
        // random prefix plus the timestamp keeps files made in the same millisecond apart.
        sb.append(appContext.getFilesDir()).append("/user_log_").append(type).append("_")
                .append(UUID.randomUUID().toString().subSequence(0, 5)).append("_")
                .append(System.currentTimeMillis());
        return sb.toString();
    }

    /**
     * Returns true when the file exists or createNewFile runs without throwing; only an
     * IOException gives false.
     */
    private boolean ensureFileExists() {
        boolean result = true;
        File file = new File(filePath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                CommonUtil.logException(TAG + "-" + "createFile", "", e);
                result = false;
            }
        }
        return result;
    }

    /**
     * FileOutputStream truncates any existing content. The stream is closed in finally, and a
     * failed close is only logged and does not change the returned result.
     */
    private static boolean writeFile(byte[] data, File file) {
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(file);
            os.write(data);
            os.flush();
            return true;
        } catch (FileNotFoundException e) {
            CommonUtil.logException(TAG + "-" + "writeData2File", "", e);
            return false;
        } catch (IOException e) {
            CommonUtil.logException(TAG + "-" + "writeData2File", "", e);
            return false;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    CommonUtil.logException(TAG + "-" + "writeData2File", "", e);
                }
            }
        }
    }
    
    /**
     * Works like writeFile but writes to the path fixed by the constructor.
     */
    private boolean writeBytes(byte[] data) {
        FileOutputStream os = null;
        File destFile = new File(filePath);
        try {
            os = new FileOutputStream(destFile);
            os.write(data);
            os.flush();
            return true;
        } catch (FileNotFoundException e) {
            CommonUtil.logException(TAG + "-" + "writeData2File", "", e);
            return false;
        } catch (IOException e) {
            CommonUtil.logException(TAG + "-" + "writeData2File", "", e);
            return false;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    CommonUtil.logException(TAG + "-" + "writeData2File", "", e);
                }
            }
        }
    }
    
    public final File saveToTempFile(byte[] data) {
        // Type 7 makes a fresh path each call, separate from this instance's filePath.
        String tempFilePath = buildFilePath(appContext, 7);
        try {
            File destFile = new File(tempFilePath);
            // A failed write gives null, though a part of the file may be left.
            return writeFile(data, destFile) && new File(tempFilePath).exists() ? destFile : null;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * 提交文件
     * 
     * @param data
     *            待保存的数据包
     * @param type
     *            文件类型
     */
    public final boolean saveAndUpload(byte[] data, int type) {
        boolean result = false;
        if (ensureFileExists()) {
            // Only a file that was written in full gets a report row.
            if (writeBytes(data) && new File(filePath).exists()) {
                // MobileInfoSubmitter passes 0, so its device info is stored as a TYPE_LOG row.
                if (type == 100) {
                    ActivityDatabase.getInstance(appContext).insertReport(
                            new ReportRecord(SdkConfig.TYPE_SHARE, filePath, type));
                } else {
                    ActivityDatabase.getInstance(appContext).insertReport(
                            new ReportRecord(SdkConfig.TYPE_LOG, filePath, type));
                }
                result = true;
            }
        }
        return result;
    }
}
