/*
 * Shows one question's answer options in a three-column grid that does not scroll vertically on
 * its own, and holds the selection for a caller to read back. initData creates the list, adapter
 * and grid, so it must run before updateView. updateView loads an issue's options with only the
 * first checked and refreshes the adapter, and getAnswers and getIssueId return that state.
 */
package com.obnonix.app.View.Index.ReadTarget.Fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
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

public class TargetQAFragment_One extends BaseFragment {

	@BindView(R.id.mRecyclerView)
	RecyclerView mRecyclerView;

	private TargetQAAdapter targetQAAdapter;
	/**
	 * Refilled in place by updateView, never reassigned; getAnswers returns this same instance.
	 */
	private List<IssueContentModel.OptionsBean> list;
	private int issueId;

	@Override
	protected int setLayout() {
		return R.layout.fragment_target_qa_one;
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
		targetQAAdapter = new TargetQAAdapter(activity, context, list, 1);
		// The arguments give three spans, orientation 1 (the vertical constant) and no reversal,
		// so options fill rows of three from left to right.
		GridLayoutManager layoutManager = new GridLayoutManager(context, 3, 1, false) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		};

		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
				outRect.top = Tool.dip2px(context, 0);
				outRect.bottom = Tool.dip2px(context, 20);
				// With one span per item, position mod 3 is the column, so position 4 gives 1, the
				// middle one. Facing sides add up to 15 + 5 = 20 between neighbouring columns,
				// with 0 at the outer edges. A position of -1 stays -1 under Java's %, so it falls
				// to default and left and right are left unset.
				switch (parent.getChildLayoutPosition(view) % 3) {
					case 0:
						outRect.left = Tool.dip2px(context, 0);
						outRect.right = Tool.dip2px(context, 15);
						break;
					case 1:
						outRect.left = Tool.dip2px(context, 5);
						outRect.right = Tool.dip2px(context, 5);
						break;
					case 2:
						outRect.left = Tool.dip2px(context, 15);
						outRect.right = Tool.dip2px(context, 0);
						break;
					default:
						break;
				}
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
		// Unchecking every option first leaves exactly one checked afterwards. The options must be
		// non-null and non-empty, or this loop or get(0) throws.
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
