/*
 * Shows one question thread between a user and an expert and lets the viewer send text, picture,
 * voice or video replies. onCreate binds the views, reads the launch extras in initView, registers
 * a broadcast receiver and calls getData. getData sends the response through handleQuestionData to
 * showConversation, which builds the list header once and refills the adapter on every load. Each
 * send path sets the mode flags and fills uploadFiles, then calls uploadReply, which refetches the
 * thread when the server answers with status 200. Location callbacks keep address current as a
 * JSON string, and push broadcasts or a returning comment screen trigger a refetch.
 */
package com.fenlenix.agriculturalinsurance.exchange.qa.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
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
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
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
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.MyApplication;
import com.fenlenix.agriculturalinsurance.common.bean.Address;
import com.fenlenix.agriculturalinsurance.common.bean.LocationInfo;
import com.fenlenix.agriculturalinsurance.common.fragment.RecordDialogFragment;
import com.fenlenix.agriculturalinsurance.common.utils.BitmapUtil;
import com.fenlenix.agriculturalinsurance.common.utils.FileSizeUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ImageGallery.ImageGalleryActivity;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.LocationUtils;
import com.fenlenix.agriculturalinsurance.common.utils.PhotoPickerUtils;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.ATCircleImageView;
import com.fenlenix.agriculturalinsurance.exchange.qa.adapter.AskConversationAdapter;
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

public class AskConversationActivity extends AppCompatActivity implements LocationUtils.LocationCallback {

    private static final String TAG = "AskConversationActivity";
    /**
     * Reply list from the latest parsed response; showConversation may insert selfReply at index 0
     * of this same list before giving it to the adapter.
     */
    List<AskExpertConversationBean.ReplysBean.ResultBean> replies;
    /**
     * When true, the list scrolls to its last row after each load; it starts from the
     * "isFromBottom" extra and showConversation forces it true for the question's owner.
     */
    private boolean fromBottom;
    /**
     * The "quesId" extra replaces this in initView, and that value is used for every fetch and
     * upload; onCreate skips fetching when it is -1.
     */
    private int quesId = 39485;
    /**
     * expertId and questionId are filled by showConversation and passed to CommentExpertActivity
     * when the rating button is tapped.
     */
    private int expertId;
    private int questionId;
    /**
     * From the "isComplete" extra; when the viewer owns the question, it hides the input bar.
     */
    private boolean isComplete;
    private int accountId;
    private String accountPic;
    private String accountName;

    /**
     * Built on the first successful load only, so later refetches update the reply rows but leave
     * the header as it was first filled.
     */
    private View headerView;

