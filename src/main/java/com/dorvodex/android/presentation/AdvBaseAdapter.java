/*
 * Adapts items of type T to views of type TView: getView reuses the recycled view when one is
 * passed and otherwise calls createView, then always hands the view and position to updateView,
 * whose result is returned.
 */
package com.dorvodex.android.presentation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class AdvBaseAdapter<T, TView extends View> extends BaseAdapter {

	@Override
	public abstract int getCount();

	@Override
	public abstract T getItem(int position);

	@Override
	public long getItemId(int position) {
		// The id is the item's hashCode widened to long, so items with equal hashes get the same
		// id; a null item would throw here.
		return getItem(position).hashCode();
	}

	@Override
	public TView getView(int position, View convertView, ViewGroup parent) {
		TView v;
		if (convertView == null) {
			v = createView(position, parent);
		} else {
			v = (TView) convertView;
		}
		return updateView(v, position);
	}

	protected abstract TView createView(int position, ViewGroup parent);

	protected abstract TView updateView(TView v, int position);

}
