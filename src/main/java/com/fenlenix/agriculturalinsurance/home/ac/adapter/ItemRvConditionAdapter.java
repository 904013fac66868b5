/*
 * Feeds a RecyclerView with NewNongQingBean.ResultBean entries, binding each entry's text, author,
 * images, video thumbnail and pinned flag into one row layout and routing taps on the row and its
 * child views through a single onClick. Taps store the row's position in clickPosition, which the
 * server calls in deleteItem and pushItem use to pick the row, so those must follow a click on the
 * intended row. Deletion passes through DeleteClickListener and ConfirmDeleteListener back to
 * deleteItem, which removes the row once the server reports status 200. Manager status and account
 * id are read once from preferences at construction.
 */
package com.fenlenix.agriculturalinsurance.home.ac.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.adapter.NJGridImageAdapter;
import com.fenlenix.agriculturalinsurance.common.utils.DateUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ImageGallery.ImageGalleryActivity;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.LogUtils;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.ATCircleImageView;
import com.fenlenix.agriculturalinsurance.common.view.ATMyGridView;
import com.fenlenix.agriculturalinsurance.common.view.ExpandText;
import com.fenlenix.agriculturalinsurance.home.ac.bean.NewNongQingBean;
import com.fenlenix.agriculturalinsurance.home.log.activity.VideoPlayLogActivity;
import com.fenlenix.agriculturalinsurance.home.log.adapter.ReportTypeAdapter;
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
 * Also acts as the click listener for every clickable view it binds; each such view carries its
 * ViewHolder as tag so onClick can recover the position.
 */
