/*
 * Reads and writes role permission rows in s_role_operate, listing them joined with their role,
 * operation, module and datatype names. Each method opens its own connection and closes it in a
 * finally block. Id arguments pass through number() and are then bound as parameters. The paged
 * select records its row total in totalSize, so that field should be read only after select
 * returns. modulePowerOpt reconciles a list of role, operation and datatype triples against the
 * stored rows, using the key lookups to choose whether to insert, update or delete each one.
 */
package com.jaldarix.adminmanager.power;

import com.jaldarix.adminmanager.power.actionbean.DatatypeActionBean;
import com.jaldarix.adminmanager.power.actionbean.OperatenameActionBean;
import com.jaldarix.adminmanager.power.actionbean.PowerSelectActionBean;
import com.jaldarix.adminmanager.power.actionbean.PowerUpdateActionBean;
import com.jaldarix.adminmanager.power.actionbean.RolenameActionBean;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.genius.data.DataConfig;
import org.genius.data.PageDataConfig;

public class Power implements IPower
{
  /**
   * Holds the total count reported for the most recent paged select on this instance; no other
   * method changes it.
   */
  public int totalSize;

  /**
   * Column aliases of the list query; search and order fields are spliced into SQL text, so they
   * are accepted only when they equal one of these, ignoring case.
   */
  private static final String[] SELECT_COLUMNS = { "id", "role_name", "module_name", "operate_name", "datatype" };

  /**
   * Null passes through unchanged; otherwise the trimmed text must be an optional minus sign
   * followed by digits, so " 42 " gives "42" and "4a" throws SQLException, which each caller's
   * catch turns into false or a RuntimeException.
   */
  private static String number(String value) throws SQLException
  {
    if (value == null)
      return null;
    String v = value.trim();
    if (!v.matches("-?\\d+"))
      throw new SQLException("Invalid number: " + value);
    return v;
  }

  // the column of this list that name gives, or null when it gives none
  private static String column(String name)
  {
    // Matching ignores case, and the caller's own spelling is returned, so "Role_Name" comes back
    // as "Role_Name".
    for (String c : SELECT_COLUMNS)
    {
      if (c.equalsIgnoreCase(name))
        return name;
    }
    return null;
  }

  /**
   * Lists one page of permission rows, optionally limited to one role, filtered by a substring on
   * one column and sorted; on SQL Server the sort is handed to the data layer, and elsewhere an
   * order by clause is appended to the SQL text.
   */
  public ArrayList select(int pageNo, String orderField, String orderType, String searchField, String searchValue, String roleId)
  {
    searchField = column(searchField);	// search and order fields must be columns of this list
    orderField = column(orderField);
    PageDataConfig myData = new PageDataConfig(20, pageNo);
    ArrayList myList = new ArrayList();
    try
    {
      myData.openConnection();
      String sql;
      // Bind values are added in the order their ? markers appear in the final SQL: the role id
      // sits in the inner query and the like pattern in the outer wrapper.
      ArrayList params = new ArrayList();
      // A null or empty roleId lists every role; a non-numeric one throws from number() and ends
      // up as a RuntimeException.
      if (roleId != null && roleId.length() > 0) {
          sql = "select a.id id,b.name role_name,e.name module_name,c.name operate_name,d.remark datatype from s_role_operate a,s_role b,s_operate c,s_datatype d,s_module e where a.role_id=b.id and a.operate_id=c.id and c.module_id=e.id and a.datatype_type=d.type and b.id=?";
          params.add(number(roleId));
        }
      else {
          sql = "select a.id id,b.name role_name,e.name module_name,c.name operate_name,d.remark datatype from s_role_operate a,s_role b,s_operate c,s_datatype d,s_module e where a.role_id=b.id and a.operate_id=c.id and c.module_id=e.id and a.datatype_type=d.type";
        }

      ResultSet rs;
      // Any databaseType other than this exact string takes the second branch.
      if (DataConfig.databaseType.equals("MicrosoftSqlServer")) {
          // The text "null" is treated as absent, the same as a null reference.
          if (searchField != null && searchValue != null && !searchField.equals("null") && !searchValue.equals("null"))
          {
            // Wrapping the join as a derived table lets the filter use its aliases, e.g.
            // searchField "role_name" with value "adm" adds role_name like '%adm%'.
            sql = "select * from(" + sql + ") my_table where " + searchField + " like ?";
            params.add("%" + searchValue + "%");
          }
          if (orderField == null || orderField.equals("null"))
          {
            orderField = "id";
          }
          boolean isDesc;
          // On this path only "true" sorts descending; null, "null", "false" or any other text
          // sorts ascending.
          if (orderType == null || orderType.equals("null"))
          {
            isDesc = false;
          }
          else if (orderType.equals("true"))
          {
            isDesc = true;
          }
          else if (orderType.equals("false"))
          {
            isDesc = false;
          }
          else
          {
            isDesc = false;
          }
          rs = myData.executeQueryForSqlServer(sql, "id", orderField, isDesc, params.toArray());
        }
      else {
          if (searchField != null && searchValue != null && !searchField.equals("null") && !searchValue.equals("null"))
          {
            sql = "select * from(" + sql + ") where " + searchField + " like ?";
            params.add("%" + searchValue + "%");
          }
          // Without a valid order field no order by clause is added at all.
          if (orderField != null && !orderField.equals("null"))
          {
            sql = "select * from(" + sql + ") order by " + orderField;
            // Here "true" gives desc, "false" gives asc, any other non-null text gives desc, and
            // null or "null" gives asc.
            if (orderType != null && !orderType.equals("null"))
            {
              if (orderType.equals("true"))
              {
                sql = sql + " desc";
              }
              else if (orderType.equals("false"))
              {
                sql = sql + " asc";
              }
              else
              {
                sql = sql + " desc";
              }
            }
            else sql = sql + " asc";
          }
          rs = myData.executeQuery(sql, params.toArray());
        }
      // Each row is copied into a bean by alias, in the order the query returns them.
      while (rs.next())
      {
        PowerSelectActionBean powerBean = new PowerSelectActionBean();
        powerBean.setId(rs.getString("id"));
        powerBean.setRolename(rs.getString("role_name"));
        powerBean.setModulename(rs.getString("module_name"));
        powerBean.setOperatename(rs.getString("operate_name"));
        powerBean.setDatatype(rs.getString("datatype"));
        myList.add(powerBean);
        powerBean = null;
      }
      // The total is read only after the rows have been consumed from the result set.
      this.totalSize = myData.getTotalSize();
      rs.close();
    }
    catch (SQLException e)
    {
    	e.printStackTrace();
    	// After printing, the error is rethrown unchecked; the finally block still closes the
    	// connection.
    	throw new RuntimeException(e);
    }
    finally {
    	myData.closeConnection();
    	}

    return myList;
  }

