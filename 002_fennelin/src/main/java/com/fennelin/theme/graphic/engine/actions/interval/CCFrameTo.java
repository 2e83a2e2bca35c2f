/*
 * Frame-by-frame action that maps the elapsed fraction t onto a frame between startFrame and
 * endFrame, both inclusive, and hands it to the target's setFrame. start() must run before
 * update(); if the target lacks CCFrameProtocol, frameSprite stays null and update only calls
 * super.
 */
package com.fennelin.theme.graphic.engine.actions.interval;

import com.fennelin.theme.graphic.engine.nodes.CCNode;
import com.fennelin.theme.graphic.engine.protocols.CCFrameProtocol;
import com.fennelin.theme.graphic.util.LogUtil;

/**
 * 序列帧动画，从startFrame播放到endFrame，只应用于实现CCFrameProtocol的节点。
 * 能执行逆向动画。
 */
public class CCFrameTo extends CCIntervalAction{
	private int startFrame;
	private int endFrame;
	private CCFrameProtocol frameSprite;
	private int numberOfFrames;
	
	public static CCFrameTo action(float d, int startFrame, int endFrame) {
		return new CCFrameTo(d,startFrame, endFrame);
	}
	
	protected CCFrameTo(float d, int startFrame, int endFrame) {
		super(d);
		this.endFrame = endFrame;
		this.startFrame = startFrame;
	}
	
	public void start(CCNode aTarget) {
		super.start(aTarget);
		
		if (aTarget instanceof CCFrameProtocol) {
			frameSprite = (CCFrameProtocol) aTarget;
			// Inclusive count, e.g. frames 2 to 5 give 4 frames.
			numberOfFrames = Math.abs(endFrame - startFrame) + 1;
		}
	}
	
	public void update(float t) {
		super.update(t);	
		LogUtil.d("currentFrame "+t);
		if (frameSprite != null) {
			// t is split into equal slices; with 4 frames t = 0.5 gives idx 2, and t = 1 gives 4,
			// clamped to 3 so the last frame shows at the end.
			int idx = (int) (numberOfFrames*t);
			if (idx>= numberOfFrames) {
				idx = numberOfFrames -1;
			}
			int currentFrame = startFrame+idx;
			// Counts down when start is after end, e.g. 5 to 2 with idx 1 gives frame 4.
			if (startFrame>endFrame) {
				currentFrame = startFrame - idx;
			}
			LogUtil.d("currentFrame "+currentFrame+" t "+t+" numberOfFrames "+numberOfFrames+" idx "+idx
					+" endFrame "+endFrame+" startFrame "+startFrame);
			frameSprite.setFrame(currentFrame);
		}
	}
	public CCIntervalAction reverse() {
		// Swaps the endpoints and keeps the same duration.
		return new CCFrameTo(duration, endFrame, startFrame);
	}
}
