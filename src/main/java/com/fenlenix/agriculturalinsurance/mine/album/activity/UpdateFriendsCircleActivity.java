/*
 * Composes a new album post made of text, up to nine photos and an optional address, and uploads
 * it. Photos go from pickPhoto through PhotoPickerUtils' dialog and pickerCallback to PhotoPicker.
 * Its result comes back through onActivityResult, and showPhotos merges it into allPhotos and
 * rebuilds the grid adapter. submit compresses every photo and sends it with the text, address and
 * account id. Success clears any saved draft, returns RESULT_OK and closes. Failure or a network
 * error saves the draft as JSON in CacheManager under "updateFriendsCircleCache" and sets the
 * "updateFriendsCircleFail" preference. loadData checks that pair on open and offers to restore
 * the draft only to the same account, otherwise it loads the current location.
 */
package com.fenlenix.agriculturalinsurance.mine.album.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.MyApplication;
import com.fenlenix.agriculturalinsurance.common.adapter.ImageAdapter;
import com.fenlenix.agriculturalinsurance.common.bean.ScoreResponse;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.bean.LocationInfo;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.utils.BitmapUtil;
import com.fenlenix.agriculturalinsurance.common.utils.CacheManager;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.PhotoPickerUtils;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.common.view.DialogUtils;
import com.fenlenix.agriculturalinsurance.mine.album.bean.UpdateFriendsCircleFailBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.Call;

