package com.fennelin.ls.common.module.bean.common.version;

import java.io.Serializable;

/**
 * 版本信息
 */
public final class Version implements Serializable {
	/** 是否有新版本 */
	public boolean newer;
	public int versionCode;
	public String desc;
	public String fileName;
	public String downloadUrl;
	/** 是否强制更新 */
	public boolean forbiddenUpdate;
	/** 是否请求成功 */
	public boolean getSuccess;
}
