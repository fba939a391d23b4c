/*
 * Declares paged listing with search and sort, insert returning the new id as text, fetch of one
 * record by id, update, and deletion of several ids at once.
 */
package com.jaldarix.adminmanager.module2;

import com.jaldarix.adminmanager.module2.actionbean.ModuleUpdateActionBean;

import java.util.ArrayList;

public interface IModule2 
{
	public ArrayList<?> select(int pageNo,String orderField,String orderType,String searchField,String searchValue);
	
	public String insert(String name,String path,String portal,String is_open);
	
	public ModuleUpdateActionBean select(String id);
	
	public boolean update(String id,String name,String path,String portal,String is_open);
	
	public boolean delete(String[] id);
}