    /**
     * These three flags decide which payload uploadReply sends; at most one is set by each entry
     * point, and the success callback resets all of them.
     */
    private boolean isPictureMode;
    private boolean isVoiceMode;
    private boolean isVideoMode;
    private File audioFile;
    private File videoFile;
    /**
     * Set to "file" by the picture, voice and video paths and passed to the server as is; the text
     * path leaves it with its last value.
     */
    private String fileType;
    private AskConversationAdapter adapter;
    private ConversationReceiver receiver;
    /**
     * Set by showConversation when the stored accountId equals the question's account id, and sent
     * with each reply.
     */
    private boolean isOwner;//当前用户是否为创建问题的取证
    /**
     * Synthetic reply built from the question's own audio, so the voice clip appears as the first
     * list row; it is created once, together with the header.
     */
    private AskExpertConversationBean.ReplysBean.ResultBean selfReply;
    /**
     * Request code for the gallery video pick started from showDialog and handled in
     * onActivityResult.
     */
    private final int REQUEST_VIDEO = 1312;
    /**
     * Any result from CommentExpertActivity under this code triggers a refetch, whatever its
     * resultCode.
     */
    public static final int REQUEST_COMMENT = 741;

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.edittext)
    EditText edittext;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.txt_send)
    TextView txtSend;
    @BindView(R.id.img_add_pic)
    ImageView imgAddPic;
    @BindView(R.id.img_update_log_picture)
    ImageView imgUpdateLogPicture;
    @BindView(R.id.img_update_log_video)
    ImageView imgUpdateLogVideo;
    @BindView(R.id.img_update_log_voice)
    ImageView imgUpdateLogVoice;
    @BindView(R.id.lin_media)
    LinearLayout linMedia;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.atsomeone)
    ImageView atsomeone;
    @BindView(R.id.pingjia)
    Button pingjia;

    /**
     * Multipart files for the next upload: voice and video use the key "file" (video adds
     * "videoImg"), while pictures are keyed by their original path. It is cleared before each new
     * send and after each response.
     */
    private Map<String, File> uploadFiles = new HashMap<>();
    /**
     * Trimmed text of the input box; uploadReply blanks it in every media mode, so media replies
     * never carry text.
     */
    private String contentText = "";
    /**
     * JSON of an Address built by the location callbacks; it stays empty until the first callback
     * arrives.
     */
    private String address = "";
    private String audioPath = "";
    /**
     * Voice duration in whole seconds, taken from the stored recording time in sendVoice.
     */
    int voiceLength = 0;
    /**
     * Set from the "video_length" extra in onNewIntent; it is -1 when that extra is absent.
     */
    int videoLength = 0;
    /**
     * Loading dialog shown in initView and dismissed by both getData callbacks.
     */
    ProgressDialog progressDialog;

    /**
     * Fetches the question and its replies for quesId as seen by accountId. An empty response
     * leaves the screen unchanged, and the loading dialog is dismissed on both success and error.
     */
    private void getData() {
        ServerApi.getExpertDetails(this, quesId, accountId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse: " + response);
                if (!TextUtils.isEmpty(response)) {
                    handleQuestionData(response);
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Reads the launch state from the intent extras and SpUtils, starts location updates with this
     * activity as the callback, and shows the loading dialog that getData later dismisses. It
     * touches bound views, so it must run after ButterKnife.bind.
     */
    private void initView() {
        LocationUtils.startLocation();
        LocationUtils.setCallback(this);

        // SpUtils returns -1 when no account id is stored; that value is then sent to the server
        // as is.
        accountId = SpUtils.get("accountId", -1);
        quesId = getIntent().getIntExtra("quesId", 39485);
        accountPic = getIntent().getStringExtra("accountpic");
        accountName = getIntent().getStringExtra("accountname");
        fromBottom = getIntent().getBooleanExtra("isFromBottom", false);
        isComplete = getIntent().getBooleanExtra("isComplete", false);
        atsomeone.setVisibility(View.GONE);

        accountId = SpUtils.get("accountId", -1);
        adapter = new AskConversationAdapter(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("获取数据中...");
        progressDialog.show();
    }

    /**
     * Single ButterKnife handler for the send, back, attach-toggle, picture, video, voice and
     * rating buttons.
     */
    @OnClick({R.id.txt_send, R.id.iv_title_back, R.id.img_add_pic, R.id.img_update_log_picture, R.id.img_update_log_video, R.id.img_update_log_voice, R.id.pingjia})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_send://发送
                // Clearing the files and all three flags makes uploadReply send a text-only reply.
                // Trimmed empty input only shows a toast, and the keyboard is hidden in both
                // cases.
                uploadFiles.clear();
                isPictureMode = false;
                isVoiceMode = false;
                isVideoMode = false;
                readInputText();
                if (contentText.equals("")) {
                    Toast.makeText(this, "请输入文字", Toast.LENGTH_SHORT).show();
                } else {
                    uploadReply();
                }
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
                break;
            case R.id.img_add_pic://附加内容
                Log.e(TAG, "onClick: 1");
                // INVISIBLE counts as hidden, so the first tap always shows the media row and the
                // next tap removes it with GONE.
                if (linMedia.getVisibility() == View.GONE || linMedia.getVisibility() == View.INVISIBLE) {
                    linMedia.setVisibility(View.VISIBLE);
                    Log.e(TAG, "onClick: 2");
                } else if (linMedia.getVisibility() == View.VISIBLE) {
                    linMedia.setVisibility(View.GONE);
                    Log.e(TAG, "onClick: 3");
                }
                break;
            case R.id.iv_title_back://返回
                finish();
                break;
            case R.id.img_update_log_picture://图片
                isPictureMode = true;
                isVoiceMode = false;
                isVideoMode = false;
                fileType = "file";
                // Pick type 4 makes photoCallback open PhotoPicker under request 233; the chosen
                // photo comes back in onActivityResult, which calls uploadReply while
                // isPictureMode is still true.
                PhotoPickerUtils.showPickDialog(this, 4, photoCallback);
                break;
            case R.id.img_update_log_video://视频
                showDialog();
                break;
            case R.id.img_update_log_voice:
                isPictureMode = false;
                isVoiceMode = true;
                isVideoMode = false;
                fileType = "file";
                uploadFiles.clear();

                // The listener is attached right after show; when the recorder reports a saved
                // clip, sendVoice reads its path and length from SpUtils and uploads it. The
                // dialog is dismissed either way.
                final RecordDialogFragment f2 = RecordDialogFragment.newInstance();
                f2.show(getSupportFragmentManager(), RecordDialogFragment.class.getSimpleName());
                f2.setRecordResultListener(new RecordDialogFragment.RecordResultListener() {
                    @Override
                    public void onRecordResult(boolean isSave) {
                        Log.e("111111", "" + isSave);
                        if (isSave) {
                            sendVoice();
                        }
                        f2.dismiss();
                    }
                });
                break;
            case R.id.pingjia:
                // expertId goes as an int extra but questionId as a String; the result comes back
                // under REQUEST_COMMENT.
                Intent intent = new Intent(this, CommentExpertActivity.class);
                intent.putExtra("expertid", expertId);
                intent.putExtra("questionid", "" + questionId);
                startActivityForResult(intent, REQUEST_COMMENT);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_conversation);
        ButterKnife.bind(this);
        // ADJUST_RESIZE shrinks the window for the keyboard instead of pushing the layout up, and
        // STATE_HIDDEN keeps the keyboard closed on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);// 防止布局被软键盘顶上去
        initView();
        registerPushReceiver();
        // Only the -1 value skips the fetch; the receiver is already registered, so onDestroy can
        // unregister it in both cases.
        if (quesId == -1) {
            Toast.makeText(this, "获取问题错误", Toast.LENGTH_SHORT).show();
        } else {
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerPushReceiver in onCreate; the receiver is registered once per
        // instance, so it is unregistered exactly once.
        unregisterReceiver(receiver);
        super.onDestroy();
        LocationUtils.stopLocation();
        if (progressDialog != null) {
            progressDialog = null;
        }
    }

    /**
     * Refetches the whole thread on the "new_reply" and "new_expert_push_question" actions, the
     * same two actions registerPushReceiver subscribes to.
     */
    class ConversationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("new_reply") || intent.getAction().equals("new_expert_push_question")) {
                getData();
            }
        }
    }


    /**
     * Copies the trimmed input into contentText, or stores "" when the box is blank or only
     * whitespace.
     */
    private void readInputText() {
        if (!TextUtils.isEmpty(edittext.getText().toString().trim())) {
            contentText = edittext.getText().toString().trim();
        } else {
            contentText = "";
        }
    }

    /**
     * 录音
     */
    private void sendVoice() {
        // The recorder stores its path under "audio_path" and its time in milliseconds under
        // "elpased"; for example, 7500 ms gives 7 seconds after integer division.
        audioPath = SpUtils.get("audio_path", "");
        voiceLength = (int) SpUtils.get("elpased", 0L) / 1000;
        if (!audioPath.equals("")) {
            audioFile = new File(audioPath);
            uploadFiles.clear();

            // Only the audio file is queued, under "file"; isVoiceMode was set by the click
            // handler before the recorder opened.
            uploadFiles.put("file", audioFile);
            uploadReply();
        } else {
            Toast.makeText(this, "获取语音文件错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 清空照片数据
     */
    private void clearPhotos() {
        selectedPhotos.clear();
    }

    /**
     * Hides the compression dialog but keeps the object, so showProgress reuses it next time.
     */
    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void clearState() {

    }

    private void registerPushReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("new_expert_push_question");
        intentFilter.addAction("new_reply");
        receiver = new ConversationReceiver();
        // From API 33 the receiver is registered as not exported, so only broadcasts from this app
        // reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter);
        }
    }


    /**
     * 加载地理位置[省，市，区]
     */
    //定位信息
    private void loadLocation() {
        LocationInfo mLocationInfo = MyApplication.getInstance().getLocationInfo();
        Address address1 = new Address();
        Gson gson = new Gson();
        if (mLocationInfo != null) {
            address1.setCity(mLocationInfo.getCity());
            address1.setProvince(mLocationInfo.getProvince());
            address1.setCounty(mLocationInfo.getDistrict());
            address = gson.toJson(address1);
        } else {
            address1.setProvince("暂无");
            address1.setCity("地址");
            address = gson.toJson(address1);
        }
    }

    private void handleQuestionData(String json) {
        // A null result from parsing is ignored silently, while a parsed body without a question
        // shows a parse-error toast.
        AskExpertConversationBean askExpertConversationBean = JsonUtil.fromJson(json, AskExpertConversationBean.class);

        if (askExpertConversationBean != null) {
            if (askExpertConversationBean.getQuestion() != null) {
                showConversation(askExpertConversationBean.getQuestion(), askExpertConversationBean.getReplys());
            } else {
                Toast.makeText(this, "数据解析错误", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sets the input bar's visibility in a fixed order, where later rules win. For example, an
     * expert who does not own the question first gets the bar shown, then hidden by the non-owner
     * branch, and sees it again only if isCanReply is true. It then fills the header once and
     * rebinds the adapter.
     */
    private void showConversation(final AskExpertConversationBean.QuestionBean question, AskExpertConversationBean.ReplysBean replys) {
        // The ownership checks are skipped when the question carries account id 0, but the
        // isCanReply rule below still applies.
        if (question != null && question.getAccountid() != 0) {
            if (SpUtils.get("is_expert", false) && question != null && question.getExpertid() != 0) {//当前的为专家
                if (SpUtils.get("userId", 0) == question.getExpertid()) { //获取的id与界面的id相同
                    lin.setVisibility(View.VISIBLE);
                }
            }

            if (accountId == question.getAccountid()) {
                isOwner = true;
                if (isComplete) {
                    lin.setVisibility(View.GONE);
                } else {
                    lin.setVisibility(View.VISIBLE);
                }
                // The rating button's visibility follows the question's isShow flag and is changed
                // only for the owner.
                if (question.isShow()) {
                    pingjia.setVisibility(View.VISIBLE);
                } else {
                    pingjia.setVisibility(View.GONE);
                }
                fromBottom = true;
            } else {
                isOwner = false;
                lin.setVisibility(View.GONE);
            }
        }
        if (question.isCanReply()) {
            lin.setVisibility(View.VISIBLE);
        }
        expertId = question.getExpertid();
        questionId = question.getId();
        // True only when the viewer is flagged as an expert, the question has an expert, and the
        // stored userId equals that expert id. It picks the header layout and also makes the list
        // scroll to the bottom.
        boolean isExpert = SpUtils.get("is_expert", false) && question.getExpertid() != 0 && SpUtils.get("userId", 0) == question.getExpertid();
        if (headerView == null) {

            if (isExpert) {
                headerView = LayoutInflater.from(this).inflate(R.layout.item_ask_expert_conversion_header_ex, null);
            } else {
                headerView = LayoutInflater.from(this).inflate(R.layout.item_ask_expert_conversion_header, null);
            }

            ATCircleImageView iccon = headerView.findViewById(R.id.expert_icon);
            TextView routText = headerView.findViewById(R.id.txt_content_expert);
            TextView userid = headerView.findViewById(R.id.tv_userid);
            TextView timestamp = headerView.findViewById(R.id.timestamp);
            ImageView ivUserhead = (ATCircleImageView) headerView.findViewById(R.id.iv_userhead);
            TextView questionContent = headerView.findViewById(R.id.txt_content);
            TextView tvTiwenName = headerView.findViewById(R.id.tv_tiwen_name);
            TextView tvTiwenpicName = headerView.findViewById(R.id.tv_tiwenpic_name);
            ImageView expert_userhead = (ATCircleImageView) headerView.findViewById(R.id.iv_userhead_expert_pic);
            ImageView imgCover = (ImageView) headerView.findViewById(R.id.image);
            RelativeLayout relImg = (RelativeLayout) headerView.findViewById(R.id.rel_img);//显示图片
            View ivVoice = headerView.findViewById(R.id.iv_voice);//显示语音
            TextView txtVoiceLength = headerView.findViewById(R.id.txt_voice_length);//语音长度
            ImageView imgVideoPlay = (ImageView) headerView.findViewById(R.id.img_video_play);
            ImageView imgVideoBg = (ImageView) headerView.findViewById(R.id.img_video_bg);
            RelativeLayout relVideo = (RelativeLayout) headerView.findViewById(R.id.rel_video);
            //提问消息

            if (TextUtils.isEmpty(question.getAudiofile())) {
                ivVoice.setVisibility(View.GONE);
                txtVoiceLength.setVisibility(View.GONE);
            } else {
                relImg.setVisibility(View.GONE);

                selfReply = new AskExpertConversationBean.ReplysBean.ResultBean();
                selfReply.setAccountid(question.getAccountid());
                selfReply.setAccountName(question.getAccountName());
                selfReply.setAccountPic(question.getAccountPic());
                selfReply.setAudiofile(question.getAudiofile());
                selfReply.setAudiolen(question.getAudiolen());
                // The id -1234 marks the row as built here rather than returned by the server.
                selfReply.setId(-1234);
                selfReply.setTime(question.getTime());
            }

            if (TextUtils.isEmpty(question.getVideofile())) {
                relVideo.setVisibility(View.GONE);
            } else {
                relVideo.setVisibility(View.VISIBLE);
                // The video thumbnail URL is ApiConfig.baseUrl + "mobile/" + the question's
                // videoimgpath. Tapping opens the player with the raw video path and image path.
                Glide.with(this).load(String.valueOf(ApiConfig.baseUrl + "mobile/" + question.getVideoimgpath())).apply(new RequestOptions().placeholder(R.drawable.default_image).centerCrop()).into(imgVideoBg);
                relVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("VideoUrl", "" + question.getVideofile());
                        if (!TextUtils.isEmpty(question.getVideofile())) {
                            startActivity(new Intent(AskConversationActivity.this, VideoPlayLogActivity.class).putExtra("path", question.getVideofile()).putExtra("imgurl", question.getVideoimgpath()));
                        }
                    }
                });
            }

            //显示图片
            if (TextUtils.isEmpty(question.getAudiofile()) && TextUtils.isEmpty(question.getVideofile())) {//有图片的情况，有图片时不语音可能带图片
                if (question.getPics() != null && question.getPics().size() > 0) {
                    relImg.setVisibility(View.VISIBLE);
                    imgCover.setVisibility(View.VISIBLE);

                    Glide.with(this).load(String.valueOf(question.getPics().get(0).getPath())).apply(new RequestOptions().placeholder(R.drawable.default_image).centerCrop()).into(imgCover);

                    imgCover.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImageGalleryActivity.start(AskConversationActivity.this, "" + question.getPics().get(0).getPath());
                        }
                    });
                } else {
                    imgCover.setVisibility(View.GONE);
                    relImg.setVisibility(View.GONE);
                }
            }
            // The expert's avatar and name come from the reply block, not from the question.
            Glide.with(this).load(String.valueOf(replys.getExpertPic())).apply(new RequestOptions().placeholder(R.drawable.nongjirenyuan_tx_icon).centerCrop()).into(iccon);
            userid.setText(String.valueOf(replys.getExpertName()));
            timestamp.setText(question.getTime());

            // The asker avatar prefers the "accountpic" extra, then the question's own picture,
            // then the default icon, and it is loaded into both head views.
            if (!TextUtils.isEmpty(accountPic)) {
                Glide.with(this).load(accountPic).apply(new RequestOptions().placeholder(R.drawable.nongjirenyuan_tx_icon).centerCrop()).into(ivUserhead);
                Glide.with(this).load(accountPic).apply(new RequestOptions().placeholder(R.drawable.nongjirenyuan_tx_icon).centerCrop()).into(expert_userhead);
            } else if (!TextUtils.isEmpty(question.getAccountPic())) {
                Glide.with(this).load(question.getAccountPic()).apply(new RequestOptions().placeholder(R.drawable.nongjirenyuan_tx_icon).centerCrop()).into(ivUserhead);

                Glide.with(this).load(question.getAccountPic()).apply(new RequestOptions().placeholder(R.drawable.nongjirenyuan_tx_icon).centerCrop()).into(expert_userhead);
            } else {
                ivUserhead.setImageResource(R.drawable.nongjirenyuan_tx_icon);
                expert_userhead.setImageResource(R.drawable.nongjirenyuan_tx_icon);
            }

            questionContent.setText(question.getContent());
            // The name follows the same order but has no default, so both name views keep their
            // layout text when neither source is set.
            if (!TextUtils.isEmpty(accountName)) {
                tvTiwenName.setText(accountName);
                tvTiwenpicName.setText(accountName);
            } else if (!TextUtils.isEmpty(question.getAccountName())) {
                tvTiwenName.setText(question.getAccountName());
                tvTiwenpicName.setText(question.getAccountName());
            }

            // Added before setAdapter below, which older ListView versions require for header
            // views.
            listview.addHeaderView(headerView);
        }

        // Each refetch parses a new list, so inserting selfReply at position 0 does not add it
        // twice across loads.
        replies = replys.getResult();

        if (selfReply != null) {
            replies.add(0, selfReply);
        }
        adapter.updateData(replys, question.getAccountid(), isExpert, question.getExpertid());
        listview.setAdapter(adapter);
        if (fromBottom || isExpert) {
            // ListView positions count the header, so getCount points at the last reply. For
            // example, a header plus 5 replies spans positions 0 to 5, and getCount is 5.
            listview.setSelection(adapter.getCount());//滚动到底部
        }
    }

    /**
     * 视频
     *
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Code 233 comes from the PhotoPicker started in photoCallback. The picked paths replace
        // selectedPhotos and go out as a picture reply with no text.
        if (requestCode == 233) {
            if (resultCode == RESULT_OK && intent != null) {
                selectedPhotos = intent.getStringArrayListExtra("SELECTED_PHOTOS");
                contentText = "";
                uploadReply();
            }
        } else if (requestCode == 666) {
            if (resultCode == RESULT_OK && intent != null) {
                selectedPhotos = intent.getStringArrayListExtra("SELECTED_PHOTOS");
                contentText = "";
                uploadReply();
            }
        }

        // Checked separately, so returning from the rating screen refreshes the thread even when
        // the result was cancelled.
        if (requestCode == REQUEST_COMMENT) {
            getData();
        }

        // 查洵
        if (requestCode == REQUEST_VIDEO && resultCode == RESULT_OK && intent != null && intent.getData() != null) {
            Uri uris = intent.getData();
            //--->content://media/external/video/media/46367
            Log.e("视频地址", "" + uris);

            ContentResolver resolver = getContentResolver();
            //查询就是这个样子滴
            String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.MIME_TYPE};
            Cursor cursor = resolver.query(uris, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int _data_num = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                int mime_type_num = cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE);
                Log.e("_data_num", "" + _data_num);
                Log.e("mime_type_num", "" + mime_type_num);
                String pathVideo = cursor.getString(_data_num);
                Log.e("_data", "" + pathVideo);

                // Measured with unit argument 3 and compared against 100, the limit named in the
                // toast.
                double fileSize = FileSizeUtils.getFileSize(pathVideo, 3);
                if (fileSize > 100) {//超过100Mb尼玛
                    Toast.makeText(this, "视频过大，超过100M！！", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Without a MIME column, the choice rests on the URI text containing ".mp4" or
                // ".3gp".
                if (mime_type_num == -1) {
                    //content://com.android.providers.media.documents/document/video%3A105
                    //content://media/external/video/media/514
                    if (uris.toString().contains(".mp4") || uris.toString().contains(".3gp")) {
                        AutoVBRMode autoVBRMode = new AutoVBRMode();

                        // Takes the thumbnail at second 1 and uses H.264 compression in
                        // AutoVBRMode; the same config is repeated in the two branches below.
                        final LocalMediaConfig config = new LocalMediaConfig.Buidler()
                                .setVideoPath(pathVideo)
                                .captureThumbnailsTime(1)
                                .doH264Compress(autoVBRMode)
                                .setFramerate(0)
                                .setScale(0.0f)
                                .build();

                        // startCompress blocks, so it runs off the UI thread while the dialog
                        // calls are posted back with runOnUiThread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showProgress("", "压缩中...", -1);
                                    }
                                });
                                final com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean resultMedia = new LocalMediaCompress(config).startCompress();


                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoading();
                                    }
                                });

                                // Passes the compressed video path and screenshot path as
                                // "video_uri" and "video_screenshot", the extras onNewIntent reads
                                // to upload the video; no "video_length" is set here.
                                Intent intent = new Intent(AskConversationActivity.this, AskConversationActivity.class);
                                intent.putExtra("video_uri", resultMedia.getVideoPath());
                                intent.putExtra("video_screenshot", resultMedia.getPicPath());
                                startActivity(intent);
                            }
                        }).start();
                    } else {//file:/storage/emulated/0/tencent/MicroMsg/WeChat/smileys/发现/agree_hdpi.gif
                        Toast.makeText(this, "选择的不是视频或者地址错误,或定制机获取不到！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    String mime_type = cursor.getString(mime_type_num);
                    Log.e("mime_type_num", "" + mime_type);
                    //返回值：video/mp4
                    if (!TextUtils.isEmpty(mime_type) && mime_type.contains("video")) {
                        if (!TextUtils.isEmpty(pathVideo)) {
                            //本地路径
                            AutoVBRMode autoVBRMode = new AutoVBRMode();

                            final LocalMediaConfig config = new LocalMediaConfig.Buidler()
                                    .setVideoPath(pathVideo)
                                    .captureThumbnailsTime(1)
                                    .doH264Compress(autoVBRMode)
                                    .setFramerate(0)
                                    .setScale(0.0f)
                                    .build();


                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showProgress("", "压缩中...", -1);
                                        }
                                    });
                                    final com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean resultMedia = new LocalMediaCompress(config).startCompress();


                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissLoading();
                                        }
                                    });

                                    Intent intent = new Intent(AskConversationActivity.this, AskConversationActivity.class);
                                    intent.putExtra("video_uri", resultMedia.getVideoPath());
                                    intent.putExtra("video_screenshot", resultMedia.getPicPath());
                                    startActivity(intent);
                                }
                            }).start();
                        } else {
                            Toast.makeText(this, "选择的不是视频或者地址错误,或定制机获取不到！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        //file:/storage/emulated/0/tencent/MicroMsg/WeChat/smileys/发现/agree_hdpi.gif
                        Toast.makeText(this, "选择的不是视频或者地址错误,或定制机获取不到！", Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (cursor == null) {
                Log.e("cursor==null", "" + "true");
                if (uris.toString().contains(".mp4") || uris.toString().contains(".3gp")) {
                    double fileSize = FileSizeUtils.getFileSize(uris.getPath(), 3);
                    if (fileSize > 100) {//超过100Mb尼玛
                        Toast.makeText(this, "视频过大，超过100M！！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    AutoVBRMode autoVBRMode = new AutoVBRMode();

                    final LocalMediaConfig config = new LocalMediaConfig.Buidler()
                            .setVideoPath(uris.getPath())
                            .captureThumbnailsTime(1)
                            .doH264Compress(autoVBRMode)
                            .setFramerate(0)
                            .setScale(0.0f)
                            .build();

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showProgress("", "压缩中...", -1);
                                }
                            });
                            final com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean resultMedia = new LocalMediaCompress(config).startCompress();


                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoading();
                                }
                            });

                            Intent intent = new Intent(AskConversationActivity.this, AskConversationActivity.class);
                            intent.putExtra("video_uri", resultMedia.getVideoPath());
                            intent.putExtra("video_screenshot", resultMedia.getPicPath());
                            startActivity(intent);
                        }
                    }).start();

                } else {//file:/storage/emulated/0/tencent/MicroMsg/WeChat/smileys/发现/agree_hdpi.gif
                    Toast.makeText(this, "选择的不是视频或者地址错误,或定制机获取不到！", Toast.LENGTH_SHORT).show();
                }
            } else {
                // A cursor with no first row only produces log lines; no upload is attempted.
                Log.e("cursor==null", "" + "false");
                if (cursor.moveToFirst()) {
                    Log.e("cursor.moveToFirst()", "true");
                } else {
                    Log.e("cursor.moveToFirst()", "false");
                }
            }
        }
    }

    /**
     * Replaced wholesale by each picker result and cleared after a successful picture upload.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();

    @Override
    protected void onNewIntent(Intent intent) {
        String videoUri = intent.getStringExtra("video_uri");
        String videoScreenshot = intent.getStringExtra("video_screenshot");
        videoLength = intent.getIntExtra("video_length", -1);

        Log.e("videoUri", "" + videoUri);
        if (videoUri != null && !videoUri.equals("")) {
            videoFile = new File(videoUri);
            isVideoMode = true;
            uploadFiles.clear();
            uploadFiles.put("file", videoFile);
            if (videoScreenshot != null && !videoScreenshot.equals("")) {
                BitmapFactory.decodeFile(videoScreenshot);
                File videoImgFile = new File(videoScreenshot);
                uploadFiles.put("videoImg", videoImgFile);
            }
            uploadReply();
        } else {
            Toast.makeText(this, "获取视频文件错误", Toast.LENGTH_SHORT).show();
        }
        super.onNewIntent(intent);
    }

    /**
     * Builds the reply from the current mode flags and uploadFiles, sends it with the location
     * JSON and ids, and on success refetches the thread. contentText is blanked for any media
     * mode, so text and media never go together.
     */
    private void uploadReply() {

        if (isPictureMode) {
            if (selectedPhotos != null && selectedPhotos.size() > 0) {
                Log.e(TAG, "" + selectedPhotos.size());
                for (int i = 0; i < selectedPhotos.size(); i++) {
                    String path = selectedPhotos.get(i);
                    // At most the first 6 paths are compressed; for example, 8 picked paths upload
                    // only entries 0 to 5. Keying by path means a repeated path is sent once.
                    if (i < 6 && !TextUtils.isEmpty(path)) {
                        //压缩
                        File newfile = null;
                        File file = new File(path);
                        // A missing path is created as an empty file before compression; only a
                        // compressed result that exists and is non-empty is queued.
                        if (!file.exists()) {
                            try {
                                file.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        Uri uri = Uri.fromFile(file);
                        if (uri != null) {
                            newfile = BitmapUtil.compressUriWithRotation(uri);
                        }

                        if (newfile.exists() && newfile.length() > 0) {
                            uploadFiles.put("" + path, newfile);
                        }

                    }
                }
            }
            contentText = "";
        }

        if (isVoiceMode) {
            // A voice reply whose file is gone falls back to no voice flag and length 0.
            if (audioFile == null || !audioFile.exists()) {
                isVoiceMode = false;
                voiceLength = 0;
            }
            contentText = "";
        }

        if (isVideoMode) {
            // Likewise, a missing video file clears the video flag before sending.
            if (videoFile == null || !videoFile.exists()) {
                isVideoMode = false;
            }
            contentText = "";
        }
        ServerApi.uploadReplyExpert(AskConversationActivity.this, "", accountId + "", contentText
                , address, quesId + "", expertId + "", uploadFiles, isPictureMode, isVideoMode, isVoiceMode, fileType, voiceLength, videoLength, isOwner, "", "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error, only the queued files are dropped; the mode flags and input
                // text stay as they were.
                Log.e(TAG, "onError: " + e);
                uploadFiles.clear();
            }

            @Override
            public void onResponse(String response, int i) {
                Log.e(TAG, "onResponse: " + response);
                // The input box is cleared only when the reply carried text, so the text survives
                // a media send.
                if (!contentText.equals("")) {
                    edittext.setText("");
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only status 200 counts as success and refetches the thread. Other statuses
                    // show the server's message, and an unparsable body is only logged.
                    if (jsonObject.optInt("status") == 200) {
                        Log.e(TAG, "onResponse: 回复成功");
                        getData();
                    } else {
                        Toast.makeText(AskConversationActivity.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                uploadFiles.clear();
                if (isVoiceMode) {
                    deleteDirectory(MyApplication.getExternalPath() + "voice.mp3");
                }
                if (isVideoMode) {
                    if (!TextUtils.isEmpty(audioPath)) {
                        deleteFile(audioPath);
                    } else {
                        deleteDirectory(MyApplication.getStoragePath());
                    }
                }
                if (isPictureMode) {
                    selectedPhotos.clear();
                }
                // Resetting after each response means the next send starts as plain text unless an
                // entry point sets a mode again.
                isPictureMode = false;
                isVideoMode = false;
                isVoiceMode = false;
            }
        });
    }

    /**
     * Pick types 4 and 7 both open PhotoPicker for a single photo with camera and GIFs allowed,
     * returning under request 233.
     */
    private PhotoPickerUtils.PhotoPickCallback photoCallback = new PhotoPickerUtils.PhotoPickCallback() {
        @Override
        public void onPick(int pickType) {
            switch (pickType) {
                case 4:
                case 7:
                    PhotoPicker
                            .builder()
                            .setPhotoCount(1)
                            .setShowCamera(true)
                            .setShowGif(true)
                            .setPreviewEnabled(false)
                            .start(AskConversationActivity.this, 233);
                    break;
            }
        }
    };

    @Override
    public boolean deleteFile(String filePath) {
        File file = new File(filePath);
        //如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * Compression dialog, created lazily by showProgress and reused afterwards.
     */
    private ProgressDialog loadingDialog;

    /**
     * 显示进度条
     */
    private void showProgress(String title, String message, int theme) {
        if (loadingDialog == null) {
            if (theme > 0) {
                loadingDialog = new ProgressDialog(this, theme);
            } else {
                loadingDialog = new ProgressDialog(this);
            }
            loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
            loadingDialog.setIndeterminate(true);
        }
        // An empty title keeps the dialog untitled, which matches FEATURE_NO_TITLE requested
        // above.
        if (!com.mabeijianxi.smallvideorecord2.StringUtils.isEmpty(title)) {
            loadingDialog.setTitle(title);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    /**
     * 删除目录（文件夹）以及目录下的文件
     */
    public boolean deleteDirectory(String path) {
        String sPath = path;
        if (!path.endsWith(File.separator)) {
            sPath = path + File.separator;
        }
        File dirFile = new File(sPath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean flag = true;
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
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
        if (dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void onLocationChanged2(AMapLocation amapLocation) {
        Address address1 = new Address();
        Gson gson = new Gson();
        if (amapLocation != null) {
            address1.setCity(amapLocation.getCity());
            address1.setProvince(amapLocation.getProvince());
            address1.setCounty(amapLocation.getDistrict());
            address = gson.toJson(address1);
        } else {
            address1.setProvince("暂无");
            address1.setCity("地址");
            address = gson.toJson(address1);
        }
    }

    @Override
    public void onLocationFailed() {
        Address address1 = new Address();
        Gson gson = new Gson();
        address1.setProvince("暂无");
        address1.setCity("地址");
        address = gson.toJson(address1);
    }

    /**
     * Bottom sheet offering a recorded video, a gallery video or cancel. The activity window is
     * dimmed while the sheet is open and restored when it closes.
     */
    private void showDialog() {
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_dialog_video2, null);
        TextView tvTel = (TextView) inflate.findViewById(R.id.video_paishe);
        TextView tvPhone = (TextView) inflate.findViewById(R.id.video_phone);
        TextView tvBack = (TextView) inflate.findViewById(R.id.back_pic);


        tvTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recording starts a fresh video reply, so the files, photos and flags are reset
                // before the recorder opens.
                isPictureMode = false;
                isVoiceMode = false;
                isVideoMode = true;
                fileType = "file";
                uploadFiles.clear();
                clearPhotos();
                clearState();
                dialog.dismiss();


                // Records 360x480 clips of 1500 to 20000 ms at up to 20 fps, with a bitrate of 10
                // * 60 * 1000 = 600000 and a thumbnail at second 1.
                MediaRecorderConfig config = new MediaRecorderConfig.Buidler()
                        .fullScreen(false)
                        .smallVideoWidth(360)
                        .smallVideoHeight(480)
                        .recordTimeMax(20 * 1000)
                        .recordTimeMin(1500)
                        .maxFrameRate(20)
                        .videoBitrate(10 * 60 * 1000)
                        .captureThumbnailsTime(1)
                        .build();

                // The recorder is given this class name as its return target; a finished recording
                // reaches the onNewIntent upload path.
                MediaRecorderActivity.goSmallVideoRecorder(AskConversationActivity.this, AskConversationActivity.class.getName(), config);
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The gallery picker opens only when read permission is already granted. Otherwise
                // the permissions are requested under code 1 and the user has to tap again after
                // granting.
                if (ContextCompat.checkSelfPermission(AskConversationActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(AskConversationActivity.this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, 1);
                } else {
                    Intent innerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    innerIntent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
                    AskConversationActivity.this.startActivityForResult(innerIntent, REQUEST_VIDEO);
                }
            }
        });


        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20;
        dialogWindow.setAttributes(lp);

        // Lowers the activity window alpha to 0.6 while the sheet is visible; the dismiss listener
        // sets it back to 1.0.
        WindowManager.LayoutParams lp3 = getWindow().getAttributes();
        lp3.alpha = 0.6f;  //0.0-1.0
        getWindow().setAttributes(lp3);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        dialog.show();
        // Attached after show, yet it still runs on each dismiss from any of the three buttons or
        // a back press.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;  //0.0-1.0
                getWindow().setAttributes(lp);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });
    }


}
