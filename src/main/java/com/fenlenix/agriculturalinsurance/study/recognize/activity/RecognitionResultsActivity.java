/*
 * Shows the outcome of classifying a photo. It reads the photo path and FLAG from the launching
 * intent, fetches an OAuth access token, sends the photo as Base64 to the endpoint chosen by FLAG,
 * and pages through the returned candidates in a ViewPager. Control runs from readIntent to
 * requestAccessToken, then in the token callback to recognize, encodeImage and requestRecognition.
 * The steps share apiUrl, accessToken, imageBase64, imagePath and results through fields.
 * readIntent runs from both onCreate and onNewIntent, so a new intent delivered to this instance
 * restarts the whole chain.
 */
package com.fenlenix.agriculturalinsurance.study.recognize.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.BitmapUtil;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.PageTransformer;
import com.fenlenix.agriculturalinsurance.study.recognize.adapter.RecognitionResultPagerAdapter;
import com.fenlenix.agriculturalinsurance.study.recognize.bean.RecognitionResultBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：识别结果
 */
public class RecognitionResultsActivity extends AppCompatActivity {
    private static final String TAG = "RecognitionResultsActiv";

    /**
     * Set by readIntent from FLAG and read later by requestRecognition.
     */
    private String apiUrl;
    /**
     * Filled from the token response just before recognize runs. requestRecognition sends it with
     * the image.
     */
    private String accessToken;
    /**
     * Reassigned on every recognize call. It is null when no usable file was found, which leads to
     * the failure message.
     */
    private String imageBase64;
    private int recognitionType;

