/*
 * Shows a bottom sheet for one short video with share, download and cancel entries. The
 * four-argument show stores the video before showing, and onCreateView wires the buttons, which
 * all read that stored video through getVideoUrl. Sharing hands a web link to the WeChat share
 * panel and toasts the outcome. Downloading passes the full address and a file name to the
 * registered OnDownloadListener. setShareVisible must be called before the sheet builds its view,
 * because the share entry's visibility is read only then.
 */
package com.fenlenix.agriculturalinsurance.common.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.home.smallVideo.bean.LogVideoBean;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * 短视频底部菜单：分享到微信、保存视频到本地
 */
public class CustomShareDownloadDialog extends BottomSheetDialogFragment {
    /**
     * The video the menu acts on. Only the four-argument show sets it, so calling the plain
     * show(manager, tag) leaves it null and onCreate closes the sheet.
     */
    private LogVideoBean.ListBean bean;
    private boolean shareVisible = true;
    private OnDownloadListener onDownloadListener;

    public void setOnDownloadListener(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
    }

    public void setShareVisible(boolean shareVisible) {
        this.shareVisible = shareVisible;
    }

    /**
     * 显示当前视频的菜单
     */
    public void show(FragmentManager manager, String tag, LogVideoBean.ListBean bean, int accountId) {
        // Stored before show so the buttons see it when the view is built.
        this.bean = bean;
        show(manager, tag);
    }

    /**
     * 视频地址：相对路径加上媒体服务器地址
     */
    private String getVideoUrl() {
        // A relative path such as upload/video/b.mp4 gets the media server prefix. An address
        // already starting with http, or an empty or null one, comes back unchanged.
        String url = bean.getVideofile();
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            url = ApiConfig.MEDIA_BASE_URL + url;
        }
        return url;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The video and the download listener are held only in fields, so a menu that the system
        // restores with its recreated screen has neither: it closes, and the video's share button
        // opens it again.
        if (bean == null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share_download, container, false);
        View shareView = view.findViewById(R.id.tv_share_dialog_share_download);
        shareView.setVisibility(shareVisible ? View.VISIBLE : View.GONE);
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭菜单后仍用得到的context，用于提示分享结果
                final Context context = v.getContext().getApplicationContext();
                UMWeb web = new UMWeb(getVideoUrl());
                web.setTitle(bean.getNickName());
                web.setDescription(bean.getContent());
                // The share panel opens from the hosting activity, which is taken here before
                // dismiss() below detaches this fragment.
                new ShareAction(getActivity())
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA platform) {
                            }

                            @Override
                            public void onResult(SHARE_MEDIA platform) {
                                ToastUtil.showLong(context, "分享成功");
                            }

                            @Override
                            public void onError(SHARE_MEDIA platform, Throwable t) {
                                ToastUtil.showLong(context, "分享失败");
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA platform) {
                            }
                        })
                        .open();
                dismiss();
            }
        });
        view.findViewById(R.id.tv_download_dialog_share_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address is read before dismiss() while the sheet is still attached. With no
                // listener, or with an empty address, the tap only closes the sheet.
                String url = getVideoUrl();
                dismiss();
                // For example, an address ending in /upload/video/b.mp4 gives the file name b.mp4.
                // An address with no slash gives itself whole, because lastIndexOf returns -1 and
                // the substring starts at 0.
                if (onDownloadListener != null && !TextUtils.isEmpty(url)) {
                    // 文件名取地址的最后一段
                    onDownloadListener.onDownload(url, url.substring(url.lastIndexOf('/') + 1));
                }
            }
        });
        view.findViewById(R.id.tv_cancel_dialog_share_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    /**
     * Receives the full download address and the file name cut from its last path segment; the
     * sheet is already dismissed when this is called.
     */
    public interface OnDownloadListener {
        void onDownload(String downloadUrl, String fileName);
    }
}
