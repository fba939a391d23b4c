/*
 * Contract for listing, adding, loading, editing and deleting role permission rows, plus the list
 * of datatype choices; ids are passed as strings and each write reports success as a boolean.
 */
package com.jaldarix.adminmanager.power;

import com.jaldarix.adminmanager.power.actionbean.PowerUpdateActionBean;

import java.util.ArrayList;

public interface IPower
{
  public ArrayList select(int pageNo, String orderField, String orderType, String searchField, String searchValue, String roleId);

  public boolean insert(String rolename, String sidtype, String operatename, String datatype, String sid, String sqlcontent);

  public ArrayList datatypeSelect();

  public PowerUpdateActionBean select(String id);

  public boolean update(String id, String roleId, String sidtype, String operateId, String datatypeType, String sid, String sqlcontent);

  public boolean delete(String[] id);
}
