<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>权限设置 - 角色列表</title></head>
<body>
<h3>角色列表</h3>
<form action="select.do" method="get">
	<input type="hidden" name="act" value="role"/>
	<select name="searchfield">
		<option value="name">名称</option>
		<option value="id">编号</option>
		<option value="remark">备注</option>
	</select>
	<input type="text" name="searchvalue"/>
	<input type="submit" value="查询"/>
</form>
<table border="1">
	<tr>
		<th><a href="${url}&order=id&ordertype=${ordertype}">编号</a></th>
		<th><a href="${url}&order=name&ordertype=${ordertype}">名称</a></th>
		<th><a href="${url}&order=remark&ordertype=${ordertype}">备注</a></th>
		<th>操作</th>
	</tr>
	<c:forEach var="role" items="${roleList}">
	<tr>
		<td>${role.id}</td>
		<td>${role.name}</td>
		<td>${role.remark}</td>
		<td><a href="select.do?act=index&roleid=${role.id}">设置权限</a></td>
	</tr>
	</c:forEach>
</table>
${toolBar}
</body>
</html>
