/*
 * Shows service log entries in a RecyclerView: each row carries author, role badges, text,
 * optional audio, video and pictures, like, visit and comment counts, and replies. setData hands
 * in the list, onBindViewHolder fills a row and wires its clickable views either to per-row
 * listeners or to the adapter itself, and onClick finds the row through the ViewHolder stored as
 * the view's tag. Like, unlike, delete and push go to the server through ServerApi, and their
 * callbacks update dataList and the display using a row index taken from clickedPosition. Audio
 * playback goes through the static AudioPlayer and is tracked by playingVoiceId, playingVoiceView
 * and voiceReady. The account id, user name, user type and manager flag are read from SpUtils
 * once, in the constructor.
 */
package com.fenlenix.agriculturalinsurance.home.log.adapter;

import static android.content.ContentValues.TAG;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.AppConstants;
import com.fenlenix.agriculturalinsurance.common.activity.LoginActivity;
import com.fenlenix.agriculturalinsurance.common.adapter.NJGridImageAdapter;
import com.fenlenix.agriculturalinsurance.common.bean.Address;
import com.fenlenix.agriculturalinsurance.common.utils.AudioPlayer;
import com.fenlenix.agriculturalinsurance.common.utils.ImageGallery.ImageGalleryActivity;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.ATMyGridView;
import com.fenlenix.agriculturalinsurance.common.view.CircleCropTransform;
import com.fenlenix.agriculturalinsurance.common.view.CustomRoundAngleImageView;
import com.fenlenix.agriculturalinsurance.common.view.DialogUtils;
import com.fenlenix.agriculturalinsurance.common.view.DialogUtils2;
import com.fenlenix.agriculturalinsurance.common.view.ExpandText;
import com.fenlenix.agriculturalinsurance.home.log.activity.LogDetailsActivity;
import com.fenlenix.agriculturalinsurance.home.log.activity.VideoPlayLogActivity;
import com.fenlenix.agriculturalinsurance.home.log.bean.ATServiceContent;
import com.fenlenix.agriculturalinsurance.home.log.bean.LogPriseBean;
import com.fenlenix.agriculturalinsurance.home.log.bean.LogResultBean;
import com.fenlenix.agriculturalinsurance.home.log.bean.SendReportedDataTypeBean;
import com.fenlenix.agriculturalinsurance.home.log.view.LogStarACommentView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the one shared click listener for the single-picture view, the delete button, the push
 * button, the like count and the whole row; each of these gets its ViewHolder as tag before the
 * listener is set.
 */
public class ItemRvLogListAdapter extends RecyclerView.Adapter<ItemRvLogListAdapter.ViewHolder> implements View.OnClickListener {


