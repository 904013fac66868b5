/*
 * Builds and submits a supply-or-demand posting. The user picks a type in a dialog, types a title
 * and a description with live length limits, and attaches up to six photos, while the device
 * location fills in the address. Clicks go through onViewClicked. Photo picking and location first
 * check runtime permissions, and onRequestPermissionsResult resumes the same action once they are
 * granted. Picker results arrive in onActivityResult, which replaces selectedPhotos and redraws
 * the grid. commitPublish validates the fields, compresses the photos into a name-to-file map and
 * posts everything through ServerApi.addDemand, re-enabling the commit button on each failure path
 * so the user can retry.
 */
package com.fenlenix.agriculturalinsurance.home.info;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.adapter.ImageGridAdapter;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.utils.BitmapUtil;
import com.fenlenix.agriculturalinsurance.common.utils.LocationUtils;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.StatusBarUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.common.view.MaxHeightRecyclerView;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.DialogConfig;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.ItemRvCommonCbAdapter;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.bean.CommonDialog;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.bean.CommonRvCbBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布市场供需
 */
public class PublishSupplyDemandActivity extends BaseActivity {
    /**
     * Passed to each photo picker launch and matched in onActivityResult to recognise the picker's
     * result.
     */
    private static final int REQUEST_CODE_CHOOSE = 233;
    @BindView(R.id.title_view_activity_publish_supply_demand)
    CustomTitleBar mTitleView;
    @BindView(R.id.tv_type_activity_publish_supply_demand)
    TextView mTvType;
    @BindView(R.id.tv_tips_activity_publish_supply_demand)
    TextView mTvTips;
    @BindView(R.id.edt_content_activity_publish_supply_demand)
    EditText mEdtContent;
    @BindView(R.id.tv_address_activity_publish_supply_demand)
    TextView mTvAddress;
    @BindView(R.id.tv_commit_activity_publish_supply_demand)
    TextView mTvCommit;
    @BindView(R.id.edt_title_activity_publish_supply_demand)
    EditText mEdtTitle;
    @BindView(R.id.tv_title_length_activity_publish_supply_demand)
    TextView mTvTitleLength;
    @BindView(R.id.rv_pic_activity_publish_supply_demand)
    RecyclerView mRvPic;
    @BindView(R.id.cl_add_pic_activity_publish_supply_demand)
    ConstraintLayout mClAddPic;
    @BindView(R.id.tv_tips_pic_activity_publish_supply_demand)
    TextView mTvPicTips;


    /**
     * Built once by showTypeDialog during initViews and null before then, which is why the type
     * click checks it.
     */
    private CommonDialog typeDialog;
    private ItemRvCommonCbAdapter typeAdapter;
    /**
     * Stays null until the dialog's confirm button copies the checked item, and commitPublish
     * refuses to send while it is empty; typeId keeps its default 0 until then.
     */
    private String typeName;
    private int typeId;
    /**
     * Filled by the location callback in startLocation; a failed fix resets address to "" but
     * leaves adCode as it was.
     */
    private String address;
    private String adCode;
    /**
     * accountId, nickName and userNumber are read from SpUtils in initViews (defaults 0 and "")
     * and sent with every post.
     */
    private int accountId;
    private ImageGridAdapter picAdapter;
    /**
     * Paths from the latest picker result replace the previous ones here. commitPublish uploads at most the first 6
     * entries.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private boolean originalPhotos;//是否选择了原图
    /**
     * Assigned in initViews before showTypeDialog runs, because the dialog width, the adapter and
     * all toasts use it.
     */
    private Context context;
    private String nickName;
    private String userNumber;
    /**
     * Created lazily on the first submit that passes validation, then reused for later attempts.
     */
    private SVProgressHUD progressHud;

