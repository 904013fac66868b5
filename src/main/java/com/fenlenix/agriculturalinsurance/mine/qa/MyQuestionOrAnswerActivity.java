/*
 * Hosts one list fragment chosen from the launch extras: a title, an account id that defaults to
 * 0, and a question flag. The title text and account id pick the fragment that fills the
 * container. The title bar shows the title as given or with a suffix added. For another account,
 * its id goes to the fragment in its arguments under the same key. Analytics session calls are
 * paired with each pause and resume.
 */
package com.fenlenix.agriculturalinsurance.mine.qa;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.mine.collect.fragment.MyQuestionFragment;
import com.fenlenix.agriculturalinsurance.mine.qa.fragment.MyAnswerFragment;
import com.fenlenix.agriculturalinsurance.mine.qa.fragment.MyCommentFragment;
import com.fenlenix.agriculturalinsurance.mine.qa.fragment.MyStartQusFragment;
import com.umeng.analytics.MobclickAgent;

public class MyQuestionOrAnswerActivity extends BaseActivity {

    @BindView(R.id.container_frag)
    FrameLayout containerFrag;
    @BindView(R.id.title)
    CustomTitleBar titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_frame_fragment;
    }


    @Override
    protected void initViews() {
        super.initViews();
        Fragment fragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        final String title = getIntent().getStringExtra("title");
        // Defaults to 0 when the extra is missing, and every own-page branch below requires 0.
        final int accountId = getIntent().getIntExtra("experaccountid", 0);
        final boolean isQuestion=getIntent().getBooleanExtra("isquestion",false);
        // Without a title nothing is set up: there is no back listener and no fragment, so the
        // container stays empty.
        if (TextUtils.isEmpty(title))
            return;
        titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyQuestionOrAnswerActivity.this.finish();
            }
        });

        // Branch order matters, because the isQuestion test runs before the comment case and the
        // fallback. Example with title X and accountId 5: isQuestion true gives MyAnswerFragment
        // titled X的回答, while isQuestion false falls through to MyStartQusFragment titled X被赞过的回答.
        if (title.equals("我的问题") && accountId == 0) {
            fragment = new MyQuestionFragment();
            titleBar.setTitle(title);
        } else if (title.equals("我的回答") && accountId == 0) {
            fragment = new MyAnswerFragment();
            titleBar.setTitle(title);
        } else if (isQuestion && accountId != 0) {
            fragment = new MyAnswerFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("experaccountid", accountId);
            fragment.setArguments(bundle);
            titleBar.setTitle(title + "的回答");
        } else if (title.equals("我的评论") && accountId == 0) {
            fragment = new MyCommentFragment();
            titleBar.setTitle(title);
        } else {
            fragment = new MyStartQusFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("experaccountid", accountId);
            fragment.setArguments(bundle);
            titleBar.setTitle(title + "被赞过的回答");
        }
        // replace removes any fragment already in the container, and this transaction is not added
        // to the back stack.
        transaction.replace(R.id.container_frag, fragment);
        transaction.commit();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Paired with the call in onResume, so the analytics session covers the time this screen
        // is in front.
        MobclickAgent.onPause(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

    }
}
