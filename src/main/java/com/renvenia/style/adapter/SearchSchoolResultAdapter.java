/*
 * Renders XyfcList search results with the same row layout and colour rule as the other
 * search-result adapters, writing each entry's name into tv_name.
 */
package com.renvenia.style.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvenia.style.R;
import com.renvenia.style.entity.SearchContent;

import java.util.List;

public class SearchSchoolResultAdapter extends BaseQuickAdapter<SearchContent.XyfcList, BaseViewHolder> {

    public SearchSchoolResultAdapter(List<SearchContent.XyfcList> data) {
        super(R.layout.item_search_result, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchContent.XyfcList item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getName());

        // A null or empty id selects 0xff666666 and any other id selects 0xff111111. Rows are
        // recycled, so both branches must set a colour or a reused row keeps its old one.
        if (TextUtils.isEmpty(item.getId())) {
            tvName.setTextColor(0xff666666);
        } else {
            tvName.setTextColor(0xff111111);
        }
    }

}
