/*
 * Shows one service trajectory, identified by the id extra, and lets the viewer share it, like it
 * and rate the service. onCreate binds the views, then starts two independent requests. loadDetail
 * fills the distance, author, date, like count and up to six visited places; loadServiceRecord
 * fills or hides the service-record block. The loaded detail is kept in a field because the
 * more-places tap needs it. like and feel post to the server and change the views only when the
 * answer's status is 200.
 */
package com.fenlenix.agriculturalinsurance.home.log.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.DateUtils;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.utils.http.HttpClient;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.ATCircleImageView;
import com.fenlenix.agriculturalinsurance.home.log.bean.GuiJiPointBean;
import com.fenlenix.agriculturalinsurance.home.log.bean.PersonalInfoBean;
import com.fenlenix.agriculturalinsurance.home.log.bean.RecordDetailBean;
import com.fenlenix.agriculturalinsurance.home.log.bean.TraLogBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.util.List;

import okhttp3.Call;

/**
 * @name PersonalTrajectoryActivity
 * @describe 轨迹详情：里程、经过的地点、点赞、服务感受和服务记录
 */
public class PersonalTrajectoryActivity extends AppCompatActivity {

    @BindView(R.id.rel_map)
    RelativeLayout relMap;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_sumlong)
    TextView txtSumlong;
    @BindView(R.id.lin_sum)
    LinearLayout linSum;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.lin_adress)
    LinearLayout linAdress;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_data)
    TextView txtData;
    @BindView(R.id.linearLayout3)
    RelativeLayout rel3;
    @BindView(R.id.icon)
    ATCircleImageView icon;
    @BindView(R.id.rel_expertinfo)
    RelativeLayout relIcon;
    @BindView(R.id.activity_ctl)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_wetather)
    ImageView img_Wetather;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.img_history)
    ImageView imgHistory;
    @BindView(R.id.img_paiming)
    ImageView imgPaiming;
    @BindView(R.id.txt_time1)
    TextView txtTime1;
    @BindView(R.id.txt_address1)
    TextView txtAddress1;
    @BindView(R.id.lin_address1)
    LinearLayout linAddress1;
    @BindView(R.id.txt_time2)
    TextView txtTime2;
    @BindView(R.id.txt_address2)
    TextView txtAddress2;
    @BindView(R.id.lin_address2)
    LinearLayout linAddress2;
    @BindView(R.id.txt_time3)
    TextView txtTime3;
    @BindView(R.id.txt_weather)
    TextView txt_weather;
    @BindView(R.id.txt_address3)
    TextView txtAddress3;
    @BindView(R.id.lin_address3)
    LinearLayout linAddress3;
    @BindView(R.id.lin_address_list1)
    LinearLayout linAddressList1;
    @BindView(R.id.txt_time4)
    TextView txtTime4;
    @BindView(R.id.txt_address4)
    TextView txtAddress4;
    @BindView(R.id.lin_address4)
    LinearLayout linAddress4;
    @BindView(R.id.txt_time5)
    TextView txtTime5;
    @BindView(R.id.txt_address5)
    TextView txtAddress5;
    @BindView(R.id.lin_address5)
    LinearLayout linAddress5;
    @BindView(R.id.txt_time6)
    TextView txtTime6;
    @BindView(R.id.txt_address6)
    TextView txtAddress6;
    @BindView(R.id.lin_address6)
    LinearLayout linAddress6;
    @BindView(R.id.lin_address_list2)
    LinearLayout linAddressList2;
    @BindView(R.id.txt_more_address)
    TextView txtMoreAddress;
    @BindView(R.id.lin_more_address)
    LinearLayout linMoreAddress;
    @BindView(R.id.img_fuwuganjue)
    ImageView imgFuwuganjue;
    @BindView(R.id.txt_fuwuganjue)
    TextView txtFuwuganjue;
    @BindView(R.id.lin_fuwuganjue)
    LinearLayout linFuwuganjue;
    @BindView(R.id.img_dianzan)
    ImageView imgDianzan;
    @BindView(R.id.txt_dianzan_num)
    TextView txtDianzanNum;
    @BindView(R.id.lin_dianzan)
    LinearLayout linDianzan;
    @BindView(R.id.radiobutton)
    CheckBox checkBox;
    @BindView(R.id.txt_fuwudian)
    TextView txtFuwudian;
    @BindView(R.id.txt_fuwuleixing)
    TextView txtFuwuleixing;
    @BindView(R.id.txt_fuwuchanye)
    TextView txtFuwuchanye;
    @BindView(R.id.txt_fuwuduixiang)
    TextView txtFuwuduixiang;
    @BindView(R.id.txt_fuwuneirong)
    TextView txtFuwuneirong;
    @BindView(R.id.lin_log_content)
    LinearLayout linLogContent;
    @BindView(R.id.img_address1)
    ImageView imgAddress1;
    @BindView(R.id.img_address2)
    ImageView imgAddress2;
    @BindView(R.id.img_address3)
    ImageView imgAddress3;
    @BindView(R.id.img_address4)
    ImageView imgAddress4;
    @BindView(R.id.img_address5)
    ImageView imgAddress5;
    @BindView(R.id.img_address6)
    ImageView imgAddress6;

    private static final String TAG = "PersonalTrajectoryActivity";
    /**
     * 感受：1 满意，2 不满意
     */
    private static final String[] FEELS = {"满意", "不满意"};
    /**
     * The trajectory id from the intent's id extra, 0 when the extra is absent; every request
     * sends it.
     */
    private int trackId;
    /**
     * The viewer's account from preferences, 0 if unset; sent with likes and ratings.
     */
    private int accountId;
    /**
     * Null until loadDetail gets a record with a nonzero id; until then the more-places tap does
     * nothing.
     */
    private RecordDetailBean detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_trajectory);
        // Binding must come before the loads, because their callbacks write into the bound views.
        ButterKnife.bind(this);
        trackId = getIntent().getIntExtra("id", 0);
        accountId = SpUtils.getInt("accountId", 0);
        loadDetail();
        loadServiceRecord();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An answer after the screen is gone would load the photo into a destroyed activity.
        HttpClient.cancel(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_share:
                // The shared link points at the server's page for this trajectory. The description
                // reuses the name and distance texts already on screen, so sharing before the
                // detail loads sends whatever the layout shows.
                UMWeb web = new UMWeb(ApiConfig.baseUrl + "mobile/serviceRecordPath/detail.shtml?id=" + trackId);
                web.setTitle("服务轨迹");
                web.setDescription(txtName.getText() + " " + txtSumlong.getText() + "公里");
                new ShareAction(this).withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).open();
                break;
            case R.id.img_history:
                startActivity(new Intent(this, HistoryTrajectoryActivity.class));
                break;
            case R.id.img_paiming:
                startActivity(new Intent(this, TrajectoryRankingListActivity.class));
                break;
            case R.id.lin_more_address:
                // Before the detail arrives the tap is ignored. The author fields copied here
                // travel to the next page inside the intent.
                if (detail != null) {
                    PersonalInfoBean bean = new PersonalInfoBean();
                    bean.setName(detail.getAccountName());
                    bean.setPhoto(detail.getAccountPhoto());
                    bean.setWorkunit(detail.getAccountLevel());
                    bean.setCreatedate(detail.getCreatetime());
                    bean.setDistance(detail.getDistance());
                    startActivity(new Intent(this, MoreAddressActivity.class).putExtra("bean", bean));
                }
                break;
            case R.id.lin_dianzan:
                // The heart's selected state stands for the current like. Tapping a selected heart
                // sends an unlike, and the state flips only after the server accepts.
                like(!imgDianzan.isSelected());
                break;
            case R.id.lin_fuwuganjue:
                new AlertDialog.Builder(this).setTitle("服务感受").setItems(FEELS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Row 0 (满意) sends type 1 and row 1 (不满意) sends type 2; feel maps the type
                        // back to FEELS by subtracting one.
                        feel(which + 1);
                    }
                }).show();
                break;
        }
    }

    private void loadDetail() {
        ServerApi.getServiceRecordDetail(this, "" + trackId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showLong(PersonalTrajectoryActivity.this, "获取轨迹失败");
            }

            @Override
            public void onResponse(String response, int id) {
                RecordDetailBean bean = JsonUtil.fromJson(response, RecordDetailBean.class);
                // A missing body or an id of 0 counts as failure; detail stays null and the screen
                // is left unchanged.
                if (bean == null || bean.getId() == 0) {
                    ToastUtil.showLong(PersonalTrajectoryActivity.this, "获取轨迹失败");
                    return;
                }
                detail = bean;
                showDetail(bean);
            }
        });
    }

    private void showDetail(RecordDetailBean bean) {
        if (!TextUtils.isEmpty(bean.getAccountName())) {
            txtName.setText(bean.getAccountName());
        }
        if (!TextUtils.isEmpty(bean.getAccountLevel())) {
            txtAddress.setText(bean.getAccountLevel());
        }
        // The photo is a path under the server's mobile folder; the placeholder stays while it
        // loads or if it fails.
        Glide.with(this).load(ApiConfig.baseUrl + "mobile/" + bean.getAccountPhoto())
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.nongjirenyuan_tx_icon)).into(icon);
        // 米换算为公里，不足 0.01 公里显示 <0.01
        if (bean.getDistance() / 1000D < 0.01) {
            txtSumlong.setText("<0.01");
        } else {
            // The pattern keeps two decimals and at least one integer digit: 12340 m shows 12.34
            // and 250 m shows 0.25.
            txtSumlong.setText(new DecimalFormat("######0.00").format(bean.getDistance() / 1000D));
        }
        // The creation time is divided by 1000 and passed to the date formatter as a string.
        txtData.setText(DateUtils.formatChineseDate(bean.getCreatetime() / 1000 + ""));
        // An empty like count shows as 0.
        txtDianzanNum.setText(TextUtils.isEmpty(bean.getLikecount()) ? "0" : bean.getLikecount());

        // 更多地址页面从 locationstr 读取全部地点
        SpUtils.putString("locationstr", bean.getLocation());
        // When the list comes back null, count is 0 and every place row is hidden.
        List<GuiJiPointBean> points = JsonUtil.jsonToList(bean.getLocation(), new TypeToken<List<GuiJiPointBean>>() {
        }.getType());
        int count = points == null ? 0 : points.size();
        // The three arrays line up by index, one slot per place row, so only the first six places
        // are shown here.
        TextView[] times = {txtTime1, txtTime2, txtTime3, txtTime4, txtTime5, txtTime6};
        TextView[] addresses = {txtAddress1, txtAddress2, txtAddress3, txtAddress4, txtAddress5, txtAddress6};
        LinearLayout[] rows = {linAddress1, linAddress2, linAddress3, linAddress4, linAddress5, linAddress6};
        for (int i = 0; i < rows.length; i++) {
            if (i < count) {
                GuiJiPointBean point = points.get(i);
                rows[i].setVisibility(View.VISIBLE);
                // A place without an address falls back to its street name.
                addresses[i].setText(TextUtils.isEmpty(point.getAddress()) ? point.getStreet() : point.getAddress());
                if (point.getLocation() != null && point.getLocation().size() > 0) {
                    // The time comes from the place's first location sample; with no samples, the
                    // row's time text is left as it was. A 13-digit millisecond value passes
                    // through as it is.
                    long creatDate = point.getLocation().get(0).getCreatDate();
                    // 10 位为秒
                    times[i].setText(DateUtils.formatHourMinute(String.valueOf(creatDate).length() == 10 ? creatDate * 1000 : creatDate));
                }
            } else {
                rows[i].setVisibility(View.GONE);
            }
        }
        // Places fill two blocks of three. With 4 places both blocks show and rows 5 and 6 are
        // hidden. The all-places link appears only from the seventh place, so 8 places show six
        // rows and 查看全部8个地点.
        linAddressList1.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        linAddressList2.setVisibility(count > 3 ? View.VISIBLE : View.GONE);
        linMoreAddress.setVisibility(count > 6 ? View.VISIBLE : View.GONE);
        txtMoreAddress.setText("查看全部" + count + "个地点");
        if (count > 0) {
            // The service place repeats the first place exactly as displayed, street fallback
            // included.
            txtFuwudian.setText(addresses[0].getText());
        }
    }

    /**
     * 这条轨迹写下的服务记录；没有时不显示
     */
    private void loadServiceRecord() {
        ServerApi.getServiceRecordById(this, trackId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request hides the block, the same as an empty record.
                linLogContent.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                TraLogBean bean = JsonUtil.fromJson(response, TraLogBean.class);
                // Any status other than 200, or a missing result, hides the block.
                if (bean == null || bean.getStatus() != 200 || bean.getResult() == null) {
                    linLogContent.setVisibility(View.GONE);
                    return;
                }
                linLogContent.setVisibility(View.VISIBLE);
                txtFuwuleixing.setText(bean.getResult().getServicetype());
                txtFuwuchanye.setText(bean.getResult().getIndustry());
                txtFuwuduixiang.setText(bean.getResult().getServiceuser());
                txtFuwuneirong.setText(bean.getResult().getContent());
            }
        });
    }

    private void like(final boolean like) {
        // One callback serves both like and unlike; like is captured so the heart is set to the
        // state just requested.
        StringCallback callback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showLong(PersonalTrajectoryActivity.this, "操作失败，请稍后再试");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    // A refusal shows the server's message and leaves the heart and count as they
                    // were.
                    if (object.getInt("status") != 200) {
                        ToastUtil.showLong(PersonalTrajectoryActivity.this, object.optString("message"));
                        return;
                    }
                    imgDianzan.setSelected(like);
                    // The count shown is the server's likecount, not a local increment.
                    txtDianzanNum.setText(String.valueOf(object.getInt("likecount")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        if (like) {
            ServerApi.trackLike(this, accountId, trackId, callback);
        } else {
            ServerApi.trackUnliked(this, accountId, trackId, callback);
        }
    }

    private void feel(final int feelType) {
        ServerApi.trackFeel(this, accountId, trackId, feelType, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showLong(PersonalTrajectoryActivity.this, "提交失败，请稍后再试");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    // Only status 200 updates the label and icon, but the server's message is
                    // toasted either way.
                    if (object.getInt("status") == 200) {
                        txtFuwuganjue.setText(FEELS[feelType - 1]);
                        imgFuwuganjue.setSelected(true);
                    }
                    ToastUtil.showLong(PersonalTrajectoryActivity.this, object.optString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
