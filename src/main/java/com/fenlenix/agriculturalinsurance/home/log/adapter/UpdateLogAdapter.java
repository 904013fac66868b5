/*
 * Feeds an AdapterView list of service log entries, one recycled row per entry, and carries out
 * the actions on each row. getView fills a ViewHolder from an ATServiceContent.DataBean and wires
 * click handlers that call ServerApi. The callbacks edit the shared items list in place and call
 * notifyDataSetChanged, so rows are redrawn from the changed beans. Voice playback state is kept
 * on the adapter and shared by every row. Account id, user name, user type and the manager flag
 * are read from SpUtils once, in the constructor, so a login change needs a new adapter.
 */
package com.fenlenix.agriculturalinsurance.home.log.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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
import com.fenlenix.agriculturalinsurance.common.utils.ImageGallery.ImageGalleryActivity;
import com.fenlenix.agriculturalinsurance.common.utils.AudioPlayer;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.ATMyGridView;
import com.fenlenix.agriculturalinsurance.common.view.CircleCropTransform;
import com.fenlenix.agriculturalinsurance.common.view.CustomRoundAngleImageView;
import com.fenlenix.agriculturalinsurance.common.view.DialogUtils;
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
 * Also acts as the click listener for every row's single-image view and send button; onClick tells
 * them apart by view id and reads the needed data from the view's tag.
 */
public class UpdateLogAdapter extends BaseAdapter implements View.OnClickListener {
    private static final String TAG = "ContentValues";
    /**
     * After setItems it holds the caller's list itself, so the deletions and the like and reply
     * changes made here also show up in the caller's list.
     */
    private List<ATServiceContent.DataBean> items = new ArrayList<>();
    /**
     * Voice state shared by all rows: playingVoiceId is the id of the entry last started (-1
     * before any), playingVoiceView is the play icon last set animating or null, and
     * shouldPlayVoice decides whether a tap on that same entry starts it again.
     */
    private View playingVoiceView;
    private boolean shouldPlayVoice = true;
    private int playingVoiceId = -1;
    Context context;
    /**
     * Set by setHideDelete; when true, the delete control stays hidden even for managers.
     */
    private boolean hideDelete;
    private final Drawable unlikedIcon;
    private final Drawable likedIcon;
    private final int userType;
    /**
     * The preference default of 0 is treated by the row click handler as not logged in.
     */
    private int accountId;
    private final String userName;

    /**
     * Row index whose entry pushToSearchEngine sends; set from the send button's tag just before
     * the push dialog opens.
     */
    private int sendPosition;
    /**
     * Built on first use and then reused; the type adapter inside it is refilled each time the
     * dialog is opened.
     */
    private Dialog pushDialog;
    /**
     * Latest type list from the server; the confirm button scans it for entries marked selected.
     */
    private List<SendReportedDataTypeBean.ListBean> pushTypes;
    private ReportTypeAdapter pushTypeAdapter;
    private boolean isManager;

