/*
 * Shows one paged list of technology entries for a type id and type, read from the fragment
 * arguments in onAttach. A pull-down fetches page 1 and replaces the list; a pull-up advances
 * pageNo and appends the next page, unless the last reply marked the last page, in which case it
 * shows a toast and ends the refresh after a second. Each reply or error ends the refresh
 * indicator, and parsed replies reset pageNo and lastPage from the server.
 */
package com.fenlenix.agriculturalinsurance.study.technology.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.study.technology.adapter.TecLVAdapter;
import com.fenlenix.agriculturalinsurance.study.technology.bean.UserTecBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TecFragment extends Fragment {
    private static final String TAG = "TecFragment";
    @BindView(R.id.lv)
    PullToRefreshListView listView;
    Unbinder unbinder;
    private int typeId;
    private int type;

    /**
     * Handed to the adapter through setItems after each load; a pull-down clears it and a pull-up
     * appends to it.
     */
    private List<UserTecBean.ResultBean> results = new ArrayList<>();
    private TecLVAdapter adapter;


    /**
     * Number of the page last requested, or as the server last reported it.
     */
    private int pageNo = 1;
    /**
     * Taken from each parsed reply; while true, a pull-up fetches nothing.
     */
    private boolean lastPage;
    private boolean loading;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        if (args != null) {
            typeId = args.getInt("typeid", 0);
            type = args.getInt("type", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_tec, container, false);
        unbinder = ButterKnife.bind(this, root);
        // BOTH enables pull-down and pull-up, which setupRefreshListener maps to a reload and to
        // the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new TecLVAdapter(getActivity());
        listView.setAdapter(adapter);
        setupRefreshListener();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets listView to null, which is why the network callbacks and the delayed
        // runnable check it before use.
        unbinder.unbind();
    }

    /**
     * Uses the same keys that onAttach reads and loadPage rewrites.
     */
    public static TecFragment newInstance(int id, int type) {
        TecFragment fragment = new TecFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("typeid", id);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * With pulldown, this asks for page 1 and replaces results on success. Otherwise it appends
     * the page at pageNo, which onPullUpToRefresh has already advanced. It writes id and type into
     * the arguments but leaves the typeId and type fields unchanged.
     */
    public void loadPage(int id, int type, boolean pulldown) {
        Bundle args = getArguments();
        if (args != null) {
            args.putInt("typeid", id);
            args.putInt("type", type);
        }
        // Id and page go to the server as strings; a pull-down always asks for page 1 whatever
        // pageNo holds.
        ServerApi.getOperativeList(getActivity(), "" + id, "" + (pulldown ? 1 : pageNo), type, "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "getusetecerror_" + e.getMessage());
                if (listView != null) {
                    // Call Refresh Complete.
                    listView.onRefreshComplete();
                }
                // This steps back the page advanced by the pull-up so the next pull asks for it
                // again. Page 1 is never decremented, and a failed pull-down keeps the page.
                if (!pulldown && pageNo > 1) pageNo--;
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "" + response);
                if (listView != null) {
                    // Call Refresh Complete.
                    listView.onRefreshComplete();
                }
                // An unparsable reply leaves the list, pageNo and lastPage as they were.
                UserTecBean userTec = JsonUtil.fromJson(response, UserTecBean.class);
                if (userTec == null) {

                    return;
                }
                // The server's page number overwrites pageNo even for an empty result. With pageNo
                // 2, a pull-up makes it 3 and asks for page 3; a reply of page 3 with isLastPage
                // true makes the next pull-up show the toast instead of asking for page 4.
                lastPage = userTec.isIsLastPage();
                pageNo = userTec.getPageNo();
                List<UserTecBean.ResultBean> tmpList = userTec.getResult();
                // An empty page returns before appending; a pull-down that gets nothing empties the
                // list, since pageNo is taken from its reply.
                if (tmpList == null || tmpList.size() < 1) {
                    if (pulldown) {
                        results.clear();
                        adapter.setItems(results);
                    }
                    return;
                }
                // Clearing only on pull-down keeps a pull-up appending to the pages already shown.
                if (pulldown) results.clear();
                results.addAll(tmpList);
                adapter.setItems(results);
            }
        });
    }

    /**
     * Setup the refresh listener for the ListView.
     */
    private void setupRefreshListener() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Do work to refresh the list here.
                loadPage(typeId, type, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (lastPage) {
                    Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                    // Nothing is fetched here, so this delayed call is what ends the pull-up
                    // refresh.
                    listView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (listView != null) {
                                // Call Refresh Complete.
                                listView.onRefreshComplete();
                            }
                        }
                    }, 1000);
                } else {
                    // Advancing before the request makes loadPage ask for the next page; onError
                    // steps it back if the request fails.
                    pageNo++;
                    loadPage(typeId, type, false);
                }
            }
        });
    }
}
