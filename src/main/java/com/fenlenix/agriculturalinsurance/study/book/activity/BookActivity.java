/*
 * Hosts a tabbed screen. A ViewPager is filled by the inner state-saving pager adapter and linked
 * to a TabLayout, so each tab shows one page title. onCreate builds the pager after the base class
 * has run. loadData wires the title bar: back closes the screen, and the commit button opens
 * MyBookActivity if read access to external storage is held, or otherwise first requests the
 * storage permissions under code 110. onRequestPermissionsResult then opens MyBookActivity for
 * that code.
 */
package com.fenlenix.agriculturalinsurance.study.book.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.study.book.fragment.BookRecommendFrament;

import java.io.File;
import java.util.List;

public class BookActivity extends BaseActivity {

    @BindView(R.id.book_my_gridview)
    GridView book_my_gridview;
    @BindView(R.id.book_reconmend_gridview)
    GridView book_reconmmend_gridview;

    @BindView(R.id.tb_title)
    CustomTitleBar tb_title;
    @BindView(R.id.book_recommend_recycler)
    RecyclerView mRecylcerView;
    @BindView(R.id.book_recommend_tab)
    TabLayout mTabLayout;
    @BindView(R.id.book_recommend_viewpager)
    ViewPager mViewPager;

    ProgressBar progressBar;
    private String[] titles;
    private int[] tabIds;
    private String apkUrl = "http://203.0.113.21/farmnanny/resources/android/farmnanny.apk";
    /**
     * Folder under the external storage root; MyBookActivity builds the same path to list local
     * PDFs.
     */
    private String uploadPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/upload_bth";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book2;
    }

    @Override
    protected void loadData() {
        tb_title.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tb_title.setCommitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only read permission is checked, but both read and write are requested. The
                // outcome arrives in onRequestPermissionsResult with request code 110.
                if (androidx.core.content.ContextCompat.checkSelfPermission(BookActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(BookActivity.this, MyBookActivity.class));
                } else {
                    ActivityCompat.requestPermissions(BookActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 110);
                }
            }
        });
        super.loadData();
    }

    public void setupViewPager() {
        // Nine fixed labels; their count, not the tabIds array, sets the page count through
        // getCount.
        titles = new String[]{"种植", "养殖", "水产", "农产品", "花卉", "苗木", "饲料", "农药", "其他"};
        tabIds = new int[]{1, 2, 3, 4, 5};
        mViewPager.setAdapter(new BookPagerAdapter(getSupportFragmentManager(), titles, tabIds, 0));
        // Builds one tab per adapter page, labelled by getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so mViewPager and mTabLayout must already be bound by then,
        // or setupViewPager dereferences null.
        setupViewPager();
    }


    /**
     * State-saving pager: pages away from the current one may be destroyed and later rebuilt
     * through getItem, with their saved state restored.
     */
    class BookPagerAdapter extends FragmentStatePagerAdapter {
        private String[] titles;
        private int[] tabIds;
        private int pageType;

        public BookPagerAdapter(FragmentManager fm, String[] titles, int[] tabIds, int pageType) {
            super(fm);
            this.titles = titles;
            this.tabIds = tabIds;
            this.pageType = pageType;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", position);
            BookRecommendFrament fragment = new BookRecommendFrament();
            fragment.setArguments(bundle);
            return fragment;
        }

        /**
         * 设置ViewPager的title用于在tab中显示
         */
        @Override
        public String getPageTitle(int position) {
            // The modulo keeps the index inside the array. Because getCount equals titles.length,
            // position already lies in 0..8, so this returns titles[position].
            return titles[position % titles.length];
        }
    }


    private ProgressDialog progressDialog;
    private List<File> files;


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Opens MyBookActivity whenever the code matches, whatever grantResults holds.
        if (requestCode == 110) {
            startActivity(new Intent(BookActivity.this, MyBookActivity.class));
        }
    }
}
