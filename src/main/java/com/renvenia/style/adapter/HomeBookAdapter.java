/*
 * Adapter that shows one journal issue per row, setting its issue name as text and loading its
 * cover image into the row's ImageView.
 */
package com.renvenia.style.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvenia.style.R;
import com.renvenia.style.entity.HomeBook;

import java.util.List;

/**
 * Binds each journal issue to item_home_book: its cover and its issue name.
 */
public class HomeBookAdapter extends BaseQuickAdapter<HomeBook, BaseViewHolder> {

    public HomeBookAdapter(List<HomeBook> data) {
        super(R.layout.item_home_book, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBook item) {
        helper.setText(R.id.tv_name, item.getName());
        ImageView ivBook = helper.getView(R.id.iv_book);
        // The cover is loaded by Glide from getBookImg with the default image as both placeholder
        // and error image, so a row shows that image while loading or when loading fails;
        // Glide.with on the view's context ties the request to that context.
        Glide.with(ivBook.getContext()).load(item.getBookImg())
                .apply(new RequestOptions().error(R.mipmap.default_image).placeholder(R.mipmap.default_image))
                .into(ivBook);
    }
}
