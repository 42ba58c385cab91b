/*
 * Shows lending data under tabs. The Library tab lists lending items and every other tab lists
 * lent items, each loaded asynchronously behind a progress dialog into a RecyclerView. Tab
 * selection and resume both go through refreshTab. Loaders hand their adapter back through
 * updateAdapter, which also toggles the empty-list message. Building the tab content binds the
 * views and then gives the RecyclerView a swipe-dismiss touch and scroll listener plus an item
 * click listener. Editors are opened with the item as an intent extra. Three range methods each
 * start a different task (lending item delete, lent item delete, check-in) for a start and end id.
 */
package com.dalvevia.android.ui.fragment.teachers.lending;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvevia.android.R;
import com.dalvevia.android.async.ProgressDialogTask;
import com.dalvevia.android.entities.LendingItem;
import com.dalvevia.android.entities.LentItem;
import com.dalvevia.android.ui.activity.teachers.lending.LendingItemEditActivity;
import com.dalvevia.android.ui.activity.teachers.lending.LentItemEditActivity;
import com.dalvevia.android.ui.fragment.base.TabbedFragment;
import com.dalvevia.android.utils.LinearLayoutManagerWrapper;
import com.dalvevia.android.utils.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class LendingFragment extends TabbedFragment {
	
	/**
	 * Records the last tag given to onTabSelected; onResume and onAddClicked read the base class's
	 * currentTab instead.
	 */
	String currentTab2;
	
	@Bind(R.id.list) RecyclerView rvLendingItems;
	@Bind(R.id.noitems) TextView tvNoitems;
	/**
	 * Last adapter handed over by a loader, the same one set on the view.
	 */
	RecyclerView.Adapter adapter;
	
	@Override
	public Integer getTitleResId() {
		return R.string.lending_title; 
	}

	@Override
	protected List<String> getTabNames() {
		// Names are the enum constants' toString values; createTabIndicator passes a tag back into
		// valueOf, so they have to match the constant names.
		ArrayList<String> result = new ArrayList<String>(LendingTab.values().length);
		for (LendingTab tab : LendingTab.values()) result.add(tab.toString());
		return result;
	}

	
	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every resume, so changes made in the editor activities appear after
		// returning.
		refreshTab(currentTab);
	}
	
	
	@Override
	protected void onTabSelected(String tag) {
		currentTab2 = tag;
		// Case is ignored, and any tag other than Library is treated as the lent tab.
		if (LendingTab.Library.toString().equalsIgnoreCase(tag))
			tvNoitems.setText(R.string.lending_list_no_lending_items);
		else
			tvNoitems.setText(R.string.lending_list_no_lent_items);
		refreshTab(tag);
	}

	final void refreshTab(String tag) {
		// Each call starts a new task with its own progress dialog.
		if (LendingTab.Library.toString().equalsIgnoreCase(tag))
			new ProgressDialogTask(getActivity(), new LendingItemsLoader(this)).execute();
		else
			new ProgressDialogTask(getActivity(), new LentItemsLoader(this)).execute();
	}
	void updateAdapter(RecyclerView.Adapter adapter) {
		// Visibility follows the item count: with zero items only the empty message shows.
		tvNoitems.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
		rvLendingItems.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
		this.adapter = adapter;
		rvLendingItems.setAdapter(adapter);
	}
	
	
	
	@Override
	protected View createTabIndicator(String tag) {
		// Inflated with a null parent, so the layout root's layout params are not applied.
		final View view = getActivity().getLayoutInflater().inflate(R.layout.tab_layout_text, null);
		((TextView)view.findViewById(R.id.tabTitle)).setText(LendingTab.valueOf(tag).getLabelResId());
		return view;
	}
	
	@Override
	protected View createTabContent(LayoutInflater inflater, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_lending, null);
		// Binding has to happen before setupRecyclerView, which uses rvLendingItems.
		ButterKnife.bind(this, view);
		setupRecyclerView();
		return view;
	}
	
	@SuppressWarnings("unchecked")
	private void setupRecyclerView() {
		LinearLayoutManagerWrapper llm = new LinearLayoutManagerWrapper(getActivity());
	    rvLendingItems.setLayoutManager(llm);
		
		// One object serves as the touch listener and as the source of the scroll listener. It is
		// also given to the click listener, which passes it into the range methods.
		final com.swipe.dismiss.RecyclerScrollListener<com.swipe.dismiss.adapter.RecyclerViewAdapter> onScrollListener = new com.swipe.dismiss.RecyclerScrollListener<com.swipe.dismiss.adapter.RecyclerViewAdapter>(
				new com.swipe.dismiss.adapter.RecyclerViewAdapter(rvLendingItems), new LendingListListener(this));
		rvLendingItems.setOnTouchListener(onScrollListener);
		rvLendingItems.setOnScrollListener((RecyclerView.OnScrollListener)onScrollListener.createScrollListener());
        rvLendingItems.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new LendingItemActionListener(this, onScrollListener)));
	}
	
	
	/**
	 * putExtra accepts the item only because LendingItem is Parcelable or Serializable; the editor
	 * reads it under this key.
	 */
	void openLendingItemEditor(LendingItem item) {
		Intent intent = new Intent(getActivity(), LendingItemEditActivity.class);
		intent.putExtra("lending_item", item);
		startActivity(intent);
	}
	void openLentItemEditor(LentItem item) {
		Intent intent = new Intent(getActivity(), LentItemEditActivity.class);
		intent.putExtra("lent_item", item);
		startActivity(intent);
	}


	/*** ASYNCHRONOUS CALLBACKS ***/

	final void loadItemsRange(int startId, int endId, com.swipe.dismiss.RecyclerScrollListener<com.swipe.dismiss.adapter.RecyclerViewAdapter> onScrollListener) {
		// Starts DeleteLendingItemTask for the id range, handing it the scroll listener.
		new ProgressDialogTask(getActivity(), new DeleteLendingItemTask(this, startId, endId, onScrollListener)).execute();
	}

	final void refreshItemsRange(int startId, int endId, com.swipe.dismiss.RecyclerScrollListener onScrollListener) {
		// Starts DeleteLentItemTask for the id range, handing it the scroll listener.
		new ProgressDialogTask(getActivity(), new DeleteLentItemTask(this, startId, endId, onScrollListener)).execute();
	}

	final void reloadItemsRange(int startId, int endId, com.swipe.dismiss.RecyclerScrollListener onScrollListener) {
		// Starts CheckInTask for the id range, handing it the scroll listener.
		new ProgressDialogTask(getActivity(), new CheckInTask(this, startId, endId, onScrollListener)).execute();
	}


	/**
	 * Picks the editor with the same case-insensitive Library test as refreshTab, but on
	 * currentTab, and passes no item extra.
	 */
	@Override protected void onAddClicked() {
		startActivity(LendingTab.Library.toString().equalsIgnoreCase(currentTab) ?
				new Intent(getActivity(), LendingItemEditActivity.class) : new Intent(getActivity(), LentItemEditActivity.class));
	}
	
	public static LendingFragment newInstance() {
		return new LendingFragment();
	}
}