    public UpdateLogAdapter(Context context) {
        this.context = context;
        accountId = SpUtils.getInt("accountId", 0);
        userName = SpUtils.getString("userName", "");
        likedIcon = context.getResources().getDrawable(R.drawable.dianzan_ok_icon);
        // Both like icons get the liked icon's minimum size as bounds, so swapping them keeps the
        // count text in place; setCompoundDrawables draws with these bounds, so they must be set
        // here.
        likedIcon.setBounds(0, 0, likedIcon.getMinimumWidth(), likedIcon.getMinimumHeight());
        unlikedIcon = context.getResources().getDrawable(R.drawable.dianzan_icon);
        unlikedIcon.setBounds(0, 0, likedIcon.getMinimumWidth(), likedIcon.getMinimumHeight());
        userType = SpUtils.getInt("userType", -1);
        // isManager controls the send button in each row and, together with hideDelete, the delete
        // control.
        isManager = SpUtils.getBoolean("is_mananger", false);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * No bean or stable id is exposed: every position yields null and 0, and the row code reads
     * items directly by position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Reuses convertView and its tagged holder when the list offers one, so each branch below sets
     * the view state explicitly; otherwise a recycled row would keep the previous entry's
     * visibility or icons.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        final ViewHolder holder;
        final ATServiceContent.DataBean item = items.get(position);


        if (convertView == null) {
            // Inflated with a null parent, so the row root's layout attributes are not resolved
            // against the list.
            view = LayoutInflater.from(context).inflate(R.layout.item_uplog, null, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }

        // roleType 1 or 2 maps to 30001, and 0 or 3 to 30002; any other value leaves 0. Only 30001
        // changes the placeholder below.
        int identity_type = 0;
        //头像
        int roleType = item.getRoleType();
        switch (roleType) {
            case 0: //种植户
                identity_type = 30002;
                break;
            case 1:     //专家
            case 2:     //农机人员
                identity_type = 30001;
                break;
            case 3:     //作业队
                identity_type = 30002;
                break;
        }
        String phohoto = item.getPhoto();   //头像
        Log.e("photo", "" + phohoto);
        if (!TextUtils.isEmpty(phohoto)) {
            int resDeFaultId = R.drawable.yibanyonghu_tx_icon;   //默认头像
            // For 30001 the placeholder follows the viewing user's userType, not the entry's role.
            // For example, roleType 1 with userType 2 gives the nongjirenyuan icon, while userType
            // 0 gives resource id 0.
            if (identity_type == 30001) {
                if (userType == 1) {   //专家
                    resDeFaultId = R.drawable.zhuanjia_tx_icon;
                } else if (userType == 2) {   //农机人员
                    resDeFaultId = R.drawable.nongjirenyuan_tx_icon;
                } else {
                    resDeFaultId = 0;
                }
            }
            // Glide loads the photo asynchronously into the recycled view with CircleCropTransform
            // applied, and the new request replaces any earlier one on that view.
            RequestOptions myOptions = new RequestOptions()
                    .placeholder(resDeFaultId)
                    .transform(new CircleCropTransform(context));
            Glide.with(context)
                    .load(phohoto)
                    .apply(myOptions)
                    .into(holder.civCenterphoto);
        } else {
            holder.civCenterphoto.setImageResource(R.drawable.yibanyonghu_tx_icon);

        }
        //姓名
        if (!TextUtils.isEmpty(item.getAccountName())) {
            holder.name.setText(item.getAccountName());
        } else {
            holder.name.setText("未知");
        }
        //服务区域
        String servicearea = item.getServiceArea();
        if (!TextUtils.isEmpty(servicearea)) {  //地址
            // A value with a comma that parses as an Address is treated as JSON. The square brackets are stripped so that a
            // one-element list such as [{...}] parses as a single Address object.
            if (servicearea.contains(",")
                    && JsonUtil.fromJson(servicearea.replaceAll("\\\\", "").replace("[", "").replace("]", ""), Address.class) != null) {
                Address addrList = null;
                servicearea = servicearea.replaceAll("\\\\", "");
                servicearea = servicearea.replace("[", "");
                servicearea = servicearea.replace("]", "");
                addrList = JsonUtil.fromJson(servicearea, Address.class);
                String Province = addrList.getProvince();   //省
                String city = addrList.getCity();   //市
                String county = addrList.getCounty();   //县
                String town = addrList.getTown();   //乡
                // A missing part, or the literal text null, becomes empty, so the word null is
                // never displayed.
                if (TextUtils.isEmpty(Province) || "null".equals(Province)) {
                    Province = "";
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
                // Only the province is displayed. A value without a comma, or one that does not
                // parse as an Address, is shown as raw text.
                holder.noticejob.setText(Province);
            } else {
                holder.noticejob.setText(servicearea);
            }
        } else {
            holder.noticejob.setText("未知");
        }

        // Counts are shown as plain numbers, so a zero is displayed as 0 rather than hidden.
        int likenum = item.getPointpraise();  //点赞人数

        holder.likenum.setText(likenum + "");
        int pointunm = item.getVisitcount();  //点击量
        holder.pointnum.setText(pointunm + "");

        //认证类型
        holder.type.setText(item.getTypeName());
        //发送时间
        holder.time.setText(item.getCreatetime());

        //服务类型
        String acountrolename = item.getRoleName();
        if (!TextUtils.isEmpty(acountrolename)) {
            holder.job.setText(acountrolename);
        } else {
            holder.job.setText("未知");
        }

        // Badges: roleType 2 shows accountRoleType, 1 shows accountRoleType2, and 0 or 3 hide
        // both; other non-zero values change neither badge.
        int isrenzheng = item.getRoleType();   //0普通用户1，专家，2，农机人员 3作业队
        if (isrenzheng != 0) {
            if (item.getRoleType() == 2) {  //农机人员
                holder.accountRoleType.setVisibility(View.VISIBLE);
                holder.accountRoleType2.setVisibility(View.INVISIBLE);
            } else if (item.getRoleType() == 1) {  //专家
                holder.accountRoleType2.setVisibility(View.VISIBLE);
                holder.accountRoleType.setVisibility(View.INVISIBLE);
            } else if (item.getRoleType() == 3) { //作业队
                holder.accountRoleType2.setVisibility(View.INVISIBLE);
                holder.accountRoleType.setVisibility(View.INVISIBLE);
            }
        } else {   //不是认证用户
            holder.accountRoleType2.setVisibility(View.INVISIBLE);
            holder.accountRoleType.setVisibility(View.INVISIBLE);
        }

        // The icon follows the bean's praise flag, which the like and unlike callbacks flip before
        // redrawing.
        boolean isLike = item.isPraise();  //是否点赞
        //点赞数
        if (isLike) {
            holder.likenum.setCompoundDrawables(likedIcon, null, null, null);
        } else {
            holder.likenum.setCompoundDrawables(unlikedIcon, null, null, null);
        }


        //内容
        Log.e("getContent", "" + item.getContent());
        // Uses the title when the entry has no content text.
        if (TextUtils.isEmpty(item.getContent())) {
            holder.content.setText(item.getTitle());
        } else {
            holder.content.setText(item.getContent());
        }


        //语音
        boolean isaudioStr = item.isAudio();
        if (isaudioStr) {
            holder.voiceLin.setVisibility(View.VISIBLE);
            holder.voiceLength.setText(item.getAudiolen() + "s");
            // Redraws the voice icon. If this row is not the last-started entry and some icon is
            // recorded as playing, this row's icon is reset to the still frame, since a recycled
            // row may still show the animation. If it is the last-started entry, the shared
            // playingVoiceView (not this holder's view) is restarted when AudioPlayer.isPlaying is
            // true and set to the still frame otherwise.
            if (playingVoiceId != item.getId()) {
                if (playingVoiceView != null) {
                    holder.voicePlay.setBackgroundResource(R.drawable.yuyin04);
                    Log.e("VVVVVV", "1");
                } else {
                    Log.e("VVVVVV", "2");
                }
            } else {
                if (AudioPlayer.isPlaying()) {
                    if (playingVoiceView != null) {
                        Log.e("VVVVVV", "3");
                        playingVoiceView.setBackgroundResource(R.drawable.voice_play);
                        ((AnimationDrawable) playingVoiceView.getBackground()).start();
                    }
                } else {
                    Log.e("VVVVVV", "4");
                    if (playingVoiceView != null) {
                        playingVoiceView.setBackgroundResource(R.drawable.yuyin04);
                    }
                }
            }
            // On a tap, any recorded icon is first reset and AudioPlayer.pause is called. Then a
            // tap on the same entry toggles and a tap on another entry plays. Trace for entry A:
            // the first tap plays A and sets playingVoiceId to A and shouldPlayVoice to false; the
            // second tap pauses and sets shouldPlayVoice to true; the third plays A again. Tapping
            // B while A plays pauses A and starts B.
            holder.voiceLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (playingVoiceView != null) {
                        playingVoiceView.setBackgroundResource(R.drawable.yuyin04);
                        AudioPlayer.pause();
                        AudioPlayer.pause();
                        playingVoiceView = null;
                    }
                    String audiofile;
                    // Local entries keep their path. Remote ones become
                    // ApiConfig.baseUrl + "mobile/" + file, e.g. "a.amr" turns into
                    // base + "mobile/a.amr".
                    if (item.isLocalData()) {
                        audiofile = item.getAudiofile();
                    } else {
                        audiofile = ApiConfig.baseUrl + "mobile/" + item.getAudiofile();
                    }
                    if (playingVoiceId == item.getId()) {
                        if (shouldPlayVoice) {
                            // The icon is found inside the tapped voiceLin and recorded, so the
                            // completion callback, the next tap and later redraws can reset it.
                            playingVoiceView = v.findViewById(R.id.img_upload_log_voice_play);
                            playingVoiceView.setBackgroundResource(R.drawable.voice_play);
                            ((AnimationDrawable) playingVoiceView.getBackground()).start();
                            Log.e("VOICE", audiofile);
                            AudioPlayer.play(
                                    audiofile,
                                    new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            // On completion the icon returns to the still frame
                                            // and the shared reference is cleared, so redraws stop
                                            // treating it as animating.
                                            playingVoiceView.setBackgroundResource(R.drawable.yuyin04);
                                            playingVoiceView = null;
                                        }
                                    });
                            playingVoiceId = item.getId();
                            shouldPlayVoice = false;
                        } else {
                            shouldPlayVoice = true;
                        }
                    } else {
                        playingVoiceView = v.findViewById(R.id.img_upload_log_voice_play);
                        playingVoiceView.setBackgroundResource(R.drawable.voice_play);
                        ((AnimationDrawable) playingVoiceView.getBackground()).start();
                        Log.e("VOICE", audiofile);
                        AudioPlayer.play(
                                audiofile,
                                new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        playingVoiceView.setBackgroundResource(R.drawable.yuyin04);
                                        playingVoiceView = null;
                                    }
                                });
                        playingVoiceId = item.getId();
                        shouldPlayVoice = false;
                    }
                }
            });
        } else {
            holder.voiceLin.setVisibility(View.GONE);
        }

        //视频
        if (item.isVideo()) {
            String basePath = null;
            if (item.isLocalData()) {
                basePath = item.getVideoimgpath();
            } else {
                // The video cover uses ApiConfig.baseUrl, as the voice does.
                basePath = ApiConfig.baseUrl + "mobile/" + item.getVideoimgpath();
            }
            holder.relVideoPlay.setVisibility(View.VISIBLE);
            if (context != null) {
                // The cover is loaded only while a context is held; centerCrop fills the cover
                // view.
                Glide.with(context).load(basePath).apply(new RequestOptions().placeholder(R.drawable.rz_mrx_bg).centerCrop()).into(holder.imgVideoBg);
            }
            // The duration label is always hidden for video entries.
            holder.txtVideoLength.setVisibility(View.GONE);
            // Opens the player only when the entry has a video file. The file and cover paths are
            // passed as stored in the bean, without the base URL used for the cover above; local
            // entries add a flag extra of 11.
            holder.imgVideoPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("VideoUrl", item.getVideofile() + "");
                    if (!TextUtils.isEmpty(item.getVideofile())) {
                        Intent intent = new Intent(context, VideoPlayLogActivity.class);
                        intent.putExtra("path",item.getVideofile());
                        intent.putExtra("content",item.getContent());
                        intent.putExtra("imgurl",item.getVideoimgpath());
                        intent.putExtra("title",item.getTitle());

                        if (item.isLocalData()) {
                            intent.putExtra("flag", 11);
                        }
                        context.startActivity(intent);
                    }
                }
            });
        } else {
            holder.relVideoPlay.setVisibility(View.GONE);
        }


        // Both lists and the viewer's account id go to the comment view. The comment count shown
        // is the reply list's size, or 0 when the list is null.
        List<ATServiceContent.PraiseListBean> zanlistData = item.getPraiseList();  //点赞列表
        List<ATServiceContent.ReplyListBean> praiseListBeans = item.getReplyList();

        int praiseListSize = 0;
        if (praiseListBeans != null) {
            praiseListSize = praiseListBeans.size();
        }
        holder.txtitemminecomment.setText(praiseListSize + "");  //评论数

        //点赞和评论列表
        holder.comments.setCommont(praiseListBeans, zanlistData, accountId, position);
        //图片
        String picsstr = item.getPics();  //逗号相隔的图片字符串
        if (!TextUtils.isEmpty(picsstr)) { //图片显示
            // Each comma-separated piece is prefixed with ApiConfig.baseUrl, without the mobile/
            // segment used for voice and video. "a.jpg,b.jpg" gives two URLs, which are shown in
            // the grid with a count label, while a single name uses the single image view. A
            // string such as "," splits into no pieces and hides all three image views.
            String[] picArray = picsstr.split(",");
            List<String> photoUrl = new ArrayList<>();
            int lengtt = picArray.length;

            if (lengtt > 0) {
                for (String str : picArray) {

                    photoUrl.add(ApiConfig.baseUrl + str);
                }
            }
            int photoSize = photoUrl.size();
            if (photoSize != 0) {
                if (photoSize == 1) {
                    holder.mImg1.setVisibility(View.VISIBLE);
                    // The URL is kept in the tag so the adapter-wide onClick can open the gallery
                    // for it without a listener per row.
                    holder.mImg1.setTag(photoUrl.get(0));
                    holder.mImg1.setOnClickListener(this);
                    Glide.with(context)
                            .load(photoUrl.get(0))
                            .apply(new RequestOptions().placeholder(R.drawable.zhanweitu_nongyezixun))
                            .into(holder.mImg1);
                    holder.pic.setVisibility(View.GONE);
                    holder.mTvImgCount.setVisibility(View.GONE);
                } else {
                    holder.mImg1.setVisibility(View.GONE);
                    holder.pic.setVisibility(View.VISIBLE);
                    holder.mTvImgCount.setVisibility(View.VISIBLE);
                    // A new grid adapter is made on each bind, so a recycled grid never keeps the
                    // previous entry's images.
                    NJGridImageAdapter gridAdapter = new NJGridImageAdapter(context, photoUrl);
                    gridAdapter.setImages(photoUrl);
                    holder.pic.setAdapter(gridAdapter);
                    // The count label formats the img_count string with the number of URLs.
                    holder.mTvImgCount.setText(String.format(context.getResources().getString(R.string.img_count), photoUrl.size()));
                }
            } else {
                holder.mImg1.setVisibility(View.GONE);
                holder.pic.setVisibility(View.GONE);
                holder.mTvImgCount.setVisibility(View.GONE);
            }
        } else {
            holder.mImg1.setVisibility(View.GONE);
            holder.pic.setVisibility(View.GONE);
            holder.mTvImgCount.setVisibility(View.GONE);
        }
        //地点
        holder.location.setText(item.getServiceplace());
        //点赞
        holder.likenum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = item.getId();
                boolean isLike = item.isPraise();
                // The choice uses the bean's current flag, which the callbacks update, so each tap
                // reverses the last successful result. The control stays unclickable until the
                // request returns, which blocks a duplicate request; every callback of both
                // requests makes it clickable again.
                if (isLike) {
                    cancelPraise(id, position, holder);
                    holder.likenum.setClickable(false);
                } else {
                    praise(id, position, holder);
                    holder.likenum.setClickable(false);
                }
            }
        });

        //条目的点击
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user with no stored account id gets a prompt to register or log in instead of
                // the details screen.
                if (accountId == 0) {  //没有登录或注册
                    //弹窗
                    DialogUtils.Builder builder = new DialogUtils.Builder(context);
                    builder.setTitle("提示")
                            .setMessage("无法获取登录信息，请注册或登录。")
                            .setPositiveButton("注册/登录", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    context.startActivity(intent);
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
                } else {
                    // The details screen receives the entry's fields as extras; the video and
                    // picture extras are added only when the entry has them.
                    Intent intent = new Intent(context, LogDetailsActivity.class);
                    intent.putExtra("id", item.getId());
                    intent.putExtra("name", item.getAccountName());
                    if (item.isVideo()) {
                        intent.putExtra("video", item.getVideofile());
                        intent.putExtra("videoImg", item.getVideoimgpath());
                    }
                    if(item.isPic()){
                        intent.putExtra("pics", item.getPics());
                    }
                    intent.putExtra("head", item.getPhoto());
                    intent.putExtra("content", item.getContent());
                    intent.putExtra("time", item.getCreatetime());
                    intent.putExtra("isGuiji", item.isHavepath());
                    intent.putExtra("pathId", item.getPathId());
                    intent.putExtra("isLike", item.isPraise());
                    intent.putExtra("address", item.getServiceplace());
                    intent.putExtra("typeName",item.getTypeName());
                    context.startActivity(intent);
                }
            }
        });


        //写评论
        holder.txtitemminecomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reply to the log itself is signalled with reply id -1 and an empty name.
                if (actionListener != null) {
                    actionListener.onReply(item.getId(), position, -1, "");
                }
            }
        });

        //点击评论
        holder.comments.setReplyPeopleListener(new LogStarACommentView.OnReplyClickListener() {
            @Override
            public void onReplyClick(int replyId, String replyName) {
                // Taps on a specific comment are forwarded only when the viewer's userType is 2;
                // for other users they do nothing.
                if (actionListener != null && userType == 2) {
                    actionListener.onReply(item.getId(), position, replyId, replyName);
                }
            }
        });

        // The delete control appears only for managers while hideDelete is false; its listener
        // captures this row's item and position.
        if (isManager && !hideDelete) {
            holder.img_delete.setVisibility(View.VISIBLE);
            holder.img_delete.setOnClickListener(new DeleteClickListener(this, item, position));
        } else {
            holder.img_delete.setVisibility(View.GONE);
        }


        int istop = item.getIstop();  //0未置顶 1置顶
        // Top badge: 0 hides it and 1 shows it; other values leave the previous visibility.
        switch (istop) {
            case 0:
                holder.mTvTopItemUplog.setVisibility(View.GONE);
                break;
            case 1:
                holder.mTvTopItemUplog.setVisibility(View.VISIBLE);
                break;
        }

        if (!isManager) {
            holder.mTvSend.setVisibility(View.GONE);
        } else {
            holder.mTvSend.setVisibility(View.VISIBLE);
            // The row position travels in the tag and is read back into sendPosition when the
            // button is tapped.
            holder.mTvSend.setTag(Integer.valueOf(position));
            holder.mTvSend.setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        // For the single image, opens the gallery at index 0 with that one URL. For the send
        // button, records its row and opens the push dialog.
        switch (view.getId()) {
            case R.id.img1_item_uplog:
                String picUrl = (String) view.getTag();
                String[] picArray = {picUrl};
                // The gallery is started with the application context.
                ImageGalleryActivity.start(context.getApplicationContext(), picArray, 0);
                break;
            case R.id.tv_send_item_uplog:
                sendPosition = (int) view.getTag();
                showPushDialog();
                break;
        }
    }

    /**
     * Shows the push dialog, building it only once: transparent background, not closed by outside
     * touches, and 0.8 of the screen width (a 1080-pixel screen gives 864). Each call also
     * requests the type list again; a response with code 200 and a non-empty list is passed to
     * pushTypeAdapter.setItems, so the choices refresh while the dialog is open.
     */
    private void showPushDialog() {
        if (context != null) {
            if (pushDialog == null) {
                pushDialog = new Dialog(context);
                Window window = pushDialog.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
                pushDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_push_search_engine, null);
                pushDialog.setContentView(view);
                //设置大小
                int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                //设置宽度为屏幕宽度的0.8
                layoutParams.width = (int) (screenWidth * 0.8);
                pushDialog.setCanceledOnTouchOutside(false);
                pushDialog.getWindow().setAttributes(layoutParams);
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_dialog_push_search_engine);
                TextView tvConcel = (TextView) view.findViewById(R.id.tv_concel_dialog_push_search_engine);
                TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm_dialog_push_search_engine);
                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                if (pushTypeAdapter == null) {
                    pushTypeAdapter = new ReportTypeAdapter(context);
                }
                recyclerView.setAdapter(pushTypeAdapter);
                tvConcel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pushDialog != null) {
                            if (pushDialog.isShowing()) {
                                pushDialog.dismiss();
                            }
                        }
                    }
                });
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm sends one push request per selected type for the entry at
                        // sendPosition; with no list or no selection nothing is sent and the
                        // dialog stays open.
                        if (pushTypes != null) {
                            for (SendReportedDataTypeBean.ListBean type : pushTypes) {
                                if (type.isSelected()) {
                                    pushToSearchEngine(type.getId());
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
        // Runs on every call, whether the dialog was just built or reused.
        ServerApi.getProjectTypeList(context, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showLong(context, "获取数据错误");
            }

            @Override
            public void onResponse(String response, int id) {
                SendReportedDataTypeBean bean = JsonUtil.fromJson(response, SendReportedDataTypeBean.class);
                if (bean != null) {
                    if (bean.getCode() == 200) {
                        pushTypes = bean.getList();
                        if (pushTypes != null && pushTypes.size() > 0) {
                            if (pushTypeAdapter != null) {
                                pushTypeAdapter.setItems(pushTypes);
                            }
                        }
                    }
                }
            }
        });

    }

    public interface OnItemActionListener {
        void onReply(int logId, int logPosition, int rerlyUserId, String replyName);
    }

    /**
     * Set by the host through setActionListener; while it is null, reply taps are ignored.
     */
    public OnItemActionListener actionListener;
    /**
     * Assigned by DeleteClickListener when the confirmation opens; deleteItem's error callback
     * dismisses it.
     */
    AlertDialog deleteDialog;

    public void setActionListener(OnItemActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Calls ServerApi.deleteServiceRecord with the log id and the current account id. In a
     * non-empty response, a status that unboxes to 200 removes the entry at the captured position
     * and redraws the list; the server message is toasted either way. The position was captured
     * when the row was bound, so it must still index the same entry when the response arrives.
     */
    void deleteItem(int id, final int position) {   //这里删除
        ServerApi.deleteServiceRecord(context, "" + id, "" + accountId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "删除失败！请稍后再试", Toast.LENGTH_SHORT).show();
                Log.e(TAG, "onError: " + e);
                deleteDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "" + response);
                if (!TextUtils.isEmpty(response)) {
                    HashMap<String, Object> hs = JsonUtil.jsonToMap(response);
                    Double status = (Double) hs.get("status");
                    String msg = (String) hs.get("message");
                    if (status == 200) {
                        items.remove(items.get(position));
                        notifyDataSetChanged();
                    }
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Pauses only when AudioPlayer reports playback; the shared icon and ids are left unchanged.
     */
    public void stopVoice() {
        if (AudioPlayer.isPlaying()) {
            AudioPlayer.pause();
        }

    }

    /**
     * 推送信息到搜索引擎
     */
    private void pushToSearchEngine(String typeId) {
        // Pushes the entry at sendPosition with the chosen type id and the account id. The
        // response's status is read but does not decide anything: the server message is shown and
        // the dialog is closed whatever it is, while unparseable JSON leaves the dialog open.
        ServerApi.pushActivity(context, items.get(sendPosition).getId(), typeId, accountId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (pushDialog != null) {
                    if (pushDialog.isShowing()) {
                        pushDialog.dismiss();
                    }
                }
                ToastUtil.showLong(context, "推送失败");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject json = new JSONObject(response);
                    json.getInt("status");
                    String message = json.getString("message");
                    ToastUtil.showLong(context, message);
                    if (pushDialog != null) {
                        if (pushDialog.isShowing()) {
                            pushDialog.dismiss();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Holds one row's views; the constructor binds every annotated field through ButterKnife, so
     * each id must exist in item_uplog.
     */
    static class ViewHolder {

        @BindView(R.id.civ_centerphoto)
        CustomRoundAngleImageView civCenterphoto;
        @BindView(R.id.account_role_type)
        ImageView accountRoleType;
        @BindView(R.id.img_delete)
        LinearLayout img_delete;
        @BindView(R.id.account_role_type2)
        ImageView accountRoleType2;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.type)
        TextView type;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.job)
        TextView job;
        @BindView(R.id.noticejob)
        TextView noticejob;
        @BindView(R.id.servicearea)
        TextView servicearea;
        @BindView(R.id.notice)
        TextView notice;
        @BindView(R.id.content)
        ExpandText content;
        @BindView(R.id.pic)
        ATMyGridView pic;
        @BindView(R.id.updatelocation)
        TextView location;
        @BindView(R.id.txt_item_mine_likenum)
        TextView likenum;
        @BindView(R.id.txt_item_mine_zujinum)
        TextView pointnum;
        @BindView(R.id.txt_voice_length)
        TextView voiceLength;
        @BindView(R.id.txt_item_mine_comment)
        TextView txtitemminecomment;
        @BindView(R.id.img_upload_log_voice_play)
        View voicePlay;
        @BindView(R.id.lin_voice)
        LinearLayout voiceLin;
        @BindView(R.id.img_video_bg)
        ImageView imgVideoBg;
        @BindView(R.id.img_video_play)
        ImageView imgVideoPlay;
        @BindView(R.id.rel_video_play)
        LinearLayout relVideoPlay;
        @BindView(R.id.txt_video_length)
        TextView txtVideoLength;
        @BindView(R.id.comments)
        LogStarACommentView comments;
        @BindView(R.id.tv_top_item_uplog)
        TextView mTvTopItemUplog;
        @BindView(R.id.tv_send_item_uplog)
        TextView mTvSend;
        @BindView(R.id.img1_item_uplog)
        ImageView mImg1;
        @BindView(R.id.tv_img_count_item_uplog)
        TextView mTvImgCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * 设置值
     *
     * @param dataBeen     列表数据
     * @param hideDelteBut 未使用
     */
    public void setItems(List<ATServiceContent.DataBean> dataBeen, boolean hideDelteBut) {
        // A null list is ignored and the current list is kept; otherwise the given list itself
        // becomes the data and the rows are redrawn.
        if (dataBeen != null) {
            this.items = dataBeen;
            notifyDataSetChanged();

        }

    }

    /**
     * 是否隐藏删除按钮
     */
    public void setHideDelete(boolean hideDelete) {
        // Takes effect on the next getView, since the flag is only read while a row is bound.
        this.hideDelete = hideDelete;
    }


    //点赞
    public void praise(int id, final int position, final ViewHolder holder) {  //传入id和position
        // Sends a like for the log. On status 200, and only while the position is still inside the
        // list, the bean is marked praised and its count goes up by one. A like entry built from
        // this account's id and name is put at the front of its like list when that list was empty
        // or holds another account's entry. A null or empty list is first replaced by a new one,
        // and the list is redrawn.
        ServerApi.logClickPraise(context, accountId + "", id + "", new StringCallback() {
            private ATServiceContent.PraiseListBean praiseListBean;

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("start_error", "" + e.getMessage());
                Toast.makeText(context, "点赞失败，请稍后再试", Toast.LENGTH_SHORT).show();
                holder.likenum.setClickable(true);
            }

            @Override
            public void onResponse(String response, int id) {


                Log.e(TAG, "chenggong" + response);
                holder.likenum.setClickable(true);
                if (JsonUtil.fromJson(response, LogPriseBean.class).getStatus() == 200) {
                    if (items.size() > position) {    //点赞
                        items.get(position).setPraise(true);
                        items.get(position).setPointpraise(items.get(position).getPointpraise() + 1);
                        List<ATServiceContent.PraiseListBean> praiseList = items.get(position).getPraiseList();
                        if (praiseList == null || praiseList.size() < 1) {
                            //点赞列表为空
                            praiseList = new ArrayList<ATServiceContent.PraiseListBean>();
                            praiseListBean = new ATServiceContent.PraiseListBean();
                            praiseListBean.setAccountId(accountId);
                            praiseListBean.setAccountName(userName);

                        }
                        for (int i = 0; i < praiseList.size(); i++) {
                            ATServiceContent.PraiseListBean temp = praiseList.get(i);
                            if (temp != null && temp.getAccountId() != accountId) {
                                praiseListBean = new ATServiceContent.PraiseListBean();
                                praiseListBean.setAccountId(accountId);
                                praiseListBean.setAccountName(userName);
                            }
                        }
                        praiseList.add(0, praiseListBean);
                        items.get(position).setPraiseList(praiseList);

                        notifyDataSetChanged();
                    }


                }
            }
        });

    }

    /**
     * Puts a reply from the server result at the front of the entry's reply list, creating the
     * list when it is null, so the comment count and the comment view include it after the redraw.
     * A blank account name is stored as the unknown label, and position must index items.
     */
    public void addReply(LogResultBean bean, int position) {  //增加一条评论
        ATServiceContent.DataBean dataBean = items.get(position);
        List<ATServiceContent.ReplyListBean> replyListBean = dataBean.getReplyList();
        if (replyListBean == null) {
            replyListBean = new ArrayList<>();
        }
        ATServiceContent.ReplyListBean replyListBean1 = new ATServiceContent.ReplyListBean();
        replyListBean1.setContent(bean.getResult().getContent());  //给一个评论的值
        if (!TextUtils.isEmpty(bean.getResult().getAccountname())) {
            replyListBean1.setAccountname(bean.getResult().getAccountname());  //给这个用户名
        } else {
            replyListBean1.setAccountname("未知");
        }
        replyListBean.add(0, replyListBean1);
        dataBean.setReplyList(replyListBean);
        notifyDataSetChanged();
    }

    //取消点赞
    public void cancelPraise(int id, final int position, final ViewHolder holder) { //传入日志ID

        // Sends an unlike. Success is judged by the response text containing 200 anywhere. The
        // bean then loses its praised flag, its count drops by one, and like entries with this
        // account id are removed before the redraw. An error only makes the control clickable
        // again, with no message.
        ServerApi.logClickUnPraise(context, accountId + "", id + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                holder.likenum.setClickable(true);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "quxiao " + response);
                holder.likenum.setClickable(true);
                if (response.contains("200")) {
                    items.get(position).setPraise(false);
                    items.get(position).setPointpraise(items.get(position).getPointpraise() - 1);  //点赞数减1
                    List<ATServiceContent.PraiseListBean> list = items.get(position).getPraiseList();   //获取点赞列表
                    for (int i = 0; i < list.size(); i++) {  //遍历点赞列表
                        ATServiceContent.PraiseListBean temp = list.get(i);
                        if (temp != null) {
                            if (temp.getAccountId() == accountId) {   //如果遍历的点赞列表中有这个人,就移除
                                list.remove(list.get(i));
                            }
                        }
                    }
                    items.get(position).setPraiseList(list);
                    notifyDataSetChanged();
                }
            }
        });
    }
}
