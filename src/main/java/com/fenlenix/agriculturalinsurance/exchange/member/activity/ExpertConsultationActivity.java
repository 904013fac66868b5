/*
 * Collects a question for an expert and uploads it through ServerApi.uploadExpertQuestion. The
 * question has text, an address, a plant and question type, an optional expert, and one kind of
 * attachment: photos, a recorded or picked video, or a voice clip. A plant result loads question
 * types and, unless the screen came from the expert list, recommended experts; picking a type
 * reloads experts. The flags isImagePicked, isVideoMode and isVoiceMode and the shared uploadFiles
 * map decide what is sent, and each attachment entry point sets one flag, clears the others and
 * empties the map. Picked videos are compressed on a worker thread and sent back to this activity
 * class as an Intent that onNewIntent reads. On success the screen opens the conversation for the
 * new question id and finishes.
 */
package com.fenlenix.agriculturalinsurance.exchange.member.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mabeijianxi.smallvideorecord2.MediaRecorderActivity;
import com.mabeijianxi.smallvideorecord2.LocalMediaCompress;
import com.mabeijianxi.smallvideorecord2.model.AutoVBRMode;
import com.mabeijianxi.smallvideorecord2.model.LocalMediaConfig;
import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.MyApplication;
import com.fenlenix.agriculturalinsurance.common.activity.VideoPlayerActivity;
import com.fenlenix.agriculturalinsurance.common.adapter.ImageAdapter;
import com.fenlenix.agriculturalinsurance.common.bean.Address;
import com.fenlenix.agriculturalinsurance.common.bean.LocationInfo;
import com.fenlenix.agriculturalinsurance.common.fragment.AudioPlayFragment;
import com.fenlenix.agriculturalinsurance.common.fragment.RecordDialogFragment;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.utils.ImageLoader;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.KeyboardUtils;
import com.fenlenix.agriculturalinsurance.common.utils.LocationUtils;
import com.fenlenix.agriculturalinsurance.common.utils.DensityUtils;
import com.fenlenix.agriculturalinsurance.common.utils.FileSizeUtils;
import com.fenlenix.agriculturalinsurance.common.utils.PhotoFileUtils;
import com.fenlenix.agriculturalinsurance.common.utils.PhotoPickerUtils;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.address.AddressDialog;
import com.fenlenix.agriculturalinsurance.common.utils.address.AddressDialogEngine;
import com.fenlenix.agriculturalinsurance.common.view.ATCircleImageView;
import com.fenlenix.agriculturalinsurance.common.view.ATMyGridView;
import com.fenlenix.agriculturalinsurance.exchange.member.bean.AskExpertInfoBean;
import com.fenlenix.agriculturalinsurance.exchange.member.bean.QuestionTypeBean;
import com.fenlenix.agriculturalinsurance.exchange.qa.activity.AskConversationActivity;
import com.fenlenix.agriculturalinsurance.home.log.adapter.ChoiceTypeAdapter;
import com.fenlenix.agriculturalinsurance.home.log.bean.RecordingItem;
import com.fenlenix.agriculturalinsurance.home.qa.bean.JiFenBean;
import com.fenlenix.agriculturalinsurance.home.qa.bean.SearchTypeBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;
import okhttp3.Call;

/**
 * Implements the address-dialog and location callbacks so that chosen or located addresses land in
 * addressText, cityCode and regionCode, the values later sent with the question.
 */
