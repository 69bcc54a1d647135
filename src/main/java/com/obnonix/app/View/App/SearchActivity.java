/*
 * Search screen for courses or articles, chosen by the "type" intent extra. Before any search it
 * shows a main panel with stored history tags read from HistorySearchDao for this type, plus hot
 * keywords fetched from CommonNet. The keyboard search key, a tag tap, pull-to-refresh and
 * load-more all lead into search(), which hides the main panel and queries NewCommonNet. Results
 * come back through this activity's OnSearchCallBack methods. Each trigger sets page, seatch,
 * isSaveLastData and loadType before the request, because the callback reads these shared fields.
 */
package com.obnonix.app.View.App;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obnonix.app.Common.PullToRefreshLayoutFooterView;
import com.obnonix.app.Common.PullToRefreshLayoutHeadView;
import com.obnonix.app.Common.Tool;
import com.obnonix.app.Dao.HistorySearchDao;
import com.obnonix.app.Model.SQL.HistorySearchModel;
import com.obnonix.app.Model.SearchModel;
import com.obnonix.app.Net.CommonNet;
import com.obnonix.app.Net.NewCommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.App.Adapter.SearchAdapter;
import com.obnonix.app.View.Dialog.CommonDialog;
import com.obnonix.app.View.Dialog.LoadingDialog;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.ProActivity;
import leo.work.support.Support.RecyclerSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

/**
 * 搜索界面
 */
public class SearchActivity extends ProActivity implements NewCommonNet.OnSearchCallBack {

  /**
   * Values of the "type" extra; search() treats any value other than TYPE_COURSE as an article
   * search.
   */
  public static final int TYPE_COURSE = 0;  // 课程
  public static final int TYPE_ARTICLE = 1; // 文章

  @BindView(R.id.et_Seatch)
  EditText et_Seatch; // 搜索框

  @BindView(R.id.iv_DelText)
  ImageView iv_DelText; // 清空输入框的搜索条件

  @BindView(R.id.tv_Cancel)
  TextView tv_Cancel; // 取消搜索

  @BindView(R.id.mPullToRefreshLayout)
  PullToRefreshLayout mPullToRefreshLayout; // 下拉刷新
  @BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;

  @BindView(R.id.LL_Main) LinearLayout LL_Main; // 这里是搜索内容之前的主界面

  // 搜索历史
  @BindView(R.id.iv_Del)
  ImageView iv_Del; // 删除历史
  @BindView(R.id.LL_History)
  LinearLayout LL_History; // 搜索历史
  @BindView(R.id.mTagFlowLayout_3)
  TagFlowLayout mTagFlowLayout_3; // 搜索历史

  // 热门
  @BindView(R.id.LL_Hot)
  View LL_Hot; // 热门
  @BindView(R.id.mTagFlowLayout_2)
  TagFlowLayout mTagFlowLayout_2; // 热门

  // 数据源
  private SearchAdapter adapter;
  /**
   * Replaced by a fresh dao read on every initViews call, and the history TagAdapter is rebuilt
   * around the new list each time.
   */
  private List<HistorySearchModel> mList_3; // 历史搜索
  private List<String> mList_2; // 热门搜索
  private TagAdapter tagAdapter_2; // 热门搜索
  private TagAdapter tagAdapter_3; // 历史搜索
  /**
   * Passed to SearchAdapter once in initData; afterwards it is only refilled in place through
   * LeoSupport.setList, followed by notifyDataSetChanged.
   */
  private List<SearchModel> mList;

  // 参数
  private LoadingDialog loadingDialog;
  /**
   * Keyword of the current query. Refresh and load-more reuse it unchanged, so paging continues
   * the same query even if the box was edited in between.
   */
  private String seatch;
  /**
   * Passed to LeoSupport.setList as its last flag: true appends the new page (load-more), false
   * replaces the list.
   */
  private boolean isSaveLastData; // 加载更多
  private int type; // 0课程 1文章
  /**
   * 1-based page number. It is reset to 1 by the keyboard search action, the tag taps and
   * pull-to-refresh.
   */
  private int page = 1;
  private int pagesize = 20;
  /**
   * Label handed to Tool.loadMoreOver after each response. It is empty until the first pull
   * gesture and then keeps the last gesture's label, because keyboard and tag searches do not
   * reset it.
   */
  private String loadType = "";

