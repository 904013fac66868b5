/*
 * Shows a RecyclerView list of people, each row with avatar, nickname, workplace and a service
 * area decoded from a JSON string in one of three shapes. updateList hands in the backing list and
 * picks between a full refresh and an append notice. Every row's ask text shares this adapter as
 * its click listener. It finds the row through the holder stored as the view's tag and opens
 * AskExpertActivity with the person's id and industry type.
 */
package com.fenlenix.agriculturalinsurance.exchange.atePeople.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.bean.NJAddressBean;
import com.fenlenix.agriculturalinsurance.common.bean.NJAddressTwo;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.view.QMUIRadiusImageView;
import com.fenlenix.agriculturalinsurance.exchange.atePeople.bean.AtePeopleListBean;
import com.fenlenix.agriculturalinsurance.exchange.atePeople.bean.PeopleAddressBean;
import com.fenlenix.agriculturalinsurance.home.qa.activity.AskExpertActivity;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.utils.AndroidLifecycleUtils;

/**
 * One listener instance serves all rows, so onClick cannot know its row except through the holder
 * tag set in onBindViewHolder.
 */
public class ItemRvAtePeopleAdapter extends RecyclerView.Adapter<ItemRvAtePeopleAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Created once from the constructor's context and reused for every avatar load.
     */
    private final RequestManager requestManager;

    /**
     * Starts empty so the count is 0 before the first updateList; updateList may later replace it
     * with null, which getItemCount tolerates.
     */
    private List<AtePeopleListBean.SyslistBean> items = new ArrayList<>();


    public ItemRvAtePeopleAdapter(Context mContext) {
        context = mContext;
        inflater = LayoutInflater.from(context);
        requestManager = Glide.with(context);
    }

    /**
     * The list is kept by reference, and size is the number of entries appended at its end.
     * Example: a list now holding 30 with size 10 reports items 20 to 29 as inserted. A size of 0
     * falls back to a full refresh.
     */
    public void updateList(List<AtePeopleListBean.SyslistBean> items, int size) {
        this.items = items;
        if (size == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(this.items.size() - size, size);
        }
    }

    @Override
    public int getItemCount() {
        return null != items ? items.size() : 0;
    }


    @Override
    public void onClick(View v) {
        // The holder was stored on the ask view during binding. The size check skips clicks whose
        // layout position no longer exists in the current list.
        ViewHolder holder = (ViewHolder) v.getTag();
        int position = holder.getLayoutPosition();
        if (items != null && items.size() > position) {
            final AtePeopleListBean.SyslistBean bean = items.get(position);
            if (context != null) {
                context.startActivity(new Intent(context, AskExpertActivity.class)
                        .putExtra("expertId",bean.getId())
                        .putExtra("industryType",bean.getIndustryType()));
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_rv_ate_people, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AtePeopleListBean.SyslistBean bean = items.get(position);

        //头像
        if (AndroidLifecycleUtils.canLoadImage(context)) {
            String photo = bean.getPhoto();
            if(!TextUtils.isEmpty(photo)){
                // Relative paths get the API base prepended, for example "/img/a.jpg" becomes
                // ApiConfig.baseUrl + "/img/a.jpg". An empty or null photo reaches Glide unchanged
                // and ends on the error drawable.
                if (!photo.startsWith("http")) {
                    photo = ApiConfig.baseUrl + photo;
                }
            }
            requestManager.load(photo).apply(new RequestOptions()
                    .error(R.drawable.nongjirenyuan_tx_icon))
                    .into(holder.mImgHead);
        }
        //用户名
        holder.mTvName.setText(bean.getNickname());
        //服务区域
        if(TextUtils.isEmpty(bean.getServicearea())){
            holder.mTvServeArea.setText("服务区域：");
        }else {
            // Up to three formats are tried in turn. NJAddressBean comes first, NJAddressTwo only
            // if that parse gives null, and PeopleAddressBean only if both do.
            NJAddressBean njAddressBean = JsonUtil.fromJson(bean.getServicearea(), NJAddressBean.class);
            if (njAddressBean != null) {
                    if (!TextUtils.isEmpty(njAddressBean.getCity())) {
                        // For this city value the city is left out and province, county and town
                        // are joined. Missing parts turn into the text "null", which replace
                        // strips. Example: province "P", county null, town "T" gives "PnullT" and
                        // then "PT".
                        if (njAddressBean.getCity().equals("市辖区")) {
                            String serveArea = (njAddressBean.getProvince() + njAddressBean.getCounty() + njAddressBean.getTown()).replace("null", "");
                            holder.mTvServeArea.setText(String.format("服务区域：%s", serveArea));
                        } else {
                            String s1;
                            // Otherwise only one sub-city part is appended: county when present,
                            // else town, else nothing.
                            if(njAddressBean.getCounty()==null){
                                if (njAddressBean.getTown()==null){
                                    s1 = "";
                                }else {
                                    s1 = njAddressBean.getTown();
                                }
                            }else {
                                s1 = njAddressBean.getCounty();
                            }
                            String s = njAddressBean.getProvince() + njAddressBean.getCity() +s1;
                            String replace = s.replace("null", "");
                            holder.mTvServeArea.setText(String.format("服务区域：%s", replace));
                        }
                    } else {
                        holder.mTvServeArea.setText("服务区域：");
                    }
            } else {
                NJAddressTwo njAddressTwo = JsonUtil.fromJson(bean.getServicearea(), NJAddressTwo.class);
                if (njAddressTwo != null) {
                    // A ready-made address string wins. It is shown with the city placeholder and
                    // any "null" text removed. Without it, the same province/city/county/town
                    // rules as the first format apply.
                    if(njAddressTwo.getAddress()!=null){
                        String replace1 = njAddressTwo.getAddress().replace("市辖区","");
                        holder.mTvServeArea.setText(String.format("服务区域：%s", replace1.replace("null","")));
                    }else{
                        if ("市辖区".equals(njAddressTwo.getCity())) {
                            String serveArea = (njAddressTwo.getProvince() + njAddressTwo.getCounty() + njAddressTwo.getTown()).replace("null", "");
                            holder.mTvServeArea.setText(String.format("服务区域：%s", serveArea));
                        } else {
                            String s2;
                            if(njAddressTwo.getCounty()==null){
                                if (njAddressTwo.getTown()==null){
                                    s2 = "";
                                }else {
                                    s2 = njAddressTwo.getTown();
                                }
                            }else {
                                s2 = njAddressTwo.getCounty();
                            }
                            String s = njAddressTwo.getProvince() + njAddressTwo.getCity() + s2;
                            String replace = s.replace("null", "");
                            holder.mTvServeArea.setText(String.format("服务区域：%s", replace));
                        }
                    }
                } else {
                    // Square brackets are stripped so a one-element JSON array can parse as a
                    // single object. The isEmpty guards turn each null or empty part into "", so
                    // no "null" text can come from missing fields here.
                    PeopleAddressBean peopleAddressBean = JsonUtil.fromJson(bean.getServicearea().replace("[","").replace("]",""), PeopleAddressBean.class);
                    if (peopleAddressBean != null) {
                        String s = String.valueOf(TextUtils.isEmpty(peopleAddressBean.getProvince()) ? "" : peopleAddressBean.getProvince()) + String.valueOf(TextUtils.isEmpty(peopleAddressBean.getCity()) ? "" : peopleAddressBean.getCity()) + String.valueOf(TextUtils.isEmpty(peopleAddressBean.getCounty()) ? "" : peopleAddressBean.getCounty()) + String.valueOf(TextUtils.isEmpty(peopleAddressBean.getTown()) ? "" : peopleAddressBean.getTown());
                        String replace = s.replace("null", "");
                        holder.mTvServeArea.setText(String.format("服务区域：%s", replace));
                    } else {
                        holder.mTvServeArea.setText("服务区域：");
                    }
                }
            }
        }

        //机构
        if (!TextUtils.isEmpty(bean.getWorkunit())) {
            holder.mTvOrg.setText(String.format("所在机构：%s", bean.getWorkunit()));
        } else {
            holder.mTvOrg.setText("所在机构：");
        }
        //提问
        holder.mTvAsk.setTag(holder);
        holder.mTvAsk.setOnClickListener(this);
    }


    /**
     * Fields stay non-private so the ViewBinding class can assign them; ButterKnife.bind fills all
     * five or throws.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_head_item_rv_ate_people)
        QMUIRadiusImageView mImgHead;
        @BindView(R.id.tv_name_item_rv_ate_people)
        TextView mTvName;
        @BindView(R.id.tv_org_item_rv_ate_people)
        TextView mTvOrg;
        @BindView(R.id.tv_serve_area_item_rv_ate_people)
        TextView mTvServeArea;
        @BindView(R.id.tv_ask_item_rv_ate_people)
        TextView mTvAsk;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
