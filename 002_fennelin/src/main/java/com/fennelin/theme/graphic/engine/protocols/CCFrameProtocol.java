/*
 * Single-method contract through which a frame action sets a node's frame number.
 */
package com.fennelin.theme.graphic.engine.protocols;

/**
 * 能按帧号切换画面的节点，供CCFrameTo驱动。
 */
public interface CCFrameProtocol {
	void setFrame(int frame);
}
