/*
 * Binds a list of question beans into one RecyclerView row layout and handles every tap in those
 * rows through a single click handler that routes by view id: like or unlike, open the detail
 * screen, open the options dialog, or view a picture. Actions that change data go through
 * ServerApi with string callbacks. On a successful status, the callbacks update the bean or the
 * shared questionList and notify the adapter. Account id, manager flag and user number are read
 * once from SpUtils when the adapter is built. setData supplies both the list and the countdown
 * listener used by the release and answer list types. clickedPosition is written by taps and
 * editAction by the dialog's radio group, and later callbacks read both.
 */
package com.fenlenix.agriculturalinsurance.home.qa.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.activity.LoginActivity;
import com.fenlenix.agriculturalinsurance.common.adapter.NJGridImageAdapter;
import com.fenlenix.agriculturalinsurance.common.bean.NJAddressBean;
import com.fenlenix.agriculturalinsurance.common.bean.NJAddressTwo;
import com.fenlenix.agriculturalinsurance.common.utils.ImageGallery.ImageGalleryActivity;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.TextViewHelper;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.CollectItem;
import com.fenlenix.agriculturalinsurance.common.utils.AdapterState;
import com.fenlenix.agriculturalinsurance.common.utils.CountDownTimers;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.CountFormatter;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.ATMyGridView;
import com.fenlenix.agriculturalinsurance.common.view.QMUIRadiusImageView;
import com.fenlenix.agriculturalinsurance.common.view.DialogUtils;
import com.fenlenix.agriculturalinsurance.common.view.CircleCropTransform;
import com.fenlenix.agriculturalinsurance.home.qa.activity.TestActivity;
import com.fenlenix.agriculturalinsurance.home.qa.bean.DeleteBean;
import com.fenlenix.agriculturalinsurance.home.qa.bean.NJHomeMineListBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter is its own View.OnClickListener, so one instance serves every clickable view in
 * every row; each of those views also carries its holder as a tag so the handler can find the row.
 */
