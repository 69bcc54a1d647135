/*
 * Walks the user through five questions and submits the answers. Each question has its own
 * fragment inside one FrameLayout. CommonNet.issue loads the questions, and updateIssue passes the
 * entry for currentTab to the visible fragment and sets the title. Next records the current
 * fragment's checked options in answerList and moves currentTab forward within 1 to 5. On question
 * 5, Next serializes every answer to JSON and sends it with CommonNet.answer, and a reply code of
 * 1 posts RefreshRecommendEvent and closes the screen. Back drops the newest answer. currentTab
 * and answerList are kept across recreation through the saved-instance bundle.
 */
package com.obnonix.app.View.Index.ReadTarget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obnonix.app.Model.AnswerModel;
import com.obnonix.app.Model.Event.RefreshRecommendEvent;
import com.obnonix.app.Model.IssueContentModel;
import com.obnonix.app.Net.CommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.Index.ReadTarget.Fragment.TargetQAFragment_Five;
import com.obnonix.app.View.Index.ReadTarget.Fragment.TargetQAFragment_Four;
import com.obnonix.app.View.Index.ReadTarget.Fragment.TargetQAFragment_One;
import com.obnonix.app.View.Index.ReadTarget.Fragment.TargetQAFragment_Three;
import com.obnonix.app.View.Index.ReadTarget.Fragment.TargetQAFragment_Two;
import com.obnonix.app.Widget.CircleProgress;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseFragmentActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TargetQAActivity extends BaseFragmentActivity {
    private static final String TAB_CURRENT = "currentTab";
    private static final String TAB_ANSWERS = "answerList";
    private static final String TAG = "TargetQAActivity";
    /**
     * The five question fragments are created the first time showFragment finds them null and are
     * reused afterwards, so a hidden fragment keeps its state, such as its checked options.
     */
    TargetQAFragment_One targetQAFragment_one;
    TargetQAFragment_Two targetQAFragment_two;
    TargetQAFragment_Three targetQAFragment_three;
    TargetQAFragment_Four targetQAFragment_four;
    TargetQAFragment_Five targetQAFragment_five;
    /**
     * The question on screen, counted from 1; the Back and Next handlers keep it between 1 and 5.
     */
    private int currentTab = 1;
    private Fragment currentFragment;
    private List<IssueContentModel.IssueModel> issueList;
    /**
     * One AnswerModel for each question before currentTab, in order, so its size stays currentTab
     * - 1; for example, on question 3 it holds the answers to questions 1 and 2.
     */
    private List<AnswerModel> answerList;
    @BindView(R.id.mCircleProgress)
    CircleProgress mCircleProgress;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.tv_question)
    TextView tv_question;
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;
    @BindView(R.id.tv_pre)
    TextView tv_pre;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.iv_close)
    ImageView iv_close;

    public static void startFrom(Activity activity) {
        Intent intent = new Intent(activity, TargetQAActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_target_qa;
    }

    @Override
    protected void initData() {
        issueList = new ArrayList<>();
        answerList = new ArrayList<>();
        currentFragment = new Fragment();
        showFragment(currentTab);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The target_qa_progress format takes the question number, for example 3 while the third
        // question is shown.
        tv_progress.setText(String.format(getString(R.string.target_qa_progress), currentTab));
        updateButton(currentTab);
    }

    @Override
    protected void loadData() {
        getIssue();
    }

    @Override
    protected void initListener() {
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_pre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back does nothing on question 1, where updateButton also hides tv_pre.
                if (currentTab >= 2) {
                    currentTab--;
                    // The question shown again is answered anew, so its recorded answer is dropped.
                    answerList.remove(answerList.size() - 1);
                    mCircleProgress.setProgress(currentTab);
                    showFragment(currentTab);
                    tv_progress.setText(String.format(getString(R.string.target_qa_progress), currentTab));
                    updateButton(currentTab);
                    updateIssue();
                }
            }
        });

        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The answer is recorded before currentTab changes, so it is filed under the
                // question the user just saw. On question 5 getAnswers also submits, and
                // currentTab stays 5.
                getAnswers(currentTab);
                if (currentTab < 5) {
                    currentTab++;
                    mCircleProgress.setProgress(currentTab);
                    showFragment(currentTab);
                    tv_progress.setText(String.format(getString(R.string.target_qa_progress), currentTab));
                    updateButton(currentTab);
                    updateIssue();
                }

            }
        });
    }

    /**
     * Takes the checked options and the issue id from the fragment for question id and appends one
     * AnswerModel. The cases differ only in which fragment they read. An id outside 1 to 5 records
     * nothing.
     */
    private void getAnswers(int id) {
        switch (id) {
            case 1:
                List<IssueContentModel.OptionsBean> list1 = targetQAFragment_one.getAnswers();
                int issueId1 = targetQAFragment_one.getIssueId();
                String answerIds1 = appendAnswers(list1);
                answerList.add(new AnswerModel(issueId1, answerIds1));
                break;
            case 2:
                List<IssueContentModel.OptionsBean> list2 = targetQAFragment_two.getAnswers();
                int issueId2 = targetQAFragment_two.getIssueId();
                String answerIds2 = appendAnswers(list2);
                answerList.add(new AnswerModel(issueId2, answerIds2));
                break;
            case 3:
                List<IssueContentModel.OptionsBean> list3 = targetQAFragment_three.getAnswers();
                int issueId3 = targetQAFragment_three.getIssueId();
                String answerIds3 = appendAnswers(list3);
                answerList.add(new AnswerModel(issueId3, answerIds3));
                break;
            case 4:
                List<IssueContentModel.OptionsBean> list4 = targetQAFragment_four.getAnswers();
                int issueId4 = targetQAFragment_four.getIssueId();
                String answerIds4 = appendAnswers(list4);
                answerList.add(new AnswerModel(issueId4, answerIds4));
                break;
            case 5:
                List<IssueContentModel.OptionsBean> list5 = targetQAFragment_five.getAnswers();
                int issueId5 = targetQAFragment_five.getIssueId();
                String answerIds5 = appendAnswers(list5);
                answerList.add(new AnswerModel(issueId5, answerIds5));
                // The JSON holds all five answers. The fifth is then removed again so answerList
                // keeps currentTab - 1 entries, and if the submission fails, pressing Next again
                // adds it once more instead of twice.
                String answerJson = listToString(answerList);
                answerList.remove(answerList.size() - 1);
                answer(answerJson);
                break;
        }
    }

    // Joins the 1-based positions of the checked options with commas
    private String appendAnswers(List<IssueContentModel.OptionsBean> list1) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list1.size(); i++) {
            if (list1.get(i).isChecked()) {
                // A comma goes before every checked option except the first one appended. For
                // example, checked indices 0 and 2 give "1,3", and no checked option gives an
                // empty string.
                if (i != 0 && sb.length() != 0) {
                    sb.append(",");
                }
                sb.append(i + 1);
            }
        }
        return sb.toString();
    }

    /**
     * Builds {"answer":[{"issueId":…,"answerIds":"…"},…]} in list order, the same shape
     * onRestoreInstanceState parses back. An empty list gives an empty "answer" array.
     */
    private String listToString(List<AnswerModel> list) {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            for (int i = 0; i < list.size(); i++) {
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("issueId", list.get(i).getIssueId());
                jsonObject1.put("answerIds", list.get(i).getAnswerIds());
                jsonArray.put(jsonObject1);
            }
            jsonObject.put("answer", jsonArray);
        } catch (JSONException ignored) {

        }
        return jsonObject.toString();
    }

    /**
     * Hides Back on question 1 and gives Next the finishing label on question 5; every other
     * question shows the next-question label. The labels are literal strings, not resources.
     */
    private void updateButton(int id) {
        if (id == 1) {
            tv_pre.setVisibility(View.GONE);
        } else {
            tv_pre.setVisibility(View.VISIBLE);
        }

        if (id == 5) {
            tv_next.setText("完成");
        } else {
            tv_next.setText("下一题");
        }


    }

    /**
     * On failure only the message is shown, and issueList stays empty, so updateIssue keeps
     * returning early.
     */
    private void getIssue() {
        CommonNet.issue(new CommonNet.OnIssueCallBack() {
            @Override
            public void onFail(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(IssueContentModel model) {
                // showFragment runs before updateIssue so that currentFragment is the fragment for
                // currentTab when updateIssue dispatches on its type.
                showFragment(currentTab);
                issueList = model.getIssueModels();
                updateIssue();
            }
        });
    }

    /**
     * Only a success whose code is 1 posts RefreshRecommendEvent on the default EventBus and
     * finishes. Any other code, or a failure, leaves the user on question 5 with answerList
     * unchanged.
     */
    private void answer(String params) {
        CommonNet.answer(params, new CommonNet.OnAnswerCallBack() {
            @Override
            public void onFail(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int code, String msg) {
                if (code == 1) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new RefreshRecommendEvent());
                    finish();
                }
            }
        });
    }

    private void updateIssue() {
        // Does nothing until issueList holds an entry for currentTab. The list stays empty until
        // getIssue succeeds.
        if (issueList.size() < currentTab) {
            return;
        }
        // Converts the 1-based question number to a list index; for example, question 3 reads
        // issueList.get(2).
        IssueContentModel.IssueModel issueModel = issueList.get(currentTab - 1);
        // The dispatch goes by the type of currentFragment, not by currentTab, so showFragment
        // must have set currentFragment for this tab first.
        if (currentFragment instanceof TargetQAFragment_One) {
            targetQAFragment_one.updateView(issueModel);
        } else if (currentFragment instanceof TargetQAFragment_Two) {
            targetQAFragment_two.updateView(issueModel);
        } else if (currentFragment instanceof TargetQAFragment_Three) {
            targetQAFragment_three.updateView(issueModel);
        } else if (currentFragment instanceof TargetQAFragment_Four) {
            targetQAFragment_four.updateView(issueModel);
        } else if (currentFragment instanceof TargetQAFragment_Five) {
            targetQAFragment_five.updateView(issueModel);
        }
        tv_question.setText(issueModel.getIssueTitle());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the fragment for currentTab again on every resume, including after
        // onSaveInstanceState has hidden the fragments.
        showFragment(currentTab);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Hides every attached fragment and takes currentTab and the recorded answers from the
        // bundle written in onSaveInstanceState.
        if (savedInstanceState != null) {
            hideFragment(transaction);
            transaction.commit();
            currentTab = savedInstanceState.getInt(TAB_CURRENT);
            String answers = savedInstanceState.getString(TAB_ANSWERS);
            if (answers != null) {
                try {
                    JSONArray array = new JSONObject(answers).getJSONArray("answer");
                    answerList.clear();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        answerList.add(new AnswerModel(item.getInt("issueId"), item.getString("answerIds")));
                    }
                } catch (JSONException ignored) {
                }
            }
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Hides all fragments and stores currentTab and the recorded answers, so a restored
        // activity resumes on the same question.
        if (outState != null) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            hideFragment(transaction);
            transaction.commit();
            outState.putInt(TAB_CURRENT, currentTab);
            outState.putString(TAB_ANSWERS, listToString(answerList));
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Sets currentTab, queues a hide for every fragment created before this call, and creates and
     * adds any fragment still missing. It then shows the fragment for position and records it as
     * currentFragment. Everything is committed in one transaction. For a position outside 1 to 5
     * nothing is shown and currentFragment stays as it was.
     */
    private void showFragment(int position) {
        currentTab = position;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        hideFragment(transaction);

        if (targetQAFragment_one == null) {
            targetQAFragment_one = new TargetQAFragment_One();
            transaction.add(R.id.mFrameLayout, targetQAFragment_one);
        }

        if (targetQAFragment_two == null) {
            targetQAFragment_two = new TargetQAFragment_Two();
            transaction.add(R.id.mFrameLayout, targetQAFragment_two);
        }

        if (targetQAFragment_three == null) {
            targetQAFragment_three = new TargetQAFragment_Three();
            transaction.add(R.id.mFrameLayout, targetQAFragment_three);
        }

        if (targetQAFragment_four == null) {
            targetQAFragment_four = new TargetQAFragment_Four();
            transaction.add(R.id.mFrameLayout, targetQAFragment_four);
        }

        if (targetQAFragment_five == null) {
            targetQAFragment_five = new TargetQAFragment_Five();
            transaction.add(R.id.mFrameLayout, targetQAFragment_five);
        }

        switch (position) {
            case 1:
                transaction.show(targetQAFragment_one);
                currentFragment = targetQAFragment_one;
                break;
            case 2:
                transaction.show(targetQAFragment_two);
                currentFragment = targetQAFragment_two;
                break;
            case 3:
                transaction.show(targetQAFragment_three);
                currentFragment = targetQAFragment_three;
                break;
            case 4:
                transaction.show(targetQAFragment_four);
                currentFragment = targetQAFragment_four;
                break;
            case 5:
                transaction.show(targetQAFragment_five);
                currentFragment = targetQAFragment_five;
                break;
        }
        transaction.commit();
    }

    /**
     * Only queues the hides; the caller must commit the transaction.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (targetQAFragment_one != null) {
            transaction.hide(targetQAFragment_one);
        }
        if (targetQAFragment_two != null) {
            transaction.hide(targetQAFragment_two);
        }
        if (targetQAFragment_three != null) {
            transaction.hide(targetQAFragment_three);
        }
        if (targetQAFragment_four != null) {
            transaction.hide(targetQAFragment_four);
        }
        if (targetQAFragment_five != null) {
            transaction.hide(targetQAFragment_five);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
