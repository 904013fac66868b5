/*
 * Binds rows of a question list: an address parsed from JSON, counts, avatar, pictures, a like
 * toggle, an optional countdown and a delete or edit action. setData supplies both the list and
 * the AdapterState that drives countdowns, and it must come before rows bind because getView reads
 * the list directly. Like, delete and remove actions each call ServerApi, then change the bound
 * item or the shared list in their callbacks and call notifyDataSetChanged so every row rebinds.
 * The same list object the caller passed in is edited in place by removeById.
 */
package com.fenlenix.agriculturalinsurance.mine.collect.adapter;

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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.adapter.NJGridImageAdapter;
import com.fenlenix.agriculturalinsurance.common.bean.NJAddressBean;
import com.fenlenix.agriculturalinsurance.common.bean.NJAddressTwo;
import com.fenlenix.agriculturalinsurance.common.utils.AdapterState;
import com.fenlenix.agriculturalinsurance.common.utils.CollectItem;
import com.fenlenix.agriculturalinsurance.common.utils.CountDownTimers;
import com.fenlenix.agriculturalinsurance.common.utils.CountFormatter;
import com.fenlenix.agriculturalinsurance.common.utils.ImageGallery.ImageGalleryActivity;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.TextViewHelper;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.ATMyGridView;
import com.fenlenix.agriculturalinsurance.common.view.QMUIRadiusImageView;
import com.fenlenix.agriculturalinsurance.home.qa.activity.TestActivity;
import com.fenlenix.agriculturalinsurance.home.qa.bean.DeleteBean;
import com.fenlenix.agriculturalinsurance.home.qa.bean.NJHomeMineListBean;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MineQuestionAdapter extends BaseAdapter {
    /**
     * Null until setData is called; getCount then reports zero rows. Because the caller's list is
     * stored, not copied, removals here also change the caller's list.
     */
    private List<NJHomeMineListBean.ResultBean> questions;
    private Context context;
      /**
       * Read once at construction; it picks between the manager's reusable edit dialog and a plain
       * delete confirmation, and picks the delete icon's drawable.
       */
      private boolean isManager;
    /**
     * Read once at construction; the like handler compares it with the author's id and treats 0 or
     * -1 as logged out.
     */
    private final  int accountId;
    /**
     * May stay null; startCountdown and stopCountdown then do nothing, so the countdown layout can
     * show without its text being updated.
     */
    private AdapterState countdownManager;
    /**
     * Built on the first manager click and reused afterwards, together with the radio group and
     * confirm button looked up from its layout.
     */
    private Dialog editDialog;
    private Button confirmButton;
    private RadioGroup radioGroup;
    private RadioButton switchRadio;
    int roleId = SpUtils.getInt("roleid", 0); // 获取当前登录用户的角色ID
    int userType = SpUtils.getInt("userType", 0);
    /**
     * 1 means delete, 2 means the updateQuestion change; the radio listener sets it. It starts at
     * 1 and is not reset, so a reused dialog confirmed without a new choice repeats the last
     * choice made.
     */
    private int actionType = 1;
    boolean enabled = true;



    public MineQuestionAdapter(Context context) {

        this.context = context;
        accountId = SpUtils.getInt("accountId", 0);
        isManager = SpUtils.getBoolean("is_mananger", false);

    }

    @Override
    public int getCount() {
        return questions == null ? 0 : questions.size();
    }


    @Override
    public Object getItem(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Standard holder pattern: inflate once and cache lookups in the tag. Recycled views keep
        // the previous row's text, visibility and listeners, so each branch below has to set them
        // again for the new item.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_listview, parent,
                    false);
            holder = new ViewHolder();
            holder.questionBody = convertView.findViewById(R.id.txt_mine_item_questionbody);
            holder.addressView = convertView.findViewById(R.id.tec_address);
            holder.nameView = convertView.findViewById(R.id.txt_item_mine_name);
            holder.timeView = convertView.findViewById(R.id.txt_item_mine_ctime);
            holder.likeCountView = convertView.findViewById(R.id.txt_item_mine_likenum);//点赞数
            holder.readCountView = convertView.findViewById(R.id.txt_item_mine_zujinum);//围观数量
            holder.replyCountView = convertView.findViewById(R.id.txt_item_mine_huifunum);//回复数量

            holder.hourView = convertView.findViewById(R.id.txt_mine_item_lasttime);
            holder.minuteView = convertView.findViewById(R.id.txt_mine_item_lasttime_m);
            holder.countdownLayout = convertView.findViewById(R.id.liun_mine_item_time); //倒计时

            holder.imageGrid = convertView.findViewById(R.id.question_list_gridView);
            holder.avatarImage = convertView.findViewById(R.id.ques_img);
            holder.modelName = convertView.findViewById(R.id.model);
            holder.modelIcon = convertView.findViewById(R.id.srcmodel);
            holder.deleteIcon = convertView.findViewById(R.id.img_edit_item_mine_listview);
            holder.firstImage = convertView.findViewById(R.id.img1_item_mine_listview);
            holder.imageCountView = convertView.findViewById(R.id.tv_img_count_item_mine_listview);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Final so the click listeners and server callbacks below act on this row's bean.
        final NJHomeMineListBean.ResultBean item = questions.get(position);

        String address = item.getAddress();
        // The address string is tried first as NJAddressBean, then as NJAddressTwo, and only if
        // both parse to null does the row show the fallback text. When the city equals "市辖区" the
        // city part is left out; otherwise the text is province + city + county, or the town when
        // the county is null, or nothing when both are null. Example: province "P", city "C",
        // county null, town "T" gives "PCT".
        NJAddressBean njAddressBean = JsonUtil.fromJson(address, NJAddressBean.class);
        if (njAddressBean != null) {
            if (!TextUtils.isEmpty(njAddressBean.getCity())) {
                if (njAddressBean.getCity().equals("市辖区")) {
                    holder.addressView.setText(njAddressBean.getProvince() + njAddressBean.getCounty()
                            + njAddressBean.getTown());
                } else {
                    holder.addressView.setText(njAddressBean.getProvince() + njAddressBean.getCity() +
                            (njAddressBean.getCounty() == null ? (njAddressBean.getTown() == null ? "" :
                                    njAddressBean.getTown()) : njAddressBean.getCounty()));
                }
            }
        } else {
            NJAddressTwo njAddressTwo = JsonUtil.fromJson(item.getAddress(), NJAddressTwo.class);
            if (njAddressTwo != null) {
                // A non-empty full address string wins here, with every "市辖区" removed. Otherwise
                // the same piecing as above is used, and a null city falls into the else branch
                // because the literal is compared first.
                if (njAddressTwo.getAddress() != null && !njAddressTwo.getAddress().equals("")) {
                    String replace = njAddressTwo.getAddress().replace("市辖区", "");
                    holder.addressView.setText(replace);
                } else {
                    if ("市辖区".equals(njAddressTwo.getCity())) {
                        holder.addressView.setText(njAddressTwo.getProvince() + njAddressTwo.getCounty()
                                + njAddressTwo.getTown());
                    } else {
                        holder.addressView.setText(njAddressTwo.getProvince() + njAddressTwo.getCity() +
                                (njAddressTwo.getCounty() == null ? (njAddressTwo.getTown() == null ? "" :
                                        njAddressTwo.getTown()) : njAddressTwo.getCounty()));
                    }
                }
            } else {
                holder.addressView.setText("暂无地址");
            }
        }

        //删除按钮显示逻辑
        if (item.isdelete()) {
            holder.deleteIcon.setVisibility(View.VISIBLE);
            holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is captured at bind time. The dialog's remove and delete callbacks
                    // drop the row by its question id.
                    showEditOrDeleteDialog(item.getId(), position);
                }
            });
        } else {
            holder.deleteIcon.setVisibility(View.INVISIBLE);
        }

        String phonename = item.getPhonename();
        // The source label is touched only when a phone name exists.
        if (!TextUtils.isEmpty(phonename)) {
            TextViewHelper.updateSourceLabel(holder.modelIcon, phonename,
                    holder.modelName);
        }


        holder.questionBody.setText(item.getContent());
        holder.nameView.setText(item.getAccountName());
        holder.timeView.setText(item.getPosttime());

        //点赞数量
        String likeString = CountFormatter.formatCount(item.getQueslikecount());
        holder.likeCountView.setText(likeString);
        holder.likeCountView.setSelected(item.isIsLike());

        //围观次数

        String viewCount = CountFormatter.formatCount(item.getReadcount());
        holder.readCountView.setText(viewCount);

        //回复数量
        String replyNum = CountFormatter.formatCount(item.getReplyCount());
        holder.replyCountView.setText(replyNum);
        // Role types 1 to 3 pick an avatar drawable, and any other value gets the same icon as 3;
        // a non-empty picture URL is then loaded over it by Glide.
        switch (item.getRoletype()) {
            case 1:
                holder.avatarImage.setImageResource(R.drawable.zhuanjia_tx_icon);
                break;
            case 2:
                holder.avatarImage.setImageResource(R.drawable.nongjirenyuan_tx_icon);
                break;
            case 3:
                holder.avatarImage.setImageResource(R.drawable.yibanyonghu_tx_icon);
                break;
            default:
                holder.avatarImage.setImageResource(R.drawable.yibanyonghu_tx_icon);
                break;
        }
        if (!TextUtils.isEmpty(item.getAccountPic())) {
            Glide.with(context)
                    .load(item.getAccountPic())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.yibanyonghu_tx_icon))
                    .into(holder.avatarImage);
        }

        // The picture count picks the layout: 0 hides the single image, the grid and the count
        // label; 1 shows only the single image; 2 or more show the grid with full paths plus small
        // paths and a label formatted from img_count. Example: 3 pictures give a grid of 3 paths
        // and a label built with 3.
        if (item.getPics() != null) {
            int photoCount = item.getPics().size();
            List<String> images = new ArrayList();
            List<String> smallimages = new ArrayList();

            for (int i = 0; i < photoCount; i++) {
                String path = item.getPics().get(i).getPath();
                images.add(path);
            }

            List<NJHomeMineListBean.ResultBean.PicsBean> picssmall = item.getPics_small();
            // A null or empty small list leaves smallimages empty before it is handed to the grid
            // adapter.
            if (picssmall != null && picssmall.size() > 0) {
                for (NJHomeMineListBean.ResultBean.PicsBean pathBean : picssmall) {
                    String path = pathBean.getPath();
                    smallimages.add(path);
                }
            }

            switch (photoCount) {
                case 0:
                    holder.firstImage.setVisibility(View.GONE);
                    holder.imageGrid.setVisibility(View.GONE);
                    holder.imageCountView.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.firstImage.setVisibility(View.VISIBLE);

                    holder.firstImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Rebuilds a one-element list from the first picture and opens the
                            // gallery at index 0; the zero-length array only tells toArray to
                            // return a new String array of the right size.
                            List<String> images = new ArrayList();
                            String[] path = new String[]{};
                            if (item != null) {
                                images.add(item.getPics().get(0).getPath());
                            }
                            ImageGalleryActivity.start(context.getApplicationContext(), images.toArray(path),
                                    0);
                        }
                    });

                    Glide.with(context)
                            .load(item.getPics().get(0).getPath())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.zhanweitu_nongyezixun))
                            .into(holder.firstImage);
                    holder.imageGrid.setVisibility(View.GONE);
                    holder.imageCountView.setVisibility(View.GONE);
                    break;
                default:
                    holder.firstImage.setVisibility(View.GONE);
                    holder.imageGrid.setVisibility(View.VISIBLE);
                    holder.imageCountView.setVisibility(View.VISIBLE);
                    NJGridImageAdapter adapter = new NJGridImageAdapter(context, images);
                    adapter.setImages(smallimages);
                    holder.imageGrid.setAdapter(adapter);
                    holder.imageCountView.setText(String.format(context.getResources().getString(R.string.img_count), photoCount));
                    break;
            }
        } else {
            holder.firstImage.setVisibility(View.GONE);
            holder.imageGrid.setVisibility(View.GONE);
            holder.imageCountView.setVisibility(View.GONE);
        }


        //点赞数量 的监听
        holder.likeCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // v is the like view itself, and View.findViewById returns the view itself when
                // its id matches, so likeCount is v.
                TextView likeCount = v.findViewById(R.id.txt_item_mine_likenum);


                // Own questions are rejected before the login check. The view is then made
                // unclickable until the server callback makes it clickable again, which blocks
                // repeat requests.
                if (accountId == item.getAccountid()) {
                    Toast.makeText(context, "不能给自己点赞", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (accountId == 0 || accountId == -1) {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (likeCount.isSelected()) {
                    likeCount.setClickable(false);
                    cancelLike(item.getId(), likeCount, item);
                } else {
                    likeCount.setClickable(false);
                    like(item.getId(), likeCount, item);
                }
            }
        });

        Log.e("Countdown", item.getCountdown() + "");

         // The countdown shows only for items flagged isshow and with a non-zero countdown; both
         // other cases hide the layout.
         if(item.isshow()){
            holder.countdownLayout.setVisibility(View.VISIBLE);
            if (item.getCountdown() == 0) {
                holder.countdownLayout.setVisibility(View.GONE);
            } else {
                holder.countdownLayout.setVisibility(View.VISIBLE);
                // The countdown is a remaining duration, not an absolute time. Each rebind
                // restarts it from now, so it must use the same unit as
                // AdapterState.elapsedRealtime().
                endTime = AdapterState.elapsedRealtime() + item.getCountdown();
                // Ticks every 1000 ms. startCountdown registers this recycled row view with the
                // manager as the view to update.
                final CollectItem countDownItem = new CollectItem();
                countDownItem.interval = 1000;
                countDownItem.endTime = endTime;
                if (countDownItem.endTime > 0) {
                    if (countDownItem.endTime > 0) {
                        startCountdown(position, countDownItem, convertView);
                    } else {
                        stopCountdown(position, countDownItem, convertView);
                    }
                }
            }
        }else{
             holder.countdownLayout.setVisibility(View.GONE);
         }

        // Opens the question detail screen, passing the id as a string along with avatar, name and
        // reply count.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TestActivity.class);
                intent.putExtra("questionId", "" + item.getId());
                intent.putExtra("accountPic", item.getAccountPic());
                intent.putExtra("accountName", item.getAccountName());
                intent.putExtra("replyCount", item.getReplyCount());
                context.startActivity(intent);
            }
        });


        // The icon drawable is set on every bind, whether or not the icon is visible.
        if (isManager) {
            holder.deleteIcon.setImageResource(R.drawable.bianji_sy);
        } else {
            holder.deleteIcon.setImageResource(R.drawable.delete_icon);
        }


        return convertView;
    }

    /**
     * Re-reads role and user type and traces as: roleId 30001 with userType 1 hides the countdown,
     * 30001 with userType 2 shows it, 30002 hides it, and any other pair leaves visibility as it
     * was.
     */
    private void applyRoleVisibility(ViewHolder holder) {
        // 获取当前登录用户的角色ID
        int roleId = SpUtils.getInt("roleid", 0);
        int userType = SpUtils.getInt("userType", 0);
        Log.e("roleId", roleId + "");
        Log.e("roleIdtype", userType + "");
        if (roleId == 30001 && userType == 1) {
            holder.countdownLayout.setVisibility(View.GONE);
        } else if (roleId == 30001 && userType == 2) {
            holder.countdownLayout.setVisibility(View.VISIBLE);
        } else if (roleId == 30002) {
            holder.countdownLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Detaches the view from the manager; position and item are not used.
     */
    private void stopCountdown(int position, CollectItem countDownItem, View convertView) {
        if (countdownManager != null) {
            countdownManager.onViewDetached(convertView);
        }
    }


    /**
     * Scratch value shared by all rows, written in getView just before the CollectItem copies it.
     */
    long endTime;

    /*  获取时间做计算 */
    private void startCountdown(int position, CollectItem countDownItem, View convertView) {
        if (countdownManager != null) {
            countdownManager.countDownUntil(convertView, countDownItem.endTime, countDownItem.interval, new CountDownTimers.CountDownCallback() {
                @Override
                public void onTick3(View view, long millisInFuture) {

                    Log.i("devuser", "CountDownAdapter.getView.===========" + String.valueOf(position));
                    TextView hourView = view.findViewById(R.id.txt_mine_item_lasttime);
                    TextView minuteView = view.findViewById(R.id.txt_mine_item_lasttime_m);
                    // Hours are taken modulo one day, so whole days are dropped. Example:
                    // 90,061,000 ms is 1 day 1 h 1 min 1 s; 90,061,000 % 86,400,000 = 3,661,000,
                    // /3,600,000 = 1 hour; 90,061,000 % 3,600,000 = 61,000, /60,000 = 1 minute;
                    // the row shows "01" and "01".
                    long datainteger = millisInFuture % (1000 * 60 * 60 * 24) / (1000 * 60 * 60);
                    long minteage = (millisInFuture % (1000 * 60 * 60)) / (1000 * 60);
                    // Values below 10 get a leading zero so both fields always show two digits.
                    if (datainteger < 10) {
                        hourView.setText("0" + datainteger);
                    } else {
                        hourView.setText("" + datainteger);
                    }
                    if (minteage < 10) {
                        minuteView.setText("0" + minteage);
                    } else {
                        minuteView.setText("" + minteage);
                    }
                }

                @Override
                public void onFinish2(View view) {
                    // Hides the whole countdown layout once time runs out.
                    LinearLayout countdownLayout = view.findViewById(R.id.liun_mine_item_time);
                    countdownLayout.setVisibility(View.GONE);
                }
            });
        }
    }


    public List<NJHomeMineListBean.ResultBean> getQuestions() {
        return questions;
    }

    /**
     * Stores the flag and rebinds all rows.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyDataSetChanged();

    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Managers get the custom dialog with a 300 dp wide content view and a choice of actions;
     * others get a confirmation whose positive button deletes. AlertDialog closes itself after
     * either button.
     */
    public void showEditOrDeleteDialog(int questionId, int position) {
        if (isManager) { // 判断是否是管理者
            if (editDialog == null) {
                editDialog = new Dialog(context);
                editDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_question, null);
                LinearLayout.LayoutParams params = new LinearLayout
                        .LayoutParams(SmartUtil.dp2px(300f), LinearLayout.LayoutParams.WRAP_CONTENT);
                editDialog.setContentView(view, params);
                radioGroup = view.findViewById(R.id.rg_dialog_edit_question);
                switchRadio = view.findViewById(R.id.rb_switch_dialog_edit_question);
                confirmButton = view.findViewById(R.id.bt_confirm_dialog_edit_question);
            }
            // The listeners are set again on each call so the reused dialog acts on this click's
            // question id, not the one from when it was built.
            if (radioGroup != null) {
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        switch (checkedId) {
                            case R.id.rb_delete_dialog_edit_question:
                                actionType = 1;
                                break;
                            case R.id.rb_switch_dialog_edit_question:
                                actionType = 2;
                                break;
                        }
                    }
                });
            }
            if (confirmButton != null) {
                confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes right away, before the server answers; the result is
                        // reported by toast.
                        switch (actionType) {
                            case 1:
                                deleteQuestion(questionId, position);
                                break;
                            case 2:
                                removeQuestion(questionId, position);
                                break;
                        }
                        editDialog.dismiss();
                    }
                });
            }
            editDialog.show();
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setTitle("删除问题");
            alertDialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    deleteQuestion(questionId, position);
                }
            });
            alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialog.show();
        }
    }

    /**
     * Sends updateQuestion with value 1. On status 200 the row with questionId is removed locally.
     * Other statuses only show the server message, and unreadable JSON is logged without a toast.
     */
    private void removeQuestion(final int questionId, final int position) {
        ServerApi.updateQuestion(context, questionId, 1, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("NJHomeOtherLVAdapter", e.toString());
                ToastUtil.showLong(context, "转换失败");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The message is read before the status is checked, so a reply without
                    // "message" lands in the catch even with status 200, and nothing is removed.
                    JSONObject object = new JSONObject(response);
                    int status = object.getInt("status");
                    String msg = object.getString("message");
                    if (status == 200) {
                        ToastUtil.showLong(context, msg);
                        removeById(questionId);
                        notifyDataSetChanged();
                    } else {
                        ToastUtil.showLong(context, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Reads the account id fresh from SpUtils rather than the field set at construction. A network
     * error is only logged; an unparsable reply shows a failure toast; status 200 removes the row
     * and refreshes; any other status shows the server's message.
     */
    public void deleteQuestion(final int questionId, final int position) {

        ServerApi.deleteQuestion(context, questionId + "", SpUtils.getInt("accountId", 0) + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("删除问题失败", e + "");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("删除问题成功", response + "");

                DeleteBean deleteBean = JsonUtil.fromJson(response, DeleteBean.class);

                if (deleteBean == null) {
                    Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (deleteBean.getStatus() == 200) {
                    removeById(questionId);
                    notifyDataSetChanged();
                    Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(context, deleteBean.getMessage() + "", Toast.LENGTH_SHORT).show();

                }

            }
        });

    }

    /**
     * Linear search by question id; only the first match is removed, so duplicate ids leave later
     * copies in place. Removing by id stays correct even if the list changed after the row was
     * bound.
     */
    private void removeById(int questionId) {
        for (int i = 0; i < questions.size(); i++) {
            if (questions.get(i).getId() == questionId) {
                questions.remove(i);
                return;
            }
        }
    }

    /**
     * Calls cancelAll on the previous manager before swapping in the new list and manager, then
     * rebinds, so the rows restart their countdowns with the new manager.
     */
    public void setData(List<NJHomeMineListBean.ResultBean> datas, AdapterState countdownManager) {
        if (this.countdownManager != null) {
            this.countdownManager.cancelAll();
        }

        this.questions = datas;
        this.countdownManager = countdownManager;

        notifyDataSetChanged();
    }

    /**
     * Status 1 marks the view selected, adds one to the item's like count, sets isLike and
     * rebinds; status 0 shows the already-liked toast; other statuses change nothing. Clickability
     * comes back on both error and response, before parsing.
     */
    private void like(final int id, final TextView likeTxt, final NJHomeMineListBean.ResultBean item) {

        ServerApi.addQuestionLike(context, accountId, id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("NJHomeOtherLVAdapter", e.toString());
                Toast.makeText(context, "点赞失败", Toast.LENGTH_SHORT).show();
                likeTxt.setClickable(true);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("NJHomeOtherLVAdapter", response);
                likeTxt.setClickable(true);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    if (status == 1) {
                        likeTxt.setSelected(true);
                        item.setQueslikecount(item.getQueslikecount() + 1);
                        item.setIsLike(true);
                        notifyDataSetChanged();
                    } else if (status == 0) {
                        Toast.makeText(context, "已点赞", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Mirrors like: status 1 clears the selection, subtracts one from the count and clears isLike;
     * status 0 shows a failure toast.
     */
    private void cancelLike(final int id, final TextView likeTxt, final NJHomeMineListBean.ResultBean item) {

        ServerApi.deleteQuestionLike(context, accountId, id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("NJHomeOtherLVAdapter", e.toString());
                Toast.makeText(context, "取消点赞失败", Toast.LENGTH_SHORT).show();
                likeTxt.setClickable(true);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("NJHomeOtherLVAdapter", response);
                likeTxt.setClickable(true);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    if (status == 1) {
                        likeTxt.setSelected(false);
                        item.setQueslikecount(item.getQueslikecount() - 1);
                        item.setIsLike(false);
                        notifyDataSetChanged();
                    } else if (status == 0) {
                        Toast.makeText(context, "取消点赞失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Caches the row's view lookups once per inflated view; the countdown callbacks still look up
     * hour and minute views by id on the view they receive.
     */
    class ViewHolder {
        TextView nameView; // 姓名
        TextView modelName;
        ImageView modelIcon;
        //回复数量
        TextView replyCountView;
        //点赞数量
        TextView likeCountView;
        TextView timeView; // 发表时间 txt_item_mine_ctime
        ImageView deleteIcon; // 删除按钮 img_edit_item_mine_listview
        TextView readCountView; // 围观数量 txt_item_mine_zujinum
        TextView questionBody; // 话题内容 txt_mine_item_questionbody
        QMUIRadiusImageView avatarImage; // 头像 ques_img
        TextView addressView; // 地址信息
        LinearLayout countdownLayout;
        TextView hourView;
        TextView minuteView;
        ATMyGridView imageGrid; // 话题图片展示
        private ImageView firstImage;
        private TextView imageCountView;
    }
}
