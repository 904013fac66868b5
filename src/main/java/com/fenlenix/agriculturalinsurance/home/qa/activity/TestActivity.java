/*
 * Shows one question with its paged replies and lets a signed-in user post a reply with up to
 * three photos. onCreate binds the views, then initView reads the intent extras and the stored
 * account id and builds the header, adapters and send handler. initLocation keeps jsonAddress
 * filled from location callbacks, and initRefresh wires pull-to-refresh and load-more.
 * loadQuestion fetches the question, binds the header and only then calls loadReplies(true), so
 * the reply adapter always has the asker's account id. The send handler calls submitReply, which
 * uploads the text, jsonAddress and the fileMap built by showSelectedPhotos, then reloads the
 * reply list from page 1.
 */
package com.fenlenix.agriculturalinsurance.home.qa.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.activity.ReportActivity;
import com.fenlenix.agriculturalinsurance.common.adapter.ImageGridAdapter;
import com.fenlenix.agriculturalinsurance.common.adapter.TitleBannerAdapter;
import com.fenlenix.agriculturalinsurance.common.bean.Address;
import com.fenlenix.agriculturalinsurance.common.bean.BannerBean;
import com.fenlenix.agriculturalinsurance.common.bean.ScoreResponse;
import com.fenlenix.agriculturalinsurance.common.utils.BitmapUtil;
import com.fenlenix.agriculturalinsurance.common.utils.DensityUtils;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.LocationUtils;
import com.fenlenix.agriculturalinsurance.common.utils.LogUtils;
import com.fenlenix.agriculturalinsurance.common.utils.PhotoPickerUtils;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.TextViewHelper;
import com.fenlenix.agriculturalinsurance.common.utils.ImageGallery.ImageGalleryActivity;
import com.fenlenix.agriculturalinsurance.common.utils.UserCache;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CircleCropTransform;
import com.fenlenix.agriculturalinsurance.common.view.CustomRoundAngleImageView;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.home.qa.adapter.ItemRvQuestionReplyAdapter;
import com.fenlenix.agriculturalinsurance.home.qa.bean.NewQuestionBean;
import com.fenlenix.agriculturalinsurance.home.qa.bean.NewReplyBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.config.BannerConfig;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;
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

