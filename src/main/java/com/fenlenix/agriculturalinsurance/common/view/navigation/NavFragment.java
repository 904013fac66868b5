/*
 * Hosts the bottom tab bar of the main screen and swaps the page fragment shown in a container
 * when a tab is chosen. initView gives each NavigationButton an icon, a title and a fragment
 * class. setup then takes the FragmentManager, container id and listener, removes other fragments
 * and selects the home tab. A tap goes through onClick, which shows a login dialog for non-home
 * tabs when no account id is stored. Otherwise it goes to selectButton, which detaches the old
 * tab's fragment and attaches or creates the new one. Each button caches its fragment, so a page
 * is created once and reused.
 */
package com.fenlenix.agriculturalinsurance.common.view.navigation;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.activity.LoginActivity;
import com.fenlenix.agriculturalinsurance.common.base.BaseFragment;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.view.DialogUtils;
import com.fenlenix.agriculturalinsurance.exchange.ExchangeFragment;
import com.fenlenix.agriculturalinsurance.home.main.HomeFragment;
import com.fenlenix.agriculturalinsurance.mine.MineFragment;
import com.fenlenix.agriculturalinsurance.pointsMall.PointMallHomeFragment;
import com.fenlenix.agriculturalinsurance.study.StudyFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 主页导航栏
 */
