package com.fennelin.ps.lockscreen.ui.setting.option;

/**
 * Represent a option item in setting list
 * 
 */
public final class Option{
	public int id;
	
	public boolean state;
	public String label;
	
	public int iconRes;

	public int hintColor = -1;
	/**
	 * 描述信息，可为空
	 */
	public String description = "";
	
	public int leftIconRes;
	
	/**
	 * Every public constructor chains here, so the id is always set. hintColor stays at -1 unless
	 * assigned.
	 */
	private Option(int id) {
		this.id = id;
	}
	
	public Option(int id, String label) {
		this(id);
		this.label = label;
	}
	
	/**
	 * leftIconRes is only set through this constructor and otherwise stays 0.
	 */
	public Option(int id, int leftIconRes, String label) {
		this(id, label);
		this.leftIconRes = leftIconRes;
	}
}
