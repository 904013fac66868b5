/*
 * Fills each row of a fans list from a shared list of fan records and turns the row's follow
 * button into a toggle. A click sends an unfollow or follow request by the fan's current state;
 * when the response parses, the returned state is written into that same record and the list is
 * redrawn, so the record is the only place the button's state lives. Rows are recycled through a
 * holder kept in the view tag.
 */
package com.fenlenix.agriculturalinsurance.mine.fanslist;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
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
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.ATCircleImageView;
import com.fenlenix.agriculturalinsurance.mine.attention.bean.CancelGuanZhuData;
import com.fenlenix.agriculturalinsurance.mine.fans.bean.MyFansData;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 我的粉丝列表：头像、身份、名字、品种，以及回关按钮（state 0 未关注，1 已关注）
 */
public class FansListAdapter extends BaseAdapter {
    private List<MyFansData.FriendListBean> fans;
    private Context context;

    public FansListAdapter(List<MyFansData.FriendListBean> fans, Context context) {
        // The caller's list is kept by reference, not copied, so changes to it show up only after
        // notifyDataSetChanged.
        this.fans = fans;
        this.context = context;
    }

    @Override
    public int getCount() {
        return fans.size();
    }

    @Override
    public Object getItem(int position) {
        return fans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated only when there is none to reuse; its looked-up views are cached
        // in a holder stored as the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_myfans, parent, false);
            holder = new ViewHolder();
            holder.avatar = convertView.findViewById(R.id.civ_fensitouxiang);
            holder.name = convertView.findViewById(R.id.fensi_name);
            holder.type = convertView.findViewById(R.id.tec_fensi_ident);
            holder.products = convertView.findViewById(R.id.fensi_pinzhong);
            holder.follow = convertView.findViewById(R.id.guanzhu_bt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MyFansData.FriendListBean fan = fans.get(position);
        int icon;
        // typeId 1, 2 and 3 each pick their own label and default avatar; any other value, such as
        // 0 or 4, gets the fallback label with the type 3 avatar.
        if (fan.getTypeId() == 1) {
            holder.type.setText("农业专家");
            icon = R.drawable.zhuanjia_tx_icon;
        } else if (fan.getTypeId() == 2) {
            holder.type.setText("农技人员");
            icon = R.drawable.nongjirenyuan_tx_icon;
        } else if (fan.getTypeId() == 3) {
            holder.type.setText("一般用户");
            icon = R.drawable.yibanyonghu_tx_icon;
        } else {
            holder.type.setText("其他");
            icon = R.drawable.yibanyonghu_tx_icon;
        }
        // A null or empty photo shows the type avatar directly; otherwise Glide loads the photo
        // and falls back to that avatar if loading fails.
        if (!TextUtils.isEmpty(fan.getOldPhoto())) {
            Glide.with(context).load(fan.getOldPhoto()).apply(new RequestOptions().error(icon)).into(holder.avatar);
        } else {
            holder.avatar.setImageResource(icon);
        }
        holder.name.setText(fan.getOldName());
        if (!TextUtils.isEmpty(fan.getProducts())) {
            // Commas become spaces, so a,b shows as a b; INVISIBLE keeps the row's space when
            // products are empty.
            holder.products.setText(fan.getProducts().replace(",", " "));
            holder.products.setVisibility(View.VISIBLE);
        } else {
            holder.products.setVisibility(View.INVISIBLE);
        }
        showState(holder.follow, fan.getState());
        // The listener is replaced on every bind so a recycled row acts on the fan now shown in
        // it.
        holder.follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a stored account the id sent is -1.
                String accountId = SpUtils.getInt("accountId", -1) + "";
                StringCallback callback = new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Writing the returned state into the record and redrawing lets showState
                        // repaint the button from it; when parsing yields null nothing changes.
                        CancelGuanZhuData result = JsonUtil.fromJson(response, CancelGuanZhuData.class);
                        if (result != null) {
                            fan.setState(result.getState());
                            notifyDataSetChanged();
                        }
                    }
                };
                // State 1, the one showState renders as followed, sends an unfollow; any other
                // state, e.g. 0, sends a follow request.
                if (fan.getState() == 1) {
                    ServerApi.unconcernExpert(context, accountId, fan.getId() + "", callback);
                } else {
                    ServerApi.concernExpert(context, accountId, fan.getId() + "", callback);
                }
            }
        });
        return convertView;
    }

    private void showState(TextView follow, int state) {
        // Only state 1 counts as followed here; every other value renders as the follow button.
        follow.setSelected(state == 1);
        follow.setText(state == 1 ? "已关注" : "+关注");
        follow.setTextColor(state == 1 ? Color.WHITE : Color.GREEN);
    }

    class ViewHolder {
        ATCircleImageView avatar;
        TextView name;
        TextView type;
        TextView products;
        TextView follow;
    }
}
