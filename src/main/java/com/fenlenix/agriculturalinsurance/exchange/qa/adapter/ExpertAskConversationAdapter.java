/*
 * Turns a list of question-and-answer replies into chat rows for a ListView, one row per reply.
 * getItemViewType compares each reply's account id with the id read at construction. The user's
 * own replies get the sent layout and ViewHolder, and all others get the received layout and
 * ViewHolderRecive. setReplyData supplies the list, the expert's picture and the isExpert flag,
 * which decides which side shows that picture. Voice playback state (playingId, playingView,
 * playingViewType, canPlay) is shared by all rows, so a tap in any row first stops the clip
 * started from another row and then plays its own clip through the static AudioPlayer.
 */
package com.fenlenix.agriculturalinsurance.exchange.qa.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.AudioPlayer;
import com.fenlenix.agriculturalinsurance.common.utils.ImageGallery.ImageGalleryActivity;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.view.ATCircleImageView;
import com.fenlenix.agriculturalinsurance.exchange.qa.bean.AskExpertConversationBean;
import com.fenlenix.agriculturalinsurance.home.log.activity.VideoPlayLogActivity;

import java.util.List;

/**
 * @function 专家答疑详情页面
 */
public class ExpertAskConversationAdapter extends BaseAdapter {
    private static final String TAG = "AskConversationAdapter";

    /**
     * Replies shown in list order; it stays null until setReplyData runs, and getCount then
     * reports zero.
     */
    private List<AskExpertConversationBean.ReplysBean.ResultBean> results;
    private AskExpertConversationBean.ReplysBean replys;
    /**
     * Id of the reply whose clip was last started, compared with each reply's getId; it is -1
     * before any playback.
     */
    private int playingId = -1;
    /**
     * False while the clip of playingId is playing after a tap. A second tap on that reply stops
     * it and sets this back to true, so a third tap plays the clip again.
     */
    private boolean canPlay = true;
    /**
     * Voice icon currently animating, or null when nothing plays. The next tap on any voice icon
     * resets this icon's background and stops the player.
     */
    private View playingView;
    /**
     * Row type of playingView (1 sent, 2 received), used to pick the idle icon when playback is
     * stopped. It is 0 before any playback, which falls back to the sent icon.
     */
    private int playingViewType = 0;
    private Context context;
    /**
     * Account id of the current user, read once in the constructor; replies whose account id
     * equals it count as the user's own.
     */
    private final int accountId;
    private int mode, state = 0;
    /**
     * True when the viewer is the expert; only setReplyData sets it.
     */
    private boolean isExpert;
    //专家头像
    private String expertPic = "";

    public ExpertAskConversationAdapter(Context context) {
        this.context = context;
        // SpUtils returns -1 when no id is stored, so in that case only replies with account id -1
        // would count as sent.
        accountId = SpUtils.getInt("accountId", -1);
    }

    @Override
    public int getCount() {
        // Null-safe, so the list looks empty to the ListView until setReplyData has run.
        return results == null ? 0 : results.size();
    }

    @Override
    public int getViewTypeCount() {
        // ListView keeps one recycle pool per type value from 0 to 2. getItemViewType yields 1 or
        // 2, so a convertView always comes from a row with the same layout, and its tag casts to
        // the matching holder.
        return 3;
    }

