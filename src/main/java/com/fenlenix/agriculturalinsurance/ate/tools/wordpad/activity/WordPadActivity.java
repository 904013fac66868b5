/*
 * Hosts two diary list pages in one frame and switches between them with a radio group. The title
 * bar offers a back action and a button that opens the writing screen. initViews() looks up the
 * views, wires the listeners, creates both fragments once and shows the all-diaries page first.
 */
package com.fenlenix.agriculturalinsurance.ate.tools.wordpad.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.ate.tools.diary.fragment.AllDiaryFragment;
import com.fenlenix.agriculturalinsurance.ate.tools.diary.fragment.MineDiaryFragment;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;

/**
 * 手记：“全部”与“我的”两页，标题栏右侧写手记
 */
public class WordPadActivity extends BaseActivity {

    private CustomTitleBar mTitleView;
    private RadioGroup mRgTab;
    /**
     * Both fragments are created once in initViews() and reused on every tab switch, so each page
     * keeps the same instance across switches.
     */
    private AllDiaryFragment allDiaryFragment;
    private MineDiaryFragment mineDiaryFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_word_pad;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTitleView = findViewById(R.id.title_view_activity_word_pad);
        mRgTab = findViewById(R.id.rg_activity_word_pad);
        mTitleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //写手记
        mTitleView.setCommitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WordPadActivity.this, DiarizeActivity.class));
            }
        });
        allDiaryFragment = new AllDiaryFragment();
        mineDiaryFragment = new MineDiaryFragment();
        // 每次切换都重新显示该页，页面在onResume里从第一页加载
        mRgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the mine button shows the all-diaries page, including
                // the -1 that RadioGroup reports when the selection is cleared.
                if (checkedId == R.id.rb_mine_activity_word_pad) {
                    replaceFragment(R.id.fl_activity_word_pad, mineDiaryFragment);
                } else {
                    replaceFragment(R.id.fl_activity_word_pad, allDiaryFragment);
                }
            }
        });
        // Setting the listener does not call it, so the starting page has to be put in place
        // directly.
        replaceFragment(R.id.fl_activity_word_pad, allDiaryFragment);
    }
}
