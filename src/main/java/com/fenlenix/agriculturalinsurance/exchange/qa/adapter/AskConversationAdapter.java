/*
 * Feeds an AdapterView such as a ListView with the replies of an ask-an-expert conversation. Each
 * reply is drawn in one of two row layouts showing avatar, name, time, text, picture, voice clip
 * and video. updateData must run before any rows appear: it stores the reply list, the expert
 * avatar, the current account id and the user's role, then asks the list to redraw. getView picks
 * the layout through getItemViewType, reuses the holders kept in each row's tag, and fills them
 * from the reply. Voice playback is shared across rows through playingId, playingView,
 * playingViewType and readyToPlay. The click handlers read and update these so that one clip plays
 * at a time and a second tap on the same clip stops it.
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

public class AskConversationAdapter extends BaseAdapter {
    private static final String TAG = "AskConversationAdapter";
    private Context context;

    /**
     * The replies shown, taken from the bean in updateData. The list is null until then, and
     * getCount reports that as zero rows.
     */
    private List<AskExpertConversationBean.ReplysBean.ResultBean> results;
    //当前播放语音的ID
    private int playingId = -1;
    //准备播放/停止播放
    private boolean readyToPlay = true;
    //播放动画的VIEW（方便停止的时候 变回原形）
    private View playingView;
    //播放的View item

    private int playingViewType = 0;
    private AskExpertConversationBean.ReplysBean replysBean;
    private final int accountId;
    /**
     * Compared with each reply's account id to tell the current user's own replies from the other
     * side's.
     */
    private int currentAccountId;
    /**
     * Whether the current user is the expert. It flips which row type the user's own replies get
     * and which avatar source each layout uses.
     */
    private boolean isExpert;
    private int mode = 0;
    /**
     * Expert avatar URL taken from the bean. When it is empty, the rows fall back to a bundled
     * icon.
     */
    private String expertPic = "";

    public AskConversationAdapter(Context context) {
        this.context = context;
        // Reads the stored account id once at construction, passing -1 as the default.
        accountId = SpUtils.getInt("accountId", -1);
    }

    @Override
    public int getCount() {
        return results == null ? 0 : results.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public int getViewTypeCount() {
        // getItemViewType returns 1 or 2, and the list framework needs every type to be below this
        // count. A count of 3 leaves room for both values.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        Log.e(TAG, "getItemViewType: " + currentAccountId + "//" + results.get(position).getAccountid());
        Log.e(TAG, "getItemViewType: " + isExpert);
        // The type is 1 when "the reply is by the current account" differs from isExpert, and 2
        // otherwise. For example, with current account 7, a reply by account 7 and isExpert false,
        // the type is 1. The same reply with isExpert true gives 2.
        if (currentAccountId == results.get(position).getAccountid()) {
            if (isExpert) {
                return 2;
            } else {
                return 1;
            }
        } else {
            if (isExpert) {
                return 1;
            } else {
                return 2;
            }
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;// 用来保存参数View
        // results is read directly, so updateData must have run first. getCount keeps every
        // position within the list's size.
        final AskExpertConversationBean.ReplysBean.ResultBean result = results.get(position);

        // Type 1 rows use the item_askexpert_conversitaon layout and a ViewHolder.
        if (getItemViewType(position) == 1) {

            ViewHolder vh = null;// 初始化Viewholder
            // A new row is inflated and its holder is kept in the tag. A reused convertView hands
            // back its holder, and the list passes only rows of the same view type, so the cast
            // matches.
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_askexpert_conversitaon, null, false);
                vh = new ViewHolder(view);
                view.setTag(vh);
            } else {
                view = convertView;
                vh = (ViewHolder) view.getTag();
            }

            // Non-experts see each reply's own avatar here and experts see expertPic. Each case
            // has its own fallback icon when the URL is empty.
            if (!isExpert) {
                String accountPic = result.getAccountPic();
                if (!TextUtils.isEmpty(accountPic)) {
                    Glide.with(context).load(accountPic).apply(new RequestOptions().placeholder(R.drawable.nongjirenyuan_tx_icon).centerCrop()).into(vh.ivUserhead);
                } else {
                    vh.ivUserhead.setImageResource(R.drawable.nongjirenyuan_tx_icon);
                }
            } else {
                if (!TextUtils.isEmpty(expertPic)) {
                    Glide.with(context).load(expertPic).apply(new RequestOptions().placeholder(R.drawable.nongjirenyuan_tx_icon).centerCrop()).into(vh.ivUserhead);
                } else {
                    vh.ivUserhead.setImageResource(R.drawable.zhuanjia_tx_icon);
                }
            }
            // The text is set to empty rather than left alone, so a reused row does not show the
            // previous reply's words.
            if (!TextUtils.isEmpty(result.getContent())) {
                vh.txtContent.setText(String.valueOf(result.getContent()));
            } else {
                vh.txtContent.setText("");
            }
            vh.timestamp.setVisibility(View.VISIBLE);
            vh.timestamp.setText(String.valueOf(result.getTime()));
            vh.txt_Name.setText(String.valueOf(result.getAccountName()));
            // Replies without an audio file hide the voice button and the length label. A hidden
            // view cannot be tapped, so any listener left from earlier use goes unused.
            if (TextUtils.isEmpty(result.getAudiofile())) {
                vh.ivVoice.setVisibility(View.GONE);
                vh.txtVoiceLength.setVisibility(View.GONE);
            } else {
                vh.ivVoice.setVisibility(View.VISIBLE);
                vh.txtVoiceLength.setVisibility(View.VISIBLE);
                // The length gets an s suffix: an audiolen of 12 shows as 12s.
                vh.txtVoiceLength.setText(result.getAudiolen() + "s");

                // While some clip is playing and this row's reply is not the one last started, the
                // row's voice view gets the idle outgoing icon. This keeps a reused view from
                // showing another reply's animation.
                if (playingId != result.getId()) {
                    if (playingView != null) {
                        vh.ivVoice.setBackgroundResource(R.drawable.ease_chatto_voice_playing);
                        Log.e("VVVVVV", "1");

                    } else {
                        Log.e("VVVVVV", "2");
                    }

                } else {
                    // For the reply last started, the shared playingView is animated again or set
                    // idle, depending on the player's state. This row's own ivVoice is not touched
                    // here.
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


                // A new listener is set on every bind, so a reused row acts on the reply it now
                // shows.
                vh.ivVoice.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Any clip in progress is stopped first. Its view goes back to the idle
                        // icon of the row type it was started from, then the player is paused and
                        // released.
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
                        // For the reply last started, readyToPlay decides whether a tap plays it
                        // again or just stops it. Trace: the first tap plays and sets readyToPlay
                        // to false. The second tap is stopped above and sets it to true. The third
                        // tap plays again.
                        if (playingId == result.getId()) {
                            if (readyToPlay) {
                                playingView = v;
                                playingView.setBackgroundResource(R.drawable.voice_to_icon);
                                ((AnimationDrawable) playingView.getBackground()).start();
                                Log.e("VOICE", ApiConfig.baseUrl + "mobile/" + result.getAudiofile());
                                // The audio URL is the API base URL, then mobile/, then the stored
                                // file name. On completion the view goes idle and readyToPlay is
                                // set, so the next tap plays.
                                AudioPlayer.play(ApiConfig.baseUrl + "mobile/" + result.getAudiofile(), new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        playingView.setBackgroundResource(R.drawable.ease_chatto_voice_playing);
                                        playingView = null;
                                        readyToPlay = true;
                                    }
                                });

                                // The id, row type and readyToPlay stored after starting are what
                                // the next click and the next redraw compare against.
                                playingId = result.getId();
                                playingViewType = getItemViewType(position);
                                readyToPlay = false;
                            } else {
                                readyToPlay = true;
                            }
                        } else {
                            // A different reply starts playing whatever readyToPlay holds, because
                            // the earlier clip was already stopped above.
                            playingView = v;
                            playingView.setBackgroundResource(R.drawable.voice_to_icon);
                            ((AnimationDrawable) playingView.getBackground()).start();
                            Log.e("VOICE", ApiConfig.baseUrl + "mobile/" + result.getAudiofile());
                            AudioPlayer.play(ApiConfig.baseUrl + "mobile/" + result.getAudiofile(), new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    playingView.setBackgroundResource(R.drawable.ease_chatto_voice_playing);
                                    playingView = null;
                                    readyToPlay = true;
                                }
                            });

                            playingId = result.getId();
                            playingViewType = getItemViewType(position);
                            readyToPlay = false;
                        }


                    }
                });
            }
            //视频
            if (TextUtils.isEmpty(result.getVideofile())) {
                // Rows without a video hide the video block. Otherwise the cover is loaded from
                // the base URL plus mobile/ plus the cover path.
                vh.relVideo.setVisibility(View.GONE);
            } else {
                vh.relVideo.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(result.getVideoimgpath())) {
                    Glide.with(context).load(ApiConfig.baseUrl + "mobile/" + result.getVideoimgpath()).apply(new RequestOptions().placeholder(R.drawable.default_image).centerCrop()).into(vh.imgVideoBg);
                }
                vh.relVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("VideoUrl", result.getVideofile() + "");
                        // The player activity gets the video path and the cover path as extras, as
                        // stored, without the base URL prefix.
                        if (!TextUtils.isEmpty(result.getVideofile())) {
                            context.startActivity(new Intent(context, VideoPlayLogActivity.class)
                                    .putExtra("path", (result.getVideofile())).putExtra("imgurl", result.getVideoimgpath()));
                        }
                    }
                });
            }
            //图片
            if (TextUtils.isEmpty(result.getPic())) {
                // Picture and text are shown one at a time. A picture hides the text view, and no
                // picture shows it again.
                vh.image.setVisibility(View.GONE);
                vh.txtContent.setVisibility(View.VISIBLE);
            } else {
                vh.image.setVisibility(View.VISIBLE);
                vh.txtContent.setVisibility(View.GONE);
                // The picture is loaded from its value as given, unlike the audio and video cover
                // paths, which get the base URL prefix. Tapping it opens the gallery on that same
                // value.
                Glide.with(context).load(result.getPic()).apply(new RequestOptions().placeholder(R.drawable.rz_mrx_bg).centerCrop()).into(vh.image);
                vh.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //图片放大
                        ImageGalleryActivity.start(context, result.getPic() + "");
                    }
                });
            }
        } else if (getItemViewType(position) == 2) {

            // Type 2 rows use the item_askexpert_conversition_reciv layout and a ViewHolderRecive.
            // They are filled as in type 1, but with the incoming voice icons.
            ViewHolderRecive vh1 = null;
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_askexpert_conversition_reciv, null, false);
                vh1 = new ViewHolderRecive(view);
                view.setTag(vh1);
            } else {
                view = convertView;
                vh1 = (ViewHolderRecive) view.getTag();
            }

            // The avatar choice mirrors type 1: experts see the reply's own avatar and others see
            // expertPic.
            if (isExpert) {
                String accountPic = result.getAccountPic();
                if (!TextUtils.isEmpty(accountPic)) {
                    Glide.with(context).load(accountPic).apply(new RequestOptions().placeholder(R.drawable.nongjirenyuan_tx_icon).centerCrop()).into(vh1.ivUserhead);
                } else {
                    vh1.ivUserhead.setImageResource(R.drawable.nongjirenyuan_tx_icon);
                }
            } else {
                if (!TextUtils.isEmpty(expertPic)) {
                    Glide.with(context).load(expertPic).apply(new RequestOptions().placeholder(R.drawable.nongjirenyuan_tx_icon).centerCrop()).into(vh1.ivUserhead);
                } else {
                    vh1.ivUserhead.setImageResource(R.drawable.zhuanjia_tx_icon);
                }
            }
            if (!TextUtils.isEmpty(result.getContent())) {
                vh1.txtContent.setText(String.valueOf(result.getContent()));
            } else {
                vh1.txtContent.setText("");
            }
            vh1.timestamp.setVisibility(View.VISIBLE);
            vh1.timestamp.setText(String.valueOf(result.getTime()));
            vh1.tvUserid.setText(String.valueOf(result.getAccountName()));
            if (TextUtils.isEmpty(result.getAudiofile())) {
                vh1.ivVoice.setVisibility(View.GONE);
                vh1.txtVoiceLength.setVisibility(View.GONE);
            } else {
                vh1.ivVoice.setVisibility(View.VISIBLE);
                vh1.txtVoiceLength.setVisibility(View.VISIBLE);
                vh1.txtVoiceLength.setText(result.getAudiolen() + "s");

                // The same reset as in type 1 for a reused row, using the idle incoming icon.
                if (playingId != result.getId()) {
                    if (playingView != null) {
                        vh1.ivVoice.setBackgroundResource(R.drawable.ease_chatfrom_voice_playing);
                        Log.e("VVVVVV", "1");

                    } else {
                        Log.e("VVVVVV", "2");
                    }

                } else {
                    // The reply last started is re-animated with the incoming animation, or set
                    // idle when the player has stopped.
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
                // The same play and stop toggle as the type 1 handler. The clip's view is restored
                // by playingViewType, and this row uses the incoming animation and idle icons.
                vh1.ivVoice.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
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
                        if (playingId == result.getId()) {
                            if (readyToPlay) {
                                playingView = v;
                                playingView.setBackgroundResource(R.drawable.voice_from_icon);
                                ((AnimationDrawable) playingView.getBackground()).start();
                                Log.e("VOICE", ApiConfig.baseUrl + "mobile/" + result.getAudiofile());
                                // Same URL rule as type 1. On completion the view returns to the
                                // idle incoming icon and readyToPlay is reset.
                                AudioPlayer.play(ApiConfig.baseUrl + "mobile/" + result.getAudiofile(), new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        playingView.setBackgroundResource(R.drawable.ease_chatfrom_voice_playing);
                                        playingView = null;
                                        readyToPlay = true;
                                    }
                                });

                                playingId = result.getId();
                                playingViewType = getItemViewType(position);
                                readyToPlay = false;
                            } else {
                                readyToPlay = true;
                            }
                        } else {
                            playingView = v;
                            playingView.setBackgroundResource(R.drawable.voice_from_icon);
                            ((AnimationDrawable) playingView.getBackground()).start();
                            Log.e("VOICE", ApiConfig.baseUrl + "mobile/" + result.getAudiofile());
                            AudioPlayer.play(ApiConfig.baseUrl + "mobile/" + result.getAudiofile(), new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    playingView.setBackgroundResource(R.drawable.ease_chatfrom_voice_playing);
                                    playingView = null;
                                    readyToPlay = true;
                                }
                            });

                            // The stored id and row type feed the next click's stop step and the
                            // next redraw's icon choice.
                            playingId = result.getId();
                            playingViewType = getItemViewType(position);
                            readyToPlay = false;
                        }

                    }
                });
            }
            //视频
            if (TextUtils.isEmpty(result.getVideofile())) {
                // The video block and cover follow the same rules as in type 1.
                vh1.relVideo.setVisibility(View.GONE);
            } else {
                vh1.relVideo.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(result.getVideoimgpath())) {
                    Glide.with(context).load(ApiConfig.baseUrl + "mobile/" + result.getVideoimgpath()).apply(new RequestOptions().placeholder(R.drawable.default_image).centerCrop()).into(vh1.imgVideoBg);
                }
                vh1.relVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("VideoUrl", result.getVideofile() + "");
                        if (!TextUtils.isEmpty(result.getVideofile())) {
                            context.startActivity(new Intent(context, VideoPlayLogActivity.class)
                                    .putExtra("path", (result.getVideofile())).putExtra("imgurl", result.getVideoimgpath()));
                        }
                    }
                });
            }
            //图片
            if (TextUtils.isEmpty(result.getPic())) {
                // As in type 1, a picture replaces the text view and tapping it opens the gallery.
                vh1.image.setVisibility(View.GONE);
                vh1.txtContent.setVisibility(View.VISIBLE);
            } else {
                vh1.image.setVisibility(View.VISIBLE);
                vh1.txtContent.setVisibility(View.GONE);
                Glide.with(context).load(result.getPic()).apply(new RequestOptions().placeholder(R.drawable.rz_mrx_bg).centerCrop()).into(vh1.image);
                vh1.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //图片放大
                        ImageGalleryActivity.start(context, result.getPic() + "");
                    }
                });
            }
        } else {
            view = convertView;
        }
        return view;
    }

    public List<AskExpertConversationBean.ReplysBean.ResultBean> getResults() {
        return results;
    }

    public void updateData(AskExpertConversationBean.ReplysBean bean, int currentAccountId,
                           boolean isExpert, int mode) {
        // bean must not be null. Its reply list is kept by reference, not copied.
        this.results = bean.getResult();
        this.expertPic = bean.getExpertPic();
        this.currentAccountId = currentAccountId;
        this.isExpert = isExpert;
        this.mode = mode;

        // The redraw is requested only after every field is set, because getItemViewType and
        // getView read currentAccountId, isExpert and expertPic.
        notifyDataSetChanged();
    }

    /**
     * Holder for type 1 rows. ButterKnife.bind fills these fields by resource id through the
     * matching generated binding class.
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
        @BindView(R.id.txt_voice_length)
        TextView txtVoiceLength;
        @BindView(R.id.img_video_bg)
        ImageView imgVideoBg;
        @BindView(R.id.img_video_play)
        ImageView imgVideoPlay;
        @BindView(R.id.rel_video)
        RelativeLayout relVideo;
        @BindView(R.id.bubble)
        RelativeLayout bubble;
        /**
         * The tv_userid view is held as txt_Name here, while ViewHolderRecive calls it tvUserid.
         */
        @BindView(R.id.tv_userid)
        TextView txt_Name;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for type 2 rows, with the same views as ViewHolder and filled the same way by
     * ButterKnife.bind.
     */
    class ViewHolderRecive {

        @BindView(R.id.timestamp)
        TextView timestamp;
        @BindView(R.id.tv_userid)
        TextView tvUserid;
        @BindView(R.id.iv_userhead)
        ATCircleImageView ivUserhead;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.txt_content)
        TextView txtContent;
        @BindView(R.id.iv_voice)
        View ivVoice;
        @BindView(R.id.txt_voice_length)
        TextView txtVoiceLength;
        @BindView(R.id.img_video_bg)
        ImageView imgVideoBg;
        @BindView(R.id.img_video_play)
        ImageView imgVideoPlay;
        @BindView(R.id.rel_video)
        RelativeLayout relVideo;
        @BindView(R.id.bubble)
        RelativeLayout bubble;


        ViewHolderRecive(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
