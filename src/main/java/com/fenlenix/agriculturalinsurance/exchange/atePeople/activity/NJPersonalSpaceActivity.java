/*
 * Shows another user's profile space, identified by intent extras, and lets the viewer follow or
 * unfollow that user. initView reads the viewer's id from SpUtils and the target's ids from the
 * intent, then shows a progress dialog; getData, started from loadData, sends those fields to
 * ServerApi.getRelationList. A successful reply goes through parseSpaceData into bindSpaceInfo,
 * which fills the header, follow button, service area, tags and avatar, and inflates one row per
 * question with addQuestionItem. onClick opens related screens or calls follow/unfollow, whose
 * replies flip the button and refresh the fan count. spaceBean, experAccountId, spaceName and pd
 * are shared by these steps, and getData relies on initView having set the ids first.
 */
package com.fenlenix.agriculturalinsurance.exchange.atePeople.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.MyApplication;
import com.fenlenix.agriculturalinsurance.common.adapter.NJGridImageAdapter;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.bean.Address;
import com.fenlenix.agriculturalinsurance.common.bean.NJAddressBean;
import com.fenlenix.agriculturalinsurance.common.bean.NJAddressTwo;
import com.fenlenix.agriculturalinsurance.common.utils.ImageGallery.ImageGalleryActivity;
import com.fenlenix.agriculturalinsurance.common.utils.ImageLoader;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.TextViewHelper;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.ATMyGridView;
import com.fenlenix.agriculturalinsurance.common.view.QMUIRadiusImageView;
import com.fenlenix.agriculturalinsurance.exchange.atePeople.bean.ConcernedBean;
import com.fenlenix.agriculturalinsurance.exchange.atePeople.bean.NJSpaceBean;
import com.fenlenix.agriculturalinsurance.home.qa.activity.TestActivity;
import com.fenlenix.agriculturalinsurance.mine.album.activity.MyMomentsActivity;
import com.fenlenix.agriculturalinsurance.mine.condition.ATMyFarmMessageActivity;
import com.fenlenix.agriculturalinsurance.mine.log.MyUpdateLogActivity;
import com.fenlenix.agriculturalinsurance.mine.qa.MyQuestionOrAnswerActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Implements View.OnClickListener so that one onClick handles every view registered in
 * bindListeners, and a switch on the view id picks the branch.
 */
