/*
 * Shows one question's answer options in a vertical list that does not scroll on its own, and
 * holds the selection for a caller to read back. initData creates the list and the adapter, so it
 * must run before updateView. updateView loads an issue's options with only the first one checked
 * and refreshes the adapter, after which getAnswers and getIssueId return that state.
 */
package com.obnonix.app.View.Index.ReadTarget.Fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.obnonix.app.Common.Tool;
import com.obnonix.app.Model.IssueContentModel;
import com.obnonix.app.R;
import com.obnonix.app.View.Index.Adapter.TargetQAAdapter;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Fragment.BaseFragment;

public class TargetQAFragment_Five extends BaseFragment {

	@BindView(R.id.mRecyclerView)
	RecyclerView mRecyclerView;

	private TargetQAAdapter targetQAAdapter;
	/**
	 * Refilled in place by updateView and never reassigned, so it stays the instance given to the
	 * adapter's constructor; getAnswers hands out this same list.
	 */
	private List<IssueContentModel.OptionsBean> list;
	/**
	 * Stays 0 until updateView has run.
	 */
	private int issueId;

	@Override
	protected int setLayout() {
		return R.layout.fragment_target_qa_five;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {

	}

	@Override
	protected void loadData() {

	}

	@Override
	protected void initData() {
		list = new ArrayList<>();
		targetQAAdapter = new TargetQAAdapter(activity, context, list, 0);
		// Returning false stops this list from scrolling vertically by itself.
		LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		};
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
				outRect.left = Tool.dip2px(context, 0);
				outRect.right = Tool.dip2px(context, 0);
				outRect.top = Tool.dip2px(context, 0);
				outRect.bottom = Tool.dip2px(context, 20);
			}
		});
		mRecyclerView.setAdapter(targetQAAdapter);
	}

	@Override
	protected void initListener() {

	}

	public void updateView(IssueContentModel.IssueModel issueModel) {
		issueId = issueModel.getIssueId();
		List<IssueContentModel.OptionsBean> optionsBeans = issueModel.getOptions();
		list.clear();
		// Clearing every flag first drops any check left from an earlier call: options A, B, C
		// with B checked end with only A checked. The options must be non-null and non-empty, or
		// this loop or get(0) throws.
		for (IssueContentModel.OptionsBean optionsBean : optionsBeans) {
			optionsBean.setChecked(false);
		}
		// The first option starts out selected
		optionsBeans.get(0).setChecked(true);
		list.addAll(optionsBeans);
		targetQAAdapter.setAllowMulti(issueModel.getAllow());
		targetQAAdapter.notifyDataSetChanged();
	}

	public List<IssueContentModel.OptionsBean> getAnswers() {
		return list;
	}

	public int getIssueId() {
		return issueId;
	}
}