public class UpdateFriendsCircleActivity extends BaseActivity {
    private static final String TAG = UpdateFriendsCircleActivity.class.getSimpleName();
    @BindView(R.id.title)
    CustomTitleBar title;
    @BindView(R.id.content)
    EditText mEdtContent;
    @BindView(R.id.pic)
    RecyclerView pic;
    @BindView(R.id.updatepic)
    ImageView updatepic;
    @BindView(R.id.showlocation)
    LinearLayout showLocation;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.locationbutton)
    RadioButton locationbutton;
    private SVProgressHUD progressHud;
    /**
     * The most recent batch of paths from the picker or from a restored draft;
     * updatePhotoVisibility decides on this list, not on allPhotos.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private int accountId;
    private ImageAdapter imageAdapter;
    private LocationInfo locationInfo;
    private String address;
    private CacheManager cacheStore;
    /**
     * Every photo path in the post being composed; these paths are what submit compresses and what
     * a failed submit saves.
     */
    private ArrayList<String> allPhotos = new ArrayList<>();
    /**
     * Holds 9 until showPhotos runs, then the number of photos in allPhotos; the adapter gets 9
     * minus this as its remaining count.
     */
    private int maxPhotos = 9;
    /**
     * Maps each original photo path to its compressed file; rebuilt on every submit.
     */
    private Map<String, File> uploadFiles = new HashMap<>();

    private PhotoPickerUtils.PhotoPickCallback pickerCallback =
            new PhotoPickerUtils.PhotoPickCallback() {
                @Override
                public void onPick(int requestCode) {
                    // Only request codes 4 and 7 open the picker; pickPhoto uses 4. The picked
                    // result comes back to onActivityResult with code 233 and is appended, so
                    // only the slots left of 9 are offered.
                    if (requestCode == 4 || requestCode == 7) {
                        PhotoPicker.builder()
                                .setPhotoCount(9 - allPhotos.size())
                                .setShowCamera(true)
                                .setShowGif(true)
                                .setPreviewEnabled(false)
                                .start(UpdateFriendsCircleActivity.this, 233);
                    }
                }
            };

    /**
     * address is what submit sends. Without an app-level location it becomes empty and the label
     * shows the no-location text.
     */
    private void loadLocation() {
        locationInfo = MyApplication.getInstance().getLocationInfo();
        if (locationInfo != null) {
            address = locationInfo.getAddress();
            location.setText(address);
        } else {
            address = "";
            location.setText("暂无位置");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_updatefriendscricle;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 233) {
            // -1 is Activity.RESULT_OK; a cancelled picker or missing data leaves the photos
            // untouched.
            if (resultCode == -1 && data != null) {
                selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                showPhotos(233);

            }

        } else if (requestCode == 666) {
            // Results under 666 replace the whole photo list in showPhotos instead of appending.
            if (resultCode == -1 && data != null) {
                selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                showPhotos(666);
            }
        }
    }

    private void pickPhoto() {
        PhotoPickerUtils.showPickDialog(this, 4, pickerCallback);
    }

    private void submit() {
        String content = mEdtContent.getText().toString().trim();
        // Blank or whitespace-only text stops here with a toast, before anything is disabled or
        // compressed.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showWithDuration(this, "输入内容", 0);
            return;
        }
        // The title bar stays disabled during the upload and is re-enabled in both callbacks.
        title.setEnabled(false);
        if (progressHud != null) {
            progressHud.showWithStatus("正在提交...");
        }
        // Cleared first so files from an earlier attempt are not sent again.
        uploadFiles.clear();
        if (allPhotos != null && allPhotos.size() > 0) {
            for (String s : allPhotos) {
                // Each photo is compressed from its path, and the result is keyed by the original
                // path.
                File file = BitmapUtil.compressUriWithRotation(Uri.fromFile(new File(s)));
                uploadFiles.put(s, file);
            }
        }
        ServerApi.uploadMoment(this, content, "1", address, accountId + "", uploadFiles, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "" + response);

                if (progressHud != null) {
                    progressHud.dismiss();
                }
                title.setEnabled(true);
                // Success means the parsed reply's status is 200.
                ScoreResponse result = JsonUtil.fromJson(response, ScoreResponse.class);
                if (result != null && result.getStatus() == 200) {
                    // Clearing the flag and the stored draft keeps the next open of this screen
                    // from offering a restore.
                    SpUtils.putBoolean("updateFriendsCircleFail", false);
                    if (cacheStore != null) {
                        if (!TextUtils.isEmpty(cacheStore.getAsString("updateFriendsCircleCache"))) {
                            cacheStore.remove("updateFriendsCircleCache");
                        }

                    }
                    // The caller's list reloads when this screen returns to it (request code 222
                    // in MyMomentsActivity).
                    setResult(RESULT_OK);
                    Toast.makeText(UpdateFriendsCircleActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(UpdateFriendsCircleActivity.this, "发布失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    // The draft keeps the original photo paths, not the compressed files, so a
                    // restore can show them in the grid again.
                    SpUtils.putBoolean("updateFriendsCircleFail", true);
                    UpdateFriendsCircleFailBean failBean = new UpdateFriendsCircleFailBean();
                    failBean.setAccountid(accountId);
                    failBean.setContent(content);
                    failBean.setAddress(address);
                    failBean.setAllPhotos(allPhotos);
                    String failCache = JsonUtil.objectToJson(failBean);
                    if (cacheStore != null) {
                        if (!TextUtils.isEmpty(cacheStore.getAsString("updateFriendsCircleCache"))) {
                            cacheStore.remove("updateFriendsCircleCache");

                        }
                        // Any older draft has just been removed, so only the latest failed attempt
                        // is kept.
                        cacheStore.put("updateFriendsCircleCache", failCache);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "updatefriendscircle_error" + e.getMessage());
                title.setEnabled(true);
                if (progressHud != null) {
                    progressHud.dismiss();
                }
                Toast.makeText(UpdateFriendsCircleActivity.this, "发布失败，请稍后再试", Toast.LENGTH_SHORT).show();
                // A network error saves the draft in the same way as a rejected reply, so either
                // kind of failure can be restored later.
                SpUtils.putBoolean("updateFriendsCircleFail", true);
                UpdateFriendsCircleFailBean failBean = new UpdateFriendsCircleFailBean();
                failBean.setAccountid(accountId);
                failBean.setContent(content);
                failBean.setAddress(address);
                failBean.setAllPhotos(allPhotos);
                String failCache = JsonUtil.objectToJson(failBean);
                if (cacheStore != null) {
                    if (!TextUtils.isEmpty(cacheStore.getAsString("updateFriendsCircleCache"))) {
                        cacheStore.remove("updateFriendsCircleCache");

                    }
                    cacheStore.put("updateFriendsCircleCache", failCache);
                }
            }
        });
    }

    /**
     * 666 replaces allPhotos with the new batch; 233 appends a non-empty batch. Either way the
     * adapter is rebuilt with a cap of 9 and a remaining count of 9 minus the total, e.g. 3
     * existing plus 2 picked gives 5 and a count of 4. Visibility is updated first and is based on
     * the new batch alone.
     */
    public void showPhotos(int requestCOde) {
        Log.d("图片", selectedPhotos.size() + "");
        updatePhotoVisibility();
        if (requestCOde == 666) {
            allPhotos = selectedPhotos;
            maxPhotos = allPhotos.size();
        } else if (requestCOde == 233) {
            if (selectedPhotos != null && selectedPhotos.size() > 0) {
                allPhotos.addAll(selectedPhotos);
                maxPhotos = allPhotos.size();
            }

        }

        imageAdapter = new ImageAdapter(allPhotos, this, this, 9, true);
        imageAdapter.setCurrentCount(9 - maxPhotos);
        pic.setAdapter(imageAdapter);
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Defaults to -1 when nothing is stored; it is sent with the upload and compared with a
        // saved draft's owner.
        accountId = SpUtils.getInt("accountId", -1);


        title.setCommitListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
        title.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //恢复缓存数据
        cacheStore = CacheManager.getInstance(MyApplication.getInstance());
        // The dialog needs all three: the flag set, a non-empty cached string, and a bean parsed
        // from it. A miss at any step just loads the current location.
        if (SpUtils.getBoolean("updateFriendsCircleFail", false)) {
            String updateFriendsCirclefailCache = cacheStore.getAsString("updateFriendsCircleCache");
            if (!TextUtils.isEmpty(updateFriendsCirclefailCache)) {
                UpdateFriendsCircleFailBean failBean = JsonUtil.fromJson(updateFriendsCirclefailCache, UpdateFriendsCircleFailBean.class);
                if (failBean != null) {
                    Dialog dialog = new DialogUtils.Builder(UpdateFriendsCircleActivity.this)
                            .setTitle(("提示"))
                            .setMessage("您有发布失败的状态，是否重新提交？")
                            .setPositiveButton("是，恢复数据", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Restored paths go through the append path (233), so they
                                    // join whatever allPhotos already holds; on a fresh open that
                                    // is empty.
                                    selectedPhotos.clear();
                                    selectedPhotos.addAll(failBean.getAllPhotos());
                                    showPhotos(233);// 显示图片
                                    String content = failBean.getContent();
                                    if (!TextUtils.isEmpty(content)) {
                                        mEdtContent.setText(content);
                                    }
                                    address = failBean.getAddress();
                                    // A blank or placeholder address means the draft had no
                                    // location, so the toggle is unchecked; the label shows the
                                    // restored address either way.
                                    if (TextUtils.isEmpty(address) || ("暂无位置").equals(address)) {
                                        locationbutton.setChecked(false);
                                    } else {
                                        locationbutton.setChecked(true);
                                    }
                                    location.setText(address);
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("否，删除数据", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Discarding clears both the flag and the cached draft, then
                                    // falls back to the current location.
                                    SpUtils.putBoolean("updateFriendsCircleFail", false);
                                    if (cacheStore != null) {
                                        if (!TextUtils.isEmpty(cacheStore.getAsString("updateFriendsCircleCache"))) {
                                            cacheStore.remove("updateFriendsCircleCache");

                                        }
                                    }
                                    dialog.dismiss();
                                    loadLocation();
                                }
                            })
                            .create();
                    // The dialog cannot be dismissed without choosing one of its two buttons.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    // A draft saved by another account is deleted without asking, and the current
                    // location is loaded instead.
                    if (accountId == failBean.getAccountid()) {
                        dialog.show();
                    } else {
                        SpUtils.putBoolean("updateFriendsCircleFail", false);
                        if (cacheStore != null) {
                            if (!TextUtils.isEmpty(cacheStore.getAsString("updateFriendsCircleCache"))) {
                                cacheStore.remove("updateFriendsCircleCache");

                            }
                        }
                        loadLocation();
                    }


                } else {
                    loadLocation();
                }

            } else {
                loadLocation();
            }
        } else {
            loadLocation();
        }

    }

    @Override
    protected void initViews() {
        super.initViews();


        updatepic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickPhoto();
            }
        });
        // Three columns, laid out vertically (orientation 1).
        pic.setLayoutManager(new StaggeredGridLayoutManager(3, 1));
        progressHud = new SVProgressHUD(this);

        showLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking clears address, so no address is sent. Checking restores the last
                // loaded location's address only when one exists, and otherwise leaves address as
                // it was.
                if (locationbutton.isChecked()) {
                    locationbutton.setChecked(false);
                    address = "";
                } else {
                    locationbutton.setChecked(true);
                    if (locationInfo != null) {
                        address = locationInfo.getAddress();
                    }
                }
            }
        });
    }

    /**
     * Shows the add-photo button when the latest batch is empty, and the photo grid otherwise.
     */
    public void updatePhotoVisibility() {
        if (selectedPhotos.size() > 0) {
            updatepic.setVisibility(View.GONE);
            pic.setVisibility(View.VISIBLE);
        } else {
            updatepic.setVisibility(View.VISIBLE);
            pic.setVisibility(View.GONE);
        }
    }


}
