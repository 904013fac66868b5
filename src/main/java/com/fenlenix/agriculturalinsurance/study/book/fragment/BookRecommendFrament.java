/*
 * Shows a pull-to-refresh grid of downloadable books for the id passed in the arguments, and
 * downloads a tapped book as a PDF. loadBooks requests a page from the server, parses it into
 * BookTechnologyEntity and appends it to the shared books list. It then drops any book whose title
 * plus ".pdf" already sits in downloadDir and refreshes BookGridAdapter, which reads the same
 * list. Tapping a cover opens showDownloadDialog, which checks storage permission and the file
 * name before downloadBook streams the file with a progress dialog and marks the book complete.
 * isRefreshing and pageIndex together decide which page each request asks for.
 */
package com.fenlenix.agriculturalinsurance.study.book.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.MyApplication;
import com.fenlenix.agriculturalinsurance.common.base.BaseFragment;
import com.fenlenix.agriculturalinsurance.common.utils.ImageLoader;
import com.fenlenix.agriculturalinsurance.common.utils.LogUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.study.book.activity.BookActivity;
import com.fenlenix.agriculturalinsurance.study.book.bean.BookTechnologyEntity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

public class BookRecommendFrament extends BaseFragment {
    @BindView(R.id.fragment_book_reconmend_gridview)
    PullToRefreshGridView mGridView;
    /**
     * PDFs are written directly in this folder on external storage, and its listing decides which
     * books count as already downloaded; cover images go into its img subfolder.
     */
    private String downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/upload_bth";
    private int bookId;
    /**
     * Last parsed response; replaced on every successful request.
     */
    private BookTechnologyEntity entity;
    private ProgressDialog progressDialog;

    /**
     * 1-based page number. It moves up on pull-up and goes back to 1 when a pull-down brings
     * items.
     */
    private int pageIndex = 1;
    /**
     * Set true by a pull-down and false by a pull-up. While true, requests ask for page 1 and a
     * non-empty reply replaces the list instead of appending to it.
     */
    private boolean isRefreshing;
    /**
     * The same list object is handed to BookGridAdapter, so it must be changed in place (clear,
     * addAll, remove) and followed by notifyDataSetChanged, never reassigned.
     */
    private List<BookTechnologyEntity.ListBean> books = new ArrayList<>();

    private Activity activity;
    private BookGridAdapter adapter;