    @Override
    public Object getItem(int i) {
        // No item object is exposed here; callers reach the replies through getResults.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // ListView only asks about positions below getCount, so results is non-null here. For
        // example, with accountId 7 a reply from account 7 is type 1 (sent) and a reply from
        // account 12 is type 2 (received).
        if (accountId == results.get(position).getAccountid()) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final AskExpertConversationBean.ReplysBean.ResultBean result = results.get(position);
        // Both branches fill the row in the same order: reuse or inflate the row, then set avatar,
        // text, time and name, then the voice, video and picture parts.
        int type = getItemViewType(position);
        if (type == 1) {
            //自己发送的消息
            ViewHolder viewHolder = null;
            if (convertView == null) {
                // A new row is inflated from the sent layout, and its holder is kept as the tag so
                // recycled rows skip the view lookups.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_askexpert_conversitaon, null, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            //聊天者头像
            if (!isExpert) {
                // In a sent row, a viewer who is not the expert sees the reply's own account
                // picture, with the generic avatar as placeholder and fallback; an expert viewer
                // sees expertPic instead.
                if (!TextUtils.isEmpty(result.getAccountPic())) {
                    Glide.with(context).load(result.getAccountPic()).apply(new RequestOptions().placeholder(R.drawable.nongjirenyuan_tx_icon).centerCrop()).into(viewHolder.ivUserhead);
                } else {
                    viewHolder.ivUserhead.setImageResource(R.drawable.nongjirenyuan_tx_icon);
                }
            } else {
                //专家头像
                if(!TextUtils.isEmpty(expertPic)){
                    Glide.with(context).load(expertPic).apply(new RequestOptions().placeholder(R.drawable.nongjirenyuan_tx_icon).centerCrop()).into(viewHolder.ivUserhead);
                }else{
                    // Without an expert picture, the expert icon is shown rather than the generic
                    // avatar.
                    viewHolder.ivUserhead.setImageResource(R.drawable.zhuanjia_tx_icon);
                }

            }
            //文本消息（聊天内容文字）
            if (!TextUtils.isEmpty(result.getContent())) {
                viewHolder.txtContent.setText(String.valueOf(result.getContent()));
            } else {
                // The text is cleared explicitly because the row may be recycled from one that
                // showed other text.
                viewHolder.txtContent.setText("");
            }

            //时间
            viewHolder.timestamp.setVisibility(View.VISIBLE);
            viewHolder.timestamp.setText(String.valueOf(result.getTime()));

            //聊天者的名字
            viewHolder.txt_Name.setText(String.valueOf(result.getAccountName()));

            //语音消息
            if (TextUtils.isEmpty(result.getAudiofile())) {
                // Hiding both voice views also resets a recycled row that last showed a clip.
                viewHolder.ivVoice.setVisibility(View.GONE);
                viewHolder.txtVoiceLength.setVisibility(View.GONE);
            } else {
                viewHolder.ivVoice.setVisibility(View.VISIBLE);
                viewHolder.txtVoiceLength.setVisibility(View.VISIBLE);
                // The label is the audio length followed by s; for example, 12 becomes 12s.
                viewHolder.txtVoiceLength.setText(String.valueOf(result.getAudiolen()) + "s");
                // Restores icons after recycling. While some clip plays, a row for another reply
                // gets the idle sent icon. For the playingId reply, the animation restarts on
                // playingView if AudioPlayer is still playing; otherwise playingView gets the idle
                // icon.
                if (playingId != result.getId()) {
                    if (playingView != null) {
                        viewHolder.ivVoice.setBackgroundResource(R.drawable.ease_chatto_voice_playing);
                        Log.e("VVVVVV", "1");
                    } else {
                        Log.e("VVVVVV", "2");
                    }
                } else {
                    if (AudioPlayer.isPlaying()) {
                        if (playingView != null) {
                            Log.e("VVVVVV", "3");
                            playingView.setBackgroundResource(R.drawable.voice_to_icon);
                            ((AnimationDrawable) playingView.getBackground()).start();
                        }
                    } else {
                        Log.e("VVVVVV", "4");
                        if (playingView != null) {
                            playingView.setBackgroundResource(R.drawable.ease_chatto_voice_playing);
                        }
                    }
                }
                // The listener is replaced on each bind, so it captures this row's reply and
                // position.
                viewHolder.ivVoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        //先停止播放其他语音
                        if (playingView != null) {
                            // The previous icon is reset by its own row type, because it may
                            // belong to a received row.
                            if (playingViewType == 1) {
                                playingView.setBackgroundResource(R.drawable.ease_chatto_voice_playing);
                            } else if (playingViewType == 2) {
                                playingView.setBackgroundResource(R.drawable.ease_chatfrom_voice_playing);
                            } else {
                                playingView.setBackgroundResource(R.drawable.ease_chatto_voice_playing);
                            }
                            // The shared player is paused and released before anything else is
                            // played.
                            AudioPlayer.pause();
                            AudioPlayer.release();
                            playingView = null;
                        }
                        //再播放当前语音
                        if (playingId == result.getId()) {
                            if (canPlay) {
                                playingView = v;
                                playingView.setBackgroundResource(R.drawable.voice_to_icon);
                                ((AnimationDrawable) playingView.getBackground()).start();
                                Log.e("VOICE", ApiConfig.baseUrl + "mobile/" + result.getAudiofile());
                                // The clip URL is ApiConfig.baseUrl, then mobile/, then the stored
                                // audio file path.
                                AudioPlayer.play(ApiConfig.baseUrl + "mobile/" + result.getAudiofile(), new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mediaPlayer) {
                                        // When the clip ends by itself, the icon goes idle and
                                        // canPlay becomes true again, so the next tap on this
                                        // reply plays it instead of counting as a stop.
                                        playingView.setBackgroundResource(R.drawable.ease_chatto_voice_playing);
                                        playingView = null;
                                        canPlay = true;
                                    }
                                });
                                // Recorded after play starts, so later binds and taps recognise
                                // this reply as the current one; the type comes from this row's
                                // position.
                                playingId = result.getId();
                                playingViewType = getItemViewType(position);
                                canPlay = false;
                            } else {
                                canPlay = true;
                            }
                        } else {
                            // A tap on a different reply plays at once, whether or not another
                            // clip was stopped above.
                            playingView = v;
                            playingView.setBackgroundResource(R.drawable.voice_to_icon);
                            ((AnimationDrawable) playingView.getBackground()).start();
                            Log.e("VOICE", ApiConfig.baseUrl + "mobile/" + result.getAudiofile());
                            AudioPlayer.play(ApiConfig.baseUrl + "mobile/" + result.getAudiofile(), new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    playingView.setBackgroundResource(R.drawable.ease_chatto_voice_playing);
                                    playingView = null;
                                    canPlay = true;
                                }
                            });
                            playingId = result.getId();
                            playingViewType = getItemViewType(position);
                            canPlay = false;
                        }
                    }
                });
            }

            //视频消息
            if (TextUtils.isEmpty(result.getVideofile())) {
                // Hidden again for replies without video, which resets recycled rows.
                viewHolder.relVideo.setVisibility(View.GONE);
            } else {
                viewHolder.relVideo.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(result.getVideoimgpath())) {
                    // The cover URL is built like the audio URL (baseUrl, mobile/, then the path),
                    // with a placeholder shown while it loads.
                    Glide.with(context).load(ApiConfig.baseUrl + "mobile/" + result.getVideoimgpath()).apply(new RequestOptions().placeholder(R.drawable.default_image).centerCrop())
                            .into(viewHolder.imgVideoBg);
                }
                viewHolder.relVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.e("VideoUrl", "" + result.getVideofile());
                        if (!TextUtils.isEmpty(result.getVideofile())) {
                            // The player activity receives the raw video path and cover path as
                            // the extras path and imgurl, without the baseUrl prefix.
                            context.startActivity(new Intent(context, VideoPlayLogActivity.class).putExtra("path", result.getVideofile()).putExtra("imgurl", result.getVideoimgpath()));
                        }
                    }
                });
            }

            //图片消息
            if (TextUtils.isEmpty(result.getPic())) {
                // A row shows either the picture or txtContent. Both are set each time, so a
                // recycled row is reset either way.
                viewHolder.image.setVisibility(View.GONE);
                viewHolder.txtContent.setVisibility(View.VISIBLE);
            } else {
                viewHolder.image.setVisibility(View.VISIBLE);
                viewHolder.txtContent.setVisibility(View.GONE);
                // Unlike audio and video, the picture path is loaded as given, without the baseUrl
                // prefix.
                Glide.with(context).load(result.getPic()).apply(new RequestOptions().placeholder(R.drawable.rz_mrx_bg).centerCrop()).into(viewHolder.image);
                viewHolder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the picture opens the gallery on this one picture.
                        ImageGalleryActivity.start(context, result.getPic() + "");
                    }
                });
            }

        } else if (type == 2) {
            //对方发送的消息
            ViewHolderRecive viewHolder = null;
            if (convertView == null) {
                // A new received row is inflated from the received layout and its holder is stored
                // as the tag.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_askexpert_conversition_reciv, null, false);
                viewHolder = new ViewHolderRecive(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolderRecive) convertView.getTag();
            }
            // This mirrors the sent row: an expert viewer sees the sender's picture, and any other
            // viewer sees expertPic or the expert icon.
            if (isExpert) {
                //聊天者头像
                if (!TextUtils.isEmpty(result.getAccountPic())) {
                    Glide.with(context).load(result.getAccountPic()).apply(new RequestOptions().placeholder(R.drawable.nongjirenyuan_tx_icon).centerCrop()).into(viewHolder.ivUserhead);
                } else {
                    viewHolder.ivUserhead.setImageResource(R.drawable.nongjirenyuan_tx_icon);
                }
            } else {
                //专家头像
                if(!TextUtils.isEmpty(expertPic)){
                    Glide.with(context).load(expertPic).apply(new RequestOptions().placeholder(R.drawable.nongjirenyuan_tx_icon).centerCrop()).into(viewHolder.ivUserhead);
                }else{
                    viewHolder.ivUserhead.setImageResource(R.drawable.zhuanjia_tx_icon);
                }
            }

            if (!TextUtils.isEmpty(result.getContent())) {
                viewHolder.txtContent.setText(String.valueOf(result.getContent()));
            } else {
                // The text is cleared for recycled rows, as in the sent branch.
                viewHolder.txtContent.setText("");
            }

            viewHolder.timestamp.setVisibility(View.VISIBLE);
            viewHolder.timestamp.setText(String.valueOf(result.getTime()));

            // The name goes into tvUserid, the received holder's field for the same id as
            // txt_Name.
            viewHolder.tvUserid.setText(String.valueOf(result.getAccountName()));

            //语音消息
            if (TextUtils.isEmpty(result.getAudiofile())) {
                viewHolder.ivVoice.setVisibility(View.GONE);
                viewHolder.txtVoiceLength.setVisibility(View.GONE);
            } else {
                viewHolder.ivVoice.setVisibility(View.VISIBLE);
                viewHolder.txtVoiceLength.setVisibility(View.VISIBLE);
                viewHolder.txtVoiceLength.setText(String.valueOf(result.getAudiolen()) + "s");
                // Same icon restoring as in the sent row, but using the received-side idle and
                // animated drawables.
                if (playingId != result.getId()) {
                    if (playingView != null) {
                        viewHolder.ivVoice.setBackgroundResource(R.drawable.ease_chatfrom_voice_playing);
                        Log.e("VVVVVV", "1");
                    } else {
                        Log.e("VVVVVV", "2");
                    }
                } else {
                    if (AudioPlayer.isPlaying()) {
                        if (playingView != null) {
                            Log.e("VVVVVV", "3");
                            playingView.setBackgroundResource(R.drawable.voice_from_icon);
                            ((AnimationDrawable) playingView.getBackground()).start();
                        }
                    } else {
                        Log.e("VVVVVV", "4");
                        if (playingView != null) {
                            playingView.setBackgroundResource(R.drawable.ease_chatfrom_voice_playing);
                        }
                    }
                }
                // Same stop-then-play toggle as in the sent row; only the animated icon and the
                // idle icon set on completion differ.
                viewHolder.ivVoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        //先停止播放其他语音
                        if (playingView != null) {
                            if (playingViewType == 1) {
                                playingView.setBackgroundResource(R.drawable.ease_chatto_voice_playing);
                            } else if (playingViewType == 2) {
                                playingView.setBackgroundResource(R.drawable.ease_chatfrom_voice_playing);
                            } else {
                                playingView.setBackgroundResource(R.drawable.ease_chatto_voice_playing);
                            }
                            AudioPlayer.pause();
                            AudioPlayer.release();
                            playingView = null;
                        }
                        //再播放当前语音
                        if (playingId == result.getId()) {
                            if (canPlay) {
                                playingView = v;
                                playingView.setBackgroundResource(R.drawable.voice_from_icon);
                                ((AnimationDrawable) playingView.getBackground()).start();
                                Log.e("VOICE", ApiConfig.baseUrl + "mobile/" + result.getAudiofile());
                                AudioPlayer.play(ApiConfig.baseUrl + "mobile/" + result.getAudiofile(), new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mediaPlayer) {
                                        playingView.setBackgroundResource(R.drawable.ease_chatfrom_voice_playing);
                                        playingView = null;
                                        canPlay = true;
                                    }
                                });
                                playingId = result.getId();
                                playingViewType = getItemViewType(position);
                                canPlay = false;
                            } else {
                                canPlay = true;
                            }
                        } else {
                            playingView = v;
                            playingView.setBackgroundResource(R.drawable.voice_from_icon);
                            ((AnimationDrawable) playingView.getBackground()).start();
                            Log.e("VOICE", ApiConfig.baseUrl + "mobile/" + result.getAudiofile());
                            AudioPlayer.play(ApiConfig.baseUrl + "mobile/" + result.getAudiofile(), new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    playingView.setBackgroundResource(R.drawable.ease_chatfrom_voice_playing);
                                    playingView = null;
                                    canPlay = true;
                                }
                            });
                            playingId = result.getId();
                            playingViewType = getItemViewType(position);
                            canPlay = false;
                        }
                    }
                });
            }

            //视频
            if (TextUtils.isEmpty(result.getVideofile())) {
                // Video, cover and picture handling match the sent branch exactly.
                viewHolder.relVideo.setVisibility(View.GONE);
            } else {
                viewHolder.relVideo.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(result.getVideoimgpath())) {
                    Glide.with(context).load(ApiConfig.baseUrl + "mobile/" + result.getVideoimgpath()).apply(new RequestOptions().placeholder(R.drawable.default_image).centerCrop())
                            .into(viewHolder.imgVideoBg);
                }
                viewHolder.relVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.e("VideoUrl", "" + result.getVideofile());
                        if (!TextUtils.isEmpty(result.getVideofile())) {
                            context.startActivity(new Intent(context, VideoPlayLogActivity.class).putExtra("path", result.getVideofile()).putExtra("imgurl", result.getVideoimgpath()));
                        }
                    }
                });
            }

            //图片消息
            if (TextUtils.isEmpty(result.getPic())) {
                viewHolder.image.setVisibility(View.GONE);
                viewHolder.txtContent.setVisibility(View.VISIBLE);
            } else {
                viewHolder.image.setVisibility(View.VISIBLE);
                viewHolder.txtContent.setVisibility(View.GONE);
                Glide.with(context).load(result.getPic()).apply(new RequestOptions().placeholder(R.drawable.rz_mrx_bg).centerCrop()).into(viewHolder.image);
                viewHolder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ImageGalleryActivity.start(context, result.getPic() + "");
                    }
                });
            }

        }
        // getItemViewType yields only 1 or 2, so one of the branches above has filled this row.
        return convertView;
    }

    /**
     * Holder for sent rows. Its fields are package-private because the generated binding assigns
     * them directly.
     */
    class ViewHolder {
        @BindView(R.id.timestamp)
        TextView timestamp;
        @BindView(R.id.iv_userhead)
        ATCircleImageView ivUserhead;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.txt_content)
        TextView txtContent;
        @BindView(R.id.iv_voice)
        View ivVoice;
        @BindView(R.id.img_video_bg)
        ImageView imgVideoBg;
        @BindView(R.id.img_video_play)
        ImageView imgVideoPlay;
        @BindView(R.id.rel_video)
        RelativeLayout relVideo;
        @BindView(R.id.bubble)
        RelativeLayout bubble;
        @BindView(R.id.txt_voice_length)
        TextView txtVoiceLength;
        /**
         * Bound to tv_userid, the same id that ViewHolderRecive keeps as tvUserid.
         */
        @BindView(R.id.tv_userid)
        TextView txt_Name;

        ViewHolder(View view) {
            // ButterKnife.bind fills each annotated field from view and throws if a required id is
            // missing.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for received rows, with the same ids as ViewHolder.
     */
    class ViewHolderRecive {
        @BindView(R.id.timestamp)
        TextView timestamp;
        @BindView(R.id.iv_userhead)
        ATCircleImageView ivUserhead;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.txt_content)
        TextView txtContent;
        @BindView(R.id.iv_voice)
        View ivVoice;
        @BindView(R.id.img_video_bg)
        ImageView imgVideoBg;
        @BindView(R.id.img_video_play)
        ImageView imgVideoPlay;
        @BindView(R.id.rel_video)
        RelativeLayout relVideo;
        @BindView(R.id.bubble)
        RelativeLayout bubble;
        @BindView(R.id.txt_voice_length)
        TextView txtVoiceLength;
        @BindView(R.id.tv_userid)
        TextView tvUserid;

        ViewHolderRecive(View view) {
            // Binding happens once, when the row is inflated; recycled rows reuse this holder from
            // the view's tag.
            ButterKnife.bind(this, view);
        }
    }

    public List<AskExpertConversationBean.ReplysBean.ResultBean> getResults() {
        // Returns the list field itself, so a change made through it shows after the next
        // notifyDataSetChanged.
        return results;
    }

    public void setReplyData(AskExpertConversationBean.ReplysBean replysBean, int mode, boolean is, int state) {
        // replysBean must not be null, because it is dereferenced here; its result list and expert
        // picture replace the current ones.
        this.results = replysBean.getResult();
        this.expertPic = replysBean.getExpertPic();
        this.mode = mode;
        // The argument named is becomes isExpert, which swaps which side of the chat shows the
        // expert's picture.
        this.isExpert = is;
        this.state = state;
        // The ListView then calls getCount and getView again for the visible rows.
        notifyDataSetChanged();
    }
}
