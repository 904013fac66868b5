/*
 * Shows one expert question and its replies in a ListView, and lets the user answer with text, a
 * picture, a recorded voice clip or a video. readIntentExtras, called from initView in onCreate or
 * from onNewIntent when the intent carries "skip", stores the question and account ids and calls
 * getData. getData's response is parsed by handleConversationResponse and drawn by
 * showQuestionAndReplies. Each reply path sets one of the isPictureMode, isVoiceMode or
 * isVideoMode flags and fills uploadFiles or selectedPhotoPaths, then sendReply uploads them; a
 * status of 200 triggers getData again. The "new_reply" and "new_expert_push_question" broadcasts
 * also reload the list, and the location callbacks keep locationJson ready to send with each
 * reply.
 */
package com.fenlenix.agriculturalinsurance.exchange.qa.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.mabeijianxi.smallvideorecord2.MediaRecorderActivity;
import com.mabeijianxi.smallvideorecord2.LocalMediaCompress;
import com.mabeijianxi.smallvideorecord2.model.AutoVBRMode;
import com.mabeijianxi.smallvideorecord2.model.LocalMediaConfig;
import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;
import com.mabeijianxi.smallvideorecord2.StringUtils;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.MyApplication;
import com.fenlenix.agriculturalinsurance.common.bean.Address;
import com.fenlenix.agriculturalinsurance.common.bean.InsertModel;
import com.fenlenix.agriculturalinsurance.common.fragment.RecordDialogFragment;
import com.fenlenix.agriculturalinsurance.common.utils.ImageGallery.ImageGalleryActivity;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.BitmapUtil;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.LocationUtils;
import com.fenlenix.agriculturalinsurance.common.utils.PhotoPickerUtils;
import com.fenlenix.agriculturalinsurance.common.utils.FileSizeUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.ATCircleImageView;
import com.fenlenix.agriculturalinsurance.common.view.RichEditor;
import com.fenlenix.agriculturalinsurance.exchange.qa.adapter.ExpertAskConversationAdapter;
import com.fenlenix.agriculturalinsurance.exchange.qa.bean.AskExpertConversationBean;
import com.fenlenix.agriculturalinsurance.home.log.activity.VideoPlayLogActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 和专家对话的页面
 */

public class ExpertConversationActivity extends AppCompatActivity implements LocationUtils.LocationCallback {

