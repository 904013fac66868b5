/*
 * A compound ConstraintLayout that shows one goods category as a title, a three-column staggered
 * grid of products and a "more" link. The constructor inflates the layout without attaching it,
 * applies XML attributes to the title, then adds the inflated tree as its child. setData later
 * stores the category, replaces the title when the category has a non-empty name, and hands the
 * product list to the grid adapter. The link's click listener reads that stored category, so a
 * click does nothing until setData has received a non-null value.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.pointsMall.activity.MoreFarmProductsActivity;
import com.fenlenix.agriculturalinsurance.pointsMall.activity.MoreIntegralMallActivity;
import com.fenlenix.agriculturalinsurance.pointsMall.adapter.ItemRvGvIntegralMallAdapter;
import com.fenlenix.agriculturalinsurance.pointsMall.bean.HomeGoodsBean;

public class IntegralMallItemView extends ConstraintLayout {
   
    private TextView titleText;  
     
    private TextView moreText;
    
    private RecyclerView recyclerView;
    
    private ItemRvGvIntegralMallAdapter adapter;

    /**
     * Category from the last non-null setData call; null until then, and the "more" listener
     * returns early while it is null.
     */
    private HomeGoodsBean.ListBean bean;
   
    public IntegralMallItemView(Context context) {
        this(context, null);
    }

    public IntegralMallItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IntegralMallItemView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Views are looked up before attributes are applied because applyAttributes writes into
        // titleText; the inflated root is attached only after both steps.
        View inflate = initView(context);
        applyAttributes(context, attrs, defStyleAttr);
        addView(inflate);
    }

    private View initView(final Context context) {
        // attachToRoot is false so the tree is only returned here and joins this layout through
        // addView in the constructor.
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_integral_mall, this, false);
        titleText = inflate.findViewById(R.id.tv_farm_tools_title_view_integral_mall);
        moreText = inflate.findViewById(R.id.tv_more_farm_tools_view_integral_mall);
        recyclerView = inflate.findViewById(R.id.rv_farm_tools_view_integral_mall);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        adapter = new ItemRvGvIntegralMallAdapter(context);
        recyclerView.setAdapter(adapter);
        moreText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null) {
                    return;
                }
                // A category of type 2 opens the farm-products list; any other type opens the
                // general list. Both screens receive the type as "typeId" and the category id as
                // "categoryId".
                if (bean.getTypeId() == 2) {//农产优品
                    context.startActivity(new Intent(context, MoreFarmProductsActivity.class)
                            .putExtra("typeId",bean.getTypeId())
                            .putExtra("categoryId",bean.getId()));
                } else {//其余
                    context.startActivity(new Intent(context, MoreIntegralMallActivity.class)
                            .putExtra("typeId",bean.getTypeId())
                            .putExtra("categoryId",bean.getId()));
                }
                
            }
        });
        return inflate;
    }

    private void applyAttributes(Context context, AttributeSet attrs, int defStyle) {
        // Values come from the XML attributes first, then from the style named by defStyle;
        // getIndexCount counts only attributes that actually have a value, so unset ones are never
        // visited.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.IntegralMallItemView, defStyle, 0);
        int N = a.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                // An index of 0 copies that attribute's string into the title; every other index
                // is ignored.
                case 0:
                    titleText.setText(a.getString(attr));
                    break;
            }
        }
        // The TypedArray goes back to a shared pool here, so it must not be read after this call.
        a.recycle();
    }
    
    /**
     * A null bean is ignored, keeping the previous category and products. A non-empty name
     * overrides any title set from XML, and the adapter always receives the new product list with
     * null as its second argument.
     */
    public void setData(HomeGoodsBean.ListBean bean) {
        if (bean == null) {
            return;
        }
        this.bean = bean;
        if (!TextUtils.isEmpty(bean.getName())) {
            titleText.setText(bean.getName());
        }
        if (adapter != null) {
            adapter.updateData(this.bean.getProductList(),null);
        }
    }

}