public class ExpertConsultationActivity extends AppCompatActivity implements AddressDialogEngine.OnAddressSelectedListener, LocationUtils.LocationCallback {
    private static final String LOG_TAG = "ExpertConsultationActiv";
    /**
     * Compared against resultCode, not requestCode, in onActivityResult: the expert picker returns
     * this value as its result code, with id and name extras.
     */
    public static final int EXPERT_REQUEST_CODE = 1234;
    /**
     * Also matched against resultCode; a result with this code carries a SearchTypeBean under
     * "type" and triggers the plant-driven reloads. It is static and not final, so every instance
     * compares against whatever value it currently holds.
     */
    public static int PLANT_REQUEST_CODE = 123;

    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.ll_select_plant)
    LinearLayout llSelectPlant;
    @BindView(R.id.img_ask_expert_more)
    LinearLayout imgAskExpertMore;
    @BindView(R.id.lin_choose_expert)
    LinearLayout llChooseExpert;
    @BindView(R.id.ll_select_type)
    LinearLayout llSelectType;
    @BindView(R.id.txt_choose)
    TextView txtChoose;
    @BindView(R.id.txt_ask_expert_your_selector)
    TextView txtAskExpertYourSelector;
    @BindView(R.id.ll_chooseed)
    LinearLayout llChooseed;
    @BindView(R.id.editText_content)
    EditText editTextContent;
    @BindView(R.id.lin_update_log_picture)
    LinearLayout linUpdateLogPicture;
    @BindView(R.id.image)  // 上传的照片
    ImageView llShangchuan;
    @BindView(R.id.rcy_ServiceReporting) // 照片布局
            RecyclerView rcyServiceReporting;
    @BindView(R.id.mygridview)
    ATMyGridView mygridview;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.img_update_log_picture)
    ImageView imgUpdateLogPicture;    // 添加照片
    @BindView(R.id.img_update_log_video)  // 添加视频
            ImageView imgUpdateLogVideo;
    @BindView(R.id.img_update_log_voice)
    ImageView imgUpdateLogVoice;
    @BindView(R.id.tv_select_address)
    TextView tvSelectAddress;
    @BindView(R.id.tv_select_plant)
    TextView tvSelectPlant;
    @BindView(R.id.tv_select_type)
    TextView tvSelectType;
    @BindView(R.id.noexpert)
    TextView noexpert;
    @BindView(R.id.rel_video_play) // 视频布局
            LinearLayout relVideoPlay;
    @BindView(R.id.img_video_delete)  // 删除视频
            ImageView imgVideoDelete;
    @BindView(R.id.img_video_bg) // 视频截图
            ImageView imgVideoBg;
    @BindView(R.id.img_video_play)  // 播放视频按钮
            ImageView imgVideoPlay;
    @BindView(R.id.lin_upload_log_voice_play)  // 语音布局
            LinearLayout linUploadLogVoicePlay;
    @BindView(R.id.iv_delete)  // 删除语音
            ImageView imgUploadLogVoiceDelete;
    @BindView(R.id.img_upload_log_voice_play)  // 播放语音按钮
            ImageView imgUploadLogVoicePlay;

    @BindView(R.id.txt_video_length)
    TextView txtVideoLength;
    @BindView(R.id.txt_audiolength)
    TextView txtAudioLength;
    @BindView(R.id.txt_1)
    TextView txtTishi;
    @BindView(R.id.txt_chooseed)
    TextView txtChooseed;


    /**
     * Filled by checkAndSubmit from the trimmed text box just before submitQuestion sends it.
     */
    private String questionContent = "";
    /**
     * Holds Gson JSON of an Address built by onLocationChanged2, onLocationFailed or
     * onAddressSelected, or plain address text from locateAddress; sent as the address of the
     * question.
     */
    private String addressText = "";
    private String cityCode = "";
    /**
     * Set to the same value as cityCode at each assignment; this is the code the upload sends.
     */
    private String regionCode = "";
    /**
     * Set in initView from the stored role id: "3" for 30002, the stored userType for 30001,
     * otherwise left empty.
     */
    private String userType = "";
    private String extraInfo = "";
    private int plantId;
    private String plantName = "";
    /**
     * Server types with a "请选择" placeholder at index 0; the popup rows are built from this list in
     * the same order, so a row position indexes straight into it.
     */
    private List<QuestionTypeBean> questionTypes = new ArrayList<>();
    /**
     * -1 means no expert is chosen; set by the grid, by the expert picker result, or from the
     * launching Intent.
     */
    private int selectedExpertId = -1;
    /**
     * Multipart files for the upload. Photos are keyed by their original path, a voice clip or
     * video under "file", and a video screenshot under "videoImg". Every switch of attachment mode
     * clears it so only one kind is sent.
     */
    private Map<String, File> uploadFiles = new HashMap<>();
    /**
     * submitQuestion turns the matching mode off when the file is null or no longer on disk.
     */
    private File voiceFile, videoFile;
    private ExpertAdapter expertAdapter;
    private int industryType;
    private AddressDialog addressDialog;
    List<String> typeNames = new ArrayList<>();
    private PopupWindow popupWindow;
    private ListView typeListView;
    private ChoiceTypeAdapter typeAdapter;
    private int questionId;
    private SVProgressHUD progressHud;
    /**
     * True when the Intent carried isExpertList; the expert, industry type and expert account then
     * come from that Intent, and a plant choice skips loading recommended experts.
     */
    private boolean isFromExpertList;
    private int expertAccountId = 0;
    /**
     * voiceSeconds holds whole seconds; videoSeconds holds milliseconds from the Intent until
     * submitQuestion divides it by 1000.
     */
    int voiceSeconds = 0;
    int videoSeconds = 0;
    String platform = "Android";
    /**
     * Path of the video to play or upload; empty means there is nothing to play.
     */
    String videoUri = "";
    /**
     * Last recording path loaded from preferences; clearVoice deletes this file when it is set.
     */
    String audioPath = "";
    /**
     * Request code for the gallery video picker, checked together with RESULT_OK in
     * onActivityResult.
     */
    private final int videoRequestCode = 1312;

    /**
     * Last list from loadExperts, kept so an expert-picker result can clear every selection flag
     * in it.
     */
    List<AskExpertInfoBean> expertList;

    /**
     * Reads stored account and role data and the launching Intent, then wires the expert grid,
     * starts location updates, builds the type popup and creates the address dialog. It touches
     * bound views, so it must run after ButterKnife.bind. The account id defaults to -1, giving
     * "-1" when none is stored.
     */
    private void initView() {
        int usertype = SpUtils.getInt("roleid", 0);
        accountId = SpUtils.getInt("accountId", -1) + "";
        isFromExpertList = this.getIntent().getBooleanExtra("isExpertList", false);
        // Only a launch from the expert list presets the expert; each extra falls back to -1 when
        // absent.
        if (isFromExpertList) {
            selectedExpertId = this.getIntent().getIntExtra("id", -1);
            industryType = this.getIntent().getIntExtra("industrytype", -1);
            expertAccountId = this.getIntent().getIntExtra("expertaccoutid", -1);
        }

        if (usertype == 30002) {
            userType = "3";
        } else if (usertype == 30001) {
            userType = SpUtils.getInt("userType", 0) + "";
        }
        // The adapter starts with a null list, so getCount returns 0 until loadExperts supplies
        // data.
        expertAdapter = new ExpertAdapter(this, null);
        mygridview.setAdapter(expertAdapter);
        LocationUtils.startLocation();
        LocationUtils.setCallback(this);
        initTypePopup();
        // The dialog starts with an empty list and reports a choice to onAddressSelected.
        addressDialog = new AddressDialog(this, new ArrayList());
        addressDialog.setOnAddressSelectedListener((AddressDialogEngine.OnAddressSelectedListener) this);
        progressHud = new SVProgressHUD(this);
    }

    /**
     * Opens the picker for one photo with the camera shown when the trigger is R.id.image; the
     * result comes back under request code 233, which onActivityResult appends to selectedPhotos.
     * Any other id does nothing.
     */
    private void openPhotoPicker(@IdRes int id) {
        switch (id) {
            case R.id.image:
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setPreviewEnabled(false)
                        .start(this, 233);
                break;

        }

    }

    /**
     * One ButterKnife handler for every listed view, with one branch per user action. The
     * attachment branches keep a single mode at a time by setting the three flags and clearing the
     * other attachments and uploadFiles.
     */
    @OnClick({R.id.btn_commit, R.id.image, R.id.img_update_log_picture,
            R.id.img_update_log_video, R.id.img_update_log_voice, R.id.iv_delete,
            R.id.iv_title_back, R.id.img_video_play, R.id.img_video_delete,
            R.id.img_upload_log_voice_play, R.id.tv_select_address,
            R.id.ll_select_type, R.id.img_ask_expert_more, R.id.ll_select_plant
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                KeyboardUtils.getInstance((Context) this).hideKeyboard(editTextContent);
                finish();
                break;
            case R.id.tv_select_address:
                addressDialog.showDialog((Context) this);
                break;
            case R.id.ll_select_type:
                // questionTypes is filled only after a plant is chosen, so an empty list means the
                // popup would have nothing to show, and the user is asked to pick the industry
                // first.
                if (questionTypes != null && questionTypes.size() > 0) {
                    showTypePopup(v, questionTypes);
                } else {
                    Toast.makeText(ExpertConsultationActivity.this, "请先选择产业类型", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.btn_commit:
                checkAndSubmit();
                break;
            case R.id.image:
                // Goes through the permission check, which opens the picker only when storage and
                // camera permissions are all granted.
                requestMediaPermissions(RequestCode.PickPhototv);
                break;
            case R.id.img_update_log_picture:
                // Image mode deletes the voice file and the whole video storage directory, so both
                // other attachments start empty afterwards.
                linUpdateLogPicture.setVisibility(View.VISIBLE);        // 图片布局
                isImagePicked = true;
                isVoiceMode = false;
                isVideoMode = false;
                uploadFiles.clear();
                clearVoice();
                clearVideo();
                break;
            case R.id.img_update_log_video:
                // Video mode is set here only when the user chooses to record in the sheet; a
                // gallery pick sets it later in onNewIntent.
                showDialog();
                break;
            case R.id.img_update_log_voice: //语音
                isImagePicked = false;
                isVoiceMode = true;
                isVideoMode = false;
                uploadFiles.clear();
                // A previous recording is removed first: clearVoice deletes the file at audioPath,
                // or the default voice.mp3 when audioPath is empty.
                if (voiceFile != null || linUploadLogVoicePlay.getVisibility() == View.VISIBLE) {
                    clearVoice();
                }
                clearImages();
                clearVideo();
                final RecordDialogFragment fragment = RecordDialogFragment.newInstance();
                fragment.show(getSupportFragmentManager(), RecordDialogFragment.class.getSimpleName());
                // The listener is attached after show. On success loadVoiceFile reads the new path
                // and duration from preferences; on failure the file at the current audioPath is
                // deleted. The fragment is dismissed either way.
                fragment.setRecordResultListener(new RecordDialogFragment.RecordResultListener() {
                    @Override
                    public void onRecordResult(boolean isOK) {
                        Log.e("111111", isOK + "");
                        if (isOK) {
                            // 录音成功
                            loadVoiceFile();
                        } else {
                            // 录音失败
                            deleteFile(audioPath);
                        }
                        fragment.dismiss();
                    }

                });
                break;
            case R.id.iv_delete: // 清空语音
                clearVoice();
                break;

            case R.id.img_video_delete: // 清空视频
                clearVideo();
                break;
            case R.id.img_upload_log_voice_play: // 播放语音

                // This local audioPath shadows the field and is read fresh from preferences with
                // the same keys loadVoiceFile uses; the length passed is the raw stored elapsed
                // value, not the seconds shown in txtAudioLength.
                RecordingItem item = new RecordingItem();
                String audioPath = SpUtils.getString("audio_path", "");
                long elpased = SpUtils.getLong("elpased", 0L);
                item.setFilePath(audioPath);
                item.setLength((int) elpased);
                AudioPlayFragment.newInstance(item).show(getSupportFragmentManager(), AudioPlayFragment.class.getSimpleName());
                break;
            case R.id.img_video_play: // 播放视频
                // An empty videoUri means no video has been delivered, so the tap is ignored.
                if (!videoUri.equals("")) {
                    Intent intent = new Intent(ExpertConsultationActivity.this,
                            VideoPlayerActivity.class).putExtra("path", videoUri);
                    ExpertConsultationActivity.this.startActivity(intent);
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_consultation);
        // Binding must come before initView, which uses the bound grid and text views; the window
        // then resizes for the keyboard and starts with it hidden.
        ButterKnife.bind(this);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location updates started in initView.
        LocationUtils.stopLocation();
    }


    /**
     * Grid adapter for recommended experts that shows at most five and keeps a single selection:
     * the selector flag on each AskExpertInfoBean marks the chosen one, and selectedExpertId
     * mirrors it.
     */
    private class ExpertAdapter extends BaseAdapter {

        private Context context;
        private List<AskExpertInfoBean> experts;

        public ExpertAdapter(Context context, List<AskExpertInfoBean> experts) {
            this.context = context;
            this.experts = experts;
        }

        @Override
        public int getCount() {
            // Caps the grid at five cells: a list of 8 experts shows 5, a list of 3 shows 3, and a
            // null list shows none.
            if (experts == null) {
                return 0;
            }
            if (experts.size() > 5) {
                return 5;
            } else if (experts.size() <= 5) {
                return experts.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;

        }

        @Override
        public long getItemId(int position) {
            return 0;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // position is always below getCount, so only the first five entries are ever bound.
            AskExpertInfoBean askExpertInfoBean = experts.get(position);
            ExpertViewHolder holder = null;
            // Reuses the holder of a recycled cell when there is one, so findViewById runs once
            // per inflated cell.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_expert_info, null, false);
                holder = new ExpertViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ExpertViewHolder) convertView.getTag();
            }
            // The avatar URL is ApiConfig.baseUrl plus "mobile/" plus the bean's pic value,
            // center-cropped, with a placeholder while it loads.
            Glide.with(context).load(ApiConfig.baseUrl + "mobile/" + askExpertInfoBean.getPic())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.nongjirenyuan_tx_icon)
                            .centerCrop()).into(holder.avatarView);
            // Selection drives both the cell's selected state and the color of the name.
            if (askExpertInfoBean.isSelector()) { // 选中
                holder.layoutView.setSelected(true);
                holder.nameView.setTextColor(Color.parseColor("#24f5f5"));

            } else {
                holder.nameView.setTextColor(Color.parseColor("#464646"));
                holder.layoutView.setSelected(false);
            }

            holder.layoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the selected cell clears the choice and sets selectedExpertId back
                    // to -1. Tapping another cell first clears every flag so only one expert stays
                    // selected, then records its id and shows its name with the 专家 suffix.
                    if (v.isSelected()) { // 已经选中了
                        experts.get(position).setSelector(false);
                        selectedExpertId = -1;
                        v.setSelected(false);
                        txtChoose.setVisibility(View.INVISIBLE);
                        Log.e(LOG_TAG, "onActivityResult: 2");
                        txtAskExpertYourSelector.setVisibility(View.INVISIBLE);
                        txtAskExpertYourSelector.setText("");
                    } else {
                        for (int i = 0; i < experts.size(); i++) {  // 全部都设置为没选中的
                            experts.get(i).setSelector(false);
                        }
                        experts.get(position).setSelector(true);
                        selectedExpertId = askExpertInfoBean.getId();
                        v.setSelected(true);
                        txtChoose.setVisibility(View.VISIBLE);
                        Log.e(LOG_TAG, "onActivityResult: 3");
                        txtAskExpertYourSelector.setVisibility(View.VISIBLE);
                        txtAskExpertYourSelector.setText(askExpertInfoBean.getName() + " 专家");
                    }
                    // Redraws every cell so the previously selected one loses its highlight.
                    ExpertAdapter.this.notifyDataSetChanged();
                }
            });

            holder.nameView.setText(askExpertInfoBean.getName());
            return convertView;
        }

        /**
         * Caches the three views of item_expert_info, found once per inflated cell.
         */
        class ExpertViewHolder {
            private final TextView nameView;
            private final ATCircleImageView avatarView;
            private final RelativeLayout layoutView;

            public ExpertViewHolder(View view) {
                nameView = (TextView) view.findViewById(R.id.item_people);
                avatarView = (ATCircleImageView) view.findViewById(R.id.icon);
                layoutView = (RelativeLayout) view.findViewById(R.id.rel_expertinfo);
            }
        }

        public List<AskExpertInfoBean> getItems() {
            return experts;
        }

        /**
         * Replaces the list and redraws; loadExperts and the expert-picker result both call this.
         */
        public void setItems(List<AskExpertInfoBean> experts) {
            this.experts = experts;
            notifyDataSetChanged();
        }
    }

    /**
     * Requests recommended experts for the current selectedPlantId and selectedTypeId. A non-empty
     * body other than "[]" is parsed into expertList and shown in the grid, hiding llChooseExpert;
     * otherwise the grid is hidden and noexpert is shown. Errors are only logged and leave the
     * grid as it was.
     */
    private void loadExperts() {
        // noexpert is hidden before the request so an earlier empty result does not stay on screen
        // while the new one loads.
        noexpert.setVisibility(View.GONE);
        Log.e(LOG_TAG, "getExpertInfo: " + selectedPlantId);
        ServerApi.getRecommendedKnowledge(this, selectedPlantId, selectedTypeId,
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(LOG_TAG, "getExpertInfoonError: " + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(LOG_TAG, "getExpertInfoonResponse: " + response);
                        if (!TextUtils.isEmpty(response) && !"[]".equals(response)) {
                            mygridview.setVisibility(View.VISIBLE);
                            llChooseExpert.setVisibility(View.GONE);
                            expertList = (List<AskExpertInfoBean>) JsonUtil.jsonToList(response,
                                    new TypeToken<List<AskExpertInfoBean>>() {
                                    }.getType());
                            expertAdapter.setItems(expertList);
                        } else {
                            mygridview.setVisibility(View.GONE);
                            noexpert.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Plant and type ids are kept as strings for the requests; selectedTypeId stays empty until a
     * type row is picked.
     */
    private String selectedPlantId = "";
    private String selectedTypeId = "";

    /**
     * Loads question types for the chosen plant. A non-empty body replaces questionTypes, and a
     * "请选择" entry with id 0 goes first, so picking that row sends type id "0". An empty body or an
     * error leaves the previous list.
     */
    private void loadQuestionTypes() {
        ServerApi.getQuestionIndustryTags(this, selectedPlantId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(LOG_TAG, "onError: " + e);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(LOG_TAG, "onResponse: " + response);
                if (!TextUtils.isEmpty(response)) {
                    questionTypes = (List<QuestionTypeBean>) JsonUtil.jsonToList(response,
                            new TypeToken<List<QuestionTypeBean>>() {
                            }.getType());
                    QuestionTypeBean questionTypeBean = new QuestionTypeBean();
                    questionTypeBean.setName("请选择");
                    questionTypeBean.setId(0);
                    questionTypes.add(0, questionTypeBean);
                }
            }
        });
    }

    private ImageAdapter imageAdapter;
    /**
     * Number of photos in selectedPhotos after the last refresh.
     */
    private int imageCount;
    /**
     * Types 4 and 7 both open the picker for one photo, GIFs allowed, under request code 233 like
     * openPhotoPicker; other types are ignored.
     */
    private PhotoPickerUtils.PhotoPickCallback photoCallback = new PhotoPickerUtils
            .PhotoPickCallback() {
        @Override
        public void onPick(int type) {
            switch (type) {
                case 4:
                case 7:
                    PhotoPicker.builder()
                            .setPhotoCount(1)
                            .setShowCamera(true)
                            .setShowGif(true)
                            .setPreviewEnabled(false)
                            .start(ExpertConsultationActivity.this, 233);
                    break;

            }
        }
    };

    /**
     * Builds the upload from the mode flags and uploadFiles and posts it. The commit button stays
     * disabled until the server answers, which blocks a second submission. Photos are compressed
     * and watermarked here on the calling thread before the request goes out.
     */
    private void submitQuestion() {
        btnCommit.setEnabled(false);
        File imageFile = null;
        File tempLoreFile = null;

        // 压缩图片
        if (isImagePicked) { //开启图片
            if (selectedPhotos != null && selectedPhotos.size() > 0) {
                Log.e(LOG_TAG, selectedPhotos.size() + "");
                // Only the first six selected photos are compressed, and each result goes into
                // uploadFiles under its original path, so a path picked twice is sent once.
                for (int i = 0; i < selectedPhotos.size(); i++) {
                    String url = selectedPhotos.get(i);
                    if (i < 6) {
                        if (!TextUtils.isEmpty(url)) {
                            tempLoreFile = new File(url);
                            // A missing path gets an empty file created so the Uri and compression
                            // steps have a file to point at.
                            if (!tempLoreFile.exists()) {
                                try {
                                    tempLoreFile.createNewFile();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            Uri fileUri = Uri.fromFile(tempLoreFile);


                            if (fileUri != null) {
                                imageFile = compressImage(fileUri);
                            }
                            if (imageFile.exists() && imageFile.length() > 0) {
                                uploadFiles.put(url + "", imageFile);
                            }
                        }
                    }
                }
            }
        }

        // A voice or video mode with no file on disk is switched off and its duration zeroed, so
        // the server is not told to expect an attachment that is not there.
        if (isVoiceMode) {
            if (voiceFile == null || !voiceFile.exists()) {
                isVoiceMode = false;
                voiceSeconds = 0;
            }
        }

        if (isVideoMode) {
            if (videoFile == null || !videoFile.exists()) {
                isVideoMode = false;
                videoSeconds = 0;
            }
            // Converts milliseconds to whole seconds: 12345 becomes 12, and a missing length of -1
            // becomes 0 by integer division.
            if (videoSeconds != 0) {
                videoSeconds = videoSeconds / 1000;
            }
        }
        // All three mode flags go to the server with uploadFiles; with no expert chosen the id is
        // sent as "-1".
        ServerApi.uploadExpertQuestion(this, accountId + "", addressText + "", questionContent,
                regionCode, userType, selectedExpertId + "",

                extraInfo, uploadFiles, isImagePicked, isVideoMode,
                isVoiceMode, voiceSeconds, videoSeconds, industryType + "", new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On error the button is enabled again and the HUD shown by checkAndSubmit
                        // is dismissed.
                        btnCommit.setEnabled(true);
                        Log.e(LOG_TAG, "" + e.getMessage());
                        ToastUtil.showShort(ExpertConsultationActivity.this, "提问失败");
                        if (progressHud != null) {
                            progressHud.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        //返回的Json数据
                        Log.e(LOG_TAG, response + "");
                        if (progressHud != null) {
                            progressHud.dismiss();
                        }
                        // Success is decided by whether the raw body contains "200", not by a
                        // parsed field; the parsed bean supplies the question id on success or the
                        // message shown otherwise.
                        JiFenBean bean = new Gson().fromJson(response, JiFenBean.class);
                        if (response.contains("200")) {
                            ToastUtil.showShort(ExpertConsultationActivity.this, "提问成功");
                            if (bean != null)
                                questionId = bean.getQuestionId();

                            uploadFiles.clear();
                            // Opens the conversation for the new question and finishes, so back
                            // does not return to the filled-in form.
                            startActivity(new Intent(ExpertConsultationActivity.this, AskConversationActivity.class)
                                    .putExtra("quesId", questionId).putExtra("isFromBottom", true));
                            finish();
                        } else if (bean != null) {
                            ToastUtil.showShort(ExpertConsultationActivity.this, bean.getMessage() + "");
                        } else {
                            ToastUtil.showShort(ExpertConsultationActivity.this, "提问失败，请稍后重试");
                        }
                        btnCommit.setEnabled(true);
                    }
                });
    }

    /**
     * Receives a video as an Intent to this activity: video_uri, an optional video_screenshot and
     * video_length in milliseconds. A non-empty uri switches to video mode and replaces
     * uploadFiles with the video under "file" and the screenshot under "videoImg"; otherwise an
     * error toast is shown.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        videoUri = intent.getStringExtra("video_uri");
        String screenshot = intent.getStringExtra("video_screenshot");
        videoSeconds = intent.getIntExtra("video_length", -1);
        Log.e("videoUri", "" + videoUri);
        if (videoUri != null && !videoUri.equals("")) {
            videoFile = new File(videoUri);
            relVideoPlay.setVisibility(View.VISIBLE);
            isVideoMode = true;
            isImagePicked = false;
            isVoiceMode = false;
            if (videoSeconds != -1) {
                txtVideoLength.setVisibility(View.VISIBLE);
                // Shows tenths of a second: 12345 ms gives 12345 / 100 = 123 in integer math, then
                // 123 / 10.0 = 12.3, shown as "12.3s".
                txtVideoLength.setText(videoSeconds / 100 / 10.0 + "s");
            }

            uploadFiles.clear();
            uploadFiles.put("file", videoFile);

            if (screenshot != null && !screenshot.equals("")) {
                Bitmap bitmap = BitmapFactory.decodeFile(screenshot);
                imgVideoBg.setImageBitmap(bitmap);
                File screenshotFile = new File(screenshot);
                uploadFiles.put("videoImg", screenshotFile);
            } else {
                // Without a screenshot the preview gets a grey background instead of an image.
                imgVideoBg.setBackgroundColor(Color.parseColor("#b7b5b5"));
            }
        } else {
            Toast.makeText(this, "获取视频文件错误", Toast.LENGTH_SHORT).show();
        }
        Log.e("NNNNNN ", "" + videoUri);
        super.onNewIntent(intent);
    }

    /**
     * Reads the finished recording's path and elapsed milliseconds from preferences. The cast
     * happens before the division, so 7500 ms gives 7 seconds. A non-empty path becomes voiceFile
     * and the only entry in uploadFiles; an empty one shows a toast and leaves the attachment
     * state unchanged.
     */
    private void loadVoiceFile() {
        audioPath = SpUtils.getString("audio_path", "");
        voiceSeconds = (int) SpUtils.getLong("elpased", 0L) / 1000;
        if (!audioPath.equals("")) {
            voiceFile = new File(audioPath);
            linUploadLogVoicePlay.setVisibility(View.VISIBLE);
            uploadFiles.clear();
            uploadFiles.put("file", voiceFile);
            txtAudioLength.setText(voiceSeconds + "s");
        } else {
            Toast.makeText(this, "获取语音文件错误", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Bottom sheet that offers to record a video, pick one from the gallery, or close. While it is
     * open the activity window's alpha drops to 0.6, and the dismiss listener sets it back to 1.0.
     */
    private void showDialog() {


        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View contentView2 = LayoutInflater.from(this).inflate(R.layout.item_dialog_video2, null);
        TextView paishe = (TextView) contentView2.findViewById(R.id.video_paishe);
        TextView phone = (TextView) contentView2.findViewById(R.id.video_phone);
        TextView ok = (TextView) contentView2.findViewById(R.id.back_pic);


        paishe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Recording commits to video mode up front and discards any photos and voice clip.
                isImagePicked = false;
                isVoiceMode = false;
                isVideoMode = true;
                uploadFiles.clear();
                clearImages();
                clearVoice();

                dialog.dismiss();
                // Recorder limits: 360x480 frames, 20 * 1000 = 20000 ms at most, 3 * 500 = 1500 ms
                // at least, 20 fps and bitrate 10 * 60 * 1000 = 600000. This activity's class name
                // is passed with the config.
                MediaRecorderConfig config = new MediaRecorderConfig.Buidler()
                        .fullScreen(false)
                        .smallVideoWidth(360)
                        .smallVideoHeight(480)
                        .recordTimeMax(20 * 1000)
                        .recordTimeMin(3 * 500)
                        .maxFrameRate(20)
                        .videoBitrate(10 * 60 * 1000)
                        .captureThumbnailsTime(1)
                        .build();
                MediaRecorderActivity.goSmallVideoRecorder(ExpertConsultationActivity.this, ExpertConsultationActivity.class.getName(), config);
            }
        });


        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Compares with 0, which is PackageManager.PERMISSION_GRANTED. Without read access
                // it requests storage and audio under code 1 and returns without opening the
                // picker, so the user taps again after granting.
                if (ContextCompat.checkSelfPermission(ExpertConsultationActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != 0) {
                    ActivityCompat.requestPermissions(
                            ExpertConsultationActivity.this,
                            new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.RECORD_AUDIO
                            }
                            , 1);
                } else {
                    //从相册选择视频
                    Intent intentPick = new Intent(Intent.ACTION_PICK,
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI);

                    intentPick.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            "video/*");
                    startActivityForResult(intentPick, videoRequestCode);
                }
            }
        });

        dialog.setContentView(contentView2);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With bottom gravity, y lifts the sheet 20 pixels from the bottom edge.
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.6f;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            }
        });

    }

    /**
     * Hides the photo area and empties both photo lists; the adapter is refreshed only if one has
     * been created.
     */
    private void clearImages() {
        linUpdateLogPicture.setVisibility(View.GONE);
        pickedPhotos.clear();
        selectedPhotos.clear();
        if (imageAdapter != null) {
            imageAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Hides the video preview and recursively deletes everything under
     * MyApplication.getStoragePath(), the directory included. videoUri, videoFile and the
     * uploadFiles entries are left as they are.
     */
    private void clearVideo() {

        relVideoPlay.setVisibility(View.GONE);
        deleteDirectory(MyApplication.getStoragePath());
    }

    /**
     * Hides the voice row and deletes the recording at audioPath, or
     * MyApplication.getExternalPath() plus voice.mp3 when no path is known yet.
     */
    private void clearVoice() {
        linUploadLogVoicePlay.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(audioPath)) {
            deleteFile(audioPath);
        } else {

            deleteFile(MyApplication.getExternalPath() + "voice.mp3");
        }

    }

    /**
     * Overrides Context.deleteFile so every call in this class takes a full path rather than an
     * app-private file name. Returns false when the path is not an existing regular file, which
     * leaves directories to deleteDirectory.
     */
    @Override
    public boolean deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * Photos that will be uploaded: 233 results append to it, 666 results replace it.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();

    /**
     * The list most recently returned by the picker under SELECTED_PHOTOS.
     */
    private ArrayList<String> pickedPhotos = new ArrayList<>();

    /**
     * Routes photo picker results by request code (233 appends, 666 replaces), plant and expert
     * picker results by result code, and gallery videos by videoRequestCode with RESULT_OK. The
     * checks are independent, so every one whose condition holds handles the same result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 233) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                pickedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                refreshImageList(requestCode);
            }

        }
        if (requestCode == 666) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                pickedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                refreshImageList(requestCode);
            }

        }

        if (resultCode == PLANT_REQUEST_CODE) {
            if (data == null) {
                return;
            }
            SearchTypeBean typeBean = (SearchTypeBean) data.getSerializableExtra("type");
            if (typeBean != null) {
                // Resets the plant id and text before taking the new bean's id and name, then
                // loads its question types; experts load here only when the screen was not opened
                // from the expert list.
                selectedPlantId = "";
                tvSelectPlant.setText("");
                selectedPlantId += typeBean.getId();
                plantId = typeBean.getId();
                plantName = typeBean.getName();
                tvSelectPlant.setText(typeBean.getName());
                loadQuestionTypes();
                if (!isFromExpertList) { //判断专家咨询是否从首页专家列表跳转过来
                    loadExperts();
                }
            }

        }
        // The expert picker's choice overrides the grid: every flag in expertList is cleared and
        // the grid redrawn, so no cell looks selected beside the picked name.
        if (resultCode == EXPERT_REQUEST_CODE) { // 如果是选中专家返回的
            if (data != null) {
                selectedExpertId = data.getIntExtra("id", -1);
                txtChoose.setVisibility(View.VISIBLE);
                Log.e(LOG_TAG, "onActivityResult: 1");
                txtAskExpertYourSelector.setVisibility(View.VISIBLE);
                txtAskExpertYourSelector.setText(data.getStringExtra("name") + " 专家");
                if (expertList != null && expertList.size() > 0) {
                    for (int i = 0; i < expertList.size(); i++) {
                        expertList.get(i).setSelector(false);
                    }
                    expertAdapter.setItems(expertList);
                }
            }

        }

        if (requestCode == videoRequestCode && resultCode == RESULT_OK) {

            if (data != null && data.getData() != null) {
                //选择相册视频

                Uri uri = data.getData();
                Log.e("视频地址", "" + uri);
                Cursor videoCursor = null;
                String path = null, mimeType = null; // "_data" "mime_type"

                // Asks the media provider for the file path and MIME type of the picked video.
                String[] projection = new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.MIME_TYPE};
                videoCursor = this.getContentResolver().query(uri, projection, null, null, null);

                if (videoCursor != null && videoCursor.moveToFirst()) {

                    int columnIndex_id = videoCursor.getColumnIndex(MediaStore.Video.Media.DATA);
                    int columnIndex_mimeType = videoCursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE);

                    Log.e("_data_num", "" + columnIndex_id);
                    Log.e("mime_type_num", "" + columnIndex_mimeType);
                    path = videoCursor.getString(columnIndex_id);
                    Log.e("_data", "" + path);

                    // 判断视频文件大小
                    double videolength = FileSizeUtils.getFileSize(path, 3);
                    // The value from FileSizeUtils.getFileSize(path, 3) is compared against 100,
                    // the limit the toast names; a larger file stops here and is never compressed.
                    if (videolength > 100) {
                        Toast.makeText(this, "视频过大，超过100M！！", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // With no MIME column, the uri text must contain .mp4 or .3gp; otherwise the
                    // MIME type must contain "video" and the path must be non-empty.
                    if (columnIndex_mimeType == -1) {
                        if (uri.toString().contains(".mp4") || uri.toString().contains(".3gp")) {
                            // 对该视频进行压缩
                            AutoVBRMode compressConfigAutoBitrate = new AutoVBRMode();
                            // H.264 compression in auto bitrate mode with a thumbnail captured;
                            // frame rate 0 and scale 0.0f are passed as given.
                            LocalMediaConfig mediaConfig = new LocalMediaConfig.Buidler()
                                    .setVideoPath(path)
                                    .captureThumbnailsTime(1)
                                    .doH264Compress(compressConfigAutoBitrate)
                                    .setFramerate(0)
                                    .setScale(0.0f)
                                    .build();

                            // Compression blocks, so it runs on a new thread, with the progress
                            // dialog shown and dismissed through runOnUiThread. The result's video
                            // and screenshot paths go to this activity class in an Intent with the
                            // keys onNewIntent reads. It carries no video_length, so onNewIntent
                            // sets videoSeconds to -1 and does not update the duration label.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showProgress("", "压缩中...", -1);
                                        }
                                    });
                                    LocalMediaCompress m2 = new LocalMediaCompress(mediaConfig);
                                    com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean r = m2.startCompress();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissProgress();
                                        }
                                    });
                                    Intent i_localVideo = new Intent(ExpertConsultationActivity.this,
                                            ExpertConsultationActivity.class);
                                    i_localVideo.putExtra("video_uri",
                                            r.getVideoPath());
                                    i_localVideo.putExtra("video_screenshot",
                                            r.getPicPath());
                                    startActivity(i_localVideo);
                                }
                            }).start();

                        } else {
                            Toast.makeText(this,
                                    "选择的不是视频或者地址错误,或定制机获取不到！", Toast.LENGTH_SHORT).show();
                        }

                    } else {

                        mimeType = videoCursor.getString(columnIndex_mimeType);
                        Log.e("mime_type_num", "" + mimeType);

                        if (!TextUtils.isEmpty(mimeType) && mimeType.contains("video") && !TextUtils.isEmpty(path)) {

                            // 对该视频进行压缩
                            AutoVBRMode compressConfigAutoBitrate = new AutoVBRMode();
                            LocalMediaConfig mediaConfig = new LocalMediaConfig.Buidler()
                                    .setVideoPath(path)
                                    .captureThumbnailsTime(1)
                                    .doH264Compress(compressConfigAutoBitrate)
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
                                    LocalMediaCompress m2 = new LocalMediaCompress(mediaConfig);
                                    com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean r = m2.startCompress();

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissProgress();
                                        }
                                    });

                                    Intent i_localVideo = new Intent(ExpertConsultationActivity.this,
                                            ExpertConsultationActivity.class);
                                    i_localVideo.putExtra("video_uri",
                                            r.getVideoPath());
                                    i_localVideo.putExtra("video_screenshot",
                                            r.getPicPath());
                                    startActivity(i_localVideo);

                                }
                            }).start();

                        } else {

                            Toast.makeText(this,
                                    "选择的不是视频或者地址错误,或定制机获取不到！", Toast.LENGTH_SHORT).show();
                        }

                    }

                } else if (videoCursor == null) {

                    Log.e("cursor==null", "true");

                    // With no cursor the uri's own path is used: only .mp4 or .3gp uris go on,
                    // with the same size limit before compressing.
                    if (uri.toString().contains(".mp4") || uri.toString().contains(".3gp")) {
                        double videolength = FileSizeUtils.getFileSize(uri.getPath(),
                                3);
                        if (videolength > 100) {
                            Toast.makeText(this, "视频过大，超过100M！！", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // 对该视频进行压缩

                        AutoVBRMode compressConfigAutoBitrate = new AutoVBRMode();
                        final LocalMediaConfig mediaConfig = new LocalMediaConfig.Buidler()
                                .setVideoPath(uri.getPath())
                                .captureThumbnailsTime(1)
                                .doH264Compress(compressConfigAutoBitrate)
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
                                LocalMediaCompress m2 = new LocalMediaCompress(mediaConfig);
                                com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean r = m2.startCompress();

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissProgress();
                                    }
                                });
                                Intent i_localVideo = new Intent(ExpertConsultationActivity.this,
                                        ExpertConsultationActivity.class);
                                i_localVideo.putExtra("video_uri",
                                        r.getVideoPath());
                                i_localVideo.putExtra("video_screenshot",
                                        r.getPicPath());
                                startActivity(i_localVideo);
                            }
                        }).start();

                    } else {
                        Toast.makeText(this,
                                "选择的不是视频或者地址错误,或定制机获取不到！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A cursor with no first row is only logged; no video is loaded.
                    Log.e("cursor==null", "false");
                    if (videoCursor.moveToFirst()) {
                        Log.e("cursor.moveToFirst()", "true");
                    } else {
                        Log.e("cursor.moveToFirst()", "false");
                    }

                }

            }
        }

        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Shows the photo grid when the picker returned any photos, otherwise the add-photo image,
     * then merges the result into selectedPhotos and rebuilds the adapter in a three-column
     * staggered grid. With one photo, imageCount is 1 and setCurrentCount receives 1 - 1 = 0.
     */
    public void refreshImageList(int requestCode) {
        Log.i("xiaoli", "11111111111");
        if (pickedPhotos.size() > 0) { //如果选择照片数量大于0,则显示照片列表
            rcyServiceReporting.setVisibility(View.VISIBLE);
            llShangchuan.setVisibility(View.GONE);
        } else {
            rcyServiceReporting.setVisibility(View.GONE);
            llShangchuan.setVisibility(View.VISIBLE);
        }


        if (requestCode == 666) {
            // For 666, selectedPhotos becomes the same list object as pickedPhotos, so clearing
            // one clears the other.
            selectedPhotos = pickedPhotos;
            imageCount = selectedPhotos.size();
        } else if (requestCode == 233) {
            if (pickedPhotos != null && pickedPhotos.size() > 0) {  //从相册拿取数据
                selectedPhotos.addAll(pickedPhotos);
                imageCount = selectedPhotos.size();
            }

        }
        imageAdapter = new ImageAdapter(selectedPhotos, this, this, 1, true);


        imageAdapter.setCurrentCount(1 - imageCount);
        rcyServiceReporting.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        rcyServiceReporting.setAdapter(imageAdapter);
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Deletes a directory's files and subdirectories recursively, then the directory, returning
     * true only if all of it is gone. It stops at the first delete that returns false and returns
     * false, leaving the rest. A trailing separator is added when missing; a missing path or a
     * plain file returns false.
     */
    public boolean deleteDirectory(String sPath) {
        boolean flag = true;
        // 如果sPath不以文件分隔符结尾，自动添加文件分隔符
        if (!sPath.endsWith(File.separator)) {
            sPath = sPath + File.separator;
        }
        File dirFile = new File(sPath);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        // 删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            // 删除子文件
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
            // 删除子目录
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

    /**
     * Fills the address from the application's cached LocationInfo; unlike the location callbacks,
     * it stores the plain address text in addressText rather than JSON. With no cached info the
     * user is asked to choose manually and addressText is emptied.
     */
    private void locateAddress() {
        LocationInfo info = MyApplication.getInstance().getLocationInfo();
        if (info != null) {
            tvSelectAddress.setText(info.getAddress());
            addressText = info.getAddress();
            cityCode = info.getCityCode();
            regionCode = cityCode;
        } else {
            tvSelectAddress.setText("定位失败，请手动选择");
            addressText = "";
        }
    }

    /**
     * 请求照片所需的权限
     *
     * @param requestCode 请求码
     */
    private void requestMediaPermissions(@NonNull RequestCode requestCode) {

        // 检测所要使用的权限是否授予
        int iReadSrorage = ContextCompat.checkSelfPermission(this, Manifest.permission
                .READ_EXTERNAL_STORAGE);
        int iWriteStorage = ContextCompat.checkSelfPermission(this, Manifest.permission
                .WRITE_EXTERNAL_STORAGE);
        int iCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        boolean isReadStorageGranted = (iReadSrorage == PackageManager.PERMISSION_GRANTED);
        boolean isWriteStorageGranted = (iWriteStorage == PackageManager.PERMISSION_GRANTED);
        boolean isCameraGranted = (iCamera == PackageManager.PERMISSION_GRANTED);
        // The picker opens only when read storage, write storage and camera are all granted. If
        // the system reports that a rationale should be shown for any of them, this branch does
        // nothing.
        if (isReadStorageGranted && isCameraGranted && isWriteStorageGranted) { // 都被授予
            openPhotoPicker(requestCode.iconId);
        } else { // 权限并未授予
            // 已经拒绝过一次
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest
                    .permission.READ_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest
                    .permission.WRITE_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest
                    .permission.CAMERA)) {
                // 如果拒绝一次将不会再弹出请求权限的框

            } else {
                // All three permissions are requested with the enum ordinal as request code, 0 for
                // PickPhototv.
                ActivityCompat.requestPermissions(this, new String[]{Manifest
                        .permission.READ_EXTERNAL_STORAGE, Manifest.permission
                        .WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,}, requestCode
                        .ordinal());
            }
        }
    }


    // 照片请求码，方便在回调里以此区分请求
    enum RequestCode {
        /**
         * The single constant ties the permission flow to the R.id.image trigger that
         * openPhotoPicker switches on.
         */
        PickPhototv((R.id.image));

        /**
         * 关联的ID
         */
        @IdRes
        final int iconId;

        /**
         * 构造函数
         *
         * @param iconID 附加的图标ID
         */
        RequestCode(@IdRes final int iconID) {
            this.iconId = iconID;
        }
    }

    /**
     * Stored account id as text; "-1" when none is stored.
     */
    private String accountId = "";

    /**
     * 咨询类型
     */
    private void initTypePopup() {

        // Builds the question-type popup once: a focusable window 150dp square with a white
        // background that closes on outside touches. Tapping a row copies that type's name and id,
        // reloads experts for the new type and closes the popup.
        View view = LayoutInflater.from(this)
                .inflate(R.layout.list_string, null, false);
        popupWindow = new PopupWindow(view, DensityUtils.dp2px(this, 150),
                DensityUtils.dp2px(this, 150), true);
        typeListView = (ListView) view.findViewById(R.id.lv_standardized_pop);
        typeAdapter = new ChoiceTypeAdapter(this);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.white));
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);

        typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // The row position indexes questionTypes directly, because showTypePopup builds
                // the rows from that list in the same order.
                if (questionTypes != null && questionTypes.size() > 0) {
                    tvSelectType.setText(questionTypes.get(position).getName());
                    selectedTypeId = questionTypes.get(position).getId() + "";
                    loadExperts();
                } else {
                    Toast.makeText(ExpertConsultationActivity.this, "请先选择产业类型", Toast.LENGTH_SHORT).show();
                }

                popupWindow.dismiss();
            }
        });
    }

    /**
     * Hides the keyboard, lets the popup size to its content, fills the list with the type names
     * in order and drops it below the tapped view.
     */
    private void showTypePopup(View v, List<QuestionTypeBean> types) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 得到InputMethodManager的实例后关闭软键盘
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        typeNames = new ArrayList<>();
        for (int i = 0; i < types.size(); i++) {
            typeNames.add(types.get(i).getName());
        }
        typeListView.setAdapter(
                new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                        typeNames));

        typeAdapter.setItems(typeNames);
        popupWindow.showAsDropDown(v);
    }

    /**
     * 是否是图片模式
     */
    boolean isImagePicked;
    /**
     * 是否是视频模式
     */
    boolean isVideoMode;
    /**
     * 是否是语音模式
     */
    boolean isVoiceMode;

    /**
     * 选择区域
     *
     * @param provinceCode
     * @param city
     * @param areaCode
     * @param townCode
     */
    @Override
    public void onAddressSelected(String provinceCode, String city, String areaCode,
                                  String townCode, String code) {
        // The final code becomes both cityCode and regionCode, and the four parts are shown
        // joined. The Address's address field takes what addressText held before, such as the JSON
        // from onLocationChanged2, and addressText is then replaced by the new JSON.
        cityCode = code;
        regionCode = cityCode;
        tvSelectAddress.setText(provinceCode + city + areaCode + townCode);
        Address address = new Address();
        Gson gson = new Gson();
        address.setCity(city);
        address.setProvince(provinceCode);
        address.setCounty(areaCode);
        address.setAddress(addressText);
        addressText = gson.toJson(address);
        addressDialog.dismiss();

    }


    @Override
    public void onLocationChanged2(AMapLocation loc) {
        // Stores the location as Address JSON and uses its adcode as both cityCode and regionCode.
        tvSelectAddress.setText(loc.getAddress());
        Address address = new Address();
        Gson gson = new Gson();
        address.setCity(loc.getCity());
        address.setProvince(loc.getProvince());
        address.setCounty(loc.getDistrict());
        address.setAddress(loc.getAddress());
        addressText = gson.toJson(address);
        String cityCode = loc.getAdCode();
        Log.e(LOG_TAG, "loc.getAdCode(): " + cityCode);
        this.cityCode = cityCode;
        regionCode = cityCode;
        tvSelectAddress.setText(loc.getAddress());
    }

    @Override
    public void onLocationFailed() {
        // Puts placeholder Address JSON in addressText so the upload still has an address;
        // cityCode and regionCode keep whatever they held.
        tvSelectAddress.setText("定位失败！请检查网络或打开定位权限！");
        Address address = new Address();
        Gson gson = new Gson();
        address.setProvince("暂无");
        address.setCity("地址");
        address.setAddress("暂无地址");
        addressText = gson.toJson(address);
    }

    /**
     * Validates the trimmed text: an empty one stops with a toast. A length outside 10 to 200
     * shows a toast, and the last check then skips submitting, so 9 or 201 characters never reach
     * submitQuestion while 10 and 200 do.
     */
    private void checkAndSubmit() {
        questionContent = editTextContent.getText().toString().trim();

        if (TextUtils.isEmpty(questionContent.trim())) {
            ToastUtil.showLong(this.getApplicationContext(), "请输入内容");
            return;
        }
        if (questionContent.length() < 10) {
            ToastUtil.showLong(this.getApplicationContext(), "提问内容不能少于10个字！");
        }
        if (questionContent.length() > 200) {
            ToastUtil.showLong(this.getApplicationContext(), "提问内容不能超过200字！");
        }


        if (questionContent.length() <= 200 && questionContent.length() >= 10) {
            if (progressHud != null) {
                progressHud.showWithStatus("正在提交...");
            }
            submitQuestion();

        }
    }

    /**
     * Created on first use by showProgress and reused for every video compression.
     */
    private ProgressDialog progressDialog;

    // 压缩图片
    public File compressImage(Uri uri) {
        // Downsamples the image toward about 300 KB, stamps the watermark at 5,5 and writes it as
        // JPEG quality 50 to a new file from PhotoFileUtils.createImageUri. The sample size is
        // sqrt(length / 307200) rounded: a 1228800-byte file gives sqrt(4) = 2, plus 0.5 truncates
        // to 2; a 614400-byte file gives about 1.41, plus 0.5 truncates to 1, the full size.
        String imagePath = uri.getPath();
        File imageFile = new File(imagePath);
        long imageLen = imageFile.length();
        // 图片最大的长度
        float maxSize = 300 * 1024;
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // A bounds-only decode reads the dimensions without allocating pixels.
        newOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, newOpts);
        int w = newOpts.outHeight;
        int h = newOpts.outWidth;
        double size = Math.sqrt(imageLen / maxSize);
        if (size < 0) {
            size = 1;
            newOpts.inSampleSize = (int) size;
        } else {
            newOpts.inSampleSize = (int) (size + 0.5);
        }
        newOpts.outHeight = (int) (w / size);
        newOpts.outWidth = (int) (h / size);
        newOpts.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, newOpts);

        // 对该图片添加水印
        Bitmap watermark = BitmapFactory.decodeResource(getResources(), R.drawable.logo_shuiyin_color);
        // The full decode writes the decoded width back into outWidth, so the watermark becomes a
        // square thumbnail one fifth of that width.
        Bitmap bitmap3 = ImageLoader.addWatermark(this, bitmap,
                ThumbnailUtils.extractThumbnail(watermark, newOpts.outWidth / 5,
                        newOpts.outWidth / 5), 5, 5);

        Uri compressedUri = PhotoFileUtils.createImageUri();
        File compressedFile = new File(compressedUri.getPath());

        try {
            FileOutputStream out = new FileOutputStream(compressedFile);
            bitmap3.compress(Bitmap.CompressFormat.JPEG, 50, out);
            out.close();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        Log.e("图片大小", compressedFile.length() + "压缩后");

        File file;
        // After saving, bitmap3 is recycled and the written file is returned; if it was already
        // recycled, the file is copied to another new image file and the copy returned.
        if (!bitmap3.isRecycled()) {
            bitmap3.recycle();
            file = compressedFile;
        } else {
            file = new File(PhotoFileUtils.createImageUri().getPath());
            PhotoFileUtils.copyFile(compressedFile, file);
        }
        return file;
    }

    /**
     * Does nothing if showProgress has never run.
     */
    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Creates the dialog on first use: themed only when theme is positive (callers here pass -1),
     * spinner style, no title bar, not cancelable. Later calls reuse it, updating the title only
     * when a non-empty one is given and the message every time.
     */
    private void showProgress(String title, String msg, final int theme) {
        if (progressDialog == null) {
            if (theme > 0) {
                progressDialog = new ProgressDialog(this, theme);
            } else {
                progressDialog = new ProgressDialog(this);
            }
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
        }
        if (!com.mabeijianxi.smallvideorecord2.StringUtils.isEmpty(title)) {
            progressDialog.setTitle(title);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }
}
