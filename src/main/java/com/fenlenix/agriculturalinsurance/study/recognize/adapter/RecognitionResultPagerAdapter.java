/*
 * Pages through recognition results in a ViewPager, one page per result showing its similarity
 * score as a percentage and its reference image. The constructor picks a default picture from
 * typeId, used as the placeholder while an image loads and as the whole picture when a result has
 * no baike info. Pages are plain views: instantiateItem inflates and adds one and returns that
 * view as the page key, which isViewFromObject and destroyItem rely on.
 */
package com.fenlenix.agriculturalinsurance.study.recognize.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.study.recognize.bean.RecognitionResultBean;

import java.math.BigDecimal;
import java.util.List;

public class RecognitionResultPagerAdapter extends PagerAdapter {


    private List<RecognitionResultBean.ResultBean> results;
    private Context context;
    private int defaultImageRes = R.drawable.img_default_plant;

    public RecognitionResultPagerAdapter(List<RecognitionResultBean.ResultBean> results, int typeId, Context context) {
        this.results = results;
        this.context = context;
        // Any typeId other than 13 or 14 keeps the plant picture.
        switch (typeId) {
            case 13://水果
                defaultImageRes = R.drawable.img_default_fruit;
                break;
            case 14://虫害
                defaultImageRes = R.drawable.img_default_bug;
                break;
            case 15://植物
                defaultImageRes = R.drawable.img_default_plant;
                break;
            default:
                defaultImageRes = R.drawable.img_default_plant;
                break;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return results == null ? 0 : results.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recognition_result_vp_layout, container, false);
        ImageView iv = (ImageView) view.findViewById(R.id.iv);
        TextView txtNum = (TextView) view.findViewById(R.id.txt_num);
        // The score is scaled by 100 and rounded half-up to two decimals; doubleValue drops
        // trailing zeros, so a score of 0.5 shows 50.0% and 0.875 shows 87.5%.
        txtNum.setText(String.valueOf("相似度：" +
                new BigDecimal(results.get(position).getScore() * 100.0)
                        .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "%"));
        // Without baike info there is no image URL, so the default picture is set directly.
        if (results.get(position).getBaike_info() != null) {
            Glide.with(context).load(String.valueOf(results.get(position).getBaike_info().getImage_url()))
                    .apply(new RequestOptions().placeholder(defaultImageRes))
                    .into(iv);
        } else {
            iv.setImageResource(defaultImageRes);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The pager expects instantiateItem itself to add the page view to the container.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity test works because the key returned by instantiateItem is the page view
        // itself.
        return view == object;
    }
}
