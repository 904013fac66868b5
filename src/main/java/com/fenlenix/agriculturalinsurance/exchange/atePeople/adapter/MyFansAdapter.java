/*
 * Lists a user's fans in a ListView, each row showing an avatar and a role label chosen by typeId,
 * plus the name, the products and a follow button. The button's look and the endpoint it calls
 * depend on the fan's state. When a follow or unfollow request returns 0 or 1, that value is
 * written to the button and back into the fan bean, and the list refreshes. setFriends supplies
 * the list and triggers the redraw. Rows are recycled through a holder kept in each view's tag.
 */
package com.fenlenix.agriculturalinsurance.exchange.atePeople.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.view.ATCircleImageView;
import com.fenlenix.agriculturalinsurance.exchange.atePeople.activity.NJPersonalSpaceActivity;
import com.fenlenix.agriculturalinsurance.mine.attention.bean.CancelGuanZhuData;
import com.fenlenix.agriculturalinsurance.mine.fans.bean.MyFansData;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class MyFansAdapter extends BaseAdapter {
    /**
     * Stays null until setFriends runs; getCount then reports 0.
     */
    private List<MyFansData.FriendListBean> friends;//粉丝列表
    private Context context;


    public MyFansAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return friends == null ? 0 : friends.size();
    }

    @Override
    public Object getItem(int position) {
        // Relies on setFriends having supplied a list; unlike getCount it does not check for null.
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FansViewHolder holder;
        //判断是否为空，如果为空，则重绘视图，该人的信息和样式
        if (convertView == null) {
            holder = new FansViewHolder();
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_myfans, null, false);
            holder.avatar = convertView.findViewById(R.id.civ_fensitouxiang);
            holder.nameView = convertView.findViewById(R.id.fensi_name);
            holder.identView = convertView.findViewById(R.id.tec_fensi_ident);
            holder.productsView = convertView.findViewById(R.id.fensi_pinzhong);
            holder.followButton = convertView.findViewById(R.id.guanzhu_bt);
            convertView.setTag(holder);
        } else {
            holder = (FansViewHolder) convertView.getTag();
        }

        final MyFansData.FriendListBean friend = friends.get(position);
        // An empty entry returns the view without rebinding, so a recycled row keeps the previous
        // fan's content.
        if (friend == null || friend.toString().length() < 1) {
            ToastUtil.showShort(context, "您还没有粉丝");
            return convertView;
        }
        String portraitUrl = friend.getOldPhoto();

        // Cancels any earlier Glide request on this recycled avatar so a late image cannot land on
        // the wrong fan.
        Glide.with(context).clear(holder.avatar);
        // typeId 1, 2 and 3 each get their own label and default avatar, and load the photo with
        // that avatar as placeholder. Any other value gets the "其他" label and the general-user
        // avatar, and the photo url is never loaded.
        final int type = friend.getTypeId();
        if (type == 1) {
            holder.identView.setText("专家");
            if (!TextUtils.isEmpty(portraitUrl)) {
                Glide.with(context).load(portraitUrl).apply(new RequestOptions().placeholder(R.drawable.zhanweitu_nongyezixun)).into(holder.avatar);
            } else {
                holder.avatar.setImageResource(R.drawable.zhuanjia_tx_icon);
            }

        } else if (type == 2) {
            holder.identView.setText("农技人员");
            if (!TextUtils.isEmpty(portraitUrl)) {
                Glide.with(context).load(portraitUrl).apply(new RequestOptions().placeholder(R.drawable.nongjirenyuan_tx_icon)).into(holder.avatar);
            } else {
                holder.avatar.setImageResource(R.drawable.nongjirenyuan_tx_icon);
            }

        } else if (type == 3) {
            holder.identView.setText("一般用户");
            if (!TextUtils.isEmpty(portraitUrl)) {
                Glide.with(context).load(portraitUrl).apply(new RequestOptions().placeholder(R.drawable.yibanyonghu_tx_icon)).into(holder.avatar);
            } else {
                holder.avatar.setImageResource(R.drawable.yibanyonghu_tx_icon);
            }
        } else {
            holder.identView.setText("其他");
            holder.avatar.setImageResource(R.drawable.yibanyonghu_tx_icon);
        }
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An id of 0 opens nothing. Otherwise the fan's id and typeId go to
                // NJPersonalSpaceActivity.
                if (friend.getId() != 0) {
                    Intent intent = new Intent();
                    int type = friend.getTypeId();
                    Class toClass = NJPersonalSpaceActivity.class;
                    intent.setClass(context, toClass);
                    intent.putExtra("experaccountid", friend.getId());
                    intent.putExtra("roletype", type);
                    context.startActivity(intent);
                }


            }
        });
        //粉丝名
        holder.nameView.setText(friend.getOldName());
        //服务品种
        String products = friend.getProducts();
        // Comma-separated products are shown space-separated, for example "a,b" becomes "a b".
        // When empty, the view is INVISIBLE and still takes its space in the row.
        if (!TextUtils.isEmpty(products)) {
            products = products.replace(",", " ");
            holder.productsView.setText(products);
            holder.productsView.setVisibility(View.VISIBLE);
        } else {
            holder.productsView.setVisibility(View.INVISIBLE);
        }
        // Falls back to -1 when no login id is stored; the value is still sent as the accountid
        // parameter.
        final int accountId = SpUtils.getInt("accountId", -1);//我的登录id
        final int experAccountId = friend.getId();//专家id
        final int state = friend.getState();//关注状态 0未关注 1已关注
        Log.e("state*****", state + "");


        // State 0 wires the follow endpoint and state 1 the unfollow endpoint. Any other state
        // leaves the button's text, colour and listener as the recycled row had them.
        if (state == 0) {
            holder.followButton.setSelected(false);
            holder.followButton.setText("+关注");
            holder.followButton.setTextColor(Color.GREEN);
            // The callback updates this captured holder even if the row has since been recycled.
            // The notifyDataSetChanged that follows redraws every row from the bean states anyway.
            final FansViewHolder finalHolder = holder;
            holder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //请求点击关注接口
                    OkHttpUtils.get()
                            .url(ApiConfig.baseUrl + "/mobile/relation/concerned.shtml")
                            .addParams("accountid", accountId + "")
                            .addParams("experaccountid", experAccountId + "")
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onResponse(String response, int id) {
                                    Log.e("关注", response);

                                    // The returned state, not the endpoint called, decides the
                                    // result. 1 shows "已关注" and 0 shows "+关注", and either is saved
                                    // into friend so the next getView draws the same. Other values
                                    // change nothing.
                                    CancelGuanZhuData guan_zhuData = JsonUtil.fromJson(response, CancelGuanZhuData.class);
                                    Log.e("guanzhu*************", guan_zhuData.getState() + "");
                                    int guanMustate = guan_zhuData.getState();
                                    if (guanMustate == 1) {
                                        finalHolder.followButton.setSelected(true);
                                        finalHolder.followButton.setText("已关注");
                                        finalHolder.followButton.setTextColor(Color.WHITE);
                                        friend.setState(1);//刷新页面数据
                                        notifyDataSetChanged();
                                    } else if (guanMustate == 0) {
                                        finalHolder.followButton.setSelected(false);
                                        finalHolder.followButton.setText("+关注");
                                        finalHolder.followButton.setTextColor(Color.GREEN);
                                        friend.setState(0);
                                        notifyDataSetChanged();
                                    }

                                }

                                @Override
                                public void onError(Call call, Exception e, int i) {
                                    // A failed request is only logged, so the button and the fan's
                                    // state stay as they were.
                                    Log.e("", String.valueOf(e.getMessage()));
                                }
                            });
                }
            });
        } else if (state == 1) {
            holder.followButton.setSelected(true);
            holder.followButton.setText("已关注");
            holder.followButton.setTextColor(Color.WHITE);
            final FansViewHolder finalHolder = holder;
            holder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //请求点击已关注接口
                    OkHttpUtils.get()
                            .url(ApiConfig.baseUrl + "/mobile/relation/unconcerned.shtml")
                            .addParams("accountid", accountId + "")
                            .addParams("experaccountid", experAccountId + "")
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onResponse(String response, int id) {
                                    Log.e("关注", "" + response);

                                    // Handled exactly like the follow response: a reply of 1 keeps
                                    // the fan followed even though unfollow was requested.
                                    CancelGuanZhuData guan_zhuData = JsonUtil.fromJson(response, CancelGuanZhuData.class);
                                    Log.e("guanzhu*************", guan_zhuData.getState() + "");
                                    int guanMustate = guan_zhuData.getState();
                                    if (guanMustate == 1) {
                                        finalHolder.followButton.setSelected(true);
                                        finalHolder.followButton.setText("已关注");
                                        finalHolder.followButton.setTextColor(Color.WHITE);
                                        friend.setState(1);
                                        notifyDataSetChanged();
                                    } else if (guanMustate == 0) {
                                        finalHolder.followButton.setSelected(false);
                                        finalHolder.followButton.setText("+关注");
                                        finalHolder.followButton.setTextColor(Color.GREEN);
                                        friend.setState(0);
                                        notifyDataSetChanged();
                                    }

                                }

                                @Override
                                public void onError(Call call, Exception e, int i) {
                                    Log.e("", String.valueOf(e.getMessage()));
                                }
                            });
                }
            });
        }
        return convertView;
    }

    public List<MyFansData.FriendListBean> getFriends() {
        // Returns the adapter's own list, so changes made through it show only after a
        // notifyDataSetChanged.
        return friends;
    }

    public void setFriends(List<MyFansData.FriendListBean> friends) {
        // The list is kept as passed, not copied, and null is accepted and shows an empty list.
        this.friends = friends;
        this.notifyDataSetChanged();//刷新数据源
    }

    /**
     * Plain holder filled once in getView; extraView is never assigned there.
     */
    class FansViewHolder {
        ATCircleImageView avatar;
        TextView nameView;
        TextView identView;
        TextView extraView;
        TextView productsView;
        TextView followButton;
    }
}
