/*
 * Feeds a RecyclerView of technology entries. setItems replaces the list and refreshes it.
 * onBindViewHolder fills each card's texts, shows the area line only for type 2, and makes the
 * card open a web detail screen when it has a usable link. The account id and manager flag are
 * read from SpUtils once, in the constructor, and the flag decides whether each card shows a
 * delete icon. Tapping that icon asks for confirmation; deleteItem then sends the removal request
 * and, on a 200 status, drops the row at the position taken when the icon was tapped.
 */
package com.fenlenix.agriculturalinsurance.study.technology;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.WebviewX5Activity;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.study.generalize.bean.MainTecnologyBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TechnologyAdapter extends RecyclerView.Adapter<TechnologyAdapter.TechnologyViewHolder> {

    Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty so getItemCount is 0 before setItems. setItems stores the caller's list itself,
     * so later changes to it by the caller, and removals made here, are shared.
     */
    private List<MainTecnologyBean.ListBean> items = new ArrayList<>();
    private final int accountId;
    private boolean managerMode;

    public TechnologyAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        // Both values are read only once, so a change stored after construction is not seen by
        // this adapter. accountId falls back to 0 when unset.
        accountId = SpUtils.getInt("accountId", 0);
        managerMode = SpUtils.getBoolean("isBzxmManager", false);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public TechnologyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_rv_main_technology, parent, false);
        return new TechnologyViewHolder(view);
    }

    public void setItems(List<MainTecnologyBean.ListBean> items) {
        // A null list would make getItemCount throw on the next layout pass.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(TechnologyViewHolder holder, int position) {
        MainTecnologyBean.ListBean listBean = items.get(position);
        //技术名称
        String title = listBean.getTitle();
        // Each text falls back to its label alone, or to an empty title, so a recycled card never
        // keeps text from a previous item.
        if (!TextUtils.isEmpty(title)) {
            holder.titleText.setText(title);
        } else {
            holder.titleText.setText("");
        }

        //技术概要
        String content = listBean.getContent();
        if (!TextUtils.isEmpty(content)) {
            holder.summaryText.setText("技术概要：" + content);
        } else {
            holder.summaryText.setText("技术概要：");
        }

        //项目年份
        holder.yearText.setText("项目年份：" + listBean.getYear() + "年");

        //报送地区
        String address = listBean.getAddress();
        if (!TextUtils.isEmpty(address)) {
            holder.releaseAreaText.setText("报送地区：" + address);
        } else {
            holder.releaseAreaText.setText("报送地区：");
        }

        //报送单位
        String dept = listBean.getDept();
        if (!TextUtils.isEmpty(dept)) {
            holder.deptText.setText("报送单位：" + dept);
        } else {
            holder.deptText.setText("报送单位：");
        }

        //类型
        int typeid = listBean.getTypeid();
        // Type 1 hides the tag and area lines; type 2 shows both and fills in the area. Any other
        // id leaves their visibility as the layout or the holder's previous item left it.
        switch (typeid) {
            case 1:
                holder.tagText.setVisibility(View.GONE);
                holder.areaText.setVisibility(View.GONE);
                break;
            case 2:
                holder.tagText.setVisibility(View.VISIBLE);
                holder.areaText.setVisibility(View.VISIBLE);

                String usedarea = listBean.getUsedarea();
                if (!TextUtils.isEmpty(usedarea)) {
                    holder.areaText.setText("实施区域：" + usedarea);
                } else {
                    holder.areaText.setText("实施区域：");
                }

                break;
        }

        //浏览量
        holder.viewCountText.setText(listBean.getVisitcount() + "");

        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String href = listBean.getHref();
                // A blank link or a lone "#" makes the tap do nothing. Otherwise the visit count
                // is raised by one locally and shown at once, before the detail screen opens;
                // nothing here sends that count to the server.
                if (!TextUtils.isEmpty(href) && !"#".equals(href)) {
                    listBean.setVisitcount(listBean.getVisitcount() + 1);
                    holder.viewCountText.setText(listBean.getVisitcount() + "");

                    Bundle bundle = new Bundle();
                    bundle.putString("href", href);
                    bundle.putString("title", listBean.getTitle());
                    bundle.putString("shareurl", listBean.getShareUrl());
                    bundle.putString("content", listBean.getContent());
                    bundle.putString("detailType", "技术详情");
                    bundle.putInt("id", listBean.getId());
                    // The bundle carries the link, title, share link, content, fixed detail-type
                    // label and entry id to WebviewX5Activity, which is started through the
                    // adapter's context.
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    intent.setClass(context, WebviewX5Activity.class);
                    context.startActivity(intent);
                }

            }
        });
        //管理者可见删除按钮
        if (managerMode) {
            holder.deleteIcon.setVisibility(View.VISIBLE);
        } else {
            holder.deleteIcon.setVisibility(View.GONE);
        }

        // The holder rides in the icon's tag, so the listener reads the card's layout position at
        // tap time rather than the position from bind time; that can differ after earlier rows are
        // removed.
        holder.deleteIcon.setTag(holder);
        holder.deleteIcon.setOnClickListener(new DeleteClickListener(this, listBean));
    }

    /**
     * One listener is made per bind and holds the bound entry for its server id. Its dialog
     * listeners reach both the entry and the adapter through the owner reference.
     */
    class DeleteClickListener implements View.OnClickListener {

        private final MainTecnologyBean.ListBean bean;
        final TechnologyAdapter adapter;

        DeleteClickListener(TechnologyAdapter adapter, MainTecnologyBean.ListBean listBean) {
            this.adapter = adapter;
            this.bean = listBean;
        }

        @Override
        public void onClick(View v) {
            TechnologyViewHolder holder = (TechnologyViewHolder) v.getTag();
            // The position is captured here and handed to the confirm listener, which uses it
            // unchanged whenever the user confirms.
            int position = holder.getLayoutPosition();
            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
            builder.setTitle("删除技术详情")
                    .setPositiveButton("确认", new ConfirmClickListener(this, position))
                    .setNegativeButton("取消", new CancelClickListener(this))
                    .show();
        }

        class ConfirmClickListener implements DialogInterface.OnClickListener {
            final int position;
            final DeleteClickListener owner;

            ConfirmClickListener(DeleteClickListener owner, int position) {
                this.owner = owner;
                this.position = position;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Passes the captured row position and the entry's server id. The id goes into the
                // request; the position is only used to update the list.
                owner.adapter.deleteItem(position, owner.bean.getId());
            }
        }

        class CancelClickListener implements DialogInterface.OnClickListener {

            final DeleteClickListener owner;

            CancelClickListener(DeleteClickListener owner) {
                this.owner = owner;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only closes the dialog; no request is sent.
                dialog.dismiss();
            }
        }

    }

    /**
     * Sends the delete for the given id under the stored accountId. A network error only shows a
     * toast. A parsed reply always toasts the server message, and only status 200 removes the row.
     * A reply that is not JSON, or lacks status or message, is just printed and shows nothing.
     */
    final void deleteItem(final int position, int id) {
        ServerApi.deleteSubsidyPush(context, accountId, id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "删除失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String message = jsonObject.getString("message");

                    if (status == 200) {
                        // notifyItemRemoved animates the removal, and notifyItemRangeChanged
                        // rebinds the rows that slid up. For example, deleting index 2 of 6 leaves
                        // 5 items and rebinds from index 2 with a count of 5.
                        items.remove(position);
                        notifyItemRemoved(position);
                        notifyItemRangeChanged(position, getItemCount());
                    }

                    ToastUtil.showLong(context, message);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Looks up every card view once, at creation, so binding only sets values and visibility.
     */
    class TechnologyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout rootLayout;
        private TextView titleText;
        private TextView tagText;
        private TextView summaryText;
        private TextView yearText;
        private TextView releaseAreaText;
        private TextView deptText;
        private TextView viewCountText;
        private TextView areaText;
        private ImageView deleteIcon;

        public TechnologyViewHolder(View itemView) {
            super(itemView);

            rootLayout = (LinearLayout) itemView.findViewById(R.id.layout_root_item_rv_main_technology);
            titleText = (TextView) itemView.findViewById(R.id.tv_title_item_rv_main_technology);
            tagText = (TextView) itemView.findViewById(R.id.tv_high_quality_item_rv_main_technology);
            summaryText = (TextView) itemView.findViewById(R.id.tv_technical_summary_item_rv_main_technology);

            areaText = (TextView) itemView.findViewById(R.id.tv_area_item_rv_main_technology);

            yearText = (TextView) itemView.findViewById(R.id.tv_year_item_rv_main_technology);
            deptText = (TextView) itemView.findViewById(R.id.tv_dept_item_rv_main_technology);
            releaseAreaText = (TextView) itemView.findViewById(R.id.tv_release_area_item_rv_main_technology);

            viewCountText = (TextView) itemView.findViewById(R.id.tv_page_view_item_rv_main_technology);
            deleteIcon = (ImageView) itemView.findViewById(R.id.img_delete_item_rv_main_technology);
        }
    }
}
