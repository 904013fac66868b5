/*
 * Shows one answer to a question with its author, address, device label and expert badge, lists
 * its sub-replies below it page by page, and lets a logged-in user post or delete sub-replies.
 * onCreate binds the views, then initView takes the answer either from a parcelable intent extra
 * or by fetching it by id, starts the location lookup and loads the first page, and setListeners
 * wires up sending, reply targeting and pull-to-refresh. The fields replyId, replyToId, address,
 * page and replyPosted carry state between these steps: replyId keys the list and post requests,
 * replyToId picks the sub-reply being answered, address is filled later by the location callback,
 * and replyPosted decides whether RESULT_OK goes back to the caller. A successful post or delete
 * clears the list container and reloads page one.
 */
package com.fenlenix.agriculturalinsurance.home.qa.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.bean.Address;
import com.fenlenix.agriculturalinsurance.common.bean.ScoreResponse;
import com.fenlenix.agriculturalinsurance.common.utils.ImageLoader;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.LocationUtils;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.TextViewHelper;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.UserCache;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.utils.http.HttpClient;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.ATCircleImageView;
import com.fenlenix.agriculturalinsurance.common.view.CustomRoundAngleImageView;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.common.view.ExpandText;
import com.fenlenix.agriculturalinsurance.home.qa.bean.DeleteBean;
import com.fenlenix.agriculturalinsurance.home.qa.bean.NewReplyBean;
import com.fenlenix.agriculturalinsurance.home.qa.bean.ReplyResponse;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplyDetailsActivity extends AppCompatActivity {

    @BindView(R.id.answer_editText)
    EditText editText;
    @BindView(R.id.btn_publish_comment)
    TextView send;
    @BindView(R.id.input_comment_container)
    LinearLayout linearLayout;

    @BindView(R.id.lin)
    LinearLayout linHead;

    @BindView(R.id.pull_scroll)
    PullToRefreshScrollView refreshScrollView;

    @BindView(R.id.title)
    CustomTitleBar titleBar;

    /**
     * Read from SpUtils in initView with a default of 0, and 0 is treated as not logged in: the
     * input bar is hidden and sending is refused. The -1 start value only exists before initView
     * runs.
     */
    int accountId = -1;
    @BindView(R.id.civ_question_photo)
    CustomRoundAngleImageView imgHead;//头像

    @BindView(R.id.txt_qustion_content_name)
    TextView txtName;//名称
    @BindView(R.id.txt_item_question_content)
    ExpandText txtContent;//内容
    @BindView(R.id.txt_item_question_content_data)
    TextView txtData;//时间

    @BindView(R.id.lin_reply_details)
    LinearLayout linGroup;
    @BindView(R.id.txt_qustion_content_adress)
    TextView txtAdress;//地址
    @BindView(R.id.account_role_type2)
    ImageView imgTypeYellow;
    @BindView(R.id.account_role_type)
    ImageView imgType;
    @BindView(R.id.srcmodel)
    ImageView srcModel;
    @BindView(R.id.model)
    TextView model;

    /**
     * JSON text of an Address built by the location callback, the stored service-area string, or a
     * placeholder. It is sent with every post and stays null until one of the location callbacks
     * has run.
     */
    String address;

    ReplyResponse replyResponse;

    ProgressDialog progressDialog;

    /**
     * Id string from the "replyId" intent extra, used only when no parcelable bean was passed.
     */
    String replyIdText;
    /**
     * Id of the sub-reply the next post answers, and an empty string makes the post answer the
     * main reply. Tapping a row sets it, while tapping the header or a successful delete clears
     * it.
     */
    private String replyToId;
    /**
     * Author name of the main reply, set by showReplyDetail and shown in the input hint when the
     * header is tapped.
     */
    private String replyToName = "";

    private NewReplyBean.ResultBean replyBean;
    /**
     * Set true only after a post that returns status 200, and both back paths then return
     * RESULT_OK.
     */
    boolean replyPosted = false;
    private String questionId;
    private String phoneModel;
    /**
     * Holds only the most recent non-empty page from the server, not every page loaded, while the
     * on-screen rows keep building up across pages.
     */
    private List<ReplyResponse.ResultBean> replies=new ArrayList<>();
    /**
     * One-based page number for pull-up paging. It is raised before the request and lowered again
     * when the request fails, the response doesn't parse or the page is empty. For example, on
     * page 2 a pull-up makes it 3, and an empty result puts it back to 2 so the next pull asks for
     * page 3 again.
     */
    private int page = 1;
    /**
     * Id of the main reply. It is the parent id for list requests and is sent with every post.
     */
    private int replyId;
    /**
     * Touches views bound by ButterKnife, so onCreate calls it only after bind.
     */
    private void setListeners() {
        titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RESULT_OK is set only when a post succeeded on this screen, and otherwise the
                // result keeps its default.
                if (replyPosted) {
                    setResult(RESULT_OK);
                }
                finish();
            }
        });

        send.setOnClickListener(new View.OnClickListener() {//发送
            @Override
            public void onClick(View v) {
                if (accountId == 0) {
                    Toast.makeText(ReplyDetailsActivity.this, "您还未登录", Toast.LENGTH_SHORT).show();
                } else {
                    if (!getReplyText().equals("")) {//发送
                        // The length is taken from the trimmed text, so surrounding spaces don't
                        // count. Nine visible characters get a toast and the text stays in the
                        // box.
                        if (getReplyText().length()<10){
                            Toast.makeText(ReplyDetailsActivity.this, "回复不能少于10个字！", Toast.LENGTH_SHORT).show();
                        }else {
                            // submitReply reads the field before the next line clears it, and it
                            // keeps its own copy so onError can restore the text. Clearing first
                            // would send an empty reply.
                            submitReply();
                            editText.setText("");
                            editText.setHint("");
                            InputMethodManager imm = (InputMethodManager) ReplyDetailsActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                            //关闭软键盘
                            imm.hideSoftInputFromWindow(ReplyDetailsActivity.this.editText.getWindowToken(), 0);
                        }
                    } else {
                        Toast.makeText(ReplyDetailsActivity.this, "请输入评论", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
        linHead.setOnClickListener(new View.OnClickListener() {//回复
            @Override
            public void onClick(View v) {
                // Clearing the target makes the next post answer the main reply rather than a
                // sub-reply.
                replyToId = "";
                editText.setHighlightColor(Color.parseColor("#0AC940"));
                editText.setHint("回复" + replyToName + ":");
                InputMethodManager imm = (InputMethodManager) ReplyDetailsActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(editText, 0);
                }
            }
        });
        refreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down asks for page 1 with refresh true, and parseReplies then resets page
                // and empties the container.
                loadReplies(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The page is advanced before the request, and onError or parseReplies step it
                // back when nothing new arrives.
                page++;
                loadReplies(false);
            }
        });
    }


    /**
     * The progress dialog shown here is dismissed by the loadReplies or loadReplyInfo callbacks
     * once their responses arrive.
     */
    private void initView() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("获取数据中...");
        progressDialog.show();
        accountId = SpUtils.getInt("accountId", 0);
        if (accountId == 0) {
            linearLayout.setVisibility(View.GONE);
        }
        // The screen has two entry paths. A parcelable bean is shown at once, or else the
        // "replyId" string extra is fetched from the server. On the second path Integer.parseInt
        // throws NumberFormatException if the extra is missing or not numeric.
        replyBean = getIntent().getParcelableExtra("bean");
        questionId=getIntent().getStringExtra("questionid");
        if(replyBean!=null){
            replyId=replyBean.getId();
            showReplyDetail(replyBean);
        }else {
            replyIdText = getIntent().getStringExtra("replyId");
            replyId = Integer.parseInt(replyIdText);
            // Both requests fill the header through showReplyDetail when their response parses, so
            // whichever arrives last sets what is shown.
            loadReplyDetail(replyIdText);
            loadReplyInfo(replyIdText);
        }
        requestLocation();
        // Needs replyId, so it must come after replyId is set above.
        loadReplies(true);
        // BOTH turns on pull-down refresh and pull-up paging.
        refreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
    }



    @Override
    public void onBackPressed() {
        if (replyPosted) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
        finish();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_details);
        // The keyboard stays hidden when the screen opens, and the window resizes so the input bar
        // stays above the keyboard once it appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ButterKnife.bind(this);
        initView();
        setListeners();
        // Only submitReply uses phoneModel, and that runs from a click, so reading it after
        // initView is early enough.
        phoneModel= SpUtils.getString("model_", "");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpClient.cancel(this);
        LocationUtils.stopLocation();
        // With the dialog nulled, the null checks in any late callback skip showing or dismissing
        // it.
        if (progressDialog != null) {
            progressDialog = null;
        }
    }

    /**
     * 请求用户地址
     */
    private void requestLocation() {
        LocationUtils.startLocation();
        LocationUtils.setCallback(new LocationUtils.LocationCallback() {
            @Override
            public void onLocationChanged2(AMapLocation aMapLocation) {
                // The location's province, city and district (stored as county) are turned into
                // Gson JSON for the post body.
                Address address = new Address();
                Gson gson = new Gson();
                address.setCity(aMapLocation.getCity());
                address.setProvince(aMapLocation.getProvince());
                address.setCounty(aMapLocation.getDistrict());
                ReplyDetailsActivity.this.address = gson.toJson(address);
            }

            @Override
            public void onLocationFailed() {
                // A stored service-area string is used as it is, and otherwise a placeholder
                // Address is built with only province and city filled.
                if (!TextUtils.isEmpty(SpUtils.getString("servicEarea", ""))) {
                    address = SpUtils.getString("servicEarea", "");
                } else {
                    Address address = new Address();
                    Gson gson = new Gson();
                    address.setProvince("暂无");
                    address.setCity("地址");
                    ReplyDetailsActivity.this.address = gson.toJson(address);
                }

            }
        });
    }

    /**
     * Trimmed input, used for the empty check, the length check and the request body.
     */
    public String getReplyText() {
        return editText.getText().toString().trim();
    }

    /**
     * 提交回复
     */
    public void submitReply() {
        // Before any row or header tap replyToId is still null, so it is made "" and the post goes
        // to the main reply.
        if (replyToId == null) {
            replyToId = "";
        }
        Log.e("replyid", "" + replyToId);
        final String replyText = getReplyText();
        // questionId and replyId are turned into strings by concatenation, which turns a null
        // questionId into the text "null".
        ServerApi.addReplyComment(ReplyDetailsActivity.this, phoneModel,""+accountId, getReplyText(),address,""+questionId,""+replyId, replyToId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("ERREO",""+e);
                Toast.makeText(ReplyDetailsActivity.this, "回复失败", Toast.LENGTH_SHORT).show();
                editText.setText(replyText);
            }
            @Override
            public void onResponse(String response, int id) {
                Log.e("rerply",""+response);
                ScoreResponse scoreResponse = JsonUtil.fromJson(response, ScoreResponse.class);
                // Status 200 means the post was stored. The new score is cached under the user
                // number, and a gain is shown only when score minus pre_score is positive. For
                // example, score 25 and pre_score 20 give the toast "积分+5.0", since the difference
                // is a float.
                if (scoreResponse != null && scoreResponse.getStatus()== 200) {
                    replyPosted = true;
                    UserCache.putFloat(ReplyDetailsActivity.this, UserCache.getUserNumber(ReplyDetailsActivity.this), scoreResponse.getScore());
                    float v = scoreResponse.getScore() - scoreResponse.getPre_score();
                    if(v > 0){
                        ToastUtil.showLong(ReplyDetailsActivity.this,"积分+"+(scoreResponse.getScore() - scoreResponse.getPre_score()));
                    }

                }else if (scoreResponse != null) {

                    String message = scoreResponse.getMessage();
                    if(!TextUtils.isEmpty(message)){
                        Toast.makeText(ReplyDetailsActivity.this, ""+message, Toast.LENGTH_SHORT).show();
                    }

                }

                // Whatever the status, the list is cleared and page 1 reloaded so a new sub-reply
                // appears. The onError path leaves the list as it is.
                linGroup.removeAllViews();
                loadReplies(true);
            }
        });
    }

    /*
 * 获取回复详情
 * */
    private void loadReplyDetail(String searchText) {
        // Errors are ignored here, so the header stays as it was unless loadReplyInfo fills it.
        ServerApi.findReplyById(ReplyDetailsActivity.this, searchText, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                NewReplyBean.ResultBean newReplyBean = JsonUtil.fromJson(response, NewReplyBean.ResultBean.class);
                if (newReplyBean != null) {
                    showReplyDetail(newReplyBean);
                }
            }
        });
    }



    /*
    * 获取列表
    * */
    public void loadReplies(final boolean refresh) {
        // The dialog is shown only if it isn't already up, no pull gesture is running (that has
        // its own spinner), and the activity isn't finishing.
        if (progressDialog != null && !progressDialog.isShowing()&&(refreshScrollView==null||!refreshScrollView.isRefreshing())&&!this.isFinishing()){
            progressDialog.show();
        }

        Log.e("IDDDDDD",""+replyId);
        Log.e("IDDDDDD",""+SpUtils.getInt("accountId",0));
        // A refresh always asks for page 1, and paging asks for the current page.
        ServerApi.getReplyDetailByParent(this, refresh ? 1 : page, ""+replyId, ""+SpUtils.getInt("accountId", 0), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("ReplyDetailsActivity", "onError=====" + e);



                ToastUtil.showShort(ReplyDetailsActivity.this.getApplicationContext(),"请求回复列表失败");

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // Undoes the page++ from a pull-up. A refresh never changed page, so it is left
                // alone.
                if (!refresh && page > 1) {
                    page--;
                }
                // Ends the pull spinner, which otherwise keeps spinning.
                if(refreshScrollView!=null&&refreshScrollView.isRefreshing()){
                    refreshScrollView.onRefreshComplete();
                }

            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("ReplyDetailsActivity", "Childrenreponse=====" + response);
                // Rows are built before the dialog is dismissed and the pull spinner ends.
                parseReplies(response, refresh);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if(refreshScrollView!=null&&refreshScrollView.isRefreshing()){
                    refreshScrollView.onRefreshComplete();
                }
            }
        });
    }

    /**
     * The address field is a JSON string in one of three shapes: an "Address" key holding nested
     * JSON text, an "Address" key holding plain text, or flat Province/City/County/Town keys. For
     * example, {"Province":"A","City":"B"} shows "AB", since optString gives "" for the missing
     * County and Town. Text that isn't valid JSON is logged and leaves the old address text in
     * place.
     */
    private void showReplyDetail(NewReplyBean.ResultBean newReplyBean) {
        if (newReplyBean.getAddress() != null && !newReplyBean.getAddress().equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(newReplyBean.getAddress());
                if(!TextUtils.isEmpty(jsonObject.optString("Address"))) {
                    if(jsonObject.optString("Address").contains("{")){
                        JSONObject jsonObject1 = new JSONObject(jsonObject.optString("Address"));
                        txtAdress.setText(jsonObject1.optString("Province")+jsonObject1.optString("City")+jsonObject1.optString("County")+jsonObject1.optString("Town"));
                    }else{
                        txtAdress.setText(jsonObject.optString("Address"));
                    }
                }else if(!TextUtils.isEmpty(jsonObject.optString("Province"))){
                    txtAdress.setText(jsonObject.optString("Province")+jsonObject.optString("City")+jsonObject.optString("County")+jsonObject.optString("Town"));

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            txtAdress.setText("暂无地址");
        }
        if (!TextUtils.isEmpty(newReplyBean.getAccountPic())) {

            // Values without "http" are treated as relative paths and prefixed with
            // ApiConfig.MEDIA_BASE_URL.
            if (!newReplyBean.getAccountPic().contains("http")) {
                ImageLoader.displayImage(ReplyDetailsActivity.this, imgHead, ApiConfig.MEDIA_BASE_URL + newReplyBean.getAccountPic());
            } else {
                ImageLoader.displayImage(ReplyDetailsActivity.this, imgHead,""+newReplyBean.getAccountPic());
            }
        }
        txtName.setText("" + newReplyBean.getAccountName());
        // Kept so that tapping the header can put this author's name in the input hint.
        this.replyToName = newReplyBean.getAccountName();

        txtContent.setText(newReplyBean.getContent());
        String phonename = newReplyBean.getPhonename();
        if (!TextUtils.isEmpty(phonename)) {
            TextViewHelper.updateSourceLabel(srcModel, phonename, model);
        }
        if(!TextUtils.isEmpty(newReplyBean.getTime())){
            txtData.setText("" + newReplyBean.getTime());
        }else {
            txtData.setText("");
        }

        // Replaced with the server's question id, so later posts use the id from the reply itself
        // rather than the intent extra.
        questionId = ""+newReplyBean.getQuestionid();
        // Expert type 1 shows imgTypeYellow, 2 shows imgType, and any other value, 0 included,
        // hides both.
        if (newReplyBean.getExperttype() != 0) {
            if (newReplyBean.getExperttype() == 1) {
                imgTypeYellow.setVisibility(View.VISIBLE);
                imgType.setVisibility(View.GONE);
            } else if(newReplyBean.getExperttype() == 2) {
                imgTypeYellow.setVisibility(View.GONE);
                imgType.setVisibility(View.VISIBLE);
            } else {
                    imgTypeYellow.setVisibility(View.GONE);
                    imgType.setVisibility(View.GONE);
                }
        } else {
                imgTypeYellow.setVisibility(View.GONE);
                imgType.setVisibility(View.GONE);
            }
    }

    /**
     * Inflates one reply_content row per reply and appends it to linGroup, filling the badge,
     * avatar (loaded from the path exactly as given), name, time, text and address.
     */
    private void addReplyViews(List<ReplyResponse.ResultBean> replies) {
        for (int i = 0; i < replies.size(); i++) {
            @SuppressLint("ResourceType") View view = LayoutInflater.from(ReplyDetailsActivity.this).inflate(R.layout.reply_content, null);
            ATCircleImageView img_account = view.findViewById(R.id.reply_account_img);
            ImageView job = view.findViewById(R.id.account_role_type);
            ImageView note = view.findViewById(R.id.account_role_type2);
            TextView name = view.findViewById(R.id.reply_name);
            TextView date = view.findViewById(R.id.data);
            TextView content = view.findViewById(R.id._reply_content);
            TextView adress = view.findViewById(R.id.reply_address);


            // In this method only type 1 makes a badge visible, and every other type hides both.
            if (replies.get(i).getExperttype() != 0) {
                if (replies.get(i).getExperttype() == 1) {
                    note.setVisibility(View.VISIBLE);
                    job.setVisibility(View.GONE);
                }else  if(replies.get(i).getExperttype() == 1){
                    note.setVisibility(View.GONE);
                    job.setVisibility(View.VISIBLE);
                } else {
                    note.setVisibility(View.GONE);
                    job.setVisibility(View.GONE);
                }
            } else {
                note.setVisibility(View.GONE);
                job.setVisibility(View.GONE);
            }

            ImageLoader.displayImage(ReplyDetailsActivity.this,img_account,replies.get(i).getAccountPic());
            name.setText(replies.get(i).getAccountName());
            date.setText(replies.get(i).getTime());
            content.setText(replies.get(i).getContent());
            // Equal Province and City values show the city only once. An empty or missing address
            // shows the no-address text.
            if (replies.get(i).getAddress() != null && !replies.get(i).getAddress().equals("")) {
                try {
                    JSONObject jsonObject = new JSONObject(replies.get(i).getAddress());
                    if (jsonObject.opt("Province").equals(jsonObject.optString("City"))) {
                        adress.setText(jsonObject.optString("City") + jsonObject.optString("County") + jsonObject.optString("Town"));
                    } else {
                        adress.setText(jsonObject.optString("Province") + jsonObject.optString("City") + jsonObject.optString("County") + jsonObject.optString("Town"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                adress.setText("暂无地址");
            }
            linGroup.addView(view);
        }
    }
    /**
     * Unparseable JSON only undoes a pull-up page bump and returns, so the rows on screen stay. A
     * refresh resets page to 1 and empties the container before any rows are added.
     */
    private void parseReplies(String response, boolean refresh) {
        replyResponse = JsonUtil.fromJson(response, ReplyResponse.class);
        if (replyResponse == null) {
            if(!refresh && page>1){
                page--;
            }
            return;
        }
        if (refresh) {
            page = 1;
            replies.clear();
            if(linGroup!=null){
                linGroup.removeAllViews();
            }

        }
        if (replyResponse.getResult() != null && replyResponse.getResult().size() != 0) {
            // The field is replaced with this page alone, while addNewReplyViews appends its rows,
            // so the screen grows page by page.
            replies = replyResponse.getResult();
            addNewReplyViews(replies);

        } else {
            // An empty page steps back from a pull-up, for example from 3 to 2. After a refresh
            // page is 1 and stays there.
            if(page>1){
                page--;
            }
        }
    }

    /**
     * Deleting happens only from the confirm button. Cancel just closes the dialog.
     */
    public void confirmDelete(final int replyId, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ReplyDetailsActivity.this);
        builder.setTitle("删除提示");
        builder.setMessage("确认删除这个回复吗？");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteReply(replyId, position);

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    public void deleteReply(int replyId, final int position) {
        // Sends the reply id and the current account id. On status 200 the reply target is
        // cleared, because the deleted row may have been it, and page 1 is reloaded.
        ServerApi.deleteReply(ReplyDetailsActivity.this, replyId + "", SpUtils.getInt("accountId", 0) + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("删除回复失败", "" + e);
                Toast.makeText(ReplyDetailsActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("删除回复成功", "" + response);
                DeleteBean deleteBean = JsonUtil.fromJson(response, DeleteBean.class);
                if (deleteBean != null) {
                    if (deleteBean.getStatus() == 200) {
                        replyToId = "";
                        linGroup.removeAllViews();
                        loadReplies(true);
                        Toast.makeText(ReplyDetailsActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // Any status other than 200 shows the server's message, and an unparseable
                        // body shows the generic failure toast.
                        Toast.makeText(ReplyDetailsActivity.this, ""+deleteBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ReplyDetailsActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Inflates one new_reply_content row per sub-reply and appends it to linGroup. Tapping a row
     * makes the next post answer that sub-reply, and rows the server marks as deletable get a
     * delete button.
     */
    private void addNewReplyViews(final List<ReplyResponse.ResultBean> replies) {
        for (int i = 0; i < replies.size(); i++) {
            @SuppressLint("ResourceType") View view = LayoutInflater.from(this).inflate(R.layout.new_reply_content, null);
            TextView name = view.findViewById(R.id.txt_new_reply_name);
            TextView genre = view.findViewById(R.id.txt_new_reply_type);
            TextView replyName = view.findViewById(R.id.txt_new_reply_reply);
            TextView name2 = view.findViewById(R.id.txt_new_reply_replyname);
            TextView data = view.findViewById(R.id.newdata);
            TextView content = view.findViewById(R.id.txt_new_reply_content);
            TextView address = view.findViewById(R.id.txt_new_reply_adress);
            ImageView srcModel = view.findViewById(R.id.srcmodel);
            TextView model = view.findViewById(R.id.model);
            LinearLayout img_delete = view.findViewById(R.id.img_delete);
            // The server's isdelete flag controls the button. INVISIBLE keeps its space so the
            // rows line up.
            if(replies.get(i).isdelete()){
                img_delete.setVisibility(View.VISIBLE);

                // Copied into a final local for the listener. The lookup uses this method's final
                // list parameter, so the click finds the row from its own page even after the
                // field is replaced.
                final int position = i;
                img_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDelete(replies.get(position).getId(),position);
                    }
                });
            }else{
                img_delete.setVisibility(View.INVISIBLE);
            }

            // The "A 回复 B: text" form is used when the reply has a non-zero target account and a
            // target name, and both names are colored. For example, "Li 回复 Wang: hi" colors [0,2)
            // for Li and [6,10) for Wang.
            if(replies.get(i).getReplyAccountId()!=0&&replies.get(i).getReplyAccountName()!=null){
                String string = replies.get(i).getAccountName()+" 回复 "+replies.get(i).getReplyAccountName()+": "+replies.get(i).getContent();
                String s1 = replies.get(i).getAccountName();
                String s2 = replies.get(i).getReplyAccountName();
                content.setText(string);
                SpannableStringBuilder style = new SpannableStringBuilder(string);
                int indexS1 = string.indexOf(s1);
                int indexS2 = string.indexOf(s2);
                int endIndexS2 = indexS2+s2.length();
                int endIndexS1 = indexS1+s1.length();
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#44B179")), indexS1, endIndexS1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#44B179")), indexS2, endIndexS2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                content.setMovementMethod(LinkMovementMethod.getInstance());
                content.setText(style);
            }else{
                // Without a reply target the form is "A: text", and only the author's name is
                // colored.
                String string = replies.get(i).getAccountName()+": "+replies.get(i).getContent();
                String s1 = replies.get(i).getAccountName();
                content.setText(string);
                SpannableStringBuilder style = new SpannableStringBuilder(string);
                int indexS1 = string.indexOf(s1);
                int endIndexS1 = indexS1+s1.length();
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#44B179")), indexS1, endIndexS1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                content.setMovementMethod(LinkMovementMethod.getInstance());
                content.setText(style);
            }

            name.setText(replies.get(i).getAccountName());



            genre.setText(replies.get(i).getRoleName());
            name2.setText(replies.get(i).getReplyAccountName());
            data.setText(replies.get(i).getTime());
            String phonename = replies.get(i).getPhonename();
            if(!TextUtils.isEmpty(phonename)){
                TextViewHelper.updateSourceLabel(srcModel,phonename,model);
            }
            if (replies.get(i).getAddress() != null && !replies.get(i).getAddress().equals("")) {
                try {
                    JSONObject jsonObject = new JSONObject(replies.get(i).getAddress());
                    // optString("Province") returns "" when the key is missing. Equal Province and
                    // City values show the city once.
                    if (jsonObject.optString("Province").equals(jsonObject.optString("City"))) {
                        address.setText(jsonObject.optString("City") + jsonObject.optString("County") + jsonObject.optString("Town"));
                    } else {
                        address.setText(jsonObject.optString("Province") + jsonObject.optString("City") + jsonObject.optString("County") + jsonObject.optString("Town"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                address.setText("暂无地址");
            }

            // Captured as final strings so the click handler uses this row's values.
            final String id = "" + replies.get(i).getId();
            final String replyName2 = "" + replies.get(i).getAccountName();
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The next submitReply answers this sub-reply, and the hint shows its author.
                    replyToId = id;
                    editText.setHighlightColor(Color.parseColor("#0AC940"));
                    editText.setHint("回复" + replyName2 + ":");
                    InputMethodManager imm = (InputMethodManager) ReplyDetailsActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(editText, 0);
                    }


                }
            });
            linGroup.addView(view);
        }
    }

    /**
     * Fetches the reply by id for the header, keeping the progress dialog up until either callback
     * dismisses it.
     */
    private void loadReplyInfo(String searchText) {
        if(progressDialog!=null&&!progressDialog.isShowing()){
            progressDialog.show();
        }
        ServerApi.getReply(ReplyDetailsActivity.this, searchText, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("ReplyError",""+e);
                if(progressDialog!=null&&progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("Replyresponse",""+response);
                // The body is parsed only when non-null, and the header is updated only if parsing
                // gives a bean.
                if (response != null) {
                    NewReplyBean.ResultBean newReplyBean = JsonUtil.fromJson(response, NewReplyBean.ResultBean.class);
                    if (newReplyBean != null) {
                        showReplyDetail(newReplyBean);
                    }
                }
                if(progressDialog!=null&&progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }
        });
    }

}
