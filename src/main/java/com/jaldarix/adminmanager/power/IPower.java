package com.jaldarix.adminmanager.power;

import com.jaldarix.adminmanager.power.actionbean.PowerUpdateActionBean;

import java.util.ArrayList;

public abstract interface IPower
{
  public abstract ArrayList select(int pageNo, String orderField, String orderType, String searchField, String searchValue, String roleId);

  public abstract boolean insert(String rolename, String sidtype, String operatename, String datatype, String sid, String sqlcontent);

  public abstract ArrayList datatypeSelect();

  public abstract PowerUpdateActionBean select(String id);

  public abstract boolean update(String id, String roleId, String sidtype, String operateId, String datatypeType, String sid, String sqlcontent);

  public abstract boolean delete(String[] id);
}
