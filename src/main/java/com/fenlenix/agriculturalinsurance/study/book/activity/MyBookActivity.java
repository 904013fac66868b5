/*
 * Shows the PDFs found directly in an upload_bth folder on external storage as a grid, and opens a
 * tapped one in ReadPdfActivity. loadData makes sure the folder exists, scans it into pdfFiles,
 * then attaches the inner adapter. The adapter reads that same list for its count and cells, so
 * the list must be filled before the adapter is set. Each cell shows the file name and a JPEG
 * thumbnail looked up in an img subfolder. The list is built once per loadData, so files added
 * later do not appear until it runs again.
 */
package com.fenlenix.agriculturalinsurance.study.book.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyBookActivity extends BaseActivity {

    @BindView(R.id.book_my_gridview)
    GridView bookMyGridview;
    @BindView(R.id.title)
    CustomTitleBar titele;
    private BookGridAdapter adapter;
    /**
     * Same folder path that BookActivity uses; both the PDFs and the img thumbnail folder hang off
     * it.
     */
    private String uploadPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/upload_bth";
    private List<File> pdfFiles;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mybook;
    }

    @Override
    protected void loadData() {
        super.loadData();

        File file = new File(uploadPath);
        // Creates the folder and any missing parents, so a first run lists an empty folder; the
        // boolean result of mkdirs is not checked.
        if (!file.exists()) {
            try {
                file.mkdirs();
            } catch (Exception e) {
            }
        }
        pdfFiles = listPdfFiles(new File(uploadPath));
        adapter = new BookGridAdapter(this);
        bookMyGridview.setAdapter(adapter);

        bookMyGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null list or a position past the list's size gets the first toast. Otherwise,
                // any exception while building or starting the intent shows the second toast.
                if (pdfFiles == null || pdfFiles.size() < position) {
                    ToastUtil.showLong(MyBookActivity.this, "格式已损坏,打开");
                } else {
                    try {
                        // The path is parsed without a scheme. The same full path also goes in the
                        // "data" extra, and the bare file name goes in "name".
                        Uri uri = Uri.parse(uploadPath + "/" + pdfFiles.get(position).getName());

                        Intent intent = new Intent(MyBookActivity.this, ReadPdfActivity.class);
                        intent.putExtra("data", uploadPath + "/" + pdfFiles.get(position).getName());
                        intent.putExtra("name", pdfFiles.get(position).getName());
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        ToastUtil.showLong(MyBookActivity.this, "格式已损坏,无法打开");
                    }
                }
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        titele.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Scans only the given folder, not subfolders, and keeps entries whose name ends in lower-case
     * ".pdf", so "A.PDF" is skipped. listFiles returns null for a missing folder or a read error,
     * which yields an empty list. Order follows listFiles, which is not guaranteed to be sorted.
     */
    public List<File> listPdfFiles(File file) {
        File[] fileArray = file.listFiles();  // 将所有文件存入数组中
        List<File> files = new ArrayList<>();

        if (fileArray != null) {
            for (int i = 0; i < fileArray.length; i++) {
                File f = fileArray[i];
                String name = f.getName();
                if (name.endsWith(".pdf")) {
                    files.add(f);
                }
            }
        }
        return files;
    }


    public class BookGridAdapter extends BaseAdapter {

        private Context context;
        private LayoutInflater inflater;

        public BookGridAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Null-safe count; a zero count leaves the grid empty.
            return pdfFiles == null ? 0 : pdfFiles.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GridItemHolder holder;
            // Holder pattern: a cell is inflated and sized only when no recycled view is offered,
            // and later binds reuse the holder stored in the tag.
            if (convertView == null) {
                holder = new GridItemHolder();
                convertView = inflater.inflate(R.layout.item_book_local_gridview, parent, false);
                holder.thumbnail = (ImageView) convertView.findViewById(R.id.item_book_gridview_img);
                holder.titleText = (TextView) convertView.findViewById(R.id.item_book_girdview_tv);
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int width = dm.widthPixels;
                // Each cell is one third of the screen width; for example, a 1080 px wide screen
                // gives 360 px cells. Height wraps the content.
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(width / 3, AbsListView.LayoutParams.WRAP_CONTENT);
                convertView.setLayoutParams(params);
                convertView.setTag(holder);
            } else {
                holder = (GridItemHolder) convertView.getTag();
            }
            String name = pdfFiles.get(position).getName();
            holder.titleText.setText(name + "");

            // The thumbnail name swaps the extension, so crop.pdf becomes img/crop.jpg under the
            // upload folder. replaceAll takes a regular expression, in which the dot matches any
            // character.
            File file = new File(uploadPath + "/img", name.replaceAll(".pdf", ".jpg"));
            Log.d("xxx", file.getAbsolutePath());
            // Glide shows the placeholder while loading. Loading through the application context
            // ties the request to the app instead of to this screen's lifecycle.
            Glide.with(getApplicationContext())
                    .load(file)
                    .apply(new RequestOptions().placeholder(R.drawable.pic_default_all))
                    .into(holder.thumbnail);


            return convertView;
        }

        class GridItemHolder {
            ImageView thumbnail;
            TextView titleText;
        }
    }
}
