/*
 * Shows the signed-in account's score history as a paged list, with the current total, a history
 * total and, for role 2 only, a filter popup. onCreate picks the title layout and starting filter
 * from the stored role, shows a loading dialog and fires the first request. loadScores is the only
 * path that fetches a page, and it fills the shared scoreList, page and scoreRecord state.
 * Swipe-down, the empty view and the filter entries reset page to 1 and replace the list, while a
 * pull at the list end advances page and appends. ScoreRecordAdapter draws each row and opens a
 * detail screen for some record types.
 */
package com.fenlenix.agriculturalinsurance.mine.IntegralRecord.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.activity.MainContentActivity;
import com.fenlenix.agriculturalinsurance.common.utils.DensityUtils;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.common.view.VpSwipeRefreshLayout;
import com.fenlenix.agriculturalinsurance.home.qa.activity.TestActivity;
import com.fenlenix.agriculturalinsurance.mine.IntegralRecord.bean.ScoreRecordBean;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 功能：积分记录界面
 */
public class ScoreRocordActivity extends AppCompatActivity {
    @BindView(R.id.jifen_rule)
    TextView jifenRule;
    @BindView(R.id.title_score_rocord)
    CustomTitleBar mTitleBar;
    @BindView(R.id.current_jifen)
    TextView currentJifen;
    @BindView(R.id.lv_record)
    PullToRefreshListView mListView;
    @BindView(R.id.refresh_fragment_course_primary)
    VpSwipeRefreshLayout refreshFragmentCoursePrimary;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    /**
     * Replaced by every response, and null until the first response arrives; the rule link reads
     * its href.
     */
    ScoreRecordBean scoreRecord;
    @BindView(R.id.cl_title_activity_score_record)
    ConstraintLayout mClTitle;
    @BindView(R.id.tv_history_score_activity_score_record)
    TextView mTvHistoryScore;
    @BindView(R.id.tv_filtrate_activity_score_record)
    TextView mTvFiltrateActivityScoreRecord;
    private PopupWindow filterPopup;
    /**
     * The list the adapter shows; a refresh swaps in the response's own list, so later appends go
     * into that list.
     */
    private List<ScoreRecordBean.ScorelistBean> scoreList = new ArrayList<>();
    ProgressDialog loadingDialog;
    private ScoreRecordAdapter adapter;
    private int accountId;
    /**
     * 1-based page index, set back to 1 by every load that replaces the list.
     */
    private int page = 1;
    /**
     * Filter value sent with each request: -1 for role 2 until a filter is chosen, 0 for every
     * other role, and -1, 0 or 1 once a popup entry is tapped.
     */
    private int filterType = -1;
    /**
     * Role read from the SpUtils key "isAdmin"; -1 when nothing is stored, and only the value 2
     * unlocks the filter.
     */
    private int userRole;

    @Override
    public void onBackPressed() {
        // Result code 200 is set on both exits, here and on the title bar back button, so the
        // caller gets the same code either way.
        setResult(200);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_record);

