/*
 * Lets the user rate an expert on three star scales, pick tags and write a comment, then posts the
 * evaluation to the server. initViews reads the expert id, question id and stored account id,
 * shows the current date, sizes the rating bars and wires the listeners; loadData fetches the
 * expert's profile and tag labels, which bindExpertInfo displays. The rating and tag listeners
 * write rounded scores and a tag string into fields that submitComment checks and sends. A server
 * status of 200 returns RESULT_OK to the caller and closes the screen.
 */
package com.fenlenix.agriculturalinsurance.exchange.qa.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.adapter.TagAdapter;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.utils.DateUtils;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.ATCircleImageView;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.common.view.FlowLayout;
import com.fenlenix.agriculturalinsurance.common.view.TagFlowLayout;
import com.fenlenix.agriculturalinsurance.exchange.qa.bean.ExpertCommentBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.util.Set;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentExpertActivity extends BaseActivity {

    private static final String TAG = "CommentExpertActivity";
    @BindView(R.id.icon)
    ATCircleImageView icon;
    @BindView(R.id.title)
    CustomTitleBar titles;
    @BindView(R.id.organization)
    TextView organization;
    @BindView(R.id.instury)
    TextView instury;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.start_num)
    RatingBar startNum;
    @BindView(R.id.attitude_num)
    RatingBar attitudeNUm;
    @BindView(R.id.solved_num)
    RatingBar solved_num;
    @BindView(R.id.tag)
    TagFlowLayout tag;
    @BindView(R.id.comment_et)
    EditText commentEt;
    @BindView(R.id.ispublish)
    CheckBox ispublish;
    @BindView(R.id.commit)
    Button commit;
    @BindView(R.id.renzheng)
    ImageView renzheng;
    /**
     * Pixel height of the hui_star drawable, read in adjustRatingBarSize; it stays 0 if decoding
     * fails, and then the rating bars keep their layout size.
     */
    private int starHeight;
    /**
     * Fallback labels, used only when the server returns no evaluation list; bindExpertInfo
     * replaces this array when it gets one.
     */
    private String[] tagLabels = {"全部", "非常专业", "十分给力", "态度良好", "经验丰富", "知识渊博"};

    String commentText;
    /**
     * Each score stays 0 until its rating bar changes, and 0 blocks submission; a value is the bar
     * rating rounded half up, e.g. 3.5 becomes 4.
     */
    int speedScore, serviceScore, questionScore;
    String accountId, questionId;
    /**
     * Comma-separated one-based positions of the selected tags, e.g. positions {0, 2} become
     * "1,3"; it is empty when nothing is selected and is sent that way.
     */
    String selectedTags = "";
    /**
     * Read from the "expertid" intent extra and sent to both server calls as a decimal string.
     */
    private int expertId;

    /**
     * 提交评论
     */
    private void submitComment() {

        // Trimmed, so input made only of spaces counts as empty and is rejected below.
        commentText = commentEt.getText().toString().trim();
        if (TextUtils.isEmpty(commentText)) {
            Toast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // The checks run in a fixed order (text, speed, service, quality), and only the first
        // failing check shows a toast.
        if (speedScore == 0) {
            Toast.makeText(this, "请选择回复速度等级", Toast.LENGTH_SHORT).show();
            return;

        }
        if (serviceScore == 0) {
            Toast.makeText(this, "请选择服务态度等级", Toast.LENGTH_SHORT).show();
            return;
        }
        if (questionScore == 0) {
            Toast.makeText(this, "请选择回复质量等级", Toast.LENGTH_SHORT).show();
            return;
        }

        // When this is reached, every score is at least 1; accountId is "-1" when no account id
        // was stored.
        ServerApi.evaluationSave(this, commentText, speedScore, serviceScore, questionScore,
                accountId, expertId+"", questionId, selectedTags, new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures are only logged: the screen stays open and the user
                        // sees no message.
                        Log.e(TAG, "onError: " + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: " + response);
                        // An empty body is ignored, and malformed JSON is caught and printed
                        // without any feedback to the user.
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // optInt gives 0 when "status" is missing, so such a reply takes
                                // the else branch and shows "message", or an empty toast if that
                                // key is absent too.
                                int status = jsonObject.optInt("status");
                                if (status == 200) {
                                    Toast.makeText(CommentExpertActivity.this, "评价成功", Toast.LENGTH_SHORT).show();
                                    // RESULT_OK tells the launching screen that the evaluation was
                                    // saved before this screen finishes.
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    Toast.makeText(CommentExpertActivity.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }

    /**
     * 加载专家信息
     */
    private void loadExpertInfo() {


        // The reply goes only to bindExpertInfo; an error or an empty body leaves the header views
        // blank and no tag adapter set.
        ServerApi.getExpertEvaluation(this, expertId+"",
                new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: " + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: ," + response);
                        if (!TextUtils.isEmpty(response)) {
                            bindExpertInfo(response);
                        }
                    }
                });
    }

    /**
     * 根据星星图片的高度等比例调整ratingbar的大小
     */
    private void adjustRatingBarSize() {
        try {
            // Decodes the grey star bitmap only to read its height; any exception leaves
            // starHeight at 0.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hui_star);
            starHeight = bitmap.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (starHeight != 0) {
            // The cast assumes each rating bar's parent is a LinearLayout; otherwise it throws
            // ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) startNum.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = starHeight;
            startNum.setLayoutParams(layoutParams);
            // The LayoutParams instance taken from startNum is also set on the other two bars, so
            // all three share one width and height.
            attitudeNUm.setLayoutParams(layoutParams);
            solved_num.setLayoutParams(layoutParams);
        }

    }

    /**
     * 绑定ratingBar事件监听
     */
    private void bindRatingListeners() {
        // The three rating listeners differ only in which score they set; each rounds the float
        // rating half up to a whole number, e.g. 2.5 gives 3 and 2.4 gives 2.
        solved_num.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                BigDecimal bigDecimal=new BigDecimal(rating);
                BigDecimal bigDecimal1=bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                Log.e(TAG, "onRatingChanged:rating "+bigDecimal1 );
                Log.e(TAG, "onRatingChanged:fromUser "+rating );
                // solved_num feeds questionScore, which the third check in submitComment requires.
                questionScore=bigDecimal1.intValue();
                Log.e(TAG, "onRatingChanged:questionscore "+questionScore );
            }
        });

        startNum.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                BigDecimal bigDecimal=new BigDecimal(rating);
                BigDecimal bigDecimal1=bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                Log.e(TAG, "onRatingChanged:rating "+bigDecimal1 );
                Log.e(TAG, "onRatingChanged:fromUser "+fromUser );
                // startNum feeds speedScore, the first score checked on submit.
                speedScore=bigDecimal1.intValue();
                Log.e(TAG, "onRatingChanged:speedscore "+speedScore );
            }
        });

        attitudeNUm.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                BigDecimal bigDecimal=new BigDecimal(rating);
                BigDecimal bigDecimal1=bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                Log.e(TAG, "onRatingChanged:rating "+bigDecimal1 );
                Log.e(TAG, "onRatingChanged:fromUser "+rating );
                // attitudeNUm feeds serviceScore, the second score checked on submit.
                serviceScore=bigDecimal1.intValue();
                Log.e(TAG, "onRatingChanged:servicescore "+serviceScore );
            }
        });

        commit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // submitComment does both the checks and the upload; a click with missing input
                // only shows a toast.
                submitComment();
            }
        });

        tag.setOnSelectListener(new TagFlowLayout.OnTagSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Joins each selected position plus one with commas and no trailing comma, e.g.
                // {1, 4} becomes "2,5", and an empty set gives an empty string.
                Integer[] arr = selectPosSet.toArray(new Integer[selectPosSet.size()]);
                // This local variable hides the tag view field inside this method only.
                String tag = "";
                for (int i = 0; i < arr.length; i++) {
                    if (i == arr.length - 1) {
                        tag = tag + (arr[i] + 1);
                    } else {
                        tag = tag + (arr[i] + 1) + ",";
                    }
                }
                // Each change overwrites the whole string, so it always matches the current
                // selection.
                selectedTags = tag;
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();

        // Relies on expertId having been read from the intent in initViews.
        loadExpertInfo();
    }

    @Override
    protected void initViews() {
        super.initViews();

        Intent intent = getIntent();
        // The default 1 is used when the extra is missing; questionId is null if its extra is
        // missing.
        expertId = intent.getIntExtra("expertid", 1);
        questionId = intent.getStringExtra("questionid");
        // -1 when no account id is stored, which gives the string "-1".
        int id = SpUtils.getInt("accountId", -1);
        accountId = id + "";

        titles.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Shows the device's current time as formatted by DateUtils, not a time from the server.
        String date = DateUtils.formatDate(System.currentTimeMillis());
        time.setText(date);

        adjustRatingBarSize();
        bindRatingListeners();
    }

    /**
     * 绑定专家信息
     *
     * @param value         专家信息json数据
     */
    private void bindExpertInfo(String value) {
        // A null bean or a null result leaves every view unchanged, and no tag adapter is set.
        ExpertCommentBean bean = JsonUtil.fromJson(value, ExpertCommentBean.class);
        if (bean != null && bean.getResult() != null) {
            Glide.with(this).load(bean.getResult().getPhoto())
                    .apply(new RequestOptions().placeholder(R.drawable.nongjirenyuan_tx_icon).centerCrop())
                    .into(icon);
            organization.setText(bean.getResult().getName());
            instury.setText(bean.getResult().getTecTitle());
            // A verify value of exactly 2 shows renzheng; any other value hides it.
            if (bean.getResult().getVerify()==2){
                renzheng.setVisibility(View.VISIBLE);
            }else {
                renzheng.setVisibility(View.GONE);
            }

            // The server list replaces the labels only when it is non-empty; a null or empty list
            // keeps the current tagLabels.
            if (bean.getResult().getAllEvaluation() != null
                    && bean.getResult().getAllEvaluation().size() > 0) {
                tagLabels = bean.getResult().getAllEvaluation()
                        .toArray(new String[bean.getResult().getAllEvaluation().size()]);
            }

            // Adapter positions match indexes in tagLabels, and the select listener turns them
            // into the one-based numbers that are submitted.
            tag.setAdapter(new TagAdapter<String>(tagLabels) {
                @Override
                public View getView(FlowLayout parent, int position, String item) {
                    // Inflated against the tag layout with attachToRoot false, so the view gets
                    // layout params from that parent without being attached here.
                    TextView textView = (TextView) LayoutInflater.from(CommentExpertActivity.this)
                            .inflate(R.layout.item_choice_tag, CommentExpertActivity.this.tag, false);
                    textView.setText(item);
                    return textView;
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every view id that CommentExpertActivity_ViewBinding looks up.
        return R.layout.activity_commentexpert;
    }

}
