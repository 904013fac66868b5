/*
 * Shows one level of regions at a time in a list, driven by AddressDialogEngine. A tap hands the
 * position to the engine, the back button pops the engine's history, and refresh redraws the list,
 * the back button and the selected-region text from the engine's state. When the engine reports
 * completion it has already called the listeners, and the list is left as it was. Opening through
 * show resets the engine, so each opening starts again from the first level or from the preset
 * city.
 */
package com.fenlenix.agriculturalinsurance.common.utils.address;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlenix.agriculturalinsurance.R;

import java.util.List;

/**
 * 逐级选择地区的对话框，逻辑在AddressDialogEngine中；选完后由调用方在回调里关闭
 */
public class AddressDialog extends Dialog {
    /**
     * Owns all selection state; the views only mirror it through refresh.
     */
    private AddressDialogEngine engine;
    private ArrayAdapter<String> adapter;
    private ListView mLv;
    private TextView mTvBack;
    private TextView mTvSelected;

    public AddressDialog(Context context, List<AddressItem> items) {
        this(context, items, null, null);
    }

    /**
     * @param province 预先选定的省
     * @param city     预先选定的市，从它的区县开始选
     */
    public AddressDialog(Context context, List<AddressItem> items, String province, String city) {
        super(context, R.style.common_dialog);
        setContentView(R.layout.dialog_address);
        engine = new AddressDialogEngine(context, items, province, city);
        mLv = findViewById(R.id.lv_dialog_address);
        mTvBack = findViewById(R.id.tv_back_dialog_address);
        mTvSelected = findViewById(R.id.tv_selected_dialog_address);
        // The adapter holds only names, in the same positions as engine.getItems(), which select
        // relies on.
        adapter = new ArrayAdapter<>(context, R.layout.item_address, R.id.tv_item_address);
        mLv.setAdapter(adapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A finished selection does not refresh, so the last level stays on screen until
                // the caller dismisses the dialog.
                if (!engine.select(position)) {
                    refresh();
                }
            }
        });
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                engine.goBack();
                refresh();
            }
        });
        refresh();
    }

    private void refresh() {
        adapter.clear();
        for (AddressItem item : engine.getItems()) {
            adapter.add(item.getName());
        }
        // INVISIBLE rather than GONE keeps the button's space reserved when it is hidden.
        mTvBack.setVisibility(engine.canGoBack() ? View.VISIBLE : View.INVISIBLE);
        String selected = engine.getSelectedText();
        // With nothing chosen yet, getSelectedText returns an empty string and the prompt is shown
        // instead.
        mTvSelected.setText(selected.length() > 0 ? selected : "请选择地区");
    }

    public void setOnAddressSelectedListener(AddressDialogEngine.OnAddressSelectedListener listener) {
        engine.setOnAddressSelectedListener(listener);
    }

    public void setAddressSelectListener(AddressDialogEngine.AddressSelectListener listener) {
        engine.setAddressSelectListener(listener);
    }

    /**
     * 列表是否可点选
     */
    public void setEnabled(boolean enabled) {
        mLv.setEnabled(enabled);
    }

    /**
     * 每次打开都从头选起
     */
    @Override
    public void show() {
        // Resetting also reapplies the preset province and city and clears the back history.
        engine.reset();
        refresh();
        super.show();
    }

    /**
     * The context argument is ignored; this only calls show.
     */
    public void showDialog(Context context) {
        show();
    }
}
