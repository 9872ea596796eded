/*
 * Expandable-list adapter that shows school-style catalogs as groups and each catalog's articles
 * as children. It reads the list it was given directly, without copying it, so the owner changes
 * that list and then calls refresh to redraw and open groups. Group and child rows are inflated
 * once per recycled view, and their view holder is kept in the view's tag. Each bind writes the
 * child's article and position into its holder.
 */
package com.renvenia.style.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.renvenia.style.R;
import com.renvenia.style.adapter.holder.CataLogViewHolder;
import com.renvenia.style.adapter.holder.SchoolStyleChildViewHolder;
import com.renvenia.style.entity.JyArticeList;
import com.renvenia.style.entity.SchoolCatalog;

import java.util.List;

/**
 * School-style catalogs as groups, their articles as children. The list is the fragment's own,
 * refilled in place.
 */
public class SchoolStyleAdapter extends BaseExpandableListAdapter {

    private final Context mContext;
    /**
     * The same list object the owner fills. Changes to it show only after notifyDataSetChanged,
     * which refresh calls.
     */
    private final List<SchoolCatalog> mSchoolCatalogs;

    public SchoolStyleAdapter(Context context, List<SchoolCatalog> schoolCatalogs) {
        mContext = context;
        mSchoolCatalogs = schoolCatalogs;
    }

    /**
     * Redraws the list and expands its first count groups.
     */
    public void refresh(ExpandableListView listView, int count) {
        // The redraw comes first so the list knows the new group count before groups are expanded.
        // For example, count 3 expands groups 0, 1 and 2.
        notifyDataSetChanged();
        for (int i = 0; i < count; i++) {
            listView.expandGroup(i);
        }
    }

    @Override
    public int getGroupCount() {
        return mSchoolCatalogs.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<JyArticeList> articles = mSchoolCatalogs.get(groupPosition).getJyArticeList();
        // A catalog whose article list is null counts as having zero children, so its group still
        // shows but has nothing to expand.
        return articles == null ? 0 : articles.size();
    }

    @Override
    public SchoolCatalog getGroup(int groupPosition) {
        return mSchoolCatalogs.get(groupPosition);
    }

    @Override
    public JyArticeList getChild(int groupPosition, int childPosition) {
        return mSchoolCatalogs.get(groupPosition).getJyArticeList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which fits hasStableIds returning false: an id names a place in
        // the list, not a catalog.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CataLogViewHolder holder;
        // A view is inflated only when the list has none to reuse. A reused view already carries
        // its holder in its tag, so the same holder type must be set here for every group view.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_school_style_group, parent, false);
            holder = new CataLogViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CataLogViewHolder) convertView.getTag();
        }
        holder.tvTitle.setText(getGroup(groupPosition).getTitle());
        // The expand arrow is turned 180 degrees when the group is open and 0 when it is closed.
        // It is set on every bind because a reused view may hold the other state.
        holder.ivExpand.setRotation(isExpanded ? 180 : 0);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        SchoolStyleChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_school_style_child, parent, false);
            holder = new SchoolStyleChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SchoolStyleChildViewHolder) convertView.getTag();
        }
        JyArticeList article = getChild(groupPosition, childPosition);
        // A reused holder gets this article and its position within the group each time, replacing
        // whatever the view showed before.
        holder.setJyArticeList(article);
        holder.setPosition(childPosition);
        holder.tvContent.setText(article.getTitle());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows receive taps, so the list's child-click listener is
        // called.
        return true;
    }
}
