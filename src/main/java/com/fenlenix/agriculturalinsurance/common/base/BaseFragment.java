/*
 * Base fragment that inflates its layout into rootView and runs subclass hooks in a fixed order,
 * plus helpers that find views and fill text by id. onCreate reads the arguments and passes them
 * to handleArguments. onCreateView inflates the layout, calls initRootView and binds ButterKnife,
 * then calls restoreState only when there is saved state, then initView and loadData.
 * onDestroyView unbinds and drops rootView, onDestroy releases the lazily made Glide
 * RequestManager, and onDetach clears context. Every view helper goes through findView and needs
 * rootView to exist.
 */
package com.fenlenix.agriculturalinsurance.common.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.appbar.AppBarLayout;

import java.io.Serializable;

/**
 * 为Fragment定义一些常用的功能
 */

public abstract class BaseFragment extends Fragment {
    /**
     * 日志打印
     */
    private static final String TAG = "BaseFragment";
    /**
     * fragment的参数
     */
    protected Bundle arguments;
    /**
     * 根容器
     */
    protected View rootView;
    /**
     * 该fragment所依附的上下文
     */
    protected Context context;
    /**
     * ButterKnife生成的解绑器
     */
    protected Unbinder unbinder;
    /**
     * fragment所依赖的Glide控制器，
     */
    private RequestManager requestManager;
    /**
     * 填充根视图时使用的LayoutInflater
     */
    protected LayoutInflater layoutInflater;

    /**
     * Unchecked cast to whatever type the caller expects. A mismatched type throws
     * ClassCastException at the assignment, and a call while rootView is null throws
     * NullPointerException.
     */
    protected <T extends View> T findView(int id) {
        return (T) rootView.findViewById(id);
    }

    public synchronized RequestManager getRequestManager() {
        if (requestManager == null) {
            requestManager = Glide.with(this);
        }
        return requestManager;
    }

    /**
     * INVISIBLE keeps the view's layout space, unlike goneView, which uses GONE.
     */
    protected void hideView(int id) {
        findView(id).setVisibility(View.INVISIBLE);
    }

    protected <T extends View> T showView(int id) {
        T v = (T) findView(id);
        v.setVisibility(View.VISIBLE);
        return v;
    }

    /**
     * @param context 所依附的上下文
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * @param savedInstanceState 保存的数据
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
        handleArguments(arguments);
    }

    /**
     * 填充根容器的布局
     *
     * @param inflater           The LayoutInflater object that can be used to
     *                           inflate any views in the fragment,
     * @param container          父容器
     * @param savedInstanceState 1.根view使用ButterKnife解绑器绑定，2.恢复一些必要的变量，3.初始化view（控件实体，事件监听），4.加载数据
     * @return rootView
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An existing rootView is reused without re-running the init hooks. It is detached from
        // its old parent first because a view can have only one parent.
        if (rootView != null) {
            //根视图已存在时，先从原父容器中移除
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // attachToRoot is false because the fragment framework attaches the returned view to
            // the container.
            rootView = inflater.inflate(getLayoutId(), container, false);
            layoutInflater = inflater;

            initRootView(rootView);
            unbinder = ButterKnife.bind(this, rootView);
            if (savedInstanceState != null) {
                restoreState(savedInstanceState);
            }
            initView(rootView);
            loadData();
        }
        return rootView;
    }

    /**
     * fragment生命周期结束，销毁requestManager
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestManager != null) {
            requestManager.onDestroy();
        }
        arguments = null;
    }

    /**
     * 与ButterKnife解绑，释放资源
     */
    @Override
    public void onDestroyView() {
        // rootView is cleared only together with the unbinder. After that, the next onCreateView
        // inflates and initializes a fresh view.
        if (unbinder != null) {
            try {
                // Unbind errors are only logged, so teardown continues.
                unbinder.unbind();
            } catch (Exception e) {
                Log.d(TAG, "onDestroyView: " + e.toString());
            }
            unbinder = null;
            rootView = null;
        }
        super.onDestroyView();
    }

    /**
     * 将Fragment与Activity解绑。
     */
    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 在onCreate中处理fragment的arguments
     */
    protected void handleArguments(Bundle args) {

    }

    /**
     * 填充根视图
     */
    protected void initRootView(View rootView) {

    }

    /**
     * @return 布局id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化Views
     */
    protected void initView(View rootView) {

    }

    /**
     * 加载数据
     */
    protected void loadData() {

    }

    /**
     * 恢复从savedInstanceState被保存的数据
     */
    protected void restoreState(Bundle state) {

    }

    /**
     * Returns null when there are no arguments or the key is absent. The cast is unchecked, so a
     * wrong type fails at the caller.
     */
    protected <T extends Serializable> T getSerializableArg(String key) {
        if (arguments == null) {
            return null;
        }
        return (T) arguments.getSerializable(key);
    }

    /**
     * 如果文本不为空，设置text到对应的Id的view上
     *
     * @param textViewId Id
     * @param text       要加载的数据
     */
    protected void setTextIfNotEmpty(int textViewId, String text) {
        // Null or empty text leaves the view's existing text untouched.
        TextView tv = findView(textViewId);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        tv.setText(text);
    }

    /**
     * 如果文本不为空，设置text到对应的Id的view上,否则隐藏view
     *
     * @param textViewId Id
     * @param text       要加载的数据
     */
    protected void setTextOrHide(int textViewId, String text) {
        TextView tv = findView(textViewId);
        if (TextUtils.isEmpty(text)) {
            // GONE is not reversed here: a later call with text sets the text but leaves the view
            // hidden.
            tv.setVisibility(View.GONE);
            return;
        }
        tv.setText(text);
    }

    /**
     * Shows fallback when text is null or empty, e.g. (id, "", "-") displays -.
     */
    protected void setTextWithFallback(int textViewId, String text, String fallback) {
        TextView tv = findView(textViewId);
        if (TextUtils.isEmpty(text)) {
            tv.setText(fallback);
            return;
        }
        tv.setText(text);
    }

    protected <T extends View> T goneView(int id) {
        T v = (T) findView(id);
        v.setVisibility(View.GONE);
        return v;
    }

    /**
     * @param textView 要初始化的TextView
     */
    public void initTextView(TextView textView) {

    }

    /**
     * @param appBarLayout 要初始化的AppBarLayout
     */
    public void initAppBar(AppBarLayout appBarLayout) {

    }

}
