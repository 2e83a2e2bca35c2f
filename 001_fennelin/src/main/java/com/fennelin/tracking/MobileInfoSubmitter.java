/*
 * Sends the device description as a log report when it has never been submitted, or when the
 * channel ID or version name differs from the saved values. The run holds SessionTracker.lock, so
 * it never overlaps the session resume and end tasks. The JSON built by DeviceInfo is encoded by
 * PayloadCodec and handed to ReportSender with type 0. The submitted flag is set only after
 * saveAndUpload succeeds, so a failed save leaves the flags unchanged and the next run tries
 * again.
 */
package com.fennelin.tracking;

import android.content.Context;

import com.fennelin.sdk.tracking.common.CommonUtil;
import com.fennelin.sdk.tracking.common.IdGenerator;
import com.fennelin.sdk.tracking.common.PayloadCodec;
import com.fennelin.sdk.tracking.common.ReportPolicy;
import com.fennelin.sdk.tracking.device.DeviceInfo;
import com.fennelin.tracking.storage.ReportSender;

import org.json.JSONObject;

final class MobileInfoSubmitter implements Runnable {
    private final Context context;

    MobileInfoSubmitter(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        synchronized (SessionTracker.lock) {
            try {
                if (context != null) {
                    String curChannel = CommonUtil.getChannelId(context);//渠道ID
                    // True when the saved channel ID no longer matches the one read from the
                    // context now.
                    boolean channelChanged = CommonUtil.getSavedChannelId(context).equals(curChannel) ? false : true;// 比较渠道号
                    String curVersion = CommonUtil.getVersionName(context);//软件版本
                    boolean versionChanged = curVersion.equals(CommonUtil.getSavedVersionName(context)) ? false : true;
                    if (!CommonUtil.isMobileInfoSubmitted(context) || channelChanged || versionChanged) {//首次  渠道号发生改变  版本号发生改变
                        CommonUtil.log("tracker_sdk", "重新上传MobileInfo");
                        IdGenerator.init(context);
                        if (channelChanged) {
                            CommonUtil.log("tracker_sdk", "渠道id发生改变：");
                            // The old saved ID is copied to the "previous" slot before
                            // saveChannelId overwrites it; reversing these two steps would lose
                            // the old value.
                            CommonUtil.savePreviousChannelId(context, CommonUtil.getSavedChannelId(context));
                            CommonUtil.saveChannelId(context, curChannel);
                            CommonUtil.updateChannelId(context, curChannel);
                        }
                        if (versionChanged) {
                            CommonUtil.log("tracker_sdk", "版本发生改变：");
                            CommonUtil.savePreviousVersionName(context, CommonUtil.getSavedVersionName(context));
                        }
                        DeviceInfo deviceInfo = new DeviceInfo(context);
                        JSONObject infoJson = deviceInfo.toJson();
                        ReportSender reportSender = new ReportSender(context, 0);
                        String deviceInfoStr = infoJson.toString();
                        CommonUtil.log("tracker_sdk", "提交mobileInfo ---> " + deviceInfoStr);
                        byte[] records = PayloadCodec.encode(deviceInfoStr);
                        // saveAndUpload returns true only once the file is written and a report
                        // row is inserted. Only then are the report policy and the submitted flag
                        // updated.
                        if (reportSender.saveAndUpload(records, 0)) {
                            ReportPolicy.getInstance().markReported(context, 0);
                            CommonUtil.markMobileInfoSubmitted(context);
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception is logged and swallowed, so this run submits nothing and the lock
                // is released as the synchronized block exits.
                CommonUtil.logException(SessionTracker.TAG + "-" + "submitMobileInfo", "", e);
            }
        }
    }
}
