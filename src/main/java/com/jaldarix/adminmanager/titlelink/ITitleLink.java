/*
 * Declares the title-link operations: a paged listing with search and sort, loading choices for
 * the insert form, insert, loading one record for editing, update and bulk delete.
 */
package com.jaldarix.adminmanager.titlelink;

import com.jaldarix.adminmanager.titlelink.actionbean.TitleLinkInsertBean;
import com.jaldarix.adminmanager.titlelink.actionbean.TitleLinkSelectBean;
import com.jaldarix.adminmanager.titlelink.actionbean.TitleLinkUpdateBean;

import java.util.List;

public interface ITitleLink {

	public List<TitleLinkSelectBean> select(int pageNo,String order,String orderType,String searchField, String searchValue);
	
	public List<TitleLinkInsertBean> insertSelect();
	
	public boolean insert(String name,String titlelinks);
	
	public TitleLinkUpdateBean updateSelect(String id);
	
	public boolean update(String id,String name,String titlelinks);
	
	public boolean delete(String[] id);
	
}
