/*
 * Mutable bean of string fields that describe one payment order: order number, price, buyer, role,
 * server, app and product details, and two free notes. Prices and counts are kept as text, not
 * numbers. Every field starts null, and nothing here checks or converts what is stored.
 */
package com.hd.hdsdk.model;

public class PayModel {
	private String orderNo; // 订单号
	private String price;
	private String orderTile;
	private String userId;
	private String roleId;
	private String serverId; // 服务器ID
	private String roleLevel; // 角色等级
	private String hdAppId;
	private String orignalPrice;
	private String productCount;
	private String productId;
	private String noteOne;
	private String noteTwo;
	private String userName; // 角色名称
	private String productDes;

	/**
	 * Accessors store and return values exactly as given, with no trimming or checks, so an empty
	 * or null value passes straight through to whatever builds the order request.
	 */
	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setOrderTile(String orderTile) {
		this.orderTile = orderTile;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setHdAppId(String hdAppId) {
		this.hdAppId = hdAppId;
	}

	public void setOrignalPrice(String orignalPrice) {
		this.orignalPrice = orignalPrice;
	}

	public String getProductCount() {
		return productCount;
	}

	public void setProductCount(String productCount) {
		this.productCount = productCount;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getNoteOne() {
		return noteOne;
	}

	public void setNoteOne(String noteOne) {
		this.noteOne = noteOne;
	}

	public String getNoteTwo() {
		return noteTwo;
	}

	public void setNoteTwo(String noteTwo) {
		this.noteTwo = noteTwo;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setProductDes(String productDes) {
		this.productDes = productDes;
	}
}