  /**
   * operatename is a comma-separated list of operation ids, and each one becomes a row with the
   * same role, datatype, sid, sqlcontent and sidtype inside one transaction; "3,5" gives two rows.
   * Returns true only when commit and endTransaction finish without SQLException.
   */
  public boolean insert(String rolename, String sidtype, String operatename, String datatype, String sid, String sqlcontent)
  {
    boolean result = false;
    DataConfig myData = new DataConfig();
    try
    {
      myData.openConnection();
      myData.beginTransaction();
      // StringTokenizer skips empty tokens, so "3,,5" still yields two ids; an empty string adds
      // no rows but still commits and returns true.
      StringTokenizer operateToke = new StringTokenizer(operatename, ",");
      while (operateToke.hasMoreTokens())
      {
        String sql = "insert into s_role_operate(role_id,operate_id,datatype_type,s_id_array,sql_content,s_id_type) values(?,?,?,?,?,?)";
        // sidtype is bound to the last column, s_id_type; a bad id in any token throws before
        // commit is reached and the method returns false.
        myData.addBatch(sql, number(rolename), number(operateToke.nextToken()), number(datatype), sid, sqlcontent, sidtype);
      }
      myData.commit();
      myData.endTransaction();
      result = true;
    }
    catch (SQLException e)
    {
      e.printStackTrace();
    }
    finally {
    	myData.closeConnection();}

    return result;
  }

  /**
   * Returns every role as an id and name bean; on SQLException it prints the error and returns the
   * rows read so far.
   */
  public ArrayList rolenameSelect()
  {
    DataConfig myData = new DataConfig();
    ArrayList myList = new ArrayList();
    try
    {
      myData.openConnection();
      ResultSet rs = myData.executeQuery("select * from s_role");
      while (rs.next())
      {
        RolenameActionBean rolenameBean = new RolenameActionBean();
        rolenameBean.setId(rs.getString("id"));
        rolenameBean.setName(rs.getString("name"));
        myList.add(rolenameBean);
        rolenameBean = null;
      }
      rs.close();
    }
    catch (SQLException e)
    {
      e.printStackTrace();
    }
    finally
    {
      myData.closeConnection();
    }

    return myList;
  }

