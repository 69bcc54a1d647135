/*
 * Base fragment that inflates a layout id supplied by a subclass, keeps the context, activity and
 * root view in public fields, and then runs setup through four abstract hooks. onCreateView fills
 * the fields first. onViewCreated then calls initView, initData, initLoadData and initListen in
 * that fixed order, so each hook can rely on what the earlier ones set up.
 */
package com.obnonix.app.Model.DP;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class DPFragment extends Fragment {
    public Context context;
    public Activity activity;
    public View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(setLayout(), container, false);
        context = getContext();
        activity = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        initLoadData();
        initListen();
    }

    protected abstract int setLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initLoadData();

    protected abstract void initListen();

    /**
     * 跳转Activity
     *
     * @param clazz Activity
     */
    public void jumpToActivity(Class clazz) {
        // Uses the context field, which onCreateView sets, so call this only after the view has
        // been created.
        startActivity(new Intent(context, clazz));
    }
}