public class TestActivity extends AppCompatActivity implements View.OnClickListener {
    String TAG = "TestActivity";
    @BindView(R.id.title)
    CustomTitleBar titleBar;
    @BindView(R.id.ll_activity_question_and_answer)
    LinearLayout mLl;
    @BindView(R.id.refresh_activity_question_and_answer)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.rv_activity_question_and_answer)
    RecyclerView mRv;
    /**
     * These three views live in the inflated list header, not in the activity layout, so initView
     * looks them up on the header view instead of binding them.
     */
    private CustomRoundAngleImageView avatarImage;
    private ImageView roleIcon;
    private ImageView roleIcon2;
    /**
     * The reply input container. It is hidden when accountId is 0, when the question is completed,
     * when the viewer may not answer, and after a successful reply; a failed submit shows it
     * again.
     */
    @BindView(R.id.input_comment_container)
    LinearLayout linearLayout;


    private ItemRvQuestionReplyAdapter replyAdapter;
    private NewQuestionBean questionBean;

    @BindView(R.id.answer_editText)
    EditText anserEditText;
    @BindView(R.id.btn_publish_comment)
    TextView sentTextView;
    private boolean noReplyCheck;
    /**
     * Holds the file most recently produced by the loop in showSelectedPhotos, and that file is
     * the value stored in fileMap.
     */
    private File replyFile;
    public String questionId;
    /**
     * Read from preferences with a default of 0, and 0 is treated as "no account": the input area
     * is hidden and never shown again by loadQuestion.
     */
    int accountId;
    /**
     * JSON text of the current address, written only by the location callbacks and sent with each
     * reply.
     */
    String jsonAddress;
    @BindView(R.id.more)
    ImageView more;
    private PopupWindow popupWindow;
    private LinearLayout newGroupLayout;
    private LinearLayout reportLayout;
    private LinearLayout addGroupLayout;
    private ProgressDialog progressDialog;

    private ImageView picImage;
    private RecyclerView picRecycler;
    private ImageView srcModelImage;
    private TextView modelText;
    private LinearLayout mediaLayout;
    /**
     * Accumulates every page loaded since the last replace load. Adapter positions index straight
     * into this list when a reply is tapped.
     */
    private List<NewReplyBean.ResultBean> replyList = new ArrayList<>();

    private ImageView addImage;
    private String phoneName;
    /**
     * File name to file map that submitReply uploads. showSelectedPhotos rebuilds it from all
     * selected photos, and it is set to null after each submit response, on a submit error and
     * when a photo is deleted.
     */
    private Map<String, File> fileMap;
    /**
     * Request code for ReplyDetailsActivity. Any result carrying it, whatever the result code,
     * reloads the replies from page 1.
     */
    int requestCode = 9999;
    /**
     * Reply pages are numbered from 1. Load-more increments page before the request, and failures
     * or empty pages step it back. A refresh asks for page 1 and sets page once its answer arrives.
     */
    private int page = 1;
    private Context context;
    private Banner banner;
    private List<String> picUrls;
    private TextView likeCountText;
    private TextView readCountText;
    private TextView replyCountText;
    private TextView nameText;
    private TextView addressText;
    private TextView questionText;
    private TextView numText;
    private TextView timeText;
    /**
     * Reply count passed in the intent. While it is nonzero the count label keeps this value; when
     * it is 0, bindQuestion and renderReplies fill the label from server data.
     */
    private int replyCount;
    private ImageGridAdapter picAdapter;
    /**
     * Every photo chosen so far. The same list object is handed to ImageGridAdapter, so removals
     * here are seen by the adapter before notifyItemRemoved is called.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * The photos from the latest picker result only; showSelectedPhotos appends them to
     * selectedPhotos, and the list is cleared before it is reused.
     */
    private ArrayList<String> pickedPhotos = new ArrayList<>();
    private boolean originalPhotos;
    private String replyContent;
    /**
     * Callback from the pick dialog. Only the choice values 4 and 7 open the photo picker, limited
     * to 3 photos and using request code 233, which onActivityResult matches to handle the result.
     */
    private PhotoPickerUtils.PhotoPickCallback photoSelectListener = new PhotoPickerUtils.PhotoPickCallback() {
        @Override
        public void onPick(int which) {
            if (which == 4 || which == 7) {
                //从相册选择
                PhotoPicker.builder()
                        .setPhotoCount(3)
                        .setShowCamera(true)
                        .setShowGif(true)
                        .setPreviewEnabled(true)
                        .start(TestActivity.this, 233);
            }
        }
    };

    /**
     * Method initView
     */
    private void initView() {
        // Shown before any request starts; it is dismissed by the loadReplies callbacks, or by
        // loadQuestion's error path when replies are never requested.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("获取数据中...");
        progressDialog.show();
        Intent intent = getIntent();
        // The question id read here is used as a string by every later request, and the popup and
        // collect actions use it too.
        noReplyCheck = intent.getBooleanExtra("isNoReplyCheck", false);
        questionId = intent.getStringExtra("questionId");
        replyCount = intent.getIntExtra("replyCount", 0);
        accountId = SpUtils.getInt("accountId", 0);
        Log.e("accountId详情", "" + accountId);
        titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //添加头部供布局
        View headerView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_header_listview_qustionandanswer_two, null);

        // Header views are looked up on headerView before it is added to mLl, so these fields are
        // ready when bindQuestion fills them.
        avatarImage = headerView.findViewById(R.id.ques_img);
        roleIcon = (ImageView) headerView.findViewById(R.id.account_role_type);
        roleIcon2 = (ImageView) headerView.findViewById(R.id.account_role_type2);
        nameText = headerView.findViewById(R.id.txt_qustion_content_name);
        addressText = headerView.findViewById(R.id.txt_qustion_content_adress);
        questionText = headerView.findViewById(R.id.txt_qustion_content_qustion);
        numText = headerView.findViewById(R.id.txt_qustion_content_num);
        timeText = headerView.findViewById(R.id.txt_qustion_content_data);
        srcModelImage = headerView.findViewById(R.id.srcmodel);
        modelText = headerView.findViewById(R.id.model);
        likeCountText = (TextView) headerView.findViewById(R.id.txt_item_mine_likenum);
        readCountText = (TextView) headerView.findViewById(R.id.txt_item_mine_zujinum);
        replyCountText = (TextView) headerView.findViewById(R.id.txt_item_mine_huifunum);
        banner = (Banner) headerView.findViewById(R.id.banner_item_header_listview_qustionandanswer_two);

        // The attachment controls sit in the activity layout itself, so they are found on the
        // activity rather than on the header.
        addImage = (ImageView) findViewById(R.id.img_add_activity_question_and_answer);
        mediaLayout = (LinearLayout) findViewById(R.id.lin_media_activity_question_and_answer);
        picImage = (ImageView) findViewById(R.id.img_pic_activity_question_and_answer);
        picRecycler = (RecyclerView) findViewById(R.id.rv_pic_activity_question_and_answer);
        // Picked photos are shown in a three-column vertical grid.
        picRecycler.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));

        addImage.setOnClickListener(this);
        picImage.setOnClickListener(this);
        replyAdapter = new ItemRvQuestionReplyAdapter(this);
        // The lambda opens ReplyDetailsActivity with the question id and the reply at that
        // position in replyList. It starts for a result so that returning always triggers
        // loadReplies(true).
        replyAdapter.setOnItemClickListener((view, position) -> {
            Intent data = new Intent(this, ReplyDetailsActivity.class).putExtra("questionid", questionId).putExtra("bean", replyList.get(position));
            startActivityForResult(data, requestCode);
        });
        // A nonzero count from the intent is shown at once; later server values replace it only
        // when this count is 0.
        if (replyCount != 0) {
            numText.setText(replyCount + "");
        }
        // Index 0 places the question header above the other children of mLl.
        mLl.addView(headerView, 0);
        mRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRv.setAdapter(replyAdapter);

        // 回复评论监听
        sentTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before checking. An empty entry and a short one get the same
                // toast; for example "  abc  " trims to length 3, so the toast is shown and no
                // request is made.
                if (!getReplyText().equals("")) {
                    replyContent = getReplyText();
                    if (replyContent.length() < 10) {
                        ToastUtil.showWithDuration(TestActivity.this, "回答问题不能少于10个字！", Toast.LENGTH_SHORT);
                        return;
                    }

                    // 回复问题的方法
                    submitReply();
                    // 隐藏输入键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hiding the keyboard here does not wait for the upload, because submitReply
                    // only starts an asynchronous request.
                    imm.hideSoftInputFromWindow(anserEditText.getWindowToken(), 0);
                } else {
                    ToastUtil.showWithDuration(TestActivity.this, "回答问题不能少于10个字！", Toast.LENGTH_SHORT);
                }
            }
        });

        // Without an account the input area is hidden at once, before the question arrives;
        // loadQuestion applies the same accountId check again.
        if (accountId == 0) {
            linearLayout.setVisibility(View.GONE);
        }

        // Stored device model string, sent unchanged with each reply.
        phoneName = SpUtils.getString("model_", "");

        //初始化弹窗
        initPopup();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A return from ReplyDetailsActivity reloads replies whatever the result code, but a
        // picker result is only handled when it is RESULT_OK and carries data.
        if (requestCode == this.requestCode) {
            loadReplies(true);
        } else if (requestCode == 233
                && resultCode == RESULT_OK
                && data != null) {
            pickedPhotos.clear();
            // The picker's list replaces pickedPhotos, and showSelectedPhotos appends it to
            // selectedPhotos, so successive picks add up until photos are deleted.
            pickedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            originalPhotos = data.getBooleanExtra("SELECTED_ORIGINAL_PHOTOS", false);
            // replyContent is cleared here, and the send handler reads it again from the input
            // field before submitting.
            replyContent = "";
            showSelectedPhotos();
        }
    }

    /**
     * Method onClick
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_add_activity_question_and_answer:
                toggleMediaVisibility();
                break;
            case R.id.img_pic_activity_question_and_answer:
                // Opens the pick dialog; the choice the user makes comes back through
                // photoSelectListener.onPick.
                PhotoPickerUtils.showPickDialog(this, 4, photoSelectListener);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.bind so the bound ids exist, and bind must
        // run before initView uses those fields.
        setContentView(R.layout.activity_question_and_answer);
        // The keyboard starts hidden, and the window resizes so the input row stays above the
        // keyboard when it opens.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ButterKnife.bind(this);
        context = this;
        // initView must run before loadQuestion because it reads questionId and accountId from the
        // intent and preferences.
        initView();
        initLocation();
        loadQuestion();
        initRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed is dismissed here, and location
        // updates are stopped so the callbacks no longer write jsonAddress.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        LocationUtils.stopLocation();
        context = null;
    }

    /**
     * Method renderReplies
     *
     * @param json
     * @param replace
     */
    private void renderReplies(String json, boolean replace) {
        // A parse failure shows a toast, steps page back for a load-more (so the next one retries
        // that page), and ends both refresh indicators without touching replyList.
        NewReplyBean data = JsonUtil.fromJson(json, NewReplyBean.class);
        if (data == null) {
            Toast.makeText(this, "获取数据错误", Toast.LENGTH_SHORT).show();
            if (!replace && page > 1) {
                page--;
            }
            if (mRefresh != null) {
                mRefresh.finishLoadMore();
                mRefresh.finishRefresh();
            }
            return;
        }
        // Only when the intent gave no count does the server's reply count fill the label.
        if (replyCount == 0) {
            numText.setText(data.getReplyCount() + "");
        }
        // A replace load empties the list and resets page to 1, since loadReplies asked for page
        // 1.
        if (replace) {
            replyList.clear();
            page = 1;
        }
        // An empty page steps the counter back. For example, a load-more from page 2 that returns
        // nothing leaves page at 2 again; an empty replace load leaves page at 0, and the next
        // load-more raises it to 1.
        if (data.getResult() == null || data.getResult().size() == 0) {
            if (page > 0) {
                page--;
            }
        }
        if (mRefresh != null) {
            mRefresh.finishLoadMore();
            mRefresh.finishRefresh();
        }
        if (data.getResult() != null) {
            replyList.addAll(data.getResult());
        }
        // The adapter gets the whole accumulated list plus the asker's account id and the server
        // state. Rendering is skipped until questionBean is loaded; loadQuestion calls this path
        // only after setting it.
        if (questionBean != null && questionBean.getQuestion() != null && replyAdapter != null) {
            replyAdapter.setReplies(replyList, questionBean.getQuestion().getAccountid(), data.getState());
        }
    }

    private void initLocation() {
        // Location updates are started and the callback is then registered; each update rewrites
        // jsonAddress, so the most recent fix is what a reply sends.
        LocationUtils.startLocation();
        LocationUtils.setCallback(new LocationUtils.LocationCallback() {
            @Override
            public void onLocationChanged2(AMapLocation aMapLocation) {

                // Builds an Address from the fix with the district stored as county, then
                // serializes it with Gson.
                Address sa = new Address();
                Gson gson = new Gson();
                sa.setCity(aMapLocation.getCity());
                sa.setProvince(aMapLocation.getProvince());
                sa.setCounty(aMapLocation.getDistrict());

                jsonAddress = gson.toJson(sa);

            }

            @Override
            public void onLocationFailed() {
                // Without a fix, a stored service-area string is used as it is; otherwise a
                // default Address holding only province and city is serialized.
                if (!TextUtils.isEmpty(SpUtils.getString("servicEarea", ""))) {
                    jsonAddress = SpUtils.getString("servicEarea", "");
                } else {
                    Address sa = new Address();
                    Gson gson = new Gson();
                    //没开定位权设置默认
                    sa.setProvince("暂无");
                    sa.setCity("地址");
                    jsonAddress = gson.toJson(sa);
                }
            }
        });
    }

    private void showSelectedPhotos() {
        // pickedPhotos is appended first, so deleting a photo must clear pickedPhotos before
        // calling back in, or the last pick would be added again.
        selectedPhotos.addAll(pickedPhotos);
        if (selectedPhotos != null) {
            if (selectedPhotos.size() > 0) {
                // fileMap is rebuilt from all selected photos on every call, so it only holds
                // files for photos still in the list.
                fileMap = new HashMap<>();
                for (String imgUrl : selectedPhotos) {
                    if (!TextUtils.isEmpty(imgUrl)) {
                        File imgFile = new File(imgUrl);
                        // A path with no file behind it gets an empty file created, so that a File
                        // always exists for the steps below.
                        if (!imgFile.exists()) {
                            try {
                                imgFile.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // With the original-photo flag the file is used as picked; otherwise
                        // BitmapUtil produces a compressed, rotation-corrected copy, which becomes
                        // replyFile only when it exists and is not empty.
                        if (originalPhotos) {
                            //使用原图
                            replyFile = imgFile;
                        } else {
                            //压缩
                            Uri imgUri = Uri.fromFile(imgFile);
                            File downsizedImg = null;
                            if (imgUri != null) {
                                downsizedImg = BitmapUtil.compressUriWithRotation(imgUri);
                            }

                            if (downsizedImg.exists() && downsizedImg.length() > 0) {
                                //文件存在且大小大于0
                                replyFile = downsizedImg;
                            }
                        }

                        // Entries are keyed by file name, so two photos with the same name leave
                        // one entry, the later one.
                        fileMap.put(replyFile.getName(), replyFile);
                    }
                }
                picImage.setVisibility(View.GONE);
                picRecycler.setVisibility(View.VISIBLE);
                // The adapter is created once around selectedPhotos; later calls reuse it and only
                // reset the listener and reattach it.
                if (picAdapter == null) {
                    picAdapter = new ImageGridAdapter(selectedPhotos, this);
                }
                picAdapter.setOnImageActionListener(new ImageGridAdapter.OnImageActionListener() {
                    @Override
                    public void onAddClick(View view) {
                        // The picker limit is what is left of three; for example, with 2 photos
                        // selected the picker allows 1 more. It uses request code 233, so the
                        // result goes through the same onActivityResult path.
                        PhotoPicker.builder()
                                .setPhotoCount(3 - selectedPhotos.size())
                                .setShowCamera(true)
                                .setShowGif(true)
                                .setPreviewEnabled(true)
                                .start(TestActivity.this, 233);
                    }

                    @Override
                    public void onDeleteClick(View view, int position) {
                        // After the removal, fileMap and pickedPhotos are cleared and the grid is
                        // rebuilt from the remaining photos. When none remain, the else branch
                        // below shows the picture button again and fileMap stays null.
                        selectedPhotos.remove(position);
                        picAdapter.notifyItemRemoved(position);
                        fileMap = null;
                        pickedPhotos.clear();
                        showSelectedPhotos();
                    }

                    @Override
                    public void onItemClick(View view, int position) {
                        // The preview opens on the full selection, starting at the tapped photo.
                        PhotoPreview.builder()
                                .setPhotos(selectedPhotos)
                                .setCurrentItem(position)
                                .start(TestActivity.this);
                    }
                });
                picRecycler.setAdapter(picAdapter);
            } else {
                // An empty selection restores the single picture button and hides the grid.
                picImage.setVisibility(View.VISIBLE);
                picRecycler.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 加载问题数据
     */
    private void loadQuestion() {
        // Fetches the question; a successful parse binds the header and then starts the first
        // reply load.
        ServerApi.getQuestionDetails(this, questionId + "", accountId + "", new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, response + "问题详情");
                questionBean = JsonUtil.fromJson(response, NewQuestionBean.class);
                // On a parse failure the method returns before loadReplies, so the progress dialog
                // is not dismissed on this path.
                if (questionBean == null) {
                    Toast.makeText(TestActivity.this, "获取数据错误", Toast.LENGTH_SHORT).show();

                    return;
                }
                if (questionBean.getQuestion() == null) {
                    return;
                }

                // A completed question (iscompleted 1) never shows the input. Otherwise it is
                // shown only when the server allows answering or the viewer asked the question,
                // and only when accountId is nonzero.
                if (questionBean.getQuestion().getIscompleted() == 1) {
                    linearLayout.setVisibility(View.GONE);
                } else {
                    if (questionBean.isIsShow() || accountId == questionBean.getQuestion().getAccountid()) {
                        if (accountId != 0) {
                            linearLayout.setVisibility(View.VISIBLE);
                        } else {
                            linearLayout.setVisibility(View.GONE);
                        }
                    } else {
                        linearLayout.setVisibility(View.GONE);
                    }
                }
                // The header is bound before replies are requested, so renderReplies finds
                // questionBean set and can pass the asker's id to the adapter.
                bindQuestion(questionBean.getQuestion(), 0);
                loadReplies(true);
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                // The reply load is never started on this path, so the progress dialog is
                // dismissed here instead.
                Log.e(TAG, e + "问题详情错误");
                Toast.makeText(TestActivity.this, "获取数据错误", Toast.LENGTH_SHORT).show();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    private void initPopup() {
        View view = LayoutInflater.from(this)
                .inflate(R.layout.shoucang_pop, null, false);

        // Inside the popup layout, newgroup collects the question, jubao opens the report screen,
        // and addgroup is hidden.
        newGroupLayout = (LinearLayout) view.findViewById(R.id.newgroup);
        reportLayout = (LinearLayout) view.findViewById(R.id.jubao);
        addGroupLayout = (LinearLayout) view.findViewById(R.id.addgroup);
        view.findViewById(R.id.view).setVisibility(View.GONE);
        View viewLine = view.findViewById(R.id.view2);
        viewLine.setVisibility(View.VISIBLE);

        addGroupLayout.setVisibility(View.GONE);
        //举报
        reportLayout.setVisibility(View.VISIBLE);
        newGroupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed right after the request starts; the result only shows up
                // as a toast from collectQuestion.
                collectQuestion();
                popupWindow.dismiss();//收藏成功获取失败，弹窗消失

            }
        });
        reportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report screen receives the question id under the key "questionid".
                startActivity(new Intent(TestActivity.this, ReportActivity.class)
                        .putExtra("questionid", questionId));
                popupWindow.dismiss();
            }
        });

        // The popup is 100 dp wide and as tall as its content.
        int popWidth = DensityUtils.dp2px(this, 100f);
        DensityUtils.dp2px(this, 80f);
        popupWindow = new PopupWindow(view, popWidth, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setTouchable(true);
        // Outside touches are enabled so tapping elsewhere closes the popup.
        popupWindow.setOutsideTouchable(true);//设置外部点击事件有效
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the more button toggles the popup: it closes it if open, otherwise shows
                // it shifted 70 dp to the left.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    int pop = DensityUtils.dp2px(TestActivity.this, 70f);
                    popupWindow.showAsDropDown(v, -pop, 10);
                    popupWindow.showAtLocation(v, Gravity.RIGHT, -pop, 10);
                }
            }
        });
    }

    private void initRefresh() {
        // Load-more raises page before asking for it, while refresh always asks for page 1; for
        // example, page 1 becomes 2 on the first load-more.
        mRefresh.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //上拉加载
                page += 1;
                loadReplies(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉刷新
                loadReplies(true);
            }
        });
    }


    /**
     * 收藏问题
     */
    private void collectQuestion() {
        // Integer.parseInt throws NumberFormatException unless questionId is a decimal integer
        // string, so this call needs a numeric id from the intent.
        ServerApi.addCollection(this, Integer.parseInt(questionId), accountId, "knowledge_tech_question", new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse: " + response);
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject obj = new JSONObject(response);
                        // Whatever message the server returns is shown; optString gives an empty
                        // string when the field is absent, and text that is not JSON is only
                        // logged.
                        Toast.makeText(TestActivity.this, obj.optString("message"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e);
                Toast.makeText(TestActivity.this, "收藏失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 显示或隐藏媒体选择区域
     */
    private void toggleMediaVisibility() {
        // Shows or hides the attachment area; the selection and fileMap are kept either way.
        if (mediaLayout.getVisibility() == View.VISIBLE) {
            mediaLayout.setVisibility(View.GONE);
        } else {
            mediaLayout.setVisibility(View.VISIBLE);
        }
    }

    private void loadReplies(boolean replace) {
        // A replace load always asks for page 1. The callback uses the same replace flag to
        // decide whether to clear replyList and reset page.
        ServerApi.findListReply(this, questionId + "", accountId + "", (replace ? 1 : page) + "", 0 + "", new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, response + "");
                // The reply list is rendered before the dialog is dismissed, so the first load
                // replaces the spinner with content.
                renderReplies(response, replace);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                if (mRefresh != null) {
                    mRefresh.finishLoadMore();
                    mRefresh.finishRefresh();
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A failed load-more steps page back, so the next load-more retries the page that
                // failed.
                if (!replace && page > 0) {
                    page--;
                }
                ToastUtil.showShort(getApplicationContext(), "请求失败");
                Log.e(TAG, e + "回复列表错误");
            }
        });
    }

    /**
     * The trim means leading and trailing spaces never count toward the 10-character minimum.
     */
    public String getReplyText() {
        return anserEditText.getText().toString().trim();
    }

    /**
     * Collects each picture path and wraps it in a BannerBean with an empty title for
     * TitleBannerAdapter.
     */
    private void showBanner(List<NewQuestionBean.QuestionBean.PicsBean> picsBean) {
        picUrls = new ArrayList<>();
        for (NewQuestionBean.QuestionBean.PicsBean pics : picsBean) {
            picUrls.add(pics.getPath());
        }
        List<BannerBean> banners = new ArrayList<>();
        for (int i = 0; i < picUrls.size(); i++) {
            banners.add(new BannerBean(picUrls.get(i), ""));
        }
        // The banner is set up with a circle indicator at the right, 12 dp bottom margin, and auto
        // looping.
        if (banner != null) {
            banner.setAdapter(new TitleBannerAdapter(context, banners));
            banner.setIndicator(new CircleIndicator(this));
            banner.setIndicatorGravity(IndicatorConfig.Direction.RIGHT);
            banner.setIndicatorMargins(new IndicatorConfig.Margins(0,
                    0, BannerConfig.INDICATOR_MARGIN, (int) BannerUtils.dp2px(12)));
            banner.isAutoLoop(true);
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    // The tap copies picUrls into an array and opens the gallery at the tapped
                    // index; toArray with a zero-length array returns a new array of the right
                    // size.
                    List<String> imgArray = new ArrayList<>();
                    String[] img = new String[0];
                    for (int i = 0; i < picUrls.size(); i++) {
                        imgArray.add(picUrls.get(i));
                    }
                    ImageGalleryActivity.start(TestActivity.this, imgArray.toArray(img), position);
                }
            });
            banner.start();
        }
    }

    /**
     * Method submitReply
     */
    public void submitReply() {
        // The send button stays unclickable until the request answers or fails, so a second tap
        // cannot start a duplicate upload.
        sentTextView.setClickable(false);
        Log.e("TestActivity", "setReply phonename:" + phoneName +
                " accountid:" +
                accountId + " jsonAddress:" +
                jsonAddress + " questionid:" +
                questionId);
        // Sends the device model, account id, reply text, address JSON, question id and the
        // current fileMap, which is null when no photos are attached.
        ServerApi.addReplyAndroid(this, phoneName, accountId + "", replyContent, jsonAddress + "", questionId, fileMap, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                sentTextView.setClickable(true);
                LogUtils.logInfo(response + "replyre=response", "TestActivity");
                // The map is dropped after every response, so photos are sent again only after
                // showSelectedPhotos rebuilds it.
                fileMap = null;
                ScoreResponse result = JsonUtil.fromJson(response, ScoreResponse.class);
                // Status 200 hides the input, clears the text, records a comment flag, and stores
                // the new score for the current user. The gain is score minus pre_score; for
                // example, 15 and 10 give a toast showing 5.0, and a gain of 0 or less shows
                // nothing.
                if (result != null && result.getStatus() == 200) {
                    linearLayout.setVisibility(View.GONE);
                    anserEditText.setText("");
                    SpUtils.putBoolean("comment", true);
                    UserCache.putFloat(TestActivity.this, UserCache.getUserNumber(TestActivity.this), result.getScore());
                    float t = result.getScore() - result.getPre_score();
                    if (t > 0) {
                        ToastUtil.showLong(TestActivity.this, "积分+" + t);
                    }
                    LogUtils.logInfo("评论加评分result.getScore()" + result.getScore() + "result.getPre_score()" + result.getPre_score(), TAG);
                    // 刷新评论列表
                    loadReplies(true);
                } else {
                    // A failed status still reloads from page 1 and shows the server's message
                    // when there is one.
                    loadReplies(true);
                    if (result != null && !TextUtils.isEmpty(result.getMessage())) {
                        ToastUtil.showShort(getApplicationContext(), result.getMessage() + "");
                    }
                }
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                sentTextView.setClickable(true);
                Log.e(TAG, e.getMessage() + "");
                ToastUtil.showShort(getApplicationContext(), "回复失败");
                // The input is shown again after a network error so the user can resend; the typed
                // text is kept.
                linearLayout.setVisibility(View.VISIBLE);
                fileMap = null;
            }
        });

    }

    private void loadRepliesPage(String id, boolean replace) {
        Log.e("REERO", id + "--" + accountId + "--" + questionId);
        if (replace) {
            page = 1;
        }
        ServerApi.getQuesDetailSorted(this, id, page, accountId + "", questionId, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("RESPONSE", response + "");
                handleRepliesPage(response, replace);
                if (mRefresh != null) {
                    mRefresh.finishLoadMore();
                    mRefresh.finishRefresh();
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                if (mRefresh != null) {
                    mRefresh.finishLoadMore();
                    mRefresh.finishRefresh();
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (page > 0) {
                    page--;
                }
                ToastUtil.showShort(getApplicationContext(), "请求失败");
                Log.e("REERO", e.getMessage() + "");
            }
        });
    }

    private void handleRepliesPage(String response, boolean replace) {

    }

    /**
     * Method bindQuestion
     *
     * @param questionBean
     */

    private void bindQuestion(NewQuestionBean.QuestionBean questionBean, int replyCount) {

        // The address comes in four forms: plain text shown as is; JSON whose Address is plain
        // text; JSON whose Address is itself JSON; and JSON with top-level Province. For example,
        // an Address of {"Province":"A","City":"B"} shows "AB", since optString gives empty
        // strings for the missing County and Town. Malformed JSON is caught and leaves the label
        // unchanged.
        if (questionBean.getAddress() != null && !questionBean.getAddress().equals("")) {
            if (questionBean.getAddress().contains("{")) {
                try {
                    JSONObject jsonObjec = new JSONObject(questionBean.getAddress());
                    if (!TextUtils.isEmpty(jsonObjec.optString("Address"))) {
                        if (jsonObjec.optString("Address").contains("{")) {
                            JSONObject object = new JSONObject(jsonObjec.optString("Address"));
                            addressText.setText(object.optString("Province") + object.optString("City")
                                    + object.optString("County") + object.optString("Town"));
                        } else {
                            addressText.setText(jsonObjec.optString("Address"));
                        }
                    } else {
                        if (!TextUtils.isEmpty(jsonObjec.optString("Province"))) {
                            addressText.setText(jsonObjec.optString("Province") + jsonObjec.optString("City")
                                    + jsonObjec.optString("County") + jsonObjec.optString("Town"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                addressText.setText(questionBean.getAddress());
            }
        }

        // The source label and icon are updated only when the question carries a device name.
        String phonename = questionBean.getPhonename();
        if (!TextUtils.isEmpty(phonename)) {
            TextViewHelper.updateSourceLabel(srcModelImage, phonename, modelText);
        }
        // Expert type 1 and 2 get their own default avatars; 3 and any other value share the
        // general user icon.
        switch (questionBean.getExperttype()) {
            default:
                avatarImage.setImageResource(R.drawable.yibanyonghu_tx_icon);
                break;
            case 1:
                avatarImage.setImageResource(R.drawable.zhuanjia_tx_icon);
                break;
            case 2:
                avatarImage.setImageResource(R.drawable.nongjirenyuan_tx_icon);
                break;
            case 3:
                avatarImage.setImageResource(R.drawable.yibanyonghu_tx_icon);
                break;
        }

        // A non-empty remote picture replaces the default avatar with a circle-cropped 60x60
        // image, and the general icon is shown while it loads.
        if (!TextUtils.isEmpty(questionBean.getAccountPic())) {
            Log.e("ddd", questionBean.getAccountPic());
            Glide.with(this)
                    .load(questionBean.getAccountPic())
                    .apply(new RequestOptions()
                            .transform(new CircleCropTransform(this))
                            .placeholder(R.drawable.yibanyonghu_tx_icon).override(60, 60))
                    .into(avatarImage);
        }
        // Type 1 shows roleIcon2, type 2 shows roleIcon, and every other type, 0 included, hides
        // both.
        if (questionBean.getExperttype() != 0) {
            if (questionBean.getExperttype() == 1) {
                roleIcon2.setVisibility(View.VISIBLE);
                roleIcon.setVisibility(View.GONE);
            } else if (questionBean.getExperttype() == 2) {
                roleIcon2.setVisibility(View.GONE);
                roleIcon.setVisibility(View.VISIBLE);
            } else {
                roleIcon2.setVisibility(View.GONE);
                roleIcon.setVisibility(View.GONE);
            }
        } else {
            roleIcon2.setVisibility(View.GONE);
            roleIcon.setVisibility(View.GONE);
        }

        String accountName = questionBean.getAccountName();
        if (!TextUtils.isEmpty(accountName)) {
            nameText.setText(accountName);
        } else {
            nameText.setText("");
        }

        questionText.setText(questionBean.getContent());

        // This reads the replyCount field from the intent, not the parameter, so the server count
        // is shown only when the intent gave 0.
        if (this.replyCount == 0) {
            numText.setText(questionBean.getReplyCount() + "");
        }

        timeText.setText(questionBean.getTime());

        // A question without pictures hides the banner entirely instead of showing an empty
        // carousel.
        if (questionBean.getPics() != null && questionBean.getPics().size() > 0) {
            showBanner(questionBean.getPics());
        } else {
            if (banner != null) {
                banner.setVisibility(View.GONE);
            }
        }

        // The asker viewing their own question sees the follow-up label on the send button;
        // everyone else sees the answer label.
        if (accountId == questionBean.getAccountid()) {
            sentTextView.setText("追问");
        } else {
            sentTextView.setText("回答");
        }
        // 点赞数、阅读数、回答数
        if (likeCountText != null) {
            likeCountText.setText(String.valueOf(questionBean.getLikeCount()));
        }
        if (readCountText != null) {
            readCountText.setText(String.valueOf(questionBean.getReadcount()));
        }
        // Unlike numText, this label always shows the server's reply count, even when the intent
        // supplied one.
        if (replyCountText != null) {
            replyCountText.setText(String.valueOf(questionBean.getReplyCount()));
        }

    }
}