    /**
     * When onActivityResult receives a result under this request code it reloads the conversation
     * through getData, whatever the result code is.
     */
    public static final int REQUEST_CODE_REFRESH = 741;
    /**
     * Request code for PicAtUserActivity, which is opened when a single "@" is typed; its result
     * becomes a highlighted mention inside the editor.
     */
    private static final int REQUEST_CODE_AT_USER = 33;
    private static final String TAG = "AskConversationActivity";
    /**
     * Starts from the "industrytype" extra (default -1) and is then replaced by the loaded
     * question's industry type in showQuestionAndReplies. It is passed to both mention pickers and
     * sent as a string with every reply.
     */
    private int industryType;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.lin_media)
    LinearLayout linMedia;
    @BindView(R.id.txt_send)
    TextView txtSend;
    @BindView(R.id.img_add_pic)
    ImageView imgAddPic;
    /**
     * Id of the question most recently drawn by showQuestionAndReplies.
     */
    private int currentQuestionId;
    private ExpertAskConversationAdapter adapter;
    /**
     * Inflated and added as the list header only on the first successful load. Because it is
     * non-null afterwards, later refreshes replace only the reply rows and leave the header
     * showing the first response's question.
     */
    private View headerView;
    /**
     * Comes from the "skip" extra. When true, showQuestionAndReplies forces the reply bar visible,
     * and onNewIntent reloads the extras instead of treating the intent as a video result.
     */
    private boolean isSkipMode;
    /**
     * Read from SpUtils under "accountId" with a default of -1. It is compared with the question's
     * author id to set isOwnQuestion and is sent with every fetch and upload.
     */
    private int accountId;
    /**
     * When true, the list jumps to its end after each load. It is set to true when the signed-in
     * account turns out to be the question's author.
     */
    private boolean isFromBottom;
    /**
     * Read from the "isComplete" extra in readIntentExtras.
     */
    private boolean isComplete;
    /**
     * Both getData callbacks dismiss it if it is showing; the null check lets getData finish even
     * when no dialog has been assigned.
     */
    ProgressDialog progressDialog;
    @BindView(R.id.img_update_log_picture)
    ImageView imgUpdateLogPicture;
    @BindView(R.id.img_update_log_video)
    ImageView imgUpdateLogVideo;
    @BindView(R.id.img_update_log_voice)
    ImageView imgUpdateLogVoice;
    // 定位信息的json
    private String locationJson = "";

    /**
     * The three mode flags decide what sendReply attaches. Each entry point sets at most one of
     * them, and a successful upload resets all three to false.
     */
    private boolean isPictureMode;
    private boolean isVoiceMode;
    private boolean isVideoMode;
    /**
     * Set in showQuestionAndReplies by comparing account ids, and sent to uploadReplyExpert.
     */
    private boolean isOwnQuestion; //判断问题是不是自己

    /**
     * accountName and accountPic come from intent extras and fill the asker's name and avatar in
     * the header; an empty picture falls back to the default avatar.
     */
    private String accountName;
    private String accountPic;
    /**
     * Request code for the system video picker opened from showDialog; its result goes through the
     * size check and compression in onActivityResult.
     */
    private final int REQUEST_CODE_PICK_VIDEO = 1312;
    /**
     * Set to "file" by the picture, voice and recording entry points and passed unchanged to
     * uploadReplyExpert. It stays null until one of those buttons has been used.
     */
    private String mediaType;
    /**
     * Assigned in onNewIntent from the "video_uri" extra; sendReply drops video mode if it is null
     * or no longer exists on disk.
     */
    private File videoFile;
    @BindView(R.id.edittext)
    RichEditor edittext;
    @BindView(R.id.atsomeone)
    ImageView atsomeone;
    @BindView(R.id.pingjia)
    Button pingjia;
    @BindView(R.id.lin)
    LinearLayout lin;
    //选中的图片
    private ArrayList<String> selectedPhotoPaths = new ArrayList<>();

    /**
     * The reply list of the latest response, with the question's voice entry inserted at index 0
     * when that entry exists.
     */
    List<AskExpertConversationBean.ReplysBean.ResultBean> replyList;
    /**
     * Built once, together with the header, when the question has an audio file. It copies the
     * asker's id, name, avatar, audio and time, so the question's voice plays like a reply row. It
     * is inserted at the top of every later reply list.
     */
    private AskExpertConversationBean.ReplysBean.ResultBean pendingReplyBean;
    /**
     * Multipart files for the next upload. Voice and recorded video use the key "file", the video
     * thumbnail uses "videoImg", and each picture is keyed by its original path. The map is
     * cleared when a new media flow starts and after every upload callback.
     */
    private Map<String, File> uploadFiles = new HashMap<>();
    /**
     * Text sent with the reply. readTextContent fills it from the editor, and every media path
     * empties it so media replies carry no text.
     */
    private String textContent = "";
    /**
     * Replaced in readIntentExtras by the "quesId" extra, which falls back to this same value when
     * the extra is absent.
     */
    private int questionId = 39485;

    /**
     * Fetches the question and its replies for questionId and accountId. A non-empty body is
     * parsed and drawn; on both success and error the progress dialog is closed if it is showing.
     */
    private void getData(){
        ServerApi.getExpertDetails(this, questionId, accountId,new StringCallback(){
            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse: "+ response );
                // An empty body skips parsing, so the list keeps whatever it showed before.
                if (!TextUtils.isEmpty(response)){
                    handleConversationResponse(response);
                }
                if (progressDialog!=null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e);
                if (progressDialog != null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Starts location updates and registers this activity for the callbacks, reads the extras
     * (which starts the first getData), creates the adapter, and watches the editor for a typed
     * "@".
     */
    private void initView() {
        LocationUtils.startLocation();
        LocationUtils.setCallback(this);
        Intent intent = getIntent();
        readIntentExtras(intent);
        // Created right after readIntentExtras has started the asynchronous getData call. The
        // response arrives later, so the adapter exists by the time showQuestionAndReplies hands
        // it data.
        adapter = new ExpertAskConversationAdapter(this);
        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // i is the start of the change and i2 is the number of characters added. The picker
            // opens only when exactly one character was added and it is "@". For example, typing
            // "@" at position 5 gives i=5, i2=1 and charAt(5)=='@'. Pasting "a@" gives i2=2, so no
            // picker opens.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // 新输入了一个@时选择要@的人
                if (i2 == 1 && "@".equals(String.valueOf(charSequence.charAt(i)))) {
                    // 跳转到显示列表的页面
                    Intent intent = new Intent(ExpertConversationActivity.this, PicAtUserActivity.class);
                    // PicAtUserActivity receives the extras "industrytype" and "quesid"; its
                    // answer comes back under REQUEST_CODE_AT_USER.
                    intent.putExtra("industrytype",industryType);
                    intent.putExtra("quesid",questionId);
                    startActivityForResult(intent, REQUEST_CODE_AT_USER);

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        }

    /**
     * Shows a bottom sheet with three choices: record a new video, pick one from the gallery, or
     * cancel. While the sheet is open the activity window is dimmed to alpha 0.6, and its dismiss
     * listener restores full opacity.
     */
    private void showDialog(){
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_dialog_video2, null);
        //初始化控件
        TextView video_paishe = (TextView) inflate.findViewById(R.id.video_paishe);
        TextView video_phone = (TextView) inflate.findViewById(R.id.video_phone);
        TextView back_pic = (TextView) inflate.findViewById(R.id.back_pic);
        video_paishe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recording switches to video mode and first clears any pending files and selected
                // photos, so nothing from an earlier choice is uploaded with the new clip.
                isPictureMode = false;
                isVoiceMode = false;
                isVideoMode = true;
                mediaType = "file";
                uploadFiles.clear();
                clearSelectedPhotos();
                initPlaceholder();
                dialog.dismiss();
                // 录制参数
                MediaRecorderConfig config = new MediaRecorderConfig.Buidler()
                        .fullScreen(false)
                        .smallVideoWidth(360)
                        .smallVideoHeight(480)
                        .recordTimeMax(1000 * 20)
                        .recordTimeMin(1500)
                        .maxFrameRate(20)
                        .videoBitrate(1000 * 60 * 10)
                        .captureThumbnailsTime(1)
                        .build();
                // The recorder uses a 360x480 non-fullscreen frame, a 20-second maximum (1000*20
                // ms), a 1500 ms minimum, 20 fps and a bitrate of 1000*60*10 = 600000. This
                // activity's class name is passed as the screen the recorder opens afterwards, and
                // onNewIntent reads the "video_uri" and "video_screenshot" extras from it.
                MediaRecorderActivity.goSmallVideoRecorder(ExpertConversationActivity.this, ExpertConversationActivity.class.getName(), config);
            }
        });
        back_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        video_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Without read-storage permission, the tap only requests read, write and
                // record-audio permissions with request code 1 and does not open the picker. The
                // picker opens only on a tap made once the permission is held.
                if (ContextCompat.checkSelfPermission(ExpertConversationActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ExpertConversationActivity.this, new String[]{Manifest
                                    .permission.READ_EXTERNAL_STORAGE, Manifest
                                    .permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO}, 1);
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media
                            .EXTERNAL_CONTENT_URI);
                    intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
                    startActivityForResult(intent, REQUEST_CODE_PICK_VIDEO);
                }
            }
        });
        //将布局设置给Dialog
        dialog.setContentView(inflate);
        //获取当前Activity所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With gravity BOTTOM, y offsets the sheet 20 pixels up from the bottom edge.
        lp.y = 20;//设置Dialog距离底部的距离
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);

        //使背景变灰
        android.view.WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Lowers the alpha of the activity's own window, not the dialog's, so the screen behind
        // the sheet looks grey.
        layoutParams.alpha = 0.6f;
        getWindow().setAttributes(layoutParams);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        //显示对话框
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Puts the activity window back to full opacity whenever the sheet closes,
                // whichever option closed it.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });
    }
    /**
     * 删除单个文件
     *
     * @param filePath
     *            被删除文件的文件名
     * @return 文件删除成功返回true，否则返回false
     */
    @Override
    public boolean deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 233 is the request code photoPickerCallback gives to PhotoPicker. The picked paths
        // replace selectedPhotoPaths and are sent at once; textContent is emptied so the picture
        // reply carries no text.
        if (requestCode == 233) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // 获取选中的图片的路径
                selectedPhotoPaths = data.getStringArrayListExtra("SELECTED_PHOTOS");
                textContent = "";
                sendReply();
            }
        } else if(requestCode == 666){
            if(resultCode == Activity.RESULT_OK && data != null){
                // 获取选中的图片的路径
                selectedPhotoPaths = data.getStringArrayListExtra("SELECTED_PHOTOS");
                textContent = "";
                sendReply();
            }
        }
        if (requestCode == REQUEST_CODE_REFRESH) {
            getData();
        }
        // 选择本地视频返回
        if (requestCode == REQUEST_CODE_PICK_VIDEO && resultCode == RESULT_OK) {
            if (data != null && data.getData() != null) {
                Uri uri = data.getData();
                Log.e("视频地址", uri + "");
                Cursor cursor = null;
                String _data;
                String _data_num;
                String mime_type;
                String mime_type_num;
                String[] projection = new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.MIME_TYPE};
                cursor = getContentResolver().query(uri, projection, null, null, null);
                // The cursor returned a row, so the file path is read from the DATA column.
                if (cursor != null && cursor.moveToFirst()) {
                    _data_num = MediaStore.Video.Media.DATA;
                    mime_type_num = MediaStore.Video.Media.MIME_TYPE;
                    int _data_column_index;
                    int mime_type_column_index;
                    _data_column_index = cursor.getColumnIndex(_data_num);

                    mime_type_column_index = cursor.getColumnIndex(mime_type_num);
                    Log.e("_data_num", _data_column_index + "");
                    Log.e("mime_type_num", mime_type_column_index + "");
                    _data = cursor.getString(_data_column_index);
                    Log.e("_data", _data + "");
                    double fileOrFilesSize = FileSizeUtils.getFileSize(_data, 3);
                    // A file over the limit shows a toast and returns before any compression
                    // starts.
                    if (fileOrFilesSize > 100) {
                        Toast.makeText(ExpertConversationActivity.this, "视频过大，超过100M！！", Toast.LENGTH_SHORT).show();
                        return;

                    } else {
                        // Some providers return no MIME_TYPE column (index -1). In that case the
                        // URI text itself must contain ".mp4" or ".3gp" for the file to be
                        // accepted.
                        if (mime_type_column_index == -1) {
                            if (uri.toString().contains(".mp4") || uri.toString().contains(".3gp")) {
                                AutoVBRMode mode;
                                mode = new AutoVBRMode();
                                // H.264 compression with AutoVBRMode from the queried path, with
                                // the thumbnail captured as configured by
                                // captureThumbnailsTime(1); the frame rate and scale are set to 0.
                                final LocalMediaConfig config = new LocalMediaConfig.Buidler()
                                        // 源路径
                                        .setVideoPath(_data)
                                        .captureThumbnailsTime(1)
                                        .doH264Compress(mode)
                                        .setFramerate(0)
                                        .setScale(0.0f)
                                        .build();
                                // startCompress blocks, so it runs on a new thread. The loading
                                // dialog is shown and dismissed through runOnUiThread. The
                                // finished intent carries the compressed path and thumbnail but no
                                // "skip" extra, so onNewIntent handles it as a video upload.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showLoading("", "压缩中...", -1);
                                            }
                                        });
                                        com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean result = new LocalMediaCompress(config).startCompress();

                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                dismissLoading();
                                            }
                                        });
                                        Intent intent = new Intent(ExpertConversationActivity.this, ExpertConversationActivity.class);
                                        intent.putExtra("video_uri", result.getVideoPath());
                                        intent.putExtra("video_screenshot", result.getPicPath());
                                        startActivity(intent);
                                    }
                                }).start();
                            } else {
                                Toast.makeText(ExpertConversationActivity.this, "选择的不是视频或者地址错误,或定制机获取不到！", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // With a MIME column, the type must contain "video" and the path must
                            // be non-empty; anything else shows the "not a video" toast.
                            mime_type = cursor.getString(mime_type_column_index);
                            Log.e("mime_type_num", mime_type + "");
                            AutoVBRMode mode;
                            if (!TextUtils.isEmpty(mime_type) && mime_type.contains("video") && !TextUtils.isEmpty(_data)) {
                                // 本地配置
                                mode = new AutoVBRMode();
                                final LocalMediaConfig config = new LocalMediaConfig.Buidler()
                                        // 源路径
                                        .setVideoPath(_data)
                                        .captureThumbnailsTime(1)
                                        .doH264Compress(mode)
                                        .setFramerate(0)
                                        .setScale(0.0f)
                                        .build();
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showLoading("", "压缩中...", -1);
                                            }
                                        });
                                        com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean result = new LocalMediaCompress(config).startCompress();

                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                dismissLoading();
                                            }
                                        });
                                        Intent intent = new Intent(ExpertConversationActivity.this, ExpertConversationActivity.class);
                                        intent.putExtra("video_uri", result.getVideoPath());
                                        intent.putExtra("video_screenshot", result.getPicPath());
                                        startActivity(intent);
                                    }
                                }).start();
                            } else {
                                Toast.makeText(ExpertConversationActivity.this, "选择的不是视频或者地址错误,或定制机获取不到！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } else if (cursor == null) {
                    Log.e("cursor==null", "true");
                    if (uri.toString().contains(".mp4") || uri.toString().contains(".3gp")) {
                        double fileOrFilesSize = FileSizeUtils.getFileSize((uri.getPath()), 3);
                        if (fileOrFilesSize > 100) {
                            Toast.makeText(ExpertConversationActivity.this, "视频过大，超过100M！！", Toast.LENGTH_SHORT).show();
                            return;

                        } else {
                            AutoVBRMode mode;
                            mode = new AutoVBRMode();
                            final LocalMediaConfig config = new LocalMediaConfig.Buidler()
                                    // 源路径
                                    .setVideoPath((uri.getPath()))
                                    .captureThumbnailsTime(1)
                                    .doH264Compress(mode)
                                    .setFramerate(0)
                                    .setScale(0.0f)
                                    .build();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showLoading("", "压缩中...", -1);
                                        }
                                    });
                                    com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean result = new LocalMediaCompress(config).startCompress();


                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissLoading();
                                        }
                                    });
                                    Intent intent = new Intent(ExpertConversationActivity.this, ExpertConversationActivity.class);
                                    intent.putExtra("video_uri", result.getVideoPath());
                                    intent.putExtra("video_screenshot", result.getPicPath());
                                    startActivity(intent);
                                }
                            }).start();
                        }
                    } else {
                        Toast.makeText(ExpertConversationActivity.this, "选择的不是视频或者地址错误,或定制机获取不到！", Toast.LENGTH_SHORT).show();

                    }
                } else {
                    // The cursor exists but has no first row, so nothing is read or sent; the
                    // branch only logs.
                    Log.e("cursor==null", "false");
                    if (cursor.moveToFirst()) {
                        Log.e("cursor.moveToFirst()", "true");
                    } else {
                        Log.e("cursor.moveToFirst()", "false");
                    }
                }
            }
        }
        // The mention picker returns a display name and an id. An id of 0 (the default when "id"
        // is missing) shows an error toast. Otherwise an InsertModel with prefix "@", the name,
        // the color "#f77500" and the id as a string is inserted into the editor, and getAtUserIds
        // later collects that id.
        if (requestCode == REQUEST_CODE_AT_USER) {
            // 获取user的id后做处理
            Log.e(TAG, "onActivityResult: @回调");
            if (data != null) {
                String name = data.getStringExtra("name");
                int insertId = data.getIntExtra("id", 0);
                Log.e(TAG, "onActivityResult: " + insertId);
                if (insertId == 0) {
                    Toast.makeText(ExpertConversationActivity.this, "数据获取错误", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    InsertModel insertModel = new InsertModel("@", name, "#f77500", insertId + "");
                    edittext.insert(insertModel);
                }
            }

        }
    }

    @OnClick({R.id.iv_title_back, R.id.txt_send, R.id.img_add_pic, R.id.img_update_log_picture, R.id.img_update_log_video, R.id.img_update_log_voice, R.id.atsomeone, 2131363123})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.img_add_pic:
                Log.e(TAG, "onClick: 1");
                // Toggles the media button row: GONE or INVISIBLE becomes VISIBLE, and VISIBLE
                // becomes GONE.
                if (linMedia.getVisibility() == View.GONE || linMedia.getVisibility() == View.INVISIBLE) {
                    linMedia.setVisibility(View.VISIBLE);
                    Log.e(TAG, "onClick: 2");
                } else if (linMedia.getVisibility() == View.VISIBLE) {
                    linMedia.setVisibility(View.GONE);
                    Log.e(TAG, "onClick: 3");
                }
                break;
            case R.id.txt_send://发送文字和图片
                // Text sending clears pending files and all mode flags first, so only text is
                // uploaded. An empty or whitespace-only editor shows a toast instead of sending,
                // and the keyboard is hidden in both cases.
                uploadFiles.clear();
                isPictureMode = false;
                isVoiceMode = false;
                isVideoMode = false;
                readTextContent();
                if (textContent.equals("")) {
                    Toast.makeText(ExpertConversationActivity.this, "请输入文字", Toast.LENGTH_SHORT).show();
                }
                else {
                    sendReply();
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
                break;
            case R.id.atsomeone:
                // GroupExpertLibraryActivity is started with startActivity, not
                // startActivityForResult, so onActivityResult receives nothing from it.
                Intent intent = new Intent(this,GroupExpertLibraryActivity.class);
                intent.putExtra("industryType",industryType);
                intent.putExtra("quesid",questionId);
                startActivity(intent);
                break;
            case R.id.img_update_log_picture:
                // Picture mode is set before the choice dialog opens, so the photos that arrive
                // under request code 233 are uploaded as pictures.
                isPictureMode = true;
                isVoiceMode = false;
                isVideoMode = false;
                mediaType = "file";
                PhotoPickerUtils.showPickDialog(ExpertConversationActivity.this, 4, photoPickerCallback);
                break;
            case R.id.img_update_log_video:
                showDialog();
                break;
            case R.id.img_update_log_voice:
                // The recorder dialog's listener is attached after show(). On a successful
                // recording loadRecordedAudio uploads the clip; the dialog is dismissed whatever
                // the result.
                isPictureMode = false;
                isVoiceMode = true;
                isVideoMode = false;
                mediaType = "file";
                uploadFiles.clear();
                final RecordDialogFragment recordDialog = RecordDialogFragment.newInstance();
                recordDialog.show(getSupportFragmentManager(), RecordDialogFragment.class.getSimpleName());
                recordDialog.setRecordResultListener(new RecordDialogFragment.RecordResultListener() {
                    @Override
                    public void onRecordResult(boolean result) {
                        Log.e("111111", result + "");
                        if (result) {
                            loadRecordedAudio();
                        }
                        recordDialog.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * For upload types 4 or 7 it opens PhotoPicker for a single photo, with the camera and GIFs
     * allowed and preview off. The chosen path returns to onActivityResult under 233.
     */
    private PhotoPickerUtils.PhotoPickCallback photoPickerCallback = new PhotoPickerUtils
            .PhotoPickCallback() {
        @Override
        public void onPick(int uploadType) {
            if (uploadType == 4 || uploadType == 7) {
                PhotoPicker.builder().setPhotoCount(1).setShowCamera(true).setShowGif(true).setPreviewEnabled(false).start(ExpertConversationActivity.this, 233);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_conversation);
        ButterKnife.bind(this);

        // The keyboard starts hidden, and the window resizes when it opens so the input bar stays
        // above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams
                .SOFT_INPUT_ADJUST_RESIZE);
        initView();
        registerReplyReceiver();
    }

    @Override
    protected void onDestroy() {
        // The receiver registered in onCreate is unregistered here. LocationUtils.stopLocation
        // pairs with the start and callback set in initView.
        unregisterReceiver(receiver);
        super.onDestroy();
        // 调用的时候注意，activity的创建，销毁应对应

        LocationUtils.stopLocation();

    }

    /**
     * Reloads the conversation when either of the two actions in registerReplyReceiver's filter
     * arrives.
     */
    class ReplyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("new_reply") || intent.getAction()
                    .equals("new_expert_push_question")) {
                getData();
            }
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        //录制的视频
        isSkipMode = intent.getBooleanExtra("skip", false);
        if (isSkipMode) {
            readIntentExtras(intent);
        } else {
            String uri = intent.getStringExtra("video_uri");
            String imgUri = intent.getStringExtra("video_screenshot");
            videoLength = intent.getIntExtra("video_length",-1);
            Log.e("videoUri", uri + "");
            if (uri != null && !uri.equals("")) {
                videoFile = new File(uri);
                isVideoMode = true;
                uploadFiles.clear();
                uploadFiles.put("file", videoFile);
                if (imgUri != null && !imgUri.equals("")) {
                    BitmapFactory.decodeFile(imgUri);
                    File imgFile = new File(imgUri);
                    uploadFiles.put("videoImg", imgFile);
                }
                sendReply();
            } else {
                Toast.makeText(ExpertConversationActivity.this, "获取视频文件错误", Toast.LENGTH_SHORT)
                        .show();
            }
        }
        super.onNewIntent(intent);
    }

    /**
     * Stores the trimmed editor text; whitespace-only input becomes "", which the send button
     * rejects.
     */
    private void readTextContent() {
        if (!TextUtils.isEmpty(edittext.getText().toString().trim())) {
            textContent = edittext.getText().toString().trim();
        } else {
            textContent = "";
        }

    }

    /**
     * audioPath2 holds the last recorded clip's path, audioSeconds its length in whole seconds,
     * and videoLength the "video_length" extra. All three are sent or used when a reply goes out.
     */
    private String audioPath2 = "";
    private File audioFile;
    int audioSeconds = 0;
    int videoLength = 0;

    /**
     * Reads the clip path stored under "audio_path" and the elapsed milliseconds stored under
     * "elpased". The cast happens before the division, so 12345 ms gives 12 seconds. An empty path
     * shows an error toast; otherwise the clip replaces any pending files and is sent.
     */
    private void loadRecordedAudio() {
        audioPath2 = SpUtils.getString("audio_path", "");
        audioSeconds = (int) SpUtils.getLong("elpased", 0L) / 1000;
        if (!audioPath2.equals("")) {
            audioFile = new File(audioPath2);
            uploadFiles.clear();
            uploadFiles.put("file", audioFile);
            sendReply();
        } else {
            Toast.makeText(ExpertConversationActivity.this, "获取语音文件错误", Toast.LENGTH_SHORT).show();

        }
    }


    private void clearSelectedPhotos() {
        selectedPhotoPaths.clear();
    }

    private void initPlaceholder() {

    }


    /**
     * On API 33 (TIRAMISU) and later the receiver is registered as RECEIVER_NOT_EXPORTED, so only
     * broadcasts sent from inside the app reach it. Older versions register without that flag. The
     * receiver field assigned here is the one onDestroy unregisters.
     */
    private void registerReplyReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("new_expert_push_question");
        intentFilter.addAction("new_reply");
        receiver = new ReplyReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter);
        }
    }

    private ReplyReceiver receiver;


    /**
     * Joins the ids of the mentions in the editor with commas: mentions with ids "12" and "34"
     * give "12,34". A null or empty mention list gives "".
     */
    private String getAtUserIds() {
        List<InsertModel> atList = edittext.getATList();
        String atStr = "";
        if (atList != null && atList.size() > 0) {
            for (int i = 0; i < atList.size(); i++) {
                Log.e(TAG, "getAtStr: " + atList.size());
                if (atStr.equals("")) {
                    atStr = atList.get(i).getInsertId();
                } else {
                    atStr += "," + atList.get(i).getInsertId();
                }
            }
            return atStr;
        } else {
            return "";
        }
    }
    /**
     * Parses the response into AskExpertConversationBean. A null result from JsonUtil is ignored
     * silently, and a bean without a question shows a parse-error toast.
     */
    private void handleConversationResponse(String response) {
        // 解析问题对应的回复列表
        AskExpertConversationBean askExpertConversationBean = JsonUtil
                .fromJson(response, AskExpertConversationBean.class);
        if (askExpertConversationBean != null) {
            // 显示问题
            if (askExpertConversationBean.getQuestion() != null) {
                showQuestionAndReplies(askExpertConversationBean.getQuestion(),
                        askExpertConversationBean.getReplys());
            } else {
                Toast.makeText(ExpertConversationActivity.this, "数据解析错误", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }
    /**
     * Reads the display and question extras and the stored account id, then loads the
     * conversation. "quesId" defaults to 39485, so the -1 check fires only when the caller passes
     * -1 explicitly.
     */
    public void readIntentExtras(Intent intent) {

        industryType = intent.getIntExtra("industrytype",-1);
        isSkipMode = intent.getBooleanExtra("skip", false);
        questionId = intent.getIntExtra("quesId", 39485);
        accountPic = intent.getStringExtra("accountpic");
        accountName = intent.getStringExtra("accountname");
        isFromBottom = intent.getBooleanExtra("isFromBottom", false);
        isComplete = intent.getBooleanExtra("isComplete", false);
        accountId = SpUtils.getInt("accountId", -1);
        // 拉取指定问题的回复列表
        if (questionId == -1) {
            Toast.makeText(ExpertConversationActivity.this, "获取问题错误", Toast.LENGTH_SHORT)
                    .show();
        } else {
            getData();
        }
    }

    /**
     * Builds the upload for the current mode and posts it with uploadReplyExpert. Picture mode
     * compresses the selected paths into uploadFiles. Voice and video mode switch themselves off
     * when their file is missing. Every media mode empties textContent. A status of 200 reloads
     * the list; afterwards pending files are cleared, temporary media is deleted and the mode
     * flags are reset.
     */
    private void sendReply() {
        if (isPictureMode) {
            if (selectedPhotoPaths != null && selectedPhotoPaths.size() > 0) {
                Log.e(TAG, "" + selectedPhotoPaths.size());
                for (int i = 0; i < selectedPhotoPaths.size(); i++) {
                    String uploadFilePath = selectedPhotoPaths.get(i);
                    // 最多只会上传6张图片
                    if (i < 6) {
                        if (!TextUtils.isEmpty(uploadFilePath)) {
                            File file = new File(uploadFilePath);
                            if (!file.exists()) {
                                try {
                                    // A path that does not exist is created as an empty file
                                    // before compression is attempted.
                                    file.createNewFile();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            Uri uri = Uri.fromFile(file);
                            File compressedFile = null;
                            if (uri != null) {
                                compressedFile = BitmapUtil.compressUriWithRotation(uri);
                            }

                            // Only a compressed file with non-zero length is added, so an empty
                            // result leaves that picture out of the upload.
                            if (compressedFile.exists() && compressedFile.length() > 0) {
                                uploadFiles.put("" + uploadFilePath, compressedFile);
                            }
                        }
                    }
                }
            }
            textContent = ("");
        }

        if (isVoiceMode) {
            // A null or deleted clip turns voice mode off and resets the duration to 0, so the
            // request goes out without voice mode.
            if(audioFile == null){
                isVoiceMode = false;
                audioSeconds = 0;
            }else if (!audioFile.exists()) {
                isVoiceMode = false;
                audioSeconds = 0;
            }
            textContent = "";
        }

        if (isVideoMode) {
            if(videoFile == null){
                isVideoMode = false;
            }else if (!videoFile.exists()) {
                isVideoMode = false;
            }

            textContent = "";
        }
        String atUserIds = getAtUserIds();
        // The empty string and "0" are fixed arguments to uploadReplyExpert. Mode flags,
        // mediaType, durations, ownership, industry and mention ids go along with the text,
        // location and files.
        ServerApi.uploadReplyExpert(this, "",
                accountId + "", textContent, locationJson,questionId + "",
                "0", uploadFiles, isPictureMode, isVideoMode, isVoiceMode, mediaType, audioSeconds,videoLength,isOwnQuestion,
                industryType+"",atUserIds,new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: " + response);
                        // textContent is read when the response arrives. Media replies have
                        // emptied it, so the editor is cleared only after a text reply.
                        if (!textContent.equals("")) {
                            edittext.setText("");
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing or non-numeric "status" reads as 0 and shows the failure
                            // toast. A body that is not JSON only prints the stack trace, and the
                            // cleanup below still runs.
                            int code = jsonObject.optInt("status");
                            if (code == 200) {
                                Log.e(TAG, "onResponse: 回复成功");
                                // 回复列表刷新
                                getData();
                            } else {
                                Toast.makeText(ExpertConversationActivity.this, "回复失败", Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        uploadFiles.clear();
                        // Cleanup runs after any parsed or unparsed response, whatever the status,
                        // and uses the flags as they were when the reply was built.
                        if (isVoiceMode) {
                            deleteDirectory(MyApplication.getExternalPath() + "voice.mp3");
                        }
                        if (isVideoMode) {
                            if (!TextUtils.isEmpty(audioPath2)){
                                deleteFile(audioPath2);
                            }else {
                                deleteDirectory(MyApplication.getStoragePath());
                            }
                        }
                        if (isPictureMode) {
                            selectedPhotoPaths.clear();
                        }
                        // Resetting the flags means the next send defaults to plain text unless a
                        // media button sets a mode again.
                        isPictureMode = false;
                        isVideoMode = false;
                        isVoiceMode = false;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error only the pending files are dropped; the mode flags
                        // and selected photo paths stay as they were.
                        Log.e(TAG, "onError: " + e);
                        uploadFiles.clear();
                    }
                });

    }

    // 显示问题和回复列表
    private void showQuestionAndReplies(
            AskExpertConversationBean.QuestionBean questionBean,
            AskExpertConversationBean.ReplysBean replysBean) {
        // Draws the question header once, sets reply-bar visibility and ownership, prepares the
        // question's voice row, and refreshes the adapter with the replies. It is called after
        // every successful getData.
        industryType = questionBean.getIndustryType();

        // 显示是否可以回复
        if (questionBean.isCanReply()) {
            // The reply bar follows the question's canReply flag, but skip mode makes it visible
            // again further down.
            lin.setVisibility(View.VISIBLE);
        } else {
            lin.setVisibility(View.GONE);
        }
        //判断问题是不是自己发表的，赋值
        if (questionBean != null && questionBean.getAccountid() != 0) {
            // The check is skipped when the question's author id is 0, so isOwnQuestion keeps its
            // previous value. Ownership also sets isFromBottom, so the author's list opens at the
            // newest reply.
            if (accountId == (questionBean.getAccountid())) {
                isOwnQuestion = true;

                isFromBottom = true;
            } else {
                isOwnQuestion = false;

            }
        }

        boolean isExpert;
        // The expert flag is re-read from SpUtils on each load and later passed to the adapter; it
        // also decides whether the list scrolls to the end.
        isExpert = SpUtils.getBoolean("is_expert", false);
        if(isExpert){
            Math.abs(SpUtils.getInt("industyId", -1));
        }

        if (isSkipMode) {
            lin.setVisibility(View.VISIBLE);
        }
        currentQuestionId = questionBean.getId();
        isExpert = SpUtils.getBoolean("is_expert", false);
        if (headerView == null) {
            // Layout choice: an expert whose stored "industyId", taken as an absolute value,
            // equals industryType gets the _ex header (stored -3 matches type 3). Otherwise the
            // author gets the plain header, and everyone else gets the _ex header.
            if (isExpert && (Math.abs(SpUtils.getInt("industyId", -1)) == (industryType))) {
                headerView = LayoutInflater.from(this).inflate(R.layout.item_ask_expert_conversion_header_ex, null);
            }else if (accountId == (questionBean.getAccountid())) {
                headerView = LayoutInflater.from(this).inflate(R.layout.item_ask_expert_conversion_header, null);
            }else {
                headerView = LayoutInflater.from(this).inflate(R.layout.item_ask_expert_conversion_header_ex, null);
            }
            ATCircleImageView expertIcon = (ATCircleImageView) headerView.findViewById(R.id.expert_icon);
            TextView expertContent = (TextView) headerView.findViewById(R.id.txt_content_expert);
            TextView expertName = (TextView) headerView.findViewById(R.id.tv_userid);
            TextView timestamp = (TextView) headerView.findViewById(R.id.timestamp);
            ATCircleImageView userHead = (ATCircleImageView) headerView
                    .findViewById(R.id.iv_userhead);
            RelativeLayout relativeLayout=(RelativeLayout)headerView.findViewById(R.id.hello);
            relativeLayout.setVisibility(View.GONE);
            TextView content = (TextView) headerView.findViewById(R.id.txt_content);
            TextView tiwenName = (TextView) headerView.findViewById(R.id.tv_tiwen_name);
            TextView tiwenPicName = (TextView) headerView.findViewById(R.id.tv_tiwenpic_name);
            ATCircleImageView userHeadExpertPic = (ATCircleImageView) headerView.findViewById(R.id.iv_userhead_expert_pic);
            final ImageView image = (ImageView) headerView.findViewById(R.id.image);
            RelativeLayout relImg = (RelativeLayout)headerView.findViewById(R.id.rel_img);
            View voiceImg = headerView.findViewById(R.id.iv_voice);
            TextView voiceLength =(TextView) headerView.findViewById(R.id.txt_voice_length);
            ImageView imgVideoPlay = (ImageView)headerView.findViewById(R.id.img_video_play);
            final ImageView imgVideoBg = (ImageView)headerView.findViewById(R.id.img_video_bg);
            final RelativeLayout relVideo = (RelativeLayout)headerView.findViewById(R.id.rel_video);
            // Without audio, the voice icon and length are hidden. With audio, the image area is
            // hidden and the voice is shown as the first list row through pendingReplyBean.
            if (TextUtils.isEmpty(questionBean.getAudiofile())){
                voiceImg.setVisibility(View.GONE);
                voiceLength.setVisibility(View.GONE);
            }else {
                // 问题的语音作为列表的第一条显示
                relImg.setVisibility(View.GONE);
                pendingReplyBean = new AskExpertConversationBean.ReplysBean.ResultBean();
                pendingReplyBean.setAccountid(questionBean.getAccountid());
                pendingReplyBean.setAccountName(questionBean.getAccountName());
                pendingReplyBean.setAccountPic(questionBean.getAccountPic());
                pendingReplyBean.setAudiofile(questionBean.getAudiofile());
                pendingReplyBean.setAudiolen(questionBean.getAudiolen());
                // The entry gets the fixed id -1234 and the question's time, so it sorts visually
                // as the first row.
                pendingReplyBean.setId(-1234);
                pendingReplyBean.setTime(questionBean.getTime());
            }
            // The video thumbnail is loaded from ApiConfig.baseUrl + "mobile/" + the image path.
            // Tapping it opens VideoPlayLogActivity with the "path" and "imgurl" extras, but only
            // while the video path is non-empty.
            if (TextUtils.isEmpty(questionBean.getVideofile())){
                relVideo.setVisibility(View.GONE);
            }else {
                relVideo.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(ApiConfig.baseUrl + "mobile/" + questionBean.getVideoimgpath())
                        .apply(new RequestOptions().placeholder(R.drawable.default_image).centerCrop())
                        .into(imgVideoBg);
                relVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("VideoUrl",questionBean.getVideofile()+"");
                        if (!TextUtils.isEmpty(questionBean.getVideofile())){
                           startActivity(new Intent(ExpertConversationActivity.this,VideoPlayLogActivity.class)
                                   .putExtra("path",questionBean.getVideofile()).putExtra("imgurl",questionBean.getVideoimgpath()));
                        }
                    }
                });
            }
            // A picture is shown only when the question has neither audio nor video. Only the
            // first picture is loaded, and tapping it opens the gallery on that same path.
            if (TextUtils.isEmpty(questionBean.getAudiofile())&& TextUtils.isEmpty(questionBean.getVideofile())){
                if (questionBean.getPics() != null && questionBean.getPics().size() > 0) {
                    relImg.setVisibility(View.VISIBLE);
                    image.setVisibility(View.VISIBLE);
                    Glide.with(this)
                            .load(questionBean.getPics().get(0).getPath() + "")
                            .apply(new RequestOptions().placeholder(R.drawable.default_image).centerCrop())
                            .into(image);
                    //点击跳转到图片大图
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ImageGalleryActivity.start(ExpertConversationActivity.this,
                                    questionBean.getPics().get(0).getPath() + "");
                        }
                    });
                } else {
                    image.setVisibility(View.GONE);
                    relImg.setVisibility(View.GONE);
                }
            }

            // The expert avatar and name come from the replies object, while the timestamp comes
            // from the question.
            Glide.with(this)
                    .load(replysBean.getExpertPic() + "")
                    .apply(new RequestOptions().placeholder(R.drawable.nongjirenyuan_tx_icon).centerCrop())
                    .into(expertIcon);
            expertName.setText(replysBean.getExpertName() + "");
            timestamp.setText(questionBean.getTime());

            // Both avatar views, the asker's and the expert-side one, get the picture passed in
            // the intent; when it is empty, both show the default icon.
            if(!TextUtils.isEmpty(accountPic)){
                Glide.with(this)
                        .load(accountPic)
                        .apply(new RequestOptions().placeholder(R.drawable.nongjirenyuan_tx_icon).centerCrop())
                        .into(userHead);
                Glide.with(this)
                        .load(accountPic)
                        .apply(new RequestOptions().placeholder(R.drawable.nongjirenyuan_tx_icon).centerCrop())
                        .into(userHeadExpertPic);
            }else {
                userHead.setImageResource(R.drawable.nongjirenyuan_tx_icon);
                userHeadExpertPic.setImageResource(R.drawable.nongjirenyuan_tx_icon);
            }
            content.setText(questionBean.getContent());
            if (!TextUtils.isEmpty(accountName)){
                tiwenName.setText(accountName);
                tiwenPicName.setText(accountName);
            }

            // The header is added only in the first-load branch and before setAdapter, so it
            // appears above the reply rows.
            listview.addHeaderView(headerView);
        }
        replyList = replysBean.getResult();
        if (pendingReplyBean != null) {
            // The question's voice entry is inserted at the top of the reply list taken from the
            // newly parsed response.
            replyList.add(0, pendingReplyBean);
        }
        adapter.setReplyData(replysBean, questionBean.getAccountid(), isExpert, questionBean.getExpertid());
          listview.setAdapter(adapter); //刷新在前，跳到最后是有效的。
        if (isFromBottom) {
            // Jumping to adapter.getCount() moves the list to its end. This happens for the author
            // (through isFromBottom) and for experts; other users stay at the top.
            listview.setSelection(adapter.getCount());
        } else if (isExpert) {
            listview.setSelection(adapter.getCount());
        }

    }

    /**
     * Dismisses the loading dialog but keeps the instance, so showLoading can reuse it.
     */
    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private ProgressDialog loadingDialog;

    /**
     * Creates the dialog lazily on first use, with the given theme only when styleId is positive;
     * the video flow passes -1, which uses the default theme. The spinner cannot be cancelled by
     * back or by an outside tap. The title is set only when non-empty, and the message is replaced
     * on every call.
     */
    private void showLoading(String title, String messge, int styleId) {
        if (loadingDialog == null) {
            if (styleId > 0) {
                loadingDialog = new ProgressDialog(this, styleId);
            } else {
                loadingDialog = new ProgressDialog(this);
            }

            loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);

            loadingDialog.setIndeterminate(true);
        }
        if (!StringUtils.isEmpty(title)) {
            loadingDialog.setTitle(title);
        }
        loadingDialog.setMessage(messge);
        loadingDialog.show();
    }

    /**
     * 删除目录及目录下的文件
     *
     * @param filePath
     *            要删除的目录的文件路径
     * @return 目录删除成功返回true，否则返回false
     */
    public boolean deleteDirectory(String filePath) {
        // 如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!filePath.endsWith(File.separator)) {
            // A trailing separator is appended before checking, so "/a/b" becomes "/a/b/". A path
            // that does not exist or is not a directory returns false without deleting anything.
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if ((!dirFile.exists()) || (!dirFile.isDirectory())) {
            return false;
        }
        boolean flag = true;
        // 删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        // Files are removed through the path-based deleteFile override and subdirectories
        // recursively. The first failure stops the loop, and the directory itself is then left in
        // place.
        for (int i = 0; i < files.length; i++) {
            // 删除子文件
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            } // 删除子目录
            else {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }
        if (!flag) {
            return false;
        }
        // 删除当前目录
        return dirFile.delete();
    }

    // 获取地址的回调
    @Override
    public void onLocationChanged2(AMapLocation amapLocation) {
        // Turns the location's province, city and district (stored as county) into JSON for
        // locationJson. A null location stores the same placeholder province and city that
        // onLocationFailed uses.
        Address address = new Address();
        Gson json = new Gson();
        if (amapLocation != null) {
            address.setCity(amapLocation.getCity());
            address.setProvince(amapLocation.getProvince());
            address.setCounty(amapLocation.getDistrict());
            locationJson = json.toJson(address);
        } else {
            address.setProvince("暂无");
            address.setCity("地址");
            locationJson = json.toJson(address);
        }
    }

    @Override
    public void onLocationFailed() {
        // Stores placeholder province and city text, so replies still carry a location JSON after
        // a failed fix.
        Address address = new Address();
        Gson json = new Gson();
        address.setProvince("暂无");
        address.setCity("地址");
        locationJson = json.toJson(address);
    }
}
