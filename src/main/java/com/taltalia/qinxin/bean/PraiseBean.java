/*
 * Carries one praise as six strings with plain getters and setters: its id, the post, who gave it
 * and when.
 */
package com.taltalia.qinxin.bean;

/**
 * A praise (点赞) of a circle post.
 */
public class PraiseBean {
	private String praiseId;
	/**
	 * Named postId here, while CommentBean and CircleBean use postsId.
	 */
	private String postId;
	private String userId;
	private String nickName;
	private String portrait;
	/**
	 * Kept as given text; nothing here parses it.
	 */
	private String praiseTime;

	public String getPraiseId() {
		return praiseId;
	}

	public void setPraiseId(String praiseId) {
		this.praiseId = praiseId;
	}

	public String getPostId() {
		return postId;
	}

	public void setPostId(String postId) {
		this.postId = postId;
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

	public String getPraiseTime() {
		return praiseTime;
	}

	public void setPraiseTime(String praiseTime) {
		this.praiseTime = praiseTime;
	}
}
