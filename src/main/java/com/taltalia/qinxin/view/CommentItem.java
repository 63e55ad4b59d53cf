/*
 * Builds one comment row. The (Context, CommentBean) constructor inflates item_comment_list into
 * this layout, finds the author, reply-target and content text views, and fills them from the
 * bean. The content goes through ExpressionUtil so that tokens matching the pattern, such as
 * "[emoji_007]", become emoji spans. The other two constructors skip inflation, so the tag and
 * click setters need the bean constructor to have run first.
 */
package com.taltalia.qinxin.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.qinxin.bean.CommentBean;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.ExpressionUtil;

public class CommentItem extends RelativeLayout {

	private TextView txt_ChatFrom, txt_ChatTo;
	private TextView txt_Content;
	private CommentBean commentBean;
	private View view_Parent;
	private Context context;

	public CommentItem(Context context, CommentBean commentBean) {
		super(context);
		this.commentBean = commentBean;
		init(context);
	}

	public CommentItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CommentItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void init(Context context) {
		this.context = context;
		// The layout is inflated with no parent and then added, so the row's root is view_Parent;
		// setMyTag and setItemClick act on it, not on this layout.
		view_Parent = LayoutInflater.from(context).inflate(R.layout.item_comment_list, null);
		addView(view_Parent);
		txt_ChatFrom = (TextView) view_Parent.findViewById(R.id.txt_chatfrom);
		txt_ChatTo = (TextView) view_Parent.findViewById(R.id.txt_chatto);
		txt_Content = (TextView) view_Parent.findViewById(R.id.txt_comment_content);
		// A null bean leaves the views as the layout defines them.
		if (commentBean != null) {
			setData();
		}
	}

	private void setData() {
		txt_ChatFrom.setText(commentBean.getNickName());
		String reg = "\\[emoji_[0-9]{3}\\]", format;
		//判断是否是回复
		format = context.getString(R.string.item_circle_comment_content);
		String s;
		// The reply format is used only when all three hold: a reply-target id is present, the
		// comment id as a string differs from the logged-in user's id as a string, and a
		// reply-target name is present. Otherwise the two-argument format is used and txt_ChatTo
		// is left untouched.
		if (!TextUtils.isEmpty(commentBean.getUserCommentId())
				&& !String.valueOf(commentBean.getCommentId()).equals(String.valueOf(MainApplication.userInfoBean.getUser_id()))
				&& !TextUtils.isEmpty(commentBean.getUserCommentName())) {
			format = context.getString(R.string.item_circle_comment_replay_content);
			txt_ChatTo.setText(commentBean.getUserCommentName() );
			// Arguments go in the order author, reply target, content.
			s = String.format(format,
					commentBean.getNickName(), commentBean.getUserCommentName() , commentBean.getCommentContent());
		} else {
			s = String.format(format, commentBean.getNickName(),
					commentBean.getCommentContent());
		}
		// If the span conversion throws one of these, the error is printed and txt_Content keeps
		// its previous text.
		try {
			SpannableString ss = ExpressionUtil.getExpressionString(context,
					15, s, reg);
			txt_Content.setText(ss);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	public void setMyTag(Object object) {
		view_Parent.setTag(object);
	}

	public void setOnChatToClick(OnClickListener l) {
		txt_ChatTo.setOnClickListener(l);
	}

	public void setOnChatFromClick(OnClickListener l) {
		txt_ChatFrom.setOnClickListener(l);
	}

	public void setItemClick(OnClickListener l) {
		view_Parent.setOnClickListener(l);
	}
}
