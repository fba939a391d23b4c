/*
 * Reads and edits the s_left menu tree through DataConfig, and also reads the s_title_link,
 * s_role_left and module tables that decide what each role sees. Most methods open their own
 * connection, run parameterised queries, copy rows into LeftMenuBean, UserLeftBean or TitleBean
 * objects and close the connection in a finally block. Nodes link to their parent through the
 * parent column, with '0' for top level, and rownum_r holds a dotted position such as 01.03 that
 * getMaxRowNum extends and updateChild rewrites. Urls of the form spe.N or def.N point to rows of
 * s_module2 or s_module. SQLExceptions are printed and swallowed, so callers get a default or
 * partial result instead.
 */
package com.jaldarix.adminmanager.left;

import com.jaldarix.adminmanager.left.actionbean.LeftMenuBean;
import com.jaldarix.adminmanager.left.actionbean.TitleBean;
import com.jaldarix.adminmanager.left.actionbean.UserLeftBean;
import com.jaldarix.personalsettings.PersonalSettings;

import java.net.URLDecoder;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.genius.data.DataConfig;

/** 
* @ClassName: LeftMenu 
* @Description: 实现接口，对menu设定的页面进行管理 
*/
public class LeftMenu implements ILeftMenu {

	/**
	 * 检查index是否可用
	 */
	public boolean checkIndex(String rownum) {
		// Stays false when the query fails, so a database error reads the same as a position
		// already in use.
		boolean result = false;
		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			String sql = "select count(id) from s_left where rownum_r=?";
			ResultSet rs = myData.executeQuery(sql, rownum);
			if(rs.next()){
				// True only when no row has this rownum_r, meaning the position is free.
				if(rs.getInt(1)==0){
					result=true;
				}
			}
			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			myData.closeConnection();
		}
		return result;
	}
	
	/**
	 * 取得所有顶级节点
	 */
	public List<LeftMenuBean> selectTopNode(){
		List<LeftMenuBean> myList=new ArrayList<LeftMenuBean>();
		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			// The parent '0' is compared as a string, and rows come back without ordering, unlike
			// the overload taking a name.
			String sql = "select id,rownum_r,name,url,target,parent from s_left where parent='0'";
			ResultSet rs = myData.executeQuery(sql);
			LeftMenuBean bean = null;
			while(rs.next()){
				bean=new LeftMenuBean();
				bean.setId(rs.getString("id"));
				bean.setRownum(rs.getString("rownum_r"));
				bean.setName(rs.getString("name"));
				bean.setUrl(rs.getString("url"));
				bean.setTarget(rs.getString("target"));
				bean.setParent(rs.getString("parent"));
				
				myList.add(bean);
				bean=null;
			}
			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			myData.closeConnection();
		}
		return myList;
	}
	
	/**
	 * 根据页面名称取得页面左部
	 */
	public List<LeftMenuBean> selectTopNode(String name){
		DataConfig myData = new DataConfig();
		List<LeftMenuBean> myList=new ArrayList<LeftMenuBean>();
		try {
			myData.openConnection();
			// The name arrives URL-encoded; the encoding exception this can throw is caught by the
			// broad catch below.
			name = URLDecoder.decode(name,"utf-8");
			String sql0 = "select titlelinks from s_title_link where name=?";
			ResultSet rs = myData.executeQuery(sql0, name);
			String ids = "";
			if(rs.next()){
				ids=rs.getString("titlelinks");
				// An empty link list returns the empty list early, and the finally block still
				// closes the connection.
				if(ids==null||ids.equals("")){
					return myList;
				}
			}else{
				return myList;
			}
			// titlelinks is a comma-separated id list; replaceAll turns each run of non-commas
			// into one placeholder, so "5,9,12" becomes "?,?,?", and the split below supplies the
			// same three values in the same order.
			String sql = "select a.id,a.rownum_r,a.name,a.url,a.target,a.parent from s_left a where a.parent='0' and a.id in("+ids.replaceAll("[^,]+","?")+") order by a.rownum_r";
			// The cast makes the split array become the varargs parameters themselves, not one
			// array argument.
			ResultSet rs2 = myData.executeQuery(sql, (Object[])ids.split(","));
			LeftMenuBean bean = null;
			while(rs2.next()){
				bean=new LeftMenuBean();
				bean.setId(rs2.getString("id"));
				bean.setRownum(rs2.getString("rownum_r"));
				bean.setName(rs2.getString("name"));
				bean.setUrl(rs2.getString("url"));
				bean.setTarget(rs2.getString("target"));
				bean.setParent(rs2.getString("parent"));
				
				myList.add(bean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			myData.closeConnection();
		}
		return myList;
	}
	
	/**
     * 根据parentId和用户角色，取得该父节点下属于本角色的子节点（或其子节点中有属于本角色的节点）
     *参数1：parentId
     *参数2：roleid
     *返回结果：符合条件的菜单节点列表
     */
	
	public List<LeftMenuBean> selectChildOrGrandNode(String parentId,String roleid){
		//取得第一级左部，进行迭代，取得所有的孙子节点，然后判断是否是本角色的
		List<LeftMenuBean> myList=new ArrayList<LeftMenuBean>();
		// Keeps a child when the role owns it, or when any child beneath it is owned by the role
		// and passes PersonalSettings.checkChild.
		DataConfig myData = new DataConfig();

		try {
			myData.openConnection();
			// The case maps a 'spe.' or 'def.' url to the path or portal_link of the module whose
			// id is the five characters after the prefix, and only when that module's is_open is
			// null or 0; other urls give a null children column. The role filter sits in the join
			// condition, so every child of parentId is returned, with role null when this role has
			// no link.
			String sql = "select a.id,a.rownum_r,a.name,a.url,a.target,a.parent,b.role_id role, case substring(url,1,4) " +
			"when 'spe.' then (select m.[path] from s_module2 m where (m.is_open is null or m.is_open=0) and m.id=substring(a.url,5,5)) " +
			"when 'def.' then (select m.portal_link from s_module m where (m.is_open is null or m.is_open=0) and m.id=substring(a.url,5,5)) end 'children' " +
			"from s_left a left join s_role_left b  on a.id=b.left_id and b.role_id=? where a.parent=? order by a.rownum_r";
			// Arguments follow placeholder order: role first, then parent.
			ResultSet rs = myData.executeQuery(sql, roleid, parentId);
			LeftMenuBean bean = null;
			Map<String,LeftMenuBean> tempMap=new HashMap<String,LeftMenuBean>();
			while(rs.next()){
				String role=rs.getString("role");
				bean=new LeftMenuBean();
				bean.setId(rs.getString("id"));
				bean.setRownum(rs.getString("rownum_r"));
				bean.setName(rs.getString("name"));
				bean.setTarget(rs.getString("target"));
				bean.setParent(rs.getString("parent"));
				String children = rs.getString("children");
				// Without a resolved module link the url is left empty rather than the raw s_left
				// value.
				bean.setUrl("");
				if(children!=null&& !"null".equalsIgnoreCase(children)){
					bean.setUrl(children);
				}
				// A null children value passes this test, since only the literal text "null" is
				// excluded.
				if(role!=null&&role.equals(roleid)&& !"null".equalsIgnoreCase(children)){
					myList.add(bean);
				}else{
					// Children the role does not own directly are held by id for the grandchild
					// check.
					tempMap.put(bean.getId(), bean);
				}
				
			}
			// Keys come from a HashMap, so nodes added in this pass do not follow rownum_r order.
			Object[] keys=tempMap.keySet().toArray();
			for(Object obj:keys){
				 // The inner join returns only grandchildren that have some role link; the role is
				 // compared in Java below.
				 sql="select a.id,a.rownum_r,a.name,a.url,a.target,a.parent,b.role_id role " +
				 		"from s_left a,s_role_left b " +
				 		"where a.id=b.left_id and a.parent=?" +
				 		" order by a.rownum_r";
				 rs = myData.executeQuery(sql, obj);
				 // Scanning stops once the held parent is in the list, so each parent is added at
				 // most once.
				 while(rs.next()&&!myList.contains(tempMap.get(obj))){
					 String role = rs.getString("role");
					 String url = rs.getString("url");
					 if(role!=null&&role.equals(roleid)&&PersonalSettings.checkChild(url)){
						 myList.add(tempMap.get(obj));
					 }
				}
			}
			
			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			myData.closeConnection();
		}
		return myList;
	}
	

	/**
	 * 根据父节点id取得其子节点
	 */
	public List<LeftMenuBean> select(String pid) {
		DataConfig myData = new DataConfig();
		List<LeftMenuBean> myList=new ArrayList<LeftMenuBean>();
		try {
			myData.openConnection();
			// Only id, name and parent are filled; other bean fields keep their defaults.
			String sql = "select id,name,parent from s_left where parent=?";
			ResultSet rs = myData.executeQuery(sql, pid);
			LeftMenuBean bean = null;
			while(rs.next()){
				bean=new LeftMenuBean();
				bean.setId(rs.getString("id"));
				bean.setName(rs.getString("name"));
				bean.setParent(rs.getString("parent"));
				
				myList.add(bean);
				bean=null;
			}
			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			myData.closeConnection();
		}
		return myList;
	}

	/**
	 * 根据菜单id取得其所有相关信息
	 */
	public LeftMenuBean selectById(String id) {
		// With no matching row, or on error, an empty bean is returned rather than null.
		LeftMenuBean leftBean = new LeftMenuBean();
		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			ResultSet rs	= myData.executeQuery("select id,rownum_r,name,url,target from s_left where id=?", id);
			while(rs.next()){
				leftBean.setId(rs.getString("id"));
				leftBean.setRownum(rs.getString("rownum_r"));
				leftBean.setName(rs.getString("name"));
				String url = rs.getString("url");
				leftBean.setUrl(url);
				String urlName="";
				if(url!=null){
					// A url such as "spe.7" splits into "spe" and "7", and the second part is the
					// module id.
					String[] urls = url.split("\\.");
					if(url.startsWith("spe.")){
						String sql = "select id,name from s_module2 where id=?";
						ResultSet rs2 = myData.executeQuery(sql, urls[1]);
						if(rs2.next()){
							// The label means special module; the def branch below uses the label
							// for normal module.
							urlName="特殊模块："+rs2.getString("name");
						}
						rs2.close();
					}else if(url.startsWith("def.")){
						String sql = "select id,name from s_module where id=?";
						ResultSet rs2 = myData.executeQuery(sql, urls[1]);
						if(rs2.next()){
							urlName="普通模块："+rs2.getString("name");
						}
						rs2.close();
					}
					leftBean.setUrlName(urlName);
					
					// Target is copied only when url is not null.
					leftBean.setTarget(rs.getString("target"));
				}
				
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			myData.closeConnection();
		}
		return leftBean;
	}

	/**
	 * 根据菜单id取得该菜单的名字信息
	 * 参数：id
	 * 形参：菜单id
	 * 作用：根据id取得菜单的名字信息
	 * 返回值：封装了id和名字的菜单bean，id为"0"时返回根目录
	 */
	public LeftMenuBean getLeftMenu(String id) {
		LeftMenuBean bean = new LeftMenuBean();
		// Id "0" is the root and needs no database row; id must not be null, since equals is
		// called on it.
		if(id.equals("0")){
			bean.setId("0");
			bean.setName("根目录");
			bean.setParent("0");
			bean.setRownum("-1");
		}else{
			DataConfig myData = new DataConfig();
			try {
				myData.openConnection();
				// Only id and name are copied from the row.
				ResultSet rs = myData.executeQuery("select * from s_left where id=?", id);
				while(rs.next()){
					bean.setId(rs.getString("id"));
					bean.setName(rs.getString("name"));
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}finally{
				myData.closeConnection();
			}
		}
		return bean;
	}

	/**
	 * 根据菜单各种信息插入一条记录
	 * @param name
	 * @param rowNum
	 * @param url
	 * @param target
	 * @param parent
	 * @return 新记录的id
	 */
	public String insert(String name, String rowNum, String url, String target,
			String parent) {
		String result = null;
		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			myData.beginTransaction();
			// A null or empty url is stored as "#".
			if("".equals(url)||url==null){
				url="#";
			}
			String sql1 = "insert into s_left(name,rownum_r,url,target,parent) values(?,?,?,?,?)";
			// The insert runs as a one-statement batch committed in its own transaction.
			myData.addBatch(sql1, name, rowNum, url, target, parent);
			myData.commit();
			myData.endTransaction();
			// The new id is recovered as the largest id among rows holding exactly these values,
			// including the "#" default; it stays null if none match or on error.
			sql1 = "select max(id) id from s_left where name=? and rownum_r=? and url=? and target=? and parent=?";
			ResultSet rs =myData.executeQuery(sql1, name, rowNum, url, target, parent);
			if(rs.next()){
				
				result=rs.getString("id");
			}
			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			myData.closeConnection();
		}
		return result;
	}
	
	/**
	 * 更新某一结点信息,需将其所有后代节点的rownum都进行对应的改动
	 */
	public boolean update(String id,String name, String rowNum, String url, String target){
		boolean result = false;
		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			if("".equals(url)||url==null){
				url="#";
			}
			String sql = "update s_left set name=?,rownum_r=?,url=?,target=? where id=? ";
			// Descendants are renumbered before this row changes, because updateChild reads this
			// node's current rownum_r as the prefix to replace.
			result = updateChild(id,rowNum);
			myData.executeUpdate(sql, name, rowNum, url, target, id);
			// The result is true whenever both statements run, whatever updateChild returned.
			result = true;
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			myData.closeConnection();
		}
		return result;
	}
	
	/**
	 * 更新孩子节点
	 */
	public boolean updateChild(String pid,String rn){
		boolean result = false;
		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			String sqlx="select rownum_r from s_left where id=?";
			ResultSet rs = myData.executeQuery(sqlx, pid);
			// If pid has no row the prefix stays empty and the pattern becomes "%", matching every
			// other row.
			String rownum="";
			if(rs.next()){
				rownum = rs.getString(1);
			}
			String sql="select id,rownum_r from s_left where rownum_r like ? and id<>?";
			
			// Descendants are found by rownum_r prefix, not by the parent column, and the node
			// itself is excluded.
			rs = myData.executeQuery(sql, rownum+"%", pid);
			List<LeftMenuBean> list = new ArrayList<LeftMenuBean>();
			while(rs.next()){
				LeftMenuBean bean = new LeftMenuBean();
				bean.setId(rs.getString(1));
				bean.setRownum(rs.getString(2));
				list.add(bean);
			}
			myData.beginTransaction();
			for (LeftMenuBean bean : list) {
				String rownumx = bean.getRownum();
				// The text after the first occurrence of the old prefix is kept: renumbering 01.02
				// to 01.05 turns 01.02.03 into 01.05.03.
				rownumx = rn + rownumx.substring(rownumx.indexOf(rownum)+rownum.length());
				String sql2="update s_left set rownum_r=? where id=?";
				myData.addBatch(sql2, rownumx, bean.getId());
			}
			myData.commit();
			myData.endTransaction();
			result=true;
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			myData.closeConnection();
		}
		return result;
	}
	
	/**
	 * 删除菜单节点信息
	 * 参数：一个id的String型数组
	 * 形参：节点的id值（这里做了批处理）
	 * 作用：删除传入的节点
	 * 返回值：一个boolean型参数，无意义，表示操作是否执行成功
	 */
	public boolean delete(String[] id){
		boolean result = false;
		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			myData.beginTransaction();
			for (int i = 0; i < id.length; i++) {
				// Each id is queued for deletion, and its descendants are removed at once by
				// deleteChildren, which commits on its own connection before this batch commits.
				myData.addBatch("delete from s_left where id=?", id[i]);
				deleteChildren(id[i]);
			}
			myData.commit();
			myData.endTransaction();
			result = true;
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			myData.closeConnection();
		}
		return result;
	}
	
	/**
	 * 递归删除该节点的所有后代节点
	 */
	public boolean deleteChildren(String parentid){
		boolean result = false;
		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			myData.beginTransaction();
			ResultSet rs = myData.executeQuery("select * from s_left where parent=?", parentid);
			// After the first row proves there are children, the cursor is rewound so the loop
			// sees every child.
			if(rs.next()){
				rs.beforeFirst();
				while(rs.next()){
					String id=rs.getString("id");
					// Recursion clears each child's subtree before the direct children are deleted
					// below.
					deleteChildren(id);
				}
			}
			myData.addBatch("delete from s_left where parent=?", parentid);
			myData.commit();
			myData.endTransaction();
			result = true;
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			myData.closeConnection();
		}
		return result;
	}
	
	/**
	 * 根据用户id取得自定义菜单的内容
	 * 参数：用户id
	 * 形参：用户id
	 * 作用：用户id取得自定义菜单的内容
	 * 返回值：一个包含多个内元素的list，每个元素都是一个bean（封装了各个属性）
	 */
	public List<UserLeftBean> getUserLeft(String id){
		DataConfig myData = new DataConfig();
		List<UserLeftBean> list = new ArrayList<UserLeftBean>();
		UserLeftBean bean = null;
		try {
			myData.openConnection();
			// a.url holds an s_left id; the joins keep only custom entries whose menu node is
			// linked to the role of the user owning the entry.
			String sql = "select a.id,a.name,b.url,a.target from s_left_custom a,s_left b,s_role_left c,s_userinfo d where a.url=b.id and b.id=c.left_id and c.role_id=d.role_id and d.id=a.user_id and a.user_id=?";
			ResultSet rs = myData.executeQuery(sql, id);
			while(rs.next()){
				bean = new UserLeftBean();
				bean.setId(rs.getString("id"));
				bean.setName(rs.getString("name"));
				bean.setUrl("");
				String url = rs.getString("url");
				if(url!=null){
					String[] arr = url.split("\\.");
					// Only two-part urls are resolved: "def.3" takes the portal_link of s_module
					// row 3, and "spe.3" the path of s_module2 row 3.
					if(arr.length==2){
						if(arr[0].equals("def")){
							ResultSet rs2 = myData.executeQuery("select portal_link from s_module where id=?", arr[1]);
							if(rs2.next()){
								bean.setUrl(rs2.getString("portal_link"));
							}
							rs2.close();
						}else if(arr[0].equals("spe")){
							ResultSet rs2 = myData.executeQuery("select path from s_module2 where id=?", arr[1]);
							if(rs2.next()){
								bean.setUrl(rs2.getString("path"));
							}
							rs2.close();
						}
					}
				}
				bean.setTarget(rs.getString("target"));
				//以下判断用户看的权限
				if(PersonalSettings.checkChild(url)){
					list.add(bean);
				}
				bean=null;
			}
			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			myData.closeConnection();
		}
		return list;
	}
	
	/**
	 * 取得一个菜单节点的孩子结点的rownum的最大值
	 */
	public String getMaxRowNum(String parentId){
		DataConfig myData = new DataConfig();
		String str = "";
		try {
			myData.openConnection();
			String sql = "select max(rownum_r) from s_left where parent = ?";
			ResultSet rs = myData.executeQuery(sql, parentId);
			if(rs.next()){
				str = rs.getString(1);
			}
			// The last segment of the highest child position is increased and kept two digits
			// wide: "01.03" gives "01.04", and "01.09" gives "01.10".
			if(str!=null&&!str.equals("")){
				String[] parts = str.split("\\.");
				int i = Integer.parseInt(parts[parts.length-1]);
				str = "";
				for (int j = 0; j < parts.length; j++) {
					if(j!=parts.length-1){
						str+=parts[j]+".";
					}else{
						if(++i>9){
							str+=i;
						}else{
							str+="0"+i;
						}
					}
				}
			}else{
				// With no children the first slot under the parent is used, so a parent at 01.02
				// yields 01.02.01.
				sql = "select rownum_r from s_left where id = ?";
				rs = myData.executeQuery(sql, parentId);
				if(rs.next()){
					str=rs.getString(1)+".01";
				}
			}
			if(str.length()==1){
				str = "0"+str;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			myData.closeConnection();
		}
		return str;
	}
	
	/**
	 * 取得所有顶层栏目
	 */
	public List<TitleBean> getTopTitles(){
		DataConfig myData = new DataConfig();
		List<TitleBean> list = null;
		try {
			myData.openConnection();
			String sql = "select id,name from s_title_link";
			ResultSet rs = myData.executeQuery(sql);
			// The list stays null if the connection or query fails before this line.
			list = new ArrayList<TitleBean>();
			while(rs.next()){
				TitleBean bean = new TitleBean();
				bean.setId(rs.getString("id"));
				// Names are trimmed; a null name would throw here.
				bean.setName(rs.getString("name").trim());
				list.add(bean);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			myData.closeConnection();
		}
		return list;
	}
	
	/**
	 * 取得顶层栏目的左菜单，
	 * 作用：：首先查询相关菜单项，再查询是否有与某一角色相关联的菜单项
	 * 参数：titleId roleId
	 * 形参：菜单id  角色id
	 * 作用：查询出相关的菜单项内容
	 * 返回值：返回一个list  每个元素都是一个LeftMenuBean（各种信息已被封装起来）
	 */
	public List<LeftMenuBean> getTitle_left(String titleId,String roleId){
		List<LeftMenuBean> list = new ArrayList<LeftMenuBean>();
		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			ResultSet rs = myData.executeQuery("select id,name,titlelinks from s_title_link where id=?", titleId);
			// When the title row is missing titlelinks stays empty, so the split below yields one
			// empty id.
			String titlelinks="";
			if(rs.next()){
				titlelinks=rs.getString("titlelinks"); 
			}
			String[] title_lefts=new String[0];
			if(titlelinks!=null){
				title_lefts = titlelinks.split(",");
			}
			
			for (String leftId : title_lefts) {
				
				rs = myData.executeQuery("select id,name,url from s_left where id=?", leftId);
				LeftMenuBean bean = new LeftMenuBean();
				// Defaults keep url and id non-null when no s_left row matches, so the checks
				// below fall into the last branch and skip that id.
				String url="";
				String id="";
				if(rs.next()){	
					bean.setId(rs.getString("id"));
					bean.setName(rs.getString("name"));
					bean.setUrl(rs.getString("url"));
					url=rs.getString("url");
					id=rs.getString("id");
					// Parent is set to "0" whatever the stored parent is.
					bean.setParent("0");
				}
				//判断是否是本角色的
				rs = myData.executeQuery("select id from s_role_left where left_id=? and role_id=?", leftId, roleId);
				if(rs.next()){
					String rid = rs.getString("id");
					if(rid!=null&&!rid.equals("")&&!rid.equals("null")){
						// The role only marks the bean; a node without a role link is still
						// listed.
						bean.setRole(roleId);
					}
				}
				// A spe. or def. node is kept only when its module has is_open null or 0; any
				// other url is kept when the s_left row was found.
				String[] urls = url.split("\\.");
				if(url.startsWith("spe.")){
					String sql = "select id,name from s_module2 where (is_open is null or is_open=0) and id=?";
					ResultSet rs2 = myData.executeQuery(sql, urls[1]);
					if(rs2.next()){
						list.add(bean);
					}
					rs2.close();
				}else if(url.startsWith("def.")){
					String sql = "select id,name from s_module where (is_open is null or is_open=0) and id=?";
					ResultSet rs2 = myData.executeQuery(sql, urls[1]);
					if(rs2.next()){
						list.add(bean);
					}
					rs2.close();
				}else{
					if(id!=null&&!id.equals("null")&&!id.equals("")){
						list.add(bean);
					}
				}
			}
			rs.close();
			
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			myData.closeConnection();
		}
		return list;
	}
	
	
	/**
	 * 判断是特殊模块数据不在左部执行查询，特殊模块为is_open=1
	 */
	public List<LeftMenuBean> getTitle_left2(String titleId,String roleId){
		List<LeftMenuBean> list = new ArrayList<LeftMenuBean>();
		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			// Lists the direct children of titleId under the same role and module rules as
			// getTitle_left.
			ResultSet rs = myData.executeQuery("select id,name,url from s_left where parent=?", titleId);
			while(rs.next()){	
				LeftMenuBean bean = new LeftMenuBean();
				String url = rs.getString("url");
				String id = rs.getString("id");
				bean.setId(id);
				bean.setName(rs.getString("name"));
				bean.setUrl(url);
				bean.setParent(titleId);
				//判断是否是本角色的
				ResultSet rs2 = myData.executeQuery("select id from s_role_left where left_id=? and role_id=?", rs.getString("id"), roleId);
				if(rs2.next()){
					String rid = rs2.getString("id");
					if(rid!=null&&!rid.equals("")&&!rid.equals("null")){
						bean.setRole(roleId);
					}
				}
				// Unlike getTitle_left, url comes straight from the row here, so a null url would
				// throw at this split.
				String[] urls = url.split("\\.");
				if(url.startsWith("spe.")){
					String sql = "select id,name from s_module2 where (is_open is null or is_open=0) and id=?";
					rs2 = myData.executeQuery(sql, urls[1]);
					if(rs2.next()){
						list.add(bean);
					}
				}else if(url.startsWith("def.")){
					String sql = "select id,name from s_module where (is_open is null or is_open=0) and id=?";
					rs2 = myData.executeQuery(sql, urls[1]);
					if(rs2.next()){
						list.add(bean);
					}
				}else{
					if(id!=null&&!id.equals("null")&&!id.equals("")){
						list.add(bean);
					}
				}
				rs2.close();
			}
			rs.close();
			
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			myData.closeConnection();
		}
		return list;
	}
	
	/**
	 * 函数名：updateModulesByRole
	 * 作用：根据角色，增加或删除模块的权限
	 * 参数：roleId,modules,modules2
	 * 形参：roleId:角色id
	 * 形参：modules:修改后的角色权限对应的菜单id
	 * 形参：modules2:数据库中原有的角色权限对应的菜单id
	 * 返回值：一个boolean方法，暂时无意义，表示是否操作成功
	 */
	public boolean updateModulesByRole(String roleId,String modules,String modules2){
		boolean result = false;
		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			myData.beginTransaction();
			String[] modulearr = modules.split(",");
			for (int i = 0; i < modulearr.length; i++) {
				// Each non-empty id in modules is upserted: an existing link is rewritten with the
				// same values, and a missing one is inserted.
				if(!modulearr[i].equals("")){
					ResultSet rs = myData.executeQuery("select id from s_role_left where role_id=? and left_id=?", roleId, modulearr[i]);
					String updateSql="";
					Object[] params={modulearr[i],roleId};
					if(rs.next()){
						updateSql = "update s_role_left set left_id=?,role_id=? where id=?";
						params=new Object[]{modulearr[i],roleId,rs.getString(1)};
					}else{
						updateSql = "insert into s_role_left(left_id,role_id) values(?,?)";
					}
					myData.addBatch(updateSql, params);
					rs.close();
				}
			}
			
			// Ids in modules2 that are absent from modules are deleted: with modules "3,5" and
			// modules2 "3,7", link 3 is rewritten, 5 is inserted and 7 is deleted.
			String[] modulearr2 = modules2.split(",");
			for (int i = 0; i < modulearr2.length; i++) {
				String sql = "delete from s_role_left where left_id=? and role_id=?";
				boolean found=false;
				// An empty entry skips the search, so found stays false for it.
				for (int j = 0; !modulearr2[i].equals("")&&j < modulearr.length; j++) {
					if(modulearr2[i].equals(modulearr[j])&&!modulearr[j].equals("")){
						found=true;
						break;
					}
				}
				if(!found){
					myData.addBatch(sql, modulearr2[i], roleId);
				}
			}
			myData.commit();
			myData.endTransaction();
			result = true;
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			myData.closeConnection();
		}
		return result;
	}
}
