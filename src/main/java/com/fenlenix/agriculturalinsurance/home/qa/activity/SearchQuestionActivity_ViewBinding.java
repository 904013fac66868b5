/*
 * Resolves twenty-seven views of the search-question layout and stores each in
 * SearchQuestionActivity's field of the same name. These include a pull-to-refresh list, a
 * swipe-refresh container, a hot-search grid and several text-plus-container filter rows. It only
 * assigns and later clears references; listeners and behaviour belong to the activity. The
 * one-argument constructor searches the window's decor view, so the content view must be in place
 * first.
 */
package com.fenlenix.agriculturalinsurance.home.qa.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;

public class SearchQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Target of the binding. unbind nulls it, which marks the binding as released and makes a second
   * unbind throw.
   */
  private SearchQuestionActivity target;

  @UiThread
  public SearchQuestionActivity_ViewBinding(SearchQuestionActivity target) {
    // Delegates with the decor view as the search root. Any view id present in the window can be
    // matched, not only ids inside the activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchQuestionActivity_ViewBinding(SearchQuestionActivity target, View source) {
    this.target = target;

    // Each line fails fast with an IllegalStateException if its id is missing, or if the view
    // found cannot be cast to the stated class. The quoted string is used only in that message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTitleBar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_activity_q_a_library, "field 'mTvTitle'", TextView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.searchbutton = Utils.findRequiredViewAsType(source, R.id.search_button, "field 'searchbutton'", TextView.class);
    // The field receives the PullToRefreshListView wrapper itself, so the activity's field must be
    // declared with a type that accepts that class.
    target.listView = Utils.findRequiredViewAsType(source, R.id.searchquestion, "field 'listView'", PullToRefreshListView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.ll_empty_fragment_course_primary, "field 'emptyLayout'", LinearLayout.class);
    target.gridViewHotSearch = Utils.findRequiredViewAsType(source, R.id.hot_search, "field 'gridViewHotSearch'", GridView.class);
    target.llHotSearch = Utils.findRequiredViewAsType(source, R.id.ll_hot_search, "field 'llHotSearch'", LinearLayout.class);
    target.unanswer = Utils.findRequiredViewAsType(source, R.id.unanswer, "field 'unanswer'", ImageView.class);
    // The swipe-refresh container and the pull-to-refresh list above are two separate views, each
    // bound by its own id.
    target.refreshFragmentCoursePrimary = Utils.findRequiredViewAsType(source, R.id.refresh_fragment_course_primary, "field 'refreshFragmentCoursePrimary'", SwipeRefreshLayout.class);
    target.drawerMeu = Utils.findRequiredViewAsType(source, R.id.drawer_meu, "field 'drawerMeu'", ImageView.class);
    target.tvShaixuan = Utils.findRequiredViewAsType(source, R.id.tv_shaixuan, "field 'tvShaixuan'", TextView.class);
    // The filter rows come as a text view plus its container, for example txtQutu with linQuyu and
    // txtGangwei with linGangwei. Each half is looked up by its own id.
    target.txtQutu = Utils.findRequiredViewAsType(source, R.id.txt_qutu, "field 'txtQutu'", TextView.class);
    target.linQuyu = Utils.findRequiredViewAsType(source, R.id.lin_quyu, "field 'linQuyu'", LinearLayout.class);
    target.txtGangwei = Utils.findRequiredViewAsType(source, R.id.txt_gangwei, "field 'txtGangwei'", TextView.class);
    target.linGangwei = Utils.findRequiredViewAsType(source, R.id.lin_gangwei, "field 'linGangwei'", LinearLayout.class);
    target.txtHangye = Utils.findRequiredViewAsType(source, R.id.txt_hangye, "field 'txtHangye'", TextView.class);
    target.linHangye = Utils.findRequiredViewAsType(source, R.id.lin_hangye, "field 'linHangye'", LinearLayout.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
    target.linType = Utils.findRequiredViewAsType(source, R.id.lin_type, "field 'linType'", LinearLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'layout'", FrameLayout.class);
    target.txtZhongzhi = Utils.findRequiredViewAsType(source, R.id.txt_zhongzhi, "field 'txtZhongzhi'", TextView.class);
    target.txtYangzhi = Utils.findRequiredViewAsType(source, R.id.txt_yangzhi, "field 'txtYangzhi'", TextView.class);
    target.linYangzhizhongzhi = Utils.findRequiredViewAsType(source, R.id.lin_yangzhizhongzhi, "field 'linYangzhizhongzhi'", LinearLayout.class);
    // The back image and the search and filter containers are bound like the rest: a plain typed
    // lookup with no click handling attached here.
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back_activity_search_question, "field 'mImgBack'", ImageView.class);
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search_activity_search_question, "field 'mLlSearch'", LinearLayout.class);
    target.mLlFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter_activity_search_question, "field 'mLlFilter'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchQuestionActivity target = this.target;
    // The check comes before any field is touched, so a repeated call throws and leaves the
    // activity unchanged.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is cleared by an independent assignment, so their order has no effect. A field
    // added to the constructor needs a matching line here, or the activity keeps that view after
    // unbind.
    target.title = null;
    target.mTvTitle = null;
    target.search = null;
    target.searchbutton = null;
    target.listView = null;
    target.emptyLayout = null;
    target.gridViewHotSearch = null;
    target.llHotSearch = null;
    target.unanswer = null;
    target.refreshFragmentCoursePrimary = null;
    target.drawerMeu = null;
    target.tvShaixuan = null;
    target.txtQutu = null;
    target.linQuyu = null;
    target.txtGangwei = null;
    target.linGangwei = null;
    target.txtHangye = null;
    target.linHangye = null;
    target.txtType = null;
    target.linType = null;
    target.layout = null;
    target.txtZhongzhi = null;
    target.txtYangzhi = null;
    target.linYangzhizhongzhi = null;
    target.mImgBack = null;
    target.mLlSearch = null;
    target.mLlFilter = null;
  }
}
