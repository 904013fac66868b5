/*
 * Screen where the user writes a feedback message, picks one of three fixed feedback types from a
 * popup list, optionally attaches photos, and submits it all through ServerApi.uploadPrivateMsg.
 * onCreate binds views, then initView creates typeNames and the popup before loadUserData fills
 * the type lists. Photo picks come back through onActivityResult under request code 233 or 666,
 * and refreshPhotoList appends for 233 and replaces for 666. On submit the commit button stays
 * disabled until validation fails or an upload callback fires. Selected paths are compressed into
 * photoFiles, keyed by path, before the upload.
 */
package com.fenlenix.agriculturalinsurance.mine.feedback.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.adapter.ImageAdapter;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.utils.BitmapUtil;
import com.fenlenix.agriculturalinsurance.common.utils.LogUtils;
import com.fenlenix.agriculturalinsurance.common.utils.PhotoPickerUtils;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.home.log.adapter.ChoiceTypeAdapter;
import com.fenlenix.agriculturalinsurance.mine.feedback.bean.FeedBackTypeBean;
import com.fenlenix.agriculturalinsurance.mine.feedback.bean.UpSuggestResult;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.Call;

public class AddPersonLetterActivity extends AppCompatActivity {
    private static final String TAG = "AddPersonLetterActivity";