public class NavFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.nav_item_tweet)
    public NavigationButton mNavTweet;
    @BindView(R.id.nav_item_explore)
    public NavigationButton mNavExplore;
    @BindView(R.id.nav_item_four)
    NavigationButton mNavFour;
    @BindView(R.id.nav_item_me)
    NavigationButton mNavMe;
    private NavigationButton newsButton;
    private Context context2;
    private FragmentManager fragmentManager;
    private int containerId;
    /**
     * Read only in initView. A value of 0 means no stored account, and then every tab except home
     * opens the login prompt.
     */
    private int accountId;
    /**
     * Notified only when the tab that is already current is tapped again.
     */
    private OnNavigationListener listener;
    /**
     * Tab whose fragment is attached now; null until the first selectButton call.
     */
    private NavigationButton currentButton;


    private void notifyListener(NavigationButton currentButton) {
        if (listener != null) {
            listener.onButtonSelected(currentButton);
        }
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        // The home button has no binding field, so it is looked up here before setup selects it.
        newsButton = (NavigationButton) root.findViewById(R.id.nav_item_news);
        accountId = SpUtils.getInt("accountId", 0);
        ShapeDrawable topBorder = new ShapeDrawable(new d.a.a.b.f.r.a_2(new RectF(0, 1, 0, 0)));
        Paint paint = topBorder.getPaint();
        paint.setColor(getResources().getColor(R.color.list_divider_color));

        // Layers draw in array order, so the white fill lies under topBorder, which is painted
        // with the divider colour.
        root.setBackgroundDrawable(new LayerDrawable(new Drawable[]{
                new ColorDrawable(getResources().getColor(R.color.white)),
                topBorder,
        }));

        // Each tab's class also fixes its tag, the class name, which switchFragment uses as the
        // fragment tag.
        newsButton.setContent(R.drawable.tab_icon_home, R.string.home, HomeFragment.class);
        mNavTweet.setContent(R.drawable.tab_icon_exchange, R.string.exchange, ExchangeFragment.class);
        mNavExplore.setContent(R.drawable.tab_icon_points_mall, R.string.points_mall, PointMallHomeFragment.class);
        mNavFour.setContent(R.drawable.tab_icon_study, R.string.study, StudyFragment.class);
        mNavMe.setContent(R.drawable.tab_icon_mine, R.string.mine, MineFragment.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nav;
    }

    /**
     * Selects the Me tab once binding has set mNavMe; before that the call does nothing.
     */
    public void selectMeTab(int index) {
        if (mNavMe != null) {
            selectButton(mNavMe);
        }
    }

    @OnClick({R.id.nav_item_news, R.id.nav_item_tweet, R.id.nav_item_explore, R.id.nav_item_me, R.id.nav_item_four})
    @Override
    public void onClick(View v) {
        if (v instanceof NavigationButton) {
            // With no stored account, a tap on home does nothing here, and a tap on any other tab
            // opens a dialog leading to LoginActivity while the selected tab stays the same.
            if (accountId == 0) {
                if (v.getId() != R.id.nav_item_news) {
                    DialogUtils.Builder normalDialogBuilder = new DialogUtils.Builder(getActivity());
                    normalDialogBuilder.setTitle("提示")
                            .setMessage("无法获取登录信息，请注册或登录。")
                            .setPositiveButton("注册/登录", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    DialogUtils normalDialog = normalDialogBuilder.create();
                    normalDialog.show();
                }
            } else {
                NavigationButton nav = (NavigationButton) v;
                String tag = (String) nav.getTag();
                selectButton(nav);
            }
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume so MobclickAgent times this page under the "导航栏"
        // name.
        MobclickAgent.onPageEnd("导航栏");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("导航栏");
    }

    /**
     * Each fragment other than this one is passed to ft.remove. ft.commitNow runs only if at least one was, and
     * nothing runs when the list is null or empty.
     */
    private void detachOtherFragments() {
        boolean flag = false;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (ft == null || fragments == null || fragments.size() == 0) {
            return;
        }
        for (Fragment fragment : fragments) {
            // Skipping this fragment keeps the tab bar itself in the manager.
            if (fragment != this) {
                flag = true;
                ft.remove(fragment);
            }
        }
        if (flag && ft != null) {
            // commitNow applies the removals at once, before setup's selectButton adds the home
            // page.
            ft.commitNow();
        }
    }

    /**
     * Must run after initView, which finds newsButton, and before any tab tap, because
     * switchFragment needs the manager, context and container id set here.
     */
    public void setup(Context context, FragmentManager fragmentManager, int contentId, OnNavigationListener listener) {
        this.context2 = context;
        this.fragmentManager = fragmentManager;
        this.containerId = contentId;
        this.listener = listener;

        detachOtherFragments();
        selectButton(newsButton);
    }

    public void selectButton(NavigationButton button) {
        // Logs the tab's tag, which is its fragment class name; a null button fails here.
        Log.e("TAG", button.getTag() + "--");
        NavigationButton oldButton = null;
        if (currentButton != null) {
            oldButton = currentButton;
            // Tapping the current tab again only notifies the listener, and no transaction is
            // made.
            if (oldButton == button) {
                notifyListener(oldButton);
                return;
            }
            oldButton.setSelected(false);
        }
        button.setSelected(true);

        // oldButton is null on the first call, so only the new fragment is added.
        switchFragment(oldButton, button);
        // Stored after the switch so the next call detaches this tab's fragment.
        this.currentButton = button;
    }

    private void switchFragment(NavigationButton oldButton, NavigationButton button) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (oldButton != null) {
            if (oldButton.getFragment() != null) {
                // detach keeps the fragment in the manager and destroys its view, so a later
                // attach brings it back.
                ft.detach(oldButton.getFragment());
            }
        }

        if (button != null) {
            if (button.getFragment() == null) {
                // On the first visit the fragment is created from the setContent class with no
                // arguments and tagged with the class name. Example: the first Study tap creates
                // StudyFragment, and the second only attaches it.
                Fragment fragment = Fragment.instantiate(context2, button.getClx().getName(), null);
                ft.add(containerId, fragment, button.getTag());
                button.setFragment(fragment);
            } else {
                ft.attach(button.getFragment());
            }
        }
        // Does not throw if the state is already saved, though the change can then be lost on
        // restore; the commit runs later, not at once.
        ft.commitAllowingStateLoss();
    }

    /**
     * The argument is the tab that was tapped while already current.
     */
    public interface OnNavigationListener {
        void onButtonSelected(NavigationButton oldButton);
    }
}
