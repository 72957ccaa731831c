/*
 * Fragment base that sets up its content in onCreateView: inflates the subclass layout, binds
 * ButterKnife, wires the optional title bar, and only then calls initView. That order means
 * initView already sees bound fields and titleView. Subclasses supply the layout id and both
 * title-bar click handlers.
 */
package com.pribevan.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribevan.R;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.widget.XSBTitleView;

import butterknife.ButterKnife;

/**
 * 带标题栏的Fragment基类：加载内容布局、绑定ButterKnife、连接标题栏左右按钮，然后调用initView
 */
public abstract class BaseTitleFragment<P extends IBasePresenter> extends BaseFragment {

    /**
     * 内容布局里的标题栏（id为xsb_view_title），没有时为null
     */
    protected XSBTitleView titleView;

    /**
     * 内容布局
     */
    protected abstract int getLayoutId();

    /**
     * The presenter argument is null in every call from onCreateView.
     */
    public abstract void initView(View view, P presenter);

    protected abstract void onLeftOneClick(View v);

    protected abstract void onRightOneClick(View v);

    public abstract int isShowHomeFloatView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to its
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        titleView = view.findViewById(R.id.xsb_view_title);
        // Layouts without a view of that id skip the wiring, so onLeftOneClick and onRightOneClick
        // are then never triggered.
        if (titleView != null) {
            // Method references route taps to the subclass overrides.
            titleView.setOnLeftOneClickListener(this::onLeftOneClick);
            titleView.setOnRightOneClickListener(this::onRightOneClick);
        }
        // 本工程中没有具体的Presenter
        initView(view, null);
        return view;
    }
}