public class QuestionListAdapter2 extends
        RecyclerView.Adapter<QuestionListAdapter2.QuestionViewHolder> implements
        View.OnClickListener {
    /**
     * List type codes passed to the constructor; listType decides whether the pin label shows in
     * bindStatus, whether rows can show a countdown, and which options the manager dialog offers.
     */
    public static final int TYPE_MY_COLLECTION = 1009;
    public static final int TYPE_MY_QUESTION_ALL = 1001;
    public static final int TYPE_EXPERT_QUESTION = 1002;
    public static final int TYPE_EXPERT_REPLY = 1003;
    public static final int TYPE_HOT_QUESTION = 1004;
    public static final int TYPE_ALL_QUESTION = 1005;
    public static final int TYPE_TIME_QUESTION = 1006;
    public static final int TYPE_MY_RELEASE = 1007;
    public static final int TYPE_MY_ANSWER = 1008;
    private Context context;
    /**
     * Read once at construction, so a later login or logout is not seen by this instance; the like
     * path treats 0 and -1 as logged out, while the row-open path checks only 0.
     */
    private int accountId;
    private ItemClickListener itemClickListener;
    /**
     * setData assigns the caller's list by reference, so rows removed here are removed from that
     * same list object.
     */
    private List<NJHomeMineListBean.ResultBean> questionList = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Supplied with each setData call; when it is null, startCountdown and stopCountdown do
     * nothing and rows show no running countdown.
     */
    private AdapterState countdownListener;
    /**
     * Size of the leading block of rows that bindStatus treats as pinned; it starts at 0, so no
     * row counts as pinned until setPinnedCount is called.
     */
    private int pinnedCount;
    /**
     * Overwritten on every bind, so it only ever holds the end time of the row bound most
     * recently.
     */
    private long countdownBase; // 记录倒计时基准
    /**
     * Chooses between the plain delete confirmation and the manager edit dialog, and picks the
     * edit icon drawn on each row.
     */
    private boolean isManager;
    /**
     * Built on the first manager request and then reused; the radio group, radio buttons and
     * confirm button below stay null until that first build.
     */
    private Dialog editDialog;
    private RadioGroup editRadioGroup;
    private RadioButton switchRadio, topRadio;
    private Button confirmButton;
    // 1: 删除, 2: 转换, 3: 置顶
    private int editAction = 1;
    /**
     * Like the account id, read from SpUtils only in the constructor.
     */
    private String userNumber;
    private int clickedPosition;
    private int listType;

    /**
     * The inflater is created once from the given context and reused for every row created in
     * onCreateViewHolder.
     */
    public QuestionListAdapter2(Context context, int listType) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        accountId = SpUtils.getInt("accountId", 0);
        isManager = SpUtils.getBoolean("is_mananger", false);
        userNumber = SpUtils.getString("userNumber", "");
        this.listType = listType;
    }

    @Override
    public int getItemCount() {
        // setData can store a null list, so the count guards against it instead of failing.
        return questionList == null ? 0 : questionList.size();
    }

    /**
     * Every view given this listener in onBindViewHolder also gets its holder as tag; a view
     * without that tag would make the cast below yield null.
     */
    public void onClick(View v) {
        QuestionViewHolder holder = (QuestionViewHolder) v.getTag();
        // clickedPosition is a field. The like, convert and pin callbacks below read it when their
        // response arrives, so the row removed or redrawn is the one clicked most recently, not necessarily
        // the one whose request was sent.
        clickedPosition = holder.getLayoutPosition();
        // A position past the list end yields a null bean; the edit and picture branches test for
        // that before using it.
        NJHomeMineListBean.ResultBean resultBean = questionList.size() > clickedPosition ? questionList
                .get(clickedPosition) : null;
        switch (v.getId()) {
            // Checks run in order: own question first, then logged-out account, then the toggle,
            // where a selected view means the question is already liked, so the cancel request is
            // sent; otherwise the add request is sent.
            case R.id.txt_item_mine_likenum:
                TextView txt_item_mine_likenum = v
                        .findViewById(R.id.txt_item_mine_likenum);
                if (accountId == resultBean.getAccountid()) {
                    ToastUtil.showLong(context, "不能给自己点赞");
                    return;
                } else if (accountId == 0 || accountId == -1) {
                    ToastUtil.showLong(context, "请先登录");
                    return;
                }
                if (txt_item_mine_likenum.isSelected()) {
                    // Clickability stays off until the callback restores it, so repeated taps
                    // cannot send a second request while one is pending.
                    txt_item_mine_likenum.setClickable(false);
                    cancelLike(resultBean.getId(), txt_item_mine_likenum, resultBean);
                } else {
                    txt_item_mine_likenum.setClickable(false);
                    likeQuestion(resultBean.getId(), txt_item_mine_likenum, resultBean);
                }
                break;
            // A zero account id shows a login prompt instead of opening the detail screen; any
            // other id opens it with the question's author picture, name and reply count as
            // extras.
            case R.id.layout_root_item_mine_listview:
                if (accountId == 0) {
                    // 构建对话框
                    DialogUtils.Builder dialog = new DialogUtils.Builder(context);
                    dialog.setTitle("提示")
                            .setMessage("无法获取登录信息，请注册或登录。")
                            .setPositiveButton("注册/登录", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    //跳转到登陆注册界面
                                    context.startActivity(new Intent(context, LoginActivity.class));
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    dialog.create().show();
                    return;
                } else {
                    Intent intent = new Intent(context, TestActivity.class);
                    // The id is joined to an empty string, so the extra is stored as a String
                    // rather than an int.
                    intent.putExtra("questionId", "" + resultBean.getId());
                    intent.putExtra("accountPic", resultBean.getAccountPic());
                    intent.putExtra("accountName", resultBean.getAccountName());
                    intent.putExtra("replyCount", resultBean.getReplyCount());
                    context.startActivity(intent);
                }
                break;
            // The edit icon only gets this listener when the bean is deletable; the pin state is
            // passed so the dialog can label its pin option.
            case R.id.img_edit_item_mine_listview:
                if (resultBean != null) {
                    showOptionsDialog(resultBean.getId(), resultBean.getIstop());
                }
                break;
            // Opens the gallery at index 0 with only the first picture's path; onBindViewHolder
            // attaches this listener to the picture container in the one-picture case.
            case R.id.cl_pic_item_mine_listview:
                List<String> pics = new ArrayList<>();
                String[] picTemp = {};
                if (resultBean != null) {
                    pics.add(resultBean.getPics().get(0).getPath());
                }
                ImageGalleryActivity.start(context.getApplicationContext(), pics.toArray(picTemp), 0);
                break;
        }
    }

    /**
     * Sends an update with the fixed value 1 for the question. A status of 200 removes the row at
     * clickedPosition from the list and animates it out. Any other status only shows the server
     * message, and a network error shows a failure toast.
     */
    private void convertQuestion(int questionId) {
        ServerApi.updateQuestion(context, questionId, 1,
                new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        Log.e("NJHomeOtherLVAdapter", e.toString());
                        ToastUtil.showLong(context, "转换失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String msg = jsonObject.getString("message");
                            if (status == 200) {
                                ToastUtil.showLong(context, msg);
                                questionList.remove(clickedPosition);
                                notifyItemRemoved(clickedPosition);
                            } else {
                                ToastUtil.showLong(context, msg);
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_mine_listview, parent,
                false);
        return new QuestionViewHolder(itemView);
    }

    /**
     * Does not notify the adapter, so the new count only shows on rows bound after this call; set
     * it before setData to affect the first draw.
     */
    public void setPinnedCount(int pinnedCount) {
        this.pinnedCount = pinnedCount;
    }

    /**
     * Hands the row view, end time and tick interval to the countdown listener, which calls back
     * with the remaining milliseconds. Each tick writes hours and minutes as two-digit text, and
     * the finish callback hides the time block.
     */
    private void startCountdown(CollectItem item, View itemView) {
        if (countdownListener != null) {
            countdownListener.countDownUntil(itemView, item.endTime,
                    item.interval,
                    new CountDownTimers.CountDownCallback() {
                        @Override
                        public void onTick3(View itemView,
                                            long millisLeft) {
                            TextView txt_mine_item_lasttime = itemView.findViewById(R.id.txt_mine_item_lasttime);
                            TextView txt_mine_item_lasttime_m = itemView.findViewById(R.id.txt_mine_item_lasttime_m);
                            // Whole days are dropped. For 90,000,000 ms left, 90,000,000 %
                            // 86,400,000 = 3,600,000, and dividing by 3,600,000 gives 1 hour,
                            // shown as 01. The minute field is 90,000,000 % 3,600,000 = 0, shown
                            // as 00.
                            long hour = millisLeft % (1000 * 60 * 60 * 24)
                                    / (60 * 60 * 1000);
                            long minute = millisLeft % (1000 * 60 * 60)
                                    / (60 * 1000);
                            // Values below 10 get a leading zero so each field reads as two
                            // digits, for example 7 becomes 07.
                            if (hour < 10) {
                                txt_mine_item_lasttime.setText("0" + hour);
                            } else {
                                txt_mine_item_lasttime.setText(hour + "");
                            }
                            if (minute < 10) {
                                txt_mine_item_lasttime_m.setText("0" + minute);
                            } else {
                                txt_mine_item_lasttime_m.setText(minute + "");
                            }
                        }

                        @Override
                        public void onFinish2(View itemView) {
                            // The views are looked up from the view passed to the callback, not
                            // from a holder, so the callback acts on whichever row view the
                            // listener reports.
                            LinearLayout timeLayout = itemView.findViewById(R.id.liun_mine_item_time);
                            timeLayout.setVisibility(View.GONE);
                        }
                    });
        }
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * The previous listener is released before the new one is stored, then every row is redrawn
     * with the new list.
     */
    public void setData(List<NJHomeMineListBean.ResultBean> list,
                        AdapterState listener) {
        questionList = list;
        if (countdownListener != null) {
            countdownListener.release();
        }
        this.countdownListener = listener;
        notifyDataSetChanged();
    }

    /**
     * On status 1 the view is deselected, the bean's like count drops by one and its like flag
     * clears, then the row at clickedPosition is redrawn from the bean. Status 0 shows a failure
     * toast, and any other status changes nothing.
     */
    private void cancelLike(int questionId, final TextView textView,
                            final NJHomeMineListBean.ResultBean bean) {
        ServerApi.deleteQuestionLike(context, accountId, questionId,
                new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e,
                                        int id) {
                        ToastUtil.showLong(context, "取消点赞失败");
                        textView.setClickable(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("ItemRvQuestionAnswer", response);
                        // Re-enabled before parsing, so a response that fails to parse still
                        // leaves the view tappable.
                        textView.setClickable(true);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            if (status == 1) {
                                textView.setSelected(false);
                                bean.setQueslikecount(bean.getQueslikecount() - 1);
                                bean.setIsLike(false);
                                notifyItemChanged(clickedPosition);
                            } else if (status == 0) {
                                ToastUtil.showLong(context, "取消点赞失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends the pin value for the question. On status 200 it redraws the row at clickedPosition
     * from its current bean and shows the server message; any other status only shows the message.
     */
    private void setTopStatus(int questionId, int isTop) {
        ServerApi.setQuesTop(context, questionId, isTop,
                new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e,
                                        int id) {
                        ToastUtil.showLong(context, "操作失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String msg = jsonObject.getString("message");
                            if (status == 200) {
                                notifyItemChanged(clickedPosition);
                                ToastUtil.showLong(context, msg);
                            } else {
                                ToastUtil.showLong(context, msg);
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fills the row from the bean at this position: pin label, edit icon, product, source model,
     * address, text, counts, avatar, pictures and countdown. It also attaches this adapter as
     * click listener, with the holder as tag, on the views onClick handles.
     */
    public void onBindViewHolder(QuestionViewHolder holder, int position) {
        NJHomeMineListBean.ResultBean bean = questionList.get(position);

        bindStatus(position, bean, holder);

        // The tag is set even when the icon is hidden, so onClick can find the holder whenever the
        // listener is attached.
        holder.img_edit_item_mine_listview.setTag(holder);
        // INVISIBLE rather than GONE keeps the icon's space, so the row layout stays the same for
        // deletable and non-deletable questions.
        if (!bean.isdelete()) {
            // 不可删除
            holder.img_edit_item_mine_listview
                    .setVisibility(View.INVISIBLE);
        } else {
            // 可删除
            holder.img_edit_item_mine_listview.setVisibility(View.VISIBLE);
            holder.img_edit_item_mine_listview.setOnClickListener(this);
        }
        //产品
        List<String> products = bean.getProducts();
        // Only the first product is shown; a missing or empty list, or an empty first entry, hides
        // the label.
        if (products != null && products.size() > 0) {
            String p = products.get(0);
            Log.e("plant", p + "");
            if (!TextUtils.isEmpty(p)) {
                holder.txt_item_mine_plant.setVisibility(View.VISIBLE);
                holder.txt_item_mine_plant.setText(p);
            } else {
                holder.txt_item_mine_plant.setVisibility(View.GONE);
            }
        } else {
            holder.txt_item_mine_plant.setVisibility(View.GONE);
        }


        //源手机型号
        String phoneName = bean.getPhonename();
        // The source views are updated only when the bean has a phone name.
        if (!TextUtils.isEmpty(phoneName)) {
            TextViewHelper.updateSourceLabel(holder.srcmodel, phoneName, holder.model);
        }

        //地址
        NJAddressBean njAddressBean = JsonUtil.fromJson(bean.getAddress(), NJAddressBean.class);
        if (njAddressBean != null) {
            holder.tec_address.setText(njAddressBean.getProvince() + njAddressBean.getCity() + (njAddressBean.getCounty() == null ? (njAddressBean.getTown() == null ? "" : njAddressBean.getTown()) : njAddressBean.getCounty()));
        } else {
            NJAddressTwo njAddressTwo = JsonUtil.fromJson(bean.getAddress(), NJAddressTwo.class);
            if (njAddressTwo != null) {
                holder.tec_address.setText(njAddressTwo.getProvince() + njAddressTwo.getCity() + (njAddressTwo.getCounty() == null ? (njAddressTwo.getTown() == null ? "" : njAddressTwo.getTown()) : njAddressTwo.getCounty()));
            } else {
                // Placeholder text is shown only when neither address shape can be parsed.
                holder.tec_address.setText("暂无地址");
            }
        }
        holder.txt_mine_item_questionbody.setText(bean.getContent());

        // An empty or null name clears the text, so a recycled row does not keep the previous
        // author's name.
        if (!TextUtils.isEmpty(bean.getAccountName())) {
            holder.txt_item_mine_name.setText(bean.getAccountName());
        } else {
            holder.txt_item_mine_name.setText("");
        }
        String s = bean.getPosttime();
        holder.txt_item_mine_ctime.setText(s);

        // All three counts go through CountFormatter before display rather than being shown as raw
        // numbers.
        String likeCount = CountFormatter.formatCount(bean
                .getQueslikecount());

        holder.txt_item_mine_likenum.setText(likeCount);
        // The selected state mirrors the bean's like flag, and onClick reads it back to choose
        // between liking and cancelling.
        holder.txt_item_mine_likenum.setSelected(bean.isIsLike());
        String readCount = CountFormatter.formatCount(bean
                .getReadcount());
        holder.txt_item_mine_zujinum.setText(readCount);
        String replayCount = CountFormatter.formatCount(bean
                .getReplyCount());
        holder.txt_item_mine_huifunum.setText(replayCount);
        // Hidden here by default; the countdown branch at the end of this method shows it again
        // only for rows that need it.
        holder.liun_mine_item_time.setVisibility(View.GONE);

        // 用户头像
        switch (bean.getRoletype()) {
            case 1:
                holder.ques_img
                        .setImageResource(R.drawable.zhuanjia_tx_icon);
                break;
            case 2:
                holder.ques_img
                        .setImageResource(R.drawable.nongjirenyuan_tx_icon);
                break;
            case 3:
                holder.ques_img
                        .setImageResource(R.drawable.yibanyonghu_tx_icon);
                break;
            default:
                holder.ques_img
                        .setImageResource(R.drawable.yibanyonghu_tx_icon);
        }
        // The picture is loaded only for a non-empty URL; otherwise the role icon set above stays.
        if (!TextUtils.isEmpty(bean.getAccountPic())) {
            Glide.with(context)
                    .load(bean.getAccountPic())
                    .apply(new RequestOptions()
                            .b(new CircleCropTransform(
                                    context))
                            .e(R.drawable.yibanyonghu_tx_icon))
                    .into(holder.ques_img);
        }
        // bigImgs collects full-size paths and smallImgs the thumbnail paths; both go to the grid
        // adapter when there are two or more pictures.
        if (bean.getPics() != null) {
            int imgCount = bean.getPics().size();
            List<String> bigImgs = new ArrayList<>();
            List<String> smallImgs = new ArrayList<>();
            for (int j = 0; j < imgCount; j++) {
                bigImgs.add(bean.getPics().get(j).getPath());
            }
            List<NJHomeMineListBean.ResultBean.PicsBean> picSmall = bean.getPics_small();
            if (null != picSmall && picSmall.size() > 0) {
                for (NJHomeMineListBean.ResultBean.PicsBean p : picSmall) {
                    smallImgs.add(p.getPath());
                }
            }
            // Zero pictures hide the whole block, one shows a single image whose container opens
            // the gallery, and two or more show a grid with a count label; for example, 5 pictures
            // put 5 into the img_count string.
            switch (imgCount) {
                case 0:
                    holder.cl_pic_item_mine_listview.setVisibility(View.GONE);
                    holder.img1_item_mine_listview.setVisibility(View.GONE);
                    holder.gridView.setVisibility(View.GONE);

                    holder.tv_img_count_item_mine_listview.setVisibility(View.GONE);
                    break;
                case 1:

                    holder.cl_pic_item_mine_listview.setVisibility(View.VISIBLE);
                    holder.img1_item_mine_listview.setVisibility(View.VISIBLE);
                    // The tag and listener let onClick's picture branch find this row and open its
                    // first picture.
                    holder.cl_pic_item_mine_listview.setTag(holder);
                    holder.cl_pic_item_mine_listview.setOnClickListener(this);
                    Glide.with(context)
                            .load(bean.getPics()
                                    .get(0).getPath())
                            .apply(new RequestOptions().e(R.drawable.zhanweitu_nongyezixun))
                            .into(holder.img1_item_mine_listview);

                    holder.gridView.setVisibility(View.GONE);

                    holder.tv_img_count_item_mine_listview.setVisibility(View.GONE);

                    break;
                default:

                    holder.cl_pic_item_mine_listview.setVisibility(View.VISIBLE);
                    holder.img1_item_mine_listview.setVisibility(View.GONE);
                    holder.gridView.setVisibility(View.VISIBLE);
                    holder.tv_img_count_item_mine_listview.setVisibility(View.VISIBLE);
                    //图片九宫格
                    NJGridImageAdapter njGridImageAdapter = new NJGridImageAdapter(context, bigImgs);
                    njGridImageAdapter.setImages(smallImgs);
                    holder.gridView.setAdapter(njGridImageAdapter);

                    holder.tv_img_count_item_mine_listview
                            .setText(String.format(context.getResources().getString(R.string.img_count), imgCount));

                    break;
            }
        } else {
            // With no picture list at all, the single image, the grid and the count label are
            // hidden.
            holder.img1_item_mine_listview.setVisibility(View.GONE);
            holder.gridView.setVisibility(View.GONE);
            holder.tv_img_count_item_mine_listview.setVisibility(View.GONE);
        }
        // The like and row-root listeners are set on every bind, so each recycled holder routes to
        // this adapter with its current tag.
        holder.txt_item_mine_likenum.setTag(holder);
        holder.txt_item_mine_likenum.setOnClickListener(this);
        holder.layout_root_item_mine_listview.setTag(holder);
        holder.layout_root_item_mine_listview
                .setOnClickListener(this);
        // 设置图标
        if (!isManager) {
            holder.img_edit_item_mine_listview.setImageResource(R.drawable.delete_icon);
        } else {
            holder.img_edit_item_mine_listview.setImageResource(R.drawable.bianji_sy);
        }


        // 倒计时
        if ((listType == TYPE_MY_RELEASE)
                || (listType == TYPE_MY_ANSWER)) {
            if (bean.isshow()) {
                holder.liun_mine_item_time.setVisibility(View.VISIBLE);
                if (bean.getCountdown() == 0) {
                    holder.liun_mine_item_time.setVisibility(View.GONE);
                } else {
                    holder.liun_mine_item_time.setVisibility(View.VISIBLE);
                    countdownBase = AdapterState.currentTime()
                            + bean.getCountdown();
                    CollectItem item = new CollectItem();
                    item.interval = 1000;
                    item.endTime = countdownBase;
                    if (item.endTime > 0) {
                        if (item.endTime > 0) {
                            startCountdown(item, holder.itemView);
                        } else {
                            stopCountdown(item, holder.itemView);
                        }
                    }
                }
            } else {
                holder.liun_mine_item_time.setVisibility(View.GONE);
            }
        } else {
            holder.liun_mine_item_time.setVisibility(View.GONE);
        }
    }

    /**
     * A label shows only in the TYPE_MY_QUESTION_ALL list. Rows inside the pinned block with istop
     * 1 get the pin label, rows after the block with istop 2 get the bottom label, and all others
     * hide it. With pinnedCount 2, position 1 with istop 1 shows the pin label, while position 3
     * with istop 1 shows nothing.
     */
    private void bindStatus(int position, NJHomeMineListBean.ResultBean bean, QuestionViewHolder holder) {
        if (listType == TYPE_MY_QUESTION_ALL) {
            int istop = bean.getIstop();
            if (position < pinnedCount) {
                if (istop == 1) {
                    holder.tv_top_item_mine_listview.setText("置顶");
                    holder.tv_top_item_mine_listview.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_top_item_mine_listview.setVisibility(View.GONE);
                }
            } else {
                if (istop == 2) {
                    holder.tv_top_item_mine_listview.setText("置底");
                    holder.tv_top_item_mine_listview.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_top_item_mine_listview.setVisibility(View.GONE);
                }
            }
        } else {
            holder.tv_top_item_mine_listview.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the listener to cancel whatever countdown it holds for this row view; does nothing when
     * no listener is set.
     */
    private void stopCountdown(CollectItem item, View itemView) {
        if (countdownListener != null) {
            countdownListener.cancelView(itemView);
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Looks up every row view once, when the holder is created, so each bind reuses the references
     * instead of searching the layout again.
     */
    class QuestionViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout layout_root_item_mine_listview;
        TextView txt_mine_item_questionbody;
        TextView tv_top_item_mine_listview;
        LinearLayout liun_mine_item_time;
        TextView txt_mine_item_lasttime, txt_mine_item_lasttime_m;
        ATMyGridView gridView;
        TextView txt_item_mine_plant, tec_address;
        ImageView srcmodel;
        TextView model;
        QMUIRadiusImageView ques_img;
        TextView txt_item_mine_name, txt_item_mine_likenum,
                txt_item_mine_ctime, txt_item_mine_zujinum,
                txt_item_mine_huifunum;
        ImageView img_edit_item_mine_listview;
        ImageView img1_item_mine_listview;
        TextView tv_img_count_item_mine_listview;
        ConstraintLayout cl_pic_item_mine_listview;

        QuestionViewHolder(View viewHolder) {
            super(viewHolder);
            layout_root_item_mine_listview = viewHolder
                    .findViewById(R.id.layout_root_item_mine_listview);
            txt_mine_item_questionbody = viewHolder
                    .findViewById(R.id.txt_mine_item_questionbody);
            tv_top_item_mine_listview = viewHolder.findViewById(R.id.tv_top_item_mine_listview);
            liun_mine_item_time = viewHolder
                    .findViewById(R.id.liun_mine_item_time);
            txt_mine_item_lasttime = viewHolder
                    .findViewById(R.id.txt_mine_item_lasttime);
            txt_mine_item_lasttime_m = viewHolder
                    .findViewById(R.id.txt_mine_item_lasttime_m);
            gridView = viewHolder.findViewById(R.id.question_list_gridView);
            txt_item_mine_plant = viewHolder
                    .findViewById(R.id.txt_mine_item_plant);
            tec_address = viewHolder.findViewById(R.id.tec_address);
            srcmodel = viewHolder.findViewById(R.id.srcmodel);
            model = viewHolder.findViewById(R.id.model);
            ques_img = viewHolder.findViewById(R.id.ques_img);
            txt_item_mine_name = viewHolder
                    .findViewById(R.id.txt_item_mine_name);
            txt_item_mine_ctime = viewHolder
                    .findViewById(R.id.txt_item_mine_ctime);
            txt_item_mine_likenum = viewHolder
                    .findViewById(R.id.txt_item_mine_likenum);
            txt_item_mine_zujinum = viewHolder
                    .findViewById(R.id.txt_item_mine_zujinum);
            txt_item_mine_huifunum = viewHolder
                    .findViewById(R.id.txt_item_mine_huifunum);
            img_edit_item_mine_listview = viewHolder
                    .findViewById(R.id.img_edit_item_mine_listview);
            img1_item_mine_listview = viewHolder
                    .findViewById(R.id.img1_item_mine_listview);
            tv_img_count_item_mine_listview = viewHolder
                    .findViewById(R.id.tv_img_count_item_mine_listview);
            cl_pic_item_mine_listview = viewHolder
                    .findViewById(R.id.cl_pic_item_mine_listview);
        }
    }

    /**
     * On status 1 the view is selected, the bean's like count rises by one and its like flag is
     * set, then the row at clickedPosition is redrawn from the bean. Status 0 shows a notice, and
     * a network error shows a failure toast and restores clickability.
     */
    private void likeQuestion(int questionId, final TextView textView,
                              final NJHomeMineListBean.ResultBean bean) {
        ServerApi.addQuestionLike(context, accountId,
                questionId, new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e,
                                        int id) {
                        Log.e("ItemRvQuestionAnswer", e.toString());
                        ToastUtil.showLong(context, "点赞失败");
                        textView.setClickable(true);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("ItemRvQuestionAnswer", response);
                        textView.setClickable(true);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            if (status == 1) {
                                textView.setSelected(true);
                                bean.setQueslikecount(bean.getQueslikecount() + 1);
                                bean.setIsLike(true);
                                notifyItemChanged(clickedPosition);
                            } else if (status == 0) {
                                ToastUtil.showLong(context,
                                        "已点赞");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * On status 200 it searches the list by question id rather than using clickedPosition, removes
     * the first match and animates it out. The success toast shows even when no row matched. A
     * body that cannot be parsed shows a failure toast, another status shows the server message,
     * and a network error is only logged.
     */
    public void deleteQuestion(int questionId) {
        //删除问题
        ServerApi.deleteQuestion(context, questionId + "", accountId + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("删除问题失败", e + "");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("删除问题成功", response + "");
                DeleteBean deleteBean = JsonUtil.fromJson(response, DeleteBean.class);
                if (deleteBean == null) {
                    ToastUtil.showLong(context, "删除失败");
                } else {
                    if (deleteBean.getStatus() == 200) {
                        // Matching by id removes the right row even if the list has shifted since
                        // the dialog was opened.
                        for (int i = 0; i < questionList.size(); i++) {
                            if (questionList.get(i).getId() == questionId) {
                                questionList.remove(i);
                                notifyItemRemoved(i);
                                break;
                            }
                        }
                        ToastUtil.showLong(context, "删除成功");
                    } else {
                        ToastUtil.showLong(context, deleteBean.getMessage());
                        return;
                    }
                }
            }
        });
    }

    /**
     * Non-managers get a confirmation whose confirm button deletes the question; managers get the
     * shared edit dialog, whose pin and convert options depend on the list type and on isTop.
     */
    public void showOptionsDialog(int questionId, int isTop) {
        if (!isManager) {
            // 构建对话框
            AlertDialog.Builder dialog = new AlertDialog.Builder(
                    context);
            dialog.b("删除问题");
            dialog.c("确认", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    deleteQuestion(questionId);
                }
            });
            dialog.a("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // 关闭对话框
                    dialog.dismiss();
                }
            });
            dialog.c();
        } else {
            // Views are looked up only when the dialog is first built; later calls reuse them and
            // only relabel and rewire.
            if (editDialog == null) {
                editDialog = new Dialog(context);
                editDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                final View view = LayoutInflater.from(context).inflate(
                        R.layout.dialog_edit_question, null);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        com.scwang.smartrefresh.layout.g.c_2.b(300.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
                editDialog.setContentView(view, lp);

                editRadioGroup = view
                        .findViewById(R.id.rg_dialog_edit_question);
                switchRadio = view
                        .findViewById(R.id.rb_switch_dialog_edit_question);
                topRadio = view
                        .findViewById(R.id.rb_top_dialog_edit_question);
                confirmButton = view
                        .findViewById(R.id.bt_confirm_dialog_edit_question);
            }
            // isTop 0 offers pinning and any other value offers unpinning; the confirm handler
            // reads this label back to decide which value to send.
            if (topRadio != null) {
                if (isTop == 0) {
                    topRadio.setText("置顶");
                } else {
                    topRadio.setText("取消置顶");
                }

                // The pin option shows only in the my-all, all and time lists; the other listed
                // types hide it, and a type not listed here keeps its previous visibility.
                switch (listType) {
                    case TYPE_MY_QUESTION_ALL:
                    case TYPE_ALL_QUESTION:
                    case TYPE_TIME_QUESTION:
                        topRadio.setVisibility(View.VISIBLE);
                        break;
                    case TYPE_EXPERT_QUESTION:
                    case TYPE_EXPERT_REPLY:
                    case TYPE_HOT_QUESTION:
                    case TYPE_MY_RELEASE:
                    case TYPE_MY_ANSWER:
                    case TYPE_MY_COLLECTION:
                        topRadio.setVisibility(View.GONE);
                        break;
                }
            }
            if (switchRadio != null) {
                // The hot list offers conversion in the opposite direction from every other list
                // type.
                if (listType != TYPE_HOT_QUESTION) {
                    switchRadio.setText("转换为交流");
                } else {
                    switchRadio.setText("转换为问题");
                }
            }
            // The listener only records the chosen action in editAction; nothing is sent until the
            // confirm button is pressed.
            if (editRadioGroup != null) {
                editRadioGroup
                        .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group,
                                                         int checkedId) {
                                switch (checkedId) {
                                    case R.id.rb_delete_dialog_edit_question:
                                        editAction = 1;
                                        break;
                                    case R.id.rb_switch_dialog_edit_question:
                                        editAction = 2;
                                        break;
                                    case R.id.rb_top_dialog_edit_question:
                                        editAction = 3;
                                        break;
                                    default:
                                        break;
                                }

                            }
                        });
            }
            if (confirmButton != null) {
                // The listener is replaced on each opening so it captures the current questionId;
                // the reused button would otherwise still act on the question from an earlier
                // opening.
                confirmButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        switch (editAction) {
                            case 1:
                                deleteQuestion(questionId);
                                break;
                            case 3:
                                // The value comes from the label set above: the pin label sends 1,
                                // the unpin label sends 0.
                                String topText = topRadio.getText()
                                        .toString();
                                setTopStatus(questionId, topText.equals("置顶") ? 1 : 0);
                                break;
                            case 2:
                                convertQuestion(questionId);
                                break;
                        }
                        // Dismissed as soon as the request is sent; the result arrives later as a
                        // toast and a list update from the callback.
                        editDialog.dismiss();
                    }
                });
            }
            // The same dialog instance is shown each time, so the radio selection from the
            // previous opening is still checked.
            editDialog.show();
        }
    }
}
