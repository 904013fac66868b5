/*
 * Collects a profile picture and nickname after registration and submits them to the server.
 * initView reads the role, user, account and password from the launching intent, then
 * bindListeners wires the skip button, the head image and the submit button. Tapping the head
 * image opens a pick dialog whose callback starts MeHeadActivity. The chosen file path comes back
 * through onActivityResult into headFile, which submitInfo uploads together with the nickname and
 * ids. Both skipping and a successful submit return to LoginActivity with CLEAR_TOP and finish
 * this screen.
 */
package com.fenlenix.agriculturalinsurance.common.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.LogUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.utils.PhotoPickerUtils;
import com.fenlenix.agriculturalinsurance.common.view.ATCircleImageView;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.mine.personInfo.activity.MeHeadActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SetIconAndNickActivity extends AppCompatActivity {
    @BindView(R.id.title)
    CustomTitleBar titleBar;
    @BindView(R.id.img_head)
    ATCircleImageView headImageView;
    @BindView(R.id.edit_nike_nikename)
    EditText nikeNameEditText;
    @BindView(R.id.button_nike_sure)
    Button nextButton;
    /**
     * The picture to upload; set by the request code 5 branch or the 233/666 branch of
     * onActivityResult, and read by submitInfo.
     */
    File headFile;
    private String roleId = "";
    private long userId = 0;
    private int accountId = 0;
    private String pwd;
    /**
     * Written by saveBitmapToFile after a crop; submitInfo only logs it and uploads headFile
     * instead.
     */
    private File savedHeadFile;
    private static final String HEADER_FILE_PATH = "/header.jpg"; //图像文件名称
    /**
     * Kept as a field, so an entry put here stays for later submits; only the key file is ever
     * used.
     */
    Map<String, File> uploadFiles = new HashMap<>();
    private static final int REQUEST_PICK_IMAGE = 101;
    private static final int REQUEST_CROP_IMAGE = 102;
    /**
     * Stays null unless the nickname box holds non-blank text when submitInfo runs, and keeps that
     * text for later submits.
     */
    private String nickName=null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_icon_and_nick);
        ButterKnife.bind(this);

        // initView must run first, because bindListeners reads roleId, which initView copies from
        // the intent.
        initView();
        bindListeners();

    }

    /**
     * 绑定监听事件
     */
    private void bindListeners() {
        // For role 30001-2 the nickname box is hidden, so its text stays blank and submitInfo then
        // needs a head picture.
        if (roleId.equals("30001-2")) {
            nikeNameEditText.setVisibility(View.GONE);


        }
        // The right title text, set to 跳过 in initView, skips submission; the login extra is set to
        // true only on this path.
        titleBar.setCommitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SetIconAndNickActivity.this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("login",true);
                startActivity(intent);
                finish();
            }
        });
        headImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value 4 is passed to PhotoPickerUtils; pickResultListener reacts to types 4,
                // 7 and 9.
                PhotoPickerUtils.showPickDialog(SetIconAndNickActivity.this, 4, pickResultListener);

            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitInfo();
            }
        });
    }

    private void submitInfo() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("正在提交...");
        Log.e("SetIconAndNickActivity",""+userId);
        Log.e("SetIconAndNickActivity",""+accountId);
        Log.e("SetIconAndNickActivity",""+roleId);
        Log.e("SetIconAndNickActivity",""+savedHeadFile);
        // Any chosen picture is put under the key file, so it goes with the request whether or not
        // a nickname is given.
        if (headFile!=null){
            uploadFiles.put("file", headFile);
        }

        // At least one of a non-blank nickname or a head picture is needed. With neither, a toast
        // asks for a picture and nothing is sent. With only a picture, nickName keeps whatever it
        // held before, which is null on the first submit.
        if (nikeNameEditText.getText()!=null&&!nikeNameEditText.getText().toString().trim().equals("")){
            nickName=nikeNameEditText.getText().toString().trim();
        }else if (headFile==null){
            Toast.makeText(SetIconAndNickActivity.this, "请上传头像", Toast.LENGTH_SHORT).show();
            return;
        }
        // Numeric ids are sent as strings, for example userId 42 becomes "42". The callback
        // dismisses the progress dialog on every outcome.
        ServerApi.improve(this,nickName ,userId + "", accountId + "",
                roleId + "", uploadFiles,
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("SetIconAndNickError","photoerror "+e.getMessage());
                        Toast.makeText(SetIconAndNickActivity.this, "信息提交失败", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("SetIconAndNickRS","photoresponse "+response);

                        try {
                            JSONObject json=new JSONObject(response);
                            // optString returns an empty string when status is missing, so a body
                            // without it counts as a failure, as does any value other than the
                            // text 200.
                            if (json.optString("status").equals("200")){
                                Toast.makeText(SetIconAndNickActivity.this, "信息提交成功", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(SetIconAndNickActivity.this, LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                progressDialog.dismiss();
                                finish();
                            }else {
                                Toast.makeText(SetIconAndNickActivity.this, "信息提交失败", Toast.LENGTH_SHORT).show();
                                progressDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON only dismisses the dialog, with no toast
                            // shown.
                            e.printStackTrace();
                            progressDialog.dismiss();

                        }
                    }
                });
    }

    /**
     * 初始化
     */
    private void initView() {
        // Missing extras give roleId and pwd as null and the numeric ids as 0.
        roleId = getIntent().getStringExtra("roleId");
        userId = getIntent().getLongExtra("userId", 0);
        accountId = getIntent().getIntExtra("accountId", 0);
        pwd = getIntent().getStringExtra("pwd");
        titleBar.setTitleRight("跳过");
    }

    /**
     * 选择图片的结果回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 101 and 102 form the system pick-then-crop chain: the picked URI goes to
        // cropImage, and the crop comes back here as 102.
        switch (requestCode){
            case REQUEST_PICK_IMAGE:
                cropImage(data.getData());
                break;
            case REQUEST_CROP_IMAGE:
                handleCropResult(data);
                break;
        }
        // Code 5 is REQUEST_HEAD_CODE from MeHeadActivity. Only RESULT_OK (-1) with data sets
        // headFile from the FILEPATH extra and shows the decoded bitmap.
        if (requestCode == 5) {
            if (resultCode == -1) {
                if (data != null) {
                    String filePath = data.getStringExtra("FILEPATH");
                    headFile = new File(filePath);
                    Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                    Log.i("", "headFile: 转换前");
                    headImageView.setImageBitmap(bitmap);
                }
            }
        }
        // Only the first entry of SELECTED_PHOTOS is used; Glide loads it with a center crop into
        // the head view.
        if (requestCode == 233 || requestCode == 666) {
            if (data != null) {
                ArrayList<String> pics = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (pics != null) {
                    Log.d("图片", pics.size() + "");
                    headFile = new File(pics.get(0));
                    Glide.with(getApplicationContext()).load(headFile).apply(new RequestOptions().centerCrop()).into(headImageView);
                }
            }
        }
    }
    private PhotoPickerUtils.PhotoPickCallback pickResultListener = new PhotoPickerUtils.PhotoPickCallback() {
        @Override
        public void onPick(int type) {
            // Types 4, 7 and 9 all open MeHeadActivity with isregist set to true; any other type
            // does nothing.
            switch (type) {
                // 以下选取方式跳转到头像界面
                case 4:
                case 7:
                case 9:
                    Intent intent = new Intent();
                    intent.putExtra("isregist", true);
                    intent.setClass(SetIconAndNickActivity.this, MeHeadActivity.class);
                    startActivityForResult(intent, REQUEST_HEAD_CODE);
                    break;
            }
        }
    };
    /**
     * This is static, so it is set before pickResultListener uses it even though it is declared
     * later. Its value 5 matches the branch in onActivityResult.
     */
    private static final int REQUEST_HEAD_CODE =5;
    /**
     * 选取图片
     */
    private void pickImage() {
        // ACTION_GET_CONTENT with CATEGORY_OPENABLE asks for an image that can be opened as a
        // stream; the result arrives as REQUEST_PICK_IMAGE.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    /**
     * 剪裁图片
     *
     * @param uri
     */
    public void cropImage(Uri uri) {
        // The crop request asks for a square 150 by 150 result returned inline, which
        // handleCropResult reads from the data extra.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_CROP_IMAGE);
    }

    /**
     * 保存剪裁的结果
     *
     * @param data
     */
    private void handleCropResult(Intent data) {
        // Without extras, nothing is saved or shown.
        Bundle bundle = data.getExtras();
        if (bundle != null) {
            Bitmap bitmap = bundle.getParcelable("data");
            // The bitmap is saved before it is displayed, so header.jpg on external storage holds
            // the latest crop.
            saveBitmapToFile(bitmap);
            //BitmapDrawable把位图转换成可显示的图形
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            //加载显示图形drawable
            LogUtils.logErrorWithTag("fenlenix", drawable.toString());
            headImageView.setImageDrawable(drawable);
            headImageView.setVisibility(View.VISIBLE);

        }
    }

    private void saveBitmapToFile(Bitmap bitmap) {
        //设置保存参数到保存文件
        if (!TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) {
            // Without mounted external storage the crop is still shown but not saved, and
            // savedHeadFile keeps its previous value.
            LogUtils.logErrorWithTag("fenlenix", "SD卡不可用");
            return;
        }
        LogUtils.logErrorWithTag("fenlenix", "保存图片");
        savedHeadFile = new File(Environment.getExternalStorageDirectory().getPath(), HEADER_FILE_PATH);
        // An existing file is deleted so the JPEG is written fresh, at quality 90 on the 0 to 100
        // scale.
        if (savedHeadFile.exists()) {
            savedHeadFile.delete();
        }
        try {
            FileOutputStream fos = new FileOutputStream(savedHeadFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
            LogUtils.logErrorWithTag("fenlenix", "已经保存");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
