package com.renrelin.mahjongscorelib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * A SimpleAdapter in which a row whose value under the key starts with "- " (a value header of
 * fan_array) shows as a divider through list_item_divider and can't be clicked or checked. List
 * positions stay those of the data.
 */
public class DividerEnabledAdapter extends SimpleAdapter {
	private final String mKey;
	private final LayoutInflater mInflater;

	public DividerEnabledAdapter(Context context, List<? extends Map<String, ?>> data,
			int resource, String[] from, int[] to, String key) {
		super(context, data, resource, from, to);
		mKey = key;
		mInflater = LayoutInflater.from(context);
	}

	private boolean isDivider(int position) {
		Object value = ((Map<?, ?>) getItem(position)).get(mKey);
		return value != null && value.toString().startsWith("- ");
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return !isDivider(position);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return isDivider(position) ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (!isDivider(position)) {
			return super.getView(position, convertView, parent);
		}
		View view = (convertView != null) ? convertView
				: mInflater.inflate(R.layout.list_item_divider, parent, false);
		((TextView) view.findViewById(R.id.textDivider)).setText(
				((Map<?, ?>) getItem(position)).get(mKey).toString());
		return view;
	}
}
