/*
 * Fills a ListView of followed users from a list the caller supplies, drawing each row's avatar,
 * role label, name, products and a follow toggle button. getView reuses rows through a ViewHolder
 * stored in the row's tag, and chooses the label and default avatar by typeId. The button appears
 * selected ("已关注") while the friend's notAttention flag is false. A tap sends an unfollow or a
 * follow request through ServerApi, depending on that selected state. The state in the response
 * then sets the button, writes the flag back to the friend and calls notifyDataSetChanged so the
 * list redraws.
 */
package com.fenlenix.agriculturalinsurance.mine.attention.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.view.ATCircleImageView;
import com.fenlenix.agriculturalinsurance.mine.attention.bean.CancelGuanZhuData;
import com.fenlenix.agriculturalinsurance.mine.attention.bean.MyAttentionData;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class MyAttentionAdapter extends BaseAdapter {

    /**
     * The caller's list is stored by reference, not copied. Callers that change it must call
     * notifyDataSetChanged, and the click callbacks here change its items in place.
     */
    private List<MyAttentionData.FriendListBean> friends;
    private Context context;

    public MyAttentionAdapter(List<MyAttentionData.FriendListBean> friends, Context context) {
        this.friends = friends;
        this.context = context;
    }

    @Override
    public int getCount() {
        // An empty list gives no rows, and a null list throws here.
        return friends.size();
    }

    @Override
    public Object getItem(int i) {
        return friends.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not stay fixed when items are inserted or
        // removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A null view means there is no recycled row to reuse. Otherwise the holder saved in the
        // tag is reused, which skips the findViewById calls.
        if (null == view) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_myattention, null);
            holder.avatar = (ATCircleImageView) view.findViewById(R.id.civ_guanzhutouxiang);
            holder.type = (TextView) view.findViewById(R.id.tec_ident);//身份
            holder.products = (TextView) view.findViewById(R.id.guanzhu_pinzhong);//品种

            holder.name = (TextView) view.findViewById(R.id.guanzhu_name);//名字
            holder.attention = (TextView) view.findViewById(R.id.cancelguanzhu_bt);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final MyAttentionData.FriendListBean friend = friends.get(i);
        if (friend ==null ||friend.toString().length()<1 ){
            ToastUtil.showLong(context,"您还没有关注任何人，快去关注吧！");
        }

        //给TextView 和对应的图片赋值
        String oldPhoto = friend.getOldPhoto();
        // typeId values 1, 2 and 3 each get their own label and placeholder icon. Any other value
        // shows "其他" with the general-user icon and never loads the remote photo. For example,
        // typeId 2 with an empty photo URL shows "农技人员" and the nongjirenyuan icon.
        int typeId = friend.getTypeId();
        if (typeId == 1) {
            holder.type.setText("农业专家");
            if (!TextUtils.isEmpty(oldPhoto)) {
                // Glide shows the placeholder while the photo URL loads into the avatar, so the
                // role icon also stands in for a slow image.
                Glide.with(context)
                        .load(oldPhoto)
                        .apply(
                                new RequestOptions().placeholder(R.drawable.zhuanjia_tx_icon)
                        )
                        .into(holder.avatar);
            } else {
                holder.avatar.setImageResource(R.drawable.zhuanjia_tx_icon);
            }

        } else if (typeId == 2) {
            holder.type.setText("农技人员");
            if (!TextUtils.isEmpty(oldPhoto)) {
                Glide.with(context)
                        .load(oldPhoto)
                        .apply(
                                new RequestOptions().placeholder(R.drawable.nongjirenyuan_tx_icon)
                        )
                        .into(holder.avatar);
            } else {
                holder.avatar.setImageResource(R.drawable.nongjirenyuan_tx_icon);
            }
        } else if (typeId == 3) {
            holder.type.setText("一般用户");
            if (!TextUtils.isEmpty(oldPhoto)) {
                Glide.with(context)
                        .load(oldPhoto)
                        .apply(
                                new RequestOptions().placeholder(R.drawable.yibanyonghu_tx_icon)
                        )
                        .into(holder.avatar);
            } else {
                holder.avatar.setImageResource(R.drawable.yibanyonghu_tx_icon);
            }
        } else {
            holder.type.setText("其他");
            holder.avatar.setImageResource(R.drawable.yibanyonghu_tx_icon);
        }

        //给名字赋值
        if (!TextUtils.isEmpty(friend.getOldName())) {
            holder.name.setText(friend.getOldName());
        }
        //设置品种
        String products = friend.getProducts();
        if (!TextUtils.isEmpty(products)) {
            // Every comma becomes a space, so "a,b,c" is displayed as "a b c".
            String replace = products.replace(",", " ");
            holder.products.setText(replace);
            holder.products.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the view's space in the row, unlike GONE, so the row layout does not
            // shift.
            holder.products.setVisibility(View.INVISIBLE);
        }
        // -1 is returned when no accountId is stored, and it is sent unchanged in both requests
        // below.
        int accountId = SpUtils.getInt("accountId", -1);
        final int id = friend.getId();

        /**
         * 设置按钮状态
         * isNotAttention() 是否取消关注
         * true 已取消关注 显示 关注按钮
         * false 已关注 显示 已关注
         */
        if (!friend.isNotAttention()) {
            // The click handler reads this selected state later to choose between unfollow and
            // follow.
            holder.attention.setSelected(true);
            holder.attention.setText("已关注");
            holder.attention.setTextColor(Color.WHITE);

        } else {
            holder.attention.setSelected(false);
            holder.attention.setText("+关注");
            holder.attention.setTextColor(Color.GREEN);
        }

        //创建引用
        final ViewHolder holderRef = holder;

        // Each bind sets a new listener, which replaces the one from the row's previous use, so
        // the tap acts on this position's friend and id.
        holder.attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断当前的已关注/关注状态
                if (view.isSelected()) {
                    //已关注 点击之后取消关注
                    String attention2 = "" + accountId;
                    // Both ids travel as decimal strings; for example, accountId 15 becomes "15".
                    String friend1 = "" + id;
                    ServerApi.unconcernExpert(context, attention2, friend1, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                        }

                        //将已关注/状态保存在集合对象中
                        @Override
                        public void onResponse(String string, int i) {
                            Log.e("取消关注", string);
                            CancelGuanZhuData cancelGuanZhuData = JsonUtil.fromJson(string, CancelGuanZhuData.class);
                            // State 0 means not followed and 1 means followed. Any other value
                            // leaves both the row and the data unchanged.
                            int state = cancelGuanZhuData.getState();
                            if (state == 0) {
                                //未关注，显示+关注，变成绿色字体
                                holderRef.attention.setSelected(false);
                                holderRef.attention.setText("+关注");
                                holderRef.attention.setTextColor(Color.GREEN);
                                // The flag is written to the list item so that the redraw started
                                // by notifyDataSetChanged shows the same state through getView.
                                friend.setNotAttention(true);
                                notifyDataSetChanged();
                            } else if (state == 1) {
                                //已关注，显示已关注，字体颜色变成白色
                                holderRef.attention.setSelected(true);
                                holderRef.attention.setText("已关注");
                                holderRef.attention.setTextColor(Color.WHITE);
                                friend.setNotAttention(false);
                                notifyDataSetChanged();
                            }
                        }
                    });
                } else {
                    //点击之后添加关注
                    String attention2 = "" + accountId;
                    String friend1 = "" + id;
                    // The follow request is handled exactly like the unfollow response above: the
                    // server's state, not the request sent, decides the displayed result.
                    ServerApi.concernExpert(context, attention2, friend1, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                        }

                        @Override
                        public void onResponse(String string, int i) {
                            Log.e("取消关注", string);
                            CancelGuanZhuData cancelGuanZhuData = JsonUtil.fromJson(string, CancelGuanZhuData.class);
                            int state = cancelGuanZhuData.getState();
                            if (state == 0) {
                                //未关注，显示+关注，变成绿色字体
                                holderRef.attention.setSelected(false);
                                holderRef.attention.setText("+关注");
                                holderRef.attention.setTextColor(Color.GREEN);
                                friend.setNotAttention(true);
                                notifyDataSetChanged();
                            } else if (state == 1) {
                                //已关注，显示已关注，字体颜色变成白色
                                holderRef.attention.setSelected(true);
                                holderRef.attention.setText("已关注");
                                holderRef.attention.setTextColor(Color.WHITE);
                                friend.setNotAttention(false);
                                notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        });

        return view;
    }

    /**
     * Caches one inflated row's child views and is stored as that row's tag, so recycled rows skip
     * lookups.
     */
    class ViewHolder {
        ATCircleImageView avatar;
        TextView type;
        TextView name;
        TextView detail;
        TextView products;
        TextView attention;
    }


}
