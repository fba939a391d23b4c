<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>操作日志</title></head>
<body>
<h1>操作日志</h1>
<form action="select.do" method="get">
	<select name="searchfield">
		<option value="user_id">用户</option>
		<option value="type">类型</option>
		<option value="class_name">类名</option>
		<option value="operate_time">时间</option>
	</select>
	<input type="text" name="searchvalue"/>
	<input type="submit" value="查询"/>
</form>
<table border="1">
	<tr>
		<th><a href="${url}&order=id&ordertype=${ordertype}">编号</a></th>
		<th><a href="${url}&order=user_id&ordertype=${ordertype}">用户</a></th>
		<th><a href="${url}&order=type&ordertype=${ordertype}">类型</a></th>
		<th><a href="${url}&order=class_name&ordertype=${ordertype}">类名</a></th>
		<th><a href="${url}&order=operate_time&ordertype=${ordertype}">时间</a></th>
	</tr>
	<c:forEach var="log" items="${roleList}">
	<tr>
		<td>${log.id}</td>
		<td>${log.user_id}</td>
		<td>${log.type}</td>
		<td>${log.class_name}</td>
		<td>${log.operate_time}</td>
	</tr>
	</c:forEach>
</table>
<p>${toolBar}</p>
</body>
</html>