    @OnClick({R.id.tv_type_activity_publish_supply_demand, R.id.tv_address_activity_publish_supply_demand,
            R.id.tv_commit_activity_publish_supply_demand, R.id.cl_add_pic_activity_publish_supply_demand})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_type_activity_publish_supply_demand:
                // Guards against a click arriving before initViews has built the dialog.
                if (typeDialog != null) {
                    typeDialog.show();
                }
                break;
            case R.id.tv_address_activity_publish_supply_demand:
                checkLocationPermission();
                break;
            case R.id.tv_commit_activity_publish_supply_demand:
                commitPublish();
                break;
            case R.id.cl_add_pic_activity_publish_supply_demand:
                //动态权限申请
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // All three permissions must be granted. If any is missing, all three are
                    // requested under code 1001 and the picker opens later from
                    // onRequestPermissionsResult.
                    int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    int checkCallPhonePermission2 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    int camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                    if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED
                            || checkCallPhonePermission2 != PackageManager.PERMISSION_GRANTED
                            || camera != PackageManager.PERMISSION_GRANTED
                    ) {
                        ActivityCompat.requestPermissions(PublishSupplyDemandActivity.this,
                                new String[]{
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA
                                }, 1001);
                        return;
                    }
                }
                // Passing the current paths preselects them in the picker, so its result holds the
                // whole selection, capped at six.
                PhotoPicker.builder()
                        .setPhotoCount(6)
                        .setSelected(selectedPhotos)
                        .setPreviewEnabled(true)
                        .setShowCamera(true)
                        .start(PublishSupplyDemandActivity.this, REQUEST_CODE_CHOOSE);
                break;
        }
    }

    /**
     * 提交发布
     */
    private void commitPublish() {
        // Disabled first to block double submits; every early return and every failing callback
        // below turns it back on.
        mTvCommit.setEnabled(false);
        if (TextUtils.isEmpty(typeName)) {
            ToastUtil.showLong(context, "请选择发布类型");
            mTvCommit.setEnabled(true);
            return;
        }
        // Trimming makes a whitespace-only title count as empty.
        String title = mEdtTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showLong(context, "请输入标题");
            mTvCommit.setEnabled(true);
            return;
        }
        String desc = mEdtContent.getText().toString().trim();
        if (TextUtils.isEmpty(desc)) {
            ToastUtil.showLong(context, "请输入描述");
            mTvCommit.setEnabled(true);
            return;
        }
        // Keys use each photo's index in selectedPhotos, so skipped entries leave gaps: valid
        // paths at 0 and 2 give photo0 and photo2.
        HashMap<String, File> images = new HashMap<>();
        File file = null;
        if (selectedPhotos != null && selectedPhotos.size() > 0) {
            for (int i = 0; i < selectedPhotos.size(); i++) {
                // Only indexes 0 to 5 are uploaded, matching the picker limit of six.
                if (i < 6) {
                    if (!TextUtils.isEmpty(selectedPhotos.get(i))) {
                        File file1 = new File(selectedPhotos.get(i));
                        if (!file1.exists()) {
                            try {
                                file1.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        Uri uri = Uri.fromFile(file1);
                        if (uri != null) {
                            file = BitmapUtil.compressUriWithRotation(uri);
                        }
                        // Only a non-null, non-empty compressed file is added to the upload map.
                        if (file != null && file.length() > 0) {
                            images.put("photo" + i, file);
                        }
                    }
                }
            }
        }
        // The address is checked after compression, so photos are still compressed on a submit
        // that stops here.
        if (TextUtils.isEmpty(address)) {
            ToastUtil.showLong(context, "请点击重新定位");
            mTvCommit.setEnabled(true);
            return;
        }
        if (progressHud == null) {
            progressHud = new SVProgressHUD(context);
        }
        progressHud.showWithStatus("正在发布");
        ServerApi.addDemand(accountId, nickName, userNumber, typeId, address, adCode, desc,
                title, "", "", images, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showLong(context, "网络错误，请稍后重试");
                        if (progressHud != null && progressHud.isShowing()) {
                            progressHud.dismiss();
                        }
                        if (null != mTvCommit) {
                            mTvCommit.setEnabled(true);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (progressHud != null && progressHud.isShowing()) {
                            progressHud.dismiss();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing status reads as 0, so only an explicit 200 closes the
                            // screen; the server message is shown in both cases.
                            int status = jsonObject.optInt("status");
                            String message = jsonObject.optString("message");
                            ToastUtil.showLong(context, message);
                            if (status == 200) {
                                finish();
                            } else {
                                if (null != mTvCommit) {
                                    mTvCommit.setEnabled(true);
                                }
                            }
                        } catch (JSONException e) {
                            // A non-JSON response shows no message and just re-enables the button
                            // for another try.
                            if (null != mTvCommit) {
                                mTvCommit.setEnabled(true);
                            }
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 检查定位权限
     */
    private void checkLocationPermission() {
        String[] permissions;
        // From Android Q on, background location is requested as well as coarse and fine.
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
        // Below Android M, permissions are granted at install, so location starts at once.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int coarseLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
            int fineLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
            // The request goes out only when both coarse and fine are denied; either one alone is
            // enough to start locating.
            if (coarseLocation != PackageManager.PERMISSION_GRANTED && fineLocation != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(PublishSupplyDemandActivity.this,
                        permissions, 1111);
            } else {
                startLocation();
            }
        } else {
            startLocation();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_supply_demand;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Must precede showTypeDialog and every toast, which all read context.
        context = this;
        accountId = SpUtils.getInt("accountId", 0);
        nickName = SpUtils.getString("userNikeName", "");
        userNumber = SpUtils.getString("userNumber", "");

        mTitleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Builds the type dialog now so the type click only has to show it.
        showTypeDialog();
        //标题监听
        mEdtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming with setText calls this watcher again, but the second pass sees exactly
                // 100 characters and stops; moving the cursor to the end keeps typing at the tail.
                if (s.length() > 100) {
                    mEdtTitle.setText(s.toString().substring(0, 100));
                    mEdtTitle.setSelection(mEdtTitle.getText().length());
                }
                // Shows the current title length inside the word_length_100 format string.
                mTvTitleLength.setText(String.format(getString(R.string.word_length_100), mEdtTitle.getText().length()));
            }
        });

        // The initial hint shows all 200 characters as remaining.
        SpannableString spannableString = new SpannableString("您还可以输入200字");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#F78C32"));
        // The span runs from index 6 to length-1, so it colours only the number between the
        // six-character prefix and the one-character suffix.
        spannableString.setSpan(foregroundColorSpan, 6, spannableString.length() - 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvTips.setText(spannableString);

        //内容监听
        mEdtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same trim-and-recount pattern as the title, with a 200-character limit.
                if (s.length() > 200) {
                    mEdtContent.setText(s.toString().substring(0, 200));
                    mEdtContent.setSelection(mEdtContent.getText().length());
                }
                // Remaining count is 200 minus the current length: 37 characters typed gives 163,
                // and the span colours "163".
                SpannableString spannableString = new SpannableString("您还可以输入"
                        + (200 - mEdtContent.getText().length()) + "字");
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#F78C32"));
                spannableString.setSpan(foregroundColorSpan, 6, spannableString.length() - 1,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mTvTips.setText(spannableString);
            }
        });

        //图片列表
        if (picAdapter == null) {
            picAdapter = new ImageGridAdapter(this);
            picAdapter.setMaxCount(6);
        }
        mRvPic.setAdapter(picAdapter);
        picAdapter.setOnImageActionListener(new ImageGridAdapter.OnImageActionListener() {
            @Override
            public void onAddClick(View view) {
                // Unlike the other picker launches, this one also allows GIFs.
                PhotoPicker.builder()
                        .setPhotoCount(6)
                        .setSelected(selectedPhotos)
                        .setShowCamera(true)
                        .setShowGif(true)
                        .setPreviewEnabled(true)
                        .start(PublishSupplyDemandActivity.this, REQUEST_CODE_CHOOSE);
            }

            @Override
            public void onItemClick(View view, int position) {
                // Previews the adapter's paths, starting at the tapped position.
                PhotoPreview.builder()
                        .setPhotos(picAdapter.getImagePaths())
                        .setCurrentItem(position)
                        .start(PublishSupplyDemandActivity.this);
            }

            @Override
            public void onDeleteClick(View view, int position) {
                // Ignores a position beyond the list. When the last photo goes, the grid is hidden
                // and the add area and tip come back, the reverse of refreshPicList.
                if (null != selectedPhotos && selectedPhotos.size() > position) {
                    selectedPhotos.remove(position);
                    picAdapter.notifyItemRemoved(position);
                    if (selectedPhotos.size() == 0) {
                        mRvPic.setVisibility(View.GONE);
                        mClAddPic.setVisibility(View.VISIBLE);
                        mTvPicTips.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Locating starts as soon as the screen opens, so address is usually set before submit.
        checkLocationPermission();
    }

    /**
     * 品种类型选择弹窗
     */
    private void showTypeDialog() {
        // The dialog is 80% of the screen width and closes on an outside touch.
        CommonDialog commonDialog = new CommonDialog.Builder().setContentView(R.layout.dialog_common_rv_cb)
                .setCanceledOnTouchOutside(true)
                .setWidth((int) (com.dmcbig.mediapicker.utils.ScreenUtils.getScreenWidth(context) * 0.8))
                .setChildView(new DialogConfig.ViewInflatedListener() {
                    @Override
                    public void onViewInflated(View childView) {
                        TextView tvTitle = childView.findViewById(R.id.tv_title_dialog_common_rv_cb);
                        MaxHeightRecyclerView rv = childView.findViewById(R.id.rv_dialog_common_rv_cb);
                        tvTitle.setText("选择品种类型");
                        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                        // Reuses one adapter so that the confirm handler and the item clicks read
                        // the same list.
                        if (typeAdapter == null) {
                            typeAdapter = new ItemRvCommonCbAdapter(context);
                        }
                        rv.setAdapter(typeAdapter);
                        typeAdapter.setOnItemClickListener(new ItemRvCommonCbAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View v, int position) {
                                List<CommonRvCbBean> data = typeAdapter.getItems();
                                // Single choice: only the tapped row is checked and all others are
                                // cleared.
                                for (int i = 0; i < data.size(); i++) {
                                    if (i == position) {
                                        data.get(i).setChecked(true);
                                    } else {
                                        data.get(i).setChecked(false);
                                    }
                                }
                                typeAdapter.notifyDataSetChanged();
                            }
                        });
                        TextView tvConfirm = childView.findViewById(R.id.tv_confirm_dialog_common_rv_cb);
                        //初始化数据
                        List<CommonRvCbBean> dataList = new ArrayList<>();
                        // Two options, given ids 0 and 1 by their index, with the first
                        // preselected; setItems replaces any earlier selection whenever this runs.
                        String[] types = new String[]{"市场供应", "市场需求"};
                        for (int i = 0; i < types.length; i++) {
                            dataList.add(new CommonRvCbBean(types[i], i, i == 0));
                        }
                        typeAdapter.setItems(dataList);
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<CommonRvCbBean> data = typeAdapter.getItems();
                                // Takes the first checked item, copies its title and id into
                                // typeName and typeId, and closes the dialog; with nothing checked
                                // the dialog stays open.
                                if (data != null && data.size() != 0) {
                                    CommonRvCbBean checkedItem = null;
                                    for (CommonRvCbBean bean : data) {
                                        if (bean.isChecked()) {
                                            checkedItem = bean;
                                            break;
                                        }
                                    }
                                    if (checkedItem == null) return;
                                    mTvType.setText(checkedItem.getTitle());
                                    typeName = checkedItem.getTitle();
                                    typeId = checkedItem.getId();
                                    typeDialog.dismiss();
                                }
                            }
                        });
                    }
                }).build(context);
        this.typeDialog = commonDialog;
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // Each call sets the callback anew. A fix updates both the address text and the
        // fields that commitPublish sends.
        LocationUtils.setCallback(new LocationUtils.LocationCallback() {
            @Override
            public void onLocationChanged2(AMapLocation aMapLocation) {
                // The text view and the address field get the same value, so what is shown is what
                // gets sent.
                mTvAddress.setText(aMapLocation.getAddress());
                address = aMapLocation.getAddress();
                adCode = aMapLocation.getAdCode();
            }

            @Override
            public void onLocationFailed() {
                mTvAddress.setText("定位失败,请点击重新定位");
                // Clearing address makes commitPublish refuse until a later fix succeeds.
                address = "";
            }
        });
        LocationUtils.startLocation();
    }

    @Override
    protected void prepare() {
        super.prepare();
        // Sets the status bar colour and its mode for this screen.
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        StatusBarUtils.setStatusBarDarkMode(this, true, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //申请权限返回
        switch (requestCode) {
            case 1001:
                // Empty results do nothing, and any single denial aborts without opening the
                // picker.
                if (grantResults.length > 0) {
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                    }
                    // Same picker setup as the direct path in onViewClicked.
                    PhotoPicker.builder()
                            .setPhotoCount(6)
                            .setSelected(selectedPhotos)
                            .setPreviewEnabled(true)
                            .setShowCamera(true)
                            .start(this, REQUEST_CODE_CHOOSE);
                }
                break;
            case 1111:
                // Checks the current permission state instead of grantResults, so either location
                // permission is enough.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    startLocation();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results with an Intent are handled.
        if (requestCode == REQUEST_CODE_CHOOSE && data != null) {
            List<String> photoPaths = data.getStringArrayListExtra("SELECTED_PHOTOS");
            originalPhotos = data.getBooleanExtra("SELECTED_ORIGINAL_PHOTOS", false);
            // An empty or missing path list leaves the current selection untouched.
            if (photoPaths != null && photoPaths.size() > 0) {
                // Replaces the list, since the picker returns the full selection including preselected paths.
                selectedPhotos.clear();
                selectedPhotos.addAll(photoPaths);
                refreshPicList(selectedPhotos);
            }
        }
    }

    /**
     * 刷新图片列表
     */
    private void refreshPicList(ArrayList<String> selectedPhotos) {
        // The parameter shadows the field. A non-empty list shows the grid and hides the add area;
        // an empty one only hides the grid.
        if (selectedPhotos.size() > 0) {
            mRvPic.setVisibility(View.VISIBLE);
            mClAddPic.setVisibility(View.GONE);
            mTvPicTips.setVisibility(View.GONE);
            picAdapter.setImagePaths(selectedPhotos);
        } else {
            mRvPic.setVisibility(View.GONE);
        }

    }
}
