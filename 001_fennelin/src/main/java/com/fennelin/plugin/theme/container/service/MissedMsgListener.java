package com.fennelin.plugin.theme.container.service;

import com.fennelin.plugin.theme.container.service.impl.LockMissedMsg.MsgBean;

import java.util.List;

public interface MissedMsgListener {
	void missedMsg(List<MsgBean> list);
}
