/*
 * Sets up a vertical list inside a pull layout whose pull gestures are disabled, and starts its
 * automatic refresh from initExtra. The title argument is read in onCreate, and one column id is
 * recorded when the view is built.
 */
package com.mivaro.infoa.logic.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.mivaro.infoa.R;
import com.mivaro.infoa.logic.adapter.WordCupColumnAdapter;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

public class WordCupColumnViewPagerFragment extends com.mivaro.infoa.logic.fragment.BaseFragment {

    private PtrClassicFrameLayout pullLayout;
    private RecyclerView recyclerView;
    private WordCupColumnAdapter adapter;
    private List<String> columnIds = new ArrayList<>();
    private String title;
    private int currentPosition = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getArguments().getString("title");
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_word_cup_column_layout;
    }

    @Override
    protected void initView(View rootView) {
        columnIds.add("1000");
        pullLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.pull_lo);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        // With pull gestures off, a refresh starts only from code, as initExtra does.
        pullLayout.setEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void initData() {
        new EmptyWrapper(adapter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initExtra() {
        pullLayout.autoRefresh();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
