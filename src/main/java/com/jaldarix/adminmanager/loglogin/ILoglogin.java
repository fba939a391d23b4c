/*
 * Contract for a paged, searchable, sortable query of login log rows.
 */
package com.jaldarix.adminmanager.loglogin;

import java.util.ArrayList;

public interface ILoglogin
{
	public ArrayList select(int pageNo,String orderField,String orderType,String searchField,String searchValue);
	
}
