/*
 * Collects a price report (type, species, price, the current time and a location) and posts it to
 * the server. initViews fills in the time, wires the back button and the address picker, starts
 * the location-permission check and builds the two selection dialogs. The type dialog loads its
 * list when its content inflates, and confirming a type resets the species fields and loads
 * species for that type name. Both the location callback and the address picker write the shared
 * address and adCode fields. submitPrice checks every field before sending and keeps the publish
 * button disabled while a request is in flight.
 */
package com.fenlenix.agriculturalinsurance.home.price;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.dmcbig.mediapicker.utils.ScreenUtils;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.utils.address.AddressDialog;
import com.fenlenix.agriculturalinsurance.common.utils.address.AddressDialogEngine;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.LocationUtils;
import com.fenlenix.agriculturalinsurance.common.utils.StatusBarUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.DateUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.common.view.MaxHeightRecyclerView;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.DialogConfig;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.ItemRvCommonCbAdapter;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.bean.CommonDialog;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.bean.CommonRvCbBean;
import com.fenlenix.agriculturalinsurance.home.price.bean.SpeciedTempBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadPriceActivity extends BaseActivity {
    @BindView(R.id.title_view_activity_upload_price)
    CustomTitleBar mTitleView;
    @BindView(R.id.tv_type_activity_upload_price)
    TextView mTvType;
    @BindView(R.id.edt_price_activity_upload_price)
    EditText mEdtPrice;
    @BindView(R.id.tv_time_activity_upload_price)
    TextView mTvTime;
    @BindView(R.id.tv_address_activity_upload_price)
    TextView mTvAddress;
    @BindView(R.id.tv_publish_activity_upload_price)
    TextView mTvPublish;
    @BindView(R.id.tv_species_activity_upload_price)
    TextView mTvSpecies;
    /**
     * Set to this activity in initViews and nulled in onDestroy. Dialogs, toasts and permission
     * checks all read it, so they depend on initViews having run first.
     */
    private Context context;

    /**
     * Read from SpUtils under "accountId", defaulting to 0, and sent with every submission.
     */
    private int accountId;
    private SVProgressHUD progressHud;

    private AddressDialog addressDialog;
    /**
     * submitPrice requires this to be non-empty. It is written by a successful location fix or by
     * the address picker, and set to "" when location fails.
     */
    private String address;
    /**
     * Region code sent alongside the address. It is written by the same two sources as address.
     */
    private String adCode;

    //类型
    private CommonDialog typeDialog;
    private ItemRvCommonCbAdapter typeAdapter;
    /**
     * Title of the confirmed type. It is sent with the price and passed as the query when loading
     * species.
     */
    private String typeName;
    /**
     * 1-based position of the confirmed type in the loaded list. 0 means no type has been
     * confirmed, which blocks both species selection and publishing.
     */
    private int typeId;
    /**
     * Rebuilt on each non-empty type response and handed to typeAdapter.
     */
    private List<CommonRvCbBean> typeItems = new ArrayList<>();

    //品种
    private CommonDialog speciesDialog;
    private ItemRvCommonCbAdapter speciesAdapter;
    private String speciesName;
    /**
     * Same 1-based rule as typeId. It is reset to 0 whenever a different type is confirmed.
     */
    private int speciesId;
    private List<CommonRvCbBean> speciesItems = new ArrayList<>();

    /**
     * Disables publish first so repeated taps cannot send duplicates. Each validation failure,
     * network error and non-200 status re-enables it. On status 200 the activity finishes.
     */
    private void submitPrice() {
        mTvPublish.setEnabled(false);

        if (typeId == 0) {
            mTvPublish.setEnabled(true);
            ToastUtil.showLong(context, "请选择类型");
            return;
        }

        if (speciesId == 0) {
            mTvPublish.setEnabled(true);
            ToastUtil.showLong(context, "请选择品种");
            return;
        }

        // Sent as the raw field text; only emptiness is checked here.
        String price = mEdtPrice.getText().toString();

        if (TextUtils.isEmpty(price)) {
            mTvPublish.setEnabled(true);
            ToastUtil.showLong(context, "请输入价格");
            return;
        }

        if (TextUtils.isEmpty(address)) {
            mTvPublish.setEnabled(true);
            ToastUtil.showLong(context, "请点击重新定位");
            return;
        }

        // The HUD is created on first submit and reused for later ones.
        if (progressHud == null) {
            progressHud = new SVProgressHUD(context);
        }
        progressHud.showWithStatus("发布中");

        ServerApi.addProductPrice(accountId, typeName, speciesName, price, address, adCode, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Dismisses the HUD only if it exists and is still showing.
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                ToastUtil.showLong(context, "网络错误，请稍后重试");
                // The binding's unbind sets mTvPublish to null, so this check avoids a null
                // dereference if the error arrives after unbinding.
                if (mTvPublish != null) {
                    mTvPublish.setEnabled(true);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                try {
                    JSONObject resultObj = new JSONObject(response);
                    // optInt yields 0 when "status" is absent, so such a response is treated as a
                    // failure. The server message is shown either way.
                    int status = resultObj.optInt("status");
                    String message = resultObj.optString("message");

                    ToastUtil.showLong(context, message);

                    if (status == 200) {
                        finish();
                    } else {
                        if (mTvPublish != null) {
                            mTvPublish.setEnabled(true);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The callback is installed before startLocation so that results reach this screen's handlers.
     */
    private void requestLocation() {
        LocationUtils.setCallback(new LocationUtils.LocationCallback() {
            @Override
            public void onLocationChanged2(AMapLocation location) {
                // A fix disables the address view so tapping it no longer re-runs location.
                // Failure re-enables it so the user can tap to retry.
                mTvAddress.setText(location.getAddress());
                mTvAddress.setEnabled(false);
                address = location.getAddress();
                adCode = location.getAdCode();
            }

            @Override
            public void onLocationFailed() {
                mTvAddress.setText("定位失败，请点击重新定位");
                address = "";
                mTvAddress.setEnabled(true);
            }
        });
        LocationUtils.startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (context != null) {
            context = null;
        }
    }

    /**
     * 1111 matches the request code used in checkLocationPermission. Location starts if either
     * coarse or fine access was granted, whatever happened to the other requested permissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1111:
                if (ContextCompat.checkSelfPermission(UploadPriceActivity.this.context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(UploadPriceActivity.this.context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    requestLocation();
                }
                break;
        }
    }

    /**
     * Called through the debouncing listeners installed by the view binding.
     */
    @OnClick({R.id.tv_type_activity_upload_price, R.id.tv_address_activity_upload_price, R.id.tv_publish_activity_upload_price, R.id.tv_species_activity_upload_price})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_type_activity_upload_price:
                // typeDialog exists only after initViews has called initDialogs.
                typeDialog.show();
                break;
            case R.id.tv_address_activity_upload_price:
                checkLocationPermission();
                break;
            case R.id.tv_publish_activity_upload_price:
                submitPrice();
                break;
            case R.id.tv_species_activity_upload_price:
                // Species are loaded by type name, so a type must be confirmed first.
                if (typeId == 0) {
                    ToastUtil.showLong(context, "请先选择类型");
                    return;
                }

                speciesDialog.show();

                break;
        }

    }

    /**
     * Queries getPriceTypeList with a null name, whereas loadSpeciesList passes typeName. A null,
     * unparsable or empty list leaves the current items unchanged, and errors are only logged.
     */
    private void loadTypeList() {
        ServerApi.getPriceTypeList(null, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.t("UploadPriceActivity").e(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                SpeciedTempBean tempBean = JsonUtil.fromJson(response, SpeciedTempBean.class);
                if (tempBean != null && tempBean.getList() != null && tempBean.getList().size() != 0) {
                    if (typeItems != null) {
                        typeItems.clear();
                    }
                    List<String> titles = tempBean.getList();
                    for (int i = 0; i < titles.size(); i++) {
                        // Example: a response of ["A","B"] gives A with id 1 and B with id 2, and
                        // A is pre-checked. Ids start at 1 so that 0 stays free to mean "none
                        // selected". Pre-checking means confirming without a tap selects the first
                        // entry.
                        typeItems.add(new CommonRvCbBean(titles.get(i), i + 1, i == 0));
                    }
                    if (typeAdapter != null) {
                        typeAdapter.setItems(typeItems);
                    }
                }
            }
        });
    }

    /**
     * Permission is requested only when both coarse and fine are missing; otherwise location
     * starts at once. Below API 23 there are no runtime permissions, so location starts directly.
     * On Q and above the background permission is added to the request.
     */
    private void checkLocationPermission() {
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
            };
        } else {
            permissions = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
            };
        }

        if (Build.VERSION.SDK_INT >= 23) {
            int permission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
            int permission2 = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
            if (permission != PackageManager.PERMISSION_GRANTED && permission2 != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(UploadPriceActivity.this, permissions, 1111);
            } else {
                //请求定位
                requestLocation();
            }
        } else {
            //请求定位
            requestLocation();
        }
    }

    /**
     * Same parsing as loadTypeList, but with the confirmed typeName as the query; it fills
     * speciesItems and speciesAdapter.
     */
    private void loadSpeciesList() {
        ServerApi.getPriceTypeList(typeName, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.t("UploadPriceActivity").e(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                SpeciedTempBean tempBean = JsonUtil.fromJson(response, SpeciedTempBean.class);
                if (tempBean != null && tempBean.getList() != null && tempBean.getList().size() != 0) {
                    if (speciesItems != null) {
                        speciesItems.clear();
                    }
                    List<String> titles = tempBean.getList();
                    for (int i = 0; i < titles.size(); i++) {
                        speciesItems.add(new CommonRvCbBean(titles.get(i), i + 1, i == 0));
                    }
                    if (speciesAdapter != null) {
                        speciesAdapter.setItems(speciesItems);
                    }
                }
            }
        });
    }

    /**
     * Both dialogs use the dialog_common_rv_cb layout at 80% of screen width; for example, 1080 px
     * gives (int)(1080 × 0.8) = 864 px. Everything inside is wired in onViewInflated, once the
     * content view exists.
     */
    private void initDialogs() {
        typeDialog = new CommonDialog.Builder()
                .setContentView(R.layout.dialog_common_rv_cb)
                .setCanceledOnTouchOutside(true)
                .setWidth((int) (ScreenUtils.getScreenWidth(context) * 0.8))
                .setChildView(new DialogConfig.ViewInflatedListener() {
                    @Override
                    public void onViewInflated(View contentView) {
                        TextView mTvTitle = contentView.findViewById(R.id.tv_title_dialog_common_rv_cb);
                        MaxHeightRecyclerView mRecycler = contentView.findViewById(R.id.rv_dialog_common_rv_cb);

                        mTvTitle.setText("选择类型");

                        mRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

                        // Reuses the adapter if one already exists rather than creating a second.
                        if (typeAdapter == null) {
                            typeAdapter = new ItemRvCommonCbAdapter(context);
                        }

                        mRecycler.setAdapter(typeAdapter);

                        // The type list is fetched when the dialog content inflates, not when the
                        // activity starts.
                        loadTypeList();

                        // Single choice: only the tapped row stays checked, then the whole list is
                        // redrawn.
                        typeAdapter.setOnItemClickListener(new ItemRvCommonCbAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View v, int position) {
                                List<CommonRvCbBean> items = typeAdapter.getItems();
                                for (int i = 0; i < items.size(); i++) {
                                    items.get(i).setChecked(i == position);
                                }
                                typeAdapter.notifyDataSetChanged();
                            }
                        });

                        TextView mTvConfirm = contentView.findViewById(R.id.tv_confirm_dialog_common_rv_cb);
                        mTvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm does nothing and leaves the dialog open when the list is
                                // empty or no row is checked.
                                List<CommonRvCbBean> items = typeAdapter.getItems();
                                if (items == null || items.size() == 0) {
                                    return;
                                }

                                CommonRvCbBean selectedBean = null;
                                for (CommonRvCbBean bean : items) {
                                    if (bean.isChecked()) {
                                        selectedBean = bean;
                                        break;
                                    }
                                }
                                if (selectedBean == null) {
                                    return;
                                }

                                mTvType.setText(selectedBean.getTitle());

                                typeName = selectedBean.getTitle();
                                typeId = selectedBean.getId();

                                // A newly confirmed type invalidates the species: its name, id,
                                // label and items are cleared, then species for the new typeName
                                // are fetched before the dialog closes.
                                speciesName = null;
                                speciesId = 0;
                                mTvSpecies.setText("");
                                speciesItems.clear();
                                loadSpeciesList();

                                typeDialog.dismiss();
                            }
                        });
                    }
                })
                .build(context);

        // Same structure as the type dialog, but confirming writes only the species fields.
        speciesDialog = new CommonDialog.Builder()
                .setContentView(R.layout.dialog_common_rv_cb)
                .setCanceledOnTouchOutside(true)
                .setWidth((int) (ScreenUtils.getScreenWidth(context) * 0.8))
                .setChildView(new DialogConfig.ViewInflatedListener() {
                    @Override
                    public void onViewInflated(View contentView) {
                        TextView mTvTitle = contentView.findViewById(R.id.tv_title_dialog_common_rv_cb);
                        MaxHeightRecyclerView mRecycler = contentView.findViewById(R.id.rv_dialog_common_rv_cb);

                        mTvTitle.setText("选择品种");

                        mRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

                        if (speciesAdapter == null) {
                            speciesAdapter = new ItemRvCommonCbAdapter(context);
                        }

                        mRecycler.setAdapter(speciesAdapter);

                        loadTypeList();

                        // Same single-choice rule as the type list.
                        speciesAdapter.setOnItemClickListener(new ItemRvCommonCbAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View v, int position) {
                                List<CommonRvCbBean> items = speciesAdapter.getItems();
                                for (int i = 0; i < items.size(); i++) {
                                    items.get(i).setChecked(i == position);
                                }
                                speciesAdapter.notifyDataSetChanged();
                            }
                        });

                        TextView mTvConfirm = contentView.findViewById(R.id.tv_confirm_dialog_common_rv_cb);
                        mTvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same guards as the type confirm: an empty list or no checked row
                                // leaves the dialog open.
                                List<CommonRvCbBean> items = speciesAdapter.getItems();
                                if (items == null || items.size() == 0) {
                                    return;
                                }

                                CommonRvCbBean selectedBean = null;
                                for (CommonRvCbBean bean : items) {
                                    if (bean.isChecked()) {
                                        selectedBean = bean;
                                        break;
                                    }
                                }
                                if (selectedBean == null) {
                                    return;
                                }

                                mTvSpecies.setText(selectedBean.getTitle());

                                speciesName = selectedBean.getTitle();
                                speciesId = selectedBean.getId();

                                speciesDialog.dismiss();
                            }
                        });
                    }
                })
                .build(context);
    }

    /**
     * context must be set before checkLocationPermission and initDialogs, because both read it.
     */
    @Override
    protected void initViews() {
        super.initViews();

        context = this;

        accountId = SpUtils.getInt("accountId", 0);

        mTitleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //时间
        mTvTime.setText(DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));

        //地址弹窗
        addressDialog = new AddressDialog(this, new ArrayList<>());
        // The chosen names are joined without separators into address. For example, names P, C, X
        // and T give "PCXT", and the dialog's adcode replaces adCode.
        addressDialog.setOnAddressSelectedListener(new AddressDialogEngine.OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(String provinceName, String cityName, String countyName, String townName, String adcode) {
                adCode = adcode;
                mTvAddress.setText(provinceName + cityName + countyName + townName);
                address = provinceName + cityName + countyName + townName;
                addressDialog.dismiss();
            }
        });

        //地址
        checkLocationPermission();

        // Builds the dialogs last; clicks on type or species reach them only after this.
        initDialogs();
    }

    /**
     * Sets a white status bar and applies the dark-mode flags through StatusBarUtils.
     */
    @Override
    protected void prepare() {
        super.prepare();
        //设置状态栏颜色
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        StatusBarUtils.setStatusBarDarkMode(this, true, false);
    }

    /**
     * Layout that holds every view id bound by the view binding.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_price;
    }
}
