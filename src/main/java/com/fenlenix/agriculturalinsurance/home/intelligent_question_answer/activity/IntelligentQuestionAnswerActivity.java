/*
 * Runs a chat screen where the user asks questions by typing or by holding a button to speak, and
 * each question is posted as JSON to a chat endpoint. Voice input goes through the speech
 * recognizer, whose partial texts are joined into questionBuilder and sent once the last result
 * arrives. Network callbacks run off the main thread, so they store the parsed reply in voiceBean
 * and post a numbered message to handler, which updates chatList, the adapter and the scroll
 * position. A reply whose replytag is 1 triggers a second request for source details, which fills
 * in the author, time and photo shown in the answer bubble. initViews must create adapter and
 * voicePopup before loadData adds the greeting and sets up the recognizer.
 */
package com.fenlenix.agriculturalinsurance.home.intelligent_question_answer.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.utils.DateUtils;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.home.ac.bean.Voice;
import com.fenlenix.agriculturalinsurance.home.intelligent_question_answer.bean.IntelligentAnswerSourceBean;
import com.fenlenix.agriculturalinsurance.home.intelligent_question_answer.bean.IntelligentQABean;
import com.fenlenix.agriculturalinsurance.home.intelligent_question_answer.bean.VoiceRecognitionBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.ui.home.qa.widget.VoicePopupWindow;
import app.ui.home.qa.widget.adapter.QuestionAnswerAdapter;

/**
 * IntelligentQuestionAnswerActivity is an Activity 智能问答主界面
 */