    /**
     * 下拉刷新
     */
    private void setupRefresh() {
        // Both directions send the same id offset used in initView; only the page selection
        // differs.
        mGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                isRefreshing = true;
                loadBooks(bookId + 40);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Example: after the first page, a pull-up sets pageIndex to 2 and requests page
                // 2; if that request fails, onError brings it back to 1.
                pageIndex++;
                isRefreshing = false;
                loadBooks(bookId + 40);
            }
        });
    }


    /**
     * PDF files found in downloadDir; null until the first successful response calls
     * refreshLocalFiles, and rebuilt after each finished download.
     */
    private List<File> localFiles;

    public void showToast(String msg) {
        // activity is only set in initView, so any toast requested before that is dropped.
        if (activity == null) {
            return;
        }
        ToastUtil.showLong(activity, msg);

    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    /**
     * 网络获取数据
     */


    public void loadBooks(int id) {
        // The page sent is 1 while isRefreshing and otherwise pageIndex, with a page size of 10,
        // sorted by createTime. The callbacks check mGridView for null because unbinding the views
        // sets it to null before a late reply can arrive.
        ServerApi.getBookRoomList(getActivity(), id + "", "createTime", (isRefreshing ? 1 : pageIndex) + "", "10", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // Only a failed pull-up rolls back its increment; a failed refresh or first load
                // leaves pageIndex as it was.
                if (!isRefreshing && pageIndex > 1) //当请求失败的时候,把pageIndex--
                    pageIndex--;
                if (mGridView != null) {
                    mGridView.onRefreshComplete();
                }
                LogUtils.logErrorWithTag("网络书屋异常", "" + e);

            }

            @Override
            public void onResponse(String s, int i) {
                LogUtils.logDebug(s + "Fragment:网络书屋", "BookRecommendFrament");
                if (mGridView != null) {
                    mGridView.onRefreshComplete();
                    Gson gson = new Gson();
                    // Gson throws on malformed JSON, and an empty body yields null, which the
                    // check below skips.
                    entity = gson.fromJson(s, BookTechnologyEntity.class);
                    if (entity != null) {
                        // Rescanned before filtering so that books downloaded since the last
                        // request are recognised.
                        refreshLocalFiles();
                        List<BookTechnologyEntity.ListBean> data = entity.getList();
                        // An empty or missing page leaves the list unchanged and only shows a
                        // toast, even during a pull-down.
                        if (data != null && data.size() >= 1) {
                            if (isRefreshing) {
                                // A non-empty pull-down replaces everything shown and restarts
                                // paging at 1.
                                books.clear();
                                pageIndex = 1;
                            }

                            books.addAll(data);
                            // Filters the whole list, not just the new page: a book is removed
                            // when downloadDir holds a file named exactly its title plus ".pdf".
                            // Example: title "Rice" matches Rice.pdf but not rice.pdf or Rice.PDF.
                            Iterator<BookTechnologyEntity.ListBean> iterator = books.iterator();
                            while (iterator.hasNext()) {
                                String localFileNameRegix = iterator.next().getTitle();
                                for (int idx = 0; idx < localFiles.size(); idx++) {
                                    if ((localFileNameRegix + ".pdf").equals(localFiles.get(idx).getName())) {
                                        iterator.remove();
                                    }
                                }

                            }
                            // The adapter is created on the first response that has items and
                            // reused afterwards, since it holds the books list itself.
                            if (adapter == null) {
                                adapter = new BookGridAdapter(MyApplication.getInstance(), books);
                                mGridView.setAdapter(adapter);
                            } else {

                                adapter.notifyDataSetChanged();
                            }

                        } else {
                            ToastUtil.showLong(context,"没有更多数据了");
                        }




                    }
                }
            }


        });

    }

    /**
     * 更新本地文件集合
     */
    public void refreshLocalFiles() {
        // Creates downloadDir if absent. A failure here is not reported, and listPdfFiles then
        // returns an empty list.
        File file = new File(downloadDir);
        if (!(file.exists())) {
            try {
                file.mkdirs();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        File mFile = new File(downloadDir);
        localFiles = listPdfFiles(mFile);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_item;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Mode.BOTH enables both pull-down and pull-up, which setupRefresh maps to a refresh and
        // to the next page.
        mGridView.setMode(PullToRefreshBase.Mode.BOTH);

        Bundle bundle = getArguments();
        this.activity = getActivity();
        // Without arguments nothing is requested until the user pulls; getInt gives 0 when "id" is
        // missing.
        if (bundle != null) {
            bookId = bundle.getInt("id");
            loadBooks(bookId + 40);
        }

        setupRefresh();
    }


    /**
     * Grid adapter over the fragment's books list; each cell shows the cover with either a status
     * label or the title.
     */
    public class BookGridAdapter extends BaseAdapter {
        private List<BookTechnologyEntity.ListBean> beans;
        private LayoutInflater inflater;
        private Context context;


        public BookGridAdapter(Context context, List<BookTechnologyEntity.ListBean> beans) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.beans = beans;
        }

        @Override
        public int getCount() {
            return beans == null ? 0 : beans.size();
        }

        @Override
        public BookTechnologyEntity.ListBean getItem(int position) {
            return beans.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; rows are addressed by position only.
            return 0;
        }

        /**
         * Holds only the bean from the latest getView call, so the click listener below reads
         * beans.get(position) again instead of relying on it.
         */
        private BookTechnologyEntity.ListBean currentBean;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (null == convertView) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_book_recommend_gridview, parent, false);
                // Cell width is set from the screen only when activity is known; otherwise the
                // layout's own parameters apply. Example: a 1080-pixel-wide screen gives 360-pixel
                // cells.
                if (activity != null) {
                    DisplayMetrics dm = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                    int screenWidth = dm.widthPixels;
                    convertView.setLayoutParams(new AbsListView.LayoutParams(screenWidth / 3, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                holder.imageView = convertView.findViewById(R.id.item_book_gridview_img);
                holder.titleView = convertView.findViewById(R.id.item_book_girdview_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            currentBean = beans.get(position);
            if (currentBean != null) {

                // Downloading takes priority over completed, which takes priority over the plain
                // title.
                if (currentBean.isdownload()) {
                    holder.titleView.setText("下载中..");
                } else if (currentBean.isComplete()) {
                    holder.titleView.setText("已完成");
                } else {

                    holder.titleView.setText(currentBean.getTitle());
                }


                if (currentBean.getPic() != null) {
                    ImageLoader.displayImage(activity, holder.imageView, ApiConfig.baseUrl + currentBean.getPic());
                }

                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /**
                         * 从网络用ok下载之前先判断本地是否下载过.如果下载过不予许再次下载
                         */
                        if (beans != null) {
                            // Looked up at click time by the captured position, so it is whatever
                            // book sits at that position when tapped.
                            final BookTechnologyEntity.ListBean currentBean = beans.get(position);

                            // A tap on a completed book does nothing; a tap on a book that is
                            // downloading only shows a toast.
                            if (!currentBean.isComplete() && !currentBean.isdownload()) {
                                showDownloadDialog(ApiConfig.baseUrl + currentBean.getUrl(), "" + currentBean.getTitle(), position);
                            } else if (!currentBean.isComplete() && currentBean.isdownload()) {
                                showToast("已在下载中");
                            }
                        }
                    }
                });
            }


            return convertView;
        }

        class ViewHolder {
            ImageView imageView;
            TextView titleView;
        }


    }

    /**
     * Lists only the immediate children of root whose names end in lower-case ".pdf". Subfolders
     * are not searched, and a missing or unreadable folder gives an empty list.
     */
    public List<File> listPdfFiles(File root) {
        File[] files = root.listFiles();
        List<File> pdfFiles = new ArrayList<>();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].getName().endsWith(".pdf")) {
                    pdfFiles.add(files[i]);
                }

            }
        }
        return pdfFiles;
    }


    /**
     * True only when fileName, after resolving "..", links and separators, names an entry directly
     * inside dir. Example: "a.pdf" passes, while "../a.pdf" and "sub/a.pdf" fail because their
     * parent is not dir. An IOException during resolution counts as false.
     */
    private boolean isInsideDir(String dir, String fileName) {
        try {
            File base = new File(dir).getCanonicalFile();
            File target = new File(base, fileName).getCanonicalFile();
            return base.equals(target.getParentFile());
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Fetches a cover into downloadDir/img under fileName; a name that would land outside that
     * folder is logged and skipped.
     */
    public void downloadImage(String url, String dir, String fileName) {
        if (!isInsideDir(downloadDir + "/img", fileName)) {
            LogUtils.logErrorWithTag("" + fileName, "获取图片Error");
            return;
        }
        OkHttpUtils//
                .get()//
                .url(url)//
                .build()//
                .execute(new FileCallBack(downloadDir + "/img", fileName) {

                    @Override
                    public void onResponse(File file, int id) {
                        Log.e("xxx", file.getAbsolutePath());
                        BookActivity activity = (BookActivity) getActivity();
                    }


                    @Override
                    public void inProgress(float progress, long total, int id) {

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.logErrorWithTag("" + e, "获取图片Error");
                    }

                });
    }

    /**
     * Downloads a book into dir/fileName with a progress dialog. The result is recorded on the
     * book that was at the given position when the download started.
     */
    private void downloadBook(String url, String dir, String fileName, final int position) {
        LogUtils.logDebug("下载的路径是:" + url, "BookRecommendFrament");
        // Taken before the request starts, so later list changes cannot redirect the result. A
        // position past the end yields null, and the result then updates no book.
        final BookTechnologyEntity.ListBean downloadBean = books != null && books.size() > position ? books.get(position) : null;
        progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle("正在下载");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.show();
        OkHttpUtils//
                .get()//
                .url(url)//
                .build()//
                .execute(new FileCallBack(dir, fileName) {

                    @Override
                    public void onResponse(File file, int id) {
                        if (progressDialog != null) {
                            dismissDialog(progressDialog);
                        }
                        if (books != null) {
                            // The list may have been refreshed or shrunk while downloading. The
                            // book taken when the download started is updated, not the current row.
                            if (downloadBean != null) {
                                BookTechnologyEntity.ListBean bean = downloadBean;
                                if (bean != null) {
                                    bean.setIsdownload(false);
                                    bean.setComplete(true);
                                    // After the PDF is saved, the cover is fetched under the
                                    // book's title plus ".jpg". localFiles is rebuilt so the next
                                    // load filters this book out.
                                    downloadImage(ApiConfig.baseUrl + bean.getPic(), dir, bean.getTitle() + ".jpg");
                                    localFiles = listPdfFiles(new File(downloadDir));
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }


                    }


                    @Override
                    public void inProgress(float progress, long total, int id) {
                        if (progressDialog != null) {
                            // progress is a fraction from 0 to 1, scaled to the dialog's 0 to 100
                            // range; for example, 0.37 shows 37.
                            progressDialog.setProgress((int) (progress * 100));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("下载失败");
                        Log.e("EEEEEEEEEE", e + "");
                        // Removes any partly written file so it is not later taken for a finished
                        // download.
                        new File(dir, fileName).delete();

                        if (books != null) {
                            if (downloadBean != null) {
                                BookTechnologyEntity.ListBean bean = downloadBean;
                                if (bean != null) {
                                    bean.setIsdownload(false);
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                        if (progressDialog != null) {
                            dismissDialog(progressDialog);
                        }

                    }

                });
    }

    /**
     * Dismisses only while the dialog's host activity is alive, since dismissing on a finishing or
     * destroyed activity can throw. isDestroyed needs API 17, so older versions check isFinishing
     * only. The cast requires the dialog's context to be a ContextWrapper.
     */
    public void dismissDialog(ProgressDialog progress) {
        if (progress != null && progress.isShowing()) {
            ContextWrapper contextWrapper = (ContextWrapper) progress.getContext();
            Context context = contextWrapper.getBaseContext();
            if (context instanceof Activity) {
                if (Build.VERSION.SDK_INT >= 17) {
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                        progress.dismiss();
                    }
                } else {
                    if (!((Activity) context).isFinishing()) {
                        progress.dismiss();
                    }
                }
            } else {
                progress.dismiss();
            }
        }
    }

    /**
     * Asks for confirmation. On the positive button without write permission it requests storage
     * access and downloads nothing, so the user must tap again after granting.
     */
    private void showDownloadDialog(final String url, final String name, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("是否下载图书");
        builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                int hasPermission = ContextCompat.checkSelfPermission(context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (hasPermission == PackageManager.PERMISSION_GRANTED) {
                    // Rejects titles that would place the file outside downloadDir, such as ones
                    // containing a separator or "..".
                    if (!isInsideDir(downloadDir, name + ".pdf")) {
                        showToast("下载失败");
                        return;
                    }
                    // downloadBook captures the book before the flag below is set; both refer to
                    // the same position.
                    downloadBook(url, downloadDir, name + ".pdf", position);
                    if (books != null) {
                        if (books.size() > position) {
                            // Marks the row as downloading, so its label changes and further taps
                            // only show a toast.
                            books.get(position).setIsdownload(true);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    Toast.makeText(context, "请先授权app访问本地存储卡", Toast.LENGTH_SHORT).show();
                    ActivityCompat.requestPermissions((Activity) context,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                            111
                    );
                }
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }


}