    SVProgressHUD progressHud;
    /**
     * Candidates from the last accepted response. onPageSelected reads the name at the selected
     * index from this list.
     */
    private List<RecognitionResultBean.ResultBean> results;
    private RecognitionResultPagerAdapter pagerAdapter;

    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_carmera)
    ImageView imgCarmera;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    private String imagePath;
    @BindView(R.id.txt_type)
    TextView txtType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window settings come before setContentView, because requestWindowFeature throws
        // once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_recognition_results);
        ButterKnife.bind(this);

        // All setup and the network chain start in readIntent, so onNewIntent can repeat them with
        // new extras.
        readIntent(getIntent());


    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.e(TAG, "onNewIntent: " );
        readIntent(intent);
        super.onNewIntent(intent);
    }

    /**
     * First network step: shows the HUD with a status text and asks the token endpoint for an
     * access token using the API key pair. Only a response that parses as JSON moves on to
     * recognize.
     */
    private void requestAccessToken(){
        if (progressHud!=null)progressHud.showWithStatus("正在识别中...");
        ServerApi.getAccessToken(ApiConfig.PEST_BASE_URL + "/oauth/2.0/token",
                "YOUR_API_KEY",
                "YOUR_SECRET_KEY",new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: " + e );
                        if (progressHud != null && progressHud.isShowing())
                            progressHud.dismiss();
                        Toast.makeText(RecognitionResultsActivity.this, "请检查网络连接", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // the response carries the access token, so it is not logged
                        Log.e(TAG, "onResponse: ");
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // The token is stored in the field before recognize is called, so
                                // requestRecognition can read it.
                                accessToken = jsonObject.optString("access_token");
                                recognize();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Turns imagePath into Base64 and passes it on. The file's URI goes through
     * BitmapUtil.compressUriWithRotation, and the resulting file is encoded with its line breaks
     * stripped. If no encoded text comes out, the HUD is closed and the failure text is shown.
     */
    private void recognize() {
        String mSelectedPicPath = "";
        if (!TextUtils.isEmpty(imagePath)) {
            File file=new File(imagePath);
            if (!file.exists()){
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Uri uri = Uri.fromFile(file);
            File mFile = null;
            if ((uri) != null) {
                mFile = BitmapUtil.compressUriWithRotation(uri);
            }
            // Only a compressed file that exists and has bytes is used. Otherwise mSelectedPicPath
            // stays empty and encodeImage returns null.
            if (mFile.exists() && mFile.length() > 0) {
                mSelectedPicPath = mFile.getPath();
            }
        }
        if (mSelectedPicPath!=null) {
            imageBase64 = encodeImage(mSelectedPicPath);

            Log.e(TAG, "showSelectedImg: " + imageBase64);

        }
        // A null or empty encoding ends the chain here, so this branch must close the HUD that
        // requestAccessToken opened.
        if (!TextUtils.isEmpty(imageBase64)) {
            // Base64.DEFAULT breaks its output into lines, and the breaks are removed so the image
            // is sent as one unbroken value.
            requestRecognition(imageBase64.replaceAll("\n|\r", ""));
        } else {
            if (progressHud != null && progressHud.isShowing())
                progressHud.dismiss();
            Toast.makeText(RecognitionResultsActivity.this, "识别失败", Toast.LENGTH_SHORT).show();
            txtType.setText("识别失败");
        }
    }

    /**
     * Chooses the endpoint from FLAG: 13, 14 and 15 each map to their own path, and a missing
     * extra or any other value uses the same path as 13. It then shows the photo as the
     * background, sets up the pager and click listeners, and starts the token request.
     */
    private void readIntent(Intent intent){
        recognitionType = intent.getIntExtra("FLAG", 13);
        switch (recognitionType){
            case ImageRecognitionActivity.FRUIT_FLAG:
                apiUrl=ApiConfig.PEST_BASE_URL + "/rest/2.0/image-classify/v1/classify/ingredient";
                break;
            case ImageRecognitionActivity.BUG_FLAG:
                apiUrl=ApiConfig.PEST_BASE_URL + "/rest/2.0/image-classify/v1/animal";
                break;
            case ImageRecognitionActivity.PLANT_FLAG:
                apiUrl=ApiConfig.PEST_BASE_URL + "/rest/2.0/image-classify/v1/plant";

                break;
            default:
                apiUrl=ApiConfig.PEST_BASE_URL + "/rest/2.0/image-classify/v1/classify/ingredient";
                break;
        }
        // A new HUD is made for each intent and replaces any earlier one.
        progressHud = new SVProgressHUD(this);
        imagePath = intent.getStringExtra("imgUri");
        // decodeFile returns null for a missing or unreadable path, which leaves the background
        // empty.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        imgBg.setImageBitmap(bitmap);
        mViewPager.setPageTransformer(true, new PageTransformer());
        // Keeps two pages alive on each side, with 40 px between pages, so the PageTransformer has
        // neighbouring pages to draw.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setPageMargin(40);
        requestAccessToken();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                // The adapter and results come from the same bean.getResult() list, so index i
                // points at the shown candidate.
                if (results!=null){
                    txtType.setText(results.get(i).getName());
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing progressHud makes every later callback skip its HUD calls, since each
                // one checks for null first.
                progressHud=null;
                finish();
            }
        });
        imgCarmera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopens the camera with the same FLAG, so the next photo uses the same
                // recognition kind.
                startActivity(new Intent(RecognitionResultsActivity.this, CameraActivity.class)
                        .putExtra("FLAG", recognitionType));
            }
        });

    }
    /**
     * Second network step: sends the Base64 image and the token to apiUrl. A response is accepted
     * only with error_code 0 and no error_msg. Its candidate list then fills results, the first
     * name goes to txtType, and a new RecognitionResultPagerAdapter replaces the pager's adapter.
     */
    private void requestRecognition(String imgBase64) {
        if (progressHud != null && !progressHud.isShowing())
            progressHud.show();

        ServerApi.identifyImage(apiUrl, imgBase64, accessToken, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e );
                if (progressHud != null && progressHud.isShowing())
                    progressHud.dismiss();
                Toast.makeText(RecognitionResultsActivity.this, "请检查网络连接", Toast.LENGTH_SHORT).show();
                txtType.setText("识别失败");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse: " + response);

                if (progressHud != null && progressHud.isShowing())
                    progressHud.dismiss();
                if (!TextUtils.isEmpty(response)) {
                    RecognitionResultBean bean = JsonUtil.fromJson(response, RecognitionResultBean.class);
                    if (bean != null) {
                        // Any non-zero error_code or any error_msg counts as failure, so results
                        // and the pager keep their earlier contents.
                        if(bean.getError_code()!=0||bean.getError_msg()!=null){
                            Toast.makeText(RecognitionResultsActivity.this, "识别失败", Toast.LENGTH_SHORT).show();
                            txtType.setText("识别失败");
                            return;
                        }
                        results=bean.getResult();
                        // With a null or empty list txtType keeps its previous text. The adapter
                        // is still built from the same list.
                        if (results!=null && !results.isEmpty()){
                            txtType.setText(results.get(0).getName());
                        }
                        pagerAdapter=new RecognitionResultPagerAdapter(bean.getResult(),recognitionType,
                                RecognitionResultsActivity.this);
                        mViewPager.setAdapter(pagerAdapter);

                    }
                }
            }
        });
    }

    /**
     * Reads the file into memory and returns its Base64 text, which includes line breaks from
     * Base64.DEFAULT. An empty path returns null before any dialog is shown. Any open or read
     * exception is caught, logged and leaves the result null. A ProgressDialog stays up while the
     * read runs on the calling thread.
     */
    public String encodeImage(final String path) {
        if (TextUtils.isEmpty(path))
            return null;
        final ProgressDialog progressDialog=new ProgressDialog(this);
        String encodedString = null;
        progressDialog.show();

        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(path);
        } catch (Exception e) {
            e.printStackTrace();
        }

        byte[] bytes;
        try {
             // The buffer is sized from available() and filled by a single read call before
             // encoding.
             bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
             encodedString = Base64.encodeToString(bytes, Base64.DEFAULT);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally, whether encoding succeeded or not.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        progressDialog.dismiss();
        return encodedString;
    }

}
