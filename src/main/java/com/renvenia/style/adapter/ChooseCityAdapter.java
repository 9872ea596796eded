package com.renvenia.style.adapter;

import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvenia.style.R;
import com.renvenia.style.entity.ChooseCity;

import java.util.List;

/**
 * Binds each city or area to item_choose_city. The radio shows the item's selector mark, and its
 * taps reach the item child click listener.
 */
public class ChooseCityAdapter extends BaseQuickAdapter<ChooseCity, BaseViewHolder> {

    public ChooseCityAdapter(List<ChooseCity> data) {
        super(R.layout.item_choose_city, data);
        addChildClickViewIds(R.id.rb_city);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseCity item) {
        helper.setText(R.id.tv_city, item.getName());
        ((RadioButton) helper.getView(R.id.rb_city)).setChecked(item.isSelector());
    }
}
