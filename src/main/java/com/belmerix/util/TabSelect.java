package com.belmerix.util;

public enum TabSelect {
	
	// 左侧Tab选中
	BTN_TAB_LEFT_SELECT,
	// 中间Tab选中
	BTN_TAB_MIDDLE_SELECT,
	// 右侧Tab选中
	BTN_TAB_RIGHT_SELECT;
	
}
