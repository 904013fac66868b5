/*
 * Renders NewNongQingBean.ResultBean entries as list rows and handles each row's actions: opening
 * details, viewing an image or video, deleting, and pushing. getView recycles rows through
 * ViewHolder, lays out images according to how many paths the pics string holds, and attaches
 * listeners; the adapter itself is the listener for the send button and the single-image view.
 * Deleting runs from DeleteClickListener through a confirmation dialog to deleteFarmMessage, which
 * removes the row by index when the server answers status 200. Pushing runs from a send click,
 * which stores the row index in the position field, to showPushDialog, which also fetches the type
 * list into engineList, then confirm calls pushMessage once per selected type, and pushMessage
 * reads the stored position.
 */
package com.fenlenix.agriculturalinsurance.home.ac.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import android.widget.RelativeLayout;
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
import com.fenlenix.agriculturalinsurance.common.activity.MainContentActivity;
import com.fenlenix.agriculturalinsurance.common.adapter.NJGridImageAdapter;
import com.fenlenix.agriculturalinsurance.common.utils.ImageGallery.ImageGalleryActivity;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.DateUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.view.ATCircleImageView;
import com.fenlenix.agriculturalinsurance.common.view.ATMyGridView;
import com.fenlenix.agriculturalinsurance.common.view.DialogUtils2;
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

public class NewMyFarmMessageAdapter extends BaseAdapter implements View.OnClickListener {
    private final static String TAG = NewMyFarmMessageAdapter.class.getSimpleName();
    Context context;
    /**
     * The rows shown. setMessages replaces the list and deleteFarmMessage removes from it in
     * place; when it is null, getCount reports 0.
     */
    private List<NewNongQingBean.ResultBean> messages;
    /**
     * Either showDelete or isManager makes the delete icon visible. isManager on its own also
     * controls the send button.
     */
    private boolean showDelete;
    private boolean isManager;
    /**
     * The type list from the last successful getProjectTypeList response, read by the dialog's
     * confirm button. It stays null until a response with code 200 arrives.
     */
    private List<SendReportedDataTypeBean.ListBean> engineList;
    /**
     * The dialog and its adapter are built on the first showPushDialog call and reused after that,
     * so later calls only show them again and refresh their items.
     */
    private Dialog dialog;
    private ReportTypeAdapter pushAdapter;
    /**
     * Read from preferences, -1 when absent, and sent with every push request.
     */
    private int accountId;
    /**
     * Index of the row whose send button was clicked last. pushMessage reads this field, not an
     * argument, so the latest send click decides which message a confirm pushes.
     */
    private int position;