public class ItemRvConditionAdapter extends RecyclerView.Adapter<ItemRvConditionAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Package-visible so DeleteClickListener can build its dialog from it.
     */
    Context context;
    private LayoutInflater inflater;
    /**
     * Layout position of the most recent tap; pushItem reads it when sending and deleteItem reads
     * it when the server answers, so a later tap changes which row deleteItem removes.
     */
    private int clickPosition;
    /**
     * Starts empty and is replaced by reference in updateData, so the caller's list and this
     * adapter share one instance and deleteItem's removal also shrinks the caller's list.
     */
    private List<NewNongQingBean.ResultBean> dataList = new ArrayList<>();
    /**
     * Read once from preferences under key is_mananger, defaulting to false; it controls the
     * delete icon's visibility.
     */
    private final boolean isManager;
    /**
     * Preference value accountId, -1 when absent, sent with pushItem requests.
     */
    private int accountId;
    //对话框
    private Dialog dialog;
    /**
     * Created once for the report dialog and kept so later type-list responses can refill it.
     */
    private ReportTypeAdapter dialogAdapter;
    //类型
    private List<SendReportedDataTypeBean.ListBean> reportTypes;

    public ItemRvConditionAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        //判断是不是管理员
        isManager = SpUtils.getBoolean("is_mananger", false);
        accountId = SpUtils.getInt("accountId", -1);
    }


    @Override
    public int getItemCount() {
        // dataList becomes null if updateData is given null, so the count falls back to zero.
        return dataList != null ? dataList.size() : 0;
    }


    private OnItemClickListener itemClickListener;

    @Override
    public void onClick(View v) {
        // The tag is set to the holder in onBindViewHolder for each view this adapter listens to;
        // getLayoutPosition gives the row as currently laid out.
        ViewHolder viewHolder = (ViewHolder) v.getTag();
        clickPosition = viewHolder.getLayoutPosition();
        // Guards against a position beyond the list, e.g. a tap on a row whose data was just
        // replaced by a shorter list.
        if (null != dataList && dataList.size() > clickPosition) {
            switch (v.getId()) {
                //播放视频
                case R.id.img_video_play:
                    NewNongQingBean.ResultBean bean = dataList.get(clickPosition);
                    // Nothing opens when videofile is empty; the player receives path, thumbnail
                    // and title extras.
                    if (!TextUtils.isEmpty(bean.getVideofile())) {
                        context.startActivity(new Intent(context, VideoPlayLogActivity.class)
                                .putExtra("path", bean.getVideofile())
                                .putExtra("imgurl", bean.getVideoimgpath())
                                .putExtra("title", bean.getTitle())
                        );
                    }
                    break;
                case R.id.img1_item_nongqing://点开图片
                    NewNongQingBean.ResultBean bean1 = dataList.get(clickPosition);
                    if (!TextUtils.isEmpty(bean1.getPics())) {
                        String pic = bean1.getPics();
                        // Pics is a comma-separated list of relative paths, each prefixed with
                        // ApiConfig.baseUrl; e.g. "a.jpg,b.jpg" gives two URLs and the gallery
                        // opens on the first.
                        String[] split = pic.split(",");
                        List<String> imgs = new ArrayList<>();
                        if (split.length > 0) {
                            for (String str : split) {
                                imgs.add(ApiConfig.baseUrl + str);
                            }
                        }
                        ImageGalleryActivity.start(context, imgs.get(0));
                    }
                    break;
                case R.id.delete:
                    NewNongQingBean.ResultBean bean2 = dataList.get(clickPosition);
                    // Shows the confirmation dialog directly; the bean captured here supplies the
                    // id that deleteItem receives once the user confirms.
                    new DeleteClickListener(this, bean2).onClick(v);
                    break;
                // Taps on the send label are accepted here but lead to no action.
                case R.id.tv_send_item_nongqing:
                    break;
                default:
                    // Any other tagged view, in practice the row itself, goes to the external
                    // listener with the row's position; without a listener the tap is ignored.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, clickPosition);
                    }
                    break;
            }
        }
    }

    /**
     * 显示举报类型dialog
     */
    private void showReportDialog() {//弹出对话框
        // The dialog is built on first use and kept; later calls only show it again, reusing the
        // same adapter and button handlers.
        if (null != context) {
            if (null == dialog) {
                dialog = new Dialog(context);
                Window window = dialog.getWindow();
                window.addFlags(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                //设置自定义样式
                final View view = LayoutInflater.from(context).inflate(R.layout.dialog_push_search_engine, null);
                //整个对话框内容
                dialog.setContentView(view);
                //对话框主体
                //获取分辨率
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                int ScreenWidth = metrics.widthPixels;
                WindowManager.LayoutParams params_1 = window.getAttributes();
                // The dialog is 80% of the screen width, e.g. 864 pixels on a 1080-pixel-wide
                // display.
                params_1.width = (int) (ScreenWidth * 0.8);
                dialog.setCanceledOnTouchOutside(false);
                dialog.getWindow().setAttributes((params_1));
                RecyclerView rv_interest = view.findViewById(R.id.rv_dialog_push_search_engine);
                TextView tv_concel = view.findViewById(R.id.tv_concel_dialog_push_search_engine);
                TextView tv_confirm = view.findViewById(R.id.tv_confirm_dialog_push_search_engine);

                rv_interest.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                if (dialogAdapter == null) {
                    dialogAdapter = new ReportTypeAdapter(context);
                }
                rv_interest.setAdapter(dialogAdapter);
                tv_concel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
                tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // reportTypes stays null until the type-list request below succeeds, so
                        // confirming earlier sends nothing; each selected type triggers its own
                        // pushItem request.
                        if (null != reportTypes) {
                            for (SendReportedDataTypeBean.ListBean item : reportTypes) {
                                if (item.isSelected()) {
                                    pushItem(item.getId());
                                }
                            }
                        }
                    }
                });
                dialog.show();
            } else {
                dialog.show();
            }
        }
        // The type list is fetched on every call, even when the dialog already exists, and
        // replaces reportTypes only on code 200; the adapter is refilled only when that list is
        // non-empty.
        ServerApi.getProjectTypeList(context, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showLong(context, "获取数据错误");
            }

            @Override
            public void onResponse(String response, int id) {
                SendReportedDataTypeBean reportedDataTypeResult = JsonUtil.fromJson(response, SendReportedDataTypeBean.class);
                if (null != reportedDataTypeResult && reportedDataTypeResult.getCode() == 200) {
                    reportTypes = reportedDataTypeResult.getList();
                    if (null != reportTypes && reportTypes.size() > 0) {
                        if (dialogAdapter != null) {
                            dialogAdapter.setItems(reportTypes);
                        }
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot false lets the RecyclerView add the row itself while still using the
        // parent's layout parameters.
        View view = inflater.inflate(R.layout.item_nongqing, viewGroup, false);
        return new ViewHolder(view);
    }


    /**
     * items replaces the list by reference. Without oldData the whole list refreshes; otherwise
     * oldData is the page appended to items, and its rows are signalled as inserted from
     * items.size() - oldData.size(), e.g. 30 and 10 gives positions 20 to 29.
     */
    public void updateData(List<NewNongQingBean.ResultBean> items, List<NewNongQingBean.ResultBean> oldData) {
        this.dataList = items;
        if (oldData == null) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(items.size() - oldData.size(), oldData.size());
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        NewNongQingBean.ResultBean bean = dataList.get(i);

        if (!TextUtils.isEmpty(bean.getPics())) {//处理图片
            String pic = bean.getPics();
            // Images come as comma-separated relative paths; split drops trailing empty pieces, so
            // a value like ",," yields no URLs and reaches case 0, "a.jpg" reaches case 1 and
            // "a.jpg,b.jpg" the grid.
            String[] split = pic.split(",");
            List<String> imgs = new ArrayList<>();
            if (split.length > 0) {
                for (String str : split) {
                    imgs.add(ApiConfig.baseUrl + str);
                }
            }
            switch (imgs.size()) {
                case 0:
                    viewHolder.mImg1.setVisibility(View.GONE);
                    viewHolder.mPic.setVisibility(View.GONE);
                    viewHolder.mTvImgCount.setVisibility(View.GONE);
                    break;
                case 1:
                    viewHolder.mImg1.setVisibility(View.VISIBLE);
                    // Only the single-image view gets the tag and listener that onClick needs.
                    viewHolder.mImg1.setTag(viewHolder);
                    viewHolder.mImg1.setOnClickListener(this);
                    Glide.with(context).load(imgs.get(0)).apply(new RequestOptions().placeholder(R.drawable.zhanweitu_nongyezixun)).into(viewHolder.mImg1);
                    viewHolder.mPic.setVisibility(View.GONE);
                    viewHolder.mTvImgCount.setVisibility(View.GONE);
                    break;
                default:
                    viewHolder.mImg1.setVisibility(View.GONE);
                    viewHolder.mPic.setVisibility(View.VISIBLE);
                    viewHolder.mTvImgCount.setVisibility(View.VISIBLE);

                    NJGridImageAdapter gridAdapter = new NJGridImageAdapter(context, imgs);
                    gridAdapter.setImages(imgs);
                    viewHolder.mPic.setAdapter(gridAdapter);
                    // The count text is the img_count string formatted with the number of URLs,
                    // e.g. 3 for three paths.
                    viewHolder.mTvImgCount.setText(String.format(context.getResources().getString(R.string.img_count), imgs.size()));
                    break;
            }
        } else {
            viewHolder.mImg1.setVisibility(View.GONE);
            viewHolder.mPic.setVisibility(View.GONE);
            viewHolder.mTvImgCount.setVisibility(View.GONE);
        }

        viewHolder.mContent.setText(bean.getContent());
        // Only managers see the delete icon, but its tag and listener are set for every row.
        if (isManager) {
            viewHolder.mDelete.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mDelete.setVisibility(View.GONE);
        }
        viewHolder.mName.setText(bean.getNickname());
        if (!TextUtils.isEmpty(bean.getRole())) {
            viewHolder.mJob.setText(bean.getRole());
        }

        viewHolder.mDelete.setTag(viewHolder);
        viewHolder.mDelete.setOnClickListener(this);

        //视频
        if (bean.getVideofile() != null) {
            viewHolder.mRelVideoPlay.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(bean.getVideoimgpath())) {
                Glide.with(context).load(ApiConfig.baseUrl + "mobile/" + bean.getVideoimgpath())
                        .apply(new RequestOptions().placeholder(R.drawable.rz_mrx_bg).centerCrop()).into(viewHolder.mImgVideoBg);
            }
            //时间
            viewHolder.mTxtVideoLength.setVisibility(View.GONE);
            // onClick still rechecks videofile before opening the player.
            viewHolder.mImgVideoPlay.setTag(viewHolder);
            viewHolder.mImgVideoPlay.setOnClickListener(this);
        } else {
            viewHolder.mRelVideoPlay.setVisibility(View.GONE);
        }


        // The avatar is downscaled to 100 by 100 pixels; rows without a photo show the default
        // icon directly, which also replaces any image left from a recycled row.
        if (!TextUtils.isEmpty(bean.getPhoto())) {
            Glide.with(context).load(ApiConfig.baseUrl + bean.getPhoto())
                    .apply(new RequestOptions().override(100, 100).placeholder(R.drawable.yibanyonghu_tx_icon))
                    .into(viewHolder.mCivCenterphoto);
        } else {
            viewHolder.mCivCenterphoto.setImageResource(R.drawable.yibanyonghu_tx_icon);
        }
        // Appending an empty string passes a String to setText whatever type getType returns,
        // avoiding TextView's int overload that treats the value as a resource id.
        viewHolder.mType.setText(bean.getType() + "");
        viewHolder.mUpdatelocation.setText(bean.getAddress());
        String time = DateUtils.formatDateTimeMinutes(bean.getCreatetime());
        viewHolder.mTime.setText(time);

        // Taps elsewhere on the row hit the itemView listener and reach onClick's default branch.
        viewHolder.itemView.setTag(viewHolder);
        viewHolder.itemView.setOnClickListener(this);

        if (!isManager) {
            viewHolder.mTvSend.setVisibility(View.GONE);
        } else {
            viewHolder.mTvSend.setVisibility(View.GONE);
            viewHolder.mTvSend.setTag(viewHolder);
            viewHolder.mTvSend.setOnClickListener(this);
        }
        // Only an istop value of exactly 1 shows the pinned label; any other value hides it.
        if (bean.getIstop() == 1) {
            viewHolder.mTvTop.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTvTop.setVisibility(View.GONE);
        }
    }


    /**
     * 删除一条动态
     *
     * @param id 　参数id
     */
    public void deleteItem(int id) {
        // The id is sent as its decimal string; e.g. 42 becomes "42".
        ServerApi.deleteAgriInfo(context, "" + id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtils.logErrorForObject(this, e.toString());
                ToastUtil.showLong(context, "删除失败请稍后再试");
            }

            @Override
            public void onResponse(String response, int i) {
                // An empty response ends the callback with no toast and no list change.
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                HashMap<String, Object> map = JsonUtil.jsonToMap(response);
                // status is cast to double and compared with 200.0, so the parsed map must hold it
                // as a Double; the message comes from the msg key.
                double status = (double) map.get("status");
                String message = (String) map.get("msg");
                if (status == 200.0) {
                    // The removed row is the one at clickPosition when the answer arrives, not a
                    // row looked up by id; the size check avoids an out-of-range removal.
                    if (dataList.size() > clickPosition) {
                        dataList.remove(clickPosition);
                    }
                    ItemRvConditionAdapter.this.notifyItemRemoved(clickPosition);
                }
                // The server's message is shown for both success and failure statuses.
                ToastUtil.showLong(context, message);

            }
        });

    }

    //推送风险类型
    private void pushItem(String id) {
        // The row id is taken from clickPosition at send time, together with the chosen type id
        // and the account id from preferences.
        ServerApi.pushAgriActivity(context, dataList.get(clickPosition).getId(), id, accountId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                ToastUtil.showLong(context, "推送失败");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing status or message key throws JSONException, which skips the toast
                    // and leaves the dialog showing.
                    jsonObject.getInt("status");
                    String message = jsonObject.getString("message");
                    ToastUtil.showLong(context, message);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Receives the tapped view and its layout position from onClick's default branch.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Fields are package-visible because the binding class assigns them directly; each must match
     * a view id in item_nongqing.
     */
    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.civ_centerphoto)
        ATCircleImageView mCivCenterphoto;
        @BindView(R.id.account_role_type)
        ImageView mAccountRoleType;
        @BindView(R.id.account_role_type2)
        ImageView mAccountRoleType2;
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.type)
        TextView mType;
        @BindView(R.id.tv_top_item_nongqing)
        TextView mTvTop;
        @BindView(R.id.delete)
        ImageView mDelete;
        @BindView(R.id.job)
        TextView mJob;
        @BindView(R.id.noticejob)
        TextView mNoticejob;
        @BindView(R.id.servicearea)
        TextView mServicearea;
        @BindView(R.id.notice)
        TextView mNotice;
        @BindView(R.id.content)
        ExpandText mContent;
        @BindView(R.id.img1_item_nongqing)
        ImageView mImg1;
        @BindView(R.id.guideline)
        Guideline mGuideline;

        @BindView(R.id.pic)
        ATMyGridView mPic;
        @BindView(R.id.tv_img_count_item_nongqing)
        TextView mTvImgCount;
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
        @BindView(R.id.time)
        TextView mTime;
        @BindView(R.id.tv_send_item_nongqing)
        TextView mTvSend;
        @BindView(R.id.txt_item_mine_likenum)
        TextView mTxtItemMineLikenum;
        @BindView(R.id.txt_item_mine_zujinum)
        TextView mTxtItemMineZujinum;
        @BindView(R.id.txt_item_mine_comment)
        TextView mTxtItemMineComment;
        @BindView(R.id.comments)
        LogStarACommentView mComments;
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding here assigns every annotated field, so all of them are set before
            // onBindViewHolder runs.
            ButterKnife.bind(this, itemView);
        }
    }
}
