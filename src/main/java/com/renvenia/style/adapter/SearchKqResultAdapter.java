/*
 * Renders QkList search results into the shared item_search_result row: convert puts each entry's
 * name in tv_name and colours it by whether the entry has an id.
 */
package com.renvenia.style.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvenia.style.R;
import com.renvenia.style.entity.SearchContent;

import java.util.List;

public class SearchKqResultAdapter extends BaseQuickAdapter<SearchContent.QkList, BaseViewHolder> {

    public SearchKqResultAdapter(List<SearchContent.QkList> data) {
        super(R.layout.item_search_result, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchContent.QkList item) {

        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getName());

        // TextUtils.isEmpty treats null and "" alike, so either kind of id gets 0xff666666, while
        // any other id gets 0xff111111.
        if (TextUtils.isEmpty(item.getId())) {
            tvName.setTextColor(0xff666666);
        } else {
            tvName.setTextColor(0xff111111);
        }

    }
}
