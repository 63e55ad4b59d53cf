/*
 * Carries one circle post as strings plus two lists, for its comments and praises, with plain
 * getters and setters. Nothing ties commentCounts or praiseCounts to the list sizes.
 */
package com.taltalia.qinxin.bean;

import java.util.ArrayList;

/**
 * 圈子的一条进展 (a post of the circle): who posted it, its text and pictures (comma-separated
 * image paths), its time and its comments and praises (a new post has none: empty lists).
 */
public class CircleBean {
	private String postsId;
	private String userId;
	private String nickName;
	private String portrait;
	private String content;
	/**
	 * One string holds all pictures; a caller splits it on commas to get each path.
	 */
	private String images;
	/**
	 * Kept as given text; nothing here parses it.
	 */
	private String time;
	private String commentCounts;
	private String praiseCounts;
	/**
	 * Starts as an empty list, so getListComments is non-null until a setter passes null.
	 */
	private ArrayList<CommentBean> listComments = new ArrayList<CommentBean>();
	private ArrayList<PraiseBean> listPraise = new ArrayList<PraiseBean>();

	public String getPostsId() {
		return postsId;
	}

	public void setPostsId(String postsId) {
		this.postsId = postsId;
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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImages() {
		return images;
	}

	public void setImages(String images) {
		this.images = images;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getCommentCounts() {
		return commentCounts;
	}

	public void setCommentCounts(String commentCounts) {
		this.commentCounts = commentCounts;
	}

	public String getPraiseCounts() {
		return praiseCounts;
	}

	public void setPraiseCounts(String praiseCounts) {
		this.praiseCounts = praiseCounts;
	}

	/**
	 * Returns the stored list itself, so adding to it changes this bean.
	 */
	public ArrayList<CommentBean> getListComments() {
		return listComments;
	}

	/**
	 * Stores the given list as is, replacing the initial empty one.
	 */
	public void setListComments(ArrayList<CommentBean> listComments) {
		this.listComments = listComments;
	}

	public ArrayList<PraiseBean> getListPraise() {
		return listPraise;
	}

	public void setListPraise(ArrayList<PraiseBean> listPraise) {
		this.listPraise = listPraise;
	}
}