        ButterKnife.bind(this);
        userRole = SpUtils.getInt("isAdmin", -1);
        // Role 2 gets the filter button and the history total centred in the parent; other roles
        // lose the filter, and the history total is pinned 10dp from the right edge. clear() drops
        // every earlier constraint of that view before the new ones are added.
        if(userRole == 2) {
            mTvFiltrateActivityScoreRecord.setVisibility(View.VISIBLE);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(mClTitle);
            constraintSet.clear(mTvHistoryScore.getId());
            constraintSet.centerHorizontally(mTvHistoryScore.getId(), 0);
            constraintSet.applyTo(mClTitle);

            filterType = -1;
        }else{
            mTvFiltrateActivityScoreRecord.setVisibility(View.GONE);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(mClTitle);
            constraintSet.clear(mTvHistoryScore.getId());
            constraintSet.connect(mTvHistoryScore.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, SmartUtil.dp2px(10.0F));
            constraintSet.applyTo(mClTitle);

            filterType = 0;
        }
        // The dialog is shown before the first request and is dismissed through dismissDialog on
        // every response and every error.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setTitle("获取积分记录...");
        loadingDialog.show();
        // initData runs last because it starts the first request, so every listener and the popup
        // are in place before any result can arrive.
        initPopupWindow();
        setListeners();
        initData();
    }

    private void setListeners() {
        mTitleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(200);
                finish();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        // Swipe-down reloads from page 1 and replaces the list.
        refreshFragmentCoursePrimary.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadScores(true);
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The swipe layout is enabled only while the first adapter position is on screen,
                // so a downward swipe further into the list scrolls it instead of starting a
                // refresh.
                if (firstVisibleItem == 0) {
                    refreshFragmentCoursePrimary.setEnabled(true);
                } else {
                    refreshFragmentCoursePrimary.setEnabled(false);
                }
            }
        });
        // Only the pull at the list end is used here; reloading from the top goes through the
        // swipe layout.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request. An empty last page and the error path
                // decrement it again, so the next pull asks for the same page.
                page++;
                loadScores(false);
            }
        });
        // The empty view appears after a failed request, and tapping it retries from page 1.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                loadScores(true);
            }
        });
        jifenRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ScoreRocordActivity.this, JifenRule.class);
                // Nothing opens until a response has been parsed and it carries a non-empty href;
                // that href becomes the page JifenRule loads.
                if (scoreRecord != null) {
                    if (!TextUtils.isEmpty(scoreRecord.getHref())) {
                        intent.putExtra("jifenrule", scoreRecord.getHref());
                        startActivity(intent);
                    }

                }
            }
        });

        mTvFiltrateActivityScoreRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showAsDropDown places the popup directly under the filter button.
                if (filterPopup != null) {
                    filterPopup.showAsDropDown(mTvFiltrateActivityScoreRecord);
                }
            }
        });

    }

    /**
     * 初始化popupWindow
     */
    private void initPopupWindow() {
        // Builds the filter popup from three entries, which in order set filterType to -1, 0 and
        // 1; each one resets to page 1, reloads and then closes the popup.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_filtrate, null, false);

        LinearLayout allLayout = (LinearLayout) contentView.findViewById(R.id.layout_all_popupwindow_filtrate);
        LinearLayout increasedLayout = (LinearLayout) contentView.findViewById(R.id.layout_increased_popupwindow_filtrate);
        LinearLayout reducedLayout = (LinearLayout) contentView.findViewById(R.id.layout_reduced_popupwindow_filtrate);

        allLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page is reset before loadScores because the request reads page and filterType at
                // the moment it is built, so the new filter starts from its first page.
                page = 1;
                filterType = -1;
                loadScores(true);
                if (filterPopup != null) {
                    filterPopup.dismiss();
                }
            }
        });
        increasedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                filterType = 0;
                loadScores(true);
                if (filterPopup != null) {
                    filterPopup.dismiss();
                }
            }
        });
        reducedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                filterType = 1;
                loadScores(true);
                if (filterPopup != null) {
                    filterPopup.dismiss();
                }
            }
        });


        int width = DensityUtils.dp2px(this, 100.0F);
        int height = DensityUtils.dp2px(this, 100.0F);

        // The popup is 100dp square, converted to pixels, and the false argument keeps it from
        // taking focus.
        filterPopup = new PopupWindow(contentView, width,
                height, false);

        filterPopup.setTouchable(true); // 设置PopupWindow可触摸
        filterPopup.setOutsideTouchable(true); // 设置非PopUpWindow区域可触摸
    }

    private void initData() {
        // The account id is stored under "accountId", and 0 is used when nothing is stored.
        accountId = SpUtils.getInt("accountId", 0);
        loadScores(true);
        // This placeholder stays until a response with a list arrives and replaces it with the
        // total.
        currentJifen.setText("加载中...");
    }

    /**
     * Fetches one page for accountId, filterType and page as they stand at call time, with a
     * constant 15 as the fourth argument. When refresh is true the response's rows replace
     * scoreList; when it is false they are appended. Every callback path stops the refresh
     * indicators and dismisses the loading dialog.
     */
    private void loadScores(final boolean refresh) {
        ServerApi.getAccountScore(this, accountId, filterType, 15, page,
                new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // Both refresh indicators are reset before the data is checked, so a
                        // response without a list still stops the spinners.
                        if ((refreshFragmentCoursePrimary != null) && refreshFragmentCoursePrimary.isRefreshing()) {
                            refreshFragmentCoursePrimary.setRefreshing(false);
                        }
                        emptyView.setVisibility(View.GONE);
                        Log.e("JFJL", response);
                        if (mListView != null) {
                            mListView.onRefreshComplete();
                        }

                        // A null result or a null scorelist counts as no data: a toast is shown
                        // and the list and totals stay as they were.
                        scoreRecord = JsonUtil.fromJson(response, ScoreRecordBean.class);
                        if ((scoreRecord != null) && (scoreRecord.getScorelist() != null)) {//后台正常数据
                            if (currentJifen != null) {
                                currentJifen.setText(scoreRecord.getTotalscore() + "");
                            }

                            if (mTvHistoryScore != null) {
                                // The history total is put into the historyScore format string.
                                mTvHistoryScore.setText(
                                        String.format(getResources().getString(R.string.historyScore), scoreRecord.getHtotalscore())
                                );
                            }

                            if (refresh) {
                                // The old list is emptied, then replaced by the response's list,
                                // and that list is the one later pages append to.
                                scoreList.clear();
                                scoreList = scoreRecord.getScorelist();
                            }
                            else {
                                // On the last page the response rows are appended, and the page is
                                // rolled back only when they are empty. The summed score is only logged.
                                if (scoreRecord.isLastPage()) {
                                    ToastUtil.showLong(ScoreRocordActivity.this, "没有更多数据了");
                                    scoreList.addAll(scoreRecord.getScorelist());
                                    if (scoreRecord.getScorelist().isEmpty()) {
                                        page--;
                                    }
                                    int totalScore = 0;
                                    for (int i = 0; i < scoreList.size(); i++) {
                                        int score = scoreList.get(i).getScore();
                                        totalScore += score;

                                    }
                                    Log.e("JFALL", "" + totalScore);
                                }
                                else {
                                    scoreList.addAll(scoreRecord.getScorelist());
                                }

                            }

                            // The adapter is created on the first successful response and
                            // afterwards only receives the current list; until then the list view
                            // has no adapter.
                            if (adapter == null) {
                                adapter = new ScoreRecordAdapter(ScoreRocordActivity.this, scoreList);
                                mListView.setAdapter(adapter);
                            }
                            else {
                                adapter.setScoreList(scoreList);
                            }

                            adapter.notifyDataSetChanged();
                            dismissDialog(loadingDialog);
                        }
                        else {
                            ToastUtil.showLong(ScoreRocordActivity.this, "暂时还没有数据!");
                            dismissDialog(loadingDialog);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request shows the empty view so the user can tap to retry,
                        // while rows already loaded stay in the adapter.
                        emptyView.setVisibility(View.VISIBLE);
                        if (mListView != null) {
                            mListView.onRefreshComplete();
                        }
                        if ((refreshFragmentCoursePrimary != null) && refreshFragmentCoursePrimary.isRefreshing()) {
                            refreshFragmentCoursePrimary.setRefreshing(false);
                        }

                        Log.e("JFJLERROR", e + "");
                        // Undo the increment made before a pull-up request. Refresh requests did
                        // not increment, so they leave page as is.
                        if (!refresh) {
                            page--;
                        }
                        dismissDialog(loadingDialog);
                    }
                });
    }

    /**
     * Dismisses the dialog only while it is still showing and only while its activity is not
     * finishing or destroyed, so a callback that arrives after the screen has closed leaves it
     * alone. The dialog's context is a wrapper, and getBaseContext unwraps one level to reach the
     * activity.
     */
    public void dismissDialog(ProgressDialog progressDialog) {
        if (progressDialog != null && progressDialog.isShowing()) {
            Context context = ((ContextWrapper) progressDialog.getContext()).getBaseContext();
            //判断此context为Activity的Context
            if (context instanceof Activity) {
                // isDestroyed exists only from API 17, so older versions check isFinishing alone.
                if (Build.VERSION.SDK_INT >= 17) {
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                        progressDialog.dismiss();
                    }
                }
                else {
                    if (!((Activity) context).isFinishing()) {
                        progressDialog.dismiss();
                    }
                }
            }
            //判断此context不是Activity的Context
            else {
                // A base context that is not an activity has no lifecycle to check, so the dialog
                // is dismissed directly.
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Adapter over the activity's score rows; it reads the stored role itself so that the detail
     * link can depend on the role.
     */
    public static class ScoreRecordAdapter extends BaseAdapter {
        private final int userRole;
        int count = 0;
        private Context context;
        private List<ScoreRecordBean.ScorelistBean> scoreList;

        /**
         * The list is kept by reference, not copied, so changes made to it show after
         * notifyDataSetChanged.
         */
        public ScoreRecordAdapter(Context context, List<ScoreRecordBean.ScorelistBean> scorelistBeans) {
            this.context = context;
            scoreList = scorelistBeans;

            userRole = SpUtils.getInt("isAdmin", -1);
        }

        @Override
        public int getCount() {

            return scoreList.size();
        }

        @Override
        public Object getItem(int position) {

            return scoreList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final ScoreRecordBean.ScorelistBean item = scoreList.get(position);

            // Rows are recycled: a new view stores its holder as the tag and a reused view gives
            // it back, so every field below has to be set again on each call.
            final ViewHolder holder;
            if (null == convertView) {
                convertView = View.inflate(context, R.layout.item_score_record, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The deleted flag picks the name colour, and it also decides the score sign further
            // down.
            if (item.isIsdelete()) {
                holder.operationRecord.setTextColor(Color.parseColor("#F5A31D"));
                holder.mTvDetailItemScoreRecord.setVisibility(View.VISIBLE);
            }
            else {
                holder.operationRecord.setTextColor(Color.parseColor("#B01E22"));
                holder.mTvDetailItemScoreRecord.setVisibility(View.GONE);
            }

            // A missing name, an empty one and the literal text "null" all show the fallback
            // label.
            if ((item.getMeatName() == null) || item.getMeatName().equals("") || item.getMeatName().equals("null")) {
                holder.operationRecord.setText("其他");
            }
            else {
                holder.operationRecord.setText(item.getMeatName());
            }

            // A non-negative score takes its sign from the deleted flag, so 5 shows as "-5" when
            // deleted and "+5" otherwise; a negative score such as -3 already has its sign and
            // shows as "-3".
            if (item.getScore() >= 0) {

                if (item.isIsdelete()) {
                    holder.numRecord.setText("-" + item.getScore());
                }
                else {
                    holder.numRecord.setText("+" + item.getScore());
                }


            }
            else {
                holder.numRecord.setText(item.getScore() + "");
            }
            // The create time is formatted as milliseconds since the epoch, in the device's
            // default time zone.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dateString = format.format(item.getCreateTime());
            if (dateString != null) {
                holder.dateRecord.setText(dateString);
            }
            else {
                holder.dateRecord.setText("");
            }

            // A row with no name, a create time of 0 and a score of 0 is hidden; the else branch
            // makes a recycled view visible again.
            if (((item.getMeatName() == null) || item.getMeatName().equals("") || item.getMeatName().equals("null")) && (item.getCreateTime() == 0 && item.getScore() == 0)) {
                convertView.setVisibility(View.GONE);
            }
            else {
                convertView.setVisibility(View.VISIBLE);
            }

            // Role 2 always sees the detail link and other roles never do, whatever the deleted
            // flag set above.
            if (userRole == 2) {
                holder.mTvDetailItemScoreRecord.setVisibility(View.VISIBLE);
            }else{
                holder.mTvDetailItemScoreRecord.setVisibility(View.GONE);
            }

            // A new listener is attached on every bind so that it captures this row's item rather
            // than one from a recycled row.
            holder.mTvDetailItemScoreRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 1 opens TestActivity with the record's value as the question id; type 4
                    // opens MainContentActivity with the value as its id and fixed labels; types 2
                    // and 3 and any other value do nothing.
                    switch(item.getType()){
                        case 1://问答
                            Intent intent = new Intent(context, TestActivity.class);
                            intent.putExtra("questionId", "" + item.getValue());
                            intent.putExtra("accountPic", "");
                            intent.putExtra("accountName", "");
                            context.startActivity(intent);
                            break;

                        case 2:
                            break;

                        case 3:

                            break;

                        case 4:
                            Intent intent1 = new Intent();
                            Bundle bundle = new Bundle();
                            intent1.setClass(context, MainContentActivity.class);
                            bundle.putString("idtype", "1");
                            bundle.putString("href", "1");
                            bundle.putString("titleName", "删除的农情");
                            bundle.putInt("id", item.getValue());
                            bundle.putString("type", "农情");
                            intent1.putExtras(bundle);
                            context.startActivity(intent1);
                            break;
                    }

                }
            });
            return convertView;
        }

        public List<ScoreRecordBean.ScorelistBean> getScoreList() {
            return scoreList;
        }

        /**
         * Swaps in the list reference and redraws; loadScores also calls notifyDataSetChanged
         * right after this.
         */
        public void setScoreList(List<ScoreRecordBean.ScorelistBean> scoreList) {
            this.scoreList = scoreList;
            notifyDataSetChanged();
        }

        /**
         * Holds the four row TextViews, which ButterKnife fills in the constructor from the
         * inflated row.
         */
        static class ViewHolder {
            @BindView(R.id.operation_record)
            TextView operationRecord;
            @BindView(R.id.num_record)
            TextView numRecord;
            @BindView(R.id.date_record)
            TextView dateRecord;
            @BindView(R.id.tv_detail_item_score_record)
            TextView mTvDetailItemScoreRecord;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
