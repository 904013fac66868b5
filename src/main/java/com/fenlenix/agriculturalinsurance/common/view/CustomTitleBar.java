/*
 * Title bar that inflates its own layout into itself and exposes the back, title, right-hand text,
 * search and share views through setters. The constructor must find the children before setTitle
 * and setTitleRight run, since both touch them. Callers attach click listeners after construction.
 * The share view stays hidden until setShareInfo gives it content and a click handler, and each
 * later call replaces the previous handler.
 */
package com.fenlenix.agriculturalinsurance.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlenix.agriculturalinsurance.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * 标题栏：返回、标题、右侧文字按钮、搜索和分享
 */
public class CustomTitleBar extends RelativeLayout {
    private TextView backView;
    private TextView titleView;
    private TextView commitView;
    private TextView searchView;
    private ImageView moreView;

    public CustomTitleBar(Context context) {
        this(context, null);
    }

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_custom_title_bar, this);
        // A background set in the layout XML is kept; only a bar with none gets the default
        // colour.
        if (getBackground() == null) {
            setBackgroundResource(R.color.title_bar_background);
        }
        backView = findViewById(R.id.tv_back_custom_title_bar);
        titleView = findViewById(R.id.tv_title_custom_title_bar);
        commitView = findViewById(R.id.tv_commit_custom_title_bar);
        searchView = findViewById(R.id.tv_search_custom_title_bar);
        moreView = findViewById(R.id.content_more);
        // 标题和右侧文字也可以在布局里给出
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleBar);
        setTitle(a.getString(R.styleable.CustomTitleBar_title_bar_text));
        setTitleRight(a.getString(R.styleable.CustomTitleBar_title_bar_right_text));
        // recycle() returns the attribute array to the system pool, so it must come after the last
        // read.
        a.recycle();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * 右侧文字按钮；空文字时隐藏
     */
    public void setTitleRight(String text) {
        commitView.setText(text);
        // Null or empty text hides the button, so setTitleRight(null) removes it.
        commitView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Exposes the right-hand view so callers can restyle it or read it directly.
     */
    public TextView getCommit() {
        return commitView;
    }

    public void setBackListener(OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    public void setCommitListener(OnClickListener listener) {
        commitView.setOnClickListener(listener);
    }

    /**
     * Takes one of View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setSearch(int visibility) {
        searchView.setVisibility(visibility);
    }

    public void setSearchLinstener(OnClickListener listener) {
        searchView.setOnClickListener(listener);
    }

    /**
     * Disabling the bar disables its right button too, so a submit cannot be sent twice.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        commitView.setEnabled(enabled);
    }

    /**
     * 显示分享按钮，点击后把该网页分享到微信好友或朋友圈
     */
    public void setShareInfo(String url, String title, String description, final Activity activity,
                             int accountId, int articleId, int type) {
        // The share content is built once per call and reused on every click.
        final UMWeb web = new UMWeb(url);
        web.setTitle(title);
        // An empty or null description falls back to the title, so the shared card always has some
        // text.
        web.setDescription(TextUtils.isEmpty(description) ? title : description);
        moreView.setVisibility(View.VISIBLE);
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click opens a fresh share panel limited to WEIXIN and WEIXIN_CIRCLE, and
                // the result is reported with a long toast on the given activity.
                new ShareAction(activity).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA platform) {
                            }

                            @Override
                            public void onResult(SHARE_MEDIA platform) {
                                Toast.makeText(activity, "分享成功", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onError(SHARE_MEDIA platform, Throwable t) {
                                Toast.makeText(activity, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA platform) {
                            }
                        }).open();
            }
        });
    }
}
