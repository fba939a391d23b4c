/*
 * Contract for paging the operation log and for fetching the full detail of one entry by its id.
 */
package com.jaldarix.adminmanager.logoperate;

import com.jaldarix.adminmanager.logoperate.actionbean.LogoperateSelectActionBean;

import java.util.ArrayList;

public interface ILogoperate
{
	public ArrayList select(int pageNo,String orderField,String orderType,String searchField,String searchValue);
	public LogoperateSelectActionBean selectmore(String id);
}
