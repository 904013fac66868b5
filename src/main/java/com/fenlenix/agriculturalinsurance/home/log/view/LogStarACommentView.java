/*
 * Builds one log entry's likes-and-replies block. A constructor inflates the row layout and binds
 * its child views; setCommont then counts likes and replies, toggles the sections, writes the
 * liker names and fills the reply list. setPeople adds one TextView per reply to pinlun,
 * setCommentPeople caps that list at five rows when more than six replies exist, and the more
 * button swaps between the capped and the full list. Tapping a reply row reports it through the
 * listener set by setReplyPeopleListener.
 */
package com.fenlenix.agriculturalinsurance.home.log.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.home.log.bean.ATServiceContent;

import java.util.List;

public class LogStarACommentView extends RelativeLayout {
	@BindView(R.id.starpic)
	ImageView starpic;
	@BindView(R.id.starpeople)
	TextView starpeople;
	@BindView(R.id.morecomment)
	TextView morecomment;
	@BindView(R.id.starpeopleSquare)
	LinearLayout starpeopleSquare;
	@BindView(R.id.divider)
	View divider;
	@BindView(R.id.pinlun)
	LinearLayout pinlun;
	@BindView(R.id.commentSquare)
	LinearLayout commentSquare;

	public LogStarACommentView(Context context) {
		super(context);
		initView(context);
	}

