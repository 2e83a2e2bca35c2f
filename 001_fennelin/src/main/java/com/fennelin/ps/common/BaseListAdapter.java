package com.fennelin.ps.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 基本列表适配器
 * 
 * @param <E>
 *            列表对象类型
 */
public abstract class BaseListAdapter<E> extends BaseAdapter {

	/** 上下文 */
	protected Context context;

	/** 列表数据 */
	private List<E> items = Collections.synchronizedList(new ArrayList<E>());

	private LayoutInflater inflater;

	/**
	 * 创建实例
	 * 
	 * @param context
	 *            上下文
	 * @param items
	 *            列表数据
	 */
	public BaseListAdapter(Context context, List<E> items) {
		this.context = context;
		if (items != null) {
			this.items.addAll(items);
		}
		inflater = LayoutInflater.from(context);
	}

	/**
	 * 获取上下文
	 * 
	 * @return 上下文
	 */
	public final Context getContext() {
		return context;
	}

	/**
	 * 获取列表数据
	 * 
	 * @return 列表数据
	 */
	public final List<E> getItems() {
		return items;
	}

	public final LayoutInflater getInflater() {
		return inflater;
	}

	/**
	 * 获取适配器列表中的列表项个数
	 * 
	 * @return 列表数目
	 */
	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * 获取适配器列表中对应位置的列表项对象
	 * 
	 * @param position
	 *            位置
	 * @return 对应位置的列表项对象
	 */
	@Override
	public E getItem(int position) {
		return items.get(position);
	}

	/**
	 * 获取适配器列表中对应位置的列表项对象Id
	 * 
	 * @param position
	 *            位置
	 * @return 列表项Id(即位置)
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

}