public class IntelligentQuestionAnswerActivity extends BaseActivity {
    private final String TAG = IntelligentQuestionAnswerActivity.class.getSimpleName();
    @BindView(R.id.img_back_activity_intelligent_question_answer)
    ImageView mImgBack;
    @BindView(R.id.title_activity_intelligent_question_answer)
    CustomTitleBar mTitle;
    @BindView(R.id.rv_activity_intelligent_question_answer)
    RecyclerView mRv;
    @BindView(R.id.img_switch_activity_intelligent_question_answer)
    ImageView mImgSwitch;
    @BindView(R.id.bt_talk_activity_intelligent_question_answer)
    Button mBtTalk;
    @BindView(R.id.img_send_activity_intelligent_question_answer)
    ImageView mImgSend;
    @BindView(R.id.edt_activity_intelligent_question_answer)
    EditText mEdt;
    private SpeechRecognizer speechRecognizer;
    private VoicePopupWindow voicePopup;
    private QuestionAnswerAdapter adapter;
    /**
     * Single source of all chat bubbles; every path appends here and then hands the whole list to
     * the adapter again, so items are only ever added, never removed.
     */
    List<IntelligentQABean> chatList = new ArrayList<>();
    /**
     * Latest parsed chat reply, written on the network thread in requestAnswer and read later on
     * the main thread by handler codes 1 and 4 and by fetchAnswerSource.
     */
    private VoiceRecognitionBean voiceBean;
    /**
     * Collects recognized text across several onResult calls for one utterance; it is emptied only
     * when a chat request finishes or fails, not when recording starts.
     */
    private StringBuilder questionBuilder = new StringBuilder();
    /**
     * Created with the activity on the main thread, so its callback runs there and is the only
     * route by which background callbacks touch the views.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message codes: 1 means the reply needs source details, 3 means no usable answer, 4
            // means a plain reply, and 5 means a volume update whose level is in arg1.
            switch (msg.what) {
                case 1:
                    // Source lookup happens before the answer bubble is added; the bubble appears
                    // only once fetchAnswerSource gets a response or an error.
                    fetchAnswerSource();
                    break;
                case 2:
                    chatList.add(new IntelligentQABean("浇水安排在晴天上午进行，控制浇水量，切记浇水过量，浇水后及时通风，以降低湿度。", "张三", "2019-01-09 16:14:16", 2, ""));
                    adapter.setData(chatList);
                    // After an append, size minus one is the index of the newest bubble, for
                    // example index 2 when the list holds the greeting, one question and one
                    // answer.
                    mRv.smoothScrollToPosition(chatList.size() - 1);
                    break;
                case 3:
                    ToastUtil.showShort(IntelligentQuestionAnswerActivity.this, "暂无数据");
                    break;
                case 4:
                    // Uses only the reply text with type 2, so the bubble has no author, time or
                    // photo.
                    chatList.add(new IntelligentQABean(voiceBean.getReply(), 2));
                    adapter.setData(chatList);
                    mRv.smoothScrollToPosition(chatList.size() - 1);
                    break;
                case 5:
                    // 更新音量进度
                    if (voicePopup != null) {
                        // arg1 holds the volume level that onVolumeChanged received from the
                        // recognizer.
                        voicePopup.setVolume(msg.arg1);
                    }
                    break;
            }
            // Returning false lets Handler.handleMessage also run, which does nothing by default.
            return false;
        }
    });


    /**
     * 初始化讯飞
     */
    private void initSpeech() {
        // 不显示听写对话框
        speechRecognizer = SpeechRecognizer.createRecognizer(IntelligentQuestionAnswerActivity.this, new InitListener() {
            @Override
            public void onInit(int code) {
                // code is the recognizer's init status; any value other than ErrorCode.SUCCESS is
                // logged only and does not stop later calls on speechRecognizer.
                Log.e(TAG, "SpeechRecognizer init() code = " + code);
                if (code != ErrorCode.SUCCESS) {
                    Log.e("IntelligentQuestionAnsw", "初始化失败，错误码：" + code + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
                }
            }
        });

        // 清空参数
        speechRecognizer.setParameter(SpeechConstant.PARAMS, null);
        // 设置听写引擎
        speechRecognizer.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
        // 设置返回结果格式
        speechRecognizer.setParameter(SpeechConstant.RESULT_TYPE, "json");
        // 设置语言
        speechRecognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        // 设置语言区域
        speechRecognizer.setParameter(SpeechConstant.ACCENT, "mandarin");
        // 设置语音前端点
        speechRecognizer.setParameter(SpeechConstant.VAD_BOS, "4000");
        // 设置语音后端点
        speechRecognizer.setParameter(SpeechConstant.VAD_EOS, "1000");
        // 设置标点符号
        speechRecognizer.setParameter(SpeechConstant.ASR_PTT, "1");
    }


    private void showKeyboard() {//显示键盘
        // showSoftInput only takes effect on a focused view, which is why toggleInputMode requests
        // focus on mEdt before calling this.
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(mEdt, 0);
    }

    /**
     * 开始录音
     */
    private void startVoice() {
        // 显示 PopupWindow，修改按钮文字
        mBtTalk.setSelected(true);
        // voicePopup is created in initViews, so it is already set by the time the talk button can
        // be touched.
        if (voicePopup != null) {
            voicePopup.showAtLocation(mBtTalk, Gravity.CENTER, 0, 0);
        }
        // 开始录音
        speechRecognizer.startListening(recognizerListener);
    }


    /**
     * 停止录音
     */
    private void stopVoice() {
        // 隐藏 PopupWindow，修改按钮文字
        mBtTalk.setSelected(false);
        // The isShowing check skips dismiss when recording began without the popup being shown.
        if (voicePopup != null && voicePopup.isShowing()) {
            voicePopup.dismiss();
        }
        // 停止录音
        if (speechRecognizer != null) {
            // Stopping makes the recognizer deliver its remaining results, and the one flagged
            // isLast sends the question.
            speechRecognizer.stopListening();
        }
    }

    /**
     * 切换输入方式
     */
    private void toggleInputMode() {
        // The visibility of the talk button is the only record of the current mode; both branches
        // flip it together with the edit box, the send icon and the switch icon.
        if (mBtTalk.getVisibility() == View.VISIBLE) {
            // 当前是按住说话，切换为打字
            mBtTalk.setVisibility(View.GONE);
            mEdt.setVisibility(View.VISIBLE);
            mImgSend.setVisibility(View.VISIBLE);
            mImgSwitch.setImageResource(R.drawable.yy_zn_icon);

            // 清除按住说话按钮的获焦状态
            mBtTalk.setFocusable(false);

            // 给 mEt 设置获焦状态
            mEdt.setFocusable(true);
            // Focusable in touch mode is needed as well, because in the other branch mEdt was made
            // unfocusable and requestFocus would otherwise fail.
            mEdt.setFocusableInTouchMode(true);
            mEdt.requestFocus();

            // 让键盘显示出来
            showKeyboard();
        } else {
            // 当前是打字，切换为按住说话
            mBtTalk.setVisibility(View.VISIBLE);
            mEdt.setVisibility(View.GONE);
            mImgSend.setVisibility(View.GONE);
            mImgSwitch.setImageResource(R.drawable.jp_zn_icon);

            // 清除mEt的获焦状态
            mBtTalk.setFocusable(true);
            // Without focus the edit box can no longer keep the keyboard open, which hideKeyboard
            // then closes.
            mEdt.setFocusable(false);

            // 让键盘收起来
            hideKeyboard();
        }
    }

    @OnClick({R.id.img_send_activity_intelligent_question_answer, R.id.img_switch_activity_intelligent_question_answer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_send_activity_intelligent_question_answer:
                // The text is trimmed, so input made only of spaces counts as empty and shows the
                // prompt toast instead of being sent.
                String questionStr = mEdt.getText().toString().trim();
                if (TextUtils.isEmpty(questionStr)) {
                    ToastUtil.showShort(this, "请输入问题");
                } else {
                    // Type 1 marks a user question and type 2 an answer, going by how each is
                    // built in this class.
                    chatList.add(new IntelligentQABean(questionStr, 1));
                    adapter.setData(chatList);
                    mRv.smoothScrollToPosition(chatList.size() - 1);
                    // The bubble is added and scrolled to before the request, so the question
                    // shows at once while the answer arrives later through handler.
                    requestAnswer(questionStr);
                    // The box is cleared only after the trimmed text has been handed to
                    // requestAnswer.
                    mEdt.setText("");
                }
                break;
            case R.id.img_switch_activity_intelligent_question_answer:
                toggleInputMode();
                break;
        }
    }


    private void requestAnswer(String question) {
        // A new client is built for each question, so no connection pool or settings are shared
        // between requests.
        OkHttpClient client = new OkHttpClient();
        //设置请求的地址
        String url = ApiConfig.CHAT_URL;
        //设置请求体，跟post设置请求体类似
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        JsonObject jsonObject = new JsonObject();
        // The body sent is an object holding the question under query and the fixed bot_name value
        // from the next line.
        jsonObject.addProperty("query", question);
        jsonObject.addProperty("bot_name", "1");
        String jsonStr = jsonObject.toString();
        //设置请求地址
        Request.Builder requestBuilder = new Request.Builder().url(url);
        //设置请求体
        RequestBody body = RequestBody.create(JSON, jsonStr);
        Request request = requestBuilder.post(body).build();
        // enqueue runs both callbacks on an OkHttp worker thread, so they must not touch views
        // directly and instead post codes to handler.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 发送空数据至UI线程
                if (handler != null) {
                    // Code 3 makes the main thread show the no-data toast.
                    handler.sendEmptyMessage(3);
                }
                // 清空 问题集合 questionBuilder
                if (questionBuilder != null) {
                    // Emptying the builder here keeps the next spoken question from being joined
                    // to this failed one.
                    questionBuilder.delete(0, questionBuilder.length());
                }
                Log.e("IntelligentQuestionAnsw", "error:" + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                Log.e("IntelligentQuestionAnsw", "response:" + response.body().toString());
                // The builder is emptied as soon as any response arrives, before the body is
                // parsed.
                questionBuilder.delete(0, questionBuilder.length());
                // 向UI线程发送数据
                String string = null;
                try {
                    // The body can be read only once; this string is the one passed to Gson below.
                    string = response.body().string();
                    Log.e(TAG, "onResponse: " + string);
                    Gson gson = new Gson();
                    VoiceRecognitionBean bean = null;
                    try {
                        // Malformed JSON raises an exception here, which becomes a no-data toast
                        // and returns early.
                        bean = gson.fromJson(string, VoiceRecognitionBean.class);
                        Log.e(TAG, "onResponse: 1");
                    } catch (Exception e) {
                        handler.sendEmptyMessage(3);
                        Log.e(TAG, "onResponse: 2");
                        e.printStackTrace();
                        return;
                    }
                    // Gson returns null for an empty body, which also ends in code 3.
                    if (bean != null) {
                        voiceBean = bean;
                        Log.e(TAG, "onResponse: 3");
                        String reply = bean.getReply();
                        // A reply that is null, empty or only whitespace counts as no answer.
                        if (reply != null && !TextUtils.isEmpty(reply.trim())) {
                            Log.e(TAG, "onResponse: 4");
                            Message msg = handler.obtainMessage();
                            msg.obj = bean;
                            // replytag 1 sends code 1 to fetch source details and 0 sends code 4
                            // for a plain reply; any other value leaves what at 0, which handler
                            // ignores.
                            if (bean.getReplytag() == 1) {
                                Log.e(TAG, "onResponse: 5");
                                msg.what = 1;
                            } else if (bean.getReplytag() == 0) {
                                Log.e(TAG, "onResponse:6");
                                msg.what = 4;
                            }
                            Log.e(TAG, "onResponse: 7");
                            // msg.obj carries the bean, but handler reads the reply from
                            // voiceBean, which was set just before.
                            handler.sendMessage(msg);
                        } else {
                            Log.e(TAG, "onResponse: 8");
                            handler.sendEmptyMessage(3);
                        }
                    } else {
                        Log.e(TAG, "onResponse:9");
                        handler.sendEmptyMessage(3);
                    }
                } catch (IOException e) {
                    Log.e(TAG, "onResponse: 10");
                    // A failure while reading the body is handled the same way as a missing
                    // answer.
                    handler.sendEmptyMessage(3);
                    e.printStackTrace();
                }
            }
        });
    }

    private void hideKeyboard() { // 隐藏键盘
        // peekDecorView returns null when the window has no decor view yet, and then there is no
        // window token to hide the keyboard from.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    private void fetchAnswerSource() {
        // postid ties the lookup to the reply that was just received; a null voiceBean sends null
        // instead.
        ServerApi.searchQaPhoto(this, voiceBean != null ? (voiceBean.getPostid()) : null,
                new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: " + response);
                        // The reply text still comes from voiceBean; the source bean only adds the
                        // author name, the time formatted as yyyy-MM-dd HH:mm, and the photo.
                        IntelligentAnswerSourceBean intelligentAnswerSourceBean = JsonUtil.fromJson(response, IntelligentAnswerSourceBean.class);
                        Log.e(TAG, "intelligentAnswerSourceBean: " + intelligentAnswerSourceBean);
                        Log.e(TAG, "mBean: " + voiceBean);
                        // If either bean is missing the response is only logged, so no answer
                        // bubble appears for this question.
                        if (intelligentAnswerSourceBean != null && voiceBean != null) {
                            Log.e(TAG, "12 ");
                            IntelligentQABean bean = new IntelligentQABean(voiceBean.getReply(), intelligentAnswerSourceBean.getAname(), DateUtils.formatDate(intelligentAnswerSourceBean.getAtime(), "yyyy-MM-dd HH:mm"), 2, intelligentAnswerSourceBean.getAphoto());
                            if (chatList != null) {
                                Log.e(TAG, "13 ");
                                chatList.add(bean);
                            }
                            if (adapter != null) {
                                Log.e(TAG, "14 ");
                                adapter.setData(chatList);
                            }
                            Log.e(TAG, "14.5 ");
                            if (mRv != null) {
                                Log.e(TAG, "15 ");
                                mRv.smoothScrollToPosition(chatList.size() - 1);
                            }
                        } else {
                            Log.e(TAG, "11 ");
                        }
                    }

                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        Log.e("IntelligentQuestionAnsw", e.toString());
                        if (voiceBean != null) {
                            // On error the reply is still shown, with null author, time and photo,
                            // so the answer is not lost when the details cannot be fetched.
                            IntelligentQABean bean = new IntelligentQABean(voiceBean.getReply(), null, null, 2, null);
                            if (chatList != null) {
                                chatList.add(bean);
                            }
                            if (adapter != null) {
                                adapter.setData(chatList);
                            }
                            if (mRv != null) {
                                mRv.smoothScrollToPosition(chatList.size() - 1);
                            }
                        }
                    }
                });
    }


    /**
     * Recognizer callbacks: volume changes drive the popup through handler, and results build up
     * the spoken question.
     */
    private RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int i, byte[] bytes) {
            Message msg = handler.obtainMessage();
            msg.what = 5;
            msg.arg1 = i;
            // Each level is shown 500 ms after it was reported; messages are never removed, so
            // some may arrive after the popup is dismissed, where setVolume still runs on the
            // hidden popup.
            handler.sendMessageDelayed(msg, 500);
        }

        @Override
        public void onBeginOfSpeech() {

        }

        @Override
        public void onEndOfSpeech() {

        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            Log.e("IntelligentQuestionAnsw", "识别结果：" + recognizerResult.getResultString() + " " + isLast);
            // Each result holds only the words of its own segment, so the full question comes from
            // appending to questionBuilder.
            String text = parseVoiceResult(recognizerResult.getResultString());
            Log.e("IntelligentQuestionAnsw", "解析语音结果：" + text + " " + isLast);
            // An empty segment is skipped entirely, so if the last result parses to empty text the
            // collected question is never sent.
            if (!TextUtils.isEmpty(text)) {
                questionBuilder.append(text);
                // Only the result flagged isLast adds the user bubble and sends the request, which
                // later empties the builder.
                if (isLast) {
                    if (!TextUtils.isEmpty(questionBuilder.toString())) {
                        chatList.add(new IntelligentQABean(questionBuilder.toString(), 1));
                        adapter.setData(chatList);
                        mRv.smoothScrollToPosition(chatList.size() - 1);
                        // 请求数据
                        if (!TextUtils.isEmpty(questionBuilder.toString())) {
                            Log.e("IntelligentQuestionAnsw", "问题：" + questionBuilder.toString());
                            requestAnswer(questionBuilder.toString());
                        }
                    }
                }
            }
        }

        @Override
        public void onError(SpeechError speechError) {
            // Recognition errors are only logged; the builder keeps whatever text it had
            // collected.
            Log.e("IntelligentQuestionAnsw", speechError.toString());
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };

    @Override
    protected void loadData() {
        super.loadData();
        // The greeting is a type 2 answer bubble and always the first item in chatList.
        chatList.add(new IntelligentQABean("您好，有什么问题就问我吧，我会为您解答！", 2));
        adapter.setData(chatList);

        // speechRecognizer is created here, and startVoice relies on it without a null check, so
        // this must run before the talk button is used.
        initSpeech();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViews() {
        super.initViews();
        mTitle.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //初始化RecyclerView
        mRv.setLayoutManager(new LinearLayoutManager(IntelligentQuestionAnswerActivity.this, LinearLayoutManager.VERTICAL, false));
        // The null check keeps an existing adapter when initViews runs again, so it is not
        // replaced.
        if (adapter == null) {
            adapter = new QuestionAnswerAdapter(this);
        }
        mRv.setAdapter(adapter);

        // 长按
        mBtTalk.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // From Android M on, RECORD_AUDIO is a runtime permission; without it any touch
                // only asks for it and recording does not start until a later press.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(IntelligentQuestionAnswerActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        // Request code 1 is passed to requestPermissions; this class does not
                        // override the permission result callback.
                        ActivityCompat.requestPermissions(IntelligentQuestionAnswerActivity.this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
                    } else {
                        // Press starts recording and release or cancel stops it, so recording
                        // lasts only while the finger is down.
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                startVoice();
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                stopVoice();
                                break;
                        }
                    }
                } else {
                    // Below M only ACTION_UP stops recording; a cancelled gesture leaves the
                    // recognizer listening.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            startVoice();
                            break;
                        case MotionEvent.ACTION_UP:
                            stopVoice();
                            break;
                    }

                }
                // Returning true consumes every touch, so the button gets no click or long-press
                // events of its own.
                return true;
            }
        });

        // 实例化 PopupWindow
        voicePopup = new VoicePopupWindow(this);
        // 设置 背景变暗
        voicePopup.setBackgroundAlpha(0.98f);
    }

    /**
     * 解析语音返回的数据
     */
    public String parseVoiceResult(String json) {
        // Joins the first candidate word of each segment in the ws array, for example segments
        // with words 浇水 and 时间 give 浇水时间; a null parse or missing ws returns an empty string.
        Gson gson = new Gson();
        Voice voice = gson.fromJson(json, Voice.class);
        StringBuffer sb = new StringBuffer();
        if (voice != null) {
            ArrayList<Voice.WSBean> ws = voice.ws;
            if (ws != null) {
                for (Voice.WSBean wsBean : ws) {
                    String word = wsBean.cw.get(0).w;
                    sb.append(word);
                }
            }
        }
        return sb.toString();
    }

    @Override
    protected int getLayoutId() {
        // Layout holding the views bound by the @BindView fields above.
        return R.layout.activity_intelligent_question_answer;
    }
}