  @Override
  protected int setLayout() {
    return R.layout.activity_search;
  }

  @Override
  protected void initData() {

    // Falls back to TYPE_COURSE when the extra is absent.
    type = getIntent().getIntExtra("type", TYPE_COURSE);

    // Created once and refilled in place on each successful hot-keyword fetch.
    mList_2 = new ArrayList<>();

    mList = new ArrayList<>();
    adapter = new SearchAdapter(activity, context, mList);
    RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
    mRecyclerView.setAdapter(adapter);

    loadingDialog = new LoadingDialog();
    mPullToRefreshLayout.setHeaderView(new PullToRefreshLayoutHeadView(context));
    mPullToRefreshLayout.setFooterView(new PullToRefreshLayoutFooterView(context));
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    // 历史搜索
    mList_3 = HistorySearchDao.getList(String.valueOf(type));
    tagAdapter_3 = new TagAdapter(mList_3) {
      @Override
      public View getView(FlowLayout parent, int position, Object o) {
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_historysearch, mTagFlowLayout_3, false);
        tv.setText(mList_3.get(position).getKeyword());
        return tv;
      }
    };
    mTagFlowLayout_3.setAdapter(tagAdapter_3);
    LL_History.setVisibility(mList_3.size() > 0 ? View.VISIBLE : View.GONE);// 这里之后才显示
  }

  @Override
  protected void loadData(boolean forceRefresh, boolean HasSkeletonScreen) {
    // Hot words are fetched per type.
    CommonNet.getHotKeyword(type, new CommonNet.OnGetHotKeywordCallBack() {
      @Override
      public void onSuccess(List<String> data) {
        // The false flag replaces the old hot words rather than appending to them; a new
        // TagAdapter is then bound over the same list.
        LeoSupport.setList(mList_2, data, false);
        tagAdapter_2 = new TagAdapter(mList_2) {
          @Override
          public View getView(FlowLayout parent, int position, Object o) {
            TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_historysearch, mTagFlowLayout_2, false);
            tv.setText(mList_2.get(position));
            return tv;
          }
        };
        mTagFlowLayout_2.setAdapter(tagAdapter_2);
        // An empty reply from the server hides the hot section, the same as a failure does.
        LL_Hot.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);   // 这里之后才显示
        Tool.loadMoreOver(loadType, mPullToRefreshLayout);
      }

      @Override
      public void onFail(int code, String msg) {
        LL_Hot.setVisibility(View.GONE);// 访问不到后台也隐藏
        Tool.loadMoreOver(loadType, mPullToRefreshLayout);
      }
    });
  }

  @Override
  protected void initListener() {

    // 取消输入 退出该界面
    tv_Cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    //点击搜索时
    et_Seatch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action starts a query; returning false leaves the event to the
        // editor's default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          // A new query starts from page 1 and replaces the results, because search is called with
          // false.
          page=1;
          seatch = et_Seatch.getText().toString();
          search(false);
        }
        return false;
      }
    });

    // 点击删除输入
    iv_DelText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        et_Seatch.setText("");
      }
    });

    //输入删除按钮的显示与隐藏
    et_Seatch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Shows the clear icon while the box has text and hides it when the box is empty, touching
        // visibility only when it actually changes.
        if (s.length() > 0) {
          if (iv_DelText.getVisibility() != View.VISIBLE) {
            iv_DelText.setVisibility(View.VISIBLE);
          }
        }else if(iv_DelText.getVisibility() != View.GONE){
          iv_DelText.setVisibility(View.GONE);
        }
      }
    });

    // 删除历史
    iv_Del.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        CommonDialog commonDialog = new CommonDialog();
        commonDialog.setData("删除历史记录", "即将清空全部历史搜索记录，该操作不可恢复哦。", new CommonDialog.OnCommonDialogCallBack() {
          @Override
          public void onSuccess() {
            // Calling initViews afterwards re-reads the now empty history, which hides the history
            // section.
            HistorySearchDao.remarkALL(String.valueOf(type));// 删除全部搜索记录
            initViews(null);
          }
        });
        commonDialog.showDialog(activity);
      }
    });

    // 点击热门搜索
    mTagFlowLayout_2.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
      @Override
      public boolean onTagClick(View view, int position, FlowLayout parent) {
        page = 1;
        // The tag text is written into the box and then read back, so seatch holds exactly what
        // the box shows.
        et_Seatch.setText(mList_2.get(position));
        seatch = et_Seatch.getText().toString();
        search(false);
        return false;
      }
    });

    // 点击历史搜索
    mTagFlowLayout_3.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
      @Override
      public boolean onTagClick(View view, int position, FlowLayout parent) {
        page = 1;
        et_Seatch.setText(mList_3.get(position).getKeyword());
        seatch = et_Seatch.getText().toString();
        search(false);
        return false;
      }
    });

    //下拉刷新
    mPullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
      @Override
      public void refresh() {
        page = 1;
        loadType = "下拉刷新";
        search(false);
      }

      @Override
      public void loadMore() {
        // Load-more advances the page before the request, and onFail steps it back on failure.
        // Example: page 2 is shown, a pull up asks for page 3, a failure returns page to 2, and
        // the next pull asks for page 3 again.
        page++;
        loadType = "上拉加载更多";
        search(true);
      }
    });
  }

  /**
   * Stores whether the reply should be appended, swaps the main panel for the results list on the
   * first call only, shows the loading dialog, and sends a course or article request for seatch at
   * the current page. Both callbacks dismiss the dialog. The history tags are refreshed right
   * away, without waiting for the reply.
   */
  private void search(boolean isSaveLastData) {
    this.isSaveLastData = isSaveLastData;
    if (LL_Main.getVisibility() == View.VISIBLE) {
      LL_Main.setVisibility(View.GONE); // 加载更多不执行
      mPullToRefreshLayout.setVisibility(View.VISIBLE);
    }
    loadingDialog.showLoading(activity, "");

    // Writes seatch back into the box, so after a tag tap or a page load the input shows the
    // keyword that was actually queried.
    et_Seatch.setText(seatch);
    if (type == TYPE_COURSE) {
      NewCommonNet.courseSearch(seatch, page, pagesize, this);
    } else {
      NewCommonNet.articleSearch(seatch, page, pagesize, this);
    }
    initViews(null);// 刷新界面上历史搜索
  }

  /**
   * Appends when the request was a load-more and replaces otherwise. It then turns load-more off
   * once the server marks this reply as the last page.
   */
  @Override
  public void onSuccess(List<SearchModel> data, boolean isLastPage) {
    LeoSupport.setList(mList, data, isSaveLastData);
    adapter.notifyDataSetChanged();
    loadingDialog.dismissDialog();
    Tool.loadMoreOver(loadType, mPullToRefreshLayout);
    mPullToRefreshLayout.setCanLoadMore(!isLastPage);
  }

  @Override
  public void onFail(int code, String msg) {
    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    loadingDialog.dismissDialog();
    Tool.loadMoreOver(loadType, mPullToRefreshLayout);
    if(isSaveLastData){
      page--;// 访问不到后台时，加载更多那一页也无效
    }
  }

  /**
   * Left empty, so a login-related reply triggers no action on this screen.
   */
  @Override
  public void onLogin(int code, String msg) {
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (LL_Main.getVisibility() == View.GONE) {
        LL_Main.setVisibility(View.VISIBLE); // 显示主界面
        mPullToRefreshLayout.setVisibility(View.GONE);
      } else {
        finish();// 直接退出该界面
      }
    }
    return false;
  }
}
