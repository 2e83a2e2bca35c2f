/*
 * Uploads stored activity records. loadPending reads every activities row, send turns each row
 * into a JSON object and wraps the array in one report with app keys, device identifiers, network
 * details and the session id, and clearReported empties the table after a send succeeds. The
 * report string is encoded by PayloadCodec and given to ReportSender.saveAndUpload, whose result
 * becomes the result of send. saveActivity stores one record for a later upload.
 */
package com.fennelin.activity.report;

import android.content.Context;

import com.fennelin.tracking.SessionTracker;
import com.fennelin.sdk.tracking.device.DeviceInfo;
import com.fennelin.sdk.tracking.device.DeviceInfoKeys;
import com.fennelin.sdk.tracking.model.ActivityRecord;
import com.fennelin.tracking.storage.ReportSender;
import com.fennelin.sdk.tracking.common.CommonUtil;
import com.fennelin.sdk.tracking.common.IdGenerator;
import com.fennelin.sdk.tracking.common.PayloadCodec;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityReporter extends ReportUploader<ActivityRecord> {
	private static final String TAG = ActivityReporter.class.getName();

	/**
	 * Identifiers that might be null are replaced with "" so that their keys are always present.
	 * With org.json, putting a null value removes the key, so unguarded values such as the MAC
	 * address can leave their keys out. A JSONException stops the filling, and the partly built
	 * object is still returned.
	 */
	private static JSONObject buildReportJson(Context context,
			JSONArray activity_array) {

		JSONObject jsonReport = new JSONObject();
		DeviceInfo deviceInfo = new DeviceInfo(context);

		try {
			jsonReport.put("appkey", CommonUtil.getAppKey(context));
			jsonReport.put("cpid", CommonUtil.getCpId(context));
			jsonReport
					.put(DeviceInfoKeys.KEY_IMEI,
							deviceInfo.getImei() == null ? ""
									: deviceInfo.getImei());
			// Fixed values. type marks this payload as an activity report.
			jsonReport.put("sdk_version", "2.1");
			jsonReport.put("type", "type_activityinfo");
			jsonReport.put("phone_udid", IdGenerator.getUdid("com.fennelin"));
			jsonReport.put("phone_udid2", IdGenerator.getUdid2("com.fennelin") == null ? ""
					: IdGenerator.getUdid2("com.fennelin"));
			jsonReport.put(DeviceInfoKeys.KEY_MAC_ADDRESS,
					deviceInfo.getMacAddress());
			jsonReport.put(DeviceInfoKeys.KEY_SIM_SERIAL,
					deviceInfo.getSimSerial());
			jsonReport.put(DeviceInfoKeys.KEY_ANDROID_ID,
					deviceInfo.getAndroidId());
			jsonReport.put("currentnetworktype",
					CommonUtil.getNetworkType(context));
			jsonReport.put("gatewayip", CommonUtil.getGatewayIp(context));
			jsonReport
					.put(DeviceInfoKeys.KEY_SUBSCRIBER_ID,
							deviceInfo.getSubscriberId() == null ? ""
									: deviceInfo.getSubscriberId());
			jsonReport.put(DeviceInfoKeys.KEY_WIFI_MAC,
					DeviceInfo.getWifiMacAddress(context) == null ? ""
							: DeviceInfo.getWifiMacAddress(context));
			jsonReport.put("phone_esid",
					SessionTracker.getSessionId(context));
			jsonReport.put("activities", activity_array);
			jsonReport
					.put("package_name", CommonUtil.getPackageName(context));
			
			jsonReport.put("last_cpid", CommonUtil.getLastCpId(context)==null?"":CommonUtil.getLastCpId(context));

			jsonReport.put("os", "android");

		} catch (JSONException e) {
			CommonUtil.logException(new StringBuilder(String.valueOf(TAG))
					.append("-getBehaviorInfoJSONString").toString(), "", e);
		}

		return jsonReport;
	}

	/**
	 * Returns false only for a null record. The result is true even when the insert failed,
	 * because insertActivity only logs SQL errors.
	 */
	public static boolean saveActivity(Context context, ActivityRecord record) {
		boolean flag = false;
		if (record == null) {
			flag = false;
		} else {

			ActivityDatabase.getInstance(context).insertActivity(record);
			flag = true;
		}

		return flag;

	}

	@Override
	protected final void clearReported(Context context) {
		ActivityDatabase.getInstance(context).clearActivities();
	}

	/**
	 * Returns false for a null or empty list without uploading anything. Any exception while
	 * building, encoding or uploading also returns false, so UploadTask keeps the stored rows.
	 */
	@Override
	protected final boolean send(Context context,
			List<ActivityRecord> activityList) {
		boolean ret = false;
		try {
			if (activityList != null && !activityList.isEmpty()) {

				JSONArray ja = new JSONArray();

				for (ActivityRecord r : activityList) {
					JSONObject o = new JSONObject();

					try {
						o.put("time", r.getTime());
						o.put("refer_activity", r.getReferActivity());
						o.put("current_activity", r.getCurrentActivity());
						o.put("activity_use_time", r.getActivityUseTime());

						// Traffic counters are sent as strings, so 1024L becomes "1024".
						try {
							o.put("up_traffic", String.valueOf(r.upTraffic));
						} catch (Exception e) {
							CommonUtil.logException(new StringBuilder(
									String.valueOf(TAG)).append("-")
									.append("makeActivityReport").toString(),
									"", e);
						}

						try {
							o.put("down_traffic", String.valueOf(r.downTraffic));
						} catch (Exception e) {
							CommonUtil.logException(new StringBuilder(
									String.valueOf(TAG)).append("-")
									.append("makeActivityReport").toString(),
									"", e);
						}

					} catch (JSONException e) {
						CommonUtil.logException(new StringBuilder(
								String.valueOf(TAG)).append("-")
								.append("makeActivityReport").toString(), "", e);
					}
					// The object is added even if a put failed above, so a record can be sent with
					// some fields missing.
					ja.put(o);
				}

				JSONObject jsonReport = buildReportJson(context, ja);

				// retryCount comes from ReportUploader and is 3 after construction.
				ReportSender sender = new ReportSender(context, this.retryCount);

				String reportString = jsonReport.toString();
				CommonUtil.logInfo("fennelin_sdk",
						new StringBuilder("activity --> ").append(
								jsonReport.toString()).toString());
				return sender.saveAndUpload(
						PayloadCodec.encode(reportString), 3);
			}

		} catch (Exception e) {

			return false;

		}

		return ret;
		
	}

	/**
	 * Returns null when the table is empty, and UploadTask treats that as nothing to send.
	 */
	@Override
	protected final List<ActivityRecord> loadPending(Context context) {
		return ActivityDatabase.getInstance(context).getActivities();
	}

}
