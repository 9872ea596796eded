/*
 * Renders WzList search results into item_search_result, putting each entry's name in tv_name and
 * picking its text colour from whether its id is empty.
 */
package com.renvenia.style.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvenia.style.R;
import com.renvenia.style.entity.SearchContent;

import java.util.List;

public class SearchWzResultAdapter extends BaseQuickAdapter<SearchContent.WzList, BaseViewHolder> {

    public SearchWzResultAdapter(List<SearchContent.WzList> data) {
        super(R.layout.item_search_result, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchContent.WzList item) {

        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getName());

        // Both branches set a colour because rows are reused: without the else, a reused row would
        // keep the colour of the item it showed before.
        if (TextUtils.isEmpty(item.getId())) {
            tvName.setTextColor(0xff666666);
        } else {
            tvName.setTextColor(0xff111111);
        }
    }
}
