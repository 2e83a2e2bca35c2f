/*
 * Builds the version-check URL and, when the request framework calls fetch, does a blocking GET,
 * reads the JSON reply and compares its versionCode with the inherited versionCode field. A higher
 * remote code marks the returned Version as newer, fills it in and has VersionManager persist it.
 * parse hands the fetched object through unchanged. Any failure during the fetch is rethrown to
 * the caller as is.
 */
package com.fennelin.ls.common.module.update.request;

import com.fennelin.ApiUrls;
import com.fennelin.AppConfig;
import com.fennelin.ls.common.module.BaseRequest;
import com.fennelin.ls.common.module.bean.common.version.Version;
import com.fennelin.ls.common.module.update.VersionManager;
import com.fennelin.util.log.LogUtil;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 版本检查
 * 
 */
public final class VersionRequest extends BaseRequest {
	public VersionRequest() {
		super();
		// The query is the inherited buildQuery() output plus type (the TAGID config value, -1
		// when absent) and cid, taken from the inherited channel field.
		requestUrl = ApiUrls.VERSIONCHECK_URL + buildQuery() + "&type=" + AppConfig.getInt("TAGID", -1) + "&cid=" + channel;
	}

	@Override
	protected final Object parse(Object obj) {

		return obj;
	}

	@Override
	protected final Object fetch(String url) {
		Version version = null;

	    HttpClient client = new DefaultHttpClient(); 
	    try { 
	      // Created before the call, so a non-200 status still returns an empty Version whose
	      // getSuccess flag this method never set.
	      version = new Version();
	      HttpGet get = new HttpGet(url);
	      HttpResponse httpResponse = client.execute(get);
	      int statusCode = httpResponse.getStatusLine().getStatusCode();
	      if (statusCode == HttpStatus.SC_OK) {
	          String body = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
	          // A body that is not a JSON object fails this cast with ClassCastException and goes
	          // to the catch below.
	          JSONObject json = (JSONObject) new JSONTokener(body).nextValue();
	          int versionCode = json.optInt("versionCode", 0);
			  String desc = json.optString("desc");
			  String fileName = json.optString("fileName");
			  String downloadUrl = json.optString("downloadUrl");
			  boolean forbiddenUpdate = json.optBoolean("forbiddenUpdate");
			  // Only a strictly higher code counts: remote 12 against local 10 fills the Version,
			  // while remote 10 leaves it empty but still marked successful.
			  if (versionCode > this.versionCode) {
				  version.newer = true;
				  version.versionCode = versionCode;
				  version.desc = desc;
				  version.fileName = fileName;
				  version.downloadUrl = downloadUrl;
				  version.forbiddenUpdate = forbiddenUpdate;
				  // The new code is saved whenever it is higher; the full record is saved only
				  // when the update carries forbiddenUpdate.
				  VersionManager.getInstance().saveNewAppVersion(version.versionCode);
				  if(version.forbiddenUpdate){
					  VersionManager.getInstance().saveVersion(version);
				  }
					LogUtil.info("UPDATE", "found newer version");
			  }
			  // Set for any 200 reply that parsed, whether or not it was newer.
			  version.getSuccess = true;
	      }
	      
	    } catch (Exception e) {
	    	e.printStackTrace();
	    	// 原样抛出捕获到的异常
	    	throw VersionRequest.<RuntimeException>rethrowUnchecked(e);
	    } finally { 
	    	// Runs on both paths, releasing the client's connections before the Version is
	    	// returned or the exception leaves.
	    	client.getConnectionManager().shutdown(); 
	    	
	    }
	    return version;
	}

	@Override
	protected final String getUrl() {
		return requestUrl;
	}

	/**
	 * T is inferred as RuntimeException at the call site, so checked exceptions such as
	 * IOException leave fetch without being declared or wrapped; this method never returns
	 * normally, and the leading throw at the call only ends the catch block.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
