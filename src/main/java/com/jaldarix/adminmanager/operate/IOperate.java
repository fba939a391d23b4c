/*
 * Contract for listing, reading, adding, updating and deleting operation records, plus two module
 * lookups; the paged select returns one page of rows, and delete takes several ids at once.
 */
package com.jaldarix.adminmanager.operate;

import com.jaldarix.adminmanager.operate.actionbean.OperateUpdateActionBean;

import java.util.ArrayList;

public interface IOperate {
	public ArrayList select(int pageNo, String order, String ordertype, String searchfield, String searchvalue, String moduleid);
	public boolean insert(String name, String moduleid, String classname, String methodname);
	public ArrayList moduleidSelect();
	public OperateUpdateActionBean select(String id);
	public boolean update(String id, String name, String moduleid, String classname, String methodname);
	public ArrayList moduleidSelectForUpdate();
	public boolean delete(String[] id);
}
