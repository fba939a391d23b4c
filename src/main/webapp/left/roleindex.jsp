<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>角色菜单</title></head>
<body>
<h1>角色菜单</h1>
<form action="roleselect.do" method="get">
	<select name="searchfield">
		<option value="name">角色名称</option>
		<option value="remark">备注</option>
	</select>
	<input type="text" name="searchvalue"/>
	<input type="submit" value="查询"/>
</form>
<table border="1">
	<tr>
		<th><a href="${url}&order=id&ordertype=${ordertype}">编号</a></th>
		<th><a href="${url}&order=name&ordertype=${ordertype}">角色名称</a></th>
		<th><a href="${url}&order=remark&ordertype=${ordertype}">备注</a></th>
		<th>操作</th>
	</tr>
	<c:forEach var="role" items="${roleList}">
	<tr>
		<td>${role.id}</td>
		<td>${role.name}</td>
		<td>${role.remark}</td>
		<td><a href="menutree.jsp?roleId=${role.id}">设置菜单</a></td>
	</tr>
	</c:forEach>
</table>
<p>${toolBar}</p>
</body>
</html>
