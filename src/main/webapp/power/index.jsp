<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>权限管理</title></head>
<body>
<h3>权限管理 <c:out value="${roleName}"/></h3>
<form action="select.do" method="get">
	<input type="hidden" name="roleid" value="${roleId}"/>
	<select name="searchfield">
		<option value="id">编号</option>
		<option value="role_name">角色</option>
		<option value="module_name">模块</option>
		<option value="operate_name">操作</option>
		<option value="datatype">数据类型</option>
	</select>
	<input type="text" name="searchvalue"/>
	<input type="submit" value="查询"/>
</form>
<table border="1">
	<tr>
		<th><a href="${url}&order=id&ordertype=${ordertype}">编号</a></th>
		<th><a href="${url}&order=role_name&ordertype=${ordertype}">角色</a></th>
		<th><a href="${url}&order=module_name&ordertype=${ordertype}">模块</a></th>
		<th><a href="${url}&order=operate_name&ordertype=${ordertype}">操作</a></th>
		<th><a href="${url}&order=datatype&ordertype=${ordertype}">数据类型</a></th>
		<th>操作</th>
	</tr>
	<c:forEach var="p" items="${powerList}">
	<tr>
		<td>${p.id}</td>
		<td><c:out value="${p.rolename}"/></td>
		<td><c:out value="${p.modulename}"/></td>
		<td><c:out value="${p.operatename}"/></td>
		<td><c:out value="${p.datatype}"/></td>
		<td><a href="updateselect.do?updateid=${p.id}">修改</a></td>
	</tr>
	</c:forEach>
</table>
${toolBar}
<h4>添加权限</h4>
<form action="insert.do" method="post">
	角色编号：<input type="text" name="rolename" value="${roleId}"/><br/>
	操作编号（逗号分隔）：<input type="text" name="operateid"/><br/>
	数据类型：<input type="text" name="datatype"/><br/>
	指定数据类型：<input type="text" name="sidtype" value="0"/><br/>
	指定数据：<input type="text" name="sid"/><br/>
	SQL 条件：<input type="text" name="sqlcontent"/><br/>
	<input type="submit" value="添加"/>
</form>
</body>
</html>
