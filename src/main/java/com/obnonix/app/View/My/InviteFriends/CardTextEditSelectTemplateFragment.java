/*
 * Shows a list of invite sentence templates and passes the chosen sentence to a listener. loadData
 * takes sentences from the SentenceHelper singleton, or fetches them through
 * CommonNet.selectPayInvite when the singleton has none. Both paths uncheck every entry, check the
 * first, refill mList in place and report entry 0 through onSelected. After that, the adapter
 * calls onSelected whenever the user picks a row. The owner receives the model through the
 * listener registered with setOnTextChangeListener.
 */
package com.obnonix.app.View.My.InviteFriends;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;

import com.obnonix.app.Dao.UserModelDao;
import com.obnonix.app.Model.InviteChargeSentenceModel;
import com.obnonix.app.Net.CommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.Dialog.LoadingDialog;
import com.obnonix.app.View.My.Adapter.CardTextEditSelectTemplateAdapter;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Support.RecyclerSupport;

public class CardTextEditSelectTemplateFragment extends BaseFragment implements CardTextEditSelectTemplateAdapter.OnTextSelectedListener {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private CardTextEditSelectTemplateAdapter adapter;
    /**
     * This is the same list instance the adapter holds. It is cleared and refilled, never
     * replaced, so notifyDataSetChanged shows the new rows.
     */
    private List<InviteChargeSentenceModel> mList;
    /**
     * May be null, in which case selections are not reported.
     */
    private OnTextChangeListener listener;
    private LoadingDialog loadingDialog;

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        loadingDialog = new LoadingDialog();
        mList = new ArrayList<>();
        adapter = new CardTextEditSelectTemplateAdapter(activity, context, mList);
        // The layout manager is set before the adapter is attached.
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {
        List<InviteChargeSentenceModel> list = SentenceHelper.getInstance().getInviteChargeSentenceModels();
        // Pictures taken from the local cache come without sentences: ask the server for them.
        if (list == null) {
            selectPayInvite("");
            return;
        }
        // Unchecks every entry and then checks index 0, so exactly one row is marked. The source
        // list needs at least one entry, since get(0) throws on an empty list.
        mList.clear();
        for (InviteChargeSentenceModel inviteChargeSentenceModel : list){
            inviteChargeSentenceModel.setChecked(false);
        }
        list.get(0).setChecked(true);
        mList.addAll(list);
        // Registers this fragment for row picks. onSelected(0) then sends the default first
        // sentence to the listener without any tap.
        adapter.setOnTextSelectedListener(this);
        adapter.notifyDataSetChanged();
        onSelected(0);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_card_text_edit_select_template;
    }

    private void selectPayInvite(String name){
        // isLoading comes from BaseFragment and blocks overlapping requests. Both callbacks reset
        // it, so a failed call can be retried.
        if (isLoading){
            return;
        }
        isLoading = true;
        loadingDialog.showLoading(activity, "");
        CommonNet.selectPayInvite(UserModelDao.getToken(), name, new CommonNet.OnSelectPayInviteCallBack() {
            @Override
            public void onSuccess(String pic, String username, List<InviteChargeSentenceModel> inviteChargeSentenceModels) {
                loadingDialog.dismissDialog();
                isLoading = false;
                mList.clear();
                // Same reset-and-select steps as in loadData, applied to the server's list. The
                // pic and username values are not used here.
                for (InviteChargeSentenceModel inviteChargeSentenceModel : inviteChargeSentenceModels){
                    inviteChargeSentenceModel.setChecked(false);
                }
                inviteChargeSentenceModels.get(0).setChecked(true);
                mList.addAll(inviteChargeSentenceModels);
                adapter.setOnTextSelectedListener(CardTextEditSelectTemplateFragment.this);
                adapter.notifyDataSetChanged();
                onSelected(0);
            }

            @Override
            public void onFail(int code, String msg) {
                loadingDialog.dismissDialog();
                isLoading = false;
                // On failure mList is left as it was and the listener receives nothing.
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onSelected(int position) {
        // position must be a valid index into mList. The listener gets a reference to the stored
        // model, so changes it makes show up in the list.
        InviteChargeSentenceModel inviteChargeSentenceModel = mList.get(position);
        if (listener != null){
            listener.onTextChange(inviteChargeSentenceModel);
        }
    }

    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener){
        listener = onTextChangeListener;
    }

    public interface OnTextChangeListener{
        void onTextChange(InviteChargeSentenceModel inviteChargeSentenceModel);
    }
}
