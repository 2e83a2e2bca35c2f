package com.fennelin.plugin.theme.container.service.impl;

public class LockMissedMsg {
	/**
	 * 一条未读短信
	 */
	public static class MsgBean {
		public String address;
		public String body;
		public long date;
	}
}