    @Override
    public void onClick(View v) {
        // The cast needs the clicked view to carry its holder as tag, which onBindViewHolder sets
        // on mImg1, mImgDelete, mTvSend, mTxtItemMineLikenum and itemView.
        ViewHolder holder = (ViewHolder) v.getTag();
        // Kept in a field for the like, delete and push requests. Like and delete capture it when
        // they are sent, so their answers act on the row they were sent for.
        clickedPosition = holder.getLayoutPosition();
        // A layout position at or past the end of the current list makes the click do nothing,
        // e.g. position 5 after the list has shrunk to 5 items.
        if (dataList != null && dataList.size() > clickedPosition) {
            final ATServiceContent.DataBean dataBean = dataList.get(clickedPosition);
            switch (v.getId()) {
                // Builds full URLs for every picture but opens the gallery only on the first one;
                // this view is wired to onClick in the one-picture case of onBindViewHolder.
                case R.id.img1_item_uplog:
                    String picsValue = dataBean.getPics();
                    if (!TextUtils.isEmpty(picsValue)) {
                        String[] pics = picsValue.split(",");
                        List<String> picsList = new ArrayList<>();
                        if (pics.length > 0)
                            for (String pic : pics) {
                                picsList.add(ApiConfig.MEDIA_BASE_URL + pic);
                            }
                        ImageGalleryActivity.start(context.getApplicationContext(), picsList.get(0));
                    }

                    break;
                case R.id.img_delete:
                    // A new dialog is built on each tap and kept in deleteDialog so deleteLog's
                    // error path can dismiss it; its positive action deletes by the row's log id.
                    deleteDialog = DialogUtils2.buildSingleMessageDialog(context, "是否删除该条日志", false,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    deleteLog(dataBean.getId());
                                }
                            }
                    ).create();
                    deleteDialog.show();
                    break;
                case R.id.tv_send_item_uplog:
                    showPushDialog();
                    break;
                case R.id.txt_item_mine_likenum:
                    // The like count toggles: a liked row sends an unlike, any other row a like.
                    // The view is made unclickable right after sending and the callback makes it
                    // clickable again, so further taps on it send nothing while a request for it
                    // is in flight.
                    final int logId = dataBean.getId();
                    boolean praise = dataBean.isPraise();
                    if (praise) {
                        cancelLike(logId, holder);
                        holder.mTxtItemMineLikenum.setClickable(false);
                    } else {
                        addLike(logId, holder);
                        holder.mTxtItemMineLikenum.setClickable(false);
                    }

                    break;
                default:
                    // Any other routed view, in practice the row itself, lands here. accountId is
                    // 0 when SpUtils had no stored id, and then a register-or-login prompt appears
                    // instead of the detail screen.
                    if (accountId != 0) {
                        Intent intent = new Intent(context, LogDetailsActivity.class);
                        intent.putExtra("id", dataBean.getId());
                        intent.putExtra("name", dataBean.getAccountName());
                        // Video and picture extras are put only for rows that have them, so the
                        // detail screen finds those keys absent otherwise.
                        if (dataBean.isVideo()) {
                            intent.putExtra("video", dataBean.getVideofile());
                            intent.putExtra("videoImg", dataBean.getVideoimgpath());
                        }
                        if (dataBean.isPic()) {
                            intent.putExtra("pics", dataBean.getPics());
                        }
                        intent.putExtra("head", dataBean.getPhoto());
                        intent.putExtra("content", dataBean.getContent());
                        intent.putExtra("time", dataBean.getCreatetime());
                        intent.putExtra("isGuiji", dataBean.isHavepath());
                        intent.putExtra("pathId", dataBean.getPathId());
                        intent.putExtra("isLike", dataBean.isPraise());
                        intent.putExtra("address", dataBean.getServiceplace());
                        intent.putExtra("typeName", dataBean.getTypeName());
                        context.startActivity(intent);
                    } else {
                        DialogUtils.Builder builder = new DialogUtils.Builder(context);
                        builder.setTitle("提示")
                                .setMessage("无法获取登录信息，请注册或登录。")
                                .setPositiveButton("注册/登录", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        context.startActivity(new Intent(context, LoginActivity.class));
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        builder.create().show();
                    }
                    break;
            }
        }
    }

    /**
     * Created on the first push request and reused afterwards, with its list bound to
     * searchEngineAdapter.
     */
    private Dialog pushDialog;

    private ReportTypeAdapter searchEngineAdapter;


    /**
     * The latest type list received from getProjectTypeList; the confirm button sends one push for
     * each entry marked selected.
     */
    private List<SendReportedDataTypeBean.ListBean> searchEngineList;

    /**
     * Shows the dialog first and then asks the server for the type list on every call, so the
     * dialog can show the previous list until the reply reaches setItems.
     */
    private void showPushDialog() {
        if (context != null) {
            if (pushDialog == null) {
                pushDialog = new Dialog(context);
                Window dialogWindow = pushDialog.getWindow();
                dialogWindow.addFlags(Window.FEATURE_NO_TITLE);
                pushDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                final View view = LayoutInflater.from(context).inflate(R.layout.dialog_push_search_engine, null);
                pushDialog.setContentView(view);
                DisplayMetrics d = context.getResources().getDisplayMetrics();
                WindowManager.LayoutParams p = dialogWindow.getAttributes();
                // The dialog is 80% of the display width, e.g. 864 px on a display 1080 px wide.
                p.width = (int) (d.widthPixels * 0.8);
                pushDialog.setCanceledOnTouchOutside(false);
                pushDialog.getWindow().setAttributes(p);
                RecyclerView rv = view.findViewById(R.id.rv_dialog_push_search_engine);
                TextView concelTxt = view.findViewById(R.id.tv_concel_dialog_push_search_engine);
                TextView confirmTxt = view.findViewById(R.id.tv_confirm_dialog_push_search_engine);
                rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                if (searchEngineAdapter == null)
                    searchEngineAdapter = new ReportTypeAdapter(context);
                rv.setAdapter(searchEngineAdapter);
                concelTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pushDialog != null && pushDialog.isShowing()) {
                            pushDialog.dismiss();
                        }
                    }
                });
                confirmTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // One push request is sent per selected type, each for the row in
                        // clickedPosition; the dialog stays open until a push callback dismisses
                        // it.
                        if (searchEngineList != null) {

                            for (SendReportedDataTypeBean.ListBean bean : searchEngineList) {

                                if (bean.isSelected()) {
                                    pushLog(bean.getId());
                                }
                            }
                        }
                    }
                });
                pushDialog.show();
            } else {
                pushDialog.show();
            }

        }
        // Runs on each opening, so the types refresh every time; a code other than 200, an
        // unparsable body or an empty list leaves the adapter's current items unchanged.
        ServerApi.getProjectTypeList(context, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {

                SendReportedDataTypeBean sendReportedDataBean = JsonUtil.fromJson(response, SendReportedDataTypeBean.class);

                if (sendReportedDataBean != null) {
                    int code = sendReportedDataBean.getCode();
                    if (code == 200) {

                        searchEngineList = sendReportedDataBean.getList();
                        if (searchEngineList!=null && searchEngineList.size() > 0) {
                            if (searchEngineAdapter != null) {
                                searchEngineAdapter.setItems(searchEngineList);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showLong(context, "获取数据错误");
            }
        });
    }

    /**
     * Pauses the shared player only when it is playing; playingVoiceId and the tracked icon are
     * left as they are.
     */
    public void stopVoice(){
        if (AudioPlayer.isPlaying()) {
            AudioPlayer.pause();
        }
    }
    public interface ReplyListener {

        void onReply(int logId, int positionInDataList, int parentId, String replyContent);

    }

    /**
     * Receives reply taps from the comment count and from names in the comment view; while it is
     * null those taps do nothing.
     */
    public UpdateLogAdapter.OnItemActionListener replyListener;

    private Context context;
    private LayoutInflater inflater;

    /**
     * setData replaces this with the caller's own list object, so adding and removing rows here
     * also changes the caller's list.
     */
    private List<ATServiceContent.DataBean> dataList = new ArrayList<>();
    private int accountId;
    private String userName;
    private Drawable likedIcon;
    private Drawable unlikedIcon;
    private int clickedPosition;
    private boolean deleteHidden;
    private AlertDialog deleteDialog;
    private int userType;
    private boolean isManager;
    /**
     * -1 until some audio is started; afterwards the id of the log whose audio was started last.
     * It stays set after playback ends, so the next tap on that same row goes through the
     * voiceReady toggle.
     */
    private int playingVoiceId = -1;
    /**
     * Icon view of the row whose audio was started; set to null when playback completes or when
     * another audio tap stops it.
     */
    private View playingVoiceView;
    /**
     * Only used for repeated taps on the same row. After a play it is false, so the next tap there
     * just stops playback and sets it true; the tap after that plays again and sets it false.
     */
    private boolean voiceReady = true;

    /**
     * setCompoundDrawables draws with each drawable's existing bounds, so both like icons get
     * bounds here, both sized to the liked icon's minimum width and height.
     */
    public ItemRvLogListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        accountId = SpUtils.getInt("accountId", 0);
        userName = SpUtils.getString("userName", "");
        likedIcon = context.getResources().getDrawable(R.drawable.dianzan_ok_icon);
        Drawable drawable = likedIcon;
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), likedIcon.getMinimumHeight()); //设置边界
        unlikedIcon = context.getResources().getDrawable(R.drawable.dianzan_icon);
        unlikedIcon.setBounds(0, 0, likedIcon.getMinimumWidth(), likedIcon.getMinimumHeight()); //设置边界

        // userType defaults to -1 and isManager to false when nothing is stored; they govern the
        // avatar placeholder, replies by name, and the delete and push buttons.
        userType = SpUtils.getInt("userType", -1);
        isManager = SpUtils.getBoolean("is_mananger", false);
    }

    @Override
    public int getItemCount() {
        // A null list passed to setData counts as an empty list.
        return dataList != null ? dataList.size() : 0;
    }

    @NonNull
    @Override
    public ItemRvLogListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_uplog, parent, false));
    }


    /**
     * Sends an un-praise for logId. Success is detected by the body containing "200" anywhere. On
     * success the row that clickedPosition held when it was sent loses its liked flag, its count
     * drops by one, and the current user's entries are taken out of its praise list.
     */
    public void cancelLike(final int logId, final ViewHolder holder) {
        final int position = clickedPosition;
        ServerApi.logClickUnPraise(context, accountId + "", logId + "", new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                holder.mTxtItemMineLikenum.setClickable(true);

            }

            @Override
            public void onResponse(String responseBody, int i) {
                Log.e(TAG, "quxiao " + responseBody);
                // Clickability comes back on any reply, success or not, ending the block set in
                // onClick.
                holder.mTxtItemMineLikenum.setClickable(true);
                if (responseBody.contains("200")) {

                    dataList.get(position).setPraise(false);
                    dataList.get(position).setPointpraise(dataList.get(position).getPointpraise() - 1);
                    List<ATServiceContent.PraiseListBean> praiseList = dataList.get(position).getPraiseList();

                    for (int x = 0; x < praiseList.size(); x++) {
                        ATServiceContent.PraiseListBean praiseListBean = praiseList.get(x);
                        if (praiseListBean != null && praiseListBean.getAccountId() == accountId) {
                            praiseList.remove(praiseList.get(x));
                        }
                    }
                    dataList.get(position).setPraiseList(praiseList);
                    // Redraws every row, whereas addLike redraws only the changed one.
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Keeps the caller's list object itself. positionStart 0 redraws everything; any other value
     * notifies the items appended from that index to the end.
     */
    public void setData(List<ATServiceContent.DataBean> dataBeans, int positionStart) {
        this.dataList = dataBeans;
        if (positionStart == 0) {
            notifyDataSetChanged();
        } else {
            // The caller must pass the old size as positionStart, e.g. a list grown from 20 to 30
            // items with positionStart 20 notifies 10 inserts at indexes 20 to 29.
            notifyItemRangeInserted(positionStart, dataBeans.size() - positionStart);
        }
    }

    /**
     * Takes effect on the next bind: when true, the delete button stays hidden even for managers.
     */
    public void setDeleteHidden(boolean deleteHidden) {
        this.deleteHidden = deleteHidden;
    }

    /**
     * Holders are reused across rows, so most views are set in both branches of their check. The
     * top label changes only for istop 0 or 1, so any other value keeps what the holder showed for
     * its previous row.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final ATServiceContent.DataBean dataBean = dataList.get(position);
        int roleType = 0;
        // Maps the author's role to a local code: role 1 or 2 gives 30001, role 0 or 3 gives
        // 30002, and any other role leaves 0; only 30001 changes the placeholder below.
        switch (dataBean.getRoleType()) {
            case 1://专家
                roleType = 30001;
                break;
            case 2://技术人员
                roleType = 30001;
                break;
            case 3://其他
                roleType = 30002;
                break;
            case 0://普通用户
                roleType = 30002;
                break;
        }
        String photo = dataBean.getPhoto();
        Log.e("photo", "" + photo);
        if (!TextUtils.isEmpty(photo)) {
            // The placeholder depends on the viewer's userType, not the author's: for a 30001
            // author, viewer type 1 or 2 gets its own icon and any other type gets 0.
            int errorHead = R.drawable.yibanyonghu_tx_icon;
            if (roleType == 30001) {
                if (userType == 1) {
                    errorHead = R.drawable.zhuanjia_tx_icon;
                } else if (userType == 2) {
                    errorHead = R.drawable.nongjirenyuan_tx_icon;
                } else {
                    errorHead = 0;
                }
            }
            Glide.with(context).load(photo).apply(new RequestOptions().placeholder(errorHead).transform(new CircleCropTransform(context))).into(holder.mCivCenterphoto);
        } else {
            holder.mCivCenterphoto.setImageResource(R.drawable.yibanyonghu_tx_icon);
        }
        // A missing name, role or service area is shown as a fixed fallback text instead of
        // staying empty.
        if (!TextUtils.isEmpty(dataBean.getAccountName())) {
            holder.mName.setText(dataBean.getAccountName());
        } else {
            holder.mName.setText("未知");
        }
        if (!TextUtils.isEmpty(dataBean.getServiceArea())) {
            String serviceAres = dataBean.getServiceArea();
            // A value with a comma that parses as an Address is read as a JSON array holding one address object. Backslashes
            // are stripped and brackets dropped before parsing, e.g.
            // [{\"province\":\"P\",\"city\":\"C\"}] becomes {"province":"P","city":"C"}. Only the
            // province is shown, and an empty or literal "null" province shows as blank.
            if (serviceAres.contains(",")
                    && JsonUtil.fromJson(serviceAres.replaceAll("\\\\", "").replace("[", "").replace("]", ""), Address.class) != null) {
                serviceAres = serviceAres.replaceAll("\\\\", "");
                Address address = JsonUtil.fromJson(serviceAres.replace("[", "").replace("]", ""), Address.class);
                String province = address.getProvince();
                String city = address.getCity();
                String county = address.getCounty();
                String town = address.getTown();
                if (TextUtils.isEmpty(province) || "null".equals(province)) {
                    province = "";
                }
                if (TextUtils.isEmpty(city) || "null".equals(city)) {
                }
                holder.mNoticejob.setText(province);
            } else {
                // A value with no comma, or one that does not parse as an Address, is shown
                // unchanged.
                holder.mNoticejob.setText(serviceAres);
            }
        } else {
            holder.mNoticejob.setText("未知");
        }
        int pointpraise = dataBean.getPointpraise();
        holder.mTxtItemMineLikenum.setText(pointpraise + "");
        int visitcount = dataBean.getVisitcount();
        holder.mTxtItemMineZujinum.setText(visitcount + "");
        holder.mType.setText(dataBean.getTypeName());
        holder.mTime.setText(dataBean.getCreatetime());
        if (!TextUtils.isEmpty(dataBean.getRoleName())) {
            holder.mJob.setText(dataBean.getRoleName());
        } else {
            holder.mJob.setText("未知");
        }
        // Role 2 shows the first badge, role 1 the second, roles 0 and 3 neither; any other
        // nonzero role leaves both badges as the reused holder had them.
        if (dataBean.getRoleType() != 0) {
            if (dataBean.getRoleType() == 2) {
                holder.mAccountRoleType.setVisibility(View.VISIBLE);
                holder.mAccountRoleType2.setVisibility(View.INVISIBLE);
            } else if (dataBean.getRoleType() == 1) {
                holder.mAccountRoleType2.setVisibility(View.VISIBLE);
                holder.mAccountRoleType.setVisibility(View.INVISIBLE);
            } else if (dataBean.getRoleType() == 3) {
                holder.mAccountRoleType2.setVisibility(View.INVISIBLE);
                holder.mAccountRoleType.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.mAccountRoleType2.setVisibility(View.INVISIBLE);
            holder.mAccountRoleType.setVisibility(View.INVISIBLE);
        }
        if (dataBean.isPraise()) {
            holder.mTxtItemMineLikenum.setCompoundDrawables(likedIcon, null, null, null);
        } else {
            holder.mTxtItemMineLikenum.setCompoundDrawables(unlikedIcon, null, null, null);
        }
        Log.e("getContent", "" + dataBean.getContent());
        // An empty content falls back to the title.
        if (TextUtils.isEmpty(dataBean.getContent())) {
            holder.mContent.setText(dataBean.getTitle());
        } else {
            holder.mContent.setText(dataBean.getContent());
        }
        if (dataBean.isAudio()) {
            holder.mLinVoice.setVisibility(View.VISIBLE);
            holder.mTxtVoiceLength.setText(dataBean.getAudiolen() + "s");
            // For a row other than the last started one, this holder's icon is reset to the still
            // frame only while some icon is tracked. For the last started row, the tracked icon is
            // animated or stilled to match whether the shared player is playing.
            if (playingVoiceId != dataBean.getId()) {
                if (playingVoiceView != null) {
                    holder.mImgUploadLogVoicePlay.setBackgroundResource(R.drawable.yuyin04);
                    Log.e("VVVVVV", "1");
                } else {
                    Log.e("VVVVVV", "2");
                }
            } else {
                if (AudioPlayer.isPlaying()) {
                    if (playingVoiceView != null) {
                        Log.e("VVVVVV", "3");
                        playingVoiceView.setBackgroundResource(R.drawable.voice_play);
                        AnimationDrawable mAnim = (AnimationDrawable) playingVoiceView.getBackground();
                        mAnim.start();
                    }
                } else {
                    Log.e("VVVVVV", "4");
                    if (playingVoiceView != null) {
                        playingVoiceView.setBackgroundResource(R.drawable.yuyin04);
                    }
                }
            }

            holder.mLinVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any tracked icon is stilled and the shared player released first, so a tap
                    // always stops whatever was playing before deciding what to do.
                    if (playingVoiceView != null) {
                        playingVoiceView.setBackgroundResource(R.drawable.yuyin04);
                        AudioPlayer.release();
                        AudioPlayer.pause();
                        playingVoiceView = null;
                    }
                    String voicePath = "";
                    // Local rows keep their file path; server rows get baseUrl plus mobile/ in
                    // front, e.g. audiofile a.amr becomes baseUrl + mobile/a.amr.
                    if (dataBean.isLocalData()) {
                        voicePath = dataBean.getAudiofile();
                    } else {
                        voicePath = ApiConfig.baseUrl + "mobile/" + dataBean.getAudiofile();
                    }
                    // Tapping the same item again alternates between stopping and replaying
                    if (playingVoiceId == dataBean.getId()) {
                        if (voiceReady) {
                            // v is the whole voice layout, so the icon view is found inside it and
                            // becomes the tracked one.
                            playingVoiceView = v.findViewById(R.id.img_upload_log_voice_play);
                            playingVoiceView.setBackgroundResource(R.drawable.voice_play);
                            AnimationDrawable mAnim = (AnimationDrawable) playingVoiceView.getBackground();
                            mAnim.start();
                            final String finalVoicePath = voicePath;
                            Log.e("VOICE", finalVoicePath);
                            // On completion the icon stops animating and tracking is dropped,
                            // while playingVoiceId keeps this log's id.
                            AudioPlayer.play(finalVoicePath, new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    playingVoiceView.setBackgroundResource(R.drawable.yuyin04);
                                    playingVoiceView = null;
                                }
                            });
                            playingVoiceId = dataBean.getId();
                            voiceReady = false;
                        } else {
                            voiceReady = true;
                        }
                    } else {
                        // A tap on a different row always plays at once and makes that row the
                        // tracked one.
                        playingVoiceView = v.findViewById(R.id.img_upload_log_voice_play);
                        playingVoiceView.setBackgroundResource(R.drawable.voice_play);
                        AnimationDrawable mAnim = (AnimationDrawable) playingVoiceView.getBackground();
                        mAnim.start();
                        final String finalVoicePath1 = voicePath;
                        Log.e("VOICE", finalVoicePath1);
                        AudioPlayer.play(finalVoicePath1, new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                playingVoiceView.setBackgroundResource(R.drawable.yuyin04);
                                playingVoiceView = null;
                            }
                        });
                        playingVoiceId = dataBean.getId();
                        voiceReady = false;
                    }
                }
            });
        } else {
            holder.mLinVoice.setVisibility(View.GONE);
        }

        if (dataBean.isVideo()) {
            String videoImgUrl = "";
            // Local rows load the thumbnail path as is; server rows prefix MEDIA_BASE_URL and
            // mobile/, a different base than the audio path uses.
            if (dataBean.isLocalData()) {
                videoImgUrl = dataBean.getVideoimgpath();
            } else {
                videoImgUrl = ApiConfig.MEDIA_BASE_URL + "mobile/" + dataBean.getVideoimgpath();
            }

            final String videoUrl = videoImgUrl;
            holder.mRelVideoPlay.setVisibility(View.VISIBLE);
            if (context != null) {
                Glide.with(context).load(videoUrl).apply(new RequestOptions().placeholder(R.drawable.rz_mrx_bg).centerCrop()).into(holder.mImgVideoBg);
            }

            // The video length label is always hidden.
            holder.mTxtVideoLength.setVisibility(View.GONE);
            holder.mImgVideoPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("VideoUrl", dataBean.getVideofile() + "");
                    // A row with no video file ignores the tap; flag 11 is added only for local
                    // rows.
                    if (TextUtils.isEmpty(dataBean.getVideofile())) {
                        return;
                    }
                    Intent videoPlayIntent = new Intent(context, VideoPlayLogActivity.class);
                    videoPlayIntent.putExtra("path", dataBean.getVideofile());
                    videoPlayIntent.putExtra("content", dataBean.getContent());
                    videoPlayIntent.putExtra("imgurl", dataBean.getVideoimgpath());
                    videoPlayIntent.putExtra("title", dataBean.getTitle());
                    if (dataBean.isLocalData()) {
                        videoPlayIntent.putExtra("flag", 11);
                    }
                    context.startActivity(videoPlayIntent);
                }
            });
        } else {
            holder.mRelVideoPlay.setVisibility(View.GONE);
        }

        List<ATServiceContent.PraiseListBean> praiseList = dataBean.getPraiseList();
        List<ATServiceContent.ReplyListBean> replyList = dataBean.getReplyList();
        // The comment count is the size of the reply list, or 0 when there is none.
        int count = 0;
        if (replyList != null) {
            count = replyList.size();
        }
        holder.mTxtItemMineComment.setText("" + count);
        holder.mComments.setCommont(replyList, praiseList, accountId, position);
        // Splits on commas: a.jpg,b.jpg gives two URLs, the grid and the count text; a.jpg alone
        // gives the single image view; a lone comma splits to nothing, so picCount is 0 and all
        // three are hidden.
        String picsValue = dataBean.getPics();
        if (!TextUtils.isEmpty(picsValue)) {
            String[] pics = picsValue.split(",");
            List<String> picsList = new ArrayList<>();
            if (pics.length > 0)
                for (String pic : pics) {
                    picsList.add(ApiConfig.MEDIA_BASE_URL + pic);
                }
            int picCount = picsList.size();
            if (picCount == 0) {
                holder.mImg1.setVisibility(View.GONE);
                holder.mPic.setVisibility(View.GONE);
                holder.mTvImgCount.setVisibility(View.GONE);
            } else if (picCount == 1) {
                holder.mImg1.setVisibility(View.VISIBLE);
                holder.mImg1.setTag(holder);
                holder.mImg1.setOnClickListener(this);
                Glide.with(context).load(picsList.get(0)).apply(new RequestOptions().placeholder(R.drawable.zhanweitu_nongyezixun)).into(holder.mImg1);
                holder.mPic.setVisibility(View.GONE);
                holder.mTvImgCount.setVisibility(View.GONE);
            } else {
                holder.mImg1.setVisibility(View.GONE);
                holder.mPic.setVisibility(View.VISIBLE);
                holder.mTvImgCount.setVisibility(View.VISIBLE);
                NJGridImageAdapter adapter = new NJGridImageAdapter(context, picsList);
                adapter.setImages(picsList);
                holder.mPic.setAdapter(adapter);
                // img_count is a format string that receives the number of pictures.
                holder.mTvImgCount.setText(String.format(context.getResources().getString(R.string.img_count), picsList.size()));
            }
        } else {
            holder.mImg1.setVisibility(View.GONE);
            holder.mPic.setVisibility(View.GONE);
            holder.mTvImgCount.setVisibility(View.GONE);
        }
        holder.mUpdatelocation.setText(dataBean.getServiceplace());
        holder.mTxtItemMineLikenum.setTag(holder);
        holder.mTxtItemMineLikenum.setOnClickListener(this);
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(this);
        // A tap on the comment count asks for a top-level reply: parentId -1 and empty text.
        holder.mTxtItemMineComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyListener != null)
                    replyListener.onReply(dataBean.getId(), position, -1, "");

            }
        });
        holder.mComments.setReplyPeopleListener(new LogStarACommentView.OnReplyClickListener() {
            @Override
            public void onReplyClick(int targetId, String targetName) {
                // Replying to a named person goes through only for viewers with userType 2;
                // targetName is passed in the reply text slot.
                if (replyListener != null && userType == 2)
                    replyListener.onReply(dataBean.getId(), position, targetId, targetName);
            }
        });
        // The delete button shows only for managers while deleteHidden is false, and only then is
        // it tagged and wired to onClick.
        if (isManager && !deleteHidden) {
            holder.mImgDelete.setVisibility(View.VISIBLE);
            holder.mImgDelete.setTag(holder);
            holder.mImgDelete.setOnClickListener(this);
        } else {
            holder.mImgDelete.setVisibility(View.GONE);
        }

        switch (dataBean.getIstop()) {
            case 0:
                holder.mTvTop.setVisibility(View.GONE);
                break;
            case 1:
                holder.mTvTop.setVisibility(View.VISIBLE);
                break;
        }
        // The push button is hidden for every viewer; for managers it is still tagged and wired to
        // onClick.
        if (!isManager) {
            holder.mTvSend.setVisibility(View.GONE);

        } else {

            holder.mTvSend.setVisibility(View.GONE);
            holder.mTvSend.setTag(holder);
            holder.mTvSend.setOnClickListener(this);

        }
    }

    /**
     * Deletes the log on the server. On status 200 the row that clickedPosition held when the
     * deletion was confirmed is removed locally, and the server message is shown either way. An
     * empty body returns without a toast.
     */
    private void deleteLog(int logId) {
        final int position = clickedPosition;
        ServerApi.deleteServiceRecord(context, "" + logId, accountId + "", new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "删除失败！请稍后再试", Toast.LENGTH_SHORT).show();
                Log.e(TAG, "onError: " + e);
                // The error path also closes the confirmation dialog and shows a fixed failure
                // text.
                deleteDialog.dismiss();
            }

            @Override
            public void onResponse(String responseBody, int i) {
                Log.e(TAG, responseBody + "");
                if (TextUtils.isEmpty(responseBody)) {
                    return;
                }
                HashMap<String, Object> logListResultMap = JsonUtil.jsonToMap(responseBody);
                // The cast needs the map value to be a Double; a status of 200 arrives as 200.0
                // and still equals 200.
                double status = (double) logListResultMap.get("status");
                String msg = (String) logListResultMap.get("message");
                if (status == 200) {
                    // Removes by object, then notifies only that index, so the later rows move up
                    // without a full redraw.
                    dataList.remove(dataList.get(position));
                    notifyItemRemoved(position);
                }
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reads clickedPosition when confirm is tapped, so it pushes the row last clicked in the list.
     * A JSON reply with status and message shows the message and closes the dialog whatever the
     * status; any other body is only printed and leaves the dialog open.
     */
    private void pushLog(String typeId) {
                ServerApi.pushActivity(context, dataList.get(clickedPosition).getId(), typeId, accountId, new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (pushDialog != null && pushDialog.isShowing()) {
                            pushDialog.dismiss();
                        }
                        ToastUtil.showLong(context, "推送失败");
                    }

                    @Override
                    public void onResponse(String responseBody, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            int status = jsonObject.getInt("status");
                            String message = jsonObject.getString("message");
                            ToastUtil.showLong(context, message);
                            if (pushDialog != null && pushDialog.isShowing()) {
                                pushDialog.dismiss();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });


    }

    /**
     * Sends a praise for logId. On status 200, and only while the position clicked for it is still
     * inside the list, that row is marked liked and its count rises by one. An entry for the
     * current user is also put at the front of its praise list, and only that row is redrawn.
     */
    public void addLike(final int logId, final ViewHolder holder) {
        final int position = clickedPosition;
        ServerApi.logClickPraise(context, accountId + "", logId + "", new StringCallback() {
            ATServiceContent.PraiseListBean praiseItem;

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("start_error", e.getMessage() + "");
                Toast.makeText(context, "点赞失败，请稍后再试", Toast.LENGTH_SHORT).show();
                holder.mTxtItemMineLikenum.setClickable(true);

            }

            @Override
            public void onResponse(String responseBody, int i) {
                Log.e(TAG, "chenggong" + responseBody);
                holder.mTxtItemMineLikenum.setClickable(true);
                LogPriseBean result = JsonUtil.fromJson(responseBody, LogPriseBean.class);
                // The size check covers a list that shrank, e.g. after a delete, before this reply
                // came back.
                if (result.getStatus() == 200 && dataList.size() > position) {

                    dataList.get(position).setPraise(true);
                    dataList.get(position).setPointpraise(dataList.get(position).getPointpraise() + 1);
                    List<ATServiceContent.PraiseListBean> praiseList = dataList.get(position).getPraiseList();

                    // With no earlier praises, a new list is made and the user's entry is prepared
                    // from the stored account id and user name.
                    if(praiseList==null || praiseList.size() < 1) {
                        praiseList = new ArrayList<>();
                        praiseItem = new ATServiceContent.PraiseListBean();
                        praiseItem.setAccountId(accountId);
                        praiseItem.setAccountName(userName);
                    }

                    for (int x = 0; x < praiseList.size(); x++) {

                        ATServiceContent.PraiseListBean praise = praiseList.get(x);
                        if (praise!=null&&praise.getAccountId() != accountId) {
                            praiseItem = new ATServiceContent.PraiseListBean();
                            praiseItem.setAccountId(accountId);
                            praiseItem.setAccountName(userName);
                        }
                    }

                    // Inserted at index 0 so the newest praise is shown first.
                    praiseList.add(0,praiseItem);

                    dataList.get(position).setPraiseList(praiseList);
                    notifyItemChanged(position);
                }
            }
        });
    }

    /**
     * Puts a reply at the front of row posiion's reply list, creating the list when it is null,
     * with the result's content and its account name or a fallback name. Then every row is
     * redrawn. posiion must be a valid index into dataList.
     */
    public void addReply(LogResultBean logResultBean, int posiion) {
        ATServiceContent.DataBean dataBean = dataList.get(posiion);
        List<ATServiceContent.ReplyListBean> replyList = dataBean.getReplyList();
        if(replyList==null){
            replyList = new ArrayList<>();
        }
        ATServiceContent.ReplyListBean replyListBean = new ATServiceContent.ReplyListBean();
        replyListBean.setContent(logResultBean.getResult().getContent());
        if (!TextUtils.isEmpty(logResultBean.getResult().getAccountname())) {
            replyListBean.setAccountname(logResultBean.getResult().getAccountname());
        } else {
            replyListBean.setAccountname("未知");
        }
        replyList.add(0, replyListBean);
        dataBean.setReplyList(replyList);
        notifyDataSetChanged();
    }

    /**
     * Replaces any earlier listener; passing null turns reply taps off.
     */
    public void setReplyListener(UpdateLogAdapter.OnItemActionListener replyListener) {
        this.replyListener = replyListener;
    }


    /**
     * ButterKnife.bind in the constructor fills each annotated field from the inflated item_uplog
     * row, and the adapter reads these fields directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_centerphoto)
        CustomRoundAngleImageView mCivCenterphoto;
        @BindView(R.id.account_role_type)
        ImageView mAccountRoleType;
        @BindView(R.id.account_role_type2)
        ImageView mAccountRoleType2;
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.type)
        TextView mType;
        @BindView(R.id.tv_top_item_uplog)
        TextView mTvTop;
        @BindView(R.id.time)
        TextView mTime;
        @BindView(R.id.job)
        TextView mJob;
        @BindView(R.id.noticejob)
        TextView mNoticejob;
        @BindView(R.id.servicearea)
        TextView mServicearea;
        @BindView(R.id.img_delete)
        LinearLayout mImgDelete;
        @BindView(R.id.notice)
        TextView mNotice;
        @BindView(R.id.content)
        ExpandText mContent;
        @BindView(R.id.img1_item_uplog)
        ImageView mImg1;
        @BindView(R.id.guideline)
        Guideline mGuideline;
        @BindView(R.id.pic)
        ATMyGridView mPic;
        @BindView(R.id.tv_img_count_item_uplog)
        TextView mTvImgCount;
        /**
         * Declared as a plain View because the adapter only swaps its background.
         */
        @BindView(R.id.img_upload_log_voice_play)
        View mImgUploadLogVoicePlay;
        @BindView(R.id.rl_upload_log_voice_play)
        RelativeLayout mRlUploadLogVoicePlay;
        @BindView(R.id.txt_voice_length)
        TextView mTxtVoiceLength;
        @BindView(R.id.lin_voice)
        LinearLayout mLinVoice;
        @BindView(R.id.img_video_bg)
        ImageView mImgVideoBg;
        @BindView(R.id.img_video_play)
        ImageView mImgVideoPlay;
        @BindView(R.id.txt_video_length)
        TextView mTxtVideoLength;
        @BindView(R.id.rel_video_play)
        LinearLayout mRelVideoPlay;
        @BindView(R.id.updatelocation)
        TextView mUpdatelocation;
        @BindView(R.id.tv_send_item_uplog)
        TextView mTvSend;
        @BindView(R.id.txt_item_mine_likenum)
        TextView mTxtItemMineLikenum;
        @BindView(R.id.txt_item_mine_zujinum)
        TextView mTxtItemMineZujinum;
        @BindView(R.id.txt_item_mine_comment)
        TextView mTxtItemMineComment;
        @BindView(R.id.comments)
        LogStarACommentView mComments;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