    /**
     * The preference flags are read once here; a later change in preferences is not seen by this
     * adapter instance.
     */
    public NewMyFarmMessageAdapter(List<NewNongQingBean.ResultBean> messages, Context context, boolean showDelete)
    {
        this.messages = messages;
        this.context = context;
        this.showDelete = showDelete;
        isManager = SpUtils.getBoolean("is_mananger",false);
        accountId = SpUtils.getInt("accountId",-1);
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are reused, so each branch below sets visibility in both directions; a branch that
        // set only one direction would leave a recycled row showing the previous row's views.
        final NewNongQingBean.ResultBean bean= messages.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            // The row is inflated without a parent and then given its holder as the view tag,
            // which the else branch reads back on reuse.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_nongqing, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (!TextUtils.isEmpty(bean.getPics())) {
            // Pics is a comma-separated list of paths relative to ApiConfig.baseUrl. For
            // example, "a.jpg,b.jpg" gives two URLs and the grid branch, and "a.jpg" gives one URL
            // shown in mImg1.
            String[] builds = bean.getPics().split(",");
            List<String> data = new ArrayList<>();
            if (builds.length > 0) {
                for (int m = 0; m < builds.length; m++) {
                    data.add(ApiConfig.baseUrl + builds[m]);
                }
            }
            // String.split drops trailing empty strings, so a pics value of "," yields zero
            // entries and reaches case 0, which hides all three image views.
            switch (data.size()) {
                case 0:
                    holder.mImg1.setVisibility(View.GONE);
                    holder.pic.setVisibility(View.GONE);
                    holder.mTvImgCount.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.mImg1.setVisibility(View.VISIBLE);
                    holder.mImg1.setTag(data.get(0));
                    holder.mImg1.setOnClickListener(this);
                    // The URL is also kept in the view's tag, because onClick reads it from there
                    // to open the gallery.
                    Glide.with(context).load(data.get(0)).apply(new RequestOptions().placeholder(R.drawable.zhanweitu_nongyezixun)).into(holder.mImg1);
                    holder.pic.setVisibility(View.GONE);
                    holder.mTvImgCount.setVisibility(View.GONE);
                    break;
                default:
                    holder.mImg1.setVisibility(View.GONE);
                    holder.pic.setVisibility(View.VISIBLE);
                    holder.mTvImgCount.setVisibility(View.VISIBLE);
                    NJGridImageAdapter mAdapter = new NJGridImageAdapter(context, data);
                    mAdapter.setImages(data);
                    holder.pic.setAdapter(mAdapter);
                    // The count text formats R.string.img_count with the list size; three paths,
                    // for example, fill in 3.
                    holder.mTvImgCount.setText(String.format(context.getResources().getString(R.string.img_count), data.size()));
                    break;
            }
        }else {
            holder.mImg1.setVisibility(View.GONE);
            holder.pic.setVisibility(View.GONE);
            holder.mTvImgCount.setVisibility(View.GONE);
        }
        holder.content.setText(bean.getContent());
        if (showDelete || isManager) {
            holder.delete.setVisibility(View.VISIBLE);
        } else {
            holder.delete.setVisibility(View.GONE);
        }
        holder.name.setText(bean.getNickname());
        //身份
        if (!TextUtils.isEmpty(bean.getRole())) {
            holder.job.setText(bean.getRole());
        } else {
            holder.job.setText("");
        }
        // A new listener is attached on every bind, so it always holds this bind's bean and
        // position, not those of a row that used this view earlier.
        holder.delete.setOnClickListener(new DeleteClickListener(bean, position));
        // The video container is hidden in both branches. When videofile is non-null, only the
        // thumbnail and the play-button listener are prepared.
        if(bean.getVideofile()!=null){
            holder.relVideoPlay.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(bean.getVideoimgpath())){
                // Video thumbnails sit under "mobile/" below baseUrl, unlike pics, which are
                // appended directly.
                Glide.with(context).load(ApiConfig.baseUrl+"mobile/"+bean.getVideoimgpath())
                        .apply(new RequestOptions().placeholder(R.drawable.rz_mrx_bg).centerCrop())
                        .into(holder.imgVideoBg);
            }
            holder.txtVideoLength.setVisibility(View.GONE);
            holder.imgVideoPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("VideoUrl",""+bean.getVideofile());
                    // The activity is opened only for a non-empty path. The raw videofile and
                    // videoimgpath values are passed without the baseUrl prefix that the thumbnail
                    // load above adds.
                    if(!TextUtils.isEmpty(bean.getVideofile())){
                        context.startActivity(new Intent(context, VideoPlayLogActivity.class)
                                .putExtra("path",bean.getVideofile())
                                .putExtra("imgurl",bean.getVideoimgpath())
                                .putExtra("title",bean.getTitle()));
                    }
                }
            });
        }else{
            holder.relVideoPlay.setVisibility(View.GONE);
        }
        //农情账户头像
        if (!TextUtils.isEmpty(bean.getPhoto())) {
            // Avatar paths are relative to ApiConfig.baseUrl. They are loaded at 100x100.
            Glide.with(context).load(ApiConfig.baseUrl+bean.getPhoto()
            ).apply(new RequestOptions().override(100, 100).placeholder(R.drawable.yibanyonghu_tx_icon)).into(holder.civCenterphoto);
        } else {
            holder.civCenterphoto.setImageResource(R.drawable.yibanyonghu_tx_icon);
        }
        holder.type.setText(bean.getType() + "");
        holder.updatelocation.setText(bean.getAddress());
        String s=DateUtils.formatDateTimeMinutes(bean.getCreatetime());
        holder.time.setText(s);
        // A row tap opens MainContentActivity with fixed "1" values for idtype and href, the
        // item's title, content and id, and the literal type string.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(context, MainContentActivity.class);
                bundle.putString("idtype", "1");
                bundle.putString("href", "1");
                bundle.putString("titleName", bean.getTitle());
                bundle.putString("content", bean.getContent() );
                bundle.putInt("id",bean.getId());
                bundle.putString("type", "农情");
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        // Only managers see the send button. Its tag carries the row index as an Integer, which
        // onClick unboxes into the position field.
        if(!isManager){
            holder.mTvSend.setVisibility(View.GONE);
        }else{
            holder.mTvSend.setVisibility(View.VISIBLE);
            holder.mTvSend.setTag(position);
            holder.mTvSend.setOnClickListener(this);
        }

        // The top label shows only when istop equals exactly 1.
        if(bean.getIstop() == 1){
            holder.mTvTop.setVisibility(View.VISIBLE);
        }else{
            holder.mTvTop.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by view id, and each case reads the data bound into that view's
        // tag in getView.
        switch (v.getId()){
            case R.id.tv_send_item_nongqing:
                position = (int)v.getTag();
                showPushDialog();
                break;
            case R.id.img1_item_nongqing:
                String[] data = new String[]{(String) v.getTag()};
                // The gallery gets a one-element URL array and starts at index 0, using the
                // application context.
                ImageGalleryActivity.start(context.getApplicationContext(), data, 0);
                break;
        }

    }

    private void showPushDialog() {
        if (context != null) {
            if (dialog == null) {
                dialog = new Dialog(context);
                Window window = dialog.getWindow();
                window.addFlags(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);  //设置窗口背景
                View parent = LayoutInflater.from(context).inflate(R.layout.dialog_push_search_engine, null);
                dialog.setContentView(parent);
                int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                WindowManager.LayoutParams wl = window.getAttributes();
                // The dialog takes 80% of the screen width; on a 1080-pixel-wide screen that is
                // 864 pixels.
                wl.width = (int) (screenWidth * .8);
                dialog.setCanceledOnTouchOutside(false);
                dialog.getWindow().setAttributes(wl);
                RecyclerView recyclerViewBtns = (RecyclerView) parent.findViewById(R.id.rv_dialog_push_search_engine);
                TextView cancle = (TextView) parent.findViewById(R.id.tv_concel_dialog_push_search_engine);
                TextView confirm = (TextView) parent.findViewById(R.id.tv_confirm_dialog_push_search_engine);
                recyclerViewBtns.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                // The type adapter is reused across dialog builds, so items set by an earlier
                // response remain until a new list replaces them.
                if (pushAdapter == null) {
                    pushAdapter = new ReportTypeAdapter(context);
                }
                recyclerViewBtns.setAdapter(pushAdapter);
                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
                // Confirm sends one push request for each selected type; two selected types give
                // two requests, and each dismisses the dialog when it finishes. Nothing is sent
                // when engineList is null or no type is selected.
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (engineList != null) {
                            for (SendReportedDataTypeBean.ListBean bean : engineList) {
                                if (bean.isSelected()) {
                                    pushMessage(bean.getId());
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

        // The type list is requested on every call, after the dialog is shown. The adapter is
        // updated only for code 200 with a non-empty list, so an empty list leaves the earlier
        // items in place.
        ServerApi.getProjectTypeList(context, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showLong(context, "获取数据错误");
            }

            @Override
            public void onResponse(String response, int id) {
                SendReportedDataTypeBean data = JsonUtil.fromJson(response, SendReportedDataTypeBean.class);
                if (data != null) {
                    if (data.getCode() == 200) {
                        engineList = data.getList();
                        if (engineList != null && engineList.size() > 0 && pushAdapter != null) {
                            pushAdapter.setItems(engineList);
                        }
                    }
                }
            }
        });
    }


    public void setMessages(List<NewNongQingBean.ResultBean> messages) {
        // A null argument is ignored, and the current list and display stay as they are.
        if (messages != null) {
            this.messages = messages;
            notifyDataSetChanged();
        }
    }


    /**
     * 删除农情信息
     *
     * @param id
     * @param position
     */
    public void deleteFarmMessage(int id, final int position) {
        // The id goes to the server as a string. The position index is only used locally, to drop
        // the row once the server confirms.
        ServerApi.deleteAgriInfo(context, id + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, e.getMessage() + "");
                Toast.makeText(context, "删除失败请稍后再试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, response + "");
                // An empty response ends here, with no toast and no change to the list.
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                HashMap<String, Object> map = JsonUtil.jsonToMap(response);
                // The status is compared numerically with 200. The msg text is toasted for any
                // non-empty response, whether or not the delete succeeded.
                double status = (double) map.get("status");
                String msg = (String) map.get("msg");
                if (status == 200) {
                    // The row is removed only while the index is still inside the list; the
                    // refresh runs in either case.
                    if (messages.size() > position) {
                        messages.remove(position);
                    }
                    notifyDataSetChanged();

                }
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Holds the bean and index captured when the row was bound, and builds a new confirmation
     * dialog on each tap.
     */
    class DeleteClickListener implements View.OnClickListener {

        final NewNongQingBean.ResultBean bean;
        final int position;
        private AlertDialog confirmDialog;

        DeleteClickListener(NewNongQingBean.ResultBean bean, int position) {
            super();
            this.bean = bean;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            confirmDialog = DialogUtils2.buildSingleMessageDialog(context, "是否删除该条农情", false, new ConfirmDeleteListener()).create();
            confirmDialog.show();
        }

        class ConfirmDeleteListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The which argument is not checked, so any button that reaches this listener
                // starts the delete.
                deleteFarmMessage(bean.getId(), position);
            }
        }

    }

    /**
     * Holds the row's views, filled by ButterKnife.bind from the matching ViewBinding class and
     * reused through the row's tag.
     */
    static
    class ViewHolder {
        @BindView(R.id.civ_centerphoto)
        ATCircleImageView civCenterphoto;
        @BindView(R.id.account_role_type)
        ImageView accountRoleType;
        @BindView(R.id.account_role_type2)
        ImageView accountRoleType2;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.type)
        TextView type;
        @BindView(R.id.delete)
        ImageView delete;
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
        @BindView(R.id.img_upload_log_voice_play)
        View imgUploadLogVoicePlay;
        @BindView(R.id.rl_upload_log_voice_play)
        RelativeLayout rlUploadLogVoicePlay;
        @BindView(R.id.txt_voice_length)
        TextView txtVoiceLength;
        @BindView(R.id.lin_voice)
        LinearLayout linVoice;
        @BindView(R.id.img_video_bg)
        ImageView imgVideoBg;
        @BindView(R.id.img_video_play)
        ImageView imgVideoPlay;
        @BindView(R.id.txt_video_length)
        TextView txtVideoLength;
        @BindView(R.id.rel_video_play)
        LinearLayout relVideoPlay;
        @BindView(R.id.updatelocation)
        TextView updatelocation;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.txt_item_mine_likenum)
        TextView txtItemMineLikenum;
        @BindView(R.id.txt_item_mine_zujinum)
        TextView txtItemMineZujinum;
        @BindView(R.id.txt_item_mine_comment)
        TextView txtItemMineComment;
        @BindView(R.id.comments)
        LogStarACommentView comments;
        @BindView(R.id.tv_send_item_nongqing)
        TextView mTvSend;
        @BindView(R.id.img1_item_nongqing)
        ImageView mImg1;
        @BindView(R.id.tv_img_count_item_nongqing)
        TextView mTvImgCount;
        @BindView(R.id.tv_top_item_nongqing)
        TextView mTvTop;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Pushes the message at the stored position together with the chosen type id and accountId.
     * Whether the request fails or succeeds, the dialog is dismissed if it is still showing.
     */
    private void pushMessage(String msg_id){
        ServerApi.pushAgriActivity(context,this.messages.get(position).getId(), msg_id, accountId, new StringCallback() {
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
                    JSONObject json = new JSONObject(response);
                    // Only message reaches the user, and status is read but not acted on. If
                    // either key is missing, the JSONException is caught, so no toast appears and
                    // the dialog stays open.
                    int status = json.getInt("status");
                    String message = json.getString("message");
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
}