	public LogStarACommentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public LogStarACommentView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	/**
	 * All constructors route here. Inflating unattached lets ButterKnife bind the fields against
	 * the inflated tree before addView makes it this layout's child.
	 */
	private void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.item_logstartacomment, this, false);
		ButterKnife.bind(this, view);
		addView(view);
	}

	private String accountName;// 回复或评论的人名
	/**
	 * Text of the last reply row built; like accountName it is overwritten on every setPeople
	 * call.
	 */
	private String replyText;
	private int praiseCount;
	private int replyCount;
	public OnReplyClickListener replyListener;// 点击评论时的回调
	public interface OnReplyClickListener {
		void onReplyClick(int replyid, String accountname);
	}
	/**
	 * Under ten likers, all non-empty names are comma-joined with none after the last. From ten
	 * up, entries 0 to 8 take a comma, entry 9 is followed by a suffix with the full count, and
	 * the loop stops; 12 likers give ten names and the count 12. Null entries are skipped, and an
	 * empty or null list leaves the text blank.
	 */
	private void setLikePeople(List<ATServiceContent.PraiseListBean> praise) {
		starpeople.setText("");
		if (praise != null && praise.size() > 0) {
			starpic.setVisibility(VISIBLE);
			StringBuffer stringBuffer = new StringBuffer();
			for (int i = 0; i < praise.size(); i++) {
				if (praise.get(i) == null){
					continue;
				}

				if (praise.size() < 10) {
					if (i == praise.size() - 1) {
						if (!TextUtils.isEmpty(praise.get(i).getAccountName()))
							stringBuffer.append(praise.get(i).getAccountName());
					} else if (!TextUtils.isEmpty(praise.get(i).getAccountName())) {
						stringBuffer.append(praise.get(i).getAccountName() + ",");
					}
				} else if (i == 9) {
					stringBuffer.append(praise.get(i).getAccountName());
					stringBuffer.append("等" + praise.size() + "人觉得很赞");
					break;
				} else {
					stringBuffer.append(praise.get(i).getAccountName() + ",");
				}
			}
			starpeople.setText(stringBuffer.toString());
		}

	}

	//评论信息的设置
	public void setCommentPeople(List<ATServiceContent.ReplyListBean> reply, int accountid,
								 int userid) {
		if (pinlun != null) {
			pinlun.removeAllViews();
		}
		if (reply != null && reply.size() > 0) {
			for (int i = 0; i < reply.size(); i++) {
				// With seven or more replies, indices 0 to 4 are added and the method returns, so
				// five rows show; six or fewer all show.
				if (reply.size() > 6) {
					setPeople(reply.get(i), accountid);
					if (i == 4) {
						return;
					}
				} else {
					setPeople(reply.get(i), accountid);
				}
			}

		}

	}

	/**
	 * Needs the bound fields, so it runs after construction. With both likes and replies
	 * everything shows; with likes only the reply list and divider hide; with replies only the
	 * like row hides; with neither the whole commentSquare hides. Each call installs a new click
	 * listener on the more button, replacing the last one.
	 */
	public void setCommont(final List<ATServiceContent.ReplyListBean> reply, List<ATServiceContent.PraiseListBean> praise, final int accountid, final int userid) {
		if (reply == null) {
			replyCount = 0;
		} else {
			replyCount = reply.size();
		}
		if (praise == null) {
			praiseCount = 0;
		} else {
			praiseCount = praise.size();
		}
		if (replyCount > 0 && praiseCount > 0) {
			commentSquare.setVisibility(VISIBLE);
			starpeopleSquare.setVisibility(VISIBLE);
			pinlun.setVisibility(View.VISIBLE);
			divider.setVisibility(View.VISIBLE);
		} else if (praiseCount > 0 && replyCount == 0) {
			commentSquare.setVisibility(VISIBLE);
			starpeopleSquare.setVisibility(VISIBLE);
			pinlun.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
		} else if (praiseCount == 0 && replyCount > 0) {
			commentSquare.setVisibility(VISIBLE);
			starpeopleSquare.setVisibility(GONE);
			pinlun.setVisibility(View.VISIBLE);
			divider.setVisibility(View.GONE);
		} else if (praiseCount == 0 && replyCount == 0) {
			commentSquare.setVisibility(GONE);
		}
		setLikePeople(praise);
		// With a null list the button is hidden. It appears only for more than
		// 6 replies, matching the 5-row cut in setCommentPeople.
		if (reply != null) {
			if (reply.size() > 6) {
				morecomment.setVisibility(View.VISIBLE);
			} else {
				morecomment.setVisibility(View.GONE);
			}
		} else {
			morecomment.setVisibility(View.GONE);
		}
		setCommentPeople(reply, accountid, userid);
		morecomment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (pinlun != null) {
					pinlun.removeAllViews();
				}

				// The button's label is the toggle state: the collapsed label expands to every
				// reply, the expanded one restores the five-row cut. pinlun was cleared just above
				// so rows are not added twice.
				if (morecomment.getText().toString().trim().equals("查看更多")) {
					for (int i = 0; i < reply.size(); i++) {

						setPeople(reply.get(i), accountid);
					}
					morecomment.setText("收起");
				} else if (morecomment.getText().toString().trim().equals("收起")) {
					setCommentPeople(reply, accountid, userid);
					morecomment.setText("查看更多");
				}
			}
		});
	}

	// 设置评论
	public void setPeople(final ATServiceContent.ReplyListBean reply, final int accountid) {


		// Empty or null names show a fixed placeholder; the click callback below still passes the
		// raw name.
		accountName = reply.getAccountname();
		if (TextUtils.isEmpty(accountName)) {
			accountName = "未知";
		}
		TextView textView = new TextView(getContext());
		String toaccountname = reply.getToaccountname();
		if (!TextUtils.isEmpty(toaccountname)) {
			replyText = accountName + " 评论 " + toaccountname + ":" + reply.getContent();
		} else {
			replyText = accountName + ": " + reply.getContent();
		}
		textView.setText(replyText);
		SpannableStringBuilder builder = new SpannableStringBuilder(replyText);
		//ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
		ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#44B179"));
		// The text always starts with accountName, so index is 0 and only the leading name is
		// coloured.
		int index = replyText.indexOf(accountName);
		builder.setSpan(blueSpan, index, index + accountName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		textView.setText(builder);
		pinlun.addView(textView);
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//回复评论人
				if (replyListener != null && accountid != reply.getAccountid()) {
					replyListener.onReplyClick(reply.getId(), reply.getAccountname());
				}
			}
		});
	}
	// 评论回复被监听设置
	public void setReplyPeopleListener(OnReplyClickListener listener) {
		replyListener = listener;
	}

}
