/*
 * Bottom-anchored dialog that lists organisation entries (ExpertOrgBean.OrgsBean) and reports one
 * choice. The constructor inflates the layout, binds the views and sizes the window to full width
 * and 300 dp high. Callers then supply data through setItems, which swaps the progress bar for the
 * list. Tapping a row copies its name into provinceView and keeps its id in selectedId. The save
 * button hands the shown text and selectedId to the registered AddressSelectedListener and
 * dismisses. OrgAdapter reads the same items list the dialog changes, so each change is followed
 * by notifyDataSetChanged.
 */
package com.fenlenix.agriculturalinsurance.common.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.bean.ExpertOrgBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择
 */
public class AddressSelectorDialog extends Dialog {
    private static final String TAG = AddressSelectorDialog.class.getSimpleName();

    private ListView listView;
    private TextView saveButton;
    private ProgressBar progressBar;
    private TextView provinceView;

    private OrgAdapter adapter;
    private static final int NO_SELECTION = -1;
    /**
     * Index of the row drawn with a check mark; NO_SELECTION (-1) means none, and getView reads
     * items at this index only when it differs from -1.
     */
    private int selectedPosition = NO_SELECTION;
    /**
     * Id of the last tapped row; it stays 0 until a row is tapped, and that 0 is what the save
     * button reports if nothing was tapped.
     */
    private int selectedId;
    /**
     * Backing list shared with OrgAdapter; setItems copies into it instead of replacing the
     * reference, so the adapter keeps reading the same object.
     */
    private List<ExpertOrgBean.OrgsBean> items = new ArrayList<>();

    private AddressSelectedListener listener;
    public AddressSelectorDialog(Context context) {
        this(context, R.style.bottom_dialog);
    }

    public AddressSelectorDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);

    }
    /**
     * Window params are read, changed and written back with setAttributes so the window applies
     * them; the height goes through dpToPx, so 300 dp on a density-2.0 screen gives 600 px.
     */
    private void initView(Context context) {
        View root = View.inflate(context, R.layout.address_selector, null);
        setContentView(root);
        bindViews(root);
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = dpToPx(context, 300);
        Log.e(TAG, "applyDimens " + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, new DisplayMetrics()));
        params.width = width;
        params.height = height; //设置Dialog 的宽高，主要是可以让dialog的宽度占满全屏

        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
    }

    public void bindViews(View root) {
        listView = (ListView) root.findViewById(R.id.listView);
        saveButton = (TextView) root.findViewById(R.id.tv_save_city);
        progressBar = (ProgressBar) root.findViewById(R.id.progressBar);
        provinceView = (TextView) root.findViewById(R.id.textViewProvince);
        adapter = new OrgAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The size guard keeps get(position) from running against a list that setItems has
                // just emptied.
                if(items.size() > 0) {
                    provinceView.setVisibility(View.VISIBLE);
                    provinceView.setText(items.get(position).getName());
                    selectedId = items.get(position).getId();
                }
            }
        });
        // Save sends whatever provinceView shows, which is an empty string after setItems(null or
        // empty), together with selectedId; the dialog closes whether or not a listener is set.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onOrgSelected(provinceView.getText().toString(),selectedId);
                }
                dismiss();
            }
        });
    }

    public void showDialog(Context context) {
        show();
    }
    /**
     * Multiplies by screen density and rounds up, so 300 dp at density 2.625 is 787.5 and is
     * returned as 788.
     */
    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) Math.ceil(dpValue * scale);
    }

    //设置地址栏数据源
    public void setItems(List<ExpertOrgBean.OrgsBean> items) {
        if(items != null && items.size() > 0) {
            if(progressBar != null) progressBar.setVisibility(View.GONE);
            this.items.clear();
            this.items.addAll(items);
            if(adapter != null) adapter.notifyDataSetChanged();
        }else {
            if(progressBar != null) progressBar.setVisibility(View.VISIBLE);
            if(this.items != null) {
                this.items.clear();
                if(adapter != null) adapter.notifyDataSetChanged();
            }
            if(provinceView != null) provinceView.setText("");

        }

    }

    public void setOnAddressSelectedListener(AddressSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 点击保存后回调，返回所选项的名称和id
     */
    public interface AddressSelectedListener {
        void onOrgSelected(String province,int id);
    }

    class OrgAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public ExpertOrgBean.OrgsBean getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row id is simply the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            OrgViewHolder orgViewHolder;
            if (convertView == null) {
                // Rows are inflated once and their child views cached in the tag, so recycled
                // convertViews skip findViewById.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area, parent, false);
                orgViewHolder = new OrgViewHolder();
                orgViewHolder.nameView = convertView.findViewById(R.id.textView);
                orgViewHolder.checkMarkView = convertView.findViewById(R.id.imageViewCheckMark);
                convertView.setTag(orgViewHolder);
            } else {
                orgViewHolder = (OrgViewHolder) convertView.getTag();
            }
            String name = getItem(position).getName();
            orgViewHolder.nameView.setText(name);
            // A row is marked when its name equals the name at selectedPosition, so rows sharing
            // that name are all marked; TextUtils.equals also treats two null names as equal.
            boolean selected = selectedPosition != AddressSelectorDialog.NO_SELECTION && TextUtils.equals(items.get(selectedPosition).getName(), name);
            orgViewHolder.nameView.setEnabled(!selected);
            orgViewHolder.checkMarkView.setVisibility(selected ? View.VISIBLE : View.GONE);

            return convertView;
        }

        class OrgViewHolder {
            TextView nameView;
            ImageView checkMarkView;
        }
    }
}
