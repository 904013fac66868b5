/*
 * Form screen for creating or editing a farm product listing: it gathers name, category,
 * description, up to six pictures, price, unit, place of origin and contact details, then uploads
 * them with the picture files. Category and unit lists are fetched from the server and shown in
 * two list dialogs, and the address comes from an address dialog; each choice writes both a label
 * and a field such as categoryId or unitSelected. When the launching intent carries a "data"
 * parcelable, loadData fills the form from it, downloads its pictures into local cache files and
 * sets productId, which makes submit call the edit upload instead of the add upload. The picture
 * list picPaths is shared by the picker result, the grid adapter, the delete action and submit, so
 * all of them see the same paths.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.adapter.ImageGridAdapter;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.utils.BitmapUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.address.AddressDialog;
import com.fenlenix.agriculturalinsurance.common.utils.address.AddressDialogEngine;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.DialogConfig;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.bean.CommonDialog;
import com.fenlenix.agriculturalinsurance.pointsMall.adapter.ItemRvGoodsTypeAdapter;
import com.fenlenix.agriculturalinsurance.pointsMall.adapter.ItemRvGoodsUnitAdapter;
import com.fenlenix.agriculturalinsurance.pointsMall.bean.FarmProductsBean;
import com.fenlenix.agriculturalinsurance.pointsMall.bean.GoodsTypeBean;
import com.fenlenix.agriculturalinsurance.pointsMall.bean.GoodsUnitBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CommitGoodsActivity extends BaseActivity {
    @BindView(R.id.title_view_activity_commit_goods)
    CustomTitleBar mTitleView;
    @BindView(R.id.edt_product_name_activity_commit_goods)
    EditText mEdtProductName;
    @BindView(R.id.tv_type_activity_commit_goods)
    TextView mTvType;
    @BindView(R.id.edt_description_activity_commit_goods)
    EditText mEdtDescription;
    @BindView(R.id.tv_pic_tips_activity_commit_goods)
    TextView mTvPicTips;
    @BindView(R.id.cl_pic_activity_commit_goods)
    ConstraintLayout mClPic;
    @BindView(R.id.rv_pic_activity_commit_goods)
    RecyclerView mRvPic;
    @BindView(R.id.img_activity_commit_goods)
    ImageView mImg;
    @BindView(R.id.edt_price_activity_commit_goods)
    EditText mEdtPrice;
    @BindView(R.id.tv_unit_activity_commit_goods)
    TextView mTvUnit;
    @BindView(R.id.tv_address_activity_commit_goods)
    TextView mTvAddress;
    @BindView(R.id.edt_name_activity_commit_goods)
    EditText mEdtName;
    @BindView(R.id.edt_phone_activity_commit_goods)
    EditText mEdtPhone;
    @BindView(R.id.tv_commit_activity_commit_goods)
    TextView mTvCommit;

    /**
     * Local file paths of the chosen pictures, in the order they were added; picker results,
     * downloaded edit-mode pictures and grid deletions all change this one list, and submit reads
     * it.
     */
    private ArrayList<String> picPaths = new ArrayList<>();
    private ImageGridAdapter picAdapter;
    /**
     * Upper limit on pictures: the picker is asked for six minus what is already chosen, and
     * submit ignores any path past index 5.
     */
    private int maxPicCount = 6;

    private AddressDialog addressDialog;
    private Context context;
    /**
     * Set from the picker result; when true, submit uploads the picked files as they are,
     * otherwise each one is compressed first.
     */
    private boolean originalPhotos;//是否选择原图

    private CommonDialog unitDialog, typeDialog;
    private ItemRvGoodsUnitAdapter unitAdapter;
    private ItemRvGoodsTypeAdapter typeAdapter;
    /**
     * Used as a flag: 0 means no unit chosen yet, 1 means the unit label holds a choice, either
     * from the unit dialog or from the product being edited.
     */
    private int unitSelected;
    private List<GoodsTypeBean.ListBean> typeList;
    private List<String> unitList;
    /**
     * Id of the chosen category; 0 means none, and submit refuses to send in that state.
     */
    private int categoryId;

    private int accountId;
    /**
     * Stays 0 for a new product; a non-zero value, copied from the intent's "data", sends submit
     * down the edit path.
     */
    private int productId;//商品id
    private int productStatus;

    /**
     * Request code passed to every PhotoPicker start so onActivityResult can tell its result
     * apart.
     */
    private static final int REQUEST_CODE_CHOOSE_IMG = 233;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; a result counts only if it carries data, and a cancelled
        // picker with no data is ignored.
        if (requestCode == REQUEST_CODE_CHOOSE_IMG && data != null) {
            ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("SELECTED_PHOTOS");
            originalPhotos = data.getBooleanExtra("SELECTED_ORIGINAL_PHOTOS", false);
            if (stringArrayListExtra != null && stringArrayListExtra.size() > 0) {
                // New picks are appended to what is already chosen, so the picker's count limit
                // keeps the total at or under six.
                if (picPaths == null) {
                    picPaths = new ArrayList<>();
                }
                picPaths.addAll(stringArrayListExtra);
                showPicList(picPaths);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the activity reference held in context once the screen is gone.
        context = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1001 is the request code used in onViewClicked; an empty result array, as when the
        // request is interrupted, is ignored.
        if (requestCode == 1001 && grantResults.length > 0) {
            for (int i = 0; i < grantResults.length; i++) {
                // If any of the three permissions is denied, the picker is not opened and no
                // message is shown.
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            // Same picker call as in onViewClicked, made here once the permissions have been
            // granted; with 2 pictures already chosen it allows 6 - 2 = 4 more.
            PhotoPicker.builder()
                    .setPhotoCount(maxPicCount - picPaths.size())
                    .setPreviewEnabled(true)
                    .setShowCamera(true)
                    .start(this, REQUEST_CODE_CHOOSE_IMG);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commit_goods;
    }

    @OnClick({R.id.img_activity_commit_goods, R.id.tv_commit_activity_commit_goods,
            R.id.tv_address_activity_commit_goods, R.id.tv_unit_activity_commit_goods,
            R.id.tv_type_activity_commit_goods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_activity_commit_goods:
                // On API levels below 19 the runtime check is skipped and the picker opens at
                // once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    int hasReadPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    int hasWritePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    int hasCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                    // All three permissions are needed for the picker with camera; if any is
                    // missing they are requested together and the picker waits for
                    // onRequestPermissionsResult.
                    if (hasReadPermission != PackageManager.PERMISSION_GRANTED || hasWritePermission != PackageManager.PERMISSION_GRANTED || hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                        androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA},
                                1001);
                        return;
                    }
                }
                PhotoPicker.builder()
                        .setPhotoCount(maxPicCount - picPaths.size())
                        .setPreviewEnabled(true)
                        .setShowCamera(true)
                        .start(this, REQUEST_CODE_CHOOSE_IMG);
                break;
            case R.id.tv_commit_activity_commit_goods:
                submit();
                break;
            case R.id.tv_address_activity_commit_goods:
                // The dialogs are built in initDialogs; the null checks keep a tap from failing if
                // that has not run.
                if (addressDialog != null) {
                    addressDialog.showDialog(context);
                }
                break;
            case R.id.tv_unit_activity_commit_goods:
                if (unitDialog != null) {
                    unitDialog.show();
                }
                break;
            case R.id.tv_type_activity_commit_goods:
                if (typeDialog != null) {
                    typeDialog.show();
                }
                break;
        }
    }

    private void submit() {
        // The button is disabled first so a second tap cannot start another upload; every early
        // return below and both upload callbacks turn it back on.
        mTvCommit.setEnabled(false);
        String name = mEdtProductName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showLong(context, "请输入产品名称");
            mTvCommit.setEnabled(true);
            return;
        }
        // Fields are checked in screen order and the first empty one stops the submit with its own
        // toast, so only one message shows at a time.
        if (categoryId == 0) {
            ToastUtil.showLong(context, "请选择产品类别");
            mTvCommit.setEnabled(true);
            return;
        }
        String description = mEdtDescription.getText().toString().trim();
        if (TextUtils.isEmpty(description)) {
            ToastUtil.showLong(context, "请输入产品描述");
            mTvCommit.setEnabled(true);
            return;
        }
        if (picPaths == null || picPaths.size() == 0) {
            mTvCommit.setEnabled(true);
            ToastUtil.showLong(context, "请选择图片");
            return;
        }
        String price = mEdtPrice.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            ToastUtil.showLong(context, "请输入产品价格");
            mTvCommit.setEnabled(true);
            return;
        }
        String linkman = mEdtName.getText().toString().trim();
        if (TextUtils.isEmpty(linkman)) {
            ToastUtil.showLong(context, "请输入姓名");
            mTvCommit.setEnabled(true);
            return;
        }
        String phone = mEdtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showLong(context, "请输入联系电话");
            mTvCommit.setEnabled(true);
            return;
        }
        String address = mTvAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            ToastUtil.showLong(context, "请选择产品产地");
            mTvCommit.setEnabled(true);
            return;
        }
        // The unit is checked through the flag and not through the label text, because the label
        // shows text even before a unit is chosen.
        if (unitSelected == 0) {
            ToastUtil.showLong(context, "请选择单位");
            mTvCommit.setEnabled(true);
            return;
        }
        // The unit label's text is what gets sent, set either from the unit dialog or from the
        // edited product.
        String unit = mTvUnit.getText().toString().trim();
        //图片
        Map<String, File> pics = null;
        if (picPaths != null && picPaths.size() > 0) {
            pics = new HashMap<>();
            for (int i = 0; i < picPaths.size(); i++) {
                // Paths beyond the sixth are skipped, so at most six files are uploaded even if
                // the list grew longer.
                if (i < maxPicCount) {
                    if (!TextUtils.isEmpty(picPaths.get(i))) {
                        File file;
                        file = new File(picPaths.get(i));
                        if (!file.exists()) {
                            try {
                                file.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // The part name uses the list index, so keys run photo0, photo1 and so on
                        // in list order.
                        if (originalPhotos) {
                            pics.put("photo" + i, file);
                        } else {
                            // In compressed mode a picture whose compression gives no file or an
                            // empty file is left out, which can leave gaps in the keys: if index 1
                            // fails, the map holds photo0 and photo2.
                            Uri parse = Uri.fromFile(file);
                            File compressedImage = null;
                            if (parse != null) {
                                compressedImage = BitmapUtil.compressUriWithRotation(parse);
                            }
                            if (compressedImage != null && compressedImage.length() > 0) {
                                pics.put("photo" + i, compressedImage);
                            }
                        }
                    }
                }
            }
        }
        // A product id from the intent means an existing product is being edited; 0 means a new
        // one.
        if (productId == 0) {
            submitNew(name, description, price, unit, linkman, phone, address, pics);
        } else {
            submitEdit(name, description, price, unit, linkman, phone, address, pics);
        }
    }

    private void loadGoodsTypes() {
        ServerApi.getProductCategories(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("CommitGoodsActivity", e.toString());
                ToastUtil.showLong(context, "获取产品类别失败");
            }

            @Override
            public void onResponse(String response, int id) {
                GoodsTypeBean goodsTypeBean = JsonUtil.fromJson(response, GoodsTypeBean.class);
                // A null parse result and a status other than 200 are handled the same way as an
                // empty list: a toast and no change to the dialog.
                if (goodsTypeBean == null || goodsTypeBean.getStatus() != 200) {
                    ToastUtil.showLong(context, "暂无产品类别");
                    return;
                }
                typeList = goodsTypeBean.getList();
                if (typeList == null || typeList.size() == 0) {
                    ToastUtil.showLong(context, "暂无产品类别");
                    return;
                }
                // The adapter exists only after the type dialog's content view has been inflated,
                // so the list reaches the dialog here only if that has already happened.
                if (typeAdapter != null) {
                    typeAdapter.setItems(typeList);
                }

                // In edit mode the label for the product's category is set here, because only this
                // list maps categoryId to a name; it relies on loadData having already copied
                // categoryId from the same extra.
                Intent intent = getIntent();
                if (intent == null) {
                    return;
                }
                FarmProductsBean.ListBean data = intent.getParcelableExtra("data");
                if (data == null) {
                    return;
                }

                for (GoodsTypeBean.ListBean typeBean : typeList) {
                    if (typeBean.getId() == categoryId) {
                        mTvType.setText(typeBean.getName());
                    }
                }
            }
        });
    }

    private void loadGoodsUnits() {
        ServerApi.getUnitList(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("CommitGoodsActivity", e.toString());
                ToastUtil.showLong(context, "获取产品单位失败");
            }

            @Override
            public void onResponse(String response, int id) {
                GoodsUnitBean goodsUnitBean = JsonUtil.fromJson(response, GoodsUnitBean.class);
                // Same checks as for categories: unreadable JSON, a status other than 200 or an
                // empty list shows a toast and leaves the unit dialog as it was.
                if (goodsUnitBean == null || goodsUnitBean.getStatus() != 200) {
                    ToastUtil.showLong(context, "暂无产品单位");
                    return;
                }
                unitList = goodsUnitBean.getList();
                if (unitList == null || unitList.size() == 0) {
                    ToastUtil.showLong(context, "暂无产品单位");
                    return;
                }
                // Passes the names to the unit dialog's list once its adapter has been created.
                if (unitAdapter != null) {
                    unitAdapter.setItems(unitList);
                }
            }
        });
    }

    /**
     * Builds the address, category and unit dialogs; it must run after context is set, since both
     * list dialogs take 80% of the screen width in pixels (1080 px gives 864) and build with
     * context.
     */
    private void initDialogs() {
        //地址
        addressDialog = new AddressDialog(this, new ArrayList<>());
        addressDialog.setOnAddressSelectedListener(new AddressDialogEngine.OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(String province, String district, String city,
                                          String street, String zipcode) {
                // The four parts are joined with no separator in the order the listener passes
                // them; the zipcode is not used.
                mTvAddress.setText(province + district + city + street);
                addressDialog.dismiss();
            }
        });
        //类别
        typeDialog = new CommonDialog.Builder().setContentView(R.layout.dialog_type_goods)
                .setWidth((int) (com.dmcbig.mediapicker.utils.ScreenUtils.getScreenWidth(context) * 0.8))  //直接设置宽度 px
                .setCanceledOnTouchOutside(true)
                .setChildView(new DialogConfig.ViewInflatedListener() {
                    // Runs when the dialog's layout is inflated; it creates typeAdapter, which
                    // loadGoodsTypes fills once the category list arrives.
                    @Override
                    public void onViewInflated(View childView) {
                        TextView mTv = childView.findViewById(R.id.tv_send_dialog_type_goods);
                        mTv.setText("类型");
                        RecyclerView rv = childView.findViewById(R.id.rv_dialog_type_goods);
                        //设置RecyclerView管理器
                        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                        rv.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
                        typeAdapter = new ItemRvGoodsTypeAdapter(context);
                        rv.setAdapter(typeAdapter);
                        typeAdapter.setOnItemClickListener(new ItemRvGoodsTypeAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // A tap is applied only if the position is inside the loaded list;
                                // it sets both the visible name and categoryId, which submit
                                // sends.
                                if (typeList != null && typeList.size() > position) {
                                    GoodsTypeBean.ListBean listBean = typeList.get(position);
                                    mTvType.setText(listBean.getName());
                                    categoryId = listBean.getId();
                                    typeDialog.dismiss();
                                }
                            }
                        });
                    }
                })
                .build(context);
        //单位
        unitDialog = new CommonDialog.Builder().setContentView(R.layout.dialog_type_goods)
                .setWidth((int) (com.dmcbig.mediapicker.utils.ScreenUtils.getScreenWidth(context) * 0.8))  //直接设置宽度 px
                .setCanceledOnTouchOutside(true)
                .setChildView(new DialogConfig.ViewInflatedListener() {
                    @Override
                    public void onViewInflated(View childView) {
                        TextView mTv = childView.findViewById(R.id.tv_send_dialog_type_goods);
                        mTv.setText("单位");
                        RecyclerView rv = childView.findViewById(R.id.rv_dialog_type_goods);
                        //设置RecyclerView管理器
                        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                        rv.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
                        unitAdapter = new ItemRvGoodsUnitAdapter(context);
                        rv.setAdapter(unitAdapter);
                        unitAdapter.setOnItemClickListener(new ItemRvGoodsUnitAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // A tap is ignored until the unit list has loaded.
                                if (unitList == null || unitList.size() == 0) {
                                    return;
                                }
                                mTvUnit.setText(unitList.get(position));
                                // Marks a unit as chosen so submit's unit check passes.
                                unitSelected = 1;
                                unitDialog.dismiss();
                            }
                        });
                    }
                })
                .build(context);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Both lists are requested before the intent is read; their responses come back through
        // callbacks, and the category one uses categoryId, which is set further down.
        loadGoodsUnits();
        loadGoodsTypes();

        // The account id is read from stored preferences with 0 as the default and is sent with
        // both the add and edit uploads.
        accountId = SpUtils.getInt("accountId", 0);
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // Without a "data" extra the form stays empty and productId stays 0, so submit creates a
        // new product.
        FarmProductsBean.ListBean data = intent.getParcelableExtra("data");
        if (data == null) {
            return;
        }
        // Id and status are kept only so submitEdit can send them back with the changes.
        productId = data.getId();
        productStatus = data.getStatus();
        //产品名称
        mEdtProductName.setText(data.getName());
        //产品类别
        categoryId = data.getCategoryId();
        //产品单位
        String unit = data.getUnit();
        // An empty unit leaves unitSelected at 0, so the user must pick a unit before submitting.
        if (!TextUtils.isEmpty(unit)) {
            unitSelected = 1;
            mTvUnit.setText(unit);
        }
        //产品价格
        mEdtPrice.setText(String.valueOf(data.getPrice()));
        //产品产地
        mTvAddress.setText(data.getAddress());
        //联系人
        mEdtName.setText(data.getLinkMan());
        //联系电话
        mEdtPhone.setText(data.getLinkPhone());
        //详情信息
        mEdtDescription.setText(data.getDescription());

        //产品图片list
        List<String> pics = data.getPicList();
        // Pictures of the product being edited are downloaded and saved to cache files so they can
        // be uploaded again like newly picked ones.
        if (pics != null && pics.size() > 0) {
            if (picPaths == null) {
                picPaths = new ArrayList<>();
            }
            for (String picUrl : pics) {
                // Relative paths get the server base URL in front, so "/img/a.jpg" becomes
                // ApiConfig.baseUrl + "/img/a.jpg"; values starting with "http" are used as they
                // are.
                if (!picUrl.startsWith("http")) {
                    picUrl = ApiConfig.baseUrl + picUrl;
                }
                String finalPicUrl = picUrl;
                // Loads run in parallel, so pictures are appended in the order their downloads
                // finish, which need not match the server's order.
                Glide.with(context).asBitmap()
                        .load(finalPicUrl)
                        .apply(new RequestOptions())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // Each saved file's path is appended to the shared list and the
                                // grid is refreshed, so pictures show up one at a time.
                                File file = BitmapUtil.saveToCacheFile(resource);
                                picPaths.add(file.getAbsolutePath());
                                showPicList(picPaths);
                            }
                        });
            }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // context is assigned before initDialogs and the span setup below, which both read it.
        context = this;

        mTitleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initDialogs();

        String tipText = mTvPicTips.getText().toString().trim();
        SpannableString str = new SpannableString(tipText);
        int color1 = context.getResources().getColor(R.color.global_color);
        ForegroundColorSpan foreground1 = new ForegroundColorSpan(color1);
        // Colors only the character at index 4 of the tip text.
        str.setSpan(foreground1, 4, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        int color2 = context.getResources().getColor(R.color.global_color);
        ForegroundColorSpan foreground2 = new ForegroundColorSpan(color2);
        // Colors from index 9 to the end; the tip text must be at least 9 characters long or this
        // range is rejected.
        str.setSpan(foreground2, 9, tipText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvPicTips.setText(str);

        //图片展示
        mRvPic.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // The adapter is created once and limited to six pictures, matching maxPicCount.
        if (picAdapter == null) {
            picAdapter = new ImageGridAdapter(this);
            picAdapter.setMaxCount(maxPicCount);
        }
        mRvPic.setAdapter(picAdapter);
        picAdapter.setOnImageActionListener(new ImageGridAdapter.OnImageActionListener() {
            @Override
            public void onDeleteClick(View v, int position) {
                // Removes the path from the shared list, so the deleted picture is no longer
                // uploaded and the picker allows one more.
                if (picPaths != null && position < picPaths.size()) {
                    picPaths.remove(position);
                    picAdapter.notifyItemRemoved(position);
                    // With nothing left, the grid is hidden and the single add image shows again.
                    if (picPaths.size() == 0) {
                        mRvPic.setVisibility(View.GONE);
                        mImg.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onItemClick(View v, int position) {
                // Preview opens on the tapped position, using the adapter's own path list.
                PhotoPreview.builder()
                        .setPhotos(picAdapter.getImagePaths())
                        .setCurrentItem(position)
                        .start(CommitGoodsActivity.this);
            }

            @Override
            public void onAddClick(View v) {
                // Opens the picker without the permission check done in onViewClicked, allowing
                // GIFs and the remaining 6 minus current count of pictures.
                PhotoPicker.builder()
                        .setPhotoCount(maxPicCount - picPaths.size())
                        .setShowCamera(true)
                        .setShowGif(true)
                        .setPreviewEnabled(true)
                        .start(CommitGoodsActivity.this, REQUEST_CODE_CHOOSE_IMG);
            }
        });
    }

    private void submitEdit(String name, String description, String price, String unit, String linkman, String phone, String address, Map<String, File> pics) {
        // Unlike submitNew, this sends productId and productStatus so the server updates the
        // existing product.
        ServerApi.uploadProduct(accountId, productId, productStatus, name, description, categoryId, price, unit, linkman, phone, address, pics,
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mTvCommit != null) {
                            mTvCommit.setEnabled(true);
                        }
                        Log.e("ItemRvReleaseManageAdap", e.toString());
                        ToastUtil.showLong(context, "网络错误，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The server message is shown whatever the status; only status 200
                            // closes the screen. A response that is not JSON or lacks either key
                            // ends in the catch with no toast.
                            int status = jsonObject.getInt("status");
                            String message = jsonObject.getString("message");
                            ToastUtil.showLong(context, message);
                            if (status == 200) {
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            if (mTvCommit != null) {
                                mTvCommit.setEnabled(true);
                            }
                        }
                    }
                });
    }

    /**
     * Switches between the picture grid and the add image based on the list size, and hands the
     * list to the grid adapter when it is not empty.
     */
    private void showPicList(ArrayList<String> picPaths) {
        if (picPaths.size() > 0) {
            mRvPic.setVisibility(View.VISIBLE);
            mImg.setVisibility(View.GONE);
            picAdapter.setImagePaths(picPaths);
        } else {
            mRvPic.setVisibility(View.GONE);
            mImg.setVisibility(View.VISIBLE);
        }
    }

    private void submitNew(String name, String description, String price, String unit, String linkman, String phone, String address, Map<String, File> pics) {
        // Uploads a new product with the form fields, the account id, the chosen category and the
        // picture map built in submit.
        ServerApi.addProduct(accountId, name, description, categoryId, price, unit, linkman, phone, address, pics,
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mTvCommit != null) {
                            mTvCommit.setEnabled(true);
                        }
                        ToastUtil.showLong(context, "上传失败，请稍后重试");
                        Log.e("CommitGoodsActivity", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Same handling as in submitEdit: the message is shown as a toast, the
                        // screen closes on status 200, and the button is re-enabled in finally.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String message = jsonObject.getString("message");
                            ToastUtil.showLong(context, message);
                            if (status == 200) {
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            if (mTvCommit != null) {
                                mTvCommit.setEnabled(true);
                            }
                        }
                    }
                });
    }
}