public class NJPersonalSpaceActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.img_njspace_head)
    QMUIRadiusImageView circleImageView;
    @BindView(R.id.txt_njspace_name)
    TextView nameTextView;
    @BindView(R.id.txt_njspace_type)
    TextView typeTextView;
    @BindView(R.id.txt_njspace_answer)
    TextView answerNumTextView;
    @BindView(R.id.txt_njspace_good)
    TextView goodNumTextView;
    @BindView(R.id.txt_njspace_addfollow)
    TextView addFollowTextView;
    @BindView(R.id.img_njspace_back)
    ImageView back;
    @BindView(R.id.txt_njspace_ser_adress)
    TextView serAdressTextView;
    @BindView(R.id.txt_njspace_ser_good)
    TextView serGoodTextView;
    @BindView(R.id.txt_njspace_ser_question)
    TextView serQuesTextView;
    @BindView(R.id.txt_njspace_ser_allques)
    TextView allQuesTextView;
    @BindView(R.id.lin_nj_space_list_ques)
    LinearLayout allLinearLayout;
    @BindView(R.id.name_title)
    TextView mNameTitle;
    @BindView(R.id.tv_attention_activity_njpersonal_space)
    TextView mTvAttentionActivityNjpersonalSpace;
    @BindView(R.id.tv_fans_activity_njpersonal_space)
    TextView mTvFansActivityNjpersonalSpace;
    @BindView(R.id.tv_xc_activity_njpersonal_space)
    TextView mTvXcActivityNjpersonalSpace;
    @BindView(R.id.txt_njspace_nongqing)
    TextView txtNjspaceNongqing;
    @BindView(R.id.jifen)
    TextView jifen;
    @BindView(R.id.question)
    LinearLayout question;
    @BindView(R.id.startques)
    LinearLayout startques;
    @BindView(R.id.mynongqing)
    LinearLayout mynongqing;
    @BindView(R.id.log)
    LinearLayout log;
    @BindView(R.id.txt_log_num)
    TextView logNum;
    /**
     * Stays null until parseSpaceData gets a non-empty list, so the click branches that check it
     * do nothing when tapped before the data arrives.
     */
    private NJSpaceBean spaceBean;
    /**
     * Reused for each avatar preview and cleared before each use, so it holds at most one path
     * when handed to PhotoPreview.
     */
    ArrayList<String> photoList = new ArrayList<>();
    /**
     * The viewer's own account id from SpUtils, 0 when none is stored; it is compared with
     * experAccountId to hide the follow button.
     */
    private int accountId;
    /**
     * Starts as the intent extra (0 when absent) and is replaced by the server's value in
     * bindSpaceInfo, so intents fired after loading use the server's id.
     */
    private int experAccountId;
    /**
     * Defaults to 1 when the intent has no "roletype" extra.
     */
    private int roleType;
    /**
     * Shown in initView; it is dismissed on the request error, on an empty or unparsable reply,
     * and at both exits of bindSpaceInfo.
     */
    private ProgressDialog pd;
    private String Tag = "NJPersonalActivity";
    private String easemobId;
    /**
     * Used as the title extra for the question and moments screens; it is "" before loading and
     * becomes name + "" after, so a null name is passed as the text "null".
     */
    private String spaceName = "";
    /**
     * Set in initViews; bindSpaceInfo loads the avatar only when this is non-null.
     */
    private Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_njpersonal_space;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Sends the request; the ids must already be set by initView, or 0, null and the default
        // role are sent instead.
        getData();
    }

    private void getData() {
        // Ids go out as decimal strings; easemobId is sent as it came from the intent and may be
        // null.
        ServerApi.getRelationList(this, accountId + "", experAccountId + "", roleType + "", easemobId, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e(Tag, response + "");
                parseSpaceData(response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the dialog is dismissed here, since no other path runs for this
                // request.
                Log.e(Tag + "Error", "" + e);
                Toast.makeText(NJPersonalSpaceActivity.this, "获取详情失败", Toast.LENGTH_SHORT).show();
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            }
        });
    }

    /**
     * Asks the server to record that the viewer follows experAccountId, then takes the new fan
     * count from the ConcernedBean in the reply.
     */
    private void follow() {
        ServerApi.concernExpert(this, accountId + "", experAccountId + "", new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e(Tag, "concernedrespo" + response);
                // The selected state is what onClick reads to choose unfollow or follow, so it has
                // to change together with the text.
                addFollowTextView.setSelected(true);
                addFollowTextView.setText("已关注");
                addFollowTextView.setTextColor(Color.WHITE);
                ConcernedBean bean = JsonUtil.fromJson(response, ConcernedBean.class);
                Log.e(Tag, "fans" + bean.getFans());
                // The fan label is rebuilt from the reply rather than incremented, e.g. a reply
                // with fans 8 shows the same prefix followed by 8.
                mTvFansActivityNjpersonalSpace.setText("粉丝 " + bean.getFans());

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(Tag, "concernedError" + e);
                Toast.makeText(NJPersonalSpaceActivity.this, "关注失败", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Mirror of follow: clears the selected state, restores the "+ follow" look and shows the fan
     * count returned by the server.
     */
    private void unfollow() {
        ServerApi.unconcernExpert(this, accountId + "", experAccountId + "", new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e(Tag, "unConcernedrespo" + response);
                addFollowTextView.setSelected(false);
                addFollowTextView.setText("+ 关注");
                addFollowTextView.setTextColor(getResources().getColor(R.color.tv_attention_space));
                ConcernedBean bean = JsonUtil.fromJson(response, ConcernedBean.class);
                Log.e(Tag, "fans" + bean.getFans());
                mTvFansActivityNjpersonalSpace.setText("粉丝 " + bean.getFans());

            }

            @Override
            public void onError(Call call, Exception e, int id) {

                Log.e(Tag, "unConcernedError" + e);
                Toast.makeText(NJPersonalSpaceActivity.this, "取消失败", Toast.LENGTH_SHORT).show();

            }
        });

    }

    @Override
    protected void initViews() {
        super.initViews();
        // Assigned before initView so that bindSpaceInfo, which runs later, sees a non-null
        // context and loads the avatar.
        context = this;
        initView();
        // Called after initView, so listeners are only attached once the ids and the dialog are
        // set up.
        bindListeners();
    }

    /**
     * Each view registered here needs a matching case in onClick; an id with no case falls into
     * the default branch and does nothing.
     */
    private void bindListeners() {
        addFollowTextView.setOnClickListener(this);
        back.setOnClickListener(this);
        allQuesTextView.setOnClickListener(this);
        circleImageView.setOnClickListener(this);
        mTvAttentionActivityNjpersonalSpace.setOnClickListener(this);
        question.setOnClickListener(this);
        startques.setOnClickListener(this);
        log.setOnClickListener(this);
        mTvXcActivityNjpersonalSpace.setOnClickListener(this);
        mTvFansActivityNjpersonalSpace.setOnClickListener(this);
        mynongqing.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the question/answer screen with isquestion false, but only when the like count
            // is above 0 and the target id is non-zero; a zero id shows an error toast.
            case R.id.startques:
                if (spaceBean != null) {
                    if (spaceBean.getLikecount() > 0) {
                        if (experAccountId != 0) {
                            startActivity(new Intent(NJPersonalSpaceActivity.this, MyQuestionOrAnswerActivity.class)
                                    .putExtra("title", spaceName).putExtra("experaccountid", experAccountId).putExtra("isquestion", false));
                        } else {
                            Toast.makeText(this, "获取数据错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            // The question row and the "all questions" text share this branch, which opens the
            // same screen with isquestion true, gated on a question count above 0.
            case R.id.question:
            case R.id.txt_njspace_ser_allques:
                if (spaceBean != null) {
                    if (spaceBean.getQacount() > 0) {
                        if (experAccountId != 0) {
                            startActivity(new Intent(NJPersonalSpaceActivity.this, MyQuestionOrAnswerActivity.class)
                                    .putExtra("title", spaceName).putExtra("experaccountid", experAccountId).putExtra("isquestion", true));
                        } else {
                            Toast.makeText(this, "获取数据错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Log.e(Tag, "null");
                }
                break;
            // Opens the service log for experAccountId with isMy false; it has no spaceBean check,
            // so before loading it uses the id from the intent.
            case R.id.log://服务记录
                Intent serve = new Intent();
                serve.putExtra("isMy", false);
                serve.putExtra("accountid", experAccountId);
                serve.setClass(this, MyUpdateLogActivity.class);
                startActivity(serve);
                break;
            // Opens the farm-condition screen for the target with isHis true, also without waiting
            // for the data.
            case R.id.mynongqing://农情
                Intent ne = new Intent();
                ne.putExtra("accountid", experAccountId);
                ne.putExtra("isHis", true);
                ne.setClass(this, ATMyFarmMessageActivity.class);
                startActivity(ne);
                break;
            // Followed-users list: reltype "1" with a title saying whom he follows. The fans
            // branch below uses the same screen with reltype "2"; each opens only when its count
            // is above 0.
            case R.id.tv_attention_activity_njpersonal_space:
                if (spaceBean != null) {
                    if (spaceBean.getConcerned() > 0) {
                        Intent intent = new Intent();
                        intent.setClass(this, HisFansActivity.class);
                        intent.putExtra("accountid", experAccountId);
                        intent.putExtra("title", "他关注的");
                        intent.putExtra("reltype", "1");
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_fans_activity_njpersonal_space:
                if (spaceBean != null) {
                    if (spaceBean.getFans() > 0) {
                        Intent intent = new Intent();
                        intent.setClass(this, HisFansActivity.class);
                        intent.putExtra("accountid", experAccountId);
                        intent.putExtra("title", "他的粉丝");
                        intent.putExtra("reltype", "2");
                        startActivity(intent);
                    }
                }
                break;
            // The album/moments screen opens on every tap, using the current spaceName and
            // experAccountId even if the data has not loaded yet.
            case R.id.tv_xc_activity_njpersonal_space:
                Intent intent = new Intent();
                intent.putExtra("name", spaceName);
                intent.putExtra("accountid", experAccountId);
                intent.setClass(this, MyMomentsActivity.class);
                startActivity(intent);
                break;
            case R.id.img_njspace_back:
                finish();
                break;
            // Previews the avatar at full size only when the bean has a non-empty photo path;
            // otherwise the tap does nothing.
            case R.id.img_njspace_head:
                if (spaceBean != null) {
                    String patth = spaceBean.getPhoto();
                    photoList.clear();
                    if (!TextUtils.isEmpty(patth)) {
                        photoList.add(patth);
                        me.iwf.photopicker.PhotoPreview.builder().setPhotos(photoList).setCurrentItem(0).setShowDeleteButton(false).start(this);
                    }
                }
                break;
            // The selected state is set by bindSpaceInfo from getState and then kept current by
            // the follow/unfollow callbacks.
            case R.id.txt_njspace_addfollow:
                if (v.isSelected()) {
                    unfollow();
                } else {
                    follow();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the reference only; the dialog is not dismissed here.
        if (pd != null) {
            pd = null;
        }
    }

    private void initView() {
        accountId = SpUtils.getInt("accountId", 0);
        experAccountId = getIntent().getIntExtra("experaccountid", 0);
        easemobId = getIntent().getStringExtra("easemodId");
        roleType = getIntent().getIntExtra("roletype", 1);
        // Hides the follow button when the viewer's account id equals the target's, since a user
        // cannot follow their own space.
        if (accountId == experAccountId) {
            addFollowTextView.setVisibility(View.INVISIBLE);
        } else {
            addFollowTextView.setVisibility(View.VISIBLE);
        }
        // When an IM id is present this check overrides the one above. For example, with equal
        // account ids but an IM id different from the stored "imusername", the button ends up
        // visible.
        if (easemobId != null) {
            if (easemobId.equals(SpUtils.getString("imusername", ""))) {
                addFollowTextView.setVisibility(View.INVISIBLE);
            } else {
                addFollowTextView.setVisibility(View.VISIBLE);
            }
        }
        Log.e(Tag, "roletype=" + roleType);
        Log.e(Tag, "huanXinUserName=" + easemobId);
        Log.e(Tag, "accountid==" + accountId);
        Log.e(Tag, "experaccountid==" + experAccountId);
        // Shown before the request starts so that it covers the whole load; getData's callbacks
        // and the parse/bind methods dismiss it.
        pd = new ProgressDialog(this);
        pd.setTitle("获取数据中...");
        pd.show();
    }

    //解析数据
    private void parseSpaceData(String response) {
        // The local list shadows the field of the same name; an exception while parsing is
        // swallowed, so malformed JSON is handled the same way as an empty array.
        List<NJSpaceBean> spaceBean = null;
        try {
            spaceBean = JsonUtil.jsonToList(response, new TypeToken<List<NJSpaceBean>>() {
            }.getType());
        } catch (Exception e) {
        }

        // On a null or empty list the field keeps its old value (null on first load), so the
        // guarded click branches stay inactive.
        if (spaceBean == null || spaceBean.isEmpty()) {
            Toast.makeText(this, "获取数据错误", Toast.LENGTH_SHORT).show();
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
            return;
        }
        // Only the first element of the returned array is displayed.
        this.spaceBean = spaceBean.get(0);
        if (this.spaceBean == null) {
            Log.e(Tag, "njspacebean==null");
        }
        bindSpaceInfo(this.spaceBean);
    }

    //绑定数据
    private void bindSpaceInfo(final NJSpaceBean njSpaceBean) {
        String name = njSpaceBean.getName();
        // A null name shows placeholder texts for both the name and the page title, while
        // spaceName below still becomes "null".
        if (name == null) {
            nameTextView.setText("一般用户");
            mNameTitle.setText("空间");
        } else {
            nameTextView.setText("" + name);
            mNameTitle.setText("" + name);
        }
        spaceName = name + "";
        // typeid 2 and 1 get their role labels; any other value clears the label.
        if (njSpaceBean.getTypeid() == 2) {
            typeTextView.setText("农技人员");
        } else if (njSpaceBean.getTypeid() == 1) {
            typeTextView.setText("专家");
        } else {
            typeTextView.setText("");
        }

        // Replaces the intent's id with the server's value, and later navigation and follow calls
        // use it.
        experAccountId = njSpaceBean.getExperaccountid();
        answerNumTextView.setText(njSpaceBean.getQacount() + "");
        goodNumTextView.setText(njSpaceBean.getLikecount() + "");
        mTvAttentionActivityNjpersonalSpace.setText("关注 " + njSpaceBean.getConcerned());
        mTvFansActivityNjpersonalSpace.setText("粉丝 " + njSpaceBean.getFans());
        txtNjspaceNongqing.setText(njSpaceBean.getAgriCount() + "");
        // The cast makes the score print with a decimal, e.g. 12 shows as "12.0".
        jifen.setText("积分：" + (float) njSpaceBean.getScoreCount());
        // serviceCount is a string; null or empty shows "0", otherwise the text is shown as given.
        if (njSpaceBean.getServiceCount() != null && !TextUtils.isEmpty(njSpaceBean.getServiceCount())) {
            logNum.setText(njSpaceBean.getServiceCount() + "");
        } else {
            logNum.setText(0 + "");
        }
        // A state of 0 means not followed; any other value is treated as followed, with the
        // selected style and white text.
        if (njSpaceBean.getState() == 0) {//未关注
            addFollowTextView.setSelected(false);
            addFollowTextView.setText("+ 关注");
            addFollowTextView.setTextColor(getResources().getColor(R.color.tv_attention_space));
        } else {//已关注
            addFollowTextView.setSelected(true);
            addFollowTextView.setText("已关注");
            addFollowTextView.setTextColor(Color.WHITE);
        }
        //初始化服务范围数据
        String serviceArea = njSpaceBean.getServicearea();
        // Strips backslashes and square brackets so that an escaped one-element array such as
        // [{\"province\":\"A\"}] becomes {"province":"A"} for JsonUtil. When serviceArea is empty
        // the address view keeps its layout text.
        if (!TextUtils.isEmpty(serviceArea)) {
            serviceArea = serviceArea.replaceAll("\\\\", "");
            serviceArea = serviceArea.replace("[", "");
            serviceArea = serviceArea.replace("]", "");
            Address address = JsonUtil.fromJson(serviceArea, Address.class);
            String province = address == null ? null : address.getProvince();
            String city = address == null ? null : address.getCity();
            String county = address == null ? null : address.getCounty();
            String town = address == null ? null : address.getTown();
            // Missing parts and the literal text "null" become empty, and the four parts are
            // joined with no separator, e.g. province "A", city null, county "C", town "" gives
            // "AC".
            if (TextUtils.isEmpty(province) || "null".equals(province)) {
                province = "";
            }
            if (TextUtils.isEmpty(city) || "null".equals(city)) {
                city = "";
            }
            if (TextUtils.isEmpty(county) || "null".equals(county)) {
                county = "";
            }
            if (TextUtils.isEmpty(town) || "null".equals(town)) {
                town = "";
            }
            serAdressTextView.setText( province + city + county + town);
        }
        String productString = "";
        String interesetString = "";
        //初始化服务品种和问题数据
        if (njSpaceBean.getProductsList() != null) {
            for (int i = 0; i < njSpaceBean.getProductsList().size(); i++) {
                if (i != njSpaceBean.getProductsList().size() - 1) {
                    productString = productString + njSpaceBean.getProductsList().get(i) + ",";
                } else {
                    productString += njSpaceBean.getProductsList().get(i);
                }
            }
        }
        // Same comma join for the attention topics, shown in the "good at" field.
        if (njSpaceBean.getMyattentionList() != null) {
            for (int i = 0; i < njSpaceBean.getMyattentionList().size(); i++) {
                if (i != njSpaceBean.getMyattentionList().size() - 1) {
                    interesetString = interesetString + njSpaceBean.getMyattentionList().get(i) + ",";
                } else {
                    interesetString += njSpaceBean.getMyattentionList().get(i);
                }
            }
        }
        if (productString.equals("")) {
            serGoodTextView.setText("暂无关注品种");
        } else {
            serGoodTextView.setText(productString);
        }
        if (interesetString.equals("")) {
            serQuesTextView.setText("暂无擅长问题");
        } else {
            serQuesTextView.setText(interesetString);
        }
        //加载头像
        int type = njSpaceBean.getTypeid();
        if (context != null) {
            switch (type) {
                case 1:
                case 2:
                    ImageLoader.loadAvatar(context, circleImageView, njSpaceBean.getPhoto(), njSpaceBean.getTypeid(), 30001);
                    break;
                case 3:
                    ImageLoader.loadAvatar(context, circleImageView, njSpaceBean.getPhoto(), njSpaceBean.getTypeid(), 30002);
                    break;
            }
        }
        //初始化消息列表
        List<NJSpaceBean.QuestionBean> questionBeanList = njSpaceBean.getQuestion();

        // With no question list the dialog is dismissed and nothing is added, but the header data
        // above stays bound.
        if (questionBeanList == null) {
            Log.e(Tag, "questionBeanList==null");
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
            return;
        }
        // Rows are appended in list order; allLinearLayout is never cleared here, so each
        // successful bind adds its rows after any already present.
        for (int i = 0; i < questionBeanList.size(); i++) {
            addQuestionItem(questionBeanList.get(i));
        }
        if (pd == null) {
            Log.e(Tag, "null");
        }
        // The normal end of loading dismisses the dialog.
        if (pd != null) {
            pd.dismiss();
        }
    }

    /**
     * Inflates one question row, fills it from questionBean, and appends it to allLinearLayout.
     * Row taps open the question detail and single images open the gallery.
     */
    private void addQuestionItem(NJSpaceBean.QuestionBean questionBean) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);//inflater 布局填充器：加载xml布局
        // Inflated with no parent; the row is attached later through allLinearLayout.addView.
        View view = inflater.inflate(R.layout.item_mine_listview, null);//加载一个布局

        ConstraintLayout cl_pic = view.findViewById(R.id.cl_pic_item_mine_listview);
        ImageView img1 = view.findViewById(R.id.img1_item_mine_listview);
        TextView tv_img_count = view.findViewById(R.id.tv_img_count_item_mine_listview);
        ImageView img_edit = view.findViewById(R.id.img_edit_item_mine_listview);
        TextView body = view.findViewById(R.id.txt_mine_item_questionbody);
        TextView tv_address = view.findViewById(R.id.tec_address);
        TextView name = view.findViewById(R.id.txt_item_mine_name);
        TextView ctime = view.findViewById(R.id.txt_item_mine_ctime);
        TextView likenum = view.findViewById(R.id.txt_item_mine_likenum);
        TextView zujinum = view.findViewById(R.id.txt_item_mine_zujinum);
        TextView huifunum = view.findViewById(R.id.txt_item_mine_huifunum);
        TextView model = view.findViewById(R.id.model);
        ImageView srcmodel = view.findViewById(R.id.srcmodel);
        LinearLayout liun_mine_item_time = view.findViewById(R.id.liun_mine_item_time);
        GridView listView = (ATMyGridView) view.findViewById(R.id.question_list_gridView);
        QMUIRadiusImageView imageView = view.findViewById(R.id.ques_img);

        // The device-model label and icon start hidden; TextViewHelper.updateSourceLabel receives
        // them only when the question has a phone name.
        model.setVisibility(View.GONE);
        srcmodel.setVisibility(View.GONE);
        img_edit.setVisibility(View.INVISIBLE);
        // The address JSON is tried first as NJAddressBean. When the city equals the 市辖区 marker
        // the city is left out and the town is appended instead; otherwise province, city and
        // county are shown.
        NJAddressBean addressBean = JsonUtil.fromJson(questionBean.getAddress(), NJAddressBean.class);
        Log.e("ADDRESS111", questionBean.getAddress() + "");
        if (addressBean != null) {
            if ("市辖区".equals(addressBean.getCity())) {
                tv_address.setText(addressBean.getProvince() + addressBean.getCounty() + addressBean.getTown());
            } else {
                tv_address.setText(addressBean.getProvince() + addressBean.getCity() + addressBean.getCounty());
            }
        } else {
            // Fallback shape: a non-empty full address string wins, with the marker text removed;
            // otherwise the same marker rule applies, and a null result shows the no-address text.
            NJAddressTwo addressTwo = JsonUtil.fromJson(questionBean.getAddress(), NJAddressTwo.class);
            if (addressTwo != null) {
                if (addressTwo.getAddress() != null && !addressTwo.getAddress().equals("")) {
                    tv_address.setText(addressTwo.getAddress().replace("市辖区", ""));
                } else {
                    if ("市辖区".equals(addressTwo.getCity())) {
                        tv_address.setText(addressTwo.getProvince() + addressTwo.getCounty() + addressTwo.getTown());
                    } else {
                        tv_address.setText(addressTwo.getProvince() + addressTwo.getCity() + addressTwo.getCounty());
                    }

                }
            } else {
                tv_address.setText("暂无地址");
            }

        }

        body.setText(questionBean.getContent());
        name.setText(questionBean.getAccountName());
        ctime.setText(questionBean.getTime());
        likenum.setText(questionBean.getLikeCount() + "");
        zujinum.setText(questionBean.getReadcount() + "");
        huifunum.setText(questionBean.getReplyCount() + "");
        // The avatar loads only when the photopicker utility reports that the activity can still
        // load images.
        if (me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)) {
            Glide.with(this).load(questionBean.getAccountPic()).apply(new RequestOptions().placeholder(R.drawable.zanwutupian_gb_bg)).into(imageView);
        }
        String modelstr = questionBean.getPhonename();
        if (!TextUtils.isEmpty(modelstr)) {
            TextViewHelper.updateSourceLabel(srcmodel, modelstr, model);
        }
        // The branch depends on the picture count: 0 hides the whole picture area; 1 shows one
        // clickable image; more than 1 shows the grid and a count label, e.g. 3 pictures give the
        // img_count string formatted with 3.
        if (questionBean.getPics() != null) {
            int picCount = questionBean.getPics().size();
            List<String> list = new ArrayList<>();
            for (int i = 0; i < picCount; i++) {
                list.add(questionBean.getPics().get(i).getPath());
            }
            if (picCount != 0) {
                if (picCount != 1) {
                    cl_pic.setVisibility(View.VISIBLE);
                    img1.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    tv_img_count.setVisibility(View.VISIBLE);
                    NJGridImageAdapter gridImageAdapter = new NJGridImageAdapter(this, list);
                    listView.setAdapter(gridImageAdapter);
                    tv_img_count.setText(String.format(getResources().getString(R.string.img_count), picCount));
                } else {
                    cl_pic.setVisibility(View.VISIBLE);
                    img1.setVisibility(View.VISIBLE);
                    // Opens the gallery with just this question's first picture at index 0,
                    // started from the application context.
                    img1.setOnClickListener(v -> {
                        List<String> list1 = new ArrayList<>();
                        String[] strings = {};
                        if (questionBean != null) {
                            list1.add(questionBean.getPics().get(0).getPath());
                        }
                        ImageGalleryActivity.start(MyApplication.getInstance(), list1.toArray(strings), 0);
                    });
                    Glide.with(this).load(questionBean.getPics().get(0).getPath()).apply(new RequestOptions().placeholder(R.drawable.zhanweitu_nongyezixun)).into(img1);
                    listView.setVisibility(View.GONE);
                    tv_img_count.setVisibility(View.GONE);
                }
            } else {
                cl_pic.setVisibility(View.GONE);
                img1.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                tv_img_count.setVisibility(View.GONE);
            }
        } else {
            img1.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            tv_img_count.setVisibility(View.GONE);
        }
        // Opens the question detail, passing the id as a string together with the asker's picture,
        // name and reply count.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NJPersonalSpaceActivity.this, TestActivity.class);
                intent.putExtra("questionId", questionBean.getId() + "");//问题id
                intent.putExtra("accountPic", questionBean.getAccountPic());//问题者头像
                intent.putExtra("accountName", questionBean.getAccountName());//问题者姓名
                intent.putExtra("replyCount", questionBean.getReplyCount());//回复数量
                startActivity(intent);
            }
        });
        // An empty listener makes the like count clickable, so taps on it are consumed and do not
        // open the question detail.
        likenum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        Log.e("Countdown", questionBean.getCountdown() + "");
        // The time row is always hidden; the countdown value is only written to the log.
        liun_mine_item_time.setVisibility(View.GONE);
        allLinearLayout.addView(view);
    }
}