  /**
   * Same pattern as rolenameSelect, over every operation.
   */
  public ArrayList operatenameSelect()
  {
    DataConfig myData = new DataConfig();
    ArrayList myList = new ArrayList();
    try
    {
      myData.openConnection();
      ResultSet rs = myData.executeQuery("select * from s_operate");
      while (rs.next())
      {
        OperatenameActionBean operatenameBean = new OperatenameActionBean();
        operatenameBean.setId(rs.getString("id"));
        operatenameBean.setName(rs.getString("name"));
        myList.add(operatenameBean);
        operatenameBean = null;
      }
      rs.close();
    }
    catch (SQLException e)
    {
      e.printStackTrace();
    }
    finally
    {
      myData.closeConnection();
    }

    return myList;
  }

  /**
   * Same pattern, returning each datatype's type code and remark.
   */
  public ArrayList datatypeSelect()
  {
    DataConfig myData = new DataConfig();
    ArrayList myList = new ArrayList();
    try
    {
      myData.openConnection();
      ResultSet rs = myData.executeQuery("select * from s_datatype");
      while (rs.next())
      {
        DatatypeActionBean datatypeBean = new DatatypeActionBean();
        datatypeBean.setType(rs.getString("type"));
        datatypeBean.setRemark(rs.getString("remark"));
        myList.add(datatypeBean);
        datatypeBean = null;
      }
      rs.close();
    }
    catch (SQLException e)
    {
      e.printStackTrace();
    }
    finally
    {
      myData.closeConnection();
    }

    return myList;
  }

  /**
   * Loads one permission row with its operation name; when no row matches, the bean comes back
   * with none of its setters called.
   */
  public PowerUpdateActionBean select(String id)
  {
    PowerUpdateActionBean powerBean = new PowerUpdateActionBean();
    DataConfig myData = new DataConfig();
    try
    {
      myData.openConnection();
      ResultSet rs = myData.executeQuery("select a.id id,a.operate_id operate_id,b.name operate_name,a.role_id role_id,a.datatype_type datatype_type,a.s_id_array s_id_array,a.sql_content sql_content,a.s_id_type s_id_type from s_role_operate a,s_operate b where  a.operate_id=b.id and a.id=? order by id desc", number(id));
      while (rs.next())
      {
        powerBean.setId(rs.getString("id"));
        powerBean.setRoleId(rs.getString("role_id"));
        powerBean.setOperateId(rs.getString("operate_id"));
        powerBean.setOperateName(rs.getString("operate_name"));
        powerBean.setDatatypeType(rs.getString("datatype_type"));
        powerBean.setSid(rs.getString("s_id_array"));
        powerBean.setSqlcontent(rs.getString("sql_content"));
        // A null s_id_type is reported as "0".
        powerBean.setSidtype(rs.getString("s_id_type") == null ? "0" : rs.getString("s_id_type"));
      }
    }
    catch (SQLException e)
    {
      e.printStackTrace();
      throw new RuntimeException(e);
    }
    finally
    {
      myData.closeConnection();
    }

    return powerBean;
  }

  /**
   * Overwrites every editable column of the row with this id; returns true whenever executeUpdate
   * finishes without SQLException, without checking how many rows changed.
   */
  public boolean update(String id, String roleId, String sidtype, String operateId, String datatypeType, String sid, String sqlcontent)
  {
    boolean result = false;
    DataConfig myData = new DataConfig();
    try
    {
      myData.openConnection();
      String updateSql = "update s_role_operate set role_id=?,operate_id=?,datatype_type=?, s_id_array=?, sql_content=?,s_id_type=? where id=?";
      myData.executeUpdate(updateSql, number(roleId), number(operateId), number(datatypeType), sid, sqlcontent, sidtype, number(id));
      result = true;
    }
    catch (SQLException e)
    {
      e.printStackTrace();
    }
    finally {
    	myData.closeConnection();
    	}

    return result;
  }

  /**
   * Deletes all the given ids in one transaction; a non-numeric id throws before commit and gives
   * false, while an empty array commits nothing and returns true.
   */
  public boolean delete(String[] id)
  {
    boolean result = false;
    DataConfig myData = new DataConfig();
    try
    {
      myData.openConnection();
      myData.beginTransaction();
      for (int i = 0; i < id.length; i++)
      {
        myData.addBatch("delete from s_role_operate where id=?", number(id[i]));
      }
      myData.commit();
      myData.endTransaction();
      result = true;
    }
    catch (SQLException e)
    {
      e.printStackTrace();
    }
    finally {
    	myData.closeConnection();}

    return result;
  }

  /**
   * True when any row exists for this role and operation, whatever its datatype.
   */
  public boolean selectByKey(int sr, int so)
  {
    boolean result = false;
    DataConfig myData = new DataConfig();
    try
    {
      myData.openConnection();
      ResultSet rs = myData.executeQuery("select * from s_role_operate where role_id=? and operate_id=?", sr, so);
      if (rs.next())
        result = true;
    }
    catch (SQLException e)
    {
      e.printStackTrace();
    }
    finally {
    	myData.closeConnection();}

    return result;
  }