    @BindView(R.id.tb_title)
    CustomTitleBar tbTitle;
    @BindView(R.id.et_opion_letter)
    EditText etOpionDes;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.servicetype)
    TextView servicetype;
    @BindView(R.id.choicetype)
    LinearLayout choicetype;
    @BindView(R.id.servicephoto)
    ImageView servicephoto;
    @BindView(R.id.rcy_ServiceReporting)
    RecyclerView rcyServiceReporting;
    @BindView(R.id.choicephoto)
    LinearLayout choicephoto;

    private String cityCode;
    private int userId;
    private com.bigkoo.pickerview.OptionsPickerView picker;
    private ListView popupListView;
    private PopupWindow typePopup;
    private ChoiceTypeAdapter typeAdapter;
    private SVProgressHUD progressHud;
    /**
     * Kept parallel with typeNames: index i of typeNames is the name of feedBackTypes.get(i), and
     * selectedTypeIndex indexes both.
     */
    private List<FeedBackTypeBean> feedBackTypes = new ArrayList<FeedBackTypeBean>();
    private ArrayList<String> typeNames;
    /**
     * -1 means no type picked yet, and submitFeedback refuses to submit while it stays -1.
     */
    private int selectedTypeIndex = -1;
    /**
     * Cleared at the start of each upload, so a retry never carries entries from an earlier
     * attempt.
     */
    private Map<String, File> photoFiles = new HashMap<String, File>();
    /**
     * Size of selectedPhotoPaths after the last refresh; the adapter gets 3 - photoCount as its
     * remaining slots.
     */
    private int photoCount;
    private ImageAdapter photoAdapter;
    private ArrayList<String> selectedPhotoPaths = new ArrayList<>();
    /**
     * Latest list returned by the picker, replaced on every accepted result.
     */
    private ArrayList<String> newPhotos = new ArrayList<>();


    /**
     * Only the values 4 and 7 launch PhotoPicker, capped at 3 photos with camera and GIFs shown
     * and preview off; its result returns under request code 233. Any other value does nothing
     * here.
     */
    private PhotoPickerUtils.PhotoPickCallback photoPickCallback = new PhotoPickerUtils.PhotoPickCallback() {
        @Override
        public void onPick(int selectedCount) {
            if (selectedCount == 4 || selectedCount == 7) {
                PhotoPicker.builder()
                        .setPhotoCount(3)
                        .setShowCamera(true)
                        .setShowGif(true)
                        .setPreviewEnabled(false)
                        .start(AddPersonLetterActivity.this, 233);

            }
        }
    };


    /**
     * ButterKnife.bind must run before initView, which uses tbTitle. initView must run before
     * loadUserData, because typeNames is created there and filled in initFeedBackTypes; reversing
     * them would hit a null list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_person_letter);
        ButterKnife.bind(this);
        initView();
        loadUserData();
    }

    /**
     * Both codes read the same "SELECTED_PHOTOS" extra. Cancelled results, or results without
     * data, leave the photo lists untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 233) {
            //图片选择结果回调
            if (resultCode == RESULT_OK && data != null) {
                newPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                refreshPhotoList(233);

            }
        } else if (requestCode == 666) {
            if (resultCode == RESULT_OK && data != null) {
                newPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                refreshPhotoList(666);
            }
        }
    }

    private void loadUserData() {
        // Falls back to 0 when "accountId" is not stored; the value is sent as the user id in the
        // upload.
        userId = SpUtils.getInt("accountId", 0);
        initFeedBackTypes();
    }

    /**
     * Builds types with ids 1, 2 and 3 and copies their names into typeNames in the same order, so
     * typeNames index 1 names type id 2. Each call appends again, so a second call would duplicate
     * every entry.
     */
    private void initFeedBackTypes() {

        FeedBackTypeBean type1 = new FeedBackTypeBean(1, "使用问题");
        FeedBackTypeBean type2 = new FeedBackTypeBean(2, "意见建议");
        FeedBackTypeBean type3 = new FeedBackTypeBean(3, "举报投诉");

        feedBackTypes.add(type1);
        feedBackTypes.add(type2);
        feedBackTypes.add(type3);
        for (int i = 0; i < feedBackTypes.size(); i++) {
            typeNames.add(feedBackTypes.get(i).getTypename());
        }
    }

    /**
     * 初始化相关 view
     */
    private void initView() {
        progressHud = new SVProgressHUD(this);
        typeNames = new ArrayList<>();
        tbTitle.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        picker = new com.bigkoo.pickerview.OptionsPickerView<>(this);

        // Defaults to "0" when "citycode" is absent; it is passed along with the upload.
        cityCode = SpUtils.getString("citycode", "0");

        initTypePopup();
    }

    /**
     * The popup is full width with wrap-content height. The second ListView (id type) is hidden so
     * only the type list shows, and outside touches together with the background drawable let a
     * tap outside dismiss it.
     */
    private void initTypePopup() {
        View popupwindow_calday = LayoutInflater.from(this).inflate(R.layout.pop_expert_library_major, null, false);
        typePopup = new PopupWindow(popupwindow_calday, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupListView = (ListView) popupwindow_calday.findViewById(R.id.lv_pop_expert_library_major);
        ListView tv = (ListView) popupwindow_calday.findViewById(R.id.type);
        tv.setVisibility(View.GONE);
        typeAdapter = new ChoiceTypeAdapter(this);
        typePopup.setBackgroundDrawable(getResources().getDrawable(R.color.white));
        popupListView.setAdapter(typeAdapter);
        typePopup.setTouchable(true);
        typePopup.setOutsideTouchable(true);
        popupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes typeNames directly, which holds only because onClick hands
                // typeNames to the adapter in the same order.
                String title = typeNames.get(i);
                servicetype.setText(title);
                selectedTypeIndex = i;
                typePopup.dismiss();
            }
        });
    }

    @OnClick({R.id.servicetype, R.id.servicephoto, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.servicetype:
                // Hides the soft keyboard so it does not cover the dropdown, then refreshes the
                // adapter items before showing the popup under choicetype.
                InputMethodManager inputManager = (InputMethodManager) AddPersonLetterActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                typeAdapter.setItems(typeNames);
                typePopup.showAsDropDown(choicetype);
                break;
            case R.id.servicephoto:
                // Passes 4 to the dialog; photoPickCallback reacts only to 4 or 7.
                PhotoPickerUtils.showPickDialog(this, 4, photoPickCallback);
                break;
            case R.id.btn_commit:
                // Disabling the button first stops a second tap from sending a duplicate. Each
                // validation failure and both upload callbacks re-enable it.
                btnCommit.setClickable(false);
                submitFeedback();
                break;
        }
    }

    private void submitFeedback() {
        String content = etOpionDes.getText().toString().trim();
        // Content is checked before type, so an empty message is reported even when no type is
        // chosen either. A type label reading "无" also counts as no type.
        if (TextUtils.isEmpty(content)) {
            btnCommit.setClickable(true);
            Toast.makeText(this, "反馈的内容不能为空!", Toast.LENGTH_SHORT).show();
        } else if (selectedTypeIndex == -1 || TextUtils.equals(servicetype.getText().toString().trim(), "无")) {
            btnCommit.setClickable(true);
            Toast.makeText(this, "反馈类型不能为空", Toast.LENGTH_SHORT).show();
        } else {
            progressHud.setText("正在提交,请稍后...");
            progressHud.show();
            uploadFeedback(content);
        }
    }

    /**
     * 上传意见反馈
     *
     * @param content 反馈内容
     */
    private void uploadFeedback(String content) {
        photoFiles.clear();
        if (selectedPhotoPaths != null && selectedPhotoPaths.size() > 0) {
            Log.e(TAG, "" + selectedPhotoPaths.size());
            for (int i = 0; i < selectedPhotoPaths.size(); i++) {
                String imagePath = selectedPhotoPaths.get(i);
                // i < 6 limits attachments to the first six paths; with eight selected, indexes 6
                // and 7 are skipped. Empty paths are skipped too.
                if (i < 6 && !TextUtils.isEmpty(imagePath)) {
                    File file = null;
                    final File source = new File(imagePath);
                    // A missing source file is created empty before compression; its compressed
                    // result is then dropped by the exists/length check below.
                    if (!source.exists()) {
                        try {
                            source.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    Uri sourceUri = Uri.fromFile(source);
                    if (null != sourceUri) {
                        file = BitmapUtil.compressUriWithRotation(sourceUri);
                    }
                    if (file.exists() && file.length() > 0) {
                        // Keyed by path, so the same path picked twice produces a single entry.
                        photoFiles.put("" + imagePath, file);
                    }
                }
            }

        }
        // Sends the id of the selected type, not its index: index 2 sends "3". The user id is
        // turned into a string, and an empty string goes in the fourth argument.
        ServerApi.uploadPrivateMsg(AddPersonLetterActivity.this, userId + "",
                feedBackTypes.get(selectedTypeIndex).getTypeid() + "", "", content, cityCode, photoFiles, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int t) {
                        // The null check lets the callback tolerate a missing HUD, since it runs
                        // after the request finishes.
                        if (progressHud != null) {
                            progressHud.dismiss();
                        }
                        btnCommit.setClickable(true);
                        LogUtils.logInfo("onError ====>" + e.getMessage(), TAG);
                        Toast.makeText(AddPersonLetterActivity.this, "上传失败!请重新上传", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String s, int t) {
                        // Any delivered response, including a failure status in the body,
                        // re-enables the button; the body is then parsed by handleUploadResponse.
                        btnCommit.setClickable(true);
                        if (progressHud != null) {
                            progressHud.dismiss();
                        }
                        LogUtils.logInfo("onResponse ====>" + s, TAG);
                        handleUploadResponse(s);

                    }
                });
    }

    /**
     * A null parse result counts as failure. A status string of exactly "200" shows success and
     * closes the screen; any other status shows the server's message and keeps the form for
     * another try.
     */
    private void handleUploadResponse(String response) {
        Gson gson = new Gson();
        UpSuggestResult result = gson.fromJson(response, UpSuggestResult.class);

        if (result == null) {
            Toast.makeText(this, "上传失败!请重新上传", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.equals("200", result.getStatus())) {
            Toast.makeText(this, "上传成功!", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(AddPersonLetterActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 刷新已选图片列表
     *
     * @param requestCode 拍照回调返回码
     */
    public void refreshPhotoList(int requestCode) {
        Log.i("xiaoli", "11111111111");
        if (newPhotos.size() > 0) {
            rcyServiceReporting.setVisibility(View.VISIBLE);
            servicephoto.setVisibility(View.GONE);
        } else {
            rcyServiceReporting.setVisibility(View.GONE);
            servicephoto.setVisibility(View.VISIBLE);
        }
        if (requestCode == 666) {
            // For 666 the list is replaced by reference, so selectedPhotoPaths and newPhotos are
            // the same object until the next result.
            selectedPhotoPaths = newPhotos;
            photoCount = selectedPhotoPaths.size();
        } else if (requestCode == 233) {
            if (newPhotos != null && newPhotos.size() > 0) {
                selectedPhotoPaths.addAll(newPhotos);
                photoCount = selectedPhotoPaths.size();
            }
        }
        // Rebuilt on every refresh with a fixed capacity of 3, then shown in a three-column
        // vertical staggered grid.
        photoAdapter = new ImageAdapter(selectedPhotoPaths, AddPersonLetterActivity.this, AddPersonLetterActivity.this, 3, true);
        photoAdapter.setCurrentCount(3 - photoCount);

        rcyServiceReporting.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        rcyServiceReporting.setAdapter(photoAdapter);

        photoAdapter.notifyDataSetChanged();
    }

    private void processResult(String result) {}

}
