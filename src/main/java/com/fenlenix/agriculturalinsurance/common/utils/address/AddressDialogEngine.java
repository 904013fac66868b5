/*
 * Holds the state of a step-by-step region picker over an AddressLoader: the current list, the
 * chosen names per level, the code of the deepest choice, and a stack of earlier states for going
 * back. select pushes the current state, records the tapped item, and then either descends into
 * its children or finishes by calling the listeners. goBack pops one state. reset rebuilds
 * everything from the start list or from a preset province and city, and the constructor calls it
 * so the engine is ready at once.
 */
package com.fenlenix.agriculturalinsurance.common.utils.address;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 地址选择的逐级逻辑：从起始列表开始，每选一项进入它的下一级，
 * 选到没有下一级的地区（或只需到区县时选到区县）即完成，回调省、市、区县、乡镇和最后一级的代码
 */
public class AddressDialogEngine {
    private AddressLoader loader;
    private List<AddressItem> startItems;
    private String presetProvince;
    private String presetCity;

    /**
     * The list currently shown; select indexes into it.
     */
    private List<AddressItem> items;
    /**
     * 已选的省、市、区县、乡镇名称，按级别存放
     */
    private String[] names;
    /**
     * Code of the deepest item with a level above 0 chosen so far; empty until then.
     */
    private String code;
    /**
     * States saved before each select, newest first; an empty stack means the picker is at its
     * starting list.
     */
    private LinkedList<State> history = new LinkedList<>();

    private OnAddressSelectedListener onAddressSelectedListener;
    private AddressSelectListener addressSelectListener;

    /**
     * @param startItems 第一级显示的项，为空时从省份开始
     */
    public AddressDialogEngine(Context context, List<AddressItem> startItems) {
        this(context, startItems, null, null);
    }

    /**
     * 预先选定省和市时，从该市的区县开始
     */
    public AddressDialogEngine(Context context, List<AddressItem> startItems, String province, String city) {
        this.loader = new AddressLoader(context);
        this.startItems = startItems;
        this.presetProvince = province;
        this.presetCity = city;
        reset();
    }

    /**
     * 回到起始状态
     */
    public void reset() {
        history.clear();
        names = new String[]{"", "", "", ""};
        code = "";
        // A null or empty start list falls back to the provinces.
        items = startItems != null && startItems.size() > 0 ? startItems : loader.load();
        if (!TextUtils.isEmpty(presetProvince)) {
            // The preset applies only if the province resolves under the country code and the city
            // resolves under that province. If either is not found, the start list stays and the
            // names remain empty.
            AddressItem province = loader.find(AddressLoader.COUNTRY_CODE, presetProvince);
            AddressItem city = province == null ? null : loader.find(province.getCode(), presetCity);
            if (city != null) {
                names[0] = province.getName();
                names[1] = city.getName();
                code = city.getCode();
                // The picker starts at the city's districts with no history, so back is not
                // offered here.
                items = loader.loadChildren(code);
            }
        }
    }

    public List<AddressItem> getItems() {
        return items;
    }

    /**
     * 已选地区连起来，如“广东省清远市”
     */
    public String getSelectedText() {
        // Empty slots add nothing, so after a province and a city the text is just those two names
        // joined.
        return names[0] + names[1] + names[2] + names[3];
    }

    public boolean canGoBack() {
        return !history.isEmpty();
    }

    /**
     * 回到上一级
     */
    public void goBack() {
        if (history.isEmpty()) {
            return;
        }
        // The saved names are a clone, so restoring them discards whatever select wrote into the
        // replaced array.
        State state = history.pop();
        items = state.items;
        names = state.names;
        code = state.code;
    }

    /**
     * 选中当前列表的第position项
     *
     * @return 是否已选完（已回调监听）
     */
    public boolean select(int position) {
        AddressItem item = items.get(position);
        // The state is pushed even when this select completes, so goBack afterwards returns to the
        // list just tapped.
        history.push(new State(items, names.clone(), code));
        // Level-0 items, which callers build themselves, change neither names nor code; a level-3
        // item fills names[2].
        if (item.level > 0) {
            names[item.level - 1] = item.getName();
            code = item.getCode();
        }
        // Children are queried by the item's own code, including for level-0 items.
        List<AddressItem> children = loader.loadChildren(item.getCode());
        // 只设置了省市区监听时选到区县即可
        boolean countyEnough = onAddressSelectedListener == null && item.level >= 3;
        if (children.isEmpty() || countyEnough) {
            if (onAddressSelectedListener != null) {
                // Both listeners run when both are set; the three-level one receives names[2] and
                // the same code.
                onAddressSelectedListener.onAddressSelected(names[0], names[1], names[2], names[3], code);
            }
            if (addressSelectListener != null) {
                addressSelectListener.onAddressSelected(names[0], names[1], names[2], code);
            }
            return true;
        }
        items = children;
        return false;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener onAddressSelectedListener) {
        this.onAddressSelectedListener = onAddressSelectedListener;
    }

    public void setAddressSelectListener(AddressSelectListener addressSelectListener) {
        this.addressSelectListener = addressSelectListener;
    }

    /**
     * Snapshot of one level for goBack. items is kept by reference, so a list must not be changed
     * after it has been shown.
     */
    private static class State {
        final List<AddressItem> items;
        final String[] names;
        final String code;

        State(List<AddressItem> items, String[] names, String code) {
            this.items = items;
            this.names = names;
            this.code = code;
        }
    }

    /**
     * 选到省、市、区县、乡镇，code为最后一级的区划代码
     */
    public interface OnAddressSelectedListener {
        void onAddressSelected(String province, String city, String county, String town, String code);
    }

    /**
     * 选到省、市、区县，adCode为最后一级的区划代码
     */
    public interface AddressSelectListener {
        void onAddressSelected(String province, String city, String district, String adCode);
    }
}
