/*
 * Builds the "follow us" page: two tappable link lines, a short introduction and several image or
 * panel views that either open web pages or save a QR code picture to the device's shared pictures
 * folder. Views are injected by the matching binding class, then initView styles the links and
 * builds the reusable QR dialog. onViewClicked routes each tap: web taps start WebViewActivity
 * with url, showshare and title extras, while QR taps run the storage permission check, then
 * saveQrCode and scanMediaFile, then fill and show the dialog. The dialog and its two child views
 * are shared fields that initView creates and later clicks reuse.
 */
package com.fenlenix.agriculturalinsurance.home.attention;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dmcbig.mediapicker.utils.ScreenUtils;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.activity.WebViewActivity;
import com.fenlenix.agriculturalinsurance.common.base.BaseFragment;
import com.fenlenix.agriculturalinsurance.common.utils.BitmapUtil;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.view.ExpandText;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.DialogConfig;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.bean.CommonDialog;

import java.io.File;

/**
 * 关注我们
 */

public class AttentionUsFragment extends BaseFragment {

    /**
     * Request code sent with the storage permission request and matched again in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_STORAGE = 325;

    /**
     * These three fields are assigned by AttentionUsFragment_ViewBinding and set back to null when
     * it unbinds.
     */
    @BindView(R.id.tv_link_sannong_fragment_attention_us)
    TextView mTvLinkSannong;
    @BindView(R.id.tv_link_qingyuan_fragment_attention_us)
    TextView mTvLinkQingyuan;
    @BindView(R.id.tv_zckj_introduce_fragment_attention_us)
    ExpandText mTvZckjIntroduce;
    /**
     * The dialog is built once by showQrDialog; resultText and qrImageView are its child views,
     * captured when its layout is inflated and refilled on every QR tap.
     */
    private CommonDialog qrDialog;
    private TextView resultText;
    private ImageView qrImageView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_attention_us;
    }


    /**
     * 4.4及以上检查存储卡写入权限，未授权时申请
     */
    private boolean checkStoragePermission() {
        // Returns true only when the permission is already held. Otherwise it starts the system
        // request and returns false, so the caller skips saving; nothing retries the save after a
        // grant, so the user has to tap again.
        boolean result = true;
        // Below KitKat no check is made and the method returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                result = false;
                this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERMISSION_REQUEST_STORAGE);
            }
        }
        return result;
    }

    private void showQrDialog() {
        CommonDialog.Builder builder = new CommonDialog.Builder()
                .setContentView(R.layout.dialog_gen);
        double width = ScreenUtils.getScreenWidth(context);
        // The dialog takes 80% of the screen width, e.g. 1080 px becomes 864 px after the int cast
        // drops the fraction.
        int targetWidth = (int) (width * 0.8);
        qrDialog = builder.setWidth(targetWidth)
                .setCanceledOnTouchOutside(true)
                .setChildView(new DialogConfig.ViewInflatedListener() {
                    @Override
                    public void onViewInflated(View view) {
                        // Kept in fields so onViewClicked can set the message and image before
                        // showing the dialog.
                        resultText = (TextView) view.findViewById(R.id.tv_content_dialog_gen);
                        qrImageView= (ImageView) view.findViewById(R.id.img_qr_code_dialog_gen);
                        TextView tvIknow = (TextView) view.findViewById(R.id.tv_i_know_dialog_gen);
                        tvIknow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only hides the dialog, so the same instance can be shown again
                                // for the next QR tap.
                                qrDialog.dismiss();
                            }
                        });
                    }
                })
                .build(context);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array means the request was cancelled, so it is ignored; only an
        // explicit denial shows the toast.
        if (requestCode == PERMISSION_REQUEST_STORAGE && grantResults.length > 0) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.showLong(context, "未授权app访问存储卡，无法保存二维码");
            }
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The link text is the address itself; the ClickableSpan below turns it into a button that
        // opens the same page inside WebViewActivity.
        final SpannableStringBuilder style = new SpannableStringBuilder("http://www.gdqy.gov.cn/zjqy/gzsn/index.html");
        //设置文字点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), WebViewActivity.class);
                intent.putExtra("url", "http://www.gdqy.gov.cn/zjqy/gzsn/index.html");
                intent.putExtra("showshare", true);
                intent.putExtra("title", "关注三农");
                startActivity(intent);
            }
        };
        // The span runs from 0 to the full length, so the whole line is tappable.
        style.setSpan(clickableSpan, 0, style.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvLinkSannong.setAutoLinkMask(getResources().getColor(R.color.global_color));
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpan.
        mTvLinkSannong.setMovementMethod(LinkMovementMethod.getInstance());
        mTvLinkSannong.setText(style);
        // Second link, built the same way but opening the other page with its own title.
        final SpannableStringBuilder style_1 = new SpannableStringBuilder("https://weibo.com/u/2686115191?is_hot=1");
        //设置文字点击事件
        ClickableSpan clickableSpan_1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), WebViewActivity.class);
                intent.putExtra("url", " https://weibo.com/u/2686115191?is_hot=1");
                intent.putExtra("showshare", true);
                intent.putExtra("title", "清远农业农村");
                startActivity(intent);
            }
        };
        style_1.setSpan(clickableSpan_1, 0, style_1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvLinkQingyuan.setAutoLinkMask(getResources().getColor(R.color.global_color));
        mTvLinkQingyuan.setMovementMethod(LinkMovementMethod.getInstance());
        mTvLinkQingyuan.setText(style_1);

        String introStr = "广清农业众创空间是广州对口帮扶清远农旅产业发展的重要载体，是清远市政府发展现代农业的主要平台，" +
                "将重点建设清远农业旅游业展示中心、农产品交易市场和清远农业大数据系统、打造区域公共品牌，集聚现代农业各产业要素，" +
                "共同谱写乡村振兴“清远故事”。";
        // The introduction goes into ExpandText, and its colour and size are set through that
        // view's own setters.
        mTvZckjIntroduce.setText(introStr);
        mTvZckjIntroduce.setTextColor(context.getResources().getColor(R.color.gray66));
        mTvZckjIntroduce.setTextSize(13);

        // Built ahead of time so that QR taps only need to fill and show it.
        showQrDialog();

    }


    @OnClick({R.id.img_qynj_code_fragment_attention_us, R.id.img_qysn_code_fragment_attention_us,
            R.id.img_zckj_code_fragment_attention_us, R.id.cl_attention_sannong_fragment_attention_us,
            R.id.tv_link_qingyuan_fragment_attention_us, R.id.tv_link_sannong_fragment_attention_us,
            R.id.cl_agr_farm_fragment_attention_us, R.id.cl_agr_cloud_fragment_attention_us})
    public void onViewClicked(View view) {
        // There is no case for the two link text ids, so their taps do nothing here; the
        // ClickableSpans set in initView do their navigation.
        switch (view.getId()) {
            case R.id.img_qynj_code_fragment_attention_us:
                // When permission is missing this tap only triggers the request, and nothing is
                // saved or shown.
                if (checkStoragePermission()) {
                    // The three QR cases differ only in the drawable that is saved and shown.
                    boolean result = saveQrCode(R.drawable.qynj_code);
                    if (result) {
                        SpannableString content = new SpannableString("二维码已保存到相册，请打开微信-扫一扫-本地相册-选择二维码，扫描并关注我们");
                        // The message is 38 characters long, so the span covers indices 13 to 30
                        // (38 - 8), colouring the step-by-step scanning instructions between "请打开"
                        // and the comma before "扫描".
                        content.setSpan(new ForegroundColorSpan(Color.parseColor("#DC9A65")), 13, content.length() - 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        resultText.setText(content);
                        // The dialog shows the same drawable that was just saved, loaded from
                        // resources rather than from the new file.
                        Glide.with(context).load(R.drawable.qynj_code).into(qrImageView);
                        qrDialog.show();
                    } else {
                        ToastUtil.showLong(context, "保存失败");
                    }
                }
                break;
            case R.id.img_qysn_code_fragment_attention_us:
                if (checkStoragePermission()) {
                    boolean result = saveQrCode(R.drawable.qysn_code);
                    if (result) {
                        SpannableString content = new SpannableString("二维码已保存到相册，请打开微信-扫一扫-本地相册-选择二维码，扫描并关注我们");
                        content.setSpan(new ForegroundColorSpan(Color.parseColor("#DC9A65")), 13, content.length() - 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        resultText.setText(content);
                        Glide.with(context).load(R.drawable.qysn_code).into(qrImageView);
                        qrDialog.show();
                    } else {
                        ToastUtil.showLong(context, "保存失败");
                    }
                }
                break;
            case R.id.img_zckj_code_fragment_attention_us:
                if (checkStoragePermission()) {
                    boolean result = saveQrCode(R.drawable.zckj_code);
                    if (result) {
                        SpannableString content = new SpannableString("二维码已保存到相册，请打开微信-扫一扫-本地相册-选择二维码，扫描并关注我们");
                        content.setSpan(new ForegroundColorSpan(Color.parseColor("#DC9A65")), 13, content.length() - 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        resultText.setText(content);
                        Glide.with(context).load(R.drawable.zckj_code).into(qrImageView);
                        qrDialog.show();
                    } else {
                        ToastUtil.showLong(context, "保存失败");
                    }
                }
                break;
            // These three panels open fixed pages in WebViewActivity, each with sharing turned on
            // and its own title.
            case R.id.cl_attention_sannong_fragment_attention_us://关注三农
                Intent intent = new Intent();
                intent.setClass(getActivity(), WebViewActivity.class);
                intent.putExtra("url", "http://www.gdqy.gov.cn/channel/snyncj/index.html");
                intent.putExtra("showshare", true);
                intent.putExtra("title", "关注三农");
                startActivity(intent);
                break;
            case R.id.cl_agr_farm_fragment_attention_us://清远农业农村
                Intent intent_1 = new Intent();
                intent_1.setClass(getActivity(), WebViewActivity.class);
                intent_1.putExtra("url", "https://weibo.com/u/2686115191?is_hot=1");
                intent_1.putExtra("showshare", true);
                intent_1.putExtra("title", "清远农业农村");
                startActivity(intent_1);
                break;
            case R.id.cl_agr_cloud_fragment_attention_us://清远市农业科教云平台
                Intent intent_3 = new Intent();
                intent_3.setClass(getActivity(), WebViewActivity.class);
                // This page uses the app's API base address instead of a fixed link.
                intent_3.putExtra("url", ApiConfig.baseUrl);
                intent_3.putExtra("showshare", true);
                intent_3.putExtra("title", "清远市农业科教云平台");
                startActivity(intent_3);
                break;
        }
    }

    /**
     * 保存二维码到相册，并通知媒体库扫描
     */
    private boolean saveQrCode(int resId) {
        File file;
        String btmDir;
        // Target folder is the shared public Pictures directory, which needs the storage
        // permission checked beforehand.
        btmDir = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .getAbsolutePath();
        // The millisecond timestamp gives each save its own file name, so repeated taps add new
        // images rather than overwrite earlier ones.
        String path = btmDir + File.separator + "中国农技推广" + System.currentTimeMillis() + ".jpg";
        // Decodes the drawable into a bitmap and writes it to path; the returned File is then
        // checked to see whether the write produced a file.
        file = BitmapUtil.saveBitmapToFile(BitmapFactory.decodeResource(context.getResources(), resId), path);
        if (file.exists()) {
            // Success then depends on the media scan broadcast step.
            return scanMediaFile(file);
        } else {
            return false;
        }
    }

    private boolean scanMediaFile(File file) {
        // Asks the media scanner to index the new file so gallery apps can list it straight away.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
        // Returns true once the broadcast is sent; whether the scan itself succeeds is not
        // checked.
        return true;
    }
}
