/*
 * Event that carries a list of names together with one target name.
 */
package com.cmcm.allapps.event;

import java.util.List;

/**
 * 添加或者修改列表元素事件
 *
 */
public final class ListTargetEvent extends Event {
	public List<String> names;
	public String       target; // 目标名称
}
