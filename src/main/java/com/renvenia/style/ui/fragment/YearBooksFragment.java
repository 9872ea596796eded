/*
 * Shows a list of HomeBook items that are decoded from a JSON string stored in the fragment
 * arguments. newInstance stores the string, and bindView decodes it once and fills the list the
 * adapter reads. Tapping a row opens BookCatalogActivity with that item's name and id.
 */
package com.renvenia.style.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.renvenia.style.R;
import com.renvenia.style.adapter.HomeBookAdapter;
import com.renvenia.style.base.BaseFragment;
import com.renvenia.style.entity.HomeBook;
import com.renvenia.style.ui.activity.BookCatalogActivity;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class YearBooksFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private List<HomeBook> mHomeBook = new ArrayList<>();

    /**
     * Create the fragment through this factory rather than the constructor, because bindView calls
     * getString on getArguments(), which has no bundle unless setArguments ran.
     */
    public static YearBooksFragment newInstance(String json) {
        Bundle args = new Bundle();
        args.putString("json", json);
        YearBooksFragment fragment = new YearBooksFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_year_books;
    }

    @Override
    protected void bindView(View view, Bundle savedInstanceState) {

        // The TypeToken keeps the generic element type so Gson builds HomeBook objects, so the
        // string must be a JSON array; for example, a two-element array gives two list items.
        List<HomeBook> dataList = GsonUtils.fromJson(getArguments().getString("json"),
                new TypeToken<List<HomeBook>>() {}.getType());
        // When decoding yields null, the method returns early, so no adapter, refresh listener or
        // click listener is set.
        if (dataList == null) return;

        // Clearing first stops a repeated bindView from doubling the items, since mHomeBook
        // belongs to the fragment instance and outlives its view.
        mHomeBook.clear();
        mHomeBook.addAll(dataList);
        HomeBookAdapter bookAdapter = new HomeBookAdapter(mHomeBook);
        mRecyclerView.setAdapter(bookAdapter);
        // Data is passed in once, so a pull-to-refresh only ends the animation
        mRefreshLayout.setOnRefreshListener(refreshLayout -> mRefreshLayout.finishRefresh(500, true, false));
        bookAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // position indexes mHomeBook, the same list handed to the adapter, so it maps directly
            // to the tapped row.
            HomeBook homeBook = mHomeBook.get(position);
            String bid = homeBook.getId();
            String name = homeBook.getName();
            Intent intent = new Intent(mContext, BookCatalogActivity.class);
            intent.putExtra("title", name);
            intent.putExtra("type", "wz");
            intent.putExtra("id", bid);
            startActivity(intent);
        });
    }
}
