<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>用户管理</title></head>
<body>
<h1>用户管理 ${departmentName}</h1>
<form action="select.do" method="get">
	<input type="hidden" name="departmentid" value="${departmentId}"/>
	<select name="searchfield">
		<option value="name">姓名</option>
		<option value="username">用户名</option>
		<option value="department_name">部门</option>
		<option value="role_name">角色</option>
	</select>
	<input type="text" name="searchvalue"/>
	<input type="submit" value="查询"/>
</form>
<p><a href="insertselect.do?departmentid=${departmentId}">添加用户</a> <a href="selectdelete.do">待删除用户</a></p>
<table border="1">
	<tr>
		<th><a href="${url}&order=id&ordertype=${ordertype}">编号</a></th>
		<th><a href="${url}&order=username&ordertype=${ordertype}">用户名</a></th>
		<th><a href="${url}&order=name&ordertype=${ordertype}">姓名</a></th>
		<th><a href="${url}&order=department_name&ordertype=${ordertype}">部门</a></th>
		<th><a href="${url}&order=role_name&ordertype=${ordertype}">角色</a></th>
		<th><a href="${url}&order=sign&ordertype=${ordertype}">状态</a></th>
		<th>操作</th>
	</tr>
	<c:forEach var="user" items="${userinfoList}">
	<tr>
		<td>${user.id}</td>
		<td>${user.username}</td>
		<td>${user.name}</td>
		<td>${user.departmentname}</td>
		<td>${user.rolename}</td>
		<td>${user.sign == '0' ? '停用' : '启用'}</td>
		<td>
			<a href="updateselect.do?updateid=${user.id}">修改</a>
			<a href="sign.do?userId=${user.id}&sign=${user.sign}&department_id=${departmentId}">${user.sign == '0' ? '启用' : '停用'}</a>
		</td>
	</tr>
	</c:forEach>
</table>
<p>${toolBar}</p>
</body>
</html>
