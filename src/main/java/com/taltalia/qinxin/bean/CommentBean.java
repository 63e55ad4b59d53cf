/*
 * Carries one comment on a circle post as ten strings with plain getters and setters. They hold
 * the comment's own id, post id, text and time, its author, and the author of the comment it
 * answers. Nothing is validated, and every field stays null until set.
 */
package com.taltalia.qinxin.bean;

/**
 * A comment on a circle post: who wrote it (userId, nickName, portrait) and, for a reply, whose
 * comment it answers (userComment*).
 */
public class CommentBean {
	private String commentId;
	/**
	 * Ties the comment to its post by id text.
	 */
	private String postsId;
	private String commentContent;
	/**
	 * Kept as given text; nothing here parses or orders by it.
	 */
	private String commentTime;
	private String userId;
	private String nickName;
	private String portrait;
	/**
	 * The answered author's id, name and portrait are stored apart from this comment's own author
	 * fields.
	 */
	private String userCommentId;
	private String userCommentName;
	private String userCommentPortrait;

	public String getCommentId() {
		return commentId;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public String getPostsId() {
		return postsId;
	}

	public void setPostsId(String postsId) {
		this.postsId = postsId;
	}

	public String getCommentContent() {
		return commentContent;
	}

	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}

	public String getCommentTime() {
		return commentTime;
	}

	public void setCommentTime(String commentTime) {
		this.commentTime = commentTime;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getPortrait() {
		return portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public String getUserCommentId() {
		return userCommentId;
	}

	public void setUserCommentId(String userCommentId) {
		this.userCommentId = userCommentId;
	}

	public String getUserCommentName() {
		return userCommentName;
	}

	public void setUserCommentName(String userCommentName) {
		this.userCommentName = userCommentName;
	}

	public String getUserCommentPortrait() {
		return userCommentPortrait;
	}

	public void setUserCommentPortrait(String userCommentPortrait) {
		this.userCommentPortrait = userCommentPortrait;
	}
}