  /**
   * True only when a row has exactly this role, operation and datatype.
   */
  public boolean selectByROD(int sr, int so, int sd)
  {
    boolean result = false;
    DataConfig myData = new DataConfig();
    try
    {
      myData.openConnection();
      ResultSet rs = myData.executeQuery("select * from s_role_operate where role_id=? and operate_id=? and datatype_type=?", sr, so, sd);
      if (rs.next())
        result = true;

    }
    catch (SQLException e)
    {
      e.printStackTrace();
    }
    finally {
    	myData.closeConnection();}

    return result;
  }

  /**
   * Removes every row for the role and operation pair, whatever its datatype.
   */
  public boolean delByKey(int sr, int so)
  {
    boolean result = false;
    DataConfig myData = new DataConfig();
    try
    {
      myData.openConnection();
      myData.beginTransaction();
      myData.addBatch("delete from s_role_operate where role_id=? and operate_id=?", sr, so);

      myData.commit();
      myData.endTransaction();
      result = true;
    }
    catch (SQLException e)
    {
      e.printStackTrace();
    }
    finally {
    	myData.closeConnection();}

    return result;
  }

  /**
   * Sets the datatype on every row for the role and operation pair.
   */
  public boolean updateByKey(int sr, int so, int sd)
  {
    boolean result = false;
    DataConfig myData = new DataConfig();
    try
    {
      myData.openConnection();
      myData.executeUpdate("update s_role_operate set datatype_type=? where role_id=? and operate_id=?", sd, sr, so);

      result = true;
    }
    catch (SQLException e)
    {
      e.printStackTrace();
    }
    finally {
    	myData.closeConnection();}

    return result;
  }

  /**
   * Adds a row with empty s_id_array and sql_content and s_id_type 0.
   */
  public boolean insertByKey(int sr, int so, int sd)
  {
    boolean result = false;
    DataConfig myData = new DataConfig();
    try
    {
      myData.openConnection();
      myData.beginTransaction();
      myData.addBatch("insert into s_role_operate(role_id,operate_id,datatype_type,s_id_array,sql_content,s_id_type) values(?,?,?,'','',0)", sr, so, sd);

      myData.commit();
      myData.endTransaction();
      result = true;
    }
    catch (SQLException e)
    {
      e.printStackTrace();
    }
    finally {
    	myData.closeConnection();}

    return result;
  }

  /**
   * Each element is a String[] of role id, operation id and datatype, the same shape
   * selectByModule returns. For role 2 and operation 7: datatype -1 with an existing row deletes
   * it; datatype 1 with no row inserts one; an existing row with datatype 3 is updated to 1; a row
   * already at 1 is left as it is. The result is the AND of the writes, so one failure gives false
   * while later entries are still processed. A non-numeric entry throws NumberFormatException out
   * of the method after the earlier entries have been written.
   */
  public boolean modulePowerOpt(ArrayList select)
  {
    boolean result = true;
    Iterator sit = select.iterator();

    while (sit.hasNext())
    {
      String[] rod = (String[])sit.next();
      int sr = Integer.parseInt(rod[0]);
      int so = Integer.parseInt(rod[1]);
      int sd = Integer.parseInt(rod[2]);
      // a datatype of -1 removes the role's permission for the operation
      if (sd == -1)
      {
        // Deleting only when a row exists means an absent pair counts as success.
        if (selectByKey(sr, so))
          result &= delByKey(sr, so);
      }
      else if (!selectByKey(sr, so)) {
        result &= insertByKey(sr, so, sd);
      }
      else if (!selectByROD(sr, so, sd))
        result &= updateByKey(sr, so, sd);
    }
    
    return result;
  }

  /**
   * Returns role id, operation id and datatype triples for every permission on the operations of
   * one module, ready to be passed to modulePowerOpt.
   */
  public ArrayList selectByModule(String moduleid)
  {
    ArrayList myList = new ArrayList();
    DataConfig myData = new DataConfig();
    try
    {
      myData.openConnection();
      ResultSet rs = myData.executeQuery("select * from s_role_operate where operate_id in(select id from s_operate where module_id=?)", number(moduleid));

      while (rs.next())
      {
        String[] select = new String[3];
        select[0] = rs.getString("role_id");
        select[1] = rs.getString("operate_id");
        select[2] = rs.getString("datatype_type");
        myList.add(select);
        select = null;
      }

    }
    catch (SQLException e)
    {
      e.printStackTrace();
      throw new RuntimeException(e);
    }
    finally {
    	myData.closeConnection();}

    return myList;
  }
}
