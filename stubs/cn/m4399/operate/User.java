/*
 * 替身(stand-in):运营SDK的用户,见 OperateCenter。
 */
package cn.m4399.operate;

public class User {
	private String uid;
	private String state;
	private String name;

	public User(String uid, String state, String name) {
		this.uid = uid;
		this.state = state;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getNick() {
		return name;
	}

	public String getState() {
		return state;
	}

	public String getUid() {
		return uid;
	}

	@Override
	public String toString() {
		return "User[uid=" + uid + ", name=" + name + ", state=" + state + "]";
	}
}
