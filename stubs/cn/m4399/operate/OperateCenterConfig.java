/*
 * 替身(stand-in):运营SDK的配置,见 OperateCenter。
 */
package cn.m4399.operate;

import android.content.Context;

public class OperateCenterConfig {
	public enum PopLogoStyle {
		POPLOGOSTYLE_ONE
	}

	public enum PopWinPosition {
		POS_LEFT
	}

	private boolean debugEnabled;
	private int orientation;
	private PopLogoStyle popLogoStyle;
	private PopWinPosition popWinPosition;
	private boolean supportExcess;
	private String gameKey;

	public static class Builder {
		private OperateCenterConfig config = new OperateCenterConfig();

		public Builder(Context context) {
		}

		public Builder setDebugEnabled(boolean debugEnabled) {
			config.debugEnabled = debugEnabled;
			return this;
		}

		public Builder setOrientation(int orientation) {
			config.orientation = orientation;
			return this;
		}

		public Builder setPopLogoStyle(PopLogoStyle popLogoStyle) {
			config.popLogoStyle = popLogoStyle;
			return this;
		}

		public Builder setPopWinPosition(PopWinPosition popWinPosition) {
			config.popWinPosition = popWinPosition;
			return this;
		}

		public Builder setSupportExcess(boolean supportExcess) {
			config.supportExcess = supportExcess;
			return this;
		}

		public Builder setGameKey(String gameKey) {
			config.gameKey = gameKey;
			return this;
		}

		public OperateCenterConfig build() {
			return config;
		}
	}
}
