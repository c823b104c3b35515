/*
 * Adapts a list of groups, each with its GroupItemCollection, to an ExpandableListView. Groups are
 * inflated as list_group rows and children as list_group_item rows, and each row shows the entry's
 * Name. Counts and lookups index straight into the held list, so the positions passed in must be
 * in range.
 */
package com.elnotia.nockonfesjonalowv4;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.elnotia.entity.GroupEntity;

import java.util.List;

/**
 * Groups of the main menu (list_group) with their items (list_group_item).
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

	private LayoutInflater inflater;
	private List<GroupEntity> mGroupCollection;

	public ExpandableListAdapter(Context context, ExpandableListView pExpandableListView,
			List<GroupEntity> pGroupCollection) {
		inflater = LayoutInflater.from(context);
		// Holds the caller's list itself, not a copy.
		mGroupCollection = pGroupCollection;
	}

	@Override
	public int getGroupCount() {
		return mGroupCollection.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return mGroupCollection.get(groupPosition).GroupItemCollection.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mGroupCollection.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mGroupCollection.get(groupPosition).GroupItemCollection.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Ids are positions, so they stay stable only as long as the groups and items keep their
	 * order.
	 */
	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		// A recycled row is reused and only its title is reset. Inflating with attachToRoot false
		// leaves adding the row to the list itself.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_group, parent, false);
		}
		((TextView) convertView.findViewById(R.id.group_title))
				.setText(mGroupCollection.get(groupPosition).Name);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_group_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.item_title)).setText(
				mGroupCollection.get(groupPosition).GroupItemCollection.get(childPosition).Name);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children must be selectable for the list to deliver clicks on them.
		return true;
	}
}
