/*
 * Feeds an AdapterView with service-log rows; each row shows date, type, place, text, a picture
 * grid and optional voice and video controls. Tapping a row opens the log's details, and the
 * delete icon removes the log. setData supplies the list, and getView binds each row through a
 * ViewHolder kept in the row's tag. Voice state in playingId, stopped and playingView is shared by
 * all rows. A new tap first stops the clip in progress, and recycled rows reset their icon.
 * Deletion runs DeleteClickListener, then the dialog, then ConfirmDeleteListener, then deleteLog,
 * which removes the row on status 200.
 */
package com.fenlenix.agriculturalinsurance.mine.collect.adapter;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.AudioPlayer;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.ATMyGridView;
import com.fenlenix.agriculturalinsurance.home.log.activity.LogDetailsActivity;
import com.fenlenix.agriculturalinsurance.home.log.activity.VideoPlayLogActivity;
import com.fenlenix.agriculturalinsurance.home.log.bean.ATServiceContent;
import com.fenlenix.agriculturalinsurance.mine.album.adapter.UpdateLOgGridImageAdapter;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class MyUpdateLogAdapter extends BaseAdapter {
    private static final String TAG = MyUpdateLogAdapter.class.getSimpleName();
    Context context;
    private boolean hideDelete;
    /**
     * Read once from preferences (default -1) and sent with every delete request.
     */
    private final int accountId;
    /**
     * Replaced, not copied, by setData; deleteLog removes entries from this same list.
     */
    private List<ATServiceContent.DataBean> items = new ArrayList<>();
    private int playingId = -1;//当前正在播放id
    /**
     * Toggle used when the row already in playingId is tapped again: true means the next tap
     * starts playback.
     */
    private boolean stopped = true;
    private List smallPicList;
    /**
     * Icon view of the row whose clip is playing; null when nothing plays or a clip has finished.
     */
    private View playingView;
    private String[] picsSmall;
    /**
     * Set by DeleteClickListener when the confirmation is shown.
     */
    AlertDialog dialog;

    public MyUpdateLogAdapter(final Context context, boolean hideDelete) {
        this.context = context;
        this.hideDelete = hideDelete;

        accountId = SpUtils.getInt("accountId", -1);
    }

    @Override
    public int getCount() {
        return items.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        final ATServiceContent.DataBean item = items.get(position);
        ViewHolder viewHolder;
        // Recycled rows keep their ViewHolder in the view tag, so only new rows are inflated and
        // bound.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_myupdate,null, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String title = item.getContent();
        viewHolder.content.setText(title);
        // fmtDate must have at least 10 characters, or substring throws; characters 5-6 give the
        // month and 8-9 the day. For a string whose characters 5-6 are "03" and 8-9 are "09", the
        // labels read "09" and "03月".
        String day = item.getFmtDate().substring(8, 10);
        String month = item.getFmtDate().substring(5, 7);
        viewHolder.day.setText(day);
        viewHolder.mounth.setText(month + "月");

        viewHolder.type.setText(item.getTypeName());

        viewHolder.location.setText(item.getServiceplace());

        // pics is a comma-separated list of image paths; an empty or null value hides the grid.
        String pics = item.getPics();
        if (TextUtils.isEmpty(pics)) {
            viewHolder.pic.setVisibility(View.GONE);
        } else {
            viewHolder.pic.setVisibility(View.VISIBLE);
            List<String> list = Arrays.asList(pics.split(","));
            // 缩略图路径
            if(!TextUtils.isEmpty(item.getPics_small())){
                picsSmall = item.getPics_small().split(",");
                smallPicList = new ArrayList();
            } else {
                picsSmall = null;
                smallPicList = null;
            }
            // Columns follow the thumbnail count when present, else the full-path count: one
            // picture gives 2 columns and two or more give 3, so "a,b" gives 3. A list that splits
            // to zero entries sets no count and keeps the recycled row's.
            if (picsSmall != null) {
                smallPicList = Arrays.asList(picsSmall);
                if (smallPicList.size() == 1) {
                    viewHolder.pic.setNumColumns(2);
                } else if (smallPicList.size() > 1) {
                    viewHolder.pic.setNumColumns(3);
                }
            } else {
                if (list.size() == 1) {
                    viewHolder.pic.setNumColumns(2);
                } else if (list.size() > 1) {
                    viewHolder.pic.setNumColumns(3);
                }
            }
            // The grid adapter gets the full paths plus the thumbnail list, which may be null.
            UpdateLOgGridImageAdapter adapter = new UpdateLOgGridImageAdapter(context, list);
            adapter.setNetPaths(smallPicList);
            viewHolder.pic.setAdapter(adapter);
        }
        // 日志详情
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LogDetailsActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("name", item.getAccountName());
                if (item.isVideo()) {
                    intent.putExtra("video", item.getVideofile());
                    intent.putExtra("videoImg", item.getVideoimgpath());
                }
                if (item.isPic()) {
                    intent.putExtra("pics", item.getPics());
                }
                intent.putExtra("head", item.getPhoto());
                intent.putExtra("content", item.getContent());
                intent.putExtra("time", item.getCreatetime());
                intent.putExtra("isGuiji", item.isHavepath()); // 是否有轨迹
                intent.putExtra("pathId", item.getPathId()); // 轨迹id
                intent.putExtra("isLike", item.isPraise());
                intent.putExtra("address", item.getServiceplace());
                intent.putExtra("typeName", item.getTypeName());
                context.startActivity(intent);
            }
        });

        // 删除
        if (hideDelete) {
            viewHolder.delete.setVisibility(View.GONE);
        } else {
            viewHolder.delete.setVisibility(View.VISIBLE);
        }
        viewHolder.delete.setOnClickListener(new DeleteClickListener(this,item, position));

        // 设置标题
        if (TextUtils.isEmpty(item.getContent())) {
            viewHolder.content.setText(item.getTitle());
        } else {
            viewHolder.content.setText(item.getContent());
        }

        // 语音播放
        if (item.isAudio()) {
            viewHolder.voiceLin.setVisibility(View.VISIBLE);// 语音显示
            // Length is shown in seconds with an "s" suffix, so an audiolen of 12 shows "12s".
            viewHolder.voiceLength.setText(item.getAudiolen() + "s");

            // Restores the icon of a recycled row. A row other than the playing one gets the
            // stopped icon while any clip plays. The playing row restarts its animation if the
            // player is still running, or else gets the stopped icon.
            if (playingId != item.getId()) {
                if (playingView != null) {
                    viewHolder.voicePlay.setBackgroundResource(R.drawable.yuyin04);
                    Log.e("VVVVVV", "1");
                } else {
                    Log.e("VVVVVV", "2");
                }
            } else if (AudioPlayer.isPlaying()) {
                if (playingView != null) {
                    Log.e("VVVVVV", "3");
                    playingView.setBackgroundResource(R.drawable.voice_play);
                    ((AnimationDrawable) playingView.getBackground()).start();
                }
            } else {
                Log.e("VVVVVV", "4");
                if (playingView != null) {
                    playingView.setBackgroundResource(R.drawable.yuyin04);
                }
            }

            viewHolder.voiceLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any clip in progress is stopped and its icon reset before deciding what this
                    // tap does.
                    if (playingView != null) {
                        playingView.setBackgroundResource(R.drawable.yuyin04);
                        AudioPlayer.pause();
                        AudioPlayer.release();
                        playingView = null;
                    }

                    // Example: the first tap on row A plays it and sets playingId to A. A second
                    // tap stops it above and sets stopped to true. A third tap, with stopped true,
                    // plays it again.
                    if (playingId == item.getId()) {
                        if (stopped) {
                            playingView = view.findViewById(R.id.img_upload_log_voice_play);
                            playingView.setBackgroundResource(R.drawable.voice_play);
                            ((AnimationDrawable) playingView.getBackground()).start();

                            Log.e("VOICE", ApiConfig.baseUrl + "mobile/" + item.getAudiofile());

                            // The audio URL is baseUrl + "mobile/" + audiofile.
                            AudioPlayer.play(ApiConfig.baseUrl + "mobile/" + item.getAudiofile(), new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    // Finishing on its own resets the icon and clears playingView,
                                    // so the next tap has nothing to stop.
                                    playingView.setBackgroundResource(R.drawable.yuyin04);
                                    playingView = null;
                                }
                            });

                            // Recorded after playback starts so later taps and getView recognise
                            // this row as the playing one.
                            playingId = item.getId();
                            stopped = false;
                        } else {
                            stopped = true;
                        }
                    } else {
                        // A different row was tapped: start its clip right away, whatever stopped
                        // holds.
                        playingView = view.findViewById(R.id.img_upload_log_voice_play);
                        playingView.setBackgroundResource(R.drawable.voice_play);
                        ((AnimationDrawable) playingView.getBackground()).start();

                        Log.e("VOICE", ApiConfig.baseUrl + "mobile/" + item.getAudiofile());
                        AudioPlayer.play(ApiConfig.baseUrl + "mobile/" + item.getAudiofile(), new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                playingView.setBackgroundResource(R.drawable.yuyin04);
                                playingView = null;
                            }
                        });

                        playingId = item.getId();
                        stopped = false;
                    }
                }
            });

        } else {
            viewHolder.voiceLin.setVisibility(View.GONE);
        }

        if (item.isVideo()) {
            viewHolder.relVideoPlay.setVisibility(View.VISIBLE);
            // The thumbnail loads only when a path exists, with a placeholder shown until it
            // arrives.
            if (!TextUtils.isEmpty(item.getVideoimgpath())) {
                Glide.with(context).load(ApiConfig.baseUrl + "mobile/" + item.getVideoimgpath())
                        .apply(new RequestOptions().placeholder(R.drawable.rz_mrx_bg).centerCrop())
                        .into(viewHolder.imgVideoBg);
            }
            // The video length label is always hidden.
            viewHolder.txtVideoLength.setVisibility(View.GONE);
            viewHolder.imgVideoPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("VideoUrl", item.getVideofile() + "");
                    // Playback opens only when the log has a video file.
                    if (!TextUtils.isEmpty(item.getVideofile())) {
                        context.startActivity(new Intent(context, VideoPlayLogActivity.class)
                                .putExtra("path", item.getVideofile())
                                .putExtra("imgurl", item.getVideoimgpath())
                                .putExtra("title", item.getTitle()));
                    }
                }
            });
        } else {
            viewHolder.relVideoPlay.setVisibility(View.GONE);
        }

        return convertView;
    }


    /**
     * Sends the log id and accountId as strings. On network error it shows a failure toast and
     * closes the confirmation dialog. On a reply it parses the JSON and removes the row only for
     * status 200. The server's message is toasted whatever the status.
     */
    final void deleteLog(int id, final int position) { // 删除日志
        ServerApi.deleteServiceRecord(context, id + "", accountId + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "删除失败！请稍后再试", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, response + "");
                if (TextUtils.isEmpty(response)) {
                    // An empty reply leaves the list unchanged and shows no toast.
                    return;
                }
                HashMap hashMap = JsonUtil.jsonToMap(response);
                // The status is cast to Double, so JsonUtil must yield numbers as doubles; 200
                // compares equal as 200.0.
                double code = (Double) (hashMap.get("status"));
                final String message = (String) hashMap.get("message");
                if (code == 200) {
                    // Removes the entry found at the position captured when the row was bound,
                    // then refreshes the list.
                    items.remove(items.get(position));
                    notifyDataSetChanged();
                }
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void setData(List<ATServiceContent.DataBean> data) {
        // A null list is ignored and the current rows stay.
        if (data != null) {
            this.items = data;
            notifyDataSetChanged();
        }
    }

    /**
     * Holds one row's views, filled by ButterKnife from the inflated row and kept in the row's tag
     * for reuse.
     */
    static class ViewHolder {
        @BindView(R.id.day)
        TextView day;
        @BindView(R.id.mounth)
        TextView mounth;
        @BindView(R.id.content)
        TextView content;

        @BindView(R.id.pic)
        ATMyGridView pic;

        @BindView(R.id.img_upload_log_voice_play)
        View voicePlay;
        @BindView(R.id.rl_upload_log_voice_play)
        RelativeLayout rlUploadLogVoicePlay;
        @BindView(R.id.txt_voice_length)
        TextView voiceLength;
        @BindView(R.id.lin_voice)
        LinearLayout voiceLin;

        //视频
        @BindView(R.id.img_video_bg)
        ImageView imgVideoBg;
        @BindView(R.id.img_video_play)
        ImageView imgVideoPlay;
        @BindView(R.id.txt_video_length)
        TextView txtVideoLength;
        @BindView(R.id.rel_video_play)
        LinearLayout relVideoPlay;
        @BindView(R.id.type)
        TextView type;
        @BindView(R.id.delete)
        ImageView delete;
        @BindView(R.id.location)
        TextView location;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
